/*
 * Serializable record of one video entry: an order number, a click count, a date kept as text, two
 * image strings, paired _lao and _zh titles and remarks, and the v and videoContentId strings.
 * Every field is private and has a plain getter and setter. Nothing is validated or derived, so
 * the object carries only what a caller or deserializer put in.
 */
package com.bellator.abpro.ui.school.bean;

import java.io.Serializable;

public class VideoBean implements Serializable {
    private int order;
    /**
     * Bean naming turns this boolean into a property called yuyan, so its accessors are isYuyan()
     * and setYuyan() rather than a getter named after the field.
     */
    private boolean isYuyan;
    private int clickCount;
    /**
     * The date stays a raw string; no parsing or format check happens here.
     */
    private String date_str;
    private String img;
    private String img_s;

    public boolean isYuyan() {
        return isYuyan;
    }

    public void setYuyan(boolean yuyan) {
        isYuyan = yuyan;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public String getDate_str() {
        return date_str;
    }

    public void setDate_str(String date_str) {
        this.date_str = date_str;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg_s() {
        return img_s;
    }

    public void setImg_s(String img_s) {
        this.img_s = img_s;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getRemark_lao() {
        return remark_lao;
    }

    public void setRemark_lao(String remark_lao) {
        this.remark_lao = remark_lao;
    }

    public String getRemark_zh() {
        return remark_zh;
    }

    public void setRemark_zh(String remark_zh) {
        this.remark_zh = remark_zh;
    }

    public String getTitle_lao() {
        return title_lao;
    }

    public void setTitle_lao(String title_lao) {
        this.title_lao = title_lao;
    }

    public String getTitle_zh() {
        return title_zh;
    }

    public void setTitle_zh(String title_zh) {
        this.title_zh = title_zh;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getVideoContentId() {
        return videoContentId;
    }

    public void setVideoContentId(String videoContentId) {
        this.videoContentId = videoContentId;
    }

    /**
     * The _lao and _zh variants of title and remark are stored side by side as independent
     * strings, and nothing in this class picks one over the other.
     */
    private String remark_lao;
    private String remark_zh;
    private String title_lao;
    private String title_zh;

    private String v;
    private String videoContentId;
}
