/*
 * Binds GscizulistBean word-group items to cells that each take half the screen width. A cell
 * shows the Lao text on top and the Chinese text below, adding pinyin in brackets when pinyin is
 * present. The adapter's isCu flag is pushed into each bean during binding.
 */
package com.bellator.abpro.ui.study.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellator.abpro.R;
import com.bellator.abpro.base.BaseUiAdapter;
import com.bellator.abpro.base.ViewHolder;
import com.bellator.abpro.bean.GscizulistBean;
import com.bellator.abpro.tools.GlobalTools;

public class CizuitemAD extends BaseUiAdapter<GscizulistBean> {

    private boolean isCu;

    public CizuitemAD(Context mContext, boolean isCu) {
        super(mContext);
        this.isCu = isCu;
    }





    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(mContext, R.layout.ad_cizhu_items, null);
        }

        GlobalTools tools = GlobalTools.getInstance();

        // Integer half of the screen width; for example, a 1080-pixel-wide screen gives 540-pixel
        // cells, so rows lay out as two columns.
        int phoneWidth = tools.getPhoneWidth(mContext) / 2;

        LinearLayout llCizuItemView = ViewHolder.get(view, R.id.llCizuItemView);
        ViewGroup.LayoutParams layoutParams = llCizuItemView.getLayoutParams();
        // The width is reassigned on every bind because recycled views are reused here, and a
        // fresh inflate has no parent to size it.
        layoutParams.width = phoneWidth;
        llCizuItemView.setLayoutParams(layoutParams);

        TextView tvCn = ViewHolder.get(view, R.id.tvCizuItemCn);
        TextView tvLaos = ViewHolder.get(view, R.id.tvCizuItemLaos);

        GscizulistBean item = getItem(i);
        item.setYuyan(isCu);
        // trim() removes surrounding whitespace from the Lao text; a null Lao value would throw
        // here.
        tvCn.setText(item.getLao().trim());
        tvLaos.setText(item.getZh() + "(" + item.getZh_pinyin() + ")");

        String zh_pinyin = item.getZh_pinyin();
        // Decides the final Chinese line: with an empty or null pinyin only the Chinese text is
        // shown; otherwise it reads "zh(pinyin)". For example, zh "A" with pinyin "a" shows
        // "A(a)". This overrides the text set just above.
        if (TextUtils.isEmpty(zh_pinyin)){
            tvLaos.setText(item.getZh());
        }else {
            tvLaos.setText(item.getZh() + "(" + item.getZh_pinyin() + ")");

        }


        return view;
    }
}
