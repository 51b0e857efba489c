/*
 * Loads the user's translation records page by page for a MyTranslateRecordView. getTranslateData
 * signs the request bean, serialises it and posts it. The callback unwraps the GsMyTranslate
 * envelope and decrypts its data string with the same bean's key. It then parses the result into
 * MyTranslateRecordBean objects and passes them to the refresh or load-more callback. Context,
 * tools and signer come in with each call, not through the constructor.
 */
package com.bellator.abpro.mvp.presentr;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.bellator.abpro.R;
import com.bellator.abpro.base.MVPBasePresenter;
import com.bellator.abpro.bean.GetMyTranslate;
import com.bellator.abpro.bean.GsMyTranslate;
import com.bellator.abpro.mvp.view.MyTranslateRecordView;
import com.bellator.abpro.tools.GlobalTools;
import com.bellator.abpro.tools.SeverUrl;
import com.bellator.abpro.tools.SignUtils;
import com.bellator.abpro.ui.personal.bean.MyTranslateRecordBean;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyTranslateRecordPresenter extends MVPBasePresenter<MyTranslateRecordView> {

    private MyTranslateRecordView myTranslateRecordView;
    private ArrayList<MyTranslateRecordBean> dataBean = new ArrayList<>();
    private SimpleDateFormat format;
    public MyTranslateRecordPresenter(MyTranslateRecordView myTranslateRecordView) {
        this.myTranslateRecordView =  myTranslateRecordView;
    }
    /**
     * getType 0 replaces the list through OnLoadRedata; any other value appends through
     * OnLoadMoreData.
     */
    public void getTranslateData(final Context context, final GlobalTools tools, final SignUtils mSignUtils, final GetMyTranslate mGetMyTranslate, final int getType){
        tools.showProgress(context);
        // The signature is computed from the bean and stored back into it before toJson, so the
        // posted body carries it; serialising first would send the body without a sign.
        String mSign = mSignUtils.getSign(mGetMyTranslate);
        mGetMyTranslate.setSign(mSign);
        Gson mGsons = new Gson();
        String putJson = mGsons.toJson(mGetMyTranslate);
        OkGo.<String>post(SeverUrl.GET_WORK_TRAN)
                .upJson(putJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        tools.logD( "================getTranslateData:"+s);

                        Gson mGson = new Gson();
                        GsMyTranslate mGsMyTranslate = mGson.fromJson(s, GsMyTranslate.class);
                        GsMyTranslate.GetWorkTranResultBean
                                workTran = mGsMyTranslate.getGetWorkTranResult();
                        if (workTran.getErrorNo() == 0){
                            String data = workTran.getData();
                            // Decryption uses the key held by the request bean, the same object
                            // that was signed and posted.
                            String desJson = mSignUtils.decryptDES(data,mGetMyTranslate.getKey());
                            // The TypeToken keeps the generic element type, so Gson builds
                            // MyTranslateRecordBean items instead of maps.
                            Type type = new TypeToken<ArrayList<MyTranslateRecordBean>>(){}.getType();
                            List<MyTranslateRecordBean> jsonObjects = mGson.fromJson(desJson, type);
                            if (getType == 0){
                                myTranslateRecordView.OnLoadRedata(jsonObjects);
                            }else {
                                myTranslateRecordView.OnLoadMoreData(jsonObjects);
                            }
                        }else{
                            // A non-zero code is turned into a user-facing message by
                            // tools.erroMessage. Network failures in onError instead always show
                            // the generic server-error string.
                            int errorCode = workTran.getErrorNo();
                            String showErroCode = tools.erroMessage(context,errorCode);
                            myTranslateRecordView.onfailShow(showErroCode);
                        }
                        // Closes the progress indicator opened at the start, after both the
                        // success branch and the error-code branch.
                        tools.hideProgress();
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        myTranslateRecordView.onfailShow(context.getString(R.string.secerErro));
                        tools.hideProgress();
                    }
                });

    }
}
