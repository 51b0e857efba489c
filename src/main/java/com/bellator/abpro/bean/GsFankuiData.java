/*
 * Models the reply to sending user feedback: one wrapper object whose name matches the JSON key,
 * holding only the ErrorNo that says how it went.
 */
package com.bellator.abpro.bean;

/**
 * Reply of /User/setUserFeedback: {"SetUserFeedbackResult":{"ErrorNo":0}}.
 */
public class GsFankuiData {
    private SetUserFeedbackResultBean SetUserFeedbackResult;

    public SetUserFeedbackResultBean getSetUserFeedbackResult() {
        return SetUserFeedbackResult;
    }

    public static class SetUserFeedbackResultBean {
        private int ErrorNo;

        public int getErrorNo() {
            return ErrorNo;
        }
    }
}
