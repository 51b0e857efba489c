/*
 * Models the reply to deleting a video comment; the wrapper and field names must match the JSON
 * keys exactly, and ErrorNo is its only value.
 */
package com.bellator.abpro.bean;

/**
 * Reply of /Video/delVideoComm: {"DelVideoCommResult":{"ErrorNo":0}}.
 */
public class GsDelComment {
    private DelVideoCommResultBean DelVideoCommResult;

    public DelVideoCommResultBean getDelVideoCommResult() {
        return DelVideoCommResult;
    }

    public static class DelVideoCommResultBean {
        private int ErrorNo;

        public int getErrorNo() {
            return ErrorNo;
        }
    }
}
