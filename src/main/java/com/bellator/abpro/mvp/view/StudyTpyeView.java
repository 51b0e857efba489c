/*
 * Contract for the study type screen: the presenter sends GsdemoSen results, a further GsdemoSen
 * page and an int count.
 */
package com.bellator.abpro.mvp.view;

import com.bellator.abpro.base.IBaseMvpView;
import com.bellator.abpro.ui.study.bean.GsdemoSen;

public interface StudyTpyeView extends IBaseMvpView<GsdemoSen> {
    void OnLoadMoreData(GsdemoSen bean);

    void onUserRecord(int num);
}
