/*
 * Lists the user's translation records with pull-to-refresh and load-more paging. initData sets up
 * the refresh layout and adapter, and initView then registers both gestures and starts the first
 * load, so initData must run first. getMyTranslateData fills a request with the user's key, token,
 * time and pageIndex and passes it to the presenter with a type flag of 0 for a first page or 1
 * for a further page. The view callbacks OnLoadRedata and OnLoadMoreData hand a parsed list to the
 * adapter through tools, and onfailShow ends both gestures.
 */
package com.bellator.abpro.ui.personal.activity;

import android.support.annotation.NonNull;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.bellator.abpro.R;
import com.bellator.abpro.base.MVPBaseActivity;
import com.bellator.abpro.bean.GetMyTranslate;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.mvp.presentr.MyTranslateRecordPresenter;
import com.bellator.abpro.mvp.view.MyTranslateRecordView;
import com.bellator.abpro.ui.personal.adapter.MyTranslateRecordAdapter;
import com.bellator.abpro.ui.personal.bean.MyTranslateRecordBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MyTranslateRecordActivity extends MVPBaseActivity<MyTranslateRecordView, MyTranslateRecordPresenter> implements MyTranslateRecordView {
    @BindView(R.id.et_my_translate_record)
    EditText etMyTranslateRecord;
    @BindView(R.id.lv_my_translate_record)
    ListView lvMyTranslateRecord;
    /**
     * Page sent with each request; a refresh puts it back to 1 and a load-more raises it before
     * asking.
     */
    private int pageIndex = 1;
    private MyTranslateRecordAdapter mMyTranslateRecordAdapter;

    @Override
    protected MyTranslateRecordPresenter createPresenter() {
        return new MyTranslateRecordPresenter(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_translate_record;
    }

    @Override
    protected void initData() {
        tools.initRefreshLayout(mRefreshLayout, true, true);
        mMyTranslateRecordAdapter = new MyTranslateRecordAdapter(base);
        lvMyTranslateRecord.setAdapter(mMyTranslateRecordAdapter);
    }

    @Override
    protected void initView() {
        showStatus();
        mTitleBarLayout.setLefeShow(true, R.drawable.fanhui, getString(R.string.mainMenuMyTranslate));
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageIndex++;
                getMyTranslateData(1);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                getMyTranslateData(0);
            }
        });
        getMyTranslateData(0);
    }


    @Override
    public void onSuccessShowData(MyTranslateRecordBean data) {

    }

    @Override
    public void onfailShow(String msg) {
        // 加载更多失败时退回页码
        if (pageIndex > 1) {
            // Only a page above 1 is stepped back, so a failed load-more from page 4 returns to 3
            // and a failed refresh keeps 1.
            pageIndex--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    private void getMyTranslateData(int getType) {
        UserInfo userInfo = getUserInfo();
        GetMyTranslate mGetMyTranslate = new GetMyTranslate();
        mGetMyTranslate.setKey(userInfo.getTmpData());
        mGetMyTranslate.setTimestamp(System.currentTimeMillis());
        mGetMyTranslate.setToken(userInfo.getToken());
        mGetMyTranslate.setPageIndex(pageIndex);
        // No sign is set on the request here; the sign helper, context and tools are passed to the
        // presenter along with it.
        mPresenter.getTranslateData(base, tools, mSignUtils, mGetMyTranslate, getType);
    }

    @Override
    public void OnLoadRedata(List<MyTranslateRecordBean> dataList) {
        tools.loadRefreshData(dataList, mMyTranslateRecordAdapter, mRefreshLayout, null);
    }

    @Override
    public void OnLoadMoreData(List<MyTranslateRecordBean> dataList) {
        tools.loadMoreOrderData(dataList, mMyTranslateRecordAdapter, mRefreshLayout);
    }
}
