/*
 * Tests the resume screens against rows the test server stores. One test covers work and education
 * entries in UserExperienceActivity; the other covers pictures and videos uploaded in
 * UploadProductionsActivity. started and answer act for screens launched for a result: started
 * pops the shadow's pending starts until one's component class has the given simple name, and
 * answer returns RESULT_OK with given data under that start's intent. fragment and form reach into
 * an activity's fragments and their ReloginInputView. Picking, dialogs and private flags go
 * through ProfileTest's helpers.
 */
package com.ixralix.yizhipin.seekermine;

import static com.ixralix.yizhipin.seekermine.ProfileTest.choose;
import static com.ixralix.yizhipin.seekermine.SeekerMineTest.mineTab;
import static com.ixralix.yizhipin.seekermine.SeekerMineTest.newSeeker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixralix.yizhipin.AppTestBase;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.UploadProductionsActivity;
import com.ixralix.yizhipin.activity.UserExperienceActivity;
import com.ixralix.yizhipin.fragment.UserEducationFragment;
import com.ixralix.yizhipin.fragment.UserWorkFragment;
import com.ixralix.yizhipin.mine.ChangeImageActivity;
import com.ixralix.yizhipin.model.reslogin.InputThreeRequest;
import com.ixralix.yizhipin.resLogin.fragment.UserFourFragment;
import com.ixralix.yizhipin.resLogin.widget.ReloginInputView;
import com.ixralix.yizhipin.stub.server.Store;
import com.ixralix.yizhipin.tab.MinePersonalFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Work and education entries of the seeker's resume. */
public class ResumeTest extends AppTestBase {

    /** The next start for a result of a screen of class cls (Robolectric lists every start there). */
    static ShadowActivity.IntentForResult started(Activity from, String cls) {
        // One-slot array so the lambda can hand back the entry it popped.
        ShadowActivity.IntentForResult[] r = new ShadowActivity.IntentForResult[1];
        // Each check pops one entry, and non-matching entries are discarded, not put back. The
        // leading dot makes the whole simple name match, not just its tail.
        waitFor(cls, () -> (r[0] = shadowOf(from).getNextStartedActivityForResult()) != null
                && r[0].intent.getComponent().getClassName().endsWith("." + cls));
        return r[0];
    }

    /** Answers the screen of class cls that from started for a result (as that screen would). */
    static void answer(Activity from, String cls, Intent data) {
        // Passing back the original request intent lets Robolectric find the request code the
        // activity used.
        shadowOf(from).receiveResult(started(from, cls).intent, Activity.RESULT_OK, data);
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        // The first attached fragment of that class; get throws NoSuchElementException when none
        // is attached.
        return cls.cast(a.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().get());
    }

    static ReloginInputView form(Fragment f) {
        // Both the work and education fragments hold their form under item_view_layout.
        return f.getView().findViewById(R.id.item_view_layout);
    }

    @Test
    public void addAndDeleteWorkAndEducation() throws Exception {
        // A fresh seeker has no work yet, which is why the resume dot shows.
        JsonObject user = newSeeker("13910000004", "周婷");
        MinePersonalFragment mine = mineTab(null, "周婷");
        View root = mine.getView();
        waitFor("resume dot", () -> root.findViewById(R.id.resume_dot).getVisibility() == View.VISIBLE);
        click(root.findViewById(R.id.mine_resume));
        UserExperienceActivity exp = next(mine.getActivity(), UserExperienceActivity.class);
        // Saving with nothing changed is refused with a toast.
        click(exp.findViewById(R.id.right_jump_view));
        assertEquals("您没有做任何更改！", ShadowToast.getTextOfLatestToast());

        // Work rows: 0 company text, 1 job via ChooseJobStyleActivity, 2 and 3 picker dialogs, 4
        // description via SelfDesciptionActivity.
        ReloginInputView work = form(fragment(exp, UserWorkFragment.class));
        work.getEditTextView(0).setText("星海琴行");
        click(work.getLayouListView()[1]);
        answer(exp, "ChooseJobStyleActivity", new Intent().putExtra("job_style", "钢琴教师").putExtra("post_id", 1));
        click(work.getLayouListView()[2]);
        // No indexes confirms the default, and the stored start_time asserted below shows that
        // default to be the current month in yyyy-MM form.
        choose();
        click(work.getLayouListView()[3]);
        choose();
        click(work.getLayouListView()[4]);
        answer(exp, "SelfDesciptionActivity", new Intent().putExtra("ms", "少儿钢琴一对一教学"));
        ReloginInputView edu = form(fragment(exp, UserEducationFragment.class));
        edu.getEditTextView(0).setText("星海音乐学院");
        edu.getEditTextView(2).setText("钢琴表演");
        // The diploma options may still be loading, so tap, choose index 2 and retry until the row
        // reads 本科.
        waitFor("diplomas", () -> {
            click(edu.getLayouListView()[1]);
            choose(2);
            return "本科".contentEquals(edu.geTextView(1).getText());
        });
        click(edu.getLayouListView()[3]);
        choose();
        click(edu.getLayouListView()[4]);
        choose();
        click(exp.findViewById(R.id.right_jump_view));

        // The row can appear before both lists are filled, hence a second wait on r.
        waitFor("stored", () -> server.store().table("resumes").first("user_id", Store.num(user, "user_id")) != null);
        JsonObject r = server.store().table("resumes").first("user_id", Store.num(user, "user_id"));
        waitFor("both stored", () -> r.getAsJsonArray("work_list").size() == 1 && r.getAsJsonArray("education_list").size() == 1);
        // Same pattern as the app's start_time, so the default start month compares directly.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        JsonObject w = r.getAsJsonArray("work_list").get(0).getAsJsonObject();
        // Fields are joined with | so a single assertion shows every mismatch at once.
        assertEquals("星海琴行|钢琴教师|" + month + "|少儿钢琴一对一教学", Store.text(w, "company_name", "") + "|"
                + Store.text(w, "post_name", "") + "|" + Store.text(w, "start_time", "") + "|" + Store.text(w, "content", ""));
        JsonObject e = r.getAsJsonArray("education_list").get(0).getAsJsonObject();
        assertEquals("星海音乐学院|钢琴表演|本科", Store.text(e, "school", "") + "|" + Store.text(e, "major", "")
                + "|" + Store.text(e, "diploma", ""));

        // back on the mine tab the resume dot is gone; the work opens for editing and is deleted
        mine.onResume();
        // With a work stored the resume dot hides.
        waitFor("resume dot gone", () -> root.findViewById(R.id.resume_dot).getVisibility() == View.GONE);
        click(root.findViewById(R.id.mine_resume));
        UserExperienceActivity again = next(mine.getActivity(), UserExperienceActivity.class);
        UserWorkFragment edit = fragment(again, UserWorkFragment.class);
        // The reopened work fragment is prefilled with the saved entry, so dell_view deletes that
        // entry.
        assertEquals("星海琴行", form(edit).getEditTextView(0).getText().toString());
        click(edit.getView().findViewById(R.id.dell_view));
        waitFor("deleted", again::isFinishing);
        // r is read again rather than refetched, relying on the store handing out its live row, as
        // the wait on r's arrays already does.
        JsonArray works = r.getAsJsonArray("work_list");
        assertEquals(0, works.size());
        assertEquals(1, r.getAsJsonArray("education_list").size());
    }

    @Test
    public void uploadWorks() throws Exception {
        // Pictures go to the grid and videos to vidoe_layout, and each is saved as a
        // user_productions row.
        JsonObject user = newSeeker("13910000007", "钱多多");
        MinePersonalFragment mine = mineTab(null, "钱多多");
        click(mine.getView().findViewById(R.id.mine_upload));
        UploadProductionsActivity upload = next(mine.getActivity(), UploadProductionsActivity.class);
        click(upload.findViewById(R.id.add_image_btn));
        // Only the file name is kept, for endsWith checks on stored paths.
        String picture = ProfileTest.pickPicture(upload).getName();
        android.widget.AdapterView<?> grid = upload.findViewById(R.id.production_list_view);
        // Done means one grid item and the fragment's private isUploading flag cleared.
        waitFor("uploaded", () -> grid.getAdapter().getCount() == 1
                && !ProfileTest.field(fragment(upload, UserFourFragment.class), "isUploading"));
        // a video beside it, then the picture is replaced through ChangeImageActivity
        click(upload.findViewById(R.id.add_video_btn));
        // A video goes through the same Album flow, with an .mp4 file.
        String clip = ProfileTest.pick(upload, video()).getName();
        android.view.ViewGroup videos = upload.findViewById(R.id.vidoe_layout);
        waitFor("video uploaded", () -> videos.getChildCount() == 1
                && !ProfileTest.field(fragment(upload, UserFourFragment.class), "isUploading"));
        // Tapping a grid item starts ChangeImageActivity for a result.
        clickItem(grid, 0);
        ShadowActivity.IntentForResult change = started(upload, "ChangeImageActivity");
        ChangeImageActivity changer = Robolectric.buildActivity(ChangeImageActivity.class, change.intent).setup().get();
        click(changer.findViewById(R.id.change_view));
        // The change screen runs its own Album pick and finishes once the new picture is in.
        picture = ProfileTest.pickPicture(changer).getName();
        waitFor("replaced", changer::isFinishing);
        shadowOf(upload).receiveResult(change.intent, Activity.RESULT_OK, shadowOf(changer).getResultIntent());
        // Grid items are path strings, so the first now ends with the replacement's name.
        assertTrue(((String) grid.getAdapter().getItem(0)).endsWith(picture));
        click(upload.findViewById(R.id.btn_next));
        waitFor("saved", upload::isFinishing);
        JsonObject work = server.store().table("user_productions").first("user_id", Store.num(user, "user_id"));
        // Pictures are stored with kind plane.
        assertEquals("plane", Store.text(work, "kind", ""));
        String img = Store.text(work, "img", "");
        assertTrue(img, img.startsWith(Store.FILES) && img.endsWith(picture));
        assertTrue(ProfileTest.uploaded(img.substring(Store.FILES.length())));
        // The second row for the user is the video, after the picture.
        JsonObject film = server.store().table("user_productions").where("user_id", Store.num(user, "user_id")).get(1);
        assertEquals("video", Store.text(film, "kind", ""));
        assertTrue(Store.text(film, "video", "").endsWith(clip));

        // opened again over the saved works: a picture added and deleted before saving is not
        // saved, and a second video joins the first (which is not added again)
        mine.onResume();
        // Reopening is only safe once the refreshed home data counts the saved video; the field is
        // private, hence reflection.
        waitFor("works loaded", () -> {
            try {
                java.lang.reflect.Field f = MinePersonalFragment.class.getDeclaredField("userHomeData");
                f.setAccessible(true);
                com.ixralix.yizhipin.model.home.UserHomeData d = (com.ixralix.yizhipin.model.home.UserHomeData) f.get(mine);
                return d != null && d.getData().getUser().getVideo_production_count() == 1;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(mine.getView().findViewById(R.id.mine_upload));
        UploadProductionsActivity again = next(mine.getActivity(), UploadProductionsActivity.class);
        android.widget.AdapterView<?> grid2 = again.findViewById(R.id.production_list_view);
        android.view.ViewGroup videos2 = again.findViewById(R.id.vidoe_layout);
        // The saved picture and video are both loaded before anything is added.
        waitFor("saved works", () -> grid2.getAdapter().getCount() == 1 && videos2.getChildCount() == 1);
        click(again.findViewById(R.id.add_image_btn));
        ProfileTest.pickPicture(again);
        waitFor("second picture", () -> grid2.getAdapter().getCount() == 2
                && !ProfileTest.field(fragment(again, UserFourFragment.class), "isUploading"));
        clickItem(grid2, 1);
        change = started(again, "ChangeImageActivity");
        changer = Robolectric.buildActivity(ChangeImageActivity.class, change.intent).setup().get();
        // dell_view removes the picture; its result intent is read right away and passed back,
        // which shrinks the grid to 1.
        click(changer.findViewById(R.id.dell_view));
        shadowOf(again).receiveResult(change.intent, Activity.RESULT_OK, shadowOf(changer).getResultIntent());
        assertEquals(1, grid2.getAdapter().getCount());
        // a new cover for the saved video
        click(videos2.getChildAt(0).findViewById(R.id.btn_changer));
        String cover = ProfileTest.pickPicture(again).getName();
        UserFourFragment four = fragment(again, UserFourFragment.class);
        waitFor("new cover", () -> {
            try {
                java.lang.reflect.Field f = UserFourFragment.class.getDeclaredField("mPlaneProductionsVideo");
                f.setAccessible(true);
                // change_type 2 on the first video entry marks its cover as changed; the cast is
                // unchecked.
                return ((List<InputThreeRequest.Productions>) f.get(four)).get(0).getChange_type() == 2;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(again.findViewById(R.id.add_video_btn));
        ProfileTest.pick(again, video());
        waitFor("second video", () -> videos2.getChildCount() == 2
                && !ProfileTest.field(fragment(again, UserFourFragment.class), "isUploading"));
        click(again.findViewById(R.id.btn_next));
        waitFor("saved again", again::isFinishing);
        StringBuilder kinds = new StringBuilder();
        for (JsonObject w : server.store().table("user_productions").where("user_id", Store.num(user, "user_id"))) {
            kinds.append(Store.text(w, "kind", "")).append(' ');
        }
        // Trailing space from the loop. One picture and two videos: the deleted new picture is
        // absent and the first video is not duplicated.
        assertEquals("plane video video ", kinds.toString());
        // the video with the new cover keeps its clip
        assertTrue(Store.text(film, "img", "").endsWith(cover));
        assertTrue(Store.text(film, "video", "").endsWith(clip));
    }

    /** A small file the picker hands over as a video. */
    static File video() throws Exception {
        // 2048 zero bytes only need to travel as a file; a unique name lets the stored path be
        // matched.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip" + System.nanoTime() + ".mp4");
        Files.write(f.toPath(), new byte[2048]);
        return f;
    }
}
