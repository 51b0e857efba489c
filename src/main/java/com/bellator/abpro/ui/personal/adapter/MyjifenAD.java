/*
 * Binds JifenBean entries to ad_my_jifen_item rows: the date, a label chosen by jfType, and an
 * amount styled by setTextViews. Types 0 to 2 are shown as gains with a leading plus, and types 3
 * to 5 with the amount's own sign.
 */
package com.bellator.abpro.ui.personal.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellator.abpro.R;
import com.bellator.abpro.base.BaseUiAdapter;
import com.bellator.abpro.base.ViewHolder;
import com.bellator.abpro.bean.JifenBean;

public class MyjifenAD extends BaseUiAdapter<JifenBean> {
    public MyjifenAD(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Only new rows are inflated; a reused row gets its three text views rewritten below.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.ad_my_jifen_item, null);
        }
        TextView tvADJifenTime = ViewHolder.get(convertView, R.id.tvADJifenTime);
        TextView tvADJifenType = ViewHolder.get(convertView, R.id.tvADJifenType);
        TextView tvADJifens = ViewHolder.get(convertView, R.id.tvADJifens);
        JifenBean item = getItem(position);
        tvADJifenTime.setText(item.getDate());
        // A jfType outside 0 to 5 matches no case, so the label and amount views keep whatever
        // text and color the reused view last had. For example, type 1 with jiFen 10 shows the
        // jifenType1 label and "+10".
        switch (item.getJfType()) {
            case 0:
                setTextViews(tvADJifenType, tvADJifens, mContext.getString(R.string.jifenType0), item.getJiFen(), true);
                break;
            case 1:
                setTextViews(tvADJifenType, tvADJifens, mContext.getString(R.string.jifenType1), item.getJiFen(), true);
                break;
            case 2:
                setTextViews(tvADJifenType, tvADJifens, mContext.getString(R.string.jifenType2), item.getJiFen(), true);
                break;
            case 3:
                // From type 3 on, isGain is false, so the amount is printed as stored.
                setTextViews(tvADJifenType, tvADJifens, mContext.getString(R.string.jifenType3), item.getJiFen(), false);
                break;
            case 4:
                setTextViews(tvADJifenType, tvADJifens, mContext.getString(R.string.jifenType4), item.getJiFen(), false);
                break;
            case 5:
                setTextViews(tvADJifenType, tvADJifens, mContext.getString(R.string.jifenType5), item.getJiFen(), false);
                break;
        }
        return convertView;
    }

    /**
     * When isGain is true the amount is a gain. For example, 10 shows as "+10" in green. When it is
     * false no sign is added, so -5 shows as "-5" and 5 shows as "5", both in red.
     */
    private void setTextViews(TextView tv, TextView jifens, String content, int jifen, boolean isGain) {
        // The label is set first, and the same call then sets both the text and the color of the
        // amount view, so neither is left from a recycled row.
        tv.setText(content);
        if (isGain) {
            jifens.setText("+" + jifen);
            jifens.setTextColor(Color.parseColor("#00FF00"));
        } else {
            jifens.setText("" + jifen);
            jifens.setTextColor(Color.parseColor("#FF0000"));
        }
    }
}
