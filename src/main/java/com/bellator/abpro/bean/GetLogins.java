package com.bellator.abpro.bean;

/**
 * Signed request of /User/login and /User/modifyPs: rsaUserinfo is the DES text (key tmpData) of
 * "account AbGrOuP password" or "phone AbGrOuP code AbGrOuP new password".
 */
public class GetLogins extends RequestBaseBean {
    private String rsaUserinfo;

    public void setRsaUserinfo(String rsaUserinfo) {
        this.rsaUserinfo = rsaUserinfo;
    }
}
