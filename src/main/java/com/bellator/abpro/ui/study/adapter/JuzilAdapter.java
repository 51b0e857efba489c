/*
 * Binds chapter entries to grid cells that are one third of the screen width. Each cell shows a
 * title in Chinese or Lao, depending on the item's own isLanguage flag, and an image loaded by
 * Glide. The image's bounds are capped to the cell width and to a fixed height of 70 dp.
 */
package com.bellator.abpro.ui.study.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellator.abpro.R;
import com.bellator.abpro.base.BaseUiAdapter;
import com.bellator.abpro.base.ViewHolder;
import com.bellator.abpro.bean.GsHomeData;
import com.bellator.abpro.tools.GlobalTools;

public class JuzilAdapter extends BaseUiAdapter<GsHomeData.ChapterDatasBean> {


    public JuzilAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(mContext, R.layout.ad_study_juzi_mean, null);
        }


        LinearLayout llStudyMen = ViewHolder.get(view, R.id.llStudyJuziMen);
        ImageView ivStudyMen = ViewHolder.get(view, R.id.ivStudyJuziMen);
        TextView tvStudyMen = ViewHolder.get(view, R.id.tvStudyJuziMen);
        GlobalTools globalTools = GlobalTools.getInstance();
        globalTools.Dp2Px(mContext, 20);

        int mWidth = globalTools.getPhoneWidth(mContext);


        // The cell width is set on every bind; for example, a 1080-pixel-wide screen gives 1080 /
        // 3 = 360 pixels per cell.
        ViewGroup.LayoutParams layoutParams = llStudyMen.getLayoutParams();
        layoutParams.width = mWidth / 3;
        llStudyMen.setLayoutParams(layoutParams);

        // mWidth is already in pixels, so the cell width is the cap as it is.
        int maxW = mWidth / 3;
        // The height cap is 70 dp converted to pixels; together with setAdjustViewBounds it lets
        // the image shrink while keeping its aspect ratio.
        int maxH = globalTools.Dp2Px(mContext, 70);
        ivStudyMen.setMaxWidth(maxW);
        ivStudyMen.setMaxHeight(maxH);
        ivStudyMen.setAdjustViewBounds(true);


        GsHomeData.ChapterDatasBean item = getItem(i);

        // The language choice is made per item, not per adapter, so cells in one grid can show
        // different languages.
        if(item.isLanguage()){
            tvStudyMen.setText(item.getTitle_zh());
        }else {
            tvStudyMen.setText(item.getTitle_lao());
        }


        // If loading fails, the zhanweitu drawable is shown instead of leaving a stale image from
        // a recycled view.
        Glide.with(mContext).load(item.getImg()).error(R.drawable.zhanweitu).into(ivStudyMen);

        return view;
    }

}
