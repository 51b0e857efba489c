/*
 * Binds read or article entries to list rows that show an optional image, a title and a publish
 * time. Rows without an image URL hide the image view entirely.
 */
package com.bellator.abpro.ui.study.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellator.abpro.R;
import com.bellator.abpro.base.BaseUiAdapter;
import com.bellator.abpro.base.ViewHolder;
import com.bellator.abpro.ui.study.bean.StudyReadBean;

public class StudyReadAD extends BaseUiAdapter<StudyReadBean> {
    public StudyReadAD(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(mContext, R.layout.ad_study_read, null);
        }


        ImageView tvReadPublishImage = ViewHolder.get(view, R.id.tvReadPublishImage);
        TextView tvReadPublishTitle = ViewHolder.get(view, R.id.tvReadPublishTitle);
        TextView tvReadPublishTime = ViewHolder.get(view, R.id.tvReadPublishTime);


        StudyReadBean item = getItem(i);

        // Visibility is set in both branches because a recycled row may still be hidden or showing
        // a previous image.
        if (TextUtils.isEmpty(item.getImageUrl())) {
            tvReadPublishImage.setVisibility(View.GONE);
        } else {
            tvReadPublishImage.setVisibility(View.VISIBLE);
            // Loads the URL through the inherited gm helper and passes zixun as the drawable
            // argument for this image.
            gm.loadUrlImageres(item.getImageUrl(), tvReadPublishImage, R.drawable.zixun);
        }

        tvReadPublishTitle.setText(item.getTitle());
        // Prefixes the time with a localized publish label; the time is appended exactly as the
        // bean returns it.
        tvReadPublishTime.setText(mContext.getString(R.string.readActivityPublish) + item.getTime());

        return view;
    }

}
