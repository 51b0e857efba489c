/*
 * Shows each Lao entry's small image in a square cell whose side is one third of the phone width.
 * Glide loads the image, and a placeholder drawable is shown when the load fails.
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

public class YinDiaoAD extends BaseUiAdapter<GsHomeData.BaseLaoDatasBean> {

    public YinDiaoAD(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.ad_yindiao_item, null);
        }
        GlobalTools tools = GlobalTools.getInstance();
        // This is integer division, so a width of 1080 gives 360 and every cell is 360 by 360.
        int phoneWidth = tools.getPhoneWidth(mContext) / 3;
        /** 设置控件的 高度和宽度 **/
        ImageView ivADyindiao = ViewHolder.get(convertView, R.id.ivADyindiao);
        ViewGroup.LayoutParams layoutParams = ivADyindiao.getLayoutParams();
        layoutParams.width = phoneWidth;
        layoutParams.height = phoneWidth;
        // Width and height are set on every call, so a recycled view gets the same size as a
        // freshly inflated one.
        ivADyindiao.setLayoutParams(layoutParams);

        GsHomeData.BaseLaoDatasBean item = getItem(position);
        // Glide loads img_small into the view, and it shows pic_zhanwei_mid instead if the load
        // fails.
        Glide.with(mContext)
                .load(item.getImg_small())
                .error(R.drawable.pic_zhanwei_mid)
                .into(ivADyindiao);
        return convertView;
    }
}
