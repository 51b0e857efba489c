/*
 * Lets the user edit their nickname, address, birthday, gender and avatar, and then submits the
 * profile. Nickname and address are edited in UpuserInfosActivity, which is started with request
 * code 1031, and the edited text comes back through onActivityResult. Birthday is set from the
 * tools time picker, and gender from a sex dialog. Image-picker results in onActivityResult lead
 * to setUpImageUrl, which uploads the image through the presenter; onUpImageCallBack then stores
 * the new avatar URL in userInfo. The commit button validates the fields and sends a signed JSON
 * request, and onUpUserInfoCallBack saves userInfo and closes the screen.
 */
package com.bellator.abpro.ui.personal.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.bellator.abpro.R;
import com.bellator.abpro.base.MVPBaseActivity;
import com.bellator.abpro.bean.GetUpImage;
import com.bellator.abpro.bean.GetUpUserinfo;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.interfaces.OnSelectTimeCallBack;
import com.bellator.abpro.mvp.presentr.RevisePersonalInfoPresenter;
import com.bellator.abpro.mvp.view.RevisePersonalInfoView;
import com.bellator.abpro.tools.Configs;
import com.bellator.abpro.tools.Dialogutils;
import com.bellator.abpro.tools.ImagerPickerUtils;
import com.bellator.abpro.ui.personal.bean.PersonalInfoBean;
import com.bellator.abpro.view.GlideCircleTransform;
import com.bellator.abpro.view.SelectDialog;

import java.util.ArrayList;

/**
 * Description：修改个人信息
 */
public class RevisePersonalInfoActivity extends MVPBaseActivity<RevisePersonalInfoView, RevisePersonalInfoPresenter>
        implements RevisePersonalInfoView {


    @BindView(R.id.et_personal_name)
    TextView etPersonalName;

    @BindView(R.id.et_personal_address)
    TextView etPersonalAddress;

    @BindView(R.id.et_personal_birthday)
    TextView etPersonalBirthday;

    @BindView(R.id.btn_personal_commit)
    Button btnPersonalCommit;

    @BindView(R.id.iv_personal_icon)
    ImageView ivPersonalIcon;

    @BindView(R.id.et_personal_sex)
    TextView etPersonalSex;
    /**
     * Cached user record that is changed in several places: the gender dialog, the avatar upload
     * callback and the commit. It is written to storage only in onUpUserInfoCallBack.
     */
    private UserInfo userInfo;

    /**
     * Last list read from a picker result's extras.
     */
    ArrayList<ImageItem> images = null;
    /**
     * Current image selection, passed to the presenter's avatar dialog. Gallery and preview
     * results replace its contents, while REQUEST_CODE_PHONE results are appended to it.
     */
    private ArrayList<ImageItem> selImageList;
    /**
     * Local path of the image to upload, which onUpImageCallBack also displays. An empty value
     * makes setUpImageUrl show an error toast instead of uploading.
     */
    private String pathImage = "";
    /**
     * Gender code. It starts from the stored user; the dialog sets it to 1 or 2.
     */
    private int gender;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_revise_personal_info;
    }

    @Override
    protected void initData() {
        showStatus();
        mTitleBarLayout.setLefeShow(true, R.drawable.ic_back, getString(R.string.personal_info));
        userInfo = getUserInfo();
        ImagerPickerUtils.initImagePicker(1);
        selImageList = new ArrayList<>();
        // This local shadows the field and is used only to fill the form fields below.
        UserInfo userInfo = getUserInfo();
        gender = userInfo.getGender();
        etPersonalName.setText(userInfo.getNickName());
        etPersonalAddress.setText(userInfo.getAddress());
        etPersonalBirthday.setText(userInfo.getBirthday());
        // Fallback label used when the stored gender is anything other than 0, 1 or 2.
        String sex = "未知";
        switch (userInfo.getGender()) {
            case 0:
                sex = getString(R.string.userSexwz);
                break;
            case 1:
                sex = getString(R.string.userSexnv);
                break;
            case 2:
                sex = getString(R.string.userSexnan);
                break;
        }
        etPersonalSex.setText(sex);
        // Shows the stored avatar cropped to a circle, with ic_toux shown if loading fails.
        Glide.with(base)
                .load(userInfo.getAvatarUrl())
                .transform(new GlideCircleTransform(base))
                .error(R.drawable.ic_toux)
                .into(ivPersonalIcon);
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.rl_user_up_nicheng, R.id.rl_user_up_sehngri, R.id.rl_user_up_suozaidi, R.id.rl_user_up_xingbie, R.id.rl_up_touxiang, R.id.btn_personal_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_personal_commit:
                //修改个人信息--提交
                revisePersonalInfo();
                break;
            case R.id.rl_up_touxiang:
                //修改头像
                mPresenter.setupDialog(this, selImageList);
                break;
            case R.id.rl_user_up_nicheng:
                //昵称修改
                startIntenUpuserin("0", etPersonalName.getText().toString());
                break;
            case R.id.rl_user_up_sehngri:
                //生日
                tools.showSelectTime(base);
                // The callback only updates the text view. userInfo gets the birthday at commit
                // time, from this view's trimmed text.
                tools.setOnSelectTimeCallBack(new OnSelectTimeCallBack() {
                    @Override
                    public void onSelectTimeDate(String time) {
                        etPersonalBirthday.setText(time);
                    }
                });
                break;
            case R.id.rl_user_up_suozaidi:
                //所在地修改
                startIntenUpuserin("1", etPersonalAddress.getText().toString());
                break;
            case R.id.rl_user_up_xingbie:
                //修改性别
                Dialogutils.showSexDialog(new SelectDialog.SelectDialogListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position 1 maps to "女" with gender 1, and any other position maps to "男"
                        // with gender 2. Writing gender into userInfo right away matters because
                        // revisePersonalInfo reads the gender from userInfo, not from the field.
                        String sex = position == 1 ? "女" : "男";
                        gender = position == 1 ? 1 : 2;
                        etPersonalSex.setText(sex);
                        userInfo.setGender(gender);
                    }
                }, base);
                break;
        }
    }

    /**
     * The type "0" marks a nickname edit and any other value an address edit. UpuserInfosActivity
     * sends the type back, and onActivityResult uses it to pick which view to update; 1031 is the
     * request code it checks.
     */
    private void startIntenUpuserin(String type, String content) {
        Intent intent = new Intent(base, UpuserInfosActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("content", content);
        startActivityForResult(intent, 1031);
    }

    /**
     * Description：修改个人信息
     */
    private void revisePersonalInfo() {
        // Fields are checked in order: name, then address, then birthday. The first empty one
        // shows its toast and nothing is sent. For example, a blank address with a blank birthday
        // shows only the address message.
        String name = etPersonalName.getText().toString().trim();
        String address = etPersonalAddress.getText().toString().trim();
        String birthday = etPersonalBirthday.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            tools.showToast(base, getString(R.string.regusterName));
        } else if (TextUtils.isEmpty(address)) {
            tools.showToast(base, getString(R.string.personalNullAddress));
        } else if (TextUtils.isEmpty(birthday)) {
            tools.showToast(base, getString(R.string.personalNullBer));
        } else {
            GetUpUserinfo mGetUpUserinfo = new GetUpUserinfo();
            mGetUpUserinfo.setAddress(address);
            mGetUpUserinfo.setBirthday(birthday);
            mGetUpUserinfo.setGender(userInfo.getGender());
            mGetUpUserinfo.setNickName(name);
            mGetUpUserinfo.setTimestamp(System.currentTimeMillis());
            mGetUpUserinfo.setToken(userInfo.getToken());
            mGetUpUserinfo.setKey(userInfo.getTmpData());
            mGetUpUserinfo.setAvatarUrl(userInfo.getAvatarUrl());
            // The sign is computed after every other field is set, so any field changed after this
            // line would not be covered by the signature.
            String sign = mSignUtils.getSign(mGetUpUserinfo);
            mGetUpUserinfo.setSign(sign);
            // userInfo takes the edits before the server replies, but it is persisted only once
            // onUpUserInfoCallBack runs.
            userInfo.setGender(gender);
            userInfo.setBirthday(birthday);
            userInfo.setAddress(address);
            userInfo.setNickName(name);
            String upUserinfoJson = new Gson().toJson(mGetUpUserinfo);
            mPresenter.upUserInfo(upUserinfoJson);
        }
    }

    @Override
    public void onSuccessShowData(PersonalInfoBean data) {
    }

    @Override
    public void onfailShow(String msg) {
    }

    @Override
    protected RevisePersonalInfoPresenter createPresenter() {
        return new RevisePersonalInfoPresenter(this, base);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        tools.logD("=========requestCode:" + requestCode + "==========resultCode:" + resultCode);
        // resultCode is not checked here. Any non-null reply routes its content by type: "0" goes
        // to the nickname view, and anything else goes to the address view.
        if (requestCode == 1031 && data != null) {
            String type = data.getStringExtra("type");
            String content = data.getStringExtra("content");
            if (type.equals("0")) {
                etPersonalName.setText(content);
            } else {
                etPersonalAddress.setText(content);
            }
        }
        // Three cases trigger an upload. A REQUEST_CODE_SELECT result replaces the selection and
        // uploads item 0. A REQUEST_CODE_PHONE result appends to the selection and uploads the
        // last item; with one item already held and one new, the list size becomes 2 and index 1
        // is uploaded. A preview returned with RESULT_CODE_BACK replaces the selection from
        // EXTRA_IMAGE_ITEMS and uploads item 0.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == Configs.REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    pathImage = selImageList.get(0).path;
                    setUpImageUrl();
                    tools.logD("==========selImageList" + selImageList.size());
                }
            } else if (data != null && requestCode == Configs.REQUEST_CODE_PHONE) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    tools.logD("==========selImageList" + selImageList.size());
                    pathImage = selImageList.get(selImageList.size() - 1).path;
                    setUpImageUrl();
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == Configs.REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    tools.logD("==========selImageList" + selImageList.size());
                    pathImage = selImageList.get(0).path;
                    setUpImageUrl();
                }
            }
        }
    }

    /**
     * Description：上传图片入口
     */
    private void setUpImageUrl() {
        // With no picked path, or a file that can't be read, the upload is skipped and an error
        // toast is shown.
        if (!TextUtils.isEmpty(pathImage)) {
            // The file is Base64-encoded and wrapped with the key, a timestamp and the token. It
            // is signed after those fields are filled, and the JSON is sent through the presenter.
            try {
                upImage = tools.encodeBase64File(pathImage);
                tools.logD("=============File图片转换:" + upImage);
                GetUpImage mGetUpImage = new GetUpImage();
                mGetUpImage.setImgBase64(upImage);
                mGetUpImage.setKey(userInfo.getTmpData());
                mGetUpImage.setTimestamp(System.currentTimeMillis());
                mGetUpImage.setToken(userInfo.getToken());
                String sign = mSignUtils.getSign(mGetUpImage);
                mGetUpImage.setSign(sign);
                String upJson = new Gson().toJson(mGetUpImage);
                mPresenter.upUserImage(upJson);
            } catch (Exception e) {
                e.printStackTrace();
                tools.showToast(base, getString(R.string.fankuiImageErro));
            }

        } else {
            tools.showToast(base, getString(R.string.fankuiImageErro));
        }
    }

    /**
     * Base64 text of the last image that was encoded for upload.
     */
    private String upImage;

    @Override
    public void onUpImageCallBack(String newImageurl) {
        // The local file at pathImage is shown rather than newImageurl. The returned URL goes into
        // userInfo, so the next commit sends it through getAvatarUrl.
        Glide.with(base)
                .load(pathImage)
                .transform(new GlideCircleTransform(base))
                .error(R.drawable.ic_userinfo)
                .into(ivPersonalIcon);
        userInfo.setAvatarUrl(newImageurl);
    }

    @Override
    public void onUpUserInfoCallBack() {
        // Saves userInfo under the same keys that SettingActivity's logout clears.
        tools.saveObject(base,"USER_INFO","USER_INFO_NAME",userInfo);
        finish();
    }
}
