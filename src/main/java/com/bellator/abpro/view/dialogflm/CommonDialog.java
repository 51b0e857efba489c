/*
 * BaseDialog calls intLayoutId and convertView when it inflates the view, so setLayoutId and
 * setConvertListener must be called before the dialog is shown. convertView only hands the holder
 * and the dialog on to that listener.
 */
package com.bellator.abpro.view.dialogflm;

/**
 * A BaseDialog whose layout and wiring are handed in by the caller.
 */
public class CommonDialog extends BaseDialog {

    private int layoutId;
    private ViewConvertListener convertListener;

    public static CommonDialog newInstance() {
        return new CommonDialog();
    }

    @Override
    protected int intLayoutId() {
        return layoutId;
    }

    @Override
    protected void convertView(DialogViewHolder holder, BaseDialog dialog) {
        convertListener.convertView(holder, dialog);
    }

    public CommonDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public CommonDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }
}
