package com.bellator.abpro.bean;

/**
 * Signed request of /User/thirdLogin: the WeChat or Facebook user (uid = openid or Facebook id).
 */
public class RequestSanLogin {
    private String brithday;
    private String headImg;
    private String niname;
    private String uid;
    private String key;
    private long timestamp;
    private String token;
    private String sign;

    public void setBrithday(String brithday) {
        this.brithday = brithday;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNiname(String niname) {
        this.niname = niname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
