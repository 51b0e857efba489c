/*
 * Presenter bound to the method-less NullView, keeping the view passed in.
 */
package com.bellator.abpro.base;

public class AAAPresentr extends MVPBasePresenter<NullView> {

    private NullView mvpBaseView;

    public AAAPresentr(NullView mvpBaseView) {
        this.mvpBaseView = mvpBaseView;
    }

}
