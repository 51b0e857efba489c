/*
 * Holds one selectable tag of the translation result's word list: its id and name plus two display
 * flags, all set once in the constructor, since the class has no setters.
 */
package com.bellator.abpro.bean;

/**
 * One tag of the translation result's word list.
 */
public class SeekBean {
    private String id;
    private String name;
    private boolean isSelect;
    private boolean isShowImage;

    public SeekBean(String id, String name, boolean isSelect, boolean isShowImage) {
        this.id = id;
        this.name = name;
        this.isSelect = isSelect;
        this.isShowImage = isShowImage;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isShowImage() {
        return isShowImage;
    }
}
