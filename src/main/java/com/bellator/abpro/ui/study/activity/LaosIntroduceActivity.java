/*
 * Shows an introduction screen with a back title bar and one of two images. ivCnjiesao is shown
 * when getCurrentLanguage() returns true, and ivLaosjiesao otherwise.
 */
package com.bellator.abpro.ui.study.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bellator.abpro.R;
import com.bellator.abpro.base.AAAPresentr;
import com.bellator.abpro.base.MVPBaseActivity;
import com.bellator.abpro.base.NullView;

public class LaosIntroduceActivity extends MVPBaseActivity<NullView,AAAPresentr> implements NullView {

    @BindView(R.id.ivLaosjiesao)
    ImageView ivLaosjiesao;
    @BindView(R.id.ivCnjiesao)
    ImageView ivCnjiesao;

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    /**
     * @return layoutId
     */
    @Override
    protected int setLayoutResId() {
        return R.layout.activity_laos_introduce;
    }

    @Override
    protected void initData() {
        showStatus();
        mTitleBarLayout.setLefeShow(true, R.drawable.ic_back, getString(R.string.mainHomeTitleIntroduce));
        // Exactly one image is visible. GONE frees the space of the other, so the visible one
        // takes the full layout slot.
        if (getCurrentLanguage()){
            //中文
            ivCnjiesao.setVisibility(View.VISIBLE);
            ivLaosjiesao.setVisibility(View.GONE);
        }else{
            ivCnjiesao.setVisibility(View.GONE);
            ivLaosjiesao.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {

    }

}
