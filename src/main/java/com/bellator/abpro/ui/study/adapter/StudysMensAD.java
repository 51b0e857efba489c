/*
 * Fills each cell of a list or grid with a chapter's icon and title, choosing the Chinese or the
 * Lao title by the item's language flag. Before the data is bound, each cell's container is sized
 * to one third of the phone width less 20, so three cells fit across a row.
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
import com.bellator.abpro.ui.study.bean.DemoChapterBean;

/**
 * @Desc:模块适配器
 */

public class StudysMensAD extends BaseUiAdapter<DemoChapterBean> {


    public StudysMensAD(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is; a new one is inflated only when there is none to reuse.
        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.ad_study_mean, null);
        }
        LinearLayout llStudyMen = ViewHolder.get(convertView, R.id.llStudyMen);
        ImageView ivStudyMen = ViewHolder.get(convertView, R.id.ivStudyMen);
        TextView tvStudyMen = ViewHolder.get(convertView, R.id.tvStudyMen);
        GlobalTools tools = GlobalTools.getInstance();
        tools.Dp2Px(mContext, 20.0F);
        int phoneWidth = tools.getPhoneWidth(mContext) - 20;
        /** 设置线性布局的宽度 **/
        ViewGroup.LayoutParams layoutParams = llStudyMen.getLayoutParams();
        // For a phone width of 1080 this gives (1080 - 20) / 3 = 353, because integer division
        // drops the remainder.
        layoutParams.width = (phoneWidth) / 3;
        llStudyMen.setLayoutParams(layoutParams);
        DemoChapterBean item = getItem(position);
        ivStudyMen.setImageResource(item.getImage());
        // When the flag is true the cell shows title_zh, and when it is false it shows title_lao.
        if (item.isLanguage()) {
            tvStudyMen.setText(item.getTitle_zh());
        } else {
            tvStudyMen.setText(item.getTitle_lao());
        }

        return convertView;
    }
}
