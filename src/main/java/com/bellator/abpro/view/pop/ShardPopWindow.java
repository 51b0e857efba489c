/*
 * Fills the inherited bottom pop-up's grid with three share choices through ShardMenAD. On a tap
 * it closes the pop-up and reports the tapped position to the listener set by
 * setOnSelectShareType. The caller maps that position to a share target, so the order in which
 * items are added decides what each position means.
 */
package com.bellator.abpro.view.pop;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bellator.abpro.R;
import com.bellator.abpro.ui.study.adapter.ShardMenAD;
import com.bellator.abpro.ui.study.bean.StudyMenBean;

/**
 * The share choices at the bottom of the screen: Facebook (0), WeChat friends (1) and WeChat
 * moments (2). The window behind is dimmed while the pop-up shows.
 */
public class ShardPopWindow extends BottomPopWindow {

    private OnSelectShareType mOnSelectShareType;

    public ShardPopWindow(Activity activity, Window window) {
        super(activity, window, R.layout.pop_share, R.id.tvSharePopCancel);

        ShardMenAD adapter = new ShardMenAD(activity);
        GridView gvSharePop = (GridView) getContentView().findViewById(R.id.gvSharePop);
        gvSharePop.setAdapter(adapter);
        // The order gives the positions reported to OnSelectShareType.
        adapter.addItem(new StudyMenBean(activity.getString(R.string.views_share_facebook), R.drawable.views_ic_share_facebook));
        adapter.addItem(new StudyMenBean(activity.getString(R.string.views_share_wechat), R.drawable.views_ic_share_wechat));
        adapter.addItem(new StudyMenBean(activity.getString(R.string.views_share_moments), R.drawable.views_ic_share_moments));
        gvSharePop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing first restores the host window's alpha, through the base class,
                // before the caller starts sharing.
                dismiss();
                // The listener must be set before the grid is tapped; position 1, for example, is
                // the WeChat item added second.
                mOnSelectShareType.OnSelectShareTypeCallBack(position);
            }
        });
    }

    public void setOnSelectShareType(OnSelectShareType onSelectShareType) {
        mOnSelectShareType = onSelectShareType;
    }

    public interface OnSelectShareType {
        void OnSelectShareTypeCallBack(int position);
    }
}
