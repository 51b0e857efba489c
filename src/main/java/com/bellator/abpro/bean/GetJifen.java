package com.bellator.abpro.bean;

/**
 * Signed request of /User/getJiFen: the points history, one page (1-based; 0 when unset reads the first).
 */
public class GetJifen extends RequestBaseBean {
    private int pageIndex;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
