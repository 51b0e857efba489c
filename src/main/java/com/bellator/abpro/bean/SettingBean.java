/*
 * A record whose only constructor takes both values, so no instance exists without an item name
 * and an int having been passed in.
 */
package com.bellator.abpro.bean;

public class SettingBean {
    private String itemName;
    private int imageview;

    /**
     * Stores both arguments unchanged, including a null item.
     */
    public SettingBean(String item, int imageview) {
        this.itemName = item;
        this.imageview = imageview;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getImageview() {
        return imageview;
    }

    public void setImageview(int imageview) {
        this.imageview = imageview;
    }
}
