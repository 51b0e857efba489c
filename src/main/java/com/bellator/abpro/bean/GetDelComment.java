package com.bellator.abpro.bean;

/**
 * Signed request of /Video/delVideoComm: the comment to delete (id = VideoCommentItem.dataId).
 */
public class GetDelComment {
    private String key;
    private String token;
    private long timestamp;
    private String id;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
