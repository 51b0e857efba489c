/*
 * Holds one sentence: its Chinese text, Lao text and pinyin, the Chinese and Lao mp3 values, an
 * id, a stored flag, and who entered it and when. It only carries data, with a getter and a setter
 * for each field.
 */
package com.bellator.abpro.ui.study.bean;

public class DemoSen {
    private String zh;
    private String lao;
    private String senId;
    private String lao_mp3;
    private String zh_mp3;
    private String zh_pinyin;
    /**
     * Stays false until setHadStore changes it.
     */
    private boolean hadStore;
    private String inputUser;
    /**
     * Kept as a plain String, and nothing here parses or formats it.
     */
    private String date;

    public String getZh_pinyin() {
        return zh_pinyin;
    }

    public void setZh_pinyin(String zh_pinyin) {
        this.zh_pinyin = zh_pinyin;
    }

    public boolean isHadStore() {
        return hadStore;
    }

    public void setHadStore(boolean hadStore) {
        this.hadStore = hadStore;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getInputUser() {
        return inputUser;
    }

    public void setInputUser(String inputUser) {
        this.inputUser = inputUser;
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
}
