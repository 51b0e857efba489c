package com.bellator.abpro.bean;

/**
 * Signed request of /User/getUserRecord: one page (1-based) of the user's records of a type (1 collections, 2 notes).
 */
public class GetssUserRecord extends RequestBaseBean {
    private int pageIndex;
    private int recordtype;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setRecordtype(int recordtype) {
        this.recordtype = recordtype;
    }
}
