// Stand-in for the image loader that CardBanner is given (com.xuezj.cardbanner.MyImageLoader, as the
// app imports it): puts a card's image into its ImageView. A drawable id (Integer) is set directly;
// a String (URL or path), File or Uri goes through Glide.
package com.xuezj.cardbanner;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class MyImageLoader {

    public MyImageLoader() {
    }

    public void load(Context context, ImageView imageView, Object image) {
        if (image instanceof Integer) {
            imageView.setImageResource((Integer) image);
        } else if (image instanceof String) {
            Glide.with(context).load((String) image).into(imageView);
        } else if (image instanceof File) {
            Glide.with(context).load((File) image).into(imageView);
        } else if (image instanceof Uri) {
            Glide.with(context).load((Uri) image).into(imageView);
        } else {
            imageView.setImageDrawable(null);
        }
    }
}
