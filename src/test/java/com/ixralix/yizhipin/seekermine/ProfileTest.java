/*
 * Drives the seeker's profile screens under Robolectric and checks what the test server's store
 * holds afterwards. It holds two tests: one for job expectations, and one for basic profile
 * editing with a background and a cropped avatar. Static helpers replace the outside screens.
 * pickPicture writes a 60x40 PNG and hands it to pick, which answers the Album start with that
 * file's Uri. crop runs the Durban screen and replays its result onto the caller, and choose sets
 * wheels in the latest dialog and confirms it. uploaded and size fetch a key under Store.FILES
 * over HTTP. ResumeTest and SeekerMineTest reuse these helpers.
 */
package com.ixralix.yizhipin.seekermine;

import static com.ixralix.yizhipin.seekermine.SeekerMineTest.mineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixralix.yizhipin.AppTestBase;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.EditUserInfoActivity;
import com.ixralix.yizhipin.mine.BackgroundActivity;
import com.ixralix.yizhipin.mine.JobExpectationsActivity;
import com.ixralix.yizhipin.resLogin.widget.ReloginInputView;
import com.ixralix.yizhipin.stub.server.Store;
import com.ixralix.yizhipin.tab.MinePersonalFragment;
import com.ixralix.yizhipin.utils.SPUtils;
import com.yanzhenjie.album.api.AlbumPickActivity;
import com.yanzhenjie.durban.DurbanCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Editing the seeker's profile. */
public class ProfileTest extends AppTestBase {

    /** Answers the Album choice that from started with a new picture, as the system picker would. */
    static File pickPicture(Activity from) throws Exception {
        // System.nanoTime in the name keeps each pick's file distinct, so a replaced picture has a
        // different name and endsWith checks on stored keys can tell the two apart.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // 60x40 is deliberately not square: the 1:1 crop then has to yield 40x40, which size
            // checks later.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return pick(from, f);
    }

    /** Answers the Album choice that from started with this file. */
    static File pick(Activity from, File f) {
        Intent[] album = new Intent[1];
        // The array lets the lambda keep the intent it pops, because getNextStartedActivity
        // removes each intent it returns from the shadow's list.
        waitFor("album", () -> (album[0] = shadowOf(from).getNextStartedActivity()) != null);
        // The Album screen, set up from that intent, starts its own picker for a result, and
        // answering that with RESULT_OK and the file's Uri carries the file back to from.
        AlbumPickActivity pick = Robolectric.buildActivity(AlbumPickActivity.class, album[0]).setup().get();
        Intent get = shadowOf(pick).getNextStartedActivityForResult().intent;
        shadowOf(pick).receiveResult(get, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        return f;
    }

    /** True once the stand-in serves an upload under this key. */
    public static boolean uploaded(String key) {
        try {
            // Only HTTP 200 counts as uploaded; the IOException is rethrown unchecked so callers
            // need no throws clause.
            return new OkHttpClient().newCall(new Request.Builder().url(Store.FILES + key).build()).execute().code() == 200;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The width x height of the picture the stand-in serves under this key. */
    public static String size(String key) throws Exception {
        byte[] b = new OkHttpClient().newCall(new Request.Builder().url(Store.FILES + key).build()).execute().body().bytes();
        // ImageIO.read returns null when the bytes are no readable image, so a non-image upload
        // fails here with a NullPointerException on getWidth.
        java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(b));
        return img.getWidth() + "x" + img.getHeight();
    }

    /** Runs the Durban crop from started and hands its result back. */
    static void crop(Activity from) {
        // started pops pending for-result starts until one names the crop screen, so earlier
        // unmatched starts are dropped.
        ShadowActivity.IntentForResult r = ResumeTest.started(from, "DurbanCropActivity");
        ActivityController<DurbanCropActivity> c = Robolectric.buildActivity(DurbanCropActivity.class, r.intent).setup();
        // The crop screen finishes itself when done; its result code and intent are then replayed
        // onto from under the original request intent, so from's result handler sees them.
        waitFor("cropped", () -> c.get().isFinishing());
        shadowOf(from).receiveResult(r.intent, shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
    }

    /** A private flag of a screen that no view shows. */
    static boolean field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            // getDeclaredField sees only fields declared on o's own class, and a non-boolean field
            // fails the cast.
            return (boolean) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** In the latest picker dialog, if it is open: sets the wheels to these indexes and confirms. */
    static void choose(int... at) {
        // Returning when the dialog is not showing lets a retried tap inside waitFor try again
        // once the options have loaded.
        if (!ShadowDialog.getLatestDialog().isShowing()) {
            return;
        }
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> views = new ArrayList<>();
        all(root, views);
        // w counts the wheels filled so far, and the k-th NumberPicker in tree order gets at[k].
        // Wheels beyond at keep their value, so choose() with no indexes confirms the defaults.
        int w = 0;
        for (View v : views) {
            if (v instanceof NumberPicker && w < at.length) {
                ((NumberPicker) v).setValue(at[w++]);
            }
        }
        // The 确定 button is only clicked after every wheel is set, so the dialog confirms the new
        // values.
        for (View v : views) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                click(v);
            }
        }
    }

    /**
     * Depth-first, parent before children, so the list follows the view tree's order.
     */
    static void all(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The texts of a ReloginInputView form's rows. */
    static List<String> rows(ReloginInputView form, int count) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Reads rows 0 to count-1 through the form's own geTextView accessor.
            out.add(form.geTextView(i).getText().toString());
        }
        return out;
    }

    @Test
    public void jobExpectations() throws Exception {
        // newSeeker signs a fresh seeker in, and mineTab with a null mobile reuses that session.
        JsonObject user = SeekerMineTest.newSeeker("13910000003", "孙悦");
        MinePersonalFragment mine = mineTab(null, "孙悦");
        click(mine.getView().findViewById(R.id.mine_hope));
        JobExpectationsActivity hope = next(mine.getActivity(), JobExpectationsActivity.class);
        ReloginInputView form = hope.findViewById(R.id.item_view_layout);
        click(hope.findViewById(R.id.btn_next));
        // An empty form is refused with a toast before anything is saved.
        assertEquals("期望职位不能为空", ShadowToast.getTextOfLatestToast());

        // the job comes back from ChooseJobStyleActivity as its result
        click(form.getLayouListView()[0]);
        ResumeTest.answer(hope, "ChooseJobStyleActivity", new Intent().putExtra("job_style", "声乐教师").putExtra("post_id", 3));
        // Rows 1 to 4 are picker rows. Row 4 takes wheel index 1 and the others index 0, with a
        // second wheel at 0 where one exists; each attempt taps, chooses, then checks the row has
        // text.
        for (int row = 1; row < 5; row++) {
            int r = row; // (its options may still be loading: tap again)
            waitFor("row " + r, () -> {
                click(form.getLayouListView()[r]);
                choose(r == 4 ? 1 : 0, 0);
                return form.geTextView(r).getText().length() > 0;
            });
        }
        // Freshly chosen, the pay range reads with a hyphen; reloaded from the store it reads with
        // a tilde.
        assertEquals(List.of("声乐教师", "1k-2k", "北京", "离职-随时到岗", "兼职"), rows(form, 5));
        click(hope.findViewById(R.id.btn_next));
        waitFor("saved", hope::isFinishing);
        // The saved job name lands on the user's row in the resumes table.
        assertEquals("声乐教师", Store.text(server.store().table("resumes").first("user_id",
                Store.num(user, "user_id")), "expected_post_name", ""));

        // opened again, the form shows what was stored
        hope = Robolectric.buildActivity(JobExpectationsActivity.class).setup().get();
        ReloginInputView again = hope.findViewById(R.id.item_view_layout);
        // Row 0 filling is the sign that the stored intention has loaded.
        waitFor("stored intention", () -> "声乐教师".contentEquals(again.geTextView(0).getText()));
        assertEquals(List.of("声乐教师", "1k~2k", "北京", "离职-随时到岗", "兼职"), rows(again, 5));

        // a seeker whose resume has its pay range and kind of work sees them
        signIn("13800000003", true);
        ReloginInputView seeded = Robolectric.buildActivity(JobExpectationsActivity.class).setup().get()
                .findViewById(R.id.item_view_layout);
        waitFor("pay range", () -> "8k~10k".contentEquals(seeded.geTextView(1).getText()));
        assertEquals("全职", seeded.geTextView(4).getText().toString());
    }

    @Test
    public void editBasicProfileWithAvatar() throws Exception {
        // newSeeker set gender 2 and a birthday, which the profile must show as 女 and 1999-09-09.
        SeekerMineTest.newSeeker("13910000002", "陈静");
        MinePersonalFragment mine = mineTab(null, "陈静");
        View root = mine.getView();
        // the resume dot shows once USER_DETAIL (no work yet) is in; then the profile opens
        waitFor("resume dot", () -> root.findViewById(R.id.resume_dot).getVisibility() == View.VISIBLE);
        click(root.findViewById(R.id.personal_layout));
        EditUserInfoActivity edit = next(mine.getActivity(), EditUserInfoActivity.class);
        EditText name = edit.findViewById(R.id.user_info_nickname);
        assertEquals("陈静", name.getText().toString());
        assertEquals("女", SeekerMineTest.text(edit.findViewById(R.id.user_info_gender)));
        assertEquals("1999-09-09", SeekerMineTest.text(edit.findViewById(R.id.user_info_birthday)));

        name.setText("陈静怡");
        // a background from the picture library
        click(edit.findViewById(R.id.user_info_background));
        // choose(2) sets wheel index 2 in the dialog the tap opened, after which
        // BackgroundActivity is expected to start for a result.
        choose(2);
        ShadowActivity.IntentForResult bg = ResumeTest.started(edit, "BackgroundActivity");
        BackgroundActivity library = Robolectric.buildActivity(BackgroundActivity.class, bg.intent).setup().get();
        RecyclerView pictures = library.findViewById(R.id.recycler_view);
        // The library lists two pictures; tapping the second one stores seed/bg2.png as img_url.
        waitFor("picture library", () -> pictures.getChildCount() == 2);
        click(pictures.getChildAt(1).findViewById(R.id.image_view));
        waitFor("picked", library::isFinishing);
        shadowOf(edit).receiveResult(bg.intent, Activity.RESULT_OK, shadowOf(library).getResultIntent());
        click(edit.findViewById(R.id.user_info_avatar));
        // The picked 60x40 PNG goes through the crop before the avatar upload starts.
        pickPicture(edit);
        crop(edit);
        // Saving is only tapped once the screen's private upload flag is set.
        waitFor("avatar upload", () -> field(edit, "uploadImgSuccess"));
        click(edit.findViewById(R.id.right_jump_view));
        waitFor("saved", edit::isFinishing);

        // The saved token finds the signed-in user's row in the store.
        JsonObject user = server.store().userByToken(SPUtils.getStringData(edit, "token", ""));
        assertEquals("陈静怡", Store.text(user, "realname", ""));
        assertEquals(Store.FILES + "seed/bg2.png", Store.text(user, "img_url", ""));
        String avatar = Store.text(user, "avatar_url", "");
        // The stored avatar key ends in .jpg although a PNG was picked.
        assertTrue(avatar, avatar.startsWith(Store.FILES) && avatar.endsWith(".jpg"));
        assertTrue(uploaded(avatar.substring(Store.FILES.length())));
        // what is stored is the 1:1 crop of the 60x40 pick
        assertEquals("40x40", size(avatar.substring(Store.FILES.length())));
        // back on the mine tab the new name shows
        mine.onResume();
        waitFor("new name", () -> shows(root, "陈静怡"));
    }
}
