/*
 * Runs a student sign-up screen: initData fills a card banner with two language-specific images
 * and a contact list whose taps open the dialer, and initView wires three radio groups into the
 * gender, level and wantlang fields. Clicks arrive through onViewClicked and lead to going back, a
 * country picker that sets the dial prefix in code, a verification-code request, or the final
 * submission. Both requests build a bean and stamp it with the key, timestamp and token from
 * userInfo. Each bean is then signed, sent as JSON through OkGo, and judged by the errorNo in the
 * reply, where zero means success. A successful code request starts a 60-second countdown that
 * keeps the code button disabled.
 */
package com.bellator.abpro.ui.study.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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
import com.bellator.abpro.bean.ADZhaopinInfo;
import com.bellator.abpro.bean.GetCodeBean;
import com.bellator.abpro.bean.GetSingUp;
import com.bellator.abpro.bean.GsCodeMsg;
import com.bellator.abpro.bean.GsSigUpData;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.tools.SeverUrl;
import com.bellator.abpro.tools.SoftKeyBoardListener;
import com.bellator.abpro.ui.study.adapter.ZhaopinAD;
import com.bellator.abpro.view.CListView;
import com.xuezj.cardbanner.CardBanner;
import com.xuezj.cardbanner.ImageData;
import com.xuezj.cardbanner.MyImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SignUpActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {

    @BindView(R.id.cbSign)
    CardBanner cbSign;
    @BindView(R.id.llSignUpFanhui)
    LinearLayout llSignUpFanhui;
    @BindView(R.id.etSignUpUserName)
    EditText etSignUpUserName;
    @BindView(R.id.etSignUpUserAge)
    EditText etSignUpUserAge;
    @BindView(R.id.ivSignUpZhongguo)
    ImageView ivSignUpZhongguo;
    @BindView(R.id.tvSignUpzhongguo)
    TextView tvSignUpzhongguo;
    @BindView(R.id.llSingUpSelcetType)
    LinearLayout llSingUpSelcetType;
    @BindView(R.id.etSignUpphone)
    EditText etSignUpphone;
    @BindView(R.id.tvSignUpGetCode)
    TextView tvSignUpGetCode;
    @BindView(R.id.llSingUpGetCode)
    LinearLayout llSingUpGetCode;
    @BindView(R.id.etSignUpCode)
    EditText etSignUpCode;
    @BindView(R.id.viewSignUpzhanwei)
    View viewSignUpzhanwei;
    @BindView(R.id.rgSelcetSex)
    RadioGroup rgSelcetSex;
    @BindView(R.id.rgSelcetCkdj)
    RadioGroup rgSelcetCkdj;
    @BindView(R.id.rgSelcetYuyan)
    RadioGroup rgSelcetYuyan;
    @BindView(R.id.lvZhaopinSignup)
    CListView lvZhaopinSignup;

    private AlertDialog mAlertDialog;

    private UserInfo userInfo;
    /**
     * Defaults for the three radio-group choices. The listeners in initView fire only when a
     * selection changes, so an untouched group sends its default value.
     */
    private String gender = "男";
    private String level = "初级";
    private String wantlang = "中文";
    private String remark = "";


    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected void initData() {
        setFullScreen();
        // userInfo supplies the key and token for both requests, so it is read here before any
        // click can trigger them.
        userInfo = getUserInfo();
        List<ImageData> imageData = new ArrayList<>();
        // A true result selects the _cn banner images and false selects the _laos ones. In both
        // branches the yh image is added before the zc image, which fixes the card order.
        if (getCurrentLanguage()) {
            ImageData b1 = new ImageData();
            b1.setImage(R.drawable.ic_singup_zc_cn);
            ImageData b2 = new ImageData();
            b2.setImage(R.drawable.ic_singup_yh_cn);
            imageData.add(b2);
            imageData.add(b1);
        } else {
            ImageData b1 = new ImageData();
            b1.setImage(R.drawable.ic_singup_zc_laos);
            ImageData b2 = new ImageData();
            b2.setImage(R.drawable.ic_singup_yh_laos);
            imageData.add(b2);
            imageData.add(b1);
        }
        cbSign.setDatas(imageData)
                .setCardImageLoader(new MyImageLoader())
                .setPlay(true)
                .start();


        SoftKeyBoardListener.setListener(base, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
            }
        }, viewSignUpzhanwei);

        final ZhaopinAD mZhaopinAD = new ZhaopinAD(base);
        mZhaopinAD.addItem(new ADZhaopinInfo(0, "020-5550 0101", getString(R.string.zhaopinBoda)));
        mZhaopinAD.addItem(new ADZhaopinInfo(0, "020-5550 0102", getString(R.string.zhaopinBoda)));
        lvZhaopinSignup.setAdapter(mZhaopinAD);
        // The adapter reports the tapped row index, and the content string of that row is handed
        // to the dialer as the number.
        mZhaopinAD.setOnTvZhaoInfoType(new ZhaopinAD.OnTvZhaoInfoType() {
            @Override
            public void onTvZhaoInfoItem(int i) {
                startPhone(mZhaopinAD.getItem(i).getContent());
            }
        });
    }

    private void startPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void initView() {
        rgSelcetSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any checked id other than rbSexNan maps to the second value.
                if (i == R.id.rbSexNan) {
                    gender = "男";
                } else {
                    gender = "女";
                }
            }
        });
        rgSelcetCkdj.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // An id that matches none of the three buttons leaves level unchanged.
                if (i == R.id.rbChuji) {
                    level = "初级";
                } else if (i == R.id.rbZhongji) {
                    level = "中级";
                } else if (i == R.id.rbGaoji) {
                    level = "高级";
                }
            }
        });
        rgSelcetYuyan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rbZhongwen) {
                    wantlang = "中文";
                } else {
                    wantlang = "老挝文";
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Autoplay runs only while the activity is visible; onStop pauses it again.
        cbSign.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        cbSign.stopAutoPlay();
    }

    @OnClick({R.id.llSignUpFanhui, R.id.llSingUpSelcetType, R.id.llSingUpGetCode, R.id.llSignUpTijiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llSignUpFanhui:
                this.finish();
                break;
            case R.id.llSingUpSelcetType:
                showCountryDialog();
                break;
            case R.id.llSingUpGetCode:
                getCode();
                break;
            case R.id.llSignUpTijiao:
                putSignUp();
                break;
        }
    }

    private void putSignUp() {
        final String phone = etSignUpphone.getText().toString();
        String code = etSignUpCode.getText().toString();
        String name = etSignUpUserName.getText().toString();
        String age = etSignUpUserAge.getText().toString();
        // Phone, code and name are checked in that order, and only the first empty one is
        // reported. Age is not checked and may be sent as an empty string.
        if (TextUtils.isEmpty(phone)) {
            tools.showToast(base, getString(R.string.loginAc));
        } else if (TextUtils.isEmpty(code)) {
            tools.showToast(base, "验证码不能为空!");
        } else if (TextUtils.isEmpty(name)) {
            tools.showToast(base, "请输入您的真实姓名!");
        } else {
            // The progress indicator shown here is hidden again in both callbacks below.
            tools.showProgress(base);
            GetSingUp mGetSingUp = new GetSingUp();
            mGetSingUp.setKey(userInfo.getTmpData());
            mGetSingUp.setTimestamp(System.currentTimeMillis());
            mGetSingUp.setToken(userInfo.getCurrentToken());

            mGetSingUp.setInfoCode(code);
            mGetSingUp.setName(name);
            mGetSingUp.setTel(phone);
            mGetSingUp.setAge(age);
            mGetSingUp.setGender(gender);
            mGetSingUp.setRemark(remark);
            mGetSingUp.setWantlang(wantlang);
            mGetSingUp.setLevel(level);

            // getSign receives the fully filled bean, so a field set after this call would not be
            // part of what it was given.
            String sign = mSignUtils.getSign(mGetSingUp);

            mGetSingUp.setSign(sign);
            Gson gson = new Gson();
            String putJson = gson.toJson(mGetSingUp);

            OkGo.<String>post(SeverUrl.PUT_STUDENT_APPLY)
                    .upJson(putJson).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    tools.logD("================提交报名表:" + s);
                    GsSigUpData mGsSigUpData = new Gson().fromJson(s, GsSigUpData.class);
                    GsSigUpData.StudentApplyResultBean studentApplyResult = mGsSigUpData.getStudentApplyResult();
                    // An errorNo of 0 means the application was accepted: a toast confirms it and
                    // the screen closes. Any other number is turned into a message by
                    // tools.erroMessage, and the form stays open.
                    if (studentApplyResult.getErrorNo() == 0) {
                        tools.showToast(base, getString(R.string.sign_up_baomcg));
                        finish();
                    } else {
                        tools.showToast(base, tools.erroMessage(base, studentApplyResult.getErrorNo()));
                    }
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
     * Holds the dial prefix chosen in the country dialog: 86 by default and 856 after the Laos
     * option. getCode sends it on its own and also prepended to the typed number.
     */
    private String code = "86";

    private void getCode() {
        final String phone = etSignUpphone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            tools.showToast(base, getString(R.string.loginAc));
        } else {
            tools.showProgress(base);
            GetCodeBean mGetCodeBean = new GetCodeBean();
            mGetCodeBean.setCode(code);
            // The prefix and number are joined with no separator or plus sign. For example, prefix
            // 856 and typed 2012345678 give the mobile value 8562012345678.
            mGetCodeBean.setMobile(code + phone);
            mGetCodeBean.setKey(userInfo.getTmpData());
            mGetCodeBean.setTimestamp(System.currentTimeMillis());
            mGetCodeBean.setToken(userInfo.getCurrentToken());
            String sign = mSignUtils.getSign(mGetCodeBean);
            mGetCodeBean.setSign(sign);
            Gson gson = new Gson();
            String putJson = gson.toJson(mGetCodeBean);

            OkGo.<String>post(SeverUrl.VERIFICATION_MOBILENO)
                    .upJson(putJson).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    tools.logD("================获取验证码:" + s);
                    GsCodeMsg data = new Gson().fromJson(s, GsCodeMsg.class);
                    GsCodeMsg.VerificationMobileNoResultBean vedar = data.getVerificationMobileNoResult();
                    if (vedar.getErrorNo() == 0) {
                        // The countdown starts only after the server accepts the request, so a
                        // rejected request leaves the button enabled for a retry.
                        mCountDownTimer.start();
                    } else {
                        tools.showToast(base, tools.erroMessage(base, vedar.getErrorNo()));
                    }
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
     * Counts 60 seconds in 100 ms ticks. Each tick shows the whole seconds left (59950 ms shows
     * 59) and disables the code row again. onFinish restores the default label and enables the
     * row.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60 * 1000, 100) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvSignUpGetCode.setText((millisUntilFinished / 1000) + getString(R.string.GetCode_s));
            llSingUpGetCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            tvSignUpGetCode.setText(getString(R.string.GetCode));
            llSingUpGetCode.setEnabled(true);
        }
    };


    private void showCountryDialog() {
        // A new dialog view is inflated on every open, and mAlertDialog is replaced each time. The
        // row listeners dismiss whichever dialog is current.
        View views = View.inflate(base, R.layout.dialog_country, null);
        LinearLayout llSelcetCountryCN = views.findViewById(R.id.llSelcetCountryCN);
        LinearLayout llSelcetCountryLaos = views.findViewById(R.id.llSelcetCountryLaos);
        AlertDialog.Builder aler = new AlertDialog.Builder(base);
        aler.setView(views);
        mAlertDialog = aler.show();
        llSelcetCountryCN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing a country changes only the prefix and the displayed flag and name. It
                // does not resend or clear a code that was requested earlier.
                code = "86";
                tvSignUpzhongguo.setText(getString(R.string.stringCounntryCN));
                ivSignUpZhongguo.setImageResource(R.drawable.ic_zhongguo);
                mAlertDialog.dismiss();
            }
        });
        llSelcetCountryLaos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                code = "856";
                tvSignUpzhongguo.setText(getString(R.string.stringCounntryLaos));
                ivSignUpZhongguo.setImageResource(R.drawable.ic_laostb);
                mAlertDialog.dismiss();
            }
        });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from calling onTick and onFinish on this activity's views
        // after it is destroyed.
        mCountDownTimer.cancel();
    }


}
