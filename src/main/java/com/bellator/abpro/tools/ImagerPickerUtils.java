package com.bellator.abpro.tools;

import android.content.Context;
import android.widget.ImageView;

import com.bellator.abpro.R;
import com.bellator.abpro.view.NineGridView.NineGridView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.ImagePicker;

/**
 * Image picker set-up, and the Glide loader the NineGridView draws its pictures with.
 */
public class ImagerPickerUtils {

    /**
     * How many images the picker's grid lets the user pick; call before opening it.
     */
    public static void initImagePicker(int limit) {
        ImagePicker.getInstance().setSelectLimit(limit);
    }

    public static class GlideImageLoaders implements NineGridView.ImageLoader {
        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {
            Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.pic_zhanwei_mid)
                    .error(R.drawable.zhanweitu)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }
}
