package com.bellator.abpro.bean;

import java.util.List;

/**
 * One chart of the Chinese pinyin screen: its type (Chinese and Lao name) and its items.
 */
public class CnsmbBean {
    private String uType;
    private String uTypeLao;
    private List<GsHomeData.BaseZhDatasBean._$1Bean> cnSmb;

    public CnsmbBean(String uType, String uTypeLao, List<GsHomeData.BaseZhDatasBean._$1Bean> cnSmb) {
        this.uType = uType;
        this.uTypeLao = uTypeLao;
        this.cnSmb = cnSmb;
    }

    public List<GsHomeData.BaseZhDatasBean._$1Bean> getCnSmb() {
        return cnSmb;
    }
}
