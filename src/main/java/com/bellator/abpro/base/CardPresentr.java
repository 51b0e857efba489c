/*
 * Presenter for NullView screens that stores its view on construction.
 */
package com.bellator.abpro.base;

public class CardPresentr extends MVPBasePresenter<NullView> {

    private NullView mvpBaseView;

    public CardPresentr(NullView mvpBaseView) {
        this.mvpBaseView = mvpBaseView;
    }

}
