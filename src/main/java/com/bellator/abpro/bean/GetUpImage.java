package com.bellator.abpro.bean;

/**
 * Signed request of an image upload (/User/upHeadImg, /User/upFeedbackImg): the file's bytes as Base64 text.
 */
public class GetUpImage extends RequestBaseBean {
    private String imgBase64;

    public void setImgBase64(String imgBase64) {
        this.imgBase64 = imgBase64;
    }
}
