package com.bellator.abpro.base;

/**
 * Empty version of both callbacks, so subclasses override only what they need.
 */
public class MyBaseMvpView<T> implements IBaseMvpView<T> {

    @Override
    public void onSuccessShowData(T tips) {

    }

    @Override
    public void onfailShow(String tips) {

    }
}
