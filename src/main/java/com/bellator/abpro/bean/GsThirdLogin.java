package com.bellator.abpro.bean;

/**
 * Reply of /User/thirdLogin, shaped as the one of /User/login.
 */
public class GsThirdLogin {
    private ThirdLoginResultBean ThirdLoginResult;

    public ThirdLoginResultBean getThirdLoginResult() {
        return ThirdLoginResult;
    }

    public static class ThirdLoginResultBean {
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
