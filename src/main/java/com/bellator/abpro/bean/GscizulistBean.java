/*
 * A mutable record that pairs lao and zh strings with a voice string, a pinyin string and two
 * boolean flags. Unlike the GsHomeData types, it does not implement Serializable.
 */
package com.bellator.abpro.bean;

public class GscizulistBean{

    /**
     * Both flags default to false. The accessors isSelect/setSelect and isYuyan/setYuyan give
     * introspection the property names select and yuyan.
     */
    private boolean isSelect;
    private boolean isYuyan;
    private String lao;
    private String laoVoice;
    private String zh;
    private String zh_pinyin;

    public String getZh_pinyin() {
        return zh_pinyin;
    }

    public void setZh_pinyin(String zh_pinyin) {
        this.zh_pinyin = zh_pinyin;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isYuyan() {
        return isYuyan;
    }

    public void setYuyan(boolean yuyan) {
        isYuyan = yuyan;
    }

    public String getLao() {
        return lao;
    }

    public void setLao(String lao) {
        this.lao = lao;
    }

    public String getLaoVoice() {
        return laoVoice;
    }

    public void setLaoVoice(String laoVoice) {
        this.laoVoice = laoVoice;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }
}
