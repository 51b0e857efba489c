/*
 * Binds translation records to rows of item_my_translate_record_ls. The original text and apply
 * date are always shown, and the translated text only once it exists.
 */
package com.bellator.abpro.ui.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellator.abpro.R;
import com.bellator.abpro.base.BaseUiAdapter;
import com.bellator.abpro.base.ViewHolder;
import com.bellator.abpro.ui.personal.bean.MyTranslateRecordBean;

public class MyTranslateRecordAdapter extends BaseUiAdapter<MyTranslateRecordBean> {

    public MyTranslateRecordAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only new rows are inflated; reused rows are refilled below.
        if(convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_translate_record_ls, null);
        }
        TextView tvContentCN = ViewHolder.get(convertView, R.id.tv_content_cn);
        TextView tvContentLO = ViewHolder.get(convertView, R.id.tv_content_lo);
        TextView tvTranslateRecodTime = ViewHolder.get(convertView, R.id.tv_translate_record_time);
        TextView tvDengdairgfy = ViewHolder.get(convertView, R.id.tvDengdairgfy);
        LinearLayout ll_content_lo = ViewHolder.get(convertView, R.id.ll_content_lo);
        MyTranslateRecordBean item = getItem(position);
        String tran = item.getTran();
        // TextUtils.isEmpty treats null and "" alike, so both show the getDialogrgDedi text and
        // hide the translated section.
        if(TextUtils.isEmpty(tran)){
            tvDengdairgfy.setText(mContext.getString(R.string.getDialogrgDedi));
            ll_content_lo.setVisibility(View.GONE);
        }else{
            tvDengdairgfy.setText(mContext.getString(R.string.getDialogrgyfy));
            // Visibility must be restored here because the reused view may have been hidden for an
            // untranslated record.
            ll_content_lo.setVisibility(View.VISIBLE);
            tvContentLO.setText(item.getTran());
        }
        tvContentCN.setText(item.getOri());
        tvTranslateRecodTime.setText(item.getApplyDate());
        return convertView;
    }
}
