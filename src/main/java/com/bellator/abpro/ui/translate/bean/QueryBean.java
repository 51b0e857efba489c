package com.bellator.abpro.ui.translate.bean;

import com.bellator.abpro.bean.RequestBaseBean;

/**
 * Signed request of /Tranlate/tran: the text to translate (Chinese or Lao).
 */
public class QueryBean extends RequestBaseBean {
    private String str;

    public void setStr(String str) {
        this.str = str;
    }
}
