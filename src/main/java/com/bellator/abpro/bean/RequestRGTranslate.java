package com.bellator.abpro.bean;

/**
 * Signed request of /WorkTran/needTran: asks for a manual translation of ori.
 */
public class RequestRGTranslate extends RequestBaseBean {
    private String ori;

    public void setOri(String ori) {
        this.ori = ori;
    }
}
