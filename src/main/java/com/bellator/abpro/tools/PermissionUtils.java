/*
 * Requests runtime permissions through XXPermissions and reports the outcome to a Permissions
 * callback as a single boolean. Each static method shows a toast and requests its permission set.
 * On a grant it passes isAll, so a partly granted group reports false. On a denial it reports
 * false and, when the denial is permanent, first opens the app's permission settings.
 */
package com.bellator.abpro.tools;

import android.Manifest;
import android.app.Activity;
import android.widget.Toast;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 检查权限的类
 */
public class PermissionUtils {

    /**
     * Set only through setGetPm; the static request methods take their callback as an argument and
     * do not read this field.
     */
    private Permissions getPm;

    /**
     * Receives true only when XXPermissions reports every requested permission as granted; denial
     * or a partial grant gives false.
     */
    public interface Permissions {
        void getPermission(boolean permissionStatus);
    }

    /**
     * 获取存储的权限
     *
     * @param mcontext
     * @param getPm
     */
    public static void getSDtorPermisstion(final Activity mcontext, final Permissions getPm) {
        Toast.makeText(mcontext, "要去获取权限", Toast.LENGTH_SHORT).show();
        // Requests the whole storage group, so hasPermission can fire with only part of the group
        // granted, and isAll then carries false.
        XXPermissions.with(mcontext)
                //权限组
                .permission(Permission.Group.STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // A null callback is accepted, and the result is then discarded.
                        if (getPm != null) {
                            getPm.getPermission(isAll);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick marks a permanent denial; the settings screen is opened, and the
                        // callback below still receives false.
                        if (quick) {
                            //被永久拒绝校验  可以跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(mcontext);
                        }
                        if (getPm != null) {
                            getPm.getPermission(false);
                        }
                    }
                });
    }


    /**
     * 获取定位的权限
     *
     * @param mcontext
     * @param getPm
     */
    public static void getLocationtorPermisstion(final Activity mcontext, final Permissions getPm) {
        Toast.makeText(mcontext, "要去获取权限", Toast.LENGTH_SHORT).show();
        // Same flow as getSDtorPermisstion, but for ACCESS_COARSE_LOCATION alone.
        XXPermissions.with(mcontext)
                //权限
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (getPm != null) {
                            getPm.getPermission(isAll);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            //被永久拒绝校验  可以跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(mcontext);
                        }
                        if (getPm != null) {
                            getPm.getPermission(false);
                        }
                    }
                });
    }

    public void setGetPm(Permissions getPm) {
        this.getPm = getPm;
    }

}
