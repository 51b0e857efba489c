// Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface. A push service can't be reached
// here, so this only keeps the device's alias (in the app's preferences, so it outlives the process):
// setAlias stores it, deleteAlias clears it. The sequence number that the real SDK echoes to its
// receiver is accepted and logged.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_standin";
    private static final String KEY_ALIAS = "alias";

    private JPushInterface() {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        Log.i(TAG, "setAlias sequence=" + sequence + " alias=" + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove(KEY_ALIAS).apply();
        Log.i(TAG, "deleteAlias sequence=" + sequence);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
