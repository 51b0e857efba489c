/*
 * Callbacks for typed success data and a failure message string.
 */
package com.bellator.abpro.base;

public interface IBaseMvpView<T> {
    //成功时展示数据
    void onSuccessShowData(T tips);

    //失败时提示信息
    void onfailShow(String tips);
}
