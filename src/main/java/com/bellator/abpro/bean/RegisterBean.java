package com.bellator.abpro.bean;

/**
 * Signed request of /User/registerByToken: mobileNo without prefix, ps in plain text, infoCode = SMS code.
 */
public class RegisterBean {
    private String nickName;
    private String ps;
    private String infoCode;
    private String mobileNo;
    private String key;
    private long timestamp;
    private String token;
    private String sign;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }

    public void setInfoCode(String infoCode) {
        this.infoCode = infoCode;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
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
