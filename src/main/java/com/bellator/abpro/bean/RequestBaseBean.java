package com.bellator.abpro.bean;

/**
 * The common fields of a signed request: key, timestamp, token and sign. Sent alone where a request
 * needs nothing more; the other signed requests extend it with their own fields.
 */
public class RequestBaseBean {
    private String key;
    private long timestamp;
    private String token;
    private String sign;

    public String getKey() {
        return key;
    }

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
