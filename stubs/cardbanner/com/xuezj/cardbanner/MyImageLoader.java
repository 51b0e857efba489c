// Stand-in for the image loader that CardBanner is given (com.xuezj.cardbanner.MyImageLoader, as the
// app imports it): puts a card's image, a drawable id, into its ImageView.
package com.xuezj.cardbanner;

import android.content.Context;
import android.widget.ImageView;

public class MyImageLoader {

    public void load(Context context, ImageView imageView, Object image) {
        imageView.setImageResource((Integer) image);
    }
}
