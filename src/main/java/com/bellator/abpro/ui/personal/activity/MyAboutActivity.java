package com.bellator.abpro.ui.personal.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bellator.abpro.R;
import com.bellator.abpro.base.MVPBaseActivity;
import com.bellator.abpro.mvp.presentr.MyAboutPresenter;
import com.bellator.abpro.mvp.view.MyAboutView;

public class MyAboutActivity extends MVPBaseActivity<MyAboutView, MyAboutPresenter> implements MyAboutView {

    @BindView(R.id.tvGywmVersion)
    TextView tvGywmVersion;
    @BindView(R.id.tvGywmCn)
    TextView tvGywmCn;
    @BindView(R.id.tvGywmLaos)
    TextView tvGywmLaos;
    @BindView(R.id.tvGuanwmbq)
    TextView tvGuanwmbq;

    @Override
    protected MyAboutPresenter createPresenter() {
        return new MyAboutPresenter(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_about;
    }

    @Override
    protected void initData() {

        // The version name comes from tools.getVersionName, and it is appended directly after the
        // app name with no separator added here.
        String versionName = tools.getVersionName(base);

        tvGywmVersion.setText(getString(R.string.app_name) + versionName);

        boolean currentLanguage = getCurrentLanguage();

        // True shows tvGywmCn and hides tvGywmLaos, and false does the reverse, so exactly one of
        // the two blocks is visible.
        if (currentLanguage) {

            tvGywmCn.setVisibility(View.VISIBLE);
            tvGywmLaos.setVisibility(View.GONE);

        } else {

            tvGywmCn.setVisibility(View.GONE);
            tvGywmLaos.setVisibility(View.VISIBLE);

        }

        tvGuanwmbq.setText("Copyright ©2018 " + getString(R.string.Guanyuwomen));

    }

    @Override
    protected void initView() {
        showStatus();

        mTitleBarLayout.setLefeShow(true, R.drawable.fanhui, getString(R.string.mainMenuAbout));

    }


    @Override
    public void onSuccessShowData(String data) {

    }

    @Override
    public void onfailShow(String msg) {

    }
}
