// Stand-in for XXPermissions' com.hjq.permissions.OnPermission: the answer to a permission request.
// hasPermission gets the granted ones (isAll: every one asked for); noPermission gets the denied
// ones (quick: at least one is denied for good, so only the settings page can grant it now).
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    void hasPermission(List<String> granted, boolean isAll);

    void noPermission(List<String> denied, boolean quick);
}
