package com.bellator.abpro.mvp.presentr;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.bellator.abpro.R;
import com.bellator.abpro.base.MVPBasePresenter;
import com.bellator.abpro.bean.GsDelComment;
import com.bellator.abpro.bean.GsGetComment;
import com.bellator.abpro.mvp.view.VideoDetailsView;
import com.bellator.abpro.tools.GlobalTools;
import com.bellator.abpro.tools.SeverUrl;
import com.bellator.abpro.ui.school.adapter.VideoCommentAD;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Comments of the video details screen: loads a video's comments and deletes one of the user's own.
 */
public class VideoDetailsPresentr extends MVPBasePresenter<VideoDetailsView> {

    private VideoDetailsView mvpBaseView;
    private GlobalTools tools;

    public VideoDetailsPresentr(VideoDetailsView mvpBaseView) {
        this.mvpBaseView = mvpBaseView;
        tools = GlobalTools.getInstance();
    }

    /**
     * Posts the signed GetCommentList json; on success the view gets the reply's Data still
     * DES-encrypted (the view decrypts it).
     */
    public void getComment(final Context context, String json) {
        OkGo.<String>post(SeverUrl.GET_VIDEO_COMM)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        tools.logD("================getVideoComm:" + s);
                        GsGetComment.GetVideoCommResultBean result =
                                new Gson().fromJson(s, GsGetComment.class).getGetVideoCommResult();
                        if (result.getErrorNo() == 0) {
                            mvpBaseView.onSuccessShowData(result.getData());
                        } else {
                            mvpBaseView.onfailShow(tools.erroMessage(context, result.getErrorNo()));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mvpBaseView.onfailShow(context.getString(R.string.secerErro));
                    }
                });
    }

    /**
     * Posts the signed GetDelComment json; on success the comment's row goes from the adapter.
     */
    public void delComment(final Context context, String json, final int position, final VideoCommentAD adapter) {
        OkGo.<String>post(SeverUrl.DEL_VIDEO_COMM)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        tools.logD("================delVideoComm:" + s);
                        GsDelComment.DelVideoCommResultBean result =
                                new Gson().fromJson(s, GsDelComment.class).getDelVideoCommResult();
                        if (result.getErrorNo() == 0) {
                            adapter.removeItem(position);
                        } else {
                            mvpBaseView.onfailShow(tools.erroMessage(context, result.getErrorNo()));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mvpBaseView.onfailShow(context.getString(R.string.secerErro));
                    }
                });
    }
}
