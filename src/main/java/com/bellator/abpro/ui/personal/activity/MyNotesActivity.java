/*
 * Lists the user's note records with pull-to-refresh and load-more paging. Both gestures and the
 * first load in initView call getCollectionData, which fills a signed request from the stored user
 * info and pageIndex, serialises it with Gson and passes it to the presenter with 0 for a first
 * page or 1 for a further one. The reply handlers decrypt the data, parse it through the presenter
 * and hand it to the adapter through tools. The adapter is built in initData, so initData must run
 * before initView.
 */
package com.bellator.abpro.ui.personal.activity;

import android.support.annotation.NonNull;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.bellator.abpro.R;
import com.bellator.abpro.base.MVPBaseActivity;
import com.bellator.abpro.bean.GetssUserRecord;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.mvp.presentr.MyNotesPresenter;
import com.bellator.abpro.mvp.view.MyNotesView;
import com.bellator.abpro.ui.personal.adapter.MyNotesAdapter;
import com.bellator.abpro.ui.personal.bean.MyNotesBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MyNotesActivity extends MVPBaseActivity<MyNotesView, MyNotesPresenter> implements MyNotesView {
    private MyNotesAdapter mMyNotesAdapter;
    /**
     * Page sent with each request: refresh resets it to 1 and each load-more raises it by one
     * before asking.
     */
    private int pageIndex = 1;
    @BindView(R.id.lv_my_notes)
    ListView lvMyNotes;

    @Override
    protected MyNotesPresenter createPresenter() {
        return new MyNotesPresenter(this, base);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_notes;
    }

    @Override
    protected void initData() {
        mMyNotesAdapter = new MyNotesAdapter(base);
        lvMyNotes.setAdapter(mMyNotesAdapter);
    }

    @Override
    protected void initView() {
        showStatus();
        mTitleBarLayout.setLefeShow(true, R.drawable.fanhui, getString(R.string.mainMenuMyNote));
        tools.initRefreshLayout(mRefreshLayout, true, true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageIndex++;
                getCollectionData(1);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                getCollectionData(0);
            }
        });
        getCollectionData(0);
    }


    @Override
    public void onSuccessShowData(MyNotesBean data) {

    }

    @Override
    public void onfailShow(String msg) {
        // 请求失败：结束刷新和加载，加载更多失败时退回页码
        if (pageIndex > 1) {
            // Example: a load-more from page 2 raises pageIndex to 3; if it fails it drops back to
            // 2, so the next attempt asks for page 3 again, while a failed refresh stays at 1.
            pageIndex--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    private void getCollectionData(int type) {
        UserInfo userInfo = getUserInfo();
        GetssUserRecord mGetssUserRecord = new GetssUserRecord();
        // The same tmp data value is the request key here and the decryption key in both reply
        // handlers.
        mGetssUserRecord.setKey(userInfo.getTmpData());
        mGetssUserRecord.setToken(userInfo.getToken());
        mGetssUserRecord.setTimestamp(System.currentTimeMillis());
        mGetssUserRecord.setPageIndex(pageIndex);
        mGetssUserRecord.setRecordtype(2);
        // getSign runs on the fully filled request, and its result is stored on that same object
        // before serialisation.
        String sign = mSignUtils.getSign(mGetssUserRecord);
        mGetssUserRecord.setSign(sign);
        String json = new Gson().toJson(mGetssUserRecord);
        mPresenter.getUserRecord(json, type);
    }

    @Override
    public void onReDataCallBack(String json) {
        String s = mSignUtils.decryptDES(json, getUserInfo().getTmpData());
        tools.logD("=======解析后的数据:" + s);
        List<MyNotesBean> desData = mPresenter.getDesData(s);
        tools.loadRefreshData(desData, mMyNotesAdapter, mRefreshLayout, null);
    }

    @Override
    public void onMoreDataCallBack(String json) {
        String s = mSignUtils.decryptDES(json, getUserInfo().getTmpData());
        List<MyNotesBean> desData = mPresenter.getDesData(s);
        tools.loadMoreOrderData(desData, mMyNotesAdapter, mRefreshLayout);
    }
}
