/*
 * Models the mobile-number verification reply; the field names copy its JSON keys, capitals
 * included, so a by-name mapper can fill them, and ErrorNo is all it carries.
 */
package com.bellator.abpro.bean;

/**
 * Reply of /User/verificationMobileNo: {"VerificationMobileNoResult":{"ErrorNo":0}}.
 */
public class GsCodeMsg {
    private VerificationMobileNoResultBean VerificationMobileNoResult;

    public VerificationMobileNoResultBean getVerificationMobileNoResult() {
        return VerificationMobileNoResult;
    }

    public static class VerificationMobileNoResultBean {
        private int ErrorNo;

        public int getErrorNo() {
            return ErrorNo;
        }
    }
}
