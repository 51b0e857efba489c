// Stand-in for XXPermissions' com.hjq.permissions.Permission: permission names and groups.
package com.hjq.permissions;

public final class Permission {

    private Permission() {
    }

    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    public static final class Group {
        private Group() {
        }

        /** Storage (reading the device's pictures). */
        public static final String[] STORAGE = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    }
}
