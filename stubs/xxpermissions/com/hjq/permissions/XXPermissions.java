// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions): asks for runtime permissions through
// the platform API (Activity.requestPermissions, via a headless fragment that receives the result) and
// answers through OnPermission. Permissions already held are answered at once, without asking.
// The storage permissions follow the platform's rules for the app's target SDK: an app targeting Android
// 13 (API 33) or later reads pictures with READ_MEDIA_IMAGES, and one targeting Android 11 (API 30) or
// later is never granted WRITE_EXTERNAL_STORAGE (reading is enough); on such a device and target they are
// checked and asked for as READ_MEDIA_IMAGES resp. READ_EXTERNAL_STORAGE (answers still name the
// permissions as given). For older targets they are asked for as they are.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public final class XXPermissions {

    private static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";
    /** Tag of the headless fragment that carries a running request. */
    public static final String FRAGMENT_TAG = "XXPermissions.request";

    private final Activity activity;
    private final LinkedHashSet<String> permissions = new LinkedHashSet<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        if (permissions != null) {
            this.permissions.addAll(Arrays.asList(permissions));
        }
        return this;
    }

    public void request(OnPermission callback) {
        List<String> asked = new ArrayList<>(permissions);
        List<String> missing = new ArrayList<>();
        for (String p : asked) {
            if (!isGranted(activity, p)) {
                missing.add(p);
            }
        }
        if (missing.isEmpty() || Build.VERSION.SDK_INT < 23) {
            if (callback != null) {
                callback.hasPermission(asked, true);
            }
            return;
        }
        FragmentManager fm = activity.getFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.asked = asked;
        fragment.missing = missing;
        fragment.callback = callback;
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    public static boolean isHasPermission(Context context, String... permissions) {
        if (permissions == null) {
            return true;
        }
        for (String p : permissions) {
            if (!isGranted(context, p)) {
                return false;
            }
        }
        return true;
    }

    /** Opens this app's page in the system settings, where the user can grant permissions. */
    public static void gotoPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent fallback = new Intent(Settings.ACTION_SETTINGS);
            if (!(context instanceof Activity)) {
                fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(fallback);
            } catch (ActivityNotFoundException ignored) {
                // no settings app: nothing to open
            }
        }
    }

    /** The permission the platform actually checks for this name, on this device and target SDK. */
    static String platformName(Context context, String permission) {
        int level = Math.min(Build.VERSION.SDK_INT, context.getApplicationInfo().targetSdkVersion);
        boolean storage = Permission.READ_EXTERNAL_STORAGE.equals(permission)
                || Permission.WRITE_EXTERNAL_STORAGE.equals(permission);
        if (storage && level >= 33) {
            return READ_MEDIA_IMAGES;
        }
        if (Permission.WRITE_EXTERNAL_STORAGE.equals(permission) && level >= 30) {
            return Permission.READ_EXTERNAL_STORAGE;
        }
        return permission;
    }

    private static boolean isGranted(Context context, String permission) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        return context.checkSelfPermission(platformName(context, permission)) == PackageManager.PERMISSION_GRANTED;
    }

    /** Headless fragment: asks the platform and answers the callback with its result. */
    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 0x5850;

        List<String> asked;
        List<String> missing;
        OnPermission callback;
        private boolean requested;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (asked == null) {
                // Re-created by the system after the request's owner went away: nobody to answer.
                remove();
                return;
            }
            if (!requested) {
                requested = true;
                LinkedHashSet<String> names = new LinkedHashSet<>();
                for (String p : missing) {
                    names.add(platformName(getActivity(), p));
                }
                requestPermissions(names.toArray(new String[0]), REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            if (requestCode != REQUEST_CODE || asked == null) {
                return;
            }
            Activity activity = getActivity();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean quick = false;
            for (String p : asked) {
                if (activity != null && isGranted(activity, p)) {
                    granted.add(p);
                } else {
                    denied.add(p);
                    // An empty answer means the request was interrupted, not refused for good.
                    if (activity != null && names != null && names.length > 0
                            && !activity.shouldShowRequestPermissionRationale(platformName(activity, p))) {
                        quick = true;
                    }
                }
            }
            OnPermission cb = callback;
            asked = null;
            callback = null;
            remove();
            if (cb == null) {
                return;
            }
            if (denied.isEmpty()) {
                cb.hasPermission(granted, true);
                return;
            }
            if (!granted.isEmpty()) {
                cb.hasPermission(granted, false);
            }
            cb.noPermission(denied, quick);
        }

        private void remove() {
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                fm.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
