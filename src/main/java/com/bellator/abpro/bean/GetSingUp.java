package com.bellator.abpro.bean;

/**
 * Signed request of /User/studentApply (course enrolment): tel as typed (no dialling prefix),
 * infoCode = the SMS code sent to it.
 */
public class GetSingUp {
    private String key;
    private long timestamp;
    private String token;
    private String infoCode;
    private String name;
    private String tel;
    private String age;
    private String gender;
    private String remark;
    private String wantlang;
    private String level;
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

    public void setInfoCode(String infoCode) {
        this.infoCode = infoCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setWantlang(String wantlang) {
        this.wantlang = wantlang;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
