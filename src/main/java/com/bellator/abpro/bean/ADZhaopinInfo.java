package com.bellator.abpro.bean;

/**
 * One contact row: an icon (a drawable id, 0 for none), the text shown and the label of its button.
 */
public class ADZhaopinInfo {
    private final int imageview;
    private final String content;
    private final String btn;

    public ADZhaopinInfo(int imageview, String content, String btn) {
        this.imageview = imageview;
        this.content = content;
        this.btn = btn;
    }

    public int getImageview() {
        return imageview;
    }

    public String getContent() {
        return content;
    }

    public String getBtn() {
        return btn;
    }
}
