package com.ixralix.yizhipin.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays an animation-list drawable frame by frame, once, loading each frame only when it is
 * shown (a long start animation as one AnimationDrawable would hold every frame in memory).
 */
public class AnimationDrawableUtils {
    private static final String TAG = "AnimationDrawableUtils";
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private static class Frame {
        final int drawableId;
        final int duration;

        Frame(int drawableId, int duration) {
            this.drawableId = drawableId;
            this.duration = duration;
        }
    }

    /**
     * onStart runs before the first frame, onComplete after the last frame's duration. A resource
     * that is not an animation-list (a single image) is shown as it is and both run at once.
     */
    public static void animateRawManuallyFromXML(int resourceId, final ImageView imageView,
                                                 final Runnable onStart, final Runnable onComplete) {
        final Context context = imageView.getContext();
        final List<Frame> frames = readFrames(context.getResources(), resourceId);
        if (onStart != null) {
            onStart.run();
        }
        if (frames.isEmpty()) {
            try {
                imageView.setImageResource(resourceId);
            } catch (Resources.NotFoundException e) {
                Log.w(TAG, "no drawable " + resourceId);
            }
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            private int index;

            @Override
            public void run() {
                if (index >= frames.size()) {
                    if (onComplete != null) {
                        onComplete.run();
                    }
                    return;
                }
                Frame frame = frames.get(index++);
                Drawable drawable = context.getResources().getDrawable(frame.drawableId, context.getTheme());
                imageView.setImageDrawable(drawable);
                handler.postDelayed(this, frame.duration);
            }
        });
    }

    // the <item android:drawable android:duration> entries of an animation-list
    private static List<Frame> readFrames(Resources res, int resourceId) {
        List<Frame> frames = new ArrayList<>();
        XmlResourceParser parser = null;
        try {
            parser = res.getXml(resourceId);
            int event = parser.getEventType();
            boolean animationList = false;
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    if ("animation-list".equals(parser.getName())) {
                        animationList = true;
                    } else if (animationList && "item".equals(parser.getName())) {
                        int drawable = parser.getAttributeResourceValue(ANDROID_NS, "drawable", 0);
                        int duration = parser.getAttributeIntValue(ANDROID_NS, "duration", 100);
                        if (drawable != 0) {
                            frames.add(new Frame(drawable, duration));
                        }
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            // a bitmap resource is no XML
            frames.clear();
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
        return frames;
    }
}
