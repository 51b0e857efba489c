/*
 * Shows the videos of one directory for VideoListActivity. Each row has a title and remark in the
 * language picked by the isYuyan constructor flag, a play count and a rounded thumbnail. Tapping a
 * row starts VideoDetailsActivity with the whole VideoBean as the "videoData" extra. The adapter
 * also holds an OnJifenPayCallBack, which VideoListActivity registers through setOnJifenPay to
 * open its dialog.
 */
package com.bellator.abpro.ui.school.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellator.abpro.R;
import com.bellator.abpro.base.BaseUiAdapter;
import com.bellator.abpro.base.ViewHolder;
import com.bellator.abpro.tools.GlobalTools;
import com.bellator.abpro.ui.school.activity.VideoDetailsActivity;
import com.bellator.abpro.ui.school.bean.VideoBean;
import com.bellator.abpro.view.GlideRoundTransform;

public class VideoListAD extends BaseUiAdapter<VideoBean> {

    private int maxWihe;
    private boolean isYuyan;

    public VideoListAD(Context mContext, boolean isYuyan, int maxWihe) {
        super(mContext);
        this.isYuyan = isYuyan;
        this.maxWihe = maxWihe;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = View.inflate(mContext, R.layout.ad_video_list, null);


        ImageView ivSchoolVideoPay = ViewHolder.get(convertView, R.id.ivSchoolVideoPay);
        TextView tvSchoolVideoJifen = ViewHolder.get(convertView, R.id.tvSchoolVideoJifen);
        TextView tvSchoolVideoTitle = ViewHolder.get(convertView, R.id.tvSchoolVideoTitle);
        TextView tvSchoolVideoRk = ViewHolder.get(convertView, R.id.tvSchoolVideoRk);

        TextView tvXuexiaoListbofcx = ViewHolder.get(convertView, R.id.tvXuexiaoListbofcx);
        RelativeLayout llVideoItem = ViewHolder.get(convertView, R.id.llVideoItem);

        final VideoBean item = getItem(position);
        // Overwrites the item's flag with the adapter's flag. This must come before the isYuyan
        // check below, which picks the _zh fields when true and the _lao fields when false.
        item.setYuyan(isYuyan);
        ImageView webViewViewiTiem = ViewHolder.get(convertView, R.id.webViewViewiTiem);

        GlobalTools.getInstance();

        tvXuexiaoListbofcx.setText(item.getClickCount() + mContext.getString(R.string.videoBofcs));

        // Loads the thumbnail with corner radius 10 into webViewViewiTiem, and falls back to
        // zhanweitu on error.
        Glide.with(mContext).load(item.getImg()).transform(new GlideRoundTransform(mContext, 10)).error(R.drawable.zhanweitu).into(webViewViewiTiem);

        if (item.isYuyan()) {
            tvSchoolVideoTitle.setText(item.getTitle_zh());
            tvSchoolVideoRk.setText(item.getRemark_zh());
        } else {
            tvSchoolVideoTitle.setText(item.getTitle_lao());
            tvSchoolVideoRk.setText(item.getRemark_lao());
        }

        // The listener is replaced on each bind, so a recycled row starts the details screen with
        // its current item.
        llVideoItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, VideoDetailsActivity.class);
                // The bean is passed whole as an extra, so VideoBean must be Parcelable or
                // Serializable for this putExtra call to compile.
                mIntent.putExtra("videoData", item);
                mContext.startActivity(mIntent);
            }
        });
        return convertView;


    }

    /**
     * Stays null until setOnJifenPay is called.
     */
    private OnJifenPayCallBack onJifenPay;

    public void setOnJifenPay(OnJifenPayCallBack onJifenPay) {
        this.onJifenPay = onJifenPay;
    }

    /**
     * Implementations receive a row position; the one in VideoListActivity ignores it.
     */
    public interface OnJifenPayCallBack {
        void OnJifenItem(int postion);
    }
}
