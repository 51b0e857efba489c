/*
 * Holds one chapter entry: an image resource, an id, titles in Chinese and Lao, and a flag that
 * picks which title to show. It implements Serializable so it can be written with Java
 * serialization.
 */
package com.bellator.abpro.ui.study.bean;

import java.io.Serializable;

public class DemoChapterBean implements Serializable {

    /**
     * A drawable resource id, which StudysMensAD passes directly to ImageView.setImageResource.
     */
    private int image;
    private String chapterId;
    private String title_zh;
    private String title_lao;
    /**
     * Defaults to true, which selects title_zh; false selects title_lao.
     */
    private boolean isLanguage = true;

    public boolean isLanguage() {
        return isLanguage;
    }

    public void setLanguage(boolean language) {
        isLanguage = language;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getTitle_zh() {
        return title_zh;
    }

    public void setTitle_zh(String title_zh) {
        this.title_zh = title_zh;
    }

    public String getTitle_lao() {
        return title_lao;
    }

    public void setTitle_lao(String title_lao) {
        this.title_lao = title_lao;
    }
}
