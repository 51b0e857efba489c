/*
 * Lists course categories. Each row shows a title and remark in one of two languages chosen by the
 * constructor's isYuyan flag, along with a play count and a rounded image. Tapping a row opens
 * VideoListActivity with the category's getVideoDirId as "id", which that activity sends as the
 * dir id of its request.
 */
package com.bellator.abpro.ui.school.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellator.abpro.R;
import com.bellator.abpro.base.BaseUiAdapter;
import com.bellator.abpro.base.ViewHolder;
import com.bellator.abpro.bean.VideoType;
import com.bellator.abpro.tools.GlobalTools;
import com.bellator.abpro.ui.school.activity.VideoListActivity;
import com.bellator.abpro.view.GlideRoundTransform;

public class CurriculumTypeAD extends BaseUiAdapter<VideoType> {
    private int maxWihe;
    private boolean isYuyan;

    public CurriculumTypeAD(Context mContext, boolean isYuyan, int maxWihe) {
        super(mContext);
        this.isYuyan = isYuyan;
        this.maxWihe = maxWihe;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = View.inflate(mContext, R.layout.ad_curriculum_type, null);
        TextView tvKEchengSHuoming = ViewHolder.get(convertView, R.id.tvKEchengSHuoming);
        TextView tvXuexiaobofcx = ViewHolder.get(convertView, R.id.tvXuexiaobofcx);
        TextView tvSchoolTitle = ViewHolder.get(convertView, R.id.tvSchoolTitle);

        LinearLayout llKechenItem = ViewHolder.get(convertView, R.id.llKechenItem);
        ImageView ivImageKeChen = ViewHolder.get(convertView, R.id.ivImageKeChen);


        final VideoType item = getItem(position);

        // The adapter's flag overwrites the item's own flag on every bind, so all rows follow the
        // constructor value: true picks the _zh fields and false picks the _lao fields.
        item.setYuyan(isYuyan);

        if (item.isYuyan()) {

            tvKEchengSHuoming.setText(item.getRemark_zh());
            tvSchoolTitle.setText(item.getTitle_zh());
        } else {

            tvKEchengSHuoming.setText(item.getRemark_lao());
            tvSchoolTitle.setText(item.getTitle_lao());
        }

        // The count is joined to the videoBofcs string; for example, clickCount 12 gives "12"
        // followed by that text.
        tvXuexiaobofcx.setText(item.getClickCount() + mContext.getString(R.string.videoBofcs));

        GlobalTools.getInstance().imageCss(item.getImg());
        // A new listener is set on each bind, replacing the one left by the row's previous item,
        // so a recycled row opens the right directory.
        llKechenItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent mIntent = new Intent(mContext, VideoListActivity.class);
                mIntent.putExtra("id", item.getVideoDirId());
                mContext.startActivity(mIntent);
            }
        });
        // Rounds the image with radius 10 and shows zhanweitu if the load fails.
        Glide.with(mContext).load(item.getImg()).transform(new GlideRoundTransform(mContext, 10)).error(R.drawable.zhanweitu).into(ivImageKeChen);

        return convertView;


    }
}
