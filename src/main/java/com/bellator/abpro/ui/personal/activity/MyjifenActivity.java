/*
 * Shows the user's points history with pull-to-refresh and load-more paging, making its own
 * network call instead of going through a presenter. initData reads the user info and builds the
 * adapter, which initView then attaches before registering both gestures and starting the first
 * load, so initData must run first. getJifen signs a request from the stored user info and
 * pageIndex, posts it as JSON with OkGo, and on success decrypts the result data and passes the
 * parsed list to the refresh or load-more helper according to getType.
 */
package com.bellator.abpro.ui.personal.activity;

import android.support.annotation.NonNull;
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
import com.bellator.abpro.bean.GetJifen;
import com.bellator.abpro.bean.GsJIfenBean;
import com.bellator.abpro.bean.JifenBean;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.tools.SeverUrl;
import com.bellator.abpro.ui.personal.adapter.MyjifenAD;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyjifenActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {
    private UserInfo info;
    @BindView(R.id.lvMyjifenlist)
    ListView lvMyjifenlist;
    private MyjifenAD mMyjifenAD;
    /**
     * Page sent with each request; refresh resets it to 1, load-more raises it first.
     */
    private int pageIndex = 1;

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_jifen;
    }

    @Override
    protected void initData() {
        showStatus();
        mTitleBarLayout.setLefeShow(true, R.drawable.ic_back, getString(R.string.SettingMyjifen));
        info = getUserInfo();
        mMyjifenAD = new MyjifenAD(base);
    }

    @Override
    protected void initView() {
        tools.initRefreshLayout(mRefreshLayout, true, true);
        lvMyjifenlist.setAdapter(mMyjifenAD);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageIndex++;
                getJifen(1);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                getJifen(0);
            }
        });

        getJifen(0);
    }


    private void getJifen(final int getType) {
        GetJifen mGetJifen = new GetJifen();
        mGetJifen.setToken(info.getToken());
        mGetJifen.setTimestamp(System.currentTimeMillis());
        mGetJifen.setKey(info.getTmpData());
        mGetJifen.setPageIndex(pageIndex);
        String sign = mSignUtils.getSign(mGetJifen);
        mGetJifen.setSign(sign);
        String putJson = new Gson().toJson(mGetJifen);
        OkGo.post(SeverUrl.GET_JIFEN).upJson(putJson).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                tools.logD("================查询积分:" + s);
                // The reply is a wrapper whose result carries an error number; only error number 0
                // has data to decrypt, and any other number is shown as a toast.
                GsJIfenBean mGsJIfenBean = new Gson().fromJson(s, GsJIfenBean.class);
                GsJIfenBean.GetJiFenResultBean getJiFenResult = mGsJIfenBean.getGetJiFenResult();
                if (getJiFenResult.getErrorNo() == 0) {
                    String s1 = mSignUtils.decryptDES(getJiFenResult.getData(), info.getTmpData());
                    // A TypeToken keeps the List<JifenBean> element type, which a plain List class
                    // would lose to erasure, so Gson builds JifenBean items.
                    Type type = new TypeToken<List<JifenBean>>() {
                    }.getType();
                    List<JifenBean> beanOnes = new Gson().fromJson(s1, type);
                    if (getType == 0) {
                        tools.loadRefreshData(beanOnes, mMyjifenAD, mRefreshLayout, null);
                    } else {
                        tools.loadMoreOrderData(beanOnes, mMyjifenAD, mRefreshLayout);
                    }
                    tools.logD("================解密后的数据:" + s1);
                } else {
                    tools.showToast(base, tools.erroMessage(base, getJiFenResult.getErrorNo()));
                    if (getType == 0) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        // A failed load-more undoes its page step, e.g. page 3 back to 2, so the
                        // next load-more asks for page 3 again.
                        pageIndex--;
                        mRefreshLayout.finishLoadMore();
                    }
                }
                // Runs after both the success and the error-number branch.
                tools.hideProgress();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                tools.hideProgress();
                tools.showToast(base, getString(R.string.secerErro));
                // A transport error ends the same gesture that started the request, mirroring the
                // error-number branch.
                if (getType == 0) {
                    mRefreshLayout.finishRefresh();
                } else {
                    pageIndex--;
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }
}
