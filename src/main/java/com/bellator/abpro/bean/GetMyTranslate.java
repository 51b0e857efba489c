package com.bellator.abpro.bean;

/**
 * Signed request of /WorkTran/getWorkTran: one page (1-based) of the user's translation requests.
 */
public class GetMyTranslate extends RequestBaseBean {
    private int pageIndex;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
