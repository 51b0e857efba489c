package com.bellator.abpro.mvp.presentr;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.bellator.abpro.R;
import com.bellator.abpro.base.MVPBasePresenter;
import com.bellator.abpro.bean.ChaxunBean;
import com.bellator.abpro.bean.GetJifenType;
import com.bellator.abpro.bean.GsJifenType;
import com.bellator.abpro.bean.GsNeedTran;
import com.bellator.abpro.bean.GsTranslate;
import com.bellator.abpro.bean.JifenType;
import com.bellator.abpro.bean.RequestBaseBean;
import com.bellator.abpro.bean.RequestRGTranslate;
import com.bellator.abpro.mvp.view.TranslateView;
import com.bellator.abpro.tools.GlobalTools;
import com.bellator.abpro.tools.SeverUrl;
import com.bellator.abpro.tools.SignUtils;
import com.bellator.abpro.ui.translate.bean.CountSenResultBean;
import com.bellator.abpro.ui.translate.bean.QueryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Requests of the Translate tab: a translation, the points price list, a manual-translation
 * request. Each request is tagged with the view (the fragment), so closing it cancels them.
 */
public class TranslatePresenter extends MVPBasePresenter<TranslateView> {

    /** The server's error number for "nothing found". */
    private static final int NOT_FOUND = 9;

    private final TranslateView mvpBaseView;
    private final Context context;
    private final GlobalTools tools;

    public TranslatePresenter(TranslateView mvpBaseView, Context context) {
        this.mvpBaseView = mvpBaseView;
        this.context = context;
        tools = GlobalTools.getInstance();
    }

    /**
     * Signs and posts the query. A translation goes to OnRseData (OnLoadMoreData for a getType
     * other than 0), nothing found to OnNullData, any other refusal to onfailShow.
     */
    public void queryList(final QueryBean bean, final SignUtils mSignUtils, final int getType) {
        post(SeverUrl.SEARCH_SEN, "tran", bean, mSignUtils, new Reply() {
            @Override
            public void onReply(String s) {
                GsTranslate.TranResultBean result = new Gson().fromJson(s, GsTranslate.class).getTranResult();
                if (result.getErrorNo() == 0) {
                    String json = mSignUtils.decryptDES(result.getData(), bean.getKey());
                    ChaxunBean data = new Gson().fromJson(json, ChaxunBean.class);
                    if (data == null || data.getMt() == null) {
                        mvpBaseView.OnNullData();
                    } else if (getType == 0) {
                        mvpBaseView.OnRseData(data);
                    } else {
                        mvpBaseView.OnLoadMoreData(Collections.singletonList(data));
                    }
                } else if (result.getErrorNo() == NOT_FOUND) {
                    mvpBaseView.OnNullData();
                } else {
                    mvpBaseView.onfailShow(tools.erroMessage(context, result.getErrorNo()));
                }
            }
        });
    }

    /**
     * Signs and posts the request for the points price list; the list, decrypted with key, goes
     * to OnGetjifenCallBack.
     */
    public void getJifenType(final SignUtils mSignUtils, GetJifenType bean, final String key) {
        post(SeverUrl.GET_JIFEN_TYPE, "getJiFenType", bean, mSignUtils, new Reply() {
            @Override
            public void onReply(String s) {
                GsJifenType.GetJiFenTypeResultBean result =
                        new Gson().fromJson(s, GsJifenType.class).getGetJiFenTypeResult();
                if (result.getErrorNo() == 0) {
                    String json = mSignUtils.decryptDES(result.getData(), key);
                    List<JifenType> types = new Gson().fromJson(json,
                            new TypeToken<ArrayList<JifenType>>() {
                            }.getType());
                    mvpBaseView.OnGetjifenCallBack(types);
                } else {
                    mvpBaseView.onfailShow(tools.erroMessage(context, result.getErrorNo()));
                }
            }
        });
    }

    /**
     * Signs and posts a manual-translation request; the server takes its points. Success goes to
     * onSuccessShowData, a refusal (e.g. too few points) to onfailShow with its message.
     */
    public void sqRGTranslate(RequestRGTranslate bean, SignUtils mSignUtils) {
        post(SeverUrl.NEED_TRAN, "needTran", bean, mSignUtils, new Reply() {
            @Override
            public void onReply(String s) {
                GsNeedTran.NeedTranResultBean result = new Gson().fromJson(s, GsNeedTran.class).getNeedTranResult();
                if (result.getErrorNo() == 0) {
                    mvpBaseView.onSuccessShowData(new CountSenResultBean());
                } else {
                    mvpBaseView.onfailShow(tools.erroMessage(context, result.getErrorNo()));
                }
            }
        });
    }

    /**
     * Shows the progress, signs the bean and posts it to url, tagged with the view. The reply,
     * logged under name, goes to reply; a failed call shows the server error.
     */
    private void post(String url, final String name, RequestBaseBean bean, SignUtils mSignUtils, final Reply reply) {
        tools.showProgress(context);
        bean.setSign(mSignUtils.getSign(bean));
        OkGo.post(url).tag(mvpBaseView)
                .upJson(new Gson().toJson(bean))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        tools.logD("================" + name + ":" + s);
                        tools.hideProgress();
                        reply.onReply(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        tools.hideProgress();
                        mvpBaseView.onfailShow(context.getString(R.string.secerErro));
                    }
                });
    }

    /**
     * What a request does with the server's reply.
     */
    private interface Reply {
        void onReply(String s);
    }
}
