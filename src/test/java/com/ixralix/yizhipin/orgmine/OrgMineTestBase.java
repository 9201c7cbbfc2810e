package com.ixralix.yizhipin.orgmine;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ixralix.yizhipin.AppTestBase;
import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.StartActivity;
import com.yanzhenjie.album.api.AlbumPickActivity;
import com.yanzhenjie.durban.DurbanCropActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The company's mine tab, reached from the start with a stored company session. */
public abstract class OrgMineTestBase extends AppTestBase {

    private static final String[] TABLES = {"users", "companies", "jobs", "jobtags", "collects", "linkups", "interviews"};

    private final Map<String, List<JsonObject>> saved = new HashMap<>();

    /** The records these tests change are put back afterwards, for the tests of other areas. */
    @Before
    public void keepRecords() {
        for (String t : TABLES) {
            List<JsonObject> copy = new ArrayList<>();
            server.store().table(t).rows().forEach(r -> copy.add(r.deepCopy()));
            saved.put(t, copy);
        }
    }

    @After
    public void restoreRecords() {
        for (String t : TABLES) {
            server.store().table(t).rows().clear();
            server.store().table(t).rows().addAll(saved.get(t));
        }
    }

    /** Signs the company in, starts the app and opens the mine tab once the publisher's name shows. */
    protected static MainActivity openMine(String mobile) throws Exception {
        String name = server.store().table("users").first("mobile", mobile).get("realname").getAsString();
        signIn(mobile, true);
        MainActivity main = next(Robolectric.buildActivity(StartActivity.class).setup().get(), MainActivity.class);
        waitFor("company tabs", () -> shows(main.getWindow().getDecorView(), "人才"));
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(3).select();
        waitFor("mine tab name", () -> shows(main.getWindow().getDecorView(), name));
        return main;
    }

    /** Like next, but keeps the controller (to pause and resume the screen). */
    protected static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> cls) {
        Intent[] started = new Intent[1];
        waitFor(cls.getSimpleName(), () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, started[0]).setup();
    }

    /** The first shown view of this class under root that passes the check, or null. */
    protected static <T extends View> T first(View root, Class<T> cls, java.util.function.Predicate<T> check) {
        if (cls.isInstance(root) && root.isShown() && check.test(cls.cast(root))) {
            return cls.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T t = first(((ViewGroup) root).getChildAt(i), cls, check);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    protected static <T extends View> T first(View root, Class<T> cls) {
        return first(root, cls, v -> true);
    }

    /** The shown TextView under root reading text, or null. */
    protected static TextView text(View root, String text) {
        return first(root, TextView.class, t -> text.contentEquals(t.getText()));
    }

    /** Waits until text shows under root and clicks it. */
    protected static void tap(View root, String text) {
        waitFor(text, () -> text(root, text) != null);
        click(text(root, text));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Takes the result the finished activity set back to the activity that started it. */
    protected static void returnResult(Activity child, Activity parent) {
        waitFor(child.getClass().getSimpleName() + " finishes", child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Answers the Album choice that from started with a new picture, as the system picker would. */
    protected static void pickPicture(Activity from) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickFile(from, f);
    }

    /** Answers the Album choice that from started with this file. */
    protected static void pickFile(Activity from, File f) {
        Intent[] album = new Intent[1];
        waitFor("album", () -> (album[0] = shadowOf(from).getNextStartedActivity()) != null);
        AlbumPickActivity pick = Robolectric.buildActivity(AlbumPickActivity.class, album[0]).setup().get();
        Intent get = shadowOf(pick).getNextStartedActivityForResult().intent;
        shadowOf(pick).receiveResult(get, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** Runs the Durban crop that from started and hands its result back. */
    protected static void crop(Activity from) {
        ShadowActivity.IntentForResult[] r = new ShadowActivity.IntentForResult[1];
        waitFor("crop", () -> (r[0] = shadowOf(from).getNextStartedActivityForResult()) != null
                && r[0].intent.getComponent().getClassName().equals(DurbanCropActivity.class.getName()));
        ActivityController<DurbanCropActivity> c = Robolectric.buildActivity(DurbanCropActivity.class, r[0].intent).setup();
        waitFor("cropped", () -> c.get().isFinishing());
        shadowOf(from).receiveResult(r[0].intent, shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
    }

}
