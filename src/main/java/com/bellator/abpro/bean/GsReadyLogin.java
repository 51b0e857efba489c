/*
 * Models the pre-login reply: the Data inherited from DataResult carries the ready token and
 * TmpData the DES key, matching UserInfo's readyToken and tmpData fields.
 */
package com.bellator.abpro.bean;

/**
 * Reply of /User/readyLogin: {"ReadyLoginResult":{"ErrorNo":0,"Data":"<ready token>","TmpData":"<DES key>"}}.
 */
public class GsReadyLogin {
    private ReadyLoginResultBean ReadyLoginResult;

    public ReadyLoginResultBean getReadyLoginResult() {
        return ReadyLoginResult;
    }

    public static class ReadyLoginResultBean extends DataResult {
        private String TmpData;

        public String getTmpData() {
            return TmpData;
        }
    }
}
