package com.bellator.abpro.bean;

/**
 * EventBus event of a chart page's arrows: type 0 = the left arrow, 1 = the right arrow.
 */
public class EvViewpager {
    private int type;
    private int thisItem;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setThisItem(int thisItem) {
        this.thisItem = thisItem;
    }
}
