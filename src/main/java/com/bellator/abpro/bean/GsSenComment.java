/*
 * Models the reply to posting a video comment; unlike the other ErrorNo-only replies here, it also
 * carries a Message text from the server, read through getMessage.
 */
package com.bellator.abpro.bean;

/**
 * Reply of /Video/setVideoComm: {"SetVideoCommResult":{"ErrorNo":0,"Message":"..."}}.
 */
public class GsSenComment {
    private SetVideoCommResultBean SetVideoCommResult;

    public SetVideoCommResultBean getSetVideoCommResult() {
        return SetVideoCommResult;
    }

    public static class SetVideoCommResultBean {
        private int ErrorNo;
        private String Message;

        public int getErrorNo() {
            return ErrorNo;
        }

        public String getMessage() {
            return Message;
        }
    }
}
