/*
 * Runs the feedback screen, where the user types text and attaches up to 6 images (from the picker
 * or the camera) and then submits. On submit, each shown image is base64-encoded, signed and
 * uploaded in its own request. Each successful upload adds the server's returned string to upList.
 * When upList holds one entry per image, the entries are joined with ";" and posted with the text
 * as one feedback. With no images, the text is posted at once with an empty image string. images,
 * selImageList and upList are shared between the picker results, the submit handler and the
 * network callbacks.
 */
package com.bellator.abpro.ui.study.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.bellator.abpro.R;
import com.bellator.abpro.base.AAAPresentr;
import com.bellator.abpro.base.MVPBaseActivity;
import com.bellator.abpro.base.NullView;
import com.bellator.abpro.bean.GetUpImage;
import com.bellator.abpro.bean.GsFankuiData;
import com.bellator.abpro.bean.UpFankuiImage;
import com.bellator.abpro.bean.Upfankuiainfo;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.tools.Configs;
import com.bellator.abpro.tools.HandlerTools;
import com.bellator.abpro.tools.ImagerPickerUtils;
import com.bellator.abpro.tools.IntentTools;
import com.bellator.abpro.tools.PermissionUtils;
import com.bellator.abpro.tools.SeverUrl;
import com.bellator.abpro.ui.study.adapter.ImagePickerAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * mHandler is built with this activity as its listener. The text watcher's length messages
 * therefore come back to handlerMessage.
 */
public class FankuiActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView, HandlerTools.OnReceiveMessageListener {


    @BindView(R.id.rvFankuiAddImage)
    RecyclerView rvFankuiAddImage;
    @BindView(R.id.btnFankuiTijiao)
    Button btnFankuiTijiao;
    @BindView(R.id.etFankuiContent)
    EditText etFankuiContent;
    @BindView(R.id.tvFankuiMaxleng)
    TextView tvFankuiMaxleng;
    private ImagePickerAdapter adapter;
    /**
     * The list the adapter shows and the list handed to the picker. onActivityResult refills it in
     * place and passes it back to the adapter each time.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片

    private HandlerTools.HandlerHolder mHandler;

    /**
     * Holds every image shown: the list returned by the picker or the preview, or after a photo the
     * shown images with it. The upload loop sends exactly these, and onSuccess waits until upList
     * reaches their count.
     */
    ArrayList<ImageItem> images = null;//选择完毕拿到的数据

    private UserInfo userInfo;

    /**
     * Holds the value the server returns for each uploaded image, in the order the responses
     * arrive. It is cleared at the start of every submit that has images.
     */
    private List<String> upList = new ArrayList<>();

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    /**
     * @return layoutId
     */
    @Override
    protected int setLayoutResId() {
        return R.layout.activity_fankui;
    }

    @Override
    protected void initData() {
        // Created before the text watcher is added, because onTextChanged sends through it.
        mHandler = new HandlerTools.HandlerHolder(this);
        userInfo = getUserInfo();
        // The limit of 6 matches the maximum given to ImagePickerAdapter in initView.
        ImagerPickerUtils.initImagePicker(6);
        showStatus();
        mTitleBarLayout.setLefeShow(true, R.drawable.ic_back, getString(R.string.mainMenuFeedback));

        btnFankuiTijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startUpFankuiData();
            }
        });
        etFankuiContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Posts the current length as arg1 under what 1013, and handlerMessage turns it
                // into the counter text. For example, typing "hello" sends 5 and shows "5/200".
                int length = s.length();
                Message msg=new Message();
                msg.arg1=length;
                msg.what=1013;
                mHandler.sendMessage(msg);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void startUpFankuiData() {
        String content = etFankuiContent.getText().toString();
        // Submitting needs text or at least one image. Empty text with 2 images still submits.
        // Both empty only shows the empty-feedback toast.
        if (!TextUtils.isEmpty(content)||isImageData()) {
            if (images != null && images.size() > 0) {
                //每次提交重新收集上传结果，不带上次提交剩下的
                upList.clear();
                // Starts one upload per image, all at once, without waiting for earlier ones. The
                // feedback itself is posted later, from the callback that completes upList.
                for (int i = 0; i < images.size(); i++) {
                    String path = images.get(i).path;
                    setUpImageUrl(path);
                }
            } else {
                // Reached only when there is text but no image, so the feedback is posted with an
                // empty image string.
                upFankui("");
            }
        } else {
            tools.showToast(base, getString(R.string.fankuiNullErro));
        }

    }

    /**
     * Uses the same test as the branch inside startUpFankuiData: non-null and non-empty.
     */
    private boolean isImageData() {
        if (images != null && images.size() != 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void initView() {
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, 6);
        rvFankuiAddImage.setLayoutManager(new GridLayoutManager(this, 3));
        rvFankuiAddImage.setHasFixedSize(true);
        rvFankuiAddImage.setAdapter(adapter);

        adapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // NO_POSITION opens the picker, asking for storage permission first when it is not
                // held. Any other position opens a preview of the shown images starting at that
                // index.
                switch (position) {
                    case RecyclerView.NO_POSITION:
                        if (!XXPermissions.isHasPermission(base, Permission.Group.STORAGE)) {
                            PermissionUtils.getSDtorPermisstion(base, new PermissionUtils.Permissions() {
                                @Override
                                public void getPermission(boolean allGranted) {
                                    // If the user denies the permission, nothing opens and the
                                    // shown images stay as they were.
                                    if (allGranted) {
                                        //打开选择
                                        IntentTools.gotoPick(base, selImageList);
                                    }
                                }
                            });
                        } else {
                            IntentTools.gotoPick(base, selImageList);
                        }
                        break;
                    default:
                        //打开预览
                        Intent intentPreview = new Intent(base, ImagePreviewDelActivity.class);
                        intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                        intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                        intentPreview.putExtra("extra_from_items", true);
                        // The preview answers with RESULT_CODE_BACK, and onActivityResult replaces
                        // the shown list with the images left after any deletions.
                        startActivityForResult(intentPreview, Configs.REQUEST_CODE_PREVIEW);
                        break;
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE_ITEMS comes with a picker (REQUEST_CODE_SELECT) or camera
        // (REQUEST_CODE_PHONE) result. RESULT_CODE_BACK comes with a preview result.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == Configs.REQUEST_CODE_SELECT) {
                // The picker was opened with selImageList, so its result is the whole selection
                // and replaces what is shown.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    //添加图片展示对象

                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            } else if (data != null && requestCode == Configs.REQUEST_CODE_PHONE) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // A photo is appended. For example, 3 shown images plus 1 photo leaves
                    // selImageList and the copy in images both at 4.
                    selImageList.addAll(images);
                    //拍照是追加的，提交时要上传所有展示的图片
                    images = new ArrayList<>(selImageList);
                    tools.logD("==========selImageList" + selImageList.size());
                    //添加图片展示对象
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == Configs.REQUEST_CODE_PREVIEW) {
                // Both images and the shown list become what the preview kept.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);//删除本地图片
                if (images != null) {
                    //添加图片展示对象
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    /**
     * Builds the signed upload body for one image file. The key comes from the user's tmpData,
     * along with the current time in milliseconds and the token. The sign is computed over the
     * filled object before setSign, so the sign field itself is still unset when signing.
     */
    private void setUpImageUrl(String path) {
        if (!TextUtils.isEmpty(path)) {
            try {
                String base64File = tools.encodeBase64File(path);
                GetUpImage mGetUpImage = new GetUpImage();
                mGetUpImage.setImgBase64(base64File);
                mGetUpImage.setKey(userInfo.getTmpData());
                mGetUpImage.setTimestamp(System.currentTimeMillis());
                mGetUpImage.setToken(userInfo.getToken());
                String sign = mSignUtils.getSign(mGetUpImage);
                mGetUpImage.setSign(sign);
                String upJson = new Gson().toJson(mGetUpImage);
                upUserImage(upJson);
            } catch (Exception e) {
                e.printStackTrace();
                tools.showToast(base, getString(R.string.fankuiImageErro));
            }
        } else {
            tools.showToast(base, getString(R.string.fankuiImageErro));
        }
    }

    /**
     * Posts one image's JSON. The request is tagged with the activity, and progress is shown for
     * each image request.
     */
    public void upUserImage(String josn) {
        tools.showProgress(base);
        OkGo.<String>post(SeverUrl.UP_FEEDBACK_IMG)
                .tag(base)
                .upJson(josn)
                .execute(new StringCallback() {
                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        tools.logD("============s:" + s);
                        UpFankuiImage upFankuiImage = new Gson().fromJson(s, UpFankuiImage.class);
                        // Responses can arrive in any order, so upList follows arrival order, not
                        // the order of images.
                        upList.add(upFankuiImage.getUpFeedbackImgResult().getData());
                        tools.hideProgress();
                        // Only the response that brings upList up to the image count posts the
                        // feedback. For example, with 3 images the first two responses only log,
                        // and the third joins "a;b;c".
                        if (upList.size() == images.size()) {
                            tools.logD("==============:可以上传数据了!");
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < upList.size(); i++) {
                                sb.append(upList.get(i)).append(";");
                            }
                            // Drops the trailing ";" left by the loop. upList is non-empty here
                            // because uploads only start when images is non-empty.
                            sb.deleteCharAt(sb.length() - 1);
                            tools.logD("=======sb:" + sb.toString());
                            upFankui(sb.toString());
                        } else {
                            tools.logD("==============:没有上传数据了!");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // There is no retry, so upList stays short of the image count and the
                        // feedback is not posted; the next submit starts upList again.
                        tools.showToast(base, getString(R.string.secerErro));
                        tools.hideProgress();
                    }
                });
    }

    /**
     * The parameter shadows the images field. It holds either the ";"-joined upload results or "".
     * The token is read fresh through getUserInfo().
     */
    private void upFankui(String images) {
        Upfankuiainfo mUpfankuiainfo = new Upfankuiainfo();
        mUpfankuiainfo.setToken(getUserInfo().getToken());
        mUpfankuiainfo.setTimestamp(System.currentTimeMillis());
        mUpfankuiainfo.setRemark(etFankuiContent.getText().toString());
        mUpfankuiainfo.setImgs(images);

        String josn = new Gson().toJson(mUpfankuiainfo);
        // Both callbacks below hide this progress again.
        tools.showProgress(base);
        OkGo.<String>post(SeverUrl.SET_USER_FEEDBACK)
                .tag(base)
                .upJson(josn)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        tools.logD("=============upFankui:" + s);
                        GsFankuiData mGsFankuiData = new Gson().fromJson(s, GsFankuiData.class);
                        GsFankuiData.SetUserFeedbackResultBean setUserFeedbackResult = mGsFankuiData.getSetUserFeedbackResult();
                        // errorNo 0 closes the screen after a success toast. Any other number
                        // shows its erroMessage text and the screen stays open.
                        if (setUserFeedbackResult.getErrorNo()==0){
                            tools.showToast(base,getString(R.string.fankuichenggong));
                            FankuiActivity.this.finish();
                        }else {
                            tools.showToast(base,tools.erroMessage(base,setUserFeedbackResult.getErrorNo()));
                        }
                        tools.hideProgress();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        tools.showToast(base,getString(R.string.secerErro));
                        tools.hideProgress();
                    }

                });
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what){
            case 1013:
                int arg1 = msg.arg1;
                // arg1 is the text length taken in onTextChanged.
                tvFankuiMaxleng.setText(arg1+"/200");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops any queued length message so it is not handled after the screen is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
