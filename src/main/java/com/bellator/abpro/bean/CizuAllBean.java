package com.bellator.abpro.bean;

/**
 * One word group of /Upload/getWordIndex: its Chinese and Lao title. The group's zh is the titleZh
 * of /Upload/getWords.
 */
public class CizuAllBean {
    private String zh;
    private String lao;
    private boolean isYuyan;

    public String getZh() {
        return zh;
    }

    public String getLao() {
        return lao;
    }

    public void setYuyan(boolean yuyan) {
        isYuyan = yuyan;
    }
}
