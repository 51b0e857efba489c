/*
 * Wraps a DemoSen as one row of a study list, together with display flags, an mp3 address and a
 * pay value. The constructor sets the language flag and the sentence, and the other fields are
 * filled in later through setters.
 */
package com.bellator.abpro.ui.study.bean;

public class StudyListBean {

    /**
     * The true default is always replaced by the argument of the only constructor.
     */
    private boolean isLanguage = true;
    /**
     * Stays false until setShowLaos is called.
     */
    private boolean isShowLaos;
    private String mp3Url;
    private String payNum;
    private DemoSen mDemoSen;

    public StudyListBean(boolean isLanguage, DemoSen mDemoSen) {
        this.isLanguage = isLanguage;
        this.mDemoSen = mDemoSen;
    }

    public DemoSen getmDemoSen() {
        return mDemoSen;
    }

    public void setmDemoSen(DemoSen mDemoSen) {
        this.mDemoSen = mDemoSen;
    }

    public boolean isLanguage() {
        return isLanguage;
    }

    public void setLanguage(boolean language) {
        isLanguage = language;
    }

    public String getMp3Url() {
        return mp3Url;
    }

    public void setMp3Url(String mp3Url) {
        this.mp3Url = mp3Url;
    }

    public String getPayNum() {
        return payNum;
    }

    public void setPayNum(String payNum) {
        this.payNum = payNum;
    }

    public boolean isShowLaos() {
        return isShowLaos;
    }

    public void setShowLaos(boolean showLaos) {
        isShowLaos = showLaos;
    }
}
