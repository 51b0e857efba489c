/*
 * Models the reply to a GetUserRecord collect, un-collect or note request; only ErrorNo comes
 * back, not the updated record.
 */
package com.bellator.abpro.bean;

/**
 * Reply of /User/setUserRecord: {"SetUserRecordResult":{"ErrorNo":0}}.
 */
public class GsUserRecord {
    private SetUserRecordResultBean SetUserRecordResult;

    public SetUserRecordResultBean getSetUserRecordResult() {
        return SetUserRecordResult;
    }

    public static class SetUserRecordResultBean {
        private int ErrorNo;

        public int getErrorNo() {
            return ErrorNo;
        }
    }
}
