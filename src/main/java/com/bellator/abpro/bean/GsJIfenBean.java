package com.bellator.abpro.bean;

/**
 * Reply of /User/getJiFen: {"GetJiFenResult":{"ErrorNo":0,"Data":"<DES text of a page of JifenBean>","DataLen":"<total points>"}}.
 */
public class GsJIfenBean {
    private GetJiFenResultBean GetJiFenResult;

    public GetJiFenResultBean getGetJiFenResult() {
        return GetJiFenResult;
    }

    public static class GetJiFenResultBean {
        private int ErrorNo;
        private String Data;
        private String DataLen;

        public int getErrorNo() {
            return ErrorNo;
        }

        public String getData() {
            return Data;
        }

        public String getDataLen() {
            return DataLen;
        }
    }
}
