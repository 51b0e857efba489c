/*
 * Renders comment rows with the nickname, remark, date and a circular avatar. A delete control
 * appears only when isIsSelf is true. Delete clicks are reported by position through the
 * OnVideoCommentDel set by setOnVideoCommentDel; the adapter removes nothing itself, so the
 * listener's owner must handle removal.
 */
package com.bellator.abpro.ui.school.adapter;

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
import com.bellator.abpro.bean.VideoCommentItem;
import com.bellator.abpro.view.GlideCircleTransform;

public class VideoCommentAD extends BaseUiAdapter<VideoCommentItem> {
    private OnVideoCommentDel onVideoCommentDel;

    public VideoCommentAD(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)

            convertView = View.inflate(mContext, R.layout.ad_video_comment, null);

        final VideoCommentItem item = getItem(position);

        ImageView ivVideoCommentUserTx = ViewHolder.get(convertView, R.id.ivVideoCommentUserTx);
        LinearLayout ivDelComment = ViewHolder.get(convertView, R.id.ivDelComment);
        TextView tvVideoCommentUserName = ViewHolder.get(convertView, R.id.tvVideoCommentUserName);
        TextView tvVideoCommentUserContent = ViewHolder.get(convertView, R.id.tvVideoCommentUserContent);
        TextView tvVideoCommentUserTime = ViewHolder.get(convertView, R.id.tvVideoCommentUserTime);

        tvVideoCommentUserName.setText(item.getNickName());
        tvVideoCommentUserContent.setText(item.getRemark());
        tvVideoCommentUserTime.setText(item.getDateStr());

        Glide.with(mContext).load(item.getAvatarUrl()).transform(new GlideCircleTransform(mContext)).into(ivVideoCommentUserTx);

        // Visibility is set in both branches because rows are recycled. Otherwise a control shown
        // for another item could stay visible.
        if (item.isIsSelf()) {
            ivDelComment.setVisibility(View.VISIBLE);

        } else {
            ivDelComment.setVisibility(View.GONE);
        }

        // The null check happens at click time, so the listener may be set after rows are bound;
        // until it is set, clicks do nothing.
        ivDelComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onVideoCommentDel != null) {
                    onVideoCommentDel.onDelCallBack(position);
                }
            }
        });

        return convertView;

    }

    public void setOnVideoCommentDel(OnVideoCommentDel onVideoCommentDel) {
        this.onVideoCommentDel = onVideoCommentDel;
    }

    /**
     * The callback receives the adapter index of the row whose delete control was tapped.
     */
    public interface OnVideoCommentDel {
        void onDelCallBack(int position);
    }
}
