/*
 * Contract for the collection list: the presenter sends reload and more-data strings and the
 * position of a deleted item.
 */
package com.bellator.abpro.mvp.view;

import com.bellator.abpro.base.IBaseMvpView;
import com.bellator.abpro.ui.personal.bean.MyCollectionBean;

public interface MyCollectionView extends IBaseMvpView<MyCollectionBean> {

    void onReCollection(String data);

    void onMoreCollection(String data);

    void onDelCollection(int position);
}
