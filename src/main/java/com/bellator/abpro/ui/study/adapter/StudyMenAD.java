/*
 * Fills the study menu grid with cells that are each one third of a slightly reduced screen width.
 * Each cell shows a drawable resource and a name from a StudyMenBean. The image is capped to the
 * cell width and to 70 dp in height, keeping its aspect ratio.
 */
package com.bellator.abpro.ui.study.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellator.abpro.R;
import com.bellator.abpro.base.BaseUiAdapter;
import com.bellator.abpro.base.ViewHolder;
import com.bellator.abpro.tools.GlobalTools;
import com.bellator.abpro.ui.study.bean.StudyMenBean;

public class StudyMenAD extends BaseUiAdapter<StudyMenBean> {
    public StudyMenAD(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(mContext, R.layout.ad_study_mean, null);
        }

        LinearLayout llStudyMen = ViewHolder.get(view, R.id.llStudyMen);
        ImageView ivStudyMen = ViewHolder.get(view, R.id.ivStudyMen);
        TextView tvStudyMen = ViewHolder.get(view, R.id.tvStudyMen);

        GlobalTools globalTools = GlobalTools.getInstance();
        globalTools.Dp2Px(mContext, 20);

        // Subtracts 20 raw pixels before dividing; for example, 1080 - 20 = 1060, and 1060 / 3 =
        // 353 pixels per cell after integer division.
        int mWidth = globalTools.getPhoneWidth(mContext)-20;
        ViewGroup.LayoutParams layoutParams = llStudyMen.getLayoutParams();
        // The width is set on every bind so that cells stay equal in width whether the view is new
        // or recycled.
        layoutParams.width = mWidth / 3;
        llStudyMen.setLayoutParams(layoutParams);

        // mWidth is already in pixels, so the cell width is the cap as it is.
        int maxW = mWidth / 3;
        // The 70 dp height cap is converted to pixels; with setAdjustViewBounds the image shrinks
        // proportionally to fit within both caps.
        int maxH = globalTools.Dp2Px(mContext, 70);
        ivStudyMen.setMaxWidth(maxW);
        ivStudyMen.setMaxHeight(maxH);
        ivStudyMen.setAdjustViewBounds(true);


        StudyMenBean item = getItem(i);
        // getMenImage must be a valid drawable resource id.
        ivStudyMen.setImageResource(item.getMenImage());
        tvStudyMen.setText(item.getMenName());



        return view;
    }
}
