package com.bellator.abpro.bean;

/**
 * Reply of /User/thirdLogin, shaped as the one of /User/login.
 */
public class GsThirdLogin {
    private GsLogin.LoginResultBean ThirdLoginResult;

    public GsLogin.LoginResultBean getThirdLoginResult() {
        return ThirdLoginResult;
    }
}
