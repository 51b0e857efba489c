package com.bellator.abpro.ui.study.bean;

import com.bellator.abpro.bean.DataResult;

/**
 * Reply of /Upload/getSenByToken: {"GetSenResult":{"ErrorNo":0,"Data":"<DES text of a DemoSen list>"}}.
 */
public class GsdemoSen {
    private GetSenResultBean GetSenResult;

    public GetSenResultBean getGetSenResult() {
        return GetSenResult;
    }

    public static class GetSenResultBean extends DataResult {
    }
}
