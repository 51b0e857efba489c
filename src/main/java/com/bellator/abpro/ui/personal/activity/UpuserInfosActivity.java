/*
 * Edits a single text value for RevisePersonalInfoActivity: a nickname when the incoming type is
 * "0", and an address otherwise. The incoming type and content set the title and prefill the
 * input; on save, the type and new text are returned with RESULT_OK, and the activity finishes.
 */
package com.bellator.abpro.ui.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellator.abpro.R;
import com.bellator.abpro.base.AAAPresentr;
import com.bellator.abpro.base.MVPBaseActivity;
import com.bellator.abpro.base.NullView;

/**
 * Description：修改用戶信息
 */
public class UpuserInfosActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {
    @BindView(R.id.etUpuserinfodata)
    EditText etUpuserinfodata;
    private String type;
    private String content;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_up_userinfos;
    }

    @Override
    protected void initData() {
        showStatus();
        // type must be present in the launching intent, because it is dereferenced on the next
        // line.
        type = getIntent().getStringExtra("type");
        content = getIntent().getStringExtra("content");
        String s = type.equals("0") ? getString(R.string.user_up_nichengxiugai) : getString(R.string.user_up_dizhixiugai);
        mTitleBarLayout.setLefeShow(true, R.drawable.ic_back, s);
        etUpuserinfodata.setText(content);
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.btnUpuserinfodata})
    public void onViewClicked() {
        // An empty input shows a toast and keeps the screen open. The text is not trimmed here,
        // but the caller trims it at commit.
        String data = etUpuserinfodata.getText().toString();
        if (TextUtils.isEmpty(data)) {
            tools.showToast(base, getString(R.string.popNotetPreservation));
        } else {
            // The caller reads only the "type" and "content" extras from this result intent.
            Intent intent = new Intent(base, RevisePersonalInfoActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("content", data);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }
}
