package com.bellator.abpro.view.NineGridView;

import android.content.Context;
import android.widget.ImageView;

/**
 * Holds the image loader that the app's image grids draw their pictures with; the setter is
 * static, so one loader serves every grid. The app sets it when an article has loaded; no screen
 * of the app shows a grid, so nothing draws with it yet.
 */
public class NineGridView {

    private static ImageLoader sImageLoader;

    public static void setImageLoader(ImageLoader imageLoader) {
        sImageLoader = imageLoader;
    }

    /**
     * Draws one picture from its address into an ImageView.
     */
    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);
    }
}
