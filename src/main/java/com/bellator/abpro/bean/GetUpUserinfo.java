package com.bellator.abpro.bean;

/**
 * Signed request of /User/modify: the profile as edited (gender 0 unknown, 1 female, 2 male).
 */
public class GetUpUserinfo {
    private String address;
    private String birthday;
    private int gender;
    private String nickName;
    private long timestamp;
    private String token;
    private String key;
    private String avatarUrl;
    private String sign;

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

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
