package com.bellator.abpro.bean;

/**
 * Signed request of /User/setUserRecord: collect or un-collect (recordtype 1) or note (recordtype 2) an item (contextid, contexttype).
 */
public class GetUserRecord {
    private String key;
    private String token;
    private long timestamp;
    private String contextid;
    private int contexttype;
    private int recordtype;
    private String remark;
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

    public void setContextid(String contextid) {
        this.contextid = contextid;
    }

    public void setContexttype(int contexttype) {
        this.contexttype = contexttype;
    }

    public void setRecordtype(int recordtype) {
        this.recordtype = recordtype;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
