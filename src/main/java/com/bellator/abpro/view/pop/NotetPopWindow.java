package com.bellator.abpro.view.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.bellator.abpro.R;

/**
 * The note entry at the bottom of the screen. Saving hands the typed text to the callback and
 * closes the pop-up; empty text is refused with a toast. The window behind is dimmed meanwhile.
 */
public class NotetPopWindow extends PopupWindow {

    private static final float DIM_ALPHA = 0.5f;

    private final Window mWindow;
    private OnNotPopPreservationCallBack mOnNotPopPreservationCallBack;

    public NotetPopWindow(final Activity activity, Window window) {
        super(activity);
        mWindow = window;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_note, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.ViewsBottomAnimation);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        final EditText etNotePop = (EditText) view.findViewById(R.id.etNotePop);
        view.findViewById(R.id.tvNotePopCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tvNotePopSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etNotePop.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(activity, R.string.popNotetPreservation, Toast.LENGTH_SHORT).show();
                    return;
                }
                dismiss();
                if (mOnNotPopPreservationCallBack != null) {
                    mOnNotPopPreservationCallBack.OnPreservationNotData(content);
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        setWindowAlpha(DIM_ALPHA);
        super.showAtLocation(parent, gravity, x, y);
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.alpha = alpha;
        mWindow.setAttributes(params);
    }

    public void setOnNotPopPreservationCallBack(OnNotPopPreservationCallBack callBack) {
        mOnNotPopPreservationCallBack = callBack;
    }

    public interface OnNotPopPreservationCallBack {
        void OnPreservationNotData(String content);
    }
}
