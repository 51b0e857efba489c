/*
 * Fetches one article over HTTP, splits its HTML body into text and image pieces, and lays them
 * out in a rich text view. Tapping an image opens a viewer over all the article's images. initView
 * starts the request in getData. Its success callback stores the HTML in content and passes it to
 * showEditData. The image click handler reads that same field, so it depends on a response with
 * status 1 having arrived.
 */
package com.bellator.abpro.ui.study.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.bellator.abpro.R;
import com.bellator.abpro.base.AAAPresentr;
import com.bellator.abpro.base.MVPBaseActivity;
import com.bellator.abpro.base.NullView;
import com.bellator.abpro.tools.HtmlStringUtils;
import com.bellator.abpro.tools.ImagerPickerUtils;
import com.bellator.abpro.ui.study.bean.FootInfoBean;
import com.bellator.abpro.view.NineGridView.ImageInfo;
import com.bellator.abpro.view.NineGridView.NineGridView;
import com.bellator.abpro.view.xrichtext.RichTextView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class ReadDetailsActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {

    @BindView(R.id.tvReadDetailsTime)
    TextView tvReadDetailsTime;
    @BindView(R.id.rtvRedDeatilscontent)
    RichTextView rtvRedDeatilscontent;

    /**
     * Raw HTML of the article, set only by a successful response; image URLs are pulled from it
     * again on every tap.
     */
    private String content;
    private ArrayList<ImageInfo> imageInfo;

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_read_details;
    }

    @Override
    protected void initData() {
        showStatus();
        mTitleBarLayout.setLefeShow(true, R.drawable.fanhui, base.getString(R.string.readActivityTitle));
    }

    @Override
    protected void initView() {
        getData();

        rtvRedDeatilscontent.setOnRtImageClickListener(new RichTextView.OnRtImageClickListener() {
            @Override
            public void onRtImageClick(String imagePath) {
                ArrayList<String> imageList = HtmlStringUtils.getTextFromHtml(content, true);
                HtmlStringUtils.getTextFromHtml(content, false);

                ArrayList<ImageInfo> imageInfo = new ArrayList<>();

                // Each extracted source becomes one ImageInfo, which uses it as both the thumbnail
                // and the large image.
                for (int i = 0; i < imageList.size(); i++) {
                    ImageInfo info = new ImageInfo();
                    tools.logD("========imageList" + imageList.get(i));
                    info.setThumbnailUrl(imageList.get(i));
                    info.setBigImageUrl(imageList.get(i));
                    imageInfo.add(info);
                }
                if (imageInfo != null && imageInfo.size() > 0) {
                    // The viewer opens at the tapped path's position in the extracted list; if the
                    // path is not in that list, indexOf gives -1 and that value is passed on
                    // unchanged.
                    int currentPosition = imageList.indexOf(imagePath);
                    tools.gotoLook(base, imageInfo, currentPosition, true, rtvRedDeatilscontent, false);
                }
            }
        });
    }

    private void getData() {
        String id = "TX201809171547375286190";
        // The endpoint can be overridden with the article.url system property; otherwise the
        // built-in default is used.
        String url = System.getProperty("article.url", "http://203.0.113.10:8080/szly/app/footTextInfo.action");
        // Posts a single form parameter, footNo, and tags the request with this activity.
        OkGo.post(url)
                .tag(this)
                .params("footNo", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, okhttp3.Call call, Response response) {
                        tools.logD("===============s:" + s);
                        FootInfoBean mFootInfoBean = new Gson().fromJson(s, FootInfoBean.class);
                        // Only status 1 counts as success; any other status leaves content null
                        // and shows nothing. The image loader is set on NineGridView through a
                        // static call before the content is rendered.
                        if (mFootInfoBean.getStatus() == 1) {
                            FootInfoBean.DataBean data = mFootInfoBean.getData();
                            NineGridView.setImageLoader(new ImagerPickerUtils.GlideImageLoaders());
                            content = data.getContent();
                            showEditData(content);
                        }

                    }

                    @Override
                    public void onError(okhttp3.Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                });
    }

    /**
     * 解析出html文本 并添加到富文本中
     */
    private void showEditData(String html) {
        try {
            List<String> textList = HtmlStringUtils.cutStringByImgTag(html);
            // Each piece is appended at getLastIndex, so the order on screen follows the order
            // cutStringByImgTag returns. A piece is treated as an image only if it contains both
            // "<img" and "src="; anything else, including an img tag without src, is added as
            // text.
            for (int i = 0; i < textList.size(); i++) {
                String text = textList.get(i);
                if (text.contains("<img") && text.contains("src=")) {
                    String imagePath = HtmlStringUtils.getImgSrc(text);
                    rtvRedDeatilscontent.addImageViewAtIndex(rtvRedDeatilscontent.getLastIndex(), imagePath);
                } else {
                    // 如果是文字 添加到RichtTextView中
                    rtvRedDeatilscontent.addTextViewAtIndex(rtvRedDeatilscontent.getLastIndex(), text);
                }
            }
        } catch (Exception e) {
            // An exception ends the loop, which keeps the pieces already added and drops the rest.
            e.printStackTrace();
        }
    }
}
