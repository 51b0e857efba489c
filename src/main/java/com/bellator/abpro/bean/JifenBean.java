/*
 * A mutable record of an openid, a date string and two int values, with no checks on any of them.
 */
package com.bellator.abpro.bean;

public class JifenBean {

    private String openid;
    /**
     * The date is kept as a String and never parsed, so its format is whatever the caller
     * supplies.
     */
    private String date;
    /**
     * Both ints default to 0 when unset.
     */
    private int jiFen;
    private int jfType;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getJfType() {
        return jfType;
    }

    public void setJfType(int jfType) {
        this.jfType = jfType;
    }

    public int getJiFen() {
        return jiFen;
    }

    public void setJiFen(int jiFen) {
        this.jiFen = jiFen;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
