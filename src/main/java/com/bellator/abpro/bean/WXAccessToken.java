package com.bellator.abpro.bean;

/**
 * WeChat's sns/oauth2/access_token reply (the fields the login reads); a refusal carries errcode
 * and no access_token.
 */
public class WXAccessToken {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
