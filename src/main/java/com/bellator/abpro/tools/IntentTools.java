/*
 * Starts activities while dropping rapid repeat taps, and shows a dialog that sends the user to
 * the image picker in camera or gallery mode. The three start methods pass through the shared
 * ButtonUtils gate, so a call to any of them within 1000 ms of an accepted call to another does
 * nothing. gotoPick does not use the gate.
 */
package com.bellator.abpro.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.bellator.abpro.ui.study.activity.StudyTypeActivity;
import com.bellator.abpro.view.SelectDialog;

import java.util.ArrayList;

/**
 * 捷径的跳转方式
 */


public class IntentTools {

    //启动目的之间
    public static void startIntentActivity(Context context, Class<?> cs, Bundle bundle) {
        // A rejected call does not fail: it returns without starting anything.
        if (!ButtonUtils.isFastDoubleClick()) {
            Intent intent = new Intent(context, cs);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
        }
    }

    //启动目的之间 带请求码
    public static void startActivityForResult(Activity context, Class<?> cs, Bundle bundle, int code) {
        if (!ButtonUtils.isFastDoubleClick()) {
            Intent intent = new Intent(context, cs);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivityForResult(intent, code);
        }
    }

    //跳转到学习和社会分类的界面
    public static void startIntentStudyTypeActivity(Context context, int ct) {
        if (!ButtonUtils.isFastDoubleClick()) {
            Intent intent = new Intent(context, StudyTypeActivity.class);
            // StudyTypeActivity must read the int under the same key, "code".
            intent.putExtra("code", ct);
            context.startActivity(intent);
        }
    }

    //相册
    public static void gotoPick(final Activity activity, final ArrayList<ImageItem> selImageList) {
        Dialogutils.showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int positions, long id) {
                // Position 0 opens the picker in camera mode and returns with REQUEST_CODE_PHONE
                // (102). Position 1 passes the current selection under "IMAGES" and returns with
                // REQUEST_CODE_SELECT (100). Any other position does nothing. The calling
                // activity's onActivityResult tells the two apart by request code.
                switch (positions) {
                    case 0: // 直接调起相机
                        Intent intent = new Intent(activity, ImageGridActivity.class);
                        intent.putExtra("TAKE", true);
                        activity.startActivityForResult(intent, Configs.REQUEST_CODE_PHONE);
                        break;
                    case 1:
                        Intent intent1 = new Intent(activity, ImageGridActivity.class);
                        intent1.putExtra("IMAGES", selImageList);
                        activity.startActivityForResult(intent1, Configs.REQUEST_CODE_SELECT);
                        break;
                    default:
                        break;
                }
            }
        }, activity);
    }
}
