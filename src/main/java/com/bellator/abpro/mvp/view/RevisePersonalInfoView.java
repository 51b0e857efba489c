/*
 * Contract for editing personal info: the presenter confirms a user-info update and returns an
 * uploaded image URL.
 */
package com.bellator.abpro.mvp.view;

import com.bellator.abpro.base.IBaseMvpView;
import com.bellator.abpro.ui.personal.bean.PersonalInfoBean;

public interface RevisePersonalInfoView extends IBaseMvpView<PersonalInfoBean> {
    void onUpUserInfoCallBack();

    void onUpImageCallBack(String url);
}
