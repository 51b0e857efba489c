package com.bellator.abpro.bean;

/**
 * Signed request of /Video/setVideoComm: a new comment (remark) on one video (contentid).
 */
public class GetCommentBean {
    private String key;
    private String token;
    private long timestamp;
    private String remark;
    private String contentid;
    private String sign;

    public void setKey(String key) {
        this.key = key;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
