/*
 * Shows rows that each have an optional icon, a content text and a button text. Taps on the button
 * text are passed to a listener that is set from outside. The row position is captured when the
 * row is bound and handed to OnTvZhaoInfoType.onTvZhaoInfoItem.
 */
package com.bellator.abpro.ui.study.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellator.abpro.R;
import com.bellator.abpro.base.BaseUiAdapter;
import com.bellator.abpro.base.ViewHolder;
import com.bellator.abpro.bean.ADZhaopinInfo;

public class ZhaopinAD extends BaseUiAdapter<ADZhaopinInfo> {


    public ZhaopinAD(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.ad_zhaopin_item, null);
        }
        ImageView ivZhaoInfoType = ViewHolder.get(convertView, R.id.ivZhaoInfoType);
        TextView tvZhaoInfoContent = ViewHolder.get(convertView, R.id.tvZhaoInfoContent);
        TextView tvZhaoInfoType = ViewHolder.get(convertView, R.id.tvZhaoInfoType);

        ADZhaopinInfo item = getItem(position);

        // An image value of 0 hides the icon. The else branch has to set VISIBLE again, because a
        // recycled row may have been hidden for an earlier item.
        if (item.getImageview() == 0) {
            ivZhaoInfoType.setVisibility(View.GONE);
        } else {
            ivZhaoInfoType.setVisibility(View.VISIBLE);
            ivZhaoInfoType.setImageResource(item.getImageview());
        }
        tvZhaoInfoContent.setText(item.getContent());
        tvZhaoInfoType.setText(item.getBtn());

        // A new listener is set on every bind, so the captured position always matches the item
        // that a reused row now shows.
        tvZhaoInfoType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener has been set, taps are ignored.
                if (null != onTvZhaoInfoType) {
                    onTvZhaoInfoType.onTvZhaoInfoItem(position);
                }
            }
        });
        return convertView;
    }

    /**
     * This is set through setOnTvZhaoInfoType and may stay null.
     */
    private OnTvZhaoInfoType onTvZhaoInfoType;

    public void setOnTvZhaoInfoType(OnTvZhaoInfoType onTvZhaoInfoType) {
        this.onTvZhaoInfoType = onTvZhaoInfoType;
    }

    public interface OnTvZhaoInfoType {
        public void onTvZhaoInfoItem(int position);
    }
}
