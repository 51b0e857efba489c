package com.bellator.abpro.ui.translate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellator.abpro.R;
import com.bellator.abpro.base.BaseUiAdapter;
import com.bellator.abpro.base.ViewHolder;
import com.bellator.abpro.bean.ChaxunBean;

/**
 * Shows query sentences as rows with two text lines, optional pinyin and a play-audio area, and
 * passes play taps to one optional callback. Which text goes to which line depends on tran_lang.
 * The isYuyan flag, fixed at construction, hides the voice icon for rows without lao_voice and
 * makes their taps do nothing. With no callback set, taps are ignored.
 */
public class TranslateAdapter extends BaseUiAdapter<ChaxunBean.Sens> {

    private boolean isYuyan;
    private OnTranslateItemCallBack onTranslateItemCallBack;

    public TranslateAdapter(Context mContext, boolean isYuyan) {
        super(mContext);
        this.isYuyan = isYuyan;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_translate_ls, null);
        }
        TextView tvContentCN = ViewHolder.get(convertView, R.id.tv_content_cn);
        TextView tvContentLO = ViewHolder.get(convertView, R.id.tv_content_lo);
        TextView tv_content_pinyin = ViewHolder.get(convertView, R.id.tv_content_pinyin);
        ImageView iv_play_voice = ViewHolder.get(convertView, R.id.iv_play_voice);
        LinearLayout llTarnslaPayMp3 = ViewHolder.get(convertView, R.id.llTarnslaPayMp3);

        // Declared final so the click listener, replaced on every bind, captures this row's item
        // and voice even when the view is recycled.
        final ChaxunBean.Sens item = getItem(position);
        final String lao_voice = item.getLao_voice();
        // tran_lang must not be null here. With "101", ori goes to the first line, tran to the
        // second, and pinyin shows only if zh_pinyin is non-empty; any other value swaps the two
        // texts and always hides pinyin.
        if (item.getTran_lang().equals("101")) {
            tvContentCN.setText(item.getOri());
            tvContentLO.setText(item.getTran());
            if (!TextUtils.isEmpty(item.getZh_pinyin())) {
                tv_content_pinyin.setVisibility(View.VISIBLE);
                tv_content_pinyin.setText(item.getZh_pinyin());
            } else {
                tv_content_pinyin.setVisibility(View.GONE);
            }

        } else {
            tvContentCN.setText(item.getTran());
            tvContentLO.setText(item.getOri());
            tv_content_pinyin.setVisibility(View.GONE);
        }

        // When isYuyan is false the icon's visibility is never touched here, so it keeps whatever
        // state the layout or a previous bind left it in.
        if (isYuyan) {
            if (TextUtils.isEmpty(lao_voice)) {
                iv_play_voice.setVisibility(View.GONE);
            } else {
                iv_play_voice.setVisibility(View.VISIBLE);
            }
        }

        llTarnslaPayMp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches fire the same callback; the isYuyan branch only adds an early
                // return for a null or empty lao_voice, matching the hidden icon.
                if (isYuyan) {
                    if (TextUtils.isEmpty(lao_voice)) {
                        return;
                    }
                    if (onTranslateItemCallBack != null) {
                        onTranslateItemCallBack.onPayMp3CallBack(item, iv_play_voice);
                    }
                } else {
                    if (onTranslateItemCallBack != null) {
                        onTranslateItemCallBack.onPayMp3CallBack(item, iv_play_voice);
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * The listener reads this field at tap time, so a callback set after rows are bound still
     * applies to them.
     */
    public void setOnTranslateItemCallBack(OnTranslateItemCallBack onTranslateItemCallBack) {
        this.onTranslateItemCallBack = onTranslateItemCallBack;
    }

    public interface OnTranslateItemCallBack {
        void onPayMp3CallBack(ChaxunBean.Sens item, ImageView palyVoice);
    }
}
