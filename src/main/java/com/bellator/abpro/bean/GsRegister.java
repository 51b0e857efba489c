/*
 * Models the registration reply to a RegisterBean request; the single ErrorNo, read through the
 * nested wrapper, is all the caller learns.
 */
package com.bellator.abpro.bean;

/**
 * Reply of /User/registerByToken: {"RegisterByTokenResult":{"ErrorNo":0}}.
 */
public class GsRegister {
    private RegisterByTokenResultBean RegisterByTokenResult;

    public RegisterByTokenResultBean getRegisterByTokenResult() {
        return RegisterByTokenResult;
    }

    public static class RegisterByTokenResultBean {
        private int ErrorNo;

        public int getErrorNo() {
            return ErrorNo;
        }
    }
}
