package com.bellator.abpro.bean;

/**
 * Signed request of /User/getJiFen: the points history, one page (1-based; 0 when unset reads the first).
 */
public class GetJifen {
    private String token;
    private long timestamp;
    private String key;
    private int pageIndex;
    private String sign;

    public void setToken(String token) {
        this.token = token;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
