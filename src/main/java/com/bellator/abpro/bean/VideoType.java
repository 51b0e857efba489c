/*
 * A mutable record of one click count, one flag and string fields, most of which come in _lao and
 * _zh pairs: level, remark, teacher, title and vtype. Nothing here derives one field from another
 * or checks the pairs against each other.
 */
package com.bellator.abpro.bean;

public class VideoType {
    /**
     * An int that defaults to 0, so a new instance reads as zero clicks until it is set.
     */
    private int clickCount;
    /**
     * Kept as a String and never parsed, so ordering or comparing dates is left to the caller.
     */
    private String date_str;
    private String img;
    /**
     * img and img_s are two separate strings, with nothing tying one to the other.
     */
    private String img_s;
    private String level_lao;
    private String level_zh;
    private String remark_lao;
    private String remark_zh;
    private String teacher_lao;
    private String teacher_zh;
    private String title_lao;
    private String title_zh;
    /**
     * The identifier is a String, not a number.
     */
    private String videoDirId;
    private String vtype_lao;
    private String vtype_zh;

    /**
     * The only flag here, and it has no _lao/_zh pair. It defaults to false, and introspection
     * names it yuyan because of the isYuyan/setYuyan accessors.
     */
    private boolean isYuyan;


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

    public String getLevel_lao() {
        return level_lao;
    }

    public void setLevel_lao(String level_lao) {
        this.level_lao = level_lao;
    }

    public String getLevel_zh() {
        return level_zh;
    }

    public void setLevel_zh(String level_zh) {
        this.level_zh = level_zh;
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

    public String getTeacher_lao() {
        return teacher_lao;
    }

    public void setTeacher_lao(String teacher_lao) {
        this.teacher_lao = teacher_lao;
    }

    public String getTeacher_zh() {
        return teacher_zh;
    }

    public void setTeacher_zh(String teacher_zh) {
        this.teacher_zh = teacher_zh;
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

    public String getVideoDirId() {
        return videoDirId;
    }

    public void setVideoDirId(String videoDirId) {
        this.videoDirId = videoDirId;
    }

    public String getVtype_lao() {
        return vtype_lao;
    }

    public void setVtype_lao(String vtype_lao) {
        this.vtype_lao = vtype_lao;
    }

    public String getVtype_zh() {
        return vtype_zh;
    }

    public void setVtype_zh(String vtype_zh) {
        this.vtype_zh = vtype_zh;
    }
}
