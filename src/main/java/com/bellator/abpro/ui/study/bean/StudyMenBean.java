/*
 * Pairs a menu name with an image value; both are given to the constructor and can be changed
 * later through setters.
 */
package com.bellator.abpro.ui.study.bean;

public class StudyMenBean {

    public StudyMenBean(String menName, int menImage) {
        this.menName = menName;
        this.menImage = menImage;
    }

    private String menName;
    private int menImage;

    public String getMenName() {
        return menName;
    }

    public void setMenName(String menName) {
        this.menName = menName;
    }

    public int getMenImage() {
        return menImage;
    }

    public void setMenImage(int menImage) {
        this.menImage = menImage;
    }
}
