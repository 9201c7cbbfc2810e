/*
 * Adapter that lets the image picker library load path strings through Glide and integer ids
 * directly as drawable resources.
 */
package com.ixralix.yizhipin.widgets;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yzs.imageshowpickerview.ImageLoader;

public class Loader extends ImageLoader {
    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public void displayImage(Context context, Integer integer, ImageView imageView) {
        imageView.setImageResource(integer);
    }
}
