/*
 * Contract for the main screen: a presenter sends RetJsonBean results, a jifen string, and a
 * Facebook share callback.
 */
package com.bellator.abpro.mvp.view;

import com.bellator.abpro.base.IBaseMvpView;
import com.bellator.abpro.base.RetJsonBean;

public interface MainAcitivtyView extends IBaseMvpView<RetJsonBean> {


    void OnGetJifen(String jifen);

    void OnFacebookShareCallBack();
}
