package com.bellator.abpro.ui.study.bean;

/**
 * Signed request of /Upload/getSenByToken: one page (pageIndex, from 1) of a chapter's sentences.
 */
public class GetChaptData {
    private String key;
    private String token;
    private String chapterId;
    private int pageIndex;
    private long timestamp;
    private String sign;

    public void setKey(String key) {
        this.key = key;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
