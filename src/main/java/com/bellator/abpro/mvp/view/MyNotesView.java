/*
 * Contract for the notes list: the presenter sends MyNotesBean results plus reload and more-data
 * strings.
 */
package com.bellator.abpro.mvp.view;

import com.bellator.abpro.base.IBaseMvpView;
import com.bellator.abpro.ui.personal.bean.MyNotesBean;

public interface MyNotesView extends IBaseMvpView<MyNotesBean> {

    void onReDataCallBack(String data);

    void onMoreDataCallBack(String data);
}
