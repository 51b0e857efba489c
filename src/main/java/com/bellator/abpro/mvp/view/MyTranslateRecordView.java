/*
 * Contract for translation records: besides single MyTranslateRecordBean results, the presenter
 * sends a reloaded list and a further list of records.
 */
package com.bellator.abpro.mvp.view;

import com.bellator.abpro.base.IBaseMvpView;
import com.bellator.abpro.ui.personal.bean.MyTranslateRecordBean;

import java.util.List;

public interface MyTranslateRecordView extends IBaseMvpView<MyTranslateRecordBean> {

    void OnLoadRedata(List<MyTranslateRecordBean> data);

    void OnLoadMoreData(List<MyTranslateRecordBean> data);
}
