/*
 * Holds one translation request record as it comes from the server, with plain getters and setters
 * and no logic of its own. MyTranslateRecordAdapter reads only tran, ori and applyDate, and treats
 * a null or empty tran as still waiting for a translation. The dates are kept as the strings shown
 * in the sample, so nothing here parses or compares them.
 */
package com.bellator.abpro.ui.personal.bean;

public class MyTranslateRecordBean {

    /**
     * applyDate : 2019-05-12 12:12:12
     * fromLang : 3001
     * hadPay : true
     * needJf : 0
     * needPay : 0.1
     * ori : 翻译的原句
     * skDate : 2019-05-12 12:12:29
     * toLang : 3002
     * tran : 译文
     * tranDate : 2019-05-12 12:13:32
     */

    private String applyDate;
    /**
     * fromLang and toLang are numeric codes, read and stored without checking here.
     */
    private int fromLang;
    /**
     * Unless set, hadPay stays false.
     */
    private boolean hadPay;
    /**
     * needJf is an int amount, while needPay is a decimal, as in the sample value 0.1.
     */
    private int needJf;
    private double needPay;
    private String openid;
    private String ori;
    private String skDate;
    private int toLang;
    /**
     * Null until set; the adapter's isEmpty check covers both null and "".
     */
    private String tran;
    /**
     * tranDate is kept apart from applyDate and skDate, and none of the three is checked against
     * the others.
     */
    private String tranDate;

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public int getFromLang() {
        return fromLang;
    }

    public void setFromLang(int fromLang) {
        this.fromLang = fromLang;
    }

    public boolean isHadPay() {
        return hadPay;
    }

    public void setHadPay(boolean hadPay) {
        this.hadPay = hadPay;
    }

    public int getNeedJf() {
        return needJf;
    }

    public void setNeedJf(int needJf) {
        this.needJf = needJf;
    }

    public double getNeedPay() {
        return needPay;
    }

    public void setNeedPay(double needPay) {
        this.needPay = needPay;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getOri() {
        return ori;
    }

    public void setOri(String ori) {
        this.ori = ori;
    }

    public String getSkDate() {
        return skDate;
    }

    public void setSkDate(String skDate) {
        this.skDate = skDate;
    }

    public int getToLang() {
        return toLang;
    }

    public void setToLang(int toLang) {
        this.toLang = toLang;
    }

    public String getTran() {
        return tran;
    }

    public void setTran(String tran) {
        this.tran = tran;
    }

    public String getTranDate() {
        return tranDate;
    }

    public void setTranDate(String tranDate) {
        this.tranDate = tranDate;
    }
}
