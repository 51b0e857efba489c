/*
 * Shows the rules screen: initView calls showStatus and sets a title bar with a back icon and the
 * mainMenuintegral title. initData is empty, so no data is requested. The presenter is created,
 * but both view callbacks do nothing.
 */
package com.bellator.abpro.ui.personal.activity;

import com.bellator.abpro.R;
import com.bellator.abpro.base.MVPBaseActivity;
import com.bellator.abpro.mvp.presentr.MyIntegralRulePresenter;
import com.bellator.abpro.mvp.view.MyIntegralRuleView;

public class MyIntegralRuleActivity extends MVPBaseActivity<MyIntegralRuleView, MyIntegralRulePresenter> implements MyIntegralRuleView {

    @Override
    protected MyIntegralRulePresenter createPresenter() {
        return new MyIntegralRulePresenter(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_integral_rule;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        showStatus();

        mTitleBarLayout.setLefeShow(true, R.drawable.fanhui, getString(R.string.mainMenuintegral));
    }


    @Override
    public void onSuccessShowData(String data) {

    }

    @Override
    public void onfailShow(String msg) {

    }
}
