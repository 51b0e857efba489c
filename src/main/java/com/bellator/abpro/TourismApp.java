package com.bellator.abpro;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.facebook.FacebookSdk;
import com.lzy.okgo.OkGo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: sets up the libraries and keeps the open screens so that exitApp can close
 * them all.
 */
public class TourismApp extends Application {
    private static TourismApp instance;
    /** Held weakly: a screen closed on its own is not kept alive by this list. */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static TourismApp getAppInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OkGo.init(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
    }

    public void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    /**
     * Finishes every registered screen.
     */
    public void exitApp() {
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            if (activity != null) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * Tells that the login has expired; confirming closes the app.
     */
    public void showOpenLoginDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.shared_tishi)
                .setMessage(R.string.shared_login_expired)
                .setNegativeButton(R.string.shared_cancel, null)
                .setPositiveButton(R.string.shared_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitApp();
                    }
                }).show();
    }
}
