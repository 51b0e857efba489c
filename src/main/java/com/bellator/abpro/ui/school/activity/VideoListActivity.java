/*
 * Shows the videos of one directory in a pull-to-refresh list. initData reads the "id" extra,
 * builds a VideoListAD sized to the screen width minus 15dp and starts the first fetch. initView
 * relies on that adapter, so it needs initData to run first; it wires the adapter's callback to a
 * dialog and the refresh gesture to a clear-and-refetch. getVideoList posts a signed JSON request
 * and, on success, turns the response's data field back into a VideoBean list for the adapter.
 * Both the success and error callbacks stop the refresh spinner.
 */
package com.bellator.abpro.ui.school.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.bellator.abpro.R;
import com.bellator.abpro.base.AAAPresentr;
import com.bellator.abpro.base.MVPBaseActivity;
import com.bellator.abpro.base.NullView;
import com.bellator.abpro.bean.GetVideoList;
import com.bellator.abpro.bean.GsDesVideo;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.tools.SeverUrl;
import com.bellator.abpro.ui.personal.activity.MyIntegralRuleActivity;
import com.bellator.abpro.ui.school.adapter.VideoListAD;
import com.bellator.abpro.ui.school.bean.VideoBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VideoListActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {


    @BindView(R.id.lvSchoolVideo)
    ListView lvSchoolVideo;
    private VideoListAD mVideoListAD;
    private String id;
    private AlertDialog mAlertDialog;

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_school_video;
    }

    @Override
    protected void initData() {
        showStatus();
        // Every request sends this value as its dir id; it is null if the launching Intent has no
        // "id" string extra. CurriculumTypeAD supplies it from getVideoDirId.
        id = getIntent().getStringExtra("id");
        tools.logD("====================id:" + id);
        mTitleBarLayout.setLefeShow(true, R.drawable.ic_back, getString(R.string.schoolVideoList));
        // Row width is the screen width less 15dp. For example, a 1080px screen where 15dp is 45px
        // gives the adapter 1035.
        int sreenWidth = tools.getPhoneWidth(base);
        int kuandu = tools.Dp2Px(base, 15f);
        mVideoListAD = new VideoListAD(base, getCurrentLanguage(), sreenWidth - kuandu);
        lvSchoolVideo.setAdapter(mVideoListAD);
        tools.initRefreshLayout(mRefreshLayout, true, false);
        getVideoList();
    }

    @Override
    protected void initView() {
        // The dialog opens for any position; the position argument is not used.
        mVideoListAD.setOnJifenPay(new VideoListAD.OnJifenPayCallBack() {
            @Override
            public void OnJifenItem(int position) {
                showDailog();
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The adapter is cleared before the refetch. getVideoList sets a new list only
                // when errorNo is 0, so a failed or rejected request sets no new list.
                mVideoListAD.clear();
                getVideoList();
            }
        });
    }

    /**
     * Builds the dialog from a custom layout: one button dismisses it and opens
     * MyIntegralRuleActivity, the other only dismisses. The dialog is kept in mAlertDialog so the
     * click listeners can dismiss it, and each call overwrites the field with the new dialog.
     */
    private void showDailog() {
        View mInflate = View.inflate(base, R.layout.dialog_show_video_sb, null);
        TextView tvSchoolDialogGetjf = mInflate.findViewById(R.id.tvSchoolDialogGetjf);
        TextView tvSchoolDialogGb = mInflate.findViewById(R.id.tvSchoolDialogGb);

        AlertDialog.Builder builder = new AlertDialog.Builder(base);
        builder.setView(mInflate);

        // show() creates and displays the dialog in one step. The listeners below are attached
        // afterwards and read the field when clicked.
        mAlertDialog = builder.show();

        tvSchoolDialogGetjf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mAlertDialog.dismiss();
                startActivity(new Intent(base, MyIntegralRuleActivity.class));
            }
        });

        tvSchoolDialogGb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });

    }


    /**
     * Fills the request in order: key, timestamp, token and dir id, then the sign. The sign is
     * computed over the filled object and set last, so it is taken before the sign field holds a
     * value. The object is then serialized with Gson and posted as the JSON body.
     */
    public void getVideoList() {
        UserInfo mInfo = getUserInfo();
        GetVideoList mGetVideoList = new GetVideoList();
        mGetVideoList.setKey(mInfo.getTmpData());
        mGetVideoList.setTimestamp(System.currentTimeMillis());
        mGetVideoList.setToken(mInfo.getCurrentToken());
        mGetVideoList.setDirid(id);
        String sign = mSignUtils.getSign(mGetVideoList);
        mGetVideoList.setSign(sign);
        String json = new Gson().toJson(mGetVideoList);

        OkGo.<String>post(SeverUrl.CONTENT_V).upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                tools.logD("================getVodeoList:" + body);

                Gson gson = new Gson();
                // The response wraps an errorNo and a data string in getContent_vResult; only
                // errorNo 0 is treated as usable.
                GsDesVideo mGsDesVideo = gson.fromJson(body, GsDesVideo.class);
                GsDesVideo.ContentVResultBean content_vResult = mGsDesVideo.getContent_vResult();
                //解密,取出数据
                if (content_vResult.getErrorNo() == 0) {
                    String data = content_vResult.getData();

                    // The data string is passed to decryptDES with the same getTmpData value that
                    // was sent as the request key. The result is parsed as a JSON array of
                    // VideoBean.
                    String strJson = mSignUtils.decryptDES(data, getUserInfo().getTmpData());
                    tools.logD("================getVodeoList解密后的数据:" + strJson);
                    // The anonymous TypeToken subclass keeps the generic type
                    // ArrayList<VideoBean>, which a plain class literal would lose to erasure.
                    Type type = new TypeToken<ArrayList<VideoBean>>() {
                    }.getType();

                    List<VideoBean> jsonObjects = gson.fromJson(strJson, type);
                    mVideoListAD.setList(jsonObjects);
                }
                // This runs whether errorNo was 0 or not, so the spinner always stops after a
                // response. A nonzero errorNo shows no message.
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Any transport or callback error shows the generic server-error string and stops
                // the spinner.
                tools.showToast(base, getString(R.string.secerErro));
                mRefreshLayout.finishRefresh();
            }
        });

    }

}
