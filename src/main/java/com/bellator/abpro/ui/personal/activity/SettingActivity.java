/*
 * Shows a settings list of four entries, built in initData and wired in initView, whose row
 * position selects the action: language switch, profile edit, password change or points screen.
 * The language entry flips a stored boolean, applies the matching locale and closes the screen.
 * The logout button calls tools.setJpAlias with the user's openid, clears the saved user object,
 * blanks the stored "time" value and closes the screen.
 */
package com.bellator.abpro.ui.personal.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellator.abpro.R;
import com.bellator.abpro.base.AAAPresentr;
import com.bellator.abpro.base.MVPBaseActivity;
import com.bellator.abpro.base.NullView;
import com.bellator.abpro.bean.SettingBean;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.ui.ForPasswordActivity;
import com.bellator.abpro.ui.personal.adapter.SettingAdapter;

/**
 * Description：设置页面
 */
public class SettingActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {


    @BindView(R.id.lvSettingItem)
    ListView lvSettingItem;

    @BindView(R.id.btnSettingOutLogon)
    Button btnSettingOutLogon;

    private SettingAdapter mSettingAdapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        showStatus();
        mTitleBarLayout.setLefeShow(true, R.drawable.ic_back, getString(R.string.mainMenuSetting));
        // The order of these addItem calls must match the switch cases in initView, since rows are
        // dispatched by position: 0 is language, 1 is profile, 2 is password and 3 is points.
        mSettingAdapter = new SettingAdapter(base);
        mSettingAdapter.addItem(new SettingBean(getString(R.string.SettingSwitchLanguage), R.drawable.ic_qihuanyuyan));
        mSettingAdapter.addItem(new SettingBean(getString(R.string.SettingUpdateinfo), R.drawable.ic_xggrzl));
        mSettingAdapter.addItem(new SettingBean(getString(R.string.forUPPassword), R.drawable.ic_xgmm));
        mSettingAdapter.addItem(new SettingBean(getString(R.string.SettingMyjifen), R.drawable.ic_wdjf));
    }

    @Override
    protected void initView() {
        lvSettingItem.setAdapter(mSettingAdapter);
        lvSettingItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The "country" flag is stored in the "Language" preferences and defaults to
                // false.
                SharedPreferences sp = tools.getSpInstance(base, "Language");
                boolean country = sp.getBoolean("country", false);
                switch (i) {
                    case 0:
                        //切換語言
                        sp.edit().putBoolean("country", !country).commit();
                        language = !country ? "zh" : "lo";
                        countrys = !country ? "CN" : "LA";
                        tools.initLocaleLanguage(base, language, countrys);
                        finish();
                        break;
                    case 1:
                        //修改用戶信息
                        startActivity(new Intent(base, RevisePersonalInfoActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(base, ForPasswordActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(base, MyjifenActivity.class));
                        break;
                }
            }
        });
    }

    /**
     * Description：退出登陆
     */
    @OnClick(R.id.btnSettingOutLogon)
    public void onViewClicked() {
        UserInfo userInfo = getUserInfo();
        tools.setJpAlias(base, userInfo.getOpenid(), 4, 4);
        // Saving null under the USER_INFO keys removes the stored user, which
        // RevisePersonalInfoActivity writes on a successful update.
        tools.saveObject(base, "USER_INFO", "USER_INFO_NAME", null);
        SharedPreferences isDayTime = tools.getSpInstance(base, "isDayTime");
        isDayTime.edit().putString("time", "").commit();
        finish();
    }


    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    /**
     * Set only when the language row is clicked.
     */
    private String language;
    private String countrys;


}
