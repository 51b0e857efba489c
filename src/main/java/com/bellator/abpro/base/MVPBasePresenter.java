package com.bellator.abpro.base;

import java.lang.ref.WeakReference;

/**
 * Base of every presenter. The view is held weakly, so a presenter never keeps a closed screen
 * alive. attachView takes the base activity or fragment itself, which is why its parameter is not
 * typed V.
 */
public class MVPBasePresenter<V> {
    private WeakReference<Object> mViewRef;

    public void attachView(Object view) {
        mViewRef = new WeakReference<>(view);
    }

    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }
}
