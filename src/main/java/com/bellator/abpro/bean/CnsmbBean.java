package com.bellator.abpro.bean;

import java.util.List;

/**
 * One chart of the Chinese pinyin screen: its type (Chinese and Lao name) and its items.
 */
public class CnsmbBean {
    private String uType;
    private String uTypeLao;
    private List<GsHomeData.BaseZhDatasBean.ZhWordBean> cnSmb;

    public CnsmbBean(String uType, String uTypeLao, List<GsHomeData.BaseZhDatasBean.ZhWordBean> cnSmb) {
        this.uType = uType;
        this.uTypeLao = uTypeLao;
        this.cnSmb = cnSmb;
    }

    public List<GsHomeData.BaseZhDatasBean.ZhWordBean> getCnSmb() {
        return cnSmb;
    }
}
