// Stand-in for KJFrame 2.x (org.kymjs.kjframe.KJBitmap): loads an image URL into a view, here through
// the served Glide 3.
package org.kymjs.kjframe;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class KJBitmap {

    /** Shows the image at url in imageView (as the background if it is not an ImageView), sized w x h. */
    public void display(final View imageView, String url, int width, int height) {
        if (imageView == null) {
            return;
        }
        if (imageView instanceof ImageView) {
            Glide.with(imageView.getContext()).load(url).override(width, height).into((ImageView) imageView);
        } else {
            Glide.with(imageView.getContext()).load(url).into(new SimpleTarget<GlideDrawable>(width, height) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    imageView.setBackground(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    imageView.setBackground(errorDrawable);
                }
            });
        }
    }
}
