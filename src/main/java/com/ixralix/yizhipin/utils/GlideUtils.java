/*
 * Wraps Glide loading into fixed presets: each method may append a width-tier query suffix to the
 * URL, may center-crop and then apply a round-corner or circle transform, and may set an error
 * image, before loading into the ImageView.
 */
package com.ixralix.yizhipin.utils;

import android.content.Context;
import android.widget.ImageView;

import com.ixralix.yizhipin.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class GlideUtils {

    /**
     * Loads url unchanged, with no transform or error image; Glide.with ties the request to the
     * lifecycle of context.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    //加载大图
    public static void loadImageBig(Context context, String url, ImageView imageView) {

        // Width tiers in this class: w/200 for small, w/500 for mid, w/1000 for big and w/2000 in
        // loadProduction.
        final String lastUrl = url + "?imageView2/2/w/1000";

        Glide.with(context).load(lastUrl).into(imageView);
    }

    //加载超大图
    public static void loadProduction(Context context, String url, ImageView imageView) {

        final String lastUrl = url + "?imageView2/2/w/2000";

        Glide.with(context).load(lastUrl).into(imageView);
    }

    //加载圆角大图
    public static void loadRoundImageBig(Context context, String url, ImageView imageView) {

        final String lastUrl = url + "?imageView2/2/w/1000";
        // CenterCrop runs first, so the rounding transform receives an image already cropped to
        // the target size.
        Glide.with(context).load(lastUrl).transform(new CenterCrop(context), new GlideRoundTransform(context)).into(imageView);
    }

    //加载圆大图
    public static void loadCircleImageBig(Context context, String url, ImageView imageView) {

        final String lastUrl = url + "?imageView2/2/w/1000";
        Glide.with(context).load(lastUrl).transform(new CenterCrop(context), new GlideCircleTransform(context)).into(imageView);
    }

    //加载中图
    public static void loadImageMid(Context context, String url, ImageView imageView) {

        final String lastUrl = url + "?imageView2/2/w/500";
        Glide.with(context).load(lastUrl).into(imageView);
    }

    //加载圆中图
    public static void loadCircleImageMid(Context context, String url, ImageView imageView) {

        final String lastUrl = url + "?imageView2/2/w/500";
        Glide.with(context).load(lastUrl).transform(new CenterCrop(context), new GlideCircleTransform(context)).into(imageView);
    }

    //加载圆角中图
    public static void loadRoundImageMid(Context context, String url, ImageView imageView) {

        final String lastUrl = url + "?imageView2/2/w/500";
        Glide.with(context).load(lastUrl).transform(new CenterCrop(context), new GlideRoundTransform(context)).into(imageView);
    }

    //加载小图
    public static void loadImageSmall(Context context, String url, ImageView imageView) {
        final String lastUrl = url + "?imageView2/2/w/200";
        Glide.with(context).load(lastUrl).into(imageView);
    }

    //加载圆小图
    public static void loadCircleImageSmall(Context context, String url, ImageView imageView) {
        final String lastUrl = url + "?imageView2/2/w/200";
        // If loading fails, ic_profile is shown; the mid and big circle presets have no error
        // image.
        Glide.with(context).load(lastUrl).error(R.mipmap.ic_profile).transform(new CenterCrop(context), new GlideCircleTransform(context)).into(imageView);
    }

    //加载圆小图(原图地址)
    public static void loadCircleImageSmall2(Context context, String url, ImageView imageView) {
        // Same as loadCircleImageSmall, but url is passed as is, without the width suffix.
        Glide.with(context).load(url).error(R.mipmap.ic_profile).transform(new CenterCrop(context), new GlideCircleTransform(context)).into(imageView);
    }

    //加载圆角小图
    public static void loadRoundImageSmall(Context context, String url, ImageView imageView) {
        final String lastUrl = url + "?imageView2/2/w/200";
        // Only this preset falls back to ic_default_logo on failure.
        Glide.with(context).load(lastUrl).error(R.mipmap.ic_default_logo).transform(new CenterCrop(context), new GlideRoundTransform(context)).into(imageView);
    }
}
