package com.bellator.abpro.bean;

/**
 * Signed request of /WorkTran/needTran: asks for a manual translation of ori.
 */
public class RequestRGTranslate {
    private String key;
    private String token;
    private long timestamp;
    private String ori;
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

    public void setOri(String ori) {
        this.ori = ori;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
