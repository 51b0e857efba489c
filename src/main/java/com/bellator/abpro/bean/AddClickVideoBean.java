package com.bellator.abpro.bean;

/**
 * Signed request of /Video/clickCount: one more play of the video with this id.
 */
public class AddClickVideoBean {
    private String token;
    private long timestamp;
    private String id;
    private String key;
    private String sign;

    public void setToken(String token) {
        this.token = token;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
