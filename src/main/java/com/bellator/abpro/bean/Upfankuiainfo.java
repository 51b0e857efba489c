package com.bellator.abpro.bean;

/**
 * Request of /User/setUserFeedback (sent unsigned, with no key): the text and the ";"-joined picture
 * references from /User/upFeedbackImg ("" when there are none).
 */
public class Upfankuiainfo {
    private String token;
    private long timestamp;
    private String remark;
    private String imgs;

    public void setToken(String token) {
        this.token = token;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }
}
