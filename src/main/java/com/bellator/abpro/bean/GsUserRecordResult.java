package com.bellator.abpro.bean;

/**
 * Reply of /User/getUserRecord: {"GetUserRecordResult":{"ErrorNo":0,"Data":"<DES text of the page>"}}.
 */
public class GsUserRecordResult {
    private GetUserRecordResultBean GetUserRecordResult;

    public GetUserRecordResultBean getGetUserRecordResult() {
        return GetUserRecordResult;
    }

    public static class GetUserRecordResultBean extends DataResult {
    }
}
