package com.bellator.abpro.bean;

/**
 * Reply of /User/login: {"LoginResult":{"ErrorNo":0,"Data":"<DES text of the user JSON>","Token":"<session token>"}}.
 */
public class GsLogin {
    private LoginResultBean LoginResult;

    public LoginResultBean getLoginResult() {
        return LoginResult;
    }

    public static class LoginResultBean {
        private int ErrorNo;
        private String Data;
        private String Token;

        public int getErrorNo() {
            return ErrorNo;
        }

        public String getData() {
            return Data;
        }

        public String getToken() {
            return Token;
        }
    }
}
