/*
 * RecyclerView adapter for word-group tags. Each tag shows the Chinese or the Lao text, depending
 * on the bean's yuyan flag, and mirrors the bean's select flag as the view's selected state.
 */
package com.bellator.abpro.ui.study.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bellator.abpro.R;
import com.bellator.abpro.base.BaseViewHolder;
import com.bellator.abpro.base.CommonRecyclerAdapter;
import com.bellator.abpro.bean.GscizulistBean;

public class RlcizuAdapter extends CommonRecyclerAdapter<GscizulistBean> {
    public RlcizuAdapter(Context context) {
        super(context);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.rel_cizu_list_item;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        GscizulistBean iten = mList.get(position);
        TextView tvItem = (TextView) holder.get(R.id.tv_cizu_tag);


        // This adapter never sets yuyan; the value is whatever was last written to the bean
        // through setYuyan.
        if (iten.isYuyan()){
            tvItem.setText(iten.getZh());
        }else {
            tvItem.setText(iten.getLao());
        }

        // Set on every bind so that a recycled view does not keep another item's selected state.
        tvItem.setSelected(iten.isSelect());
    }
}
