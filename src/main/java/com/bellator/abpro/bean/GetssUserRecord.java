package com.bellator.abpro.bean;

/**
 * Signed request of /User/getUserRecord: one page (1-based) of the user's records of a type (1 collections, 2 notes).
 */
public class GetssUserRecord {
    private String key;
    private String token;
    private long timestamp;
    private int pageIndex;
    private int recordtype;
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

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setRecordtype(int recordtype) {
        this.recordtype = recordtype;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
