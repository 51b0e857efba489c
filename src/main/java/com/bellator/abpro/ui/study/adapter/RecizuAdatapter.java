/*
 * RecyclerView adapter for word items. Each item inflates re_view_pagert_item and binds only the
 * small image, loaded with Glide into a round image view. It also holds an OngetHolder callback
 * that outside code can set and read.
 */
package com.bellator.abpro.ui.study.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bellator.abpro.R;
import com.bellator.abpro.base.BaseViewHolder;
import com.bellator.abpro.base.CommonRecyclerAdapter;
import com.bellator.abpro.bean.GsHomeData;
import com.bellator.abpro.view.RoundImageView;

public class RecizuAdatapter extends CommonRecyclerAdapter<GsHomeData.BaseZhDatasBean.ZhWordBean> {

    /**
     * Stored only through the getter and setter; no method here calls it.
     */
    private OngetHolder ongetHolder;


    public RecizuAdatapter(Context context) {
        super(context);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.re_view_pagert_item;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // mList is the item list held by CommonRecyclerAdapter; position is expected to be within
        // its bounds.
        GsHomeData.BaseZhDatasBean.ZhWordBean bean = mList.get(position);
        RoundImageView iv = (RoundImageView) holder.get(R.id.iv_avatar_viewpager);

        RelativeLayout layout = (RelativeLayout) holder.get(R.id.rlImtePayMp3);
        ImageView view = (ImageView) holder.get(R.id.ivViewPayMp3);


        // Only the image is bound; the play-button views fetched above are not changed during
        // binding.
        Glide.with(mContext).load(bean.getImg_small()).into(iv);
    }

    public OngetHolder getOngetHolder() {
        return ongetHolder;
    }

    public void setOngetHolder(OngetHolder ongetHolder) {
        this.ongetHolder = ongetHolder;
    }

    /**
     * Callback type that receives the round image view of an item.
     */
    public interface OngetHolder {
        void onRethisHolder(RoundImageView iv);
    }
}
