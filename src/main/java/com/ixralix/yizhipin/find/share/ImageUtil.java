package com.ixralix.yizhipin.find.share;

import android.content.Context;
import android.widget.ImageView;

import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.bumptech.glide.Glide;

public class ImageUtil {
    public static void loadView(Context context, String imageUrl, ImageView mImageView) {
        // Loads imageUrl (a URL or a path) into mImageView with GlideRoundTransform
        // applied.
        Glide.with(context).load(imageUrl).transform(new GlideRoundTransform(context)).into(mImageView);
    }
}
