package com.bellator.abpro.bean;

/**
 * Signed request of /User/getJiFenType: the kinds of points and what each is worth.
 */
public class GetJifenType {
    private String key;
    private String token;
    private long timestamp;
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

    public void setSign(String sign) {
        this.sign = sign;
    }
}
