package com.bellator.abpro.bean;

/**
 * Body of /User/setShare: the signed request with the channel shared to ("facebook" or "weixin").
 */
public class RequestShareBean {
    private String key;
    private long timestamp;
    private String token;
    private String remark;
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

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
