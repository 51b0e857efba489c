package com.bellator.abpro.bean;

/**
 * Signed request of /Upload/getWords: the words of the group whose Chinese title is titleZh.
 */
public class GetCizuListBean extends RequestBaseBean {
    private String titleZh;

    public void setTitleZh(String titleZh) {
        this.titleZh = titleZh;
    }
}
