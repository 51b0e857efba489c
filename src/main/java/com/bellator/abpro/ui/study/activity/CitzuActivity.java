/*
 * Shows a list of word groups downloaded from the server, and opens CizuListActivity for the
 * tapped group. initData creates the adapter and initView attaches it, then starts the request.
 * The request is signed through mSignUtils. A successful response carries a DES-encrypted data
 * string, decrypted with the user's tmpData value and parsed by Gson into CizuAllBean items for
 * the adapter.
 */
package com.bellator.abpro.ui.study.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.bellator.abpro.R;
import com.bellator.abpro.base.AAAPresentr;
import com.bellator.abpro.base.MVPBaseActivity;
import com.bellator.abpro.base.NullView;
import com.bellator.abpro.bean.CizuAllBean;
import com.bellator.abpro.bean.GetAllCizu;
import com.bellator.abpro.bean.RequestBaseBean;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.tools.SeverUrl;
import com.bellator.abpro.ui.study.adapter.CizuListAD;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 目标：词组界面
 */
public class CitzuActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {

    @BindView(R.id.lvCizhuList)
    ListView lvCizhuList;
    private CizuListAD mCizuListAD;

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_cizu;
    }

    @Override
    protected void initData() {
        showStatus();
        mTitleBarLayout.setLefeShow(true, R.drawable.ic_back, getString(R.string.mainHomeTitleTone));
        // The adapter is created here with the current language; initView relies on it existing
        // when it calls setAdapter.
        mCizuListAD = new CizuListAD(base, getCurrentLanguage());
    }

    @Override
    protected void initView() {
        lvCizhuList.setAdapter(mCizuListAD);
        lvCizhuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped group's zh and lao values go to CizuListActivity as extras under the
                // keys "zh" and "lao".
                Intent intent = new Intent(base, CizuListActivity.class);
                intent.putExtra("zh", mCizuListAD.getItem(i).getZh());
                intent.putExtra("lao", mCizuListAD.getItem(i).getLao());
                startActivity(intent);
            }
        });

        getCizuData();
    }

    /**
     * 获取词组数据
     */
    private void getCizuData() {
        // The progress indicator shown here is hidden in both onSuccess and onError.
        tools.showProgress(base);
        final UserInfo userInfo = getUserInfo();
        RequestBaseBean mRequestBaseBean = new RequestBaseBean();
        // tmpData is sent as the key and reused as the DES key at decryption, so both must come
        // from the same userInfo.
        mRequestBaseBean.setKey(userInfo.getTmpData());
        mRequestBaseBean.setTimestamp(System.currentTimeMillis());
        mRequestBaseBean.setToken(userInfo.getCurrentToken());
        // The sign is computed once key, timestamp and token are set, then stored on the same
        // request before serialization.
        String sign = mSignUtils.getSign(mRequestBaseBean);
        mRequestBaseBean.setSign(sign);
        String json = new Gson().toJson(mRequestBaseBean);
        tools.logD("===========putJson");
        OkGo.<String>post(SeverUrl.GET_WORD_INDEX).upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                tools.logD("================获取词组数据:" + s);
                GetAllCizu mGetAllCizu = new Gson().fromJson(s, GetAllCizu.class);
                GetAllCizu.GetWordIndexResultBean getWordIndexResult = mGetAllCizu.getGetWordIndexResult();
                int errorNo = getWordIndexResult.getErrorNo();
                // On a non-zero errorNo the list is left as it was and no message is shown; only
                // the progress indicator is hidden.
                if (errorNo == 0) {//说明数据获取OK的
                    String data = getWordIndexResult.getData();
                    String listJson = mSignUtils.decryptDES(data, userInfo.getTmpData());
                    // The anonymous TypeToken subclass keeps the generic type
                    // ArrayList<CizuAllBean>, which Gson needs to build typed elements.
                    Type type = new TypeToken<ArrayList<CizuAllBean>>() {
                    }.getType();
                    List<CizuAllBean> jsonObjects = new Gson().fromJson(listJson, type);
                    mCizuListAD.setList(jsonObjects);
                    tools.logD("================解析后的词组数据:" + listJson);
                }
                tools.hideProgress();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network or server failures show the generic error toast and leave the list
                // unchanged.
                tools.showToast(base, getString(R.string.secerErro));
                tools.hideProgress();
            }
        });
    }
}
