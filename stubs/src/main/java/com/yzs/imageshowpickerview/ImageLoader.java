// Stand-in for ImageShowPickerView (com.yzs.imageshowpickerview.ImageLoader): how the picker's images are shown,
// from a path or URL and from a resource id.
package com.yzs.imageshowpickerview;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, String path, ImageView imageView);

    public abstract void displayImage(Context context, Integer resId, ImageView imageView);
}
