package com.bellator.abpro.bean;

/**
 * Signed request of /WorkTran/getWorkTran: one page (1-based) of the user's translation requests.
 */
public class GetMyTranslate {
    private String key;
    private long timestamp;
    private String token;
    private int pageIndex;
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

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
