package com.bellator.abpro.ui.translate.bean;

/**
 * One phrase pair with its saved flag and a voice path. voice_path is not in the sample below.
 */
public class TranslateBean {


    /**
     * content_cn : 你好
     * content_lo : ສະບາຍດີ
     * isCollection : true
     */

    private String content_cn;
    private String content_lo;
    private boolean isCollection;
    private String voice_path;


    public String getContent_cn() {
        return content_cn;
    }

    public void setContent_cn(String content_cn) {
        this.content_cn = content_cn;
    }

    public String getContent_lo() {
        return content_lo;
    }

    public void setContent_lo(String content_lo) {
        this.content_lo = content_lo;
    }

    /**
     * The getter is named getIsCollection, not isCollection. Callers must use this name.
     */
    public boolean getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(boolean isCollection) {
        this.isCollection = isCollection;
    }

    public String getVoice_path() {
        return voice_path;
    }

    public void setVoice_path(String voice_path) {
        this.voice_path = voice_path;
    }
}
