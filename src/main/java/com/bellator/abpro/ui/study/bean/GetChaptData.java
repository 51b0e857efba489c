package com.bellator.abpro.ui.study.bean;

import com.bellator.abpro.bean.RequestBaseBean;

/**
 * Signed request of /Upload/getSenByToken: one page (pageIndex, from 1) of a chapter's sentences.
 */
public class GetChaptData extends RequestBaseBean {
    private String chapterId;
    private int pageIndex;

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
