package com.bellator.abpro.bean;

/**
 * Signed request of /User/registerByToken: mobileNo without prefix, ps in plain text, infoCode = SMS code.
 */
public class RegisterBean extends RequestBaseBean {
    private String nickName;
    private String ps;
    private String infoCode;
    private String mobileNo;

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
}
