/*
 * Models the password-change reply; renaming ModifyPsResult or ErrorNo would break the by-name
 * JSON mapping, leaving the wrapper null or ErrorNo at 0.
 */
package com.bellator.abpro.bean;

/**
 * Reply of /User/modifyPs: {"ModifyPsResult":{"ErrorNo":0}}.
 */
public class GsForPsw {
    private ModifyPsResultBean ModifyPsResult;

    public ModifyPsResultBean getModifyPsResult() {
        return ModifyPsResult;
    }

    public static class ModifyPsResultBean {
        private int ErrorNo;

        public int getErrorNo() {
            return ErrorNo;
        }
    }
}
