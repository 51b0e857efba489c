/*
 * Contract for the translate screen: besides CountSenResultBean results, the presenter sends one
 * ChaxunBean, a further ChaxunBean list, a JifenType list, or a no-data signal.
 */
package com.bellator.abpro.mvp.view;

import com.bellator.abpro.base.IBaseMvpView;
import com.bellator.abpro.bean.ChaxunBean;
import com.bellator.abpro.bean.JifenType;
import com.bellator.abpro.ui.translate.bean.CountSenResultBean;

import java.util.List;

public interface TranslateView extends IBaseMvpView<CountSenResultBean> {
    void OnRseData(ChaxunBean bean);

    void OnLoadMoreData(List<ChaxunBean> bean);

    void OnGetjifenCallBack(List<JifenType> bean);

    void OnNullData();
}
