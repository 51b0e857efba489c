package com.bellator.abpro.bean;

/**
 * Reply of /User/readyLogin: {"ReadyLoginResult":{"ErrorNo":0,"Data":"<ready token>","TmpData":"<DES key>"}}.
 */
public class GsReadyLogin {
    private ReadyLoginResultBean ReadyLoginResult;

    public ReadyLoginResultBean getReadyLoginResult() {
        return ReadyLoginResult;
    }

    public static class ReadyLoginResultBean {
        private int ErrorNo;
        private String Data;
        private String TmpData;

        public int getErrorNo() {
            return ErrorNo;
        }

        public String getData() {
            return Data;
        }

        public String getTmpData() {
            return TmpData;
        }
    }
}
