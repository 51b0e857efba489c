/*
 * Models the reply to a student application; its only value is ErrorNo, reached through the
 * StudentApplyResult wrapper named after the JSON key.
 */
package com.bellator.abpro.bean;

/**
 * Reply of /User/studentApply: {"StudentApplyResult":{"ErrorNo":0}}.
 */
public class GsSigUpData {
    private StudentApplyResultBean StudentApplyResult;

    public StudentApplyResultBean getStudentApplyResult() {
        return StudentApplyResult;
    }

    public static class StudentApplyResultBean {
        private int ErrorNo;

        public int getErrorNo() {
            return ErrorNo;
        }
    }
}
