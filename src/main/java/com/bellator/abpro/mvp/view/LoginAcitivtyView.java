package com.bellator.abpro.mvp.view;

import com.bellator.abpro.base.IBaseMvpView;
import com.bellator.abpro.base.RetJsonBean;
import com.bellator.abpro.bean.WXUserInfo;
import com.bellator.abpro.ui.study.bean.FacebookBean;

/**
 * The type argument RetJsonBean fixes the payload of the inherited base view callbacks.
 */
public interface LoginAcitivtyView extends IBaseMvpView<RetJsonBean> {

    /**
     * A finished login, by account or third party: the DES text of the user JSON and the session
     * token. The WeChat and Facebook callbacks hand over the third-party user to log in with.
     */
    void OnThirdLoginCallBack(String data, String token);

    void OnWXLoginCallBack(WXUserInfo wxUserInfo);

    void OnFacebookLoginCallBack(FacebookBean facebookBean);
}
