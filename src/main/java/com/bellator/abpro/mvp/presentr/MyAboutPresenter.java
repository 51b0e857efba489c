/*
 * Presenter for the about screen; it only keeps the MyAboutView it is given.
 */
package com.bellator.abpro.mvp.presentr;

import com.bellator.abpro.base.MVPBasePresenter;
import com.bellator.abpro.mvp.view.MyAboutView;

public class MyAboutPresenter extends MVPBasePresenter<MyAboutView> {
    private MyAboutView myAboutView;

    public MyAboutPresenter(MyAboutView myAboutView) {
        this.myAboutView = myAboutView;
    }
}
