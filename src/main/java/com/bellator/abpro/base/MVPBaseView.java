package com.bellator.abpro.base;

/**
 * Screen callbacks for server error, no network, a result and an empty result.
 */
public interface MVPBaseView<T> {
    //服务器错误，加载数据失败
    void onShowServerError();

    //无网，需要检查网络设置
    void onShowNetError();

    //自定义的动作,可以根据实际需求来定
    void onResult(T model);

    //自定义的动作,可以根据实际需求来定
    void onResultEmpty();
}
