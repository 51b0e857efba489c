/*
 * Models the profile-change reply; only ErrorNo comes back, with no copy of the updated profile.
 */
package com.bellator.abpro.bean;

/**
 * Reply of /User/modify: {"ModifyResult":{"ErrorNo":0}}.
 */
public class GsUserinfo {
    private ModifyResultBean ModifyResult;

    public ModifyResultBean getModifyResult() {
        return ModifyResult;
    }

    public static class ModifyResultBean {
        private int ErrorNo;

        public int getErrorNo() {
            return ErrorNo;
        }
    }
}
