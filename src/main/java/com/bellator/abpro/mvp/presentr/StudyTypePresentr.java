/*
 * Fetches, decodes and bookmarks study sentences for a StudyTpyeView. queryList signs a
 * GetChaptData request and posts it. It passes the still-encrypted GsdemoSen envelope to the view
 * as either a refresh or a load-more. getDesData is the separate step that decrypts that
 * envelope's data with a key and wraps each sentence as a StudyListBean. collectionJuzi posts a
 * caller-built JSON to the user-record endpoint and echoes the given type back on success.
 */
package com.bellator.abpro.mvp.presentr;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.bellator.abpro.R;
import com.bellator.abpro.base.MVPBasePresenter;
import com.bellator.abpro.bean.GsUserRecord;
import com.bellator.abpro.mvp.view.StudyTpyeView;
import com.bellator.abpro.tools.GlobalTools;
import com.bellator.abpro.tools.SeverUrl;
import com.bellator.abpro.tools.SignUtils;
import com.bellator.abpro.ui.study.bean.DemoSen;
import com.bellator.abpro.ui.study.bean.GetChaptData;
import com.bellator.abpro.ui.study.bean.GsdemoSen;
import com.bellator.abpro.ui.study.bean.StudyListBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class StudyTypePresentr extends MVPBasePresenter<StudyTpyeView> {

    private StudyTpyeView mvpBaseView;
    private GlobalTools tools;
    public StudyTypePresentr(StudyTpyeView mvpBaseView) {
        this.mvpBaseView =  mvpBaseView;
        tools = GlobalTools.getInstance();
    }

    /**
     * getType 0 routes to onSuccessShowData and any other value to OnLoadMoreData. The sign is
     * stored on mGetChaptData before toJson, so the posted JSON includes it.
     */
    public void queryList(final Context context, final int getType, SignUtils signtils, GetChaptData mGetChaptData){
        tools.showProgress(context);
        String mSign = signtils.getSign(mGetChaptData);
        mGetChaptData.setSign(mSign);
        Gson mGsons = new Gson();
        final String paramsJsons = mGsons.toJson(mGetChaptData);
        tools.logD( "==============paramsJsons:"+paramsJsons);
        tools.logD( "==============sever:"+SeverUrl.GET_SEN_BY_TOKEN);
        OkGo.<String>post(SeverUrl.GET_SEN_BY_TOKEN)
                .tag(context)
                .upJson(paramsJsons)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        tools.logD( "==============数据:"+s);
                        Gson mGson = new Gson();
                        GsdemoSen mGsdemoSen = mGson.fromJson(s, GsdemoSen.class);
                        GsdemoSen.GetSenResultBean sen = mGsdemoSen.getGetSenResult();
                        // On success the whole envelope goes to the view, not decrypted data; the
                        // view has to pass it through getDesData to get usable items.
                        if (sen.getErrorNo() == 0){
                            if (getType == 0){
                                mvpBaseView.onSuccessShowData(mGsdemoSen);
                            }else{
                                mvpBaseView.OnLoadMoreData(mGsdemoSen);
                            }
                        }else{
                            // A non-zero code becomes a message through erroMessage; network
                            // failures below always use the generic string.
                            mvpBaseView.onfailShow(tools.erroMessage(context,sen.getErrorNo()));
                        }
                        tools.hideProgress();
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mvpBaseView.onfailShow(context.getString(R.string.secerErro));
                        tools.hideProgress();
                    }
                });
    }

    /**
     * Takes the envelope's encrypted data and decrypts it with key. It parses the text as a
     * DemoSen array and wraps each item in a StudyListBean with the same currentLanguage flag. For
     * example, three decoded sentences give three StudyListBean entries in the same order. The
     * method makes no network call and touches no presenter state.
     */
    public List<StudyListBean> getDesData(GsdemoSen mGsdemoSen, boolean currentLanguage, SignUtils mSignUtils, String key){
        GsdemoSen.GetSenResultBean sen = mGsdemoSen.getGetSenResult();
        List<StudyListBean> listStudyListBean = new ArrayList<>();
        String data = sen.getData();
        String desJson = mSignUtils.decryptDES(data,key);
        // The TypeToken keeps the DemoSen element type so Gson does not fall back to maps.
        Type type = new TypeToken<ArrayList<DemoSen>>(){}.getType();
        Gson mGsons = new Gson();
        List<DemoSen> jsonObjects = mGsons.fromJson(desJson, type);
        tools.logD("======desJson:"+desJson);
        for (int i = 0; i < jsonObjects.size(); i++) {
            listStudyListBean.add(new StudyListBean(currentLanguage,jsonObjects.get(i)));
        }
        return listStudyListBean;
    }

    /**
     * type is not sent to the server; it is only passed back through onUserRecord when the record
     * is saved.
     */
    public void collectionJuzi(final int type, final Context context, String json) {
        tools.showProgress(context);
        tools.logD( "===========putJson："+json);
        OkGo.<String>post(SeverUrl.SET_USER_RECORD)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        tools.logD( "================收藏:"+s);
                        Gson mGson = new Gson();
                        GsUserRecord mGsUserRecord = mGson.fromJson(s, GsUserRecord.class);
                        GsUserRecord.SetUserRecordResultBean
                                userRecordResult = mGsUserRecord.getSetUserRecordResult();
                        int faildCode = userRecordResult.getErrorNo();
                        // Any non-zero errorNo shows the fixed erroCode15 string rather than a
                        // message mapped from the code.
                        if(faildCode == 0){
                            mvpBaseView.onUserRecord(type);
                        }else{
                            mvpBaseView.onfailShow(context.getString(R.string.erroCode15));
                        }
                        // Hidden after both outcomes so the indicator opened at the start always
                        // closes once a response is parsed.
                        tools.hideProgress();
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network or HTTP failures show the generic server-error string and never
                        // call onUserRecord.
                        super.onError(call, response, e);
                        mvpBaseView.onfailShow(context.getString(R.string.secerErro));
                        tools.hideProgress();
                    }
                });
    }

}
