/*
 * Glide passes the decoded picture to transform. It draws the picture at its own size through a
 * bitmap shader into a rounded rectangle, on a pooled or new bitmap cleared to transparent, so the
 * pixels outside the rounded corners stay transparent.
 */
package com.bellator.abpro.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds the corners of a picture; the radius is given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final float mRadius;
    private final int mRadiusDp;

    public GlideRoundTransform(Context context, int radiusDp) {
        super(context);
        mRadiusDp = radiusDp;
        // Converted once to pixels: a radius of 8 dp on a density 2 screen gives 16 px.
        mRadius = radiusDp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        result.eraseColor(0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), mRadius, mRadius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The dp radius is part of the id, so Glide's cache keeps results of different radii
        // apart.
        return "com.bellator.abpro.view.GlideRoundTransform" + mRadiusDp;
    }
}
