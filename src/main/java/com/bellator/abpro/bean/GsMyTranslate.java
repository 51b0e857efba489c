package com.bellator.abpro.bean;

/**
 * Reply of /WorkTran/getWorkTran: {"GetWorkTranResult":{"ErrorNo":0,"Data":"<DES text of a page of MyTranslateRecordBean>"}}.
 */
public class GsMyTranslate {
    private GetWorkTranResultBean GetWorkTranResult;

    public GetWorkTranResultBean getGetWorkTranResult() {
        return GetWorkTranResult;
    }

    public static class GetWorkTranResultBean extends DataResult {
    }
}
