/*
 * Shows the school screen: a list of video types fetched from the server inside a pull-to-refresh
 * layout, plus an image that opens SignUpActivity. initData builds the adapter and sets up the
 * image, and initView attaches the adapter, sets the reload and refresh listeners and starts the
 * first fetch through getVideoType. getVideoType either shows the no-network state or posts to
 * SeverUrl.GET_VIDEO_TYPE, decrypts the reply's data and hands the parsed list to the shared
 * adapter. Each branch ends with finishRefresh, so the refresh layout is released whether the
 * fetch worked or not.
 */
package com.bellator.abpro.ui.school;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.bellator.abpro.R;
import com.bellator.abpro.base.AAAPresentr;
import com.bellator.abpro.base.BaseUiFragment;
import com.bellator.abpro.base.NullView;
import com.bellator.abpro.base.view.NetworkLayout;
import com.bellator.abpro.bean.GetVideo;
import com.bellator.abpro.bean.VideoType;
import com.bellator.abpro.tools.GlobalTools;
import com.bellator.abpro.tools.SeverUrl;
import com.bellator.abpro.ui.school.adapter.CurriculumTypeAD;
import com.bellator.abpro.ui.study.activity.SignUpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SchoolFragment extends BaseUiFragment<NullView, AAAPresentr> implements NullView {


    @BindView(R.id.clvSchoolType)
    ListView clvSchoolType;
    @BindView(R.id.rlFlmSchool)
    SmartRefreshLayout rlFlmSchool;
    @BindView(R.id.ivSchoolZhaopin)
    ImageView ivSchoolZhaopin;

    /**
     * Created in initData and shared by initView, the refresh listener and the request callback;
     * it holds the rows the list shows.
     */
    private CurriculumTypeAD mCurriculumTypeAD;

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.flm_school;
    }

    @Override
    protected void initData() {
        int phoneWidth = tools.getPhoneWidth(base);
        int dp2Px = tools.Dp2Px(getActivity(), 15);
        // The adapter gets the getCurrentLanguage flag and the phone width minus the value Dp2Px
        // returns for 15; for example, 1080 and 45 give 1035.
        mCurriculumTypeAD = new CurriculumTypeAD(getActivity(), getCurrentLanguage(), phoneWidth - dp2Px);
        // The same getCurrentLanguage flag picks the image: true gives zhaopin_gg and false gives
        // zhaopin_laos.
        if (getCurrentLanguage()) {
            ivSchoolZhaopin.setImageResource(R.drawable.zhaopin_gg);
        } else {
            ivSchoolZhaopin.setImageResource(R.drawable.zhaopin_laos);
        }
        ivSchoolZhaopin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SignUpActivity.class));
            }
        });

    }

    @Override
    protected void initView() {
        // The setAdapter call below uses mCurriculumTypeAD, which only initData creates, so
        // initData must have run before this method.
        setFullScreen();
        //初始化列表
        clvSchoolType.setAdapter(mCurriculumTypeAD);
        //获取视频类型
        getVideoType();
        //无网络重新加载的回调
        failnetworkd.setOnReloadListeners(new NetworkLayout.NoNetWorkLayoutCallback() {
            @Override
            public void reloadData() {
                // A reload from the no-network layout repeats the same fetch without clearing the
                // list first.
                getVideoType();
            }
        });
        //刷新控件
        tools.initRefreshLayout(rlFlmSchool, true,false);
        //刷新加载
        rlFlmSchool.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing first drops the old rows, so if the refetch fails the list stays empty
                // rather than showing old data.
                mCurriculumTypeAD.clear();
                getVideoType();
            }
        });

    }

    /**
     * 获取视频列表
     */
    public void getVideoType() {

        // A result of 0 is treated as no connection; any other value goes on to send the request.
        int networkType = tools.isNetConnecteds(getActivity());
        failnetworkd.setAgainGetMsg();
        if (networkType == 0) {
            failnetworkd.setNonetWorkVisible();
            GlobalTools.getInstance().showToast(getActivity(), getString(R.string.NoNetwork));
            failnetworkd.setNetwork_tvText(getString(R.string.NoNetwork));
            // Ends the refresh even though no request was sent, so a pull gesture does not stay
            // pending.
            rlFlmSchool.finishRefresh();
        } else {
            OkGo.post(SeverUrl.GET_VIDEO_TYPE)
                    .tag(base)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            tools.logD("================getVodeoType:" + s);

                            // The reply is parsed in two stages: the outer GetVideo wrapper
                            // carries an error number and an encrypted data string.
                            GetVideo mGetVideo = new Gson().fromJson(s, GetVideo.class);
                            GetVideo.IndexVResultBean index_vResult = mGetVideo.getIndex_vResult();
                            if (index_vResult.getErrorNo() == 0) {
                                failnetworkd.setHasGetMsgVisible();
                                // The data string is decrypted with the current user info's
                                // tmpData as key, then parsed below as a JSON array of VideoType,
                                // so a two-element array becomes a two-item list for the adapter.
                                String data = mSignUtils.decryptDES(index_vResult.getData(), getUserInfo().getTmpData());
                                tools.logD("==============解析后的视频数据:" + data);
                                Type type = new TypeToken<ArrayList<VideoType>>() {
                                }.getType();
                                List<VideoType> jsonObjects = new Gson().fromJson(data, type);
                                mCurriculumTypeAD.setList(jsonObjects);
                            } else {
                                // A nonzero error number is turned into a message by
                                // tools.erroMessage and shown in the no-network layout; the list
                                // is left as it was.
                                String erroMessage = tools.erroMessage(getActivity(), index_vResult.getErrorNo());
                                failnetworkd.setNetwork_tvText(erroMessage);
                                failnetworkd.setNonetWorkVisible();
                            }
                            // Runs after both the decoded-data and error-number branches, so the
                            // refresh finishes either way.
                            rlFlmSchool.finishRefresh();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // Request failures show the secerErro string both in the layout and as
                            // a toast, then release the refresh.
                            super.onError(call, response, e);
                            failnetworkd.setNonetWorkVisible();
                            failnetworkd.setNetwork_tvText(getString(R.string.secerErro));
                            tools.showToast(getActivity(), getString(R.string.secerErro));
                            rlFlmSchool.finishRefresh();
                        }
                    });
        }
    }


}
