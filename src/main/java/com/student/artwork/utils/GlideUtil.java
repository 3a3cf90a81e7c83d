package com.student.artwork.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Picture loading through Glide: a URL, a local path or a drawable id into an ImageView, plain,
 * with round corners or as a circle. While it loads, and for an empty or failed address, the view
 * keeps the art it showed before its first load (its layout's placeholder).
 */
public class GlideUtil {

    private static final Map<ImageView, Drawable> ART = new WeakHashMap<>();

    public static void loadImage(Context context, Object model, ImageView imageView) {
        if (canLoad(context, imageView)) {
            Glide.with(context).load(model).apply(art(imageView)).into(imageView);
        }
    }

    /** placeholder and error are drawable ids, 0 for none. */
    public static void load(Context context, String url, ImageView imageView, int placeholder, int error) {
        if (!canLoad(context, imageView)) {
            return;
        }
        RequestOptions options = art(imageView).centerCrop();
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        if (error != 0) {
            options = options.error(error);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadRoundImage(Context context, String url, ImageView imageView) {
        if (canLoad(context, imageView)) {
            int radius = Math.max(1, DensityUtils.dp2px(context, 6));
            Glide.with(context).load(url).apply(art(imageView)).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
        }
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        if (canLoad(context, imageView)) {
            Glide.with(context).load(url).apply(art(imageView).circleCrop()).into(imageView);
        }
    }

    /**
     * The picture at url as a Bitmap, or null when it can't be had. Glide waits for it only off the
     * main thread; there (and on any failure) the answer is null.
     */
    public static Bitmap getBitmap(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        try {
            RequestBuilder<Bitmap> request = Glide.with(context.getApplicationContext()).asBitmap().load(url);
            return request.submit().get();
        } catch (Exception e) {
            LogUtil.d("getBitmap: " + e);
            return null;
        }
    }

    private static RequestOptions art(ImageView imageView) {
        if (!ART.containsKey(imageView)) {
            ART.put(imageView, imageView.getDrawable());
        }
        return new RequestOptions().placeholder(ART.get(imageView));
    }

    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
