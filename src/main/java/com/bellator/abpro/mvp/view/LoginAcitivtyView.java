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
     * Each login path reports back through its own callback.
     */
    void OnThirdLoginCallBack(String openId, String sp);

    void OnWXLoginCallBack(WXUserInfo wxUserInfo);

    void OnFacebookLoginCallBack(FacebookBean facebookBean);
}
