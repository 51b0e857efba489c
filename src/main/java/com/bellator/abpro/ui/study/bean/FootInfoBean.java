package com.bellator.abpro.ui.study.bean;

/**
 * Reply of the article address: {"status":1,"data":{"content":"<HTML with img tags>"}}; another
 * status means no article.
 */
public class FootInfoBean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
