package com.bellator.abpro.bean;

/**
 * Request body that carries only the common fields: key, timestamp, token and sign.
 */
public class RequestBaseBean {
    private String key;
    private long timestamp;
    private String token;
    private String sign;

    public void setKey(String key) {
        this.key = key;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
