package com.bellator.abpro.bean;

/**
 * Signed request of /User/login and /User/modifyPs: rsaUserinfo is the DES text (key tmpData) of
 * "account AbGrOuP password" or "phone AbGrOuP code AbGrOuP new password".
 */
public class GetLogins {
    private String key;
    private long timestamp;
    private String token;
    private String rsaUserinfo;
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

    public void setRsaUserinfo(String rsaUserinfo) {
        this.rsaUserinfo = rsaUserinfo;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
