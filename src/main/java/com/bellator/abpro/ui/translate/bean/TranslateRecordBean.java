package com.bellator.abpro.ui.translate.bean;

/**
 * Holds one translation record: the user's input, a date string, a sentence id, Lao and Chinese
 * texts with their mp3 values, and two selection flags. Accessors store and return values as
 * given, with no checks, and every field stays null or false until set.
 */
public class TranslateRecordBean {

    /**
     * inputUser : 你好吗?
     * lao : 有看见
     * isChineseSelect : true
     * isLaosSelect : false
     */

    private String inputUser;
    /**
     * Kept as a plain string; nothing here parses or checks its format.
     */
    private String date;
    private String senId;
    private String lao;
    private String zh;
    private String lao_mp3;
    private String zh_mp3;
    /**
     * The two flags are set independently; nothing in this class keeps them exclusive, so both can
     * be true or both false at once.
     */
    private boolean isChineseSelect;
    private boolean isLaosSelect;

    public String getInputUser() {
        return inputUser;
    }

    public void setInputUser(String inputUser) {
        this.inputUser = inputUser;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLao() {
        return lao;
    }

    public void setLao(String lao) {
        this.lao = lao;
    }

    public String getLao_mp3() {
        return lao_mp3;
    }

    public void setLao_mp3(String lao_mp3) {
        this.lao_mp3 = lao_mp3;
    }

    public String getSenId() {
        return senId;
    }

    public void setSenId(String senId) {
        this.senId = senId;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    public String getZh_mp3() {
        return zh_mp3;
    }

    public void setZh_mp3(String zh_mp3) {
        this.zh_mp3 = zh_mp3;
    }

    public boolean isChineseSelect() {
        return isChineseSelect;
    }

    public void setChineseSelect(boolean chineseSelect) {
        isChineseSelect = chineseSelect;
    }

    public boolean isLaosSelect() {
        return isLaosSelect;
    }

    public void setLaosSelect(boolean laosSelect) {
        isLaosSelect = laosSelect;
    }
}
