package com.bellator.abpro.bean;

/**
 * Reply of /User/login: {"LoginResult":{"ErrorNo":0,"Data":"<DES text of the user JSON>","Token":"<session token>"}}.
 */
public class GsLogin {
    private LoginResultBean LoginResult;

    public LoginResultBean getLoginResult() {
        return LoginResult;
    }

    public static class LoginResultBean extends DataResult {
        private String Token;

        public String getToken() {
            return Token;
        }
    }
}
