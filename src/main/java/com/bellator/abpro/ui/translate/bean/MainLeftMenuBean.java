package com.bellator.abpro.ui.translate.bean;

/**
 * One row of the left menu: its label and its icon's drawable id.
 */
public class MainLeftMenuBean {
    private final String text;
    private final int icon;

    public MainLeftMenuBean(String text, int icon) {
        this.text = text;
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public int getIcon() {
        return icon;
    }
}
