/*
 * Shows a list of reading items that can be pulled to refresh and load more, and opens the detail
 * screen when an item is tapped. initData fills the adapter with six fixed entries and attaches it
 * to the list. initView wires up both gestures and the item click. Both gestures end at once, so
 * the list never changes after setup.
 */
package com.bellator.abpro.ui.study.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.bellator.abpro.R;
import com.bellator.abpro.base.AAAPresentr;
import com.bellator.abpro.base.MVPBaseActivity;
import com.bellator.abpro.base.NullView;
import com.bellator.abpro.ui.study.adapter.StudyReadAD;
import com.bellator.abpro.ui.study.bean.StudyReadBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ReadActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {


    @BindView(R.id.lvRead)
    ListView lvRead;

    /**
     * Adapter built in initData; all items are added to it before the list receives it through
     * setAdapter.
     */
    private StudyReadAD mStudyReadAD;


    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_read;
    }

    @Override
    protected void initData() {
        showStatus();
        mTitleBarLayout.setLefeShow(true, R.drawable.fanhui, base.getString(R.string.readActivityTitle));
        tools.initRefreshLayout(mRefreshLayout, true, true);
        mStudyReadAD = new StudyReadAD(base);
        // The six entries alternate between a non-null and a null first argument, so the adapter
        // receives both kinds of item.
        mStudyReadAD.addItem(new StudyReadBean("sdsad", "发货时间发哈萨克金凤凰看时间安徽方会计师的", "2018-01-01"));
        mStudyReadAD.addItem(new StudyReadBean(null, "发货时间发哈萨克金凤凰看时间安徽方会计师的", "2018-01-01"));
        mStudyReadAD.addItem(new StudyReadBean("sdsad", "发货时间发哈萨克金凤凰看时间安徽方会计师的", "2018-01-01"));
        mStudyReadAD.addItem(new StudyReadBean(null, "发货时间发哈萨克金凤凰看时间安徽方会计师的", "2018-01-01"));
        mStudyReadAD.addItem(new StudyReadBean("sdsad", "发货时间发哈萨克金凤凰看时间安徽方会计师的", "2018-01-01"));
        mStudyReadAD.addItem(new StudyReadBean(null, "发货时间发哈萨克金凤凰看时间安徽方会计师的", "2018-01-01"));
        lvRead.setAdapter(mStudyReadAD);
    }

    @Override
    protected void initView() {
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Ends the load-more animation straight away; nothing more is fetched, so the list
                // keeps its six entries.
                mRefreshLayout.finishLoadMore();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.finishRefresh();
            }
        });

        lvRead.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Every row opens the same detail screen, because neither the click position nor
                // the row id goes into the Intent.
                startActivity(new Intent(base, ReadDetailsActivity.class));
            }
        });
    }

}
