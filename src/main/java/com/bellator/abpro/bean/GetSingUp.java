/*
 * Gathers the enrolment form as eight write-only string fields, filled one setter at a time; the
 * bean has no getters. The signing fields come from RequestBaseBean.
 */
package com.bellator.abpro.bean;

/**
 * Signed request of /User/studentApply (course enrolment): tel as typed (no dialling prefix),
 * infoCode = the SMS code sent to it.
 */
public class GetSingUp extends RequestBaseBean {
    private String infoCode;
    private String name;
    private String tel;
    private String age;
    private String gender;
    private String remark;
    private String wantlang;
    private String level;

    public void setInfoCode(String infoCode) {
        this.infoCode = infoCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * age is a String, so nothing here requires it to be numeric.
     */
    public void setAge(String age) {
        this.age = age;
    }

    /**
     * gender is text here, unlike the int code that GetUpUserinfo uses.
     */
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
}
