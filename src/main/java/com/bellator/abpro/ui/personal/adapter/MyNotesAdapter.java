/*
 * Binds each MyNotesBean of the list to a row inflated from ad_my_notes_item, putting its remark
 * in one text view and its date_str in the other.
 */
package com.bellator.abpro.ui.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellator.abpro.R;
import com.bellator.abpro.base.BaseUiAdapter;
import com.bellator.abpro.base.ViewHolder;
import com.bellator.abpro.ui.personal.bean.MyNotesBean;

/**
 * The user's notes: the note text and its date.
 */
public class MyNotesAdapter extends BaseUiAdapter<MyNotesBean> {

    public MyNotesAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is and only a missing row is inflated, so both text views
        // are overwritten on every bind and no earlier note's text stays behind.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.ad_my_notes_item, null);
        }
        TextView tvADNoteText = ViewHolder.get(convertView, R.id.tvADNoteText);
        TextView tvADNoteTime = ViewHolder.get(convertView, R.id.tvADNoteTime);
        MyNotesBean item = getItem(position);
        tvADNoteText.setText(item.getRemark());
        tvADNoteTime.setText(item.getDate_str());
        return convertView;
    }
}
