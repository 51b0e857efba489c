/*
 * Resets or changes a password in two server steps: request an SMS code for a phone number, then
 * submit that code with the new password. The dial code in code, set to 86 or 856 through
 * showCountryDialog, is prefixed to the phone when getCode posts its signed request. A 60-second
 * countdown starts only when the server answers with error number 0. Submitting validates the
 * fields, DES-encrypts phone, code and password under the key from the stored user info, and posts
 * a signed request to the modify endpoint. The forType extra chooses the title and whether phone
 * and password are handed back to the caller on success.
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
import com.bellator.abpro.bean.GetLogins;
import com.bellator.abpro.bean.GsCodeMsg;
import com.bellator.abpro.bean.GsForPsw;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.tools.SeverUrl;
import com.bellator.abpro.tools.SoftKeyBoardListener;

import okhttp3.Call;
import okhttp3.Response;

public class ForPasswordActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {


    @BindView(R.id.etForPawPhone)
    EditText etForPawPhone;
    @BindView(R.id.etForPawCode)
    EditText etForPawCode;
    @BindView(R.id.btnForPawGetCode)
    Button btnForPawGetCode;
    @BindView(R.id.etForPawPassword)
    EditText etForPawPassword;
    @BindView(R.id.etForPawOkPassword)
    EditText etForPawOkPassword;
    @BindView(R.id.btnForPaw)
    Button btnForPaw;
    @BindView(R.id.viewForPaw)
    View viewForPaw;
    @BindView(R.id.ivPsZhongguo)
    ImageView ivPsZhongguo;
    @BindView(R.id.tvPszhongguo)
    TextView tvPszhongguo;
    @BindView(R.id.tvPasswordType)
    TextView tvPasswordType;
    @BindView(R.id.llSelcetPsCountry)
    LinearLayout llSelcetPsCountry;
    private AlertDialog mAlertDialog;
    /**
     * Loaded in initData and read by getCode, forPassword and the submit branch for the key and
     * token, so it must be non-null before any button is pressed.
     */
    private UserInfo info;
    /**
     * Null or empty selects the forUPPassword title and finishes without a result; any other value
     * selects the forPassword title and returns phone and password to the caller.
     */
    private String forType;
    /**
     * Dial code without a plus sign, defaulting to 86 and replaced by the country dialog.
     */
    private String code = "86";

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_for_password;
    }

    @Override
    protected void initData() {
        setFullScreen();
        info = getUserInfo();
        forType = getIntent().getStringExtra("forType");
    }

    @Override
    protected void initView() {
        // Both callbacks are empty, so keyboard show and hide events cause no change here.
        SoftKeyBoardListener.setListener(base, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {

            }
        }, viewForPaw);

        if (TextUtils.isEmpty(forType)) {
            tvPasswordType.setText(getString(R.string.forUPPassword));
        } else {
            tvPasswordType.setText(getString(R.string.forPassword));
        }
    }

    @OnClick({R.id.btnForPaw, R.id.btnForPawGetCode, R.id.llSelcetPsCountry})
    public void onViewClicked(View view) {
        String phone;
        String codes;
        String ps1, ps2;
        switch (view.getId()) {

            case R.id.btnForPaw:
                phone = etForPawPhone.getText().toString();
                codes = etForPawCode.getText().toString();
                ps1 = etForPawPassword.getText().toString();
                ps2 = etForPawOkPassword.getText().toString();
                // Built before validation from the raw fields. For example, phone 123, code 4567
                // and password abc give 123AbGrOuP4567AbGrOuPabc; the dial code is not included
                // here.
                String statUinf = phone + "AbGrOuP" + codes + "AbGrOuP" + ps1;
                // Checks run in order and only the first failing one shows its toast; the request
                // is sent only when all fields are filled and both passwords match.
                if (TextUtils.isEmpty(phone)) {
                    tools.showToast(base, "手机号码不能为空!");
                } else if (TextUtils.isEmpty(codes)) {
                    tools.showToast(base, "验证码不能为空!");
                } else if (TextUtils.isEmpty(ps1)) {
                    tools.showToast(base, "密码不能为空!");
                } else if (TextUtils.isEmpty(ps2)) {
                    tools.showToast(base, "请确认密码!");
                } else if (!TextUtils.equals(ps1, ps2)) {
                    tools.showToast(base, "2次密码输入不一致!");
                } else {
                    // The same tmpData value is the encryption key here and is sent again as the
                    // key field of the request in forPassword.
                    String desZf = mSignUtils.encryptDES(statUinf, info.getTmpData());
                    forPassword(desZf);
                }
                break;
            case R.id.btnForPawGetCode:
                getCode();
                break;
            case R.id.llSelcetPsCountry:
                showCountryDialog();
                break;
        }
    }

    private void showCountryDialog() {
        View views = View.inflate(base, R.layout.dialog_country, null);
        LinearLayout llSelcetCountryCN = views.findViewById(R.id.llSelcetCountryCN);
        LinearLayout llSelcetCountryLaos = views.findViewById(R.id.llSelcetCountryLaos);

        AlertDialog.Builder aler = new AlertDialog.Builder(base);
        aler.setView(views);
        // The shown dialog is kept in a field so the row listeners below can dismiss it.
        mAlertDialog = aler.show();

        llSelcetCountryCN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row updates the dial code used by the next getCode call, along with the
                // label and flag, then closes the dialog.
                code = "86";
                tvPszhongguo.setText(getString(R.string.stringCounntryCN));
                ivPsZhongguo.setImageResource(R.drawable.ic_zhongguo);
                mAlertDialog.dismiss();
            }
        });
        llSelcetCountryLaos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                code = "856";
                tvPszhongguo.setText(getString(R.string.stringCounntryLaos));
                ivPsZhongguo.setImageResource(R.drawable.ic_laostb);
                mAlertDialog.dismiss();
            }
        });

    }

    /**
     * Runs 60000 ms with a tick every 100 ms. The label shows whole seconds by integer division,
     * so 59950 ms left reads 59, and the button stays disabled until onFinish restores its text.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60000, 100) {
        @Override
        public void onTick(long millisUntilFinished) {
            btnForPawGetCode.setText(millisUntilFinished / 1000 + getString(R.string.GetCode_s));
            btnForPawGetCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            btnForPawGetCode.setText(getString(R.string.GetCode));
            btnForPawGetCode.setEnabled(true);
        }
    };

    private void getCode() {
        String phone = etForPawPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            tools.showToast(base, getString(R.string.loginAc));
        } else {
            tools.showProgress(base);
            final GetCodeBean mGetCodeBean = new GetCodeBean();
            mGetCodeBean.setCode(code);
            // The mobile field carries the dial code in front of the number, so 86 and 13800000000
            // give 8613800000000, while the code field also sends the dial code alone.
            mGetCodeBean.setMobile(code + phone);
            mGetCodeBean.setKey(info.getTmpData());
            mGetCodeBean.setTimestamp(System.currentTimeMillis());
            mGetCodeBean.setToken(info.getReadyToken());
            // The sign is computed while the bean's sign field is still unset and then stored into
            // it, so it is sent alongside the data it was computed from.
            String sign = mSignUtils.getSign(mGetCodeBean);
            mGetCodeBean.setSign(sign);

            String putJson = new Gson().toJson(mGetCodeBean);
            OkGo.post(SeverUrl.VERIFICATION_MOBILENO)
                    .upJson(putJson)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            tools.logD("================获取验证码:" + s);
                            GsCodeMsg data = new Gson().fromJson(s, GsCodeMsg.class);
                            GsCodeMsg.VerificationMobileNoResultBean vedar = data.getVerificationMobileNoResult();
                            // Only error number 0 starts the countdown; any other number becomes a
                            // message toast and the button stays usable.
                            if (vedar.getErrorNo() == 0) {
                                mCountDownTimer.start();
                            } else {
                                tools.showToast(base, tools.erroMessage(base, vedar.getErrorNo()));
                            }
                            // The progress indicator is hidden on both the success and error
                            // paths; the error path below shows no toast.
                            tools.hideProgress();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            tools.hideProgress();
                        }
                    });
        }

    }

    /**
     * Takes the DES-encrypted user string from the submit branch and posts it with key, timestamp,
     * token and sign to the modify endpoint.
     */
    private void forPassword(String rsaInfo) {
        tools.showProgress(base);
        GetLogins modifyPsBean = new GetLogins();
        modifyPsBean.setRsaUserinfo(rsaInfo);
        modifyPsBean.setKey(info.getTmpData());
        modifyPsBean.setTimestamp(System.currentTimeMillis());
        modifyPsBean.setToken(info.getReadyToken());
        String sign = mSignUtils.getSign(modifyPsBean);
        modifyPsBean.setSign(sign);

        String putJson = new Gson().toJson(modifyPsBean);
        OkGo.post(SeverUrl.MODIFY_PS)
                .upJson(putJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        tools.logD("===============修改密码:" + s);
                        GsForPsw mGsForPsw = new Gson().fromJson(s, GsForPsw.class);
                        GsForPsw.ModifyPsResultBean modifyPsResult = mGsForPsw.getModifyPsResult();
                        if (modifyPsResult.getErrorNo() == 0) {
                            // With a non-empty forType the caller gets RESULT_OK with the phone as
                            // typed, without the dial code, and the confirmed password; otherwise
                            // the screen just closes.
                            if (!TextUtils.isEmpty(forType)) {
                                Intent intent = new Intent(base, LoginActivity.class);
                                intent.putExtra("phone", etForPawPhone.getText().toString());
                                intent.putExtra("ps", etForPawOkPassword.getText().toString());
                                setResult(RESULT_OK, intent);
                            }
                            ForPasswordActivity.this.finish();
                        } else {
                            tools.showToast(base, tools.erroMessage(base, modifyPsResult.getErrorNo()));
                        }
                        tools.hideProgress();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Unlike the error path in getCode, a failed request here shows a generic
                        // server error toast.
                        tools.showToast(base, getString(R.string.secerErro));
                        tools.hideProgress();
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the button after the activity is
        // destroyed.
        mCountDownTimer.cancel();
    }
}
