package com.bellator.abpro.ui.study.bean;

/**
 * Reply of /Upload/getSenByToken: {"GetSenResult":{"ErrorNo":0,"Data":"<DES text of a DemoSen list>"}}.
 */
public class GsdemoSen {
    private GetSenResultBean GetSenResult;

    public GetSenResultBean getGetSenResult() {
        return GetSenResult;
    }

    public static class GetSenResultBean {
        private int ErrorNo;
        private String Data;

        public int getErrorNo() {
            return ErrorNo;
        }

        public String getData() {
            return Data;
        }
    }
}
