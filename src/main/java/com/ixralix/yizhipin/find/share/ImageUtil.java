package com.ixralix.yizhipin.find.share;

import android.content.Context;
import android.widget.ImageView;

import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.bumptech.glide.Glide;

public class ImageUtil {
    public static void loadView(Context context, String imageView, ImageView mImageView) {
        // Loads the string in imageView (URL or path) into mImageView with GlideRoundTransform
        // applied.
        Glide.with(context).load(imageView).transform(new GlideRoundTransform(context)).into(mImageView);
    }
}
