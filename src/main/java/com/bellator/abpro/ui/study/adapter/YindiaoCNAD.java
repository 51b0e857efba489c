/*
 * Shows each Chinese word's small image in a square cell whose side is one third of the phone
 * width. It uses its own layout and image id, Glide does the loading, and a different placeholder
 * drawable appears when the load fails.
 */
package com.bellator.abpro.ui.study.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bellator.abpro.R;
import com.bellator.abpro.base.BaseUiAdapter;
import com.bellator.abpro.base.ViewHolder;
import com.bellator.abpro.bean.GsHomeData;
import com.bellator.abpro.tools.GlobalTools;

public class YindiaoCNAD extends BaseUiAdapter<GsHomeData.BaseZhDatasBean.ZhWordBean> {
    public YindiaoCNAD(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.ad_gv_ch_yindao, null);
        }
        GlobalTools tools = GlobalTools.getInstance();
        // This is integer division, so a width of 1080 gives 360 for both sides of the image.
        int phoneWidth = tools.getPhoneWidth(mContext) / 3;
        /** 设置控件的 高度和宽度 **/
        ImageView ivADyindiao = ViewHolder.get(convertView, R.id.ivADyindiaoCN);
        ViewGroup.LayoutParams layoutParams = ivADyindiao.getLayoutParams();
        layoutParams.width = phoneWidth;
        layoutParams.height = phoneWidth;
        // The size is applied on every bind, so a reused cell keeps the same square size as a new
        // one.
        ivADyindiao.setLayoutParams(layoutParams);

        GsHomeData.BaseZhDatasBean.ZhWordBean item = getItem(position);
        // Glide loads img_small, and it shows zhanweitu instead if the load fails.
        Glide.with(mContext)
                .load(item.getImg_small())
                .error(R.drawable.zhanweitu)
                .into(ivADyindiao);
        return convertView;
    }
}
