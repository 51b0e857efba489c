/*
 * Presenter for the collection screen: it loads the user's records, turns their nested JSON into
 * MyCollectionBean items, and posts a change to a single record. Both network methods show the
 * shared progress indicator before posting and hide it in both their success and error callbacks.
 * Results go to MyCollectionView; getUserRecord's type chooses whether a loaded list refreshes the
 * view (0) or is added as more.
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
import com.bellator.abpro.bean.GsUserRecordResult;
import com.bellator.abpro.mvp.view.MyCollectionView;
import com.bellator.abpro.tools.GlobalTools;
import com.bellator.abpro.tools.SeverUrl;
import com.bellator.abpro.ui.personal.adapter.MyCollectionAdapter;
import com.bellator.abpro.ui.personal.bean.MyCollectionBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyCollectionActivityPresenter extends MVPBasePresenter<MyCollectionView> {
    private MyCollectionView mvpBaseView;
    private MyCollectionAdapter adapter;
    private Context context;
    private GlobalTools tools;

    public MyCollectionActivityPresenter(MyCollectionView mvpBaseView, Context context) {
        this.mvpBaseView = mvpBaseView;
        this.context = context;
        tools = GlobalTools.getInstance();
    }

    /**
     * json is built by the caller and posted unchanged; type 0 calls onReCollection, and any other
     * value calls onMoreCollection.
     */
    public void getUserRecord(final String json, final int type) {
        tools.showProgress(context);
        tools.logD("===========putJson：" + json);
        OkGo.post(SeverUrl.GET_USER_RECORD).upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                tools.logD("================我的收藏:" + s);
                GsUserRecordResult mGsUserRecordResult = new Gson().fromJson(s, GsUserRecordResult.class);
                GsUserRecordResult.GetUserRecordResultBean data = mGsUserRecordResult.getGetUserRecordResult();
                if (data.getErrorNo() == 0) {
                    if (type == 0) {
                        mvpBaseView.onReCollection(data.getData());
                    } else {
                        mvpBaseView.onMoreCollection(data.getData());
                    }
                } else {
                    // Any non-zero errorNo shows the generic server-error text rather than a
                    // per-code message.
                    mvpBaseView.onfailShow(context.getString(R.string.secerErro));
                }
                // Progress is hidden after either branch, so it closes for both success and error
                // codes.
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
     * 解析二级数据
     *
     * @param json
     */
    public List<MyCollectionBean> getDesData(String json, boolean currentLanguage) {
        // The anonymous TypeToken subclass keeps the generic type ArrayList<MyCollectionBean>, so
        // Gson builds typed beans instead of plain maps.
        Type type = new TypeToken<ArrayList<MyCollectionBean>>() {
        }.getType();
        List<MyCollectionBean> jsonObjects = new Gson().fromJson(json, type);
        tools.logD("======getDesData:" + json);
        // Each item's nested cntext gets the currentLanguage flag through setYuyan; an empty JSON
        // array returns an empty list.
        for (int i = 0; i < jsonObjects.size(); i++) {
            MyCollectionBean.CntextBean cntext = jsonObjects.get(i).getCntext();
            cntext.setYuyan(currentLanguage);
        }

        return jsonObjects;
    }

    /**
     * 发送收藏
     *
     * @param context
     * @param json
     */
    public void collectionJuzi(final int position, final Context context, final String json) {
        // This uses the context parameter, not the field, for the progress indicator and the
        // messages.
        tools.showProgress(context);
        tools.logD("===========putJson：" + json);
        OkGo.post(SeverUrl.SET_USER_RECORD).upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                tools.logD("================收藏:" + s);
                GsUserRecord mGsUserRecord = new Gson().fromJson(s, GsUserRecord.class);
                GsUserRecord.SetUserRecordResultBean setUserRecordResult = mGsUserRecord.getSetUserRecordResult();
                int errorNo = setUserRecordResult.getErrorNo();
                if (errorNo == 0) {
                    // On success, the view gets back the list position the caller passed in.
                    mvpBaseView.onDelCollection(position);
                } else {
                    // Every non-zero errorNo shows the same erroCode15 text.
                    mvpBaseView.onfailShow(context.getString(R.string.erroCode15));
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
}
