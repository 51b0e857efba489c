/*
 * Fills a share popup grid with menu cells that are each a quarter of the screen width. Each cell
 * shows a drawable resource and a name taken from a StudyMenBean.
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

public class ShardMenAD extends BaseUiAdapter<StudyMenBean> {
    public ShardMenAD(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(mContext, R.layout.ad_pop_share, null);
        }

        LinearLayout llStudyMen = ViewHolder.get(view, R.id.llShareMen);
        ImageView ivStudyMen = ViewHolder.get(view, R.id.ivShareMen);
        TextView tvStudyMen = ViewHolder.get(view, R.id.tvShareMen);

        GlobalTools globalTools = GlobalTools.getInstance();
        globalTools.Dp2Px(mContext, 20);

        // The raw screen width in pixels is divided by 4 with no margin subtracted; for example,
        // 1080 pixels gives 270-pixel cells, so four cells fit per row.
        int mWidth = globalTools.getPhoneWidth(mContext);
        ViewGroup.LayoutParams layoutParams = llStudyMen.getLayoutParams();
        layoutParams.width = mWidth / 4;
        llStudyMen.setLayoutParams(layoutParams);

        StudyMenBean item = getItem(i);
        // getMenImage is used as a drawable resource id, so it must refer to an existing resource.
        ivStudyMen.setImageResource(item.getMenImage());
        tvStudyMen.setText(item.getMenName());



        return view;
    }



}
