/*
 * Contract for a view whose presenter delivers its results as plain String data.
 */
package com.bellator.abpro.mvp.view;

import com.bellator.abpro.base.IBaseMvpView;

public interface MyAboutView extends IBaseMvpView<String> {

}
