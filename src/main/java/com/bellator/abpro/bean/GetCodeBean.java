package com.bellator.abpro.bean;

/**
 * Signed request of /User/verificationMobileNo: code = dialling prefix, mobile = prefix + phone.
 */
public class GetCodeBean {
    private String code;
    private String mobile;
    private String key;
    private long timestamp;
    private String token;
    private String sign;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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
