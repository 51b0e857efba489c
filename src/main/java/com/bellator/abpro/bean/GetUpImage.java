package com.bellator.abpro.bean;

/**
 * Signed request of an image upload (/User/upHeadImg, /User/upFeedbackImg): the file's bytes as Base64 text.
 */
public class GetUpImage {
    private String imgBase64;
    private String key;
    private long timestamp;
    private String token;
    private String sign;

    public void setImgBase64(String imgBase64) {
        this.imgBase64 = imgBase64;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
