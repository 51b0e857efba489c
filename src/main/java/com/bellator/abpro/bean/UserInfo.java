package com.bellator.abpro.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The stored user: the pre-login values (readyToken, tmpData) and, after a login, the token and
 * the profile. It is kept with GlobalTools.saveObject, so it stays Serializable.
 */
public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String readyToken;
    private String tmpData;
    private String token;
    private String openid;
    private String nickName;
    private String avatarUrl;
    private int gender;
    private String address;
    private String birthday;

    public String getReadyToken() {
        return readyToken;
    }

    public void setReadyToken(String readyToken) {
        this.readyToken = readyToken;
    }

    public String getTmpData() {
        return tmpData;
    }

    public void setTmpData(String tmpData) {
        this.tmpData = tmpData;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The token of a logged-in user, or the pre-login readyToken while nobody is logged in.
     */
    public String getCurrentToken() {
        return TextUtils.isEmpty(token) ? readyToken : token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
