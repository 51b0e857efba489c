package com.bellator.abpro.bean;

/**
 * Signed request of /User/setUserRecord: collect or un-collect (recordtype 1) or note (recordtype 2) an item (contextid, contexttype).
 */
public class GetUserRecord extends RequestBaseBean {
    private String contextid;
    private int contexttype;
    private int recordtype;
    private String remark;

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
}
