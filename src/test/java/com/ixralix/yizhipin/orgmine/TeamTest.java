/*
 * Exercises the company homepage editor's sub-screens for team members, environment pictures and
 * videos, each saved to the companies row with id 1. Screens are reached through openEditor, and
 * files are fed in with pickPicture, crop and pickClip. Private upload state of the video screen
 * is read by reflection to tell when uploads have settled. Environment pictures are tracked
 * through CompanyInputActivity's static mCompanyMessageEvent. Two tests also swap the saved
 * session token for a bad one to show that a refused save keeps the screen open, then restore the
 * token and save.
 */
package com.ixralix.yizhipin.orgmine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.AddEmployeeActivity;
import com.ixralix.yizhipin.activity.CompanyNewActivity;
import com.ixralix.yizhipin.activity.EditCompanyInfoActivity;
import com.ixralix.yizhipin.activity.EditEmployeeActivity;
import com.ixralix.yizhipin.mine.ChangeImageActivity;
import com.ixralix.yizhipin.mine.AddJobVidoActivity;
import com.ixralix.yizhipin.resLogin.CompanyEnvironmentActivity;
import com.ixralix.yizhipin.resLogin.CompanyInputActivity;
import com.ixralix.yizhipin.resLogin.widget.UploadUtil;
import com.ixralix.yizhipin.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

/** The company's team members, environment pictures and videos, from its homepage editor. */
public class TeamTest extends OrgMineTestBase {

    @Test
    public void teamPicturesAndVideos() throws Exception {
        MainActivity main = openMine("13800000001");
        EditCompanyInfoActivity info = openEditor(main);
        click(info, R.id.company_employee);
        EditEmployeeActivity team = next(info, EditEmployeeActivity.class);

        click(team, R.id.add_employee_btn);
        AddEmployeeActivity add = next(team, AddEmployeeActivity.class);
        // Validation runs in order, name first and then photo, each with its own toast.
        click(add, R.id.add_employee_btn);
        assertEquals("请输入成员姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.employee_name)).setText("周老师");
        ((EditText) add.findViewById(R.id.employee_position)).setText("钢琴主讲");
        click(add, R.id.add_employee_btn);
        // Name and position are now filled in, so only the missing photo blocks the save.
        assertEquals("请上传成员照片", ShadowToast.getTextOfLatestToast());
        click(add, R.id.employee_picture_img);
        // A picture must be picked and then cropped before the photo counts as set.
        pickPicture(add);
        crop(add);
        click(add, R.id.add_employee_btn);
        // The result goes back to the team list, which then shows the member.
        returnResult(add, team);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        View list = team.getWindow().getDecorView();
        waitFor("member listed", () -> shows(list, "周老师") && shows(list, "钢琴主讲"));
        JsonArray members = server.store().table("companies").get(1).getAsJsonArray("employees");
        assertEquals(1, members.size());
        // A stored image under the server's files prefix shows that the photo was uploaded, not
        // kept as a local path.
        assertEquals(true, members.get(0).getAsJsonObject().get("img").getAsString().startsWith("https://yizhipin.net/files/"));

        // With a single member there is only one delete button to find.
        click(team, R.id.employee_delete_btn);
        waitFor("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.store().table("companies").get(1).getAsJsonArray("employees").size());
        waitFor("gone", () -> !shows(list, "周老师"));

        // an environment picture, uploaded and saved
        team.finish();
        // The team screen is finished first, so the editor is again the screen that starts the
        // next one.
        click(info, R.id.company_picture);
        CompanyEnvironmentActivity env = next(info, CompanyEnvironmentActivity.class);
        click(env, R.id.add_image_btn);
        pickPicture(env);
        // The shared static event's picture list grows once the upload completes, so the test
        // polls it instead of the view.
        waitFor("uploaded", () -> CompanyInputActivity.mCompanyMessageEvent.getCompany_pictures() != null
                && !CompanyInputActivity.mCompanyMessageEvent.getCompany_pictures().isEmpty());
        click(env, R.id.btn_next);
        // Saving is asynchronous, and the pictures field appears on the row only once the server
        // has stored it.
        waitFor("saved", () -> server.store().table("companies").get(1).has("pictures"));
        JsonArray pictures = server.store().table("companies").get(1).getAsJsonArray("pictures");
        assertEquals(1, pictures.size());
        String url = pictures.get(0).getAsJsonObject().get("img1").getAsString();
        assertEquals(true, url.startsWith("https://yizhipin.net/files/"));

        // a video, uploaded with its cover and saved
        click(info, R.id.company_video);
        AddJobVidoActivity videos = next(info, AddJobVidoActivity.class);
        pickClip(videos);
        // uploadItems is private, so it is read by reflection, and an empty queue means every
        // upload has finished.
        Field queue = AddJobVidoActivity.class.getDeclaredField("uploadItems");
        queue.setAccessible(true);
        // Done means one row in the video layout and nothing left in the queue.
        waitFor("video uploaded", () -> {
            try {
                return videos.findViewById(R.id.vidoe_layout) != null
                        && ((ViewGroup) videos.findViewById(R.id.vidoe_layout)).getChildCount() == 1
                        && ((List<?>) queue.get(videos)).isEmpty();
            } catch (IllegalAccessException e) {
                // The checked exception is rethrown unchecked because the lambda cannot throw it.
                throw new IllegalStateException(e);
            }
        });
        click(videos, R.id.right_jump_view);
        waitFor("video saved", videos::isFinishing);
        // Videos are saved into the productions array, one entry per kept clip.
        JsonArray productions = server.store().table("companies").get(1).getAsJsonArray("productions");
        assertEquals(1, productions.size());
        assertEquals(true, productions.get(0).getAsJsonObject().get("video").getAsString().startsWith("https://yizhipin.net/files/"));
    }

    @Test
    public void failedVideoUploadsAreDropped() throws Exception {
        MainActivity main = openMine("13800000001");
        EditCompanyInfoActivity info = openEditor(main);
        click(info, R.id.company_video);
        AddJobVidoActivity videos = next(info, AddJobVidoActivity.class);
        // The upload helper and the queue are private fields, read by reflection so that the test
        // can change the helper's token.
        Field util = AddJobVidoActivity.class.getDeclaredField("mUploadUtil");
        Field queue = AddJobVidoActivity.class.getDeclaredField("uploadItems");
        util.setAccessible(true);
        queue.setAccessible(true);
        UploadUtil upload = (UploadUtil) util.get(videos);
        ViewGroup layout = videos.findViewById(R.id.vidoe_layout);
        // The test waits for the screen's first upload token before replacing it.
        waitFor("token", () -> upload.mQniutoken != null);

        // a refused upload, then one picked before a token came: each leaves the list
        upload.mQniutoken = "refused";
        pickClip(videos);
        // A refused upload leaves its row in the layout but hidden, so the row count keeps rising
        // across picks.
        waitFor("refused dropped", () -> layout.getChildCount() == 1 && layout.getChildAt(0).getVisibility() == View.GONE);
        upload.mQniutoken = null;
        pickClip(videos);
        // Picked with no token, the second clip is hidden in the same way as row 1.
        waitFor("tokenless dropped", () -> layout.getChildCount() == 2 && layout.getChildAt(1).getVisibility() == View.GONE);

        // later picks upload; deleting the second hides its own row
        waitFor("token again", () -> upload.mQniutoken != null);
        // Once a token is back, both of these picks upload normally.
        pickClip(videos);
        pickClip(videos);
        List<?> queued = (List<?>) queue.get(videos);
        // Rows 2 and 3 are the successful uploads, while the hidden rows 0 and 1 still count
        // toward four.
        waitFor("uploaded", () -> layout.getChildCount() == 4 && queued.isEmpty());
        // Deleting row 3 must hide row 3 itself and leave row 2 visible.
        click(layout.getChildAt(3).findViewById(R.id.btn_dell));
        assertEquals(View.GONE, layout.getChildAt(3).getVisibility());
        assertEquals(View.VISIBLE, layout.getChildAt(2).getVisibility());

        // a save the server refuses keeps the page
        String token = SPUtils.getStringData(videos, "token", "");
        // The real token is kept aside, and a stale one makes the server refuse the save.
        SPUtils.saveStringData(videos, "token", "stale");
        click(videos, R.id.right_jump_view);
        waitFor("refused", () -> "登录信息已失效,请重新登录！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(videos.isFinishing());
        SPUtils.saveStringData(videos, "token", token);
        click(videos, R.id.right_jump_view);
        waitFor("saved", videos::isFinishing);
        // Only one production is saved: the dropped rows and the deleted row are left out.
        assertEquals(1, server.store().table("companies").get(1).getAsJsonArray("productions").size());
    }

    /** From the mine tab to the company homepage's editor. */
    private static EditCompanyInfoActivity openEditor(MainActivity main) {
        // The homepage entry of the mine tab leads to the company page, whose 编辑 text opens the
        // editor.
        click(main, R.id.mine_home);
        CompanyNewActivity home = next(main, CompanyNewActivity.class);
        tap(home.getWindow().getDecorView(), "编辑");
        return next(home, EditCompanyInfoActivity.class);
    }

    /**
     * Opens the add-video picker and feeds it a new file, so each call adds one clip.
     */
    private static void pickClip(AddJobVidoActivity videos) throws Exception {
        click(videos, R.id.add_video_btn);
        // System.nanoTime keeps each clip's name distinct across several picks within one test.
        File clip = new File(videos.getCacheDir(), "clip" + System.nanoTime() + ".mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        pickFile(videos, clip);
    }

    // a stored picture deleted, then a new one: the second delete takes the new picture, not the stored one now in its row;
    // the save is refused once and kept
    @Test
    public void deleteStoredThenNewPicture() throws Exception {
        MainActivity main = openMine("13800000001");
        // Two stored pictures are put on the company row before the editor opens, so the
        // environment screen starts with them.
        server.store().table("companies").get(1).add("pictures", new Gson().fromJson("[{company_picture_id:1,img1:'https://yizhipin.net/files/seed/cover.png'},"
                + "{company_picture_id:2,img1:'https://yizhipin.net/files/seed/bg1.png'}]", JsonArray.class));
        EditCompanyInfoActivity info = openEditor(main);
        click(info, R.id.company_picture);
        CompanyEnvironmentActivity env = next(info, CompanyEnvironmentActivity.class);
        click(env, R.id.add_image_btn);
        pickPicture(env);
        // Two stored pictures plus the new upload make three in the shared event.
        waitFor("uploaded", () -> CompanyInputActivity.mCompanyMessageEvent.getCompany_pictures().size() == 3);
        // Deleting row 0 removes the first stored picture and shifts the rest up, so row 1 is then
        // the new upload, and only the second stored picture survives.
        for (int row = 0; row < 2; row++) {
            // a picked file's picture is not drawn under Robolectric, so the row is tapped through the list
            ((ListView) env.findViewById(R.id.production_list_view)).performItemClick(null, row, row);
            ChangeImageActivity change = next(env, ChangeImageActivity.class);
            click(change.findViewById(R.id.dell_view));
            returnResult(change, env);
        }
        // a refused save (here a lapsed session) shows its message and keeps the screen
        String token = SPUtils.getStringData(env, "token", "");
        // A lapsed token makes the save fail, and the real token is restored before the retry.
        SPUtils.saveStringData(env, "token", "lapsed");
        click(env, R.id.btn_next);
        waitFor("refused", () -> "登录信息已失效,请重新登录！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, env.isFinishing());
        SPUtils.saveStringData(env, "token", token);
        click(env, R.id.btn_next);
        waitFor("saved", env::isFinishing);
        JsonArray pictures = server.store().table("companies").get(1).getAsJsonArray("pictures");
        // After the save, the second stored picture is the only one left.
        assertEquals("[https://yizhipin.net/files/seed/bg1.png]", pictures.asList().stream().map(p -> p.getAsJsonObject().get("img1").getAsString()).toList().toString());
    }
}
