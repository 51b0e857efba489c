/*
 * Shows three categories of Chinese word entries, taken from a GsHomeData.BaseZhDatasBean passed
 * in the launching intent, as a grid that switches content with a three-tab bar. initData turns
 * the bean's S, Y and Z lists into one CnsmbBean each in listData. initView then builds the tabs,
 * shows the first category and swaps the grid's list on each tab selection. It depends on initData
 * having filled listData beforehand. Tapping a grid cell opens a ViewPageDialog over the list
 * currently shown in the grid.
 */
package com.bellator.abpro.ui.study.activity;

import android.media.MediaPlayer;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.bellator.abpro.R;
import com.bellator.abpro.base.AAAPresentr;
import com.bellator.abpro.base.MVPBaseActivity;
import com.bellator.abpro.base.NullView;
import com.bellator.abpro.base.TabEntity;
import com.bellator.abpro.bean.CnsmbBean;
import com.bellator.abpro.bean.GsHomeData;
import com.bellator.abpro.ui.study.adapter.YindiaoCNAD;
import com.bellator.abpro.view.dialogflm.ViewPageDialog;

import java.util.ArrayList;
import java.util.List;

public class CNYinDiaoActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {
    @BindView(R.id.ctbMainTab)
    CommonTabLayout ctbMainTab;
    @BindView(R.id.gvCNYinDiao)
    GridView gvCNYinDiao;
    @BindView(R.id.llCNMainview)
    LinearLayout llCNMainview;

    private YindiaoCNAD mYindiaoCNListAD;
    private GsHomeData.BaseZhDatasBean baseZhDatas;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private FragmentManager mFragmentManag;
    /**
     * One entry per category in S, Y, Z order; the index of an entry is the tab position that
     * shows it.
     */
    private List<CnsmbBean> listData = new ArrayList<>();
    private MediaPlayer mediaPlayer;

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_cn_yindiao;
    }

    @Override
    protected void initData() {
        showStatus();
        mTitleBarLayout.setLefeShow(true, R.drawable.ic_back, getString(R.string.mainHomeTitlePronunciation));
        ctbMainTab.setVisibility(View.VISIBLE);

        // If the "cnData" extra is absent this is null and listData stays empty, so the grid stays
        // blank and tab selections are ignored.
        baseZhDatas = (GsHomeData.BaseZhDatasBean) getIntent().getSerializableExtra("cnData");
        if (baseZhDatas != null) {
            List<GsHomeData.BaseZhDatasBean.ZhWordBean> sList = baseZhDatas.getS();
            setDataList(sList);
            List<GsHomeData.BaseZhDatasBean.ZhWordBean> yList = baseZhDatas.getY();
            setDataList(yList);
            List<GsHomeData.BaseZhDatasBean.ZhWordBean> zList = baseZhDatas.getZ();
            setDataList(zList);
        }
        mFragmentManag = getSupportFragmentManager();
    }

    /**
     * Appends exactly one CnsmbBean per call, even for a null or empty list. For example, if Y is
     * null, listData becomes [S, placeholder, Z], and tab 2 still shows Z.
     */
    private void setDataList(List<GsHomeData.BaseZhDatasBean.ZhWordBean> baseZhDatas) {
        if (baseZhDatas != null && baseZhDatas.size() > 0) {
            // Both labels come from the first word only, so the category is labelled by whatever
            // uType that element carries.
            String uType = baseZhDatas.get(0).getUType();
            String uTypeLao = baseZhDatas.get(0).getUType_lao();
            CnsmbBean mCnsmbBean = new CnsmbBean(uType, uTypeLao, baseZhDatas);
            listData.add(mCnsmbBean);
        } else {
            //空的类别也占一个位置，后面的标签才不会错位
            listData.add(new CnsmbBean(null, null, baseZhDatas));
        }
    }

    @Override
    protected void initView() {
        mYindiaoCNListAD = new YindiaoCNAD(base);
        gvCNYinDiao.setAdapter(mYindiaoCNListAD);

        titleList.add(getString(R.string.shengmubiao));
        titleList.add(getString(R.string.yunmubiao));
        titleList.add(getString(R.string.zhengtirendu));

        // Tabs are built in title order (shengmubiao, yunmubiao, zhengtirendu), which must match
        // the S, Y, Z order of listData. Zero is passed for both icon arguments.
        for (int i = 0; i < titleList.size(); i++) {
            mTabEntities.add(new TabEntity(titleList.get(i), 0, 0));
        }
        ctbMainTab.setTabData(mTabEntities);
        ctbMainTab.setCurrentTab(0);
        //首先显示声母列表的数据
        if (listData.size() > 0) {
            mYindiaoCNListAD.setList(listData.get(0).getCnSmb());
        }
        ctbMainTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //没有传入数据时没有类别可显示
                if (position < listData.size()) {
                    List<GsHomeData.BaseZhDatasBean.ZhWordBean> cnSmb = listData.get(position).getCnSmb();
                    mYindiaoCNListAD.setList(cnSmb);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        gvCNYinDiao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String img_big = mYindiaoCNListAD.getItem(i).getImg_big();
                String simpleVoice = mYindiaoCNListAD.getItem(i).getSimpleVoice();
                // The dialog gets the adapter's current list, so the tapped index i refers to the
                // same element inside the dialog.
                ViewPageDialog mViewPageDialog = new ViewPageDialog(mYindiaoCNListAD.getList(), i, 1);
                mViewPageDialog.show(getSupportFragmentManager());
            }
        });
    }
}
