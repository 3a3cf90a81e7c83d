/*
 * Builder that gathers a model and RequestOptions, then starts one Glide request into an
 * ImageView; each setter returns the same instance so calls chain.
 */
package com.student.artwork.utils.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * Chained Glide load: GlideLoader.init().load(url).applyDefault().bitmapTransform(t).into(imageView).
 */
public class GlideLoader {
    private Object mModel;
    /**
     * RequestOptions calls return the options to use, so each result is stored back and options
     * pile up in call order.
     */
    private RequestOptions mOptions = new RequestOptions();

    public static GlideLoader init() {
        return new GlideLoader();
    }

    public GlideLoader load(Object model) {
        mModel = model;
        return this;
    }

    /** Caches everything and keeps the view's size. */
    public GlideLoader applyDefault() {
        mOptions = mOptions.diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate();
        return this;
    }

    public GlideLoader bitmapTransform(BitmapTransformation transformation) {
        mOptions = mOptions.transform(transformation);
        return this;
    }

    public void into(ImageView imageView) {
        // Starts the request, tied to the view's lifecycle, with the last model given to load and
        // the options gathered so far.
        Glide.with(imageView).load(mModel).apply(mOptions).into(imageView);
    }
}
