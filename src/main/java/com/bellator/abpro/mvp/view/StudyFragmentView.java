/*
 * Contract for the study home screen: the presenter sends RequestBaseBean results and a GsHomeData
 * bundle for the whole page.
 */
package com.bellator.abpro.mvp.view;

import com.bellator.abpro.base.IBaseMvpView;
import com.bellator.abpro.bean.GsHomeData;
import com.bellator.abpro.bean.RequestBaseBean;

public interface StudyFragmentView extends IBaseMvpView<RequestBaseBean> {
    void onStudyAllData(GsHomeData bean);
}
