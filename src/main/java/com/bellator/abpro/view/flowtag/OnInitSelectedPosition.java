package com.bellator.abpro.view.flowtag;

/**
 * Implemented by a FlowTagLayout adapter that names the tags to show selected. The app's layout
 * draws no selection (mode 0), so it never asks.
 */
public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
