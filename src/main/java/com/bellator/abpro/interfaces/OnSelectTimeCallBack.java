package com.bellator.abpro.interfaces;

/**
 * Receives the date picked in GlobalTools.showSelectTime, as yyyy-MM-dd text.
 */
public interface OnSelectTimeCallBack {
    void onSelectTimeDate(String time);
}
