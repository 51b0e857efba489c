package com.bellator.abpro.bean;

/**
 * EventBus event: the auth code WeChat handed to WXEntryActivity after a login request.
 */
public class WXLoginCode {
    private String respCode;

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }
}
