package com.bellator.abpro.bean;

/**
 * Signed request of /Upload/getWords: the words of the group whose Chinese title is titleZh.
 */
public class GetCizuListBean {
    private String key;
    private long timestamp;
    private String token;
    private String titleZh;
    private String sign;

    public void setKey(String key) {
        this.key = key;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTitleZh(String titleZh) {
        this.titleZh = titleZh;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
