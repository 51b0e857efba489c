/*
 * Fetches the user's note records from the server and hands them to a MyNotesView. getUserRecord
 * posts a caller-built JSON body behind a progress indicator, unwraps the GsUserRecordResult
 * envelope and sends its data to the refresh or the load-more callback. getDesData is a standalone
 * helper that parses a JSON array string into MyNotesBean objects and shares no state with the
 * request.
 */
package com.bellator.abpro.mvp.presentr;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.bellator.abpro.R;
import com.bellator.abpro.base.MVPBasePresenter;
import com.bellator.abpro.bean.GsUserRecordResult;
import com.bellator.abpro.mvp.view.MyNotesView;
import com.bellator.abpro.tools.GlobalTools;
import com.bellator.abpro.tools.SeverUrl;
import com.bellator.abpro.ui.personal.bean.MyNotesBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyNotesPresenter extends MVPBasePresenter<MyNotesView> {
    private Context  context;

    private MyNotesView mvpBaseView;
    private GlobalTools tools;
    public MyNotesPresenter(MyNotesView mvpBaseView, Context context) {
        this.mvpBaseView =  mvpBaseView;
        this.context = context;
        tools = GlobalTools.getInstance();
    }

    /**
     * getType 0 means a refresh; any other value means load-more. The json is posted unchanged, so
     * any paging or signing fields must already be in it.
     */
    public void getUserRecord(String json, final int getType){
        tools.showProgress(context);
        tools.logD( "===========putJson："+json);
        OkGo.<String>post(SeverUrl.GET_USER_RECORD)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        tools.logD( "================我的笔记:"+s);

                        Gson mGson = new Gson();
                        GsUserRecordResult mGsUserRecordResult = mGson.fromJson(s, GsUserRecordResult.class);
                        GsUserRecordResult.GetUserRecordResultBean
                                    data = mGsUserRecordResult.getGetUserRecordResult();
                        // errorNo 0 is the only success code; any other value shows the generic
                        // server-error string rather than a code-specific message.
                        if (data.getErrorNo() == 0){
                            if (getType == 0){
                                mvpBaseView.onReDataCallBack(data.getData());
                            }else{
                                mvpBaseView.onMoreDataCallBack(data.getData());
                            }
                        }else{
                            mvpBaseView.onfailShow(context.getString(R.string.secerErro));
                        }
                        // Runs after either branch, so the indicator opened at the start also
                        // closes when the server reports an error.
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
     * The TypeToken makes Gson build MyNotesBean objects rather than generic maps; for example
     * "[{...},{...}]" yields a two-element list. Per Gson, an empty input returns null rather than
     * an empty list.
     */
    public List<MyNotesBean> getDesData(String Json){
        Type type = new TypeToken<ArrayList<MyNotesBean>>(){}.getType();
        Gson mGson = new Gson();
        List<MyNotesBean> jsonObjects = mGson.fromJson(Json, type);
        return jsonObjects;
    }




}
