package com.bellator.abpro.view.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.bellator.abpro.R;
import com.bellator.abpro.ui.study.adapter.ShardMenAD;
import com.bellator.abpro.ui.study.bean.StudyMenBean;

/**
 * The share choices at the bottom of the screen: Facebook (0), WeChat friends (1) and WeChat
 * moments (2). The window behind is dimmed while the pop-up shows.
 */
public class ShardPopWindow extends PopupWindow {

    private static final float DIM_ALPHA = 0.5f;

    private final Window mWindow;
    private OnSelectShareType mOnSelectShareType;

    public ShardPopWindow(Activity activity, Window window) {
        super(activity);
        mWindow = window;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_share, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.ViewsBottomAnimation);

        ShardMenAD adapter = new ShardMenAD(activity);
        GridView gvSharePop = (GridView) view.findViewById(R.id.gvSharePop);
        gvSharePop.setAdapter(adapter);
        // The order gives the positions reported to OnSelectShareType.
        adapter.addItem(new StudyMenBean(activity.getString(R.string.views_share_facebook), R.drawable.views_ic_share_facebook));
        adapter.addItem(new StudyMenBean(activity.getString(R.string.views_share_wechat), R.drawable.views_ic_share_wechat));
        adapter.addItem(new StudyMenBean(activity.getString(R.string.views_share_moments), R.drawable.views_ic_share_moments));
        gvSharePop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (mOnSelectShareType != null) {
                    mOnSelectShareType.OnSelectShareTypeCallBack(position);
                }
            }
        });
        view.findViewById(R.id.tvSharePopCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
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

    public void setOnSelectShareType(OnSelectShareType onSelectShareType) {
        mOnSelectShareType = onSelectShareType;
    }

    public interface OnSelectShareType {
        void OnSelectShareTypeCallBack(int content);
    }
}
