/*
 * Binds each MainLeftMenuBean to a menu row showing its text and icon. A row is inflated only when
 * no recycled view is passed in; the text and image views are then fetched through ViewHolder, so
 * reused rows skip repeated lookups.
 */
package com.bellator.abpro.ui.translate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellator.abpro.R;
import com.bellator.abpro.base.BaseUiAdapter;
import com.bellator.abpro.base.ViewHolder;
import com.bellator.abpro.ui.translate.bean.MainLeftMenuBean;

public class MianLeftMenuAD extends BaseUiAdapter<MainLeftMenuBean> {

    public MianLeftMenuAD(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null){
            view = View.inflate(mContext, R.layout.ad_mian_left_menu,null);
        }
        TextView tv = ViewHolder.get(view, R.id.tvMianLeftMeanName);
        ImageView iv = ViewHolder.get(view, R.id.iv_main_left_menu);
        tv.setText(getItem(position).getText());
        // The bean's icon value is used as a drawable resource id, so it must refer to an existing
        // drawable.
        iv.setImageDrawable(mContext.getResources().getDrawable(getItem(position).getIcon()));
        return view;
    }
}
