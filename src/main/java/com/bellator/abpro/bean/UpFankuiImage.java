/*
 * Models the feedback-picture upload reply; unlike its siblings it skips DataResult and ErrorNo,
 * exposing only Data, a reference later joined with ";" into Upfankuiainfo.imgs.
 */
package com.bellator.abpro.bean;

/**
 * Reply of /User/upFeedbackImg: {"UpFeedbackImgResult":{"ErrorNo":0,"Data":"<the picture's reference>"}}.
 */
public class UpFankuiImage {
    private UpFeedbackImgResultBean UpFeedbackImgResult;

    public UpFeedbackImgResultBean getUpFeedbackImgResult() {
        return UpFeedbackImgResult;
    }

    public static class UpFeedbackImgResultBean {
        private String Data;

        public String getData() {
            return Data;
        }
    }
}
