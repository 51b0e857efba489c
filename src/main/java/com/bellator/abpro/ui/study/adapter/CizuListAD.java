/*
 * Binds CizuAllBean items to two-text rows. Each row shows the bean's Chinese text and Lao text.
 * The adapter's isCu flag is written into every bean as it is displayed.
 */
package com.bellator.abpro.ui.study.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellator.abpro.R;
import com.bellator.abpro.base.BaseUiAdapter;
import com.bellator.abpro.base.ViewHolder;
import com.bellator.abpro.bean.CizuAllBean;

public class CizuListAD extends BaseUiAdapter<CizuAllBean> {

    private boolean isCu;

    /**
     * isCu is fixed at construction; every bean bound by this adapter receives the same value.
     */
    public CizuListAD(Context mContext, boolean isCu) {
        super(mContext);
        this.isCu = isCu;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row view is reused as is; only a missing view is inflated.
        if (view == null) {
            view = View.inflate(mContext, R.layout.ad_list_yindiao_cn,null);
        }

        TextView tvCnYindiaoStypeCn = ViewHolder.get(view, R.id.tvCnYindiaoStypeCn);
        TextView tvCnYindiaoStypeLao = ViewHolder.get(view, R.id.tvCnYindiaoStypeLao);


        CizuAllBean item = getItem(i);
        // setYuyan is called before the getters below, so the bean holds the adapter's flag by the
        // time its text is read.
        item.setYuyan(isCu);
        tvCnYindiaoStypeCn.setText(item.getZh());
        tvCnYindiaoStypeLao.setText(item.getLao());



        return view;
    }
}
