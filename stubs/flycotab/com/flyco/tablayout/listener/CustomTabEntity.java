// Stand-in for FlycoTabLayout's com.flyco.tablayout.listener.CustomTabEntity: what one tab shows.
// Icons are drawable ids; 0 means no icon.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
