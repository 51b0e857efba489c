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
        post(context, SeverUrl.GET_VIDEO_COMM, json, "getVideoComm", new Reply() {
            @Override
            public void onReply(String s) {
                GsGetComment.GetVideoCommResultBean result =
                        new Gson().fromJson(s, GsGetComment.class).getGetVideoCommResult();
                if (result.getErrorNo() == 0) {
                    mvpBaseView.onSuccessShowData(result.getData());
                } else {
                    mvpBaseView.onfailShow(tools.erroMessage(context, result.getErrorNo()));
                }
            }
        });
    }

    /**
     * Posts the signed GetDelComment json; on success the comment's row goes from the adapter.
     */
    public void delComment(final Context context, String json, final int position, final VideoCommentAD adapter) {
        post(context, SeverUrl.DEL_VIDEO_COMM, json, "delVideoComm", new Reply() {
            @Override
            public void onReply(String s) {
                GsDelComment.DelVideoCommResultBean result =
                        new Gson().fromJson(s, GsDelComment.class).getDelVideoCommResult();
                if (result.getErrorNo() == 0) {
                    adapter.removeItem(position);
                } else {
                    mvpBaseView.onfailShow(tools.erroMessage(context, result.getErrorNo()));
                }
            }
        });
    }

    /**
     * Posts json to url. The reply, logged under name, goes to reply; a failed call shows the
     * server error.
     */
    private void post(final Context context, String url, String json, final String name, final Reply reply) {
        OkGo.post(url)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        tools.logD("================" + name + ":" + s);
                        reply.onReply(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mvpBaseView.onfailShow(context.getString(R.string.secerErro));
                    }
                });
    }

    /**
     * What a request does with the server's reply.
     */
    private interface Reply {
        void onReply(String s);
    }
}
