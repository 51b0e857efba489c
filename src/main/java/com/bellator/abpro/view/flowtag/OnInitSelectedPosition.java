package com.bellator.abpro.view.flowtag;

/**
 * Implemented by a FlowTagLayout adapter that wants some tags selected when they are laid out.
 */
public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
