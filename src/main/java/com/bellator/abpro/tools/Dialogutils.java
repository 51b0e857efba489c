package com.bellator.abpro.tools;

import android.app.Activity;

import com.bellator.abpro.R;
import com.bellator.abpro.view.SelectDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's choice dialogs.
 */
public class Dialogutils {

    /**
     * Picture source: position 0 = camera, 1 = album; the dialog's cancel row reports nothing.
     */
    public static void showDialog(SelectDialog.SelectDialogListener listener, Activity activity) {
        List<String> names = new ArrayList<>();
        names.add(activity.getString(R.string.shared_take_photo));
        names.add(activity.getString(R.string.shared_album));
        new SelectDialog(activity, listener, names).show();
    }

    /**
     * Sex: position 0 = male, 1 = female; the dialog's cancel row reports nothing.
     */
    public static void showSexDialog(SelectDialog.SelectDialogListener listener, Activity activity) {
        List<String> names = new ArrayList<>();
        names.add(activity.getString(R.string.shared_male));
        names.add(activity.getString(R.string.shared_female));
        new SelectDialog(activity, listener, names).show();
    }
}
