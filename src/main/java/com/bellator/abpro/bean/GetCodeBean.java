package com.bellator.abpro.bean;

/**
 * Signed request of /User/verificationMobileNo: code = dialling prefix, mobile = prefix + phone.
 */
public class GetCodeBean extends RequestBaseBean {
    private String code;
    private String mobile;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
