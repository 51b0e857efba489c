package com.bellator.abpro.bean;

/**
 * Body of /User/setShare: the signed request with the channel shared to ("facebook" or "weixin").
 */
public class RequestShareBean extends RequestBaseBean {
    private String remark;

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
