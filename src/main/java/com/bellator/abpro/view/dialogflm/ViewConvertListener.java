package com.bellator.abpro.view.dialogflm;

/**
 * Wires up the views of a CommonDialog once its layout has been inflated.
 */
public interface ViewConvertListener {
    void convertView(DialogViewHolder holder, BaseDialog dialog);
}
