/*
 * Binds each ChapterBean to a row of ad_school_chapter, setting the chapter's name and number.
 */
package com.bellator.abpro.ui.school.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellator.abpro.R;
import com.bellator.abpro.base.BaseUiAdapter;
import com.bellator.abpro.base.ViewHolder;
import com.bellator.abpro.ui.school.bean.ChapterBean;

public class ChapterAD extends BaseUiAdapter<ChapterBean> {

    public ChapterAD(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row only when the list offers no recycled view. ViewHolder.get then finds
        // the child views on whichever row is used.
        if (convertView == null)
            convertView = View.inflate(mContext, R.layout.ad_school_chapter, null);

        TextView tvSchoolChapterNum = ViewHolder.get(convertView, R.id.tvSchoolChapterNum);
        TextView tvSchoolChapterName = ViewHolder.get(convertView, R.id.tvSchoolChapterName);
        ChapterBean item = getItem(position);
        tvSchoolChapterName.setText(item.getChapterName());
        tvSchoolChapterNum.setText(item.getChapterNum());

        return convertView;

    }
}
