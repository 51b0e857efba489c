/*
 * Registers a new account through a form that takes a phone number with a country prefix, an SMS
 * verification code, a nickname and a password typed twice. The country picker dialog sets the
 * prefix, and getCode uses that prefix to request a code. A successful code request starts a
 * one-minute cooldown on the button. The register button checks the fields locally before
 * startRegister posts them. Both requests build a bean, sign it and post it as JSON, then read an
 * error number from the reply; success hands the phone and password back as the activity result.
 */
package com.bellator.abpro.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.bellator.abpro.R;
import com.bellator.abpro.base.AAAPresentr;
import com.bellator.abpro.base.MVPBaseActivity;
import com.bellator.abpro.base.NullView;
import com.bellator.abpro.bean.GetCodeBean;
import com.bellator.abpro.bean.GsCodeMsg;
import com.bellator.abpro.bean.GsRegister;
import com.bellator.abpro.bean.RegisterBean;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.tools.ButtonUtils;
import com.bellator.abpro.tools.SeverUrl;
import com.bellator.abpro.tools.SoftKeyBoardListener;

import okhttp3.Call;
import okhttp3.Response;

public class RegisterActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {

    @BindView(R.id.ivRegZhongguo)
    ImageView ivRegZhongguo;
    @BindView(R.id.tvRegzhongguo)
    TextView tvRegzhongguo;
    @BindView(R.id.llSelcetCountry)
    LinearLayout llSelcetCountry;
    @BindView(R.id.etRegisterPhone)
    EditText etRegisterPhone;
    @BindView(R.id.etRegisterCode)
    EditText etRegisterCode;
    @BindView(R.id.btnRegisterGetCode)
    Button btnRegisterGetCode;
    @BindView(R.id.etRegisterNickName)
    EditText etRegisterNickName;
    @BindView(R.id.etRegisterPassword)
    EditText etRegisterPassword;
    @BindView(R.id.etRegisterOkPassword)
    EditText etRegisterOkPassword;
    @BindView(R.id.etRegisterEmail)
    EditText etRegisterEmail;
    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.viewRegister)
    View viewRegister;
    /**
     * Dialing prefix for the code request; it starts as "86" and the country dialog replaces it.
     * getCode sends it on its own and also prepended to the typed phone.
     */
    private String code = "86";
    private AlertDialog mAlertDialog;
    /**
     * Loaded in initData; getCode and startRegister both read its temporary key and ready token,
     * so they depend on initData having run first.
     */
    private UserInfo userInfo;

    // 倒计时对象
    private CountDownTimer mCountDownTimer = new CountDownTimer(60000, 100) {
        @Override
        public void onTick(long millisUntilFinished) {
            btnRegisterGetCode.setEnabled(false);
            // Integer division truncates the remaining milliseconds, so 59950 shows as 59 followed
            // by the GetCode_s text; disabling the button on each tick keeps it locked for the
            // full minute.
            btnRegisterGetCode.setText(millisUntilFinished / 1000 + getString(R.string.GetCode_s));
        }

        @Override
        public void onFinish() {
            // Restores the label and re-enables the button so a new code can be requested.
            btnRegisterGetCode.setText(getString(R.string.GetCode));
            btnRegisterGetCode.setEnabled(true);
        }
    };


    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        setFullScreen();
        userInfo = getUserInfo();
    }

    @Override
    protected void initView() {
        // Both keyboard callbacks are empty, so the keyboard showing or hiding runs no code in
        // this activity.
        SoftKeyBoardListener.setListener(base, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
            }
        }, viewRegister);
    }

    @OnClick({R.id.llSelcetCountry, R.id.btnRegisterGetCode, R.id.btnRegister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llSelcetCountry:
                showCountryDialog();
                break;
            case R.id.btnRegisterGetCode:
                // Rapid repeat taps are ignored, so one burst of clicks sends only one code
                // request.
                if (!ButtonUtils.isFastDoubleClick()) {
                    getCode();
                }
                break;
            case R.id.btnRegister:
                String phone = etRegisterPhone.getText().toString();
                String nickName = etRegisterNickName.getText().toString();
                String password = etRegisterPassword.getText().toString();
                String okPassword = etRegisterOkPassword.getText().toString();
                // This local code is the typed verification code; it shadows the country-prefix
                // field inside this branch.
                String code = etRegisterCode.getText().toString();
                // Checks run in this order: phone, code, password, confirmation, match. The first
                // failure shows a toast and breaks out of the switch, so startRegister is not
                // reached. The nickname is never checked and may be empty.
                if (TextUtils.isEmpty(phone)) {
                    tools.showToast(base, "手机号码不能为空!");
                    break;
                }
                if (TextUtils.isEmpty(code)) {
                    tools.showToast(base, "验证码不能为空!");
                    break;
                }
                if (TextUtils.isEmpty(password)) {
                    tools.showToast(base, "密码不能为空!");
                    break;
                }
                if (TextUtils.isEmpty(okPassword)) {
                    tools.showToast(base, "请确认密码!");
                    break;
                }
                // The comparison is exact, so "abc" against "abC" fails and stops registration.
                if (!TextUtils.equals(okPassword, password)) {
                    tools.showToast(base, "2次密码输入不一致!");
                    break;
                }
                startRegister(phone, code, nickName, password);
                break;
        }
    }

    private void showCountryDialog() {
        View views = View.inflate(base, R.layout.dialog_country, null);
        LinearLayout llSelcetCountryCN = views.findViewById(R.id.llSelcetCountryCN);
        LinearLayout llSelcetCountryLaos = views.findViewById(R.id.llSelcetCountryLaos);
        AlertDialog.Builder aler = new AlertDialog.Builder(base);
        aler.setView(views);
        // The dialog reference is stored before either row can be tapped, because each row's
        // listener dismisses it.
        mAlertDialog = aler.show();
        llSelcetCountryCN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing China resets the prefix and swaps the label and flag to match.
                code = "86";
                tvRegzhongguo.setText(getString(R.string.stringCounntryCN));
                ivRegZhongguo.setImageResource(R.drawable.ic_zhongguo);
                mAlertDialog.dismiss();
            }
        });

        llSelcetCountryLaos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing Laos switches the prefix to "856" and shows the Laos label and flag.
                code = "856";
                tvRegzhongguo.setText(getString(R.string.stringCounntryLaos));
                ivRegZhongguo.setImageResource(R.drawable.ic_laostb);
                mAlertDialog.dismiss();
            }
        });

    }

    /**
     * 获取验证码
     */
    private void getCode() {
        String phone = etRegisterPhone.getText().toString();
        // An empty phone only shows a toast; nothing is sent and the timer is not started.
        if (TextUtils.isEmpty(phone)) {
            tools.showToast(base, "手机号码不能为空!");
        } else {
            tools.showProgress(base);
            GetCodeBean mGetCodeBean = new GetCodeBean();
            mGetCodeBean.setCode(code);
            // The mobile field joins the prefix and the typed number, so code "86" with phone
            // "138" gives "86138".
            mGetCodeBean.setMobile(code + phone);
            mGetCodeBean.setKey(userInfo.getTmpData());
            mGetCodeBean.setTimestamp(System.currentTimeMillis());
            mGetCodeBean.setToken(userInfo.getReadyToken());
            // The sign is computed after every other field is filled and before it is assigned
            // itself; the whole bean, sign included, is then serialized to JSON.
            String sign = mSignUtils.getSign(mGetCodeBean);
            mGetCodeBean.setSign(sign);
            String putJson = new Gson().toJson(mGetCodeBean);
            OkGo.<String>post(SeverUrl.VERIFICATION_MOBILENO).upJson(putJson).
                    execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            tools.logD("================获取验证码:" + s);
                            GsCodeMsg data = new Gson().fromJson(s, GsCodeMsg.class);
                            GsCodeMsg.VerificationMobileNoResultBean vedar = data.getVerificationMobileNoResult();
                            // Error number 0 means success and starts the cooldown; any other
                            // number is turned into a message and shown as a toast.
                            if (vedar.getErrorNo() == 0) {
                                mCountDownTimer.start();
                            } else {
                                tools.showToast(base, tools.erroMessage(base, vedar.getErrorNo()));
                            }
                            tools.hideProgress();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // A failed request only hides the progress indicator; no message is
                            // shown and the button stays enabled.
                            super.onError(call, response, e);
                            tools.hideProgress();
                        }
                    });
        }
    }

    /**
     * 注册
     *
     * @param mob  手机号
     * @param code 验证码
     * @param name 昵称
     * @param ps   密码
     */
    private void startRegister(String mob, String code, String name, String ps) {
        tools.showProgress(base);
        RegisterBean registerBean = new RegisterBean();
        registerBean.setNickName(name);
        registerBean.setPs(ps);
        registerBean.setInfoCode(code);
        // mobileNo is the phone exactly as typed; the key, timestamp, token and sign follow the
        // same order as in getCode.
        registerBean.setMobileNo(mob);
        registerBean.setKey(userInfo.getTmpData());
        registerBean.setTimestamp(System.currentTimeMillis());
        registerBean.setToken(userInfo.getReadyToken());
        String sign = mSignUtils.getSign(registerBean);
        registerBean.setSign(sign);
        String putJson = new Gson().toJson(registerBean);
        OkGo.<String>post(SeverUrl.REGISTER_BY_TOKEN).upJson(putJson).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                tools.logD("================注册:" + s);
                GsRegister mGsRegister = new Gson().fromJson(s, GsRegister.class);
                GsRegister.RegisterByTokenResultBean registerByTokenResult = mGsRegister.getRegisterByTokenResult();
                // On success the phone and password are read back from the fields into the result
                // intent. RESULT_OK is set and the activity finishes, so a caller that started it
                // for a result receives them.
                if (registerByTokenResult.getErrorNo() == 0) {
                    Intent intent = new Intent(base, LoginActivity.class);
                    intent.putExtra("phone",etRegisterPhone.getText().toString());
                    intent.putExtra("ps",etRegisterPassword.getText().toString());
                    setResult(RESULT_OK,intent);
                    finish();
                } else {
                    tools.showToast(base, tools.erroMessage(base, registerByTokenResult.getErrorNo()));
                }
                tools.hideProgress();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Transport failures show the generic server-error string before the progress
                // indicator is hidden.
                tools.showToast(base, getString(R.string.secerErro));
                tools.hideProgress();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, so the timer no longer touches the button after the
        // activity is destroyed.
        mCountDownTimer.cancel();
    }
}
