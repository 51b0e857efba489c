/*
 * Binds SettingBean items to ad_settingt rows, each showing a name and an icon.
 */
package com.bellator.abpro.ui.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellator.abpro.R;
import com.bellator.abpro.base.BaseUiAdapter;
import com.bellator.abpro.base.ViewHolder;
import com.bellator.abpro.bean.SettingBean;

public class SettingAdapter extends BaseUiAdapter<SettingBean> {
    public SettingAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // Only new rows are inflated; reused rows get both views set again below.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.ad_settingt, null);
        }
        TextView tv = ViewHolder.get(convertView, R.id.tvADSetItemName);
        ImageView ivSettingic = ViewHolder.get(convertView, R.id.ivSettingic);
        SettingBean item = getItem(position);
        tv.setText(item.getItemName());
        // getImageview is passed straight to setImageResource, so it must hold a drawable resource
        // id, not an image.
        ivSettingic.setImageResource(item.getImageview());
        return convertView;
    }

}
