package com.bellator.abpro.bean;

/**
 * Signed request of /User/thirdLogin: the WeChat or Facebook user (uid = openid or Facebook id).
 */
public class RequestSanLogin extends RequestBaseBean {
    private String brithday;
    private String headImg;
    private String niname;
    private String uid;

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
}
