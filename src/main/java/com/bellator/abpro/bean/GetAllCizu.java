package com.bellator.abpro.bean;

/**
 * Reply of /Upload/getWordIndex: {"GetWordIndexResult":{"ErrorNo":0,"Data":"<DES text of the CizuAllBean list>"}}.
 */
public class GetAllCizu {
    private GetWordIndexResultBean GetWordIndexResult;

    public GetWordIndexResultBean getGetWordIndexResult() {
        return GetWordIndexResult;
    }

    public static class GetWordIndexResultBean {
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
