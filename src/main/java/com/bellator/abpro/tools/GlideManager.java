package com.bellator.abpro.tools;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bellator.abpro.R;
import com.bellator.abpro.view.GlideCircleTransform;
import com.bellator.abpro.view.GlideRoundTransform;

/**
 * Glide图片加载管理类
 */
public class GlideManager {
    public static final String ANDROID_RESOURCE = "android.resource://";
    public static final String FOREWARD_SLASH = "/";
    /**
     * Every request uses this context in Glide.with, which ties the request to that context's
     * lifecycle.
     */
    private Context mContext;

    public GlideManager(Context context) {
        mContext = context;
    }

    /**
     * 根据资源Id加载图片
     *
     * @param resourceId 资源id
     * @return res id to uri
     */
    public Uri resourceIdToUri(int resourceId) {
        return Uri.parse(ANDROID_RESOURCE + mContext.getPackageName() + FOREWARD_SLASH + resourceId);
    }


    /**
     * 加载一张网络图片
     *
     * @param url       图片的url
     * @param ivContent 要显示的Imageview
     */
    public void loadUrlImage(String url, ImageView ivContent) {
        // asBitmap decodes to a still image, so an animated source shows one frame.
        // DiskCacheStrategy.ALL keeps both the source bytes and the center-cropped result on disk.
        Glide.with(mContext)
                .load(url)
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.pic_zhanwei_mid)
                .error(R.drawable.zhanweitu)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivContent);
    }

    public void loadUrlImageres(String url, ImageView ivContent, int res) {
        // Same as loadUrlImage, but the caller's drawable serves as both the loading placeholder
        // and the failure image.
        Glide.with(mContext)
                .load(url)
                .asBitmap()
                .centerCrop()
                .placeholder(res)
                .error(res)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivContent);
    }


    /**
     * 加载一张本地资源的图片
     *
     * @param resourceId 本地资源的Id
     * @param ivContent  要显示的ImageView
     */
    public void loadResImage(int resourceId, ImageView ivContent) {
        // Loads through the resource URI, with a cross-fade once the image arrives. No crop is
        // applied, so the ImageView's own scale type decides the fit.
        Glide.with(mContext)
                .load(resourceIdToUri(resourceId))
                .placeholder(R.drawable.pic_zhanwei_mid)
                .error(R.drawable.zhanweitu)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(ivContent);
    }

    /**
     * 加载一张本地的图片
     *
     * @param path      本地图片的路径
     * @param ivContent 要显示的imageview
     */
    public void loadLocalImage(String path, ImageView ivContent) {
        Glide.with(mContext)
                .load("file://" + path)
                .placeholder(R.drawable.pic_zhanwei_mid)
                .error(R.drawable.zhanweitu)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivContent);
    }

    public void loadLocalImagerex(String path, ImageView ivContent, int res) {
        // Like loadLocalImage, but the caller's drawable serves as placeholder and error image,
        // and the image cross-fades in.
        Glide.with(mContext)
                .load("file://" + path)
                .placeholder(res)
                .error(res)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(ivContent);
    }

    /**
     * 加载一张网络图片(Cirecle)
     *
     * @param url       图片的url
     * @param ivContent 要显示的Imageview
     */
    public void loadCircleImage(String url, ImageView ivContent) {
        // No placeholder is set, so the view keeps its previous content while loading. On failure
        // it shows tx_zhanweitu, cropped by GlideCircleTransform.
        Glide.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.tx_zhanweitu)
                .crossFade()
                .transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)})
                .into(ivContent);
    }

    /**
     * 加载一张本地资源图片(Cirecle)
     *
     * @param resourceId 资源Id
     * @param ivContent  要显示的ImageView
     */
    public void loadCircleResImage(int resourceId, ImageView ivContent) {
        // No placeholder or error drawable is set, so a failed load leaves the view without a new
        // image.
        Glide.with(mContext)
                .load(resourceIdToUri(resourceId))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)})
                .into(ivContent);
    }

    /**
     * 加载一张本地图片（Cirecle）
     *
     * @param path      本地图片的路径
     * @param ivContent 要显示的ImageView
     */
    public void loadCircleLocalImage(String path, ImageView ivContent) {
        // The order of the builder calls does not matter: error is applied however late it is set.
        Glide.with(mContext)
                .load("file://" + path)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)})
                .error(R.drawable.tx_zhanweitu)
                .into(ivContent);
    }

    /**
     * 加载一张网络图片的Gif图
     *
     * @param url       网络图片的url
     * @param ivContent 要显示的imageview
     */
    public void loadGifImage(String url, ImageView ivContent) {
        // asGif makes the load fail when the source is not a GIF, and no error drawable is set
        // here. SOURCE caches only the original bytes, which GIF decoding reuses.
        Glide.with(mContext)
                .load(url)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(ivContent);
    }

    public void loadCircleJImage(String url, ImageView ivContent) {
        // CenterCrop runs before GlideRoundTransform, so the rounding applies to the cropped
        // bitmap. No disk strategy is set, so Glide's default caching applies.
        Glide.with(mContext).load(url).placeholder(R.drawable.pic_zhanwei_mid).error(R.drawable.zhanweitu).transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext, 5)}).into(ivContent);

    }

    public void clearMemory(Context context) {
        // Clears Glide's memory cache for the given context, not mContext. Glide requires this
        // call on the main thread.
        Glide.get(context).clearMemory();
    }
}
