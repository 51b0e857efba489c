package com.bellator.abpro.bean;

/**
 * Signed request of /Video/getVideoComm: the comments of one video (contentid = VideoBean.videoContentId).
 */
public class GetCommentList {
    private String key;
    private String token;
    private long timestamp;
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

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
