/*
 * Shows the items passed in the "laosData" extra in a grid. A tap opens a ViewPageDialog paging
 * through all items, starting at the tapped one.
 */
package com.bellator.abpro.ui.study.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.bellator.abpro.R;
import com.bellator.abpro.base.AAAPresentr;
import com.bellator.abpro.base.MVPBaseActivity;
import com.bellator.abpro.base.NullView;
import com.bellator.abpro.bean.GsHomeData;
import com.bellator.abpro.ui.study.adapter.YinDiaoAD;
import com.bellator.abpro.view.dialogflm.ViewPageDialog;

import java.util.ArrayList;
import java.util.List;

public class LaosYinDiaoActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {


    @BindView(R.id.gvYinDiao)
    GridView gvYinDiao;

    private YinDiaoAD mYinDiaoAD;

    private List<GsHomeData.BaseLaoDatasBean> baseLaoDatas;

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    /**
     * @return layoutId
     */
    @Override
    protected int setLayoutResId() {
        return R.layout.activity_yindiao;
    }

    @Override
    protected void initData() {
        showStatus();
        mTitleBarLayout.setLefeShow(true, R.drawable.ic_back, getString(R.string.mainHomeTitlePronunciation));
        // The extra may be absent. The list then stays null, and the adapter is attached without a
        // list being set.
        baseLaoDatas = (List<GsHomeData.BaseLaoDatasBean>) getIntent().getSerializableExtra("laosData");
        mYinDiaoAD = new YinDiaoAD(base);
        if (baseLaoDatas != null) {
            mYinDiaoAD.setList(baseLaoDatas);
        }
        gvYinDiao.setAdapter(mYinDiaoAD);
        // The grid is made visible only once its adapter is set.
        gvYinDiao.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        // The listener reads the adapter's list at tap time, so it sees whatever list the adapter
        // holds then.
        gvYinDiao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies each BaseLaoDatasBean into a ZhWordBean, because that is the type
                // ViewPageDialog takes. Only the big image, simple voice and write fields are
                // carried over. The list keeps its order, so the tapped position opens the dialog
                // on the same item.
                List<GsHomeData.BaseLaoDatasBean> list = mYinDiaoAD.getList();
                List<GsHomeData.BaseZhDatasBean.ZhWordBean> dataList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    GsHomeData.BaseZhDatasBean.ZhWordBean bean = new GsHomeData.BaseZhDatasBean.ZhWordBean();
                    bean.setImg_big(list.get(i).getImg_big());
                    bean.setSimpleVoice(list.get(i).getSimpleVoice());
                    bean.setWrite(list.get(i).getWrite());
                    dataList.add(bean);
                }
                ViewPageDialog mViewPageDialog = new ViewPageDialog(dataList,position,0);
                mViewPageDialog.show(getSupportFragmentManager());
            }
        });
    }

}
