package com.bellator.abpro.ui.translate.bean;

/**
 * Signed request of /Tranlate/tran: the text to translate (Chinese or Lao).
 */
public class QueryBean {
    private String str;
    private String sign;
    private long timestamp;
    private String token;
    private String key;

    public void setStr(String str) {
        this.str = str;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
