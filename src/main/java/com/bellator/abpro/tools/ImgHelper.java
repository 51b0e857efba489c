package com.bellator.abpro.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmaps from resources.
 */
public class ImgHelper {

    /**
     * The drawable, an image file, as a bitmap.
     */
    public static Bitmap getBitmapFormResources(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
