package com.bellator.abpro.view.dialogflm;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds views of a dialog's layout by id, remembering each one after the first lookup.
 */
public class DialogViewHolder {

    private final View mConvertView;
    private final SparseArray<View> mViews = new SparseArray<>();

    public DialogViewHolder(View convertView) {
        mConvertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }
}
