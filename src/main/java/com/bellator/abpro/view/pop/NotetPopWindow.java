package com.bellator.abpro.view.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.bellator.abpro.R;

/**
 * The note entry at the bottom of the screen. Saving hands the typed text to the callback and
 * closes the pop-up; empty text is refused with a toast. The window behind is dimmed meanwhile.
 */
public class NotetPopWindow extends BottomPopWindow {

    private OnNotPopPreservationCallBack mOnNotPopPreservationCallBack;

    public NotetPopWindow(final Activity activity, Window window) {
        super(activity, window, R.layout.pop_note, R.id.tvNotePopCancel);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        View view = getContentView();
        final EditText etNotePop = view.findViewById(R.id.etNotePop);
        view.findViewById(R.id.tvNotePopSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etNotePop.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(activity, R.string.popNotetPreservation, Toast.LENGTH_SHORT).show();
                    return;
                }
                dismiss();
                mOnNotPopPreservationCallBack.OnPreservationNotData(content);
            }
        });
    }

    public void setOnNotPopPreservationCallBack(OnNotPopPreservationCallBack callBack) {
        mOnNotPopPreservationCallBack = callBack;
    }

    public interface OnNotPopPreservationCallBack {
        void OnPreservationNotData(String content);
    }
}
