/*
 * Study home screen with three grids, a network-status layout and a banner image, fed by data that
 * StudyFlmPresentr fetches. startGetData asks the presenter for data through NerSturdey, whose
 * reload callback repeats the request. The result arrives in onStudyAllData, which fills the
 * sentence grid, keeps the two base data sets for entry 1 of cgStudy1 and reposts the whole
 * GsHomeData on EventBus. Grid taps launch other activities, and the sentence grid requires a
 * stored user with a token.
 */
package com.bellator.abpro.ui.study;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bellator.abpro.R;
import com.bellator.abpro.base.BaseUiFragment;
import com.bellator.abpro.base.view.NetworkLayout;
import com.bellator.abpro.bean.GsHomeData;
import com.bellator.abpro.bean.RequestBaseBean;
import com.bellator.abpro.mvp.presentr.StudyFlmPresentr;
import com.bellator.abpro.mvp.view.StudyFragmentView;
import com.bellator.abpro.tools.IntentTools;
import com.bellator.abpro.tools.SeverUrl;
import com.bellator.abpro.ui.LoginActivity;
import com.bellator.abpro.ui.study.activity.CNYinDiaoActivity;
import com.bellator.abpro.ui.study.activity.CitzuActivity;
import com.bellator.abpro.ui.study.activity.LaosYinDiaoActivity;
import com.bellator.abpro.ui.study.activity.SignUpActivity;
import com.bellator.abpro.ui.study.activity.StudyTypeActivity;
import com.bellator.abpro.ui.study.adapter.JuzilAdapter;
import com.bellator.abpro.view.CGridView;
import com.bellator.abpro.view.noticeView.JDAdverView;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

/**
 * 学习
 */

public class StudyFragment extends BaseUiFragment<StudyFragmentView, StudyFlmPresentr> implements StudyFragmentView {
    @BindView(R.id.tvStudyJuzi)
    TextView tvStudyJuzi;
    @BindView(R.id.jdaStudy)
    JDAdverView jdaStudy;
    @BindView(R.id.cgStudy1)
    CGridView cgStudy1;
    @BindView(R.id.cgStudy3)
    CGridView cgStudy3;
    @BindView(R.id.cgStudy2)
    CGridView cgStudy2;
    @BindView(R.id.scrollViewStudy)
    ScrollView scrollViewStudy;
    @BindView(R.id.NerSturdey)
    NetworkLayout NerSturdey;

    @BindView(R.id.includeStudyTitle1)
    LinearLayout includeStudyTitle1;
    @BindView(R.id.includeStudyTitle2)
    LinearLayout includeStudyTitle2;
    @BindView(R.id.includeStudyTitle3)
    LinearLayout includeStudyTitle3;
    @BindView(R.id.ivHomeZhaopin)
    ImageView ivHomeZhaopin;

    /**
     * Both fields stay null until onStudyAllData runs, so tapping entry 1 of cgStudy1 before then
     * passes a null extra.
     */
    private List<GsHomeData.BaseLaoDatasBean> baseLaoDatas;
    private GsHomeData.BaseZhDatasBean baseZhDatas;
    private int[] image = {R.drawable.feiji, R.drawable.dadianhua, R.drawable.duihuanwb
            , R.drawable.xuexiao, R.drawable.tushuguan, R.drawable.tanxuexi};

    private JuzilAdapter mJuzilAdapter;


    @Override
    protected StudyFlmPresentr createPresenter() {
        return new StudyFlmPresentr(this, base);
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.flm_home;
    }
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // The titles are set again on every lazy resume, so the three sections follow the current
        // string resources.
        TextView title1= includeStudyTitle1.findViewById(R.id.tvIncludeHomeTitle);
        title1.setText(getActivity().getString(R.string.mainHomeTitlejichu));
        TextView title2= includeStudyTitle2.findViewById(R.id.tvIncludeHomeTitle);
        title2.setText(getActivity().getString(R.string.mainHomeTitlejuzi));
        TextView title3= includeStudyTitle3.findViewById(R.id.tvIncludeHomeTitle);
        title3.setText(getActivity().getString(R.string.mainHomeTitleyuedu));

    }

    @Override
    protected void initData() {
        //句子列表
        mJuzilAdapter = new JuzilAdapter(getActivity());
        cgStudy2.setAdapter(mJuzilAdapter);
        cgStudy2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No stored user or an empty token opens login instead of the sentence page.
                String token = getUserInfo() == null ? null : getUserInfo().getToken();
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(base, LoginActivity.class));
                } else {
                    Bundle bundle = new Bundle();
                    // The tapped chapter item is passed on under the key chapterId.
                    bundle.putSerializable("chapterId", mJuzilAdapter.getItem(position));
                    IntentTools.startIntentActivity(getActivity(), StudyTypeActivity.class, bundle);
                }
            }
        });
        startGetData();
        NerSturdey.setOnReloadListeners(new NetworkLayout.NoNetWorkLayoutCallback() {
            @Override
            public void reloadData() {
                startGetData();
            }
        });

        // The banner drawable is chosen from getCurrentLanguage() only once here, not again on
        // resume.
        if (getCurrentLanguage()) {
            ivHomeZhaopin.setImageResource(R.drawable.zhaopin_gg);
        } else {
            ivHomeZhaopin.setImageResource(R.drawable.zhaopin_laos);
        }
        ivHomeZhaopin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(),SignUpActivity.class));
            }
        });
    }

    /**
     * With no stored user, the third argument is SeverUrl.KEY; otherwise it is the user's
     * getTmpData() value.
     */
    private void startGetData() {
        if (getUserInfo() == null) {
            mPresenter.getStudyData(NerSturdey, mSignUtils, SeverUrl.KEY);
        } else {
            mPresenter.getStudyData(NerSturdey, mSignUtils, getUserInfo().getTmpData());
        }
    }

    @Override
    protected void initView() {
        setFullScreen();
        // The presenter is handed cgStudy1 and cgStudy3 to set up; only cgStudy1 gets click
        // handling in this class.
        mPresenter.initStudyMeanData(getActivity(), cgStudy1, cgStudy3);

        cgStudy1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Entries 0 and 2 open fixed activities. For entry 1, a true getCurrentLanguage()
                // opens LaosYinDiaoActivity with baseLaoDatas and false opens CNYinDiaoActivity
                // with baseZhDatas; any other position does nothing.
                switch (position) {
                    case 0:
                        startActivity(new Intent(base, SignUpActivity.class));
                        break;
                    case 1:
                        boolean currentLanguage = getCurrentLanguage();
                        if (currentLanguage) {
                            Intent livent = new Intent(base, LaosYinDiaoActivity.class);
                            // The cast compiles for any List, but at runtime the list object must
                            // implement Serializable or the cast throws.
                            livent.putExtra("laosData", (Serializable) baseLaoDatas);
                            startActivity(livent);
                        } else {
                            Intent cnintent = new Intent(base, CNYinDiaoActivity.class);
                            cnintent.putExtra("cnData", baseZhDatas);
                            startActivity(cnintent);
                        }
                        break;
                    case 2:
                        startActivity(new Intent(base, CitzuActivity.class));
                        break;
                }
            }
        });
    }


    private void setDataList(List<GsHomeData.ChapterDatasBean> list) {
        boolean currentLanguage = getCurrentLanguage();
        // Each chapter is marked with the current language flag before display; a null list skips
        // the loop.
        for (int i = 0; list != null && i < list.size(); i++) {
            list.get(i).setLanguage(currentLanguage);
        }
        // An empty or null result only logs and leaves the adapter showing its previous list.
        if (list != null && list.size() > 0) {
            mJuzilAdapter.setList(list);
        } else {
            tools.logD("=====缓存数据为空");
        }
        // The scroll back to the top happens in both cases.
        scrollViewStudy.scrollTo(0, 0);
    }

    @Override
    public void onSuccessShowData(RequestBaseBean data) {

    }

    @Override
    public void onfailShow(String msg) {
        tools.showToast(base, msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStudyAllData(GsHomeData data) {
        setDataList(data.getChapterDatas());
        baseZhDatas = data.getBaseZhDatas();
        baseLaoDatas = data.getBaseLaoDatas();
        // The full result is reposted on the default EventBus for other subscribers after this
        // fragment has taken what it needs.
        EventBus.getDefault().post(data);
    }


}
