// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions): asks for runtime permissions through
// the platform API (Activity.requestPermissions, via a headless fragment that receives the result) and
// answers through OnPermission. Permissions already held are answered at once, without asking.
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
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public final class XXPermissions {

    /** Tag of the headless fragment that carries a running request. */
    private static final String FRAGMENT_TAG = "XXPermissions.request";

    private final Activity activity;
    private final LinkedHashSet<String> permissions = new LinkedHashSet<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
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
            callback.hasPermission(asked, true);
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
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app details page on this device: the settings app's main page.
            context.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    private static boolean isGranted(Context context, String permission) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Headless fragment: asks the platform and answers the callback with its result. */
    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 0x5850;

        List<String> asked;
        List<String> missing;
        OnPermission callback;
        private boolean requested;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (asked == null) {
                // Re-created by the system after the request's owner went away: nobody to answer.
                remove();
                return;
            }
            if (!requested) {
                requested = true;
                requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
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
                            && !activity.shouldShowRequestPermissionRationale(p)) {
                        quick = true;
                    }
                }
            }
            OnPermission cb = callback;
            asked = null;
            callback = null;
            remove();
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
