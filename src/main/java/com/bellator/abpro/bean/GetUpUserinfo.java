/*
 * Collects the edited profile through setters only. gender is the one int field; the others are
 * strings.
 */
package com.bellator.abpro.bean;

/**
 * Signed request of /User/modify: the profile as edited (gender 0 unknown, 1 female, 2 male).
 */
public class GetUpUserinfo extends RequestBaseBean {
    private String address;
    private String birthday;
    /**
     * When setGender is never called it stays 0, the unknown code.
     */
    private int gender;
    private String nickName;
    /**
     * avatarUrl is text, not image bytes.
     */
    private String avatarUrl;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
