// Stand-in for FlycoTabLayout's com.flyco.tablayout.listener.OnTabSelectListener: told when the user
// taps a tab (onTabSelect for another tab, onTabReselect for the selected one).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
