package com.ixralix.yizhipin.oldseeker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixralix.yizhipin.AppTestBase;
import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.activity.StartActivity;

import org.robolectric.Robolectric;

/** Helpers of the older-screen tests: a text lookup and the next started intent. */
public abstract class OldSeekerTestBase extends AppTestBase {

    /** The first TextView under root reading text (shown or not), or null. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The clickable row under root showing text, or null. */
    static View row(View root, String text) {
        View v = text(root, text);
        while (v != null && v != root && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v == root ? null : v;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits for the next activity from starts and answers its intent (not started). */
    static Intent started(Activity from) {
        Intent[] i = new Intent[1];
        waitFor("a started activity", () -> (i[0] = shadowOf(from).getNextStartedActivity()) != null
                || (i[0] = shadowOf(from.getApplication()).getNextStartedActivity()) != null);
        return i[0];
    }

    /** The app's start with the stored session, up to MainActivity. */
    static MainActivity main() {
        return next(Robolectric.buildActivity(StartActivity.class).setup().get(), MainActivity.class);
    }
}
