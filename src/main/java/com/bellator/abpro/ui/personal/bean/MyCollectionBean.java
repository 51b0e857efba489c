package com.bellator.abpro.ui.personal.bean;

/**
 * One collected sentence as returned by the server. The sample below shows the expected shape.
 */
public class MyCollectionBean {

    /**
     * cntext : {"isColl":true,"lao":"台","yuyan":true,"lao_mp3":"16397640038940.mp3","zh":"麻烦您"}
     * contextid : 1b8964df30d84a1aa8007ec8978b8fc5
     * date_str : 2019-05-09 09:54:18
     * remark : string
     */

    private String avatarUrl;
    /**
     * Must be present for every entry, because the collection adapter reads it without a null
     * check.
     */
    private CntextBean cntext;
    private String contextid;
    private String date_str;
    private String nickName;
    private String openid;
    private String remark;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public CntextBean getCntext() {
        return cntext;
    }

    public void setCntext(CntextBean cntext) {
        this.cntext = cntext;
    }

    public String getContextid() {
        return contextid;
    }

    public void setContextid(String contextid) {
        this.contextid = contextid;
    }

    public String getDate_str() {
        return date_str;
    }

    public void setDate_str(String date_str) {
        this.date_str = date_str;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * isShowLaos is not in the sample payload. Unless set, isShowLaos stays
     * false, which hides the Lao row, and isColl stays true, which shows the entry as collected.
     */
    public static class CntextBean {


        /**
         * isColl : true
         * lao : 台
         * yuyan : true
         * lao_mp3 : 16397640038940.mp3
         * zh : 麻烦您
         */

        /**
         * 展示当前语言的
         */
        private boolean isShowLaos;
        /**
         * 是否已收藏
         */
        private boolean isColl = true;
        private String lao;
        /**
         * True puts zh in the upper text and lao below it. False swaps them.
         */
        private boolean yuyan;
        /**
         * A file name like the one in the sample, handed to the play callback as its url.
         */
        private String lao_mp3;
        /**
         * The adapter calls trim() on zh and lao, so neither may be null.
         */
        private String zh;

        public boolean isShowLaos() {
            return isShowLaos;
        }

        public void setShowLaos(boolean showLaos) {
            isShowLaos = showLaos;
        }

        public boolean isColl() {
            return isColl;
        }

        public void setColl(boolean coll) {
            isColl = coll;
        }

        public boolean isYuyan() {
            return yuyan;
        }

        public void setYuyan(boolean yuyan) {
            this.yuyan = yuyan;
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

        public String getZh() {
            return zh;
        }

        public void setZh(String zh) {
            this.zh = zh;
        }
    }
}
