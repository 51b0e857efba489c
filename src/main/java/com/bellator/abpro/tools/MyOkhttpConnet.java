/*
 * Wraps OkGo POST requests made from an activity. Each request method posts the params, then
 * parses the response body twice with Gson: first into RetJsonData to read status and msg, and
 * then into the caller's classOfT when status equals HTTP_CODE. Results reach the MyBaseMvpView
 * callback. Status HTTP_FAIL triggers a toast and the login dialog, and other cases mostly go to
 * onfailShow. postHttpRequest drives a NetworkLayout through requestData and reruns it on reload,
 * while load, loadNoText and upload wrap the call in showProgress and hideProgress. Long bodies
 * are logged in chunks through i.
 */
package com.bellator.abpro.tools;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.bellator.abpro.TourismApp;
import com.bellator.abpro.base.MyBaseMvpView;
import com.bellator.abpro.base.RetJsonData;
import com.bellator.abpro.base.view.NetworkLayout;

import okhttp3.Call;
import okhttp3.Response;

//网络连接工具类
public class MyOkhttpConnet {

    /**
     * Shared instance created lazily by newInstance; it carries no fields of its own, so every
     * caller uses the same helper.
     */
    public static MyOkhttpConnet myOkhttpConnet;
    //http请求的状态码：
    public static int HTTP_CODE = 1;
    /**
     * HTTP_CODE and HTTP_FAIL are compared with RetJsonData.getStatus() in every callback; they
     * are not final, so the value held when a response arrives is the one used.
     */
    public static int HTTP_FAIL = 2;

    /**
     * Returns the shared instance, creating it the first time myOkhttpConnet is null.
     */
    public static MyOkhttpConnet newInstance() {
        if (myOkhttpConnet == null) {
            synchronized (MyOkhttpConnet.class) {
                myOkhttpConnet = new MyOkhttpConnet();
            }
        }
        return myOkhttpConnet;
    }

    /**
     * 获取网络连接状态参数
     * 0:无网络连接
     */
    public int isNetConnecteds(Context mcontext) {
        // Result is 1 only when an active network exists and isAvailable() is true; no active
        // network gives 0, and every caller treats 0 as offline.
        int isConnection = 0;
        ConnectivityManager cm = (ConnectivityManager) mcontext.getSystemService(Context.CONNECTIVITY_SERVICE);// 获取网络连接管理对象
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();//获取当前活动的网络信息
        if (networkInfo != null && networkInfo.isAvailable()) {//判断是否有网络连接,如果有，返回1
            isConnection = 1;
        }
        return isConnection;
    }


    /**
     * activity或者是fragment中
     *
     * @param failnetworkd
     * @param mcontext
     * @param httpurl
     * @param httpParams
     * @param classOfT
     * @param iBaseMvpView
     * @param <T>
     */
    public <T> void postHttpRequest(final NetworkLayout failnetworkd, final Activity mcontext, final String httpurl,
                                    final HttpParams httpParams, final Class<T> classOfT, final MyBaseMvpView<T> iBaseMvpView) {
        //第一次去请求数据
        requestData(failnetworkd, httpurl, mcontext, httpParams, classOfT, iBaseMvpView);
        // The listener is registered after the first attempt and replays requestData with the same
        // url, params, classOfT and view each time reloadData fires.
        failnetworkd.setOnReloadListeners(new NetworkLayout.NoNetWorkLayoutCallback() {
            @Override
            public void reloadData() {
                requestData(failnetworkd, httpurl, mcontext, httpParams, classOfT, iBaseMvpView);
            }
        });
    }

    /**
     * 主要是用来请求网络
     *
     * @param failnetworkd
     * @param httpurl
     * @param mcontext
     * @param httpParams
     * @param classOfT
     * @param iBaseMvpView
     * @param <T>
     */
    private <T> void requestData(final NetworkLayout failnetworkd, final String httpurl, final Activity mcontext,
                                 final HttpParams httpParams, final Class<T> classOfT, final MyBaseMvpView<T> iBaseMvpView) {
        // Connectivity is checked before each attempt, including reloads, so a reload while
        // offline shows the no-network text and posts nothing.
        int isNetConnecteds = isNetConnecteds(mcontext);//isNetConnecteds用于获取网络连接状态参数
        // setAgainGetMsg runs before the offline test, so every attempt starts from the same
        // layout call whether it posts or not.
        failnetworkd.setAgainGetMsg();
        if (isNetConnecteds == 0) {//如果0：没有网络连接
            String printT = "当前没有可用网络";
            failnetworkd.setNonetWorkVisible();//显示无网络布局
            GlobalTools.getInstance().showToast(mcontext, printT);//吐司出："当前没有可用网络"
            failnetworkd.setNetwork_tvText(printT);//设置networK_textView为："当前没有可用网络"
        } else {
            GlobalTools.getInstance().logD("==========2===" + httpurl);
            // Params are sent as a POST body and the request is tagged with the activity; the
            // response string arrives in onSuccess and a failure arrives in onError.
            OkGo.post(httpurl).tag(mcontext).params(httpParams).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    failnetworkd.setHasGetMsgVisible();//显示获取到数据后的布局
                    Gson gson = new Gson();
                    i("===========", s);
                    // This first parse reads only the shared envelope (status, msg); Gson returns
                    // null for an empty body, which the final else branch reports as a
                    // server-connection failure.
                    RetJsonData retJsonData = gson.fromJson(s, RetJsonData.class);//使用Gson的fromJson()方法将JSON数据转换成RetJsonData对象
                    if (retJsonData != null) {
                        failnetworkd.setHasGetMsgVisible();//显示获取到数据后的布局
                        // Example: a body with status 1 is parsed a second time into classOfT and
                        // handed to onSuccessShowData; the remaining branches are tested in order,
                        // so the msg check comes before the HTTP_FAIL status check.
                        if (retJsonData.getStatus() == HTTP_CODE) {
                            T task = gson.fromJson(s, classOfT);//使用Gson的fromJson()方法将JSON数据转换成classOfT对象
                            //task:封装了请求结果相关信息
                            iBaseMvpView.onSuccessShowData(task);
                        } else if ("token不能为空".equals(retJsonData.getMsg())) {
                            // Reached when status is not HTTP_CODE and msg is exactly the
                            // token-empty text; because this test precedes HTTP_FAIL, a status 2
                            // reply carrying that msg takes this branch and no login dialog opens.
                            iBaseMvpView.onfailShow(retJsonData.getMsg());//请求失败要显示的信息
                            failnetworkd.setNonetWorkVisible();//显示无网络布局
                        } else if (retJsonData.getStatus() == HTTP_FAIL) {
                            GlobalTools.getInstance().showToast(mcontext, "登录超时,请重新登录");
                            failnetworkd.setNonetWorkVisible();//显示无网络布局
                            // Asks the application object to show its login dialog over this
                            // activity; this branch makes no onfailShow call, so the view callback
                            // receives nothing.
                            TourismApp.getAppInstance().showOpenLoginDialog(mcontext);//请重新登录
                        } else {//status为其他编码
                            // Any other status puts the server's msg into the layout text and also
                            // passes it to onfailShow.
                            failnetworkd.setNetwork_tvText(retJsonData.getMsg());//设置network_tv为服务器的msg
                            failnetworkd.setNonetWorkVisible();//显示无网络布局
                            iBaseMvpView.onfailShow(retJsonData.getMsg());//请求失败要显示的信息
                        }
                    } else {//retJsonData为空
                        iBaseMvpView.onfailShow("连接服务器异常！");//请求失败要显示的信息
                        failnetworkd.setNetwork_tvText("连接服务器异常！");
                        failnetworkd.setNonetWorkVisible();//显示无网络布局
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    failnetworkd.setNonetWorkVisible();//显示无网络布局
                    // Connectivity is checked again at error time to choose the layout text:
                    // offline gives the lost-network message and online gives the server-error
                    // message. onError never calls the view callback, so only the layout changes.
                    if (isNetConnecteds(mcontext) == 0) {
                        failnetworkd.setNetwork_tvText("网络好像失踪了!");
                    } else {
                        failnetworkd.setNetwork_tvText("连接服务器异常！");
                    }
                }
            });
        }
    }


    /**
     * activity或者是fragment中
     *
     * @param httpurl
     * @param mcontext
     * @param httpParams
     * @param classOfT
     * @param iBaseMvpView
     * @param text
     * @param <T>
     */
    public <T> void load(final String httpurl, final Activity mcontext, final HttpParams httpParams, final Class<T> classOfT,
                         final MyBaseMvpView<T> iBaseMvpView, String text) {
        // Same request flow as requestData, without a NetworkLayout: offline only shows a toast
        // and sends nothing, and online results reach the view through onSuccessShowData or
        // onfailShow.
        final GlobalTools tools = GlobalTools.getInstance();
        int isNetConnecteds = isNetConnecteds(mcontext);
        if (isNetConnecteds == 0) {//当前无网络连接
            tools.showToast(mcontext, "当前没有可用网络");
        } else {
            tools.logD("=========1====" + httpurl);
            // The progress indicator is shown before posting; both onSuccess and onError call
            // hideProgress first, so it is dismissed whatever the outcome.
            tools.showProgress(mcontext);
            OkGo.post(httpurl).tag(mcontext).params(httpParams).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    tools.hideProgress();
                    Gson gson = new Gson();
                    tools.logD("========1=====" + s);
                    RetJsonData retJsonData = gson.fromJson(s, RetJsonData.class);//使用Gson的fromJson()方法将JSON数据转换成RetJsonData对象
                    // A null envelope (empty body) is reported as a connection failure; otherwise
                    // status decides: HTTP_CODE parses classOfT, HTTP_FAIL prompts login, and any
                    // other value passes the server msg to onfailShow.
                    if (retJsonData == null) {//retJsonData为空
                        iBaseMvpView.onfailShow("连接服务器异常！");//请求失败要显示的信息
                    } else if (retJsonData.getStatus() == HTTP_CODE) {
                        T task = gson.fromJson(s, classOfT);//使用Gson的fromJson()方法将JSON数据转换成classOfT对象
                        //task:封装了请求结果相关信息
                        iBaseMvpView.onSuccessShowData(task);
                    } else if (retJsonData.getStatus() == HTTP_FAIL) {
                        GlobalTools.getInstance().showToast(mcontext, "登录超时,请重新登录");
                        TourismApp.getAppInstance().showOpenLoginDialog(mcontext);//请重新登录
                    } else {
                        iBaseMvpView.onfailShow(retJsonData.getMsg());
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    tools.hideProgress();
                    // The error toast depends on connectivity at the moment of failure, not at the
                    // moment the request started.
                    if (isNetConnecteds(mcontext) == 0) {
                        tools.showToast(mcontext, "网络出错了!");
                    } else {
                        tools.showToast(mcontext, "服务器出错了!");
                    }
                }
            });
        }
    }


    //没加载提示的网络请求方法
    public <T> void loadNoText(final Activity mcontext, final String url, final HttpParams httpParams, final Class<T> classOfT,
                               final MyBaseMvpView<T> iBaseMvpView) {
        // Same flow as load, with the url after the activity and no trailing text argument;
        // offline only shows a toast, and online shows progress and routes status the same way.
        final GlobalTools tools = GlobalTools.getInstance();
        int isNetConnecteds = isNetConnecteds(mcontext);
        if (isNetConnecteds == 0) {
            GlobalTools.getInstance().showToast(mcontext, "当前没有可用网络");
        } else {
            tools.logD("=========1====" + url);
            tools.showProgress(mcontext);
            OkGo.post(url).tag(mcontext).params(httpParams).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    tools.hideProgress();
                    Gson gson = new Gson();
                    GlobalTools.getInstance().logD("========1=====" + s);
                    RetJsonData retJsonData = gson.fromJson(s, RetJsonData.class);//使用Gson的fromJson()方法将JSON数据转换成RetJsonData对象
                    if (retJsonData == null) {//retJsonData为空
                        iBaseMvpView.onfailShow("连接服务器异常！");//请求失败要显示的信息
                    } else if (retJsonData.getStatus() == HTTP_CODE) {
                        T task = gson.fromJson(s, classOfT);
                        //task:封装了请求结果相关信息
                        iBaseMvpView.onSuccessShowData(task);
                    } else if (retJsonData.getStatus() == HTTP_FAIL) {
                        GlobalTools.getInstance().showToast(mcontext, "登录超时,请重新登录");
                        TourismApp.getAppInstance().showOpenLoginDialog(mcontext);//请重新登录
                    } else {
                        iBaseMvpView.onfailShow(retJsonData.getMsg());
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    tools.hideProgress();
                    if (isNetConnecteds(mcontext) == 0) {
                        GlobalTools.getInstance().showToast(mcontext, "网络出错了!");
                    } else {
                        GlobalTools.getInstance().showToast(mcontext, "服务器出错了!");
                    }
                }
            });
        }
    }


    /**
     * activity或者是fragment中
     *
     * @param httpurl
     * @param mcontext
     * @param httpParams
     * @param classOfT
     * @param iBaseMvpView
     * @param text
     * @param <T>
     */
    public <T> void upload(final String httpurl, final Activity mcontext, final HttpParams httpParams, final Class<T> classOfT,
                           final MyBaseMvpView<T> iBaseMvpView, String text) {

        final GlobalTools tools = GlobalTools.getInstance();
        int isNetConnecteds = isNetConnecteds(mcontext);
        if (isNetConnecteds == 0) {
            GlobalTools.getInstance().showToast(mcontext, "当前没有可用网络");
        } else {
            tools.logD("=========1====" + httpurl);
            tools.showProgress(mcontext);
            // isMultipart(true) sends the params as multipart/form-data even when they hold no
            // file parts; everything else matches load.
            OkGo.post(httpurl).tag(mcontext).isMultipart(true).params(httpParams).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    tools.hideProgress();
                    Gson gson = new Gson();
                    GlobalTools.getInstance().logD("========1=====" + s);
                    RetJsonData retJsonData = gson.fromJson(s, RetJsonData.class);//使用Gson的fromJson()方法将JSON数据转换成RetJsonData对象
                    if (retJsonData == null) {//retJsonData为空
                        iBaseMvpView.onfailShow("连接服务器异常！");//请求失败要显示的信息
                    } else if (retJsonData.getStatus() == HTTP_CODE) {
                        T task = gson.fromJson(s, classOfT);
                        //task:封装了请求结果相关信息
                        iBaseMvpView.onSuccessShowData(task);
                    } else if (retJsonData.getStatus() == HTTP_FAIL) {
                        GlobalTools.getInstance().showToast(mcontext, "登录超时,请重新登录");
                        TourismApp.getAppInstance().showOpenLoginDialog(mcontext);//请重新登录
                    } else {
                        iBaseMvpView.onfailShow(retJsonData.getMsg());
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    tools.hideProgress();
                    if (isNetConnecteds(mcontext) == 0) {
                        GlobalTools.getInstance().showToast(mcontext, "网络出错了!");
                    } else {
                        GlobalTools.getInstance().showToast(mcontext, "服务器出错了!");
                    }
                }
            });
        }
    }


    /**
     * activity或者是fragment中
     *
     * @param mcontext
     * @param httpurl
     * @param httpParams
     * @param classOfT
     * @param iBaseMvpView
     * @param <T>
     */
    public <T> void loadmore(final Activity mcontext, final String httpurl, final HttpParams httpParams, final Class<T> classOfT,
                             final MyBaseMvpView<T> iBaseMvpView) {

        // Posts with no connectivity precheck and no progress indicator, so when offline the
        // failure surfaces only through onError below.
        GlobalTools.getInstance().logD("=========1====" + httpurl);

        OkGo.post(httpurl).tag(mcontext).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                GlobalTools.getInstance().logD("========1=====" + s);
                RetJsonData retJsonData = gson.fromJson(s, RetJsonData.class);
                if (retJsonData == null) {//retJsonData为空
                    iBaseMvpView.onfailShow("连接服务器异常！");//请求失败要显示的信息
                } else if (retJsonData.getStatus() == HTTP_CODE) {
                    T task = gson.fromJson(s, classOfT);
                    iBaseMvpView.onSuccessShowData(task);
                } else if (retJsonData.getStatus() == HTTP_FAIL) {
                    GlobalTools.getInstance().showToast(mcontext, "登录超时,请重新登录");
                    TourismApp.getAppInstance().showOpenLoginDialog(mcontext);//请重新登录
                } else {
                    iBaseMvpView.onfailShow(retJsonData.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Unlike load, errors reach the view: onfailShow receives the exception message,
                // which can be null, and then a toast is chosen by current connectivity.
                iBaseMvpView.onfailShow(e.getMessage());
                if (isNetConnecteds(mcontext) == 0) {
                    GlobalTools.getInstance().showToast(mcontext, "网络出错了!");
                } else {
                    GlobalTools.getInstance().showToast(mcontext, "服务器出错了!");
                }
            }
        });
    }

    /**
     * 解决打印日志不能显示全的问题
     *
     * @param TAG 设置Tag
     * @param msg
     */
    public static void i(String TAG, String msg) { //信息太长,分段打印
        //因为String的length是字符数量不是字节数量所以为了防止中文字符过多，  把4*1024的MAX字节打印长度改为2001字符数
        int max_str_length = 2001 - TAG.length();
        //超过单段最大长度时分段打印
        while (msg.length() > max_str_length) {
            // Each pass logs the first max_str_length characters and drops them. Example: an
            // 11-character TAG gives 1990, so a 5000-character msg logs 1990, then 1990, then the
            // final 1020 below. A msg within the limit skips the loop and is logged once.
            Log.i(TAG, msg.substring(0, max_str_length));
            msg = msg.substring(max_str_length);
        }
        Log.i(TAG, msg);//打印剩余日志
    }
}
