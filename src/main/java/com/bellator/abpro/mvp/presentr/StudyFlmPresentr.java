/*
 * Drives the study fragment in two parts: it fills two fixed icon grids and fetches encrypted
 * chapter data for the home screen. initStudyMeanData is UI setup on the grids it is given.
 * getStudyData checks connectivity first, then posts to the chapter endpoint. It decrypts the
 * response and parses it into GsHomeData for the view. A caller-supplied NetworkLayout shows
 * request state instead of a progress dialog: it switches between the no-network view and the
 * loaded view.
 */
package com.bellator.abpro.mvp.presentr;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.bellator.abpro.R;
import com.bellator.abpro.base.MVPBasePresenter;
import com.bellator.abpro.base.view.NetworkLayout;
import com.bellator.abpro.bean.GsHomeData;
import com.bellator.abpro.bean.GsStudyAllDaya;
import com.bellator.abpro.mvp.view.StudyFragmentView;
import com.bellator.abpro.tools.GlobalTools;
import com.bellator.abpro.tools.SeverUrl;
import com.bellator.abpro.tools.SignUtils;
import com.bellator.abpro.ui.study.activity.ReadActivity;
import com.bellator.abpro.ui.study.adapter.StudyMenAD;
import com.bellator.abpro.ui.study.bean.StudyMenBean;
import com.bellator.abpro.view.CGridView;

import okhttp3.Call;
import okhttp3.Response;

public class StudyFlmPresentr extends MVPBasePresenter<StudyFragmentView> {


    private Context context;

    private StudyFragmentView mvpBaseView;
    private GlobalTools tools;
    public StudyFlmPresentr(StudyFragmentView mvpBaseView, Context context) {
        this.mvpBaseView =  mvpBaseView;
        tools = GlobalTools.getInstance();
        this.context = context;
    }





    /**
     * Uses the context argument, not the field, for strings, adapters and the launched activity.
     * cg1 gets three entries and no click handler here; cg3 gets three entries and the handler
     * below.
     */
    public  void initStudyMeanData(Context context, CGridView cg1, CGridView cg3) {

        StudyMenAD mStudyMenAD1 = new StudyMenAD(context);
        // Each entry pairs a localised label with a drawable, and the grid shows them in the order
        // they are added.
        mStudyMenAD1.addItem(new StudyMenBean(context.getString(R.string.sign_up_ljbm), R.drawable.lijibaoming));
        mStudyMenAD1.addItem(new StudyMenBean(context.getString(R.string.mainHomeTitlePronunciation), R.drawable.fayin));
        mStudyMenAD1.addItem(new StudyMenBean(context.getString(R.string.mainHomeTitleTone), R.drawable.shengdiao));
        cg1.setAdapter(mStudyMenAD1);

        StudyMenAD mStudyMenAD33 = new StudyMenAD(context);
        mStudyMenAD33.addItem(new StudyMenBean(context.getString(R.string.mainHomeTitleNotice), R.drawable.gonggao));
        mStudyMenAD33.addItem(new StudyMenBean(context.getString(R.string.mainHomeTitleArticlse), R.drawable.wenzhang1));
        mStudyMenAD33.addItem(new StudyMenBean(context.getString(R.string.mainHomeTitleConsultation), R.drawable.zixun));
        cg3.setAdapter(mStudyMenAD33);
        // A tap at any position opens ReadActivity with a plain Intent that carries no extras.
        cg3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent mIntent = new Intent(context, ReadActivity.class);
                context.startActivity(mIntent);
                switch (i) {
                    case 0:

                        break;
                    case 1:

                        break;
                    case 2:
                }
            }
        });
    }

    /**
     * The request is sent with only a tag and no body. The key is used only to decrypt the
     * returned data, so it must match how the server encrypted it.
     */
    public void getStudyData(final NetworkLayout failnetworkd, final SignUtils mSignUtils, final String key){
        // A result of 0 from isNetConnecteds is treated as offline; any other value goes on to the
        // request.
        int neetWork = tools.isNetConnecteds(context);
        // The layout's retry state is set before the branch, so both the offline path and the
        // request start from it.
        failnetworkd.setAgainGetMsg();
        if (neetWork == 0)
        {
            // When offline, the no-network view, a toast and the layout text all show the same
            // message, and no request is sent.
            failnetworkd.setNonetWorkVisible();
            GlobalTools.getInstance().showToast(context,context.getString(R.string.NoNetwork));
            failnetworkd.setNetwork_tvText(context.getString(R.string.NoNetwork));
        }else{
            OkGo.<String>post(SeverUrl.GET_CHAPTER_BY_TOKEN).
                    tag(context).
                    execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        tools.logD("================首页数据:"+s);
                        Gson mGson = new Gson();
                        GsStudyAllDaya mGsStudyAllDaya = mGson.fromJson(s,GsStudyAllDaya.class);
                        GsStudyAllDaya.GetChapterByTokenResult
                                datas = mGsStudyAllDaya.getIndexResult();
                        // Only errorNo 0 switches the layout to its loaded state. The data string
                        // is then decrypted with key and parsed as GsHomeData before it reaches
                        // the view.
                        if (datas.getErrorNo() == 0){
                            failnetworkd.setHasGetMsgVisible();
                            String data = datas.getData();
                            String desJson = mSignUtils.decryptDES(data,key);
                            tools.logD("================首页解密后数据:"+desJson);
                            GsHomeData mGsHomeData = mGson.fromJson(desJson,GsHomeData.class);
                            mvpBaseView.onStudyAllData(mGsHomeData);
                        }else{
                            // The mapped error text goes both to the view and into the layout, and
                            // the no-network view is shown in place of content.
                            String showErroCode = tools.erroMessage(context,datas.getErrorNo());
                            mvpBaseView.onfailShow(showErroCode);
                            failnetworkd.setNetwork_tvText(showErroCode);
                            failnetworkd.setNonetWorkVisible();
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Transport failures take the same layout path as a server error code but
                        // always with the generic server-error string.
                        super.onError(call, response, e);
                        mvpBaseView.onfailShow(context.getString(R.string.secerErro));
                        failnetworkd.setNonetWorkVisible();
                        failnetworkd.setNetwork_tvText(context.getString(R.string.secerErro));
                    }
                });
        }

    }

}
