package com.bellator.abpro.bean;

/**
 * Reply of /User/getJiFen: {"GetJiFenResult":{"ErrorNo":0,"Data":"<DES text of a page of JifenBean>","DataLen":"<total points>"}}.
 */
public class GsJIfenBean {
    private GetJiFenResultBean GetJiFenResult;

    public GetJiFenResultBean getGetJiFenResult() {
        return GetJiFenResult;
    }

    public static class GetJiFenResultBean extends DataResult {
        private String DataLen;

        public String getDataLen() {
            return DataLen;
        }
    }
}
