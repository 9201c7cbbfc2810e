/*
 * Exercises shared screens by building each activity directly and handing results back by hand.
 * Covered are the web page, video player, city and address pickers, job style lists, text editors,
 * company picture uploads and share sheets. Robolectric does not run started activities, so result
 * passes one screen's result code and intent to the screen that asked for it. The upload tests
 * reach private fields of UploadEnvPictureActivity by reflection: they poll for the upload token
 * and count uploads in uploadedImageList. That list is static, so it outlives a single screen. The
 * tests then read results, toasts, logs and the server store.
 */
package com.ixralix.yizhipin.settings;

import static com.ixralix.yizhipin.settings.SettingsTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixralix.yizhipin.AppTestBase;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.ChooseJobStyleActivity;
import com.ixralix.yizhipin.activity.ChoosePositionActivity;
import com.ixralix.yizhipin.activity.CityListActivity;
import com.ixralix.yizhipin.activity.CompanyBaseInfoActivity;
import com.ixralix.yizhipin.activity.CourseDetailActivity;
import com.ixralix.yizhipin.activity.JobDetailActivity;
import com.ixralix.yizhipin.activity.UploadEnvPictureActivity;
import com.ixralix.yizhipin.base.BaseWebActivity;
import com.ixralix.yizhipin.dialog.ShareDialog;
import com.ixralix.yizhipin.find.Activity.PLVideoTextureActivity;
import com.ixralix.yizhipin.mine.ChangeImageActivity;
import com.ixralix.yizhipin.resLogin.RemarkActivity;
import com.ixralix.yizhipin.resLogin.SelfDesciptionActivity;
import com.ixralix.yizhipin.resLogin.widget.UploadUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.yanzhenjie.album.api.AlbumPickActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The shared screens and helpers: web page, video, pickers, text editor, upload and share. */
public class SharedHelpersTest extends AppTestBase {

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup runs the activity through create, start and resume, so its views exist on return.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Returns the result from the activity to the one that started it for a result. */
    static void result(Activity from, Activity to) {
        // Expects from to have started an activity for a result and to to have set its result;
        // both are read from their shadows.
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(started, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    // the agreement page loads its address; other schemes go to the system
    @Test
    public void webPageLoadsAndHandsOtherSchemesOn() {
        BaseWebActivity web = start(BaseWebActivity.class, new Intent().putExtra("url", "https://yizhipin.net/agreement"));
        WebView view = web.findViewById(R.id.webView);
        assertEquals("https://yizhipin.net/agreement", shadowOf(view).getLastLoadedUrl());
        // A tel: address is handled by the client, which returns true and starts a view intent for
        // the system.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:4005550123"));
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4005550123", dial.getDataString());
        // An https address is loaded in the same web view.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://yizhipin.net/h5/news/1");
        assertEquals("https://yizhipin.net/h5/news/1", shadowOf(view).getLastLoadedUrl());
    }

    // the player opened for a clip plays it; no address only gives the tip
    @Test
    public void videoPlaysTheClip() {
        BaseWebActivity from = start(BaseWebActivity.class, new Intent());
        // An empty address gives the tip and starts nothing, so the next start read below is the
        // real clip's.
        PLVideoTextureActivity.luanchVideo(from, "");
        waitToast("视频地址无效");
        PLVideoTextureActivity.luanchVideo(from, "https://yizhipin.net/files/seed/clip.mp4");
        PLVideoTextureActivity player = next(from, PLVideoTextureActivity.class);
        PLVideoTextureView video = player.findViewById(R.id.video_player);
        assertTrue(video.isPlaying());
        click(player.findViewById(R.id.back_iv));
        // Tapping back stops playback before the player finishes.
        assertFalse(video.isPlaying());
        assertTrue(player.isFinishing());
    }

    // an address is typed in a city picked from the city list
    @Test
    public void pickCityAndAddress() throws Exception {
        ChoosePositionActivity pos = start(ChoosePositionActivity.class, new Intent());
        click(pos, R.id.right_jump_view);
        // Confirming with no address only gives a tip.
        waitToast("请输入或选择地址");
        click(pos, R.id.city_name);
        CityListActivity cities = next(pos, CityListActivity.class);
        ListView list = cities.findViewById(R.id.city_list_view);
        // The list shows both 上海市 and 上海, so the row is found by exact text below.
        waitFor("cities", () -> shows(list, "上海市") && shows(list, "上海"));
        int shanghai = -1;
        for (int i = 0; i < list.getCount(); i++) {
            // Scans every row and keeps the last enabled one whose text is exactly 上海; disabled
            // rows are skipped, and -1 stays if nothing matches.
            shanghai = list.getAdapter().isEnabled(i) && "上海".equals(((TextView) list.getAdapter().getView(i, null, list)).getText().toString()) ? i : shanghai;
        }
        clickItem(list, shanghai);
        assertTrue(cities.isFinishing());
        // The city list has finished with its result, which is passed back to the address screen.
        result(pos, cities);
        assertEquals("上海", ((TextView) pos.findViewById(R.id.city_name)).getText().toString());
        ((EditText) pos.findViewById(R.id.keyWord)).setText("漕溪北路100号");
        ListView places = pos.findViewById(R.id.position_list_view);
        // The typed address appears in the places list and is picked as item 0.
        waitFor("typed place", () -> places.getCount() > 0);
        clickItem(places, 0);
        click(pos, R.id.right_jump_view);
        // The returned address joins the picked city and the typed text, with no separator.
        assertEquals("上海漕溪北路100号", shadowOf(pos).getResultIntent().getStringExtra("address"));
        assertEquals("上海", shadowOf(pos).getResultIntent().getStringExtra("city"));
    }

    // a job picked from the category lists
    @Test
    public void pickJobStyle() throws Exception {
        signIn("13800000003", true);
        ChooseJobStyleActivity style = start(ChooseJobStyleActivity.class, new Intent());
        ListView groups = style.findViewById(R.id.title_list);
        ListView jobs = style.findViewById(R.id.item_list);
        waitFor("categories", () -> shows(groups, "声乐") && shows(jobs, "钢琴教师"));
        // Category 1 is 声乐; its jobs replace the list on the right.
        clickItem(groups, 1);
        waitFor("vocal jobs", () -> shows(jobs, "声乐教师"));
        clickItem(jobs, 0);
        assertEquals("声乐教师", shadowOf(style).getResultIntent().getStringExtra("job_style"));
        // Job 0 of that category returns post id 3 with its name.
        assertEquals(3, shadowOf(style).getResultIntent().getIntExtra("post_id", 0));
    }

    // the self description editor offers the examples and saves the text; a remark is returned
    @Test
    public void selfDescriptionWithExamples() throws Exception {
        signIn("13800000004", true);
        SelfDesciptionActivity edit = start(SelfDesciptionActivity.class, new Intent().putExtra("zhiwo", true));
        View root = edit.getWindow().getDecorView();
        click(edit, R.id.look_view);
        // The example pager shows 1/1 or 1/2 depending on how many examples the server has.
        waitFor("examples", () -> shows(root, "1/1") || shows(root, "1/2"));
        click(edit, R.id.btn_next);
        // Saving empty text is refused with a tip.
        waitToast("没有输入任何内容");
        // Tapping the example's title copies it; the app also stores the text under "copy" in its
        // preferences.
        click(edit.findViewById(R.id.title_view));
        waitToast("已复制");
        String example = ((TextView) edit.findViewById(R.id.switch_content_layout)).getText().toString();
        assertEquals(example, SPUtils.getStringData(edit, "copy", ""));
        ((EditText) edit.findViewById(R.id.input_view)).setText(example + "擅长古典舞。");
        click(edit, R.id.btn_next);
        waitFor("saved", edit::isFinishing);
        // The editor returns the saved text in the "ms" extra.
        assertEquals(example + "擅长古典舞。", shadowOf(edit).getResultIntent().getStringExtra("ms"));
        // RemarkActivity starts with the given content and returns the text with what is appended,
        // under the same extra.
        RemarkActivity remark = start(RemarkActivity.class, new Intent().putExtra("content", "请带作品集"));
        ((EditText) remark.findViewById(R.id.input_view)).append("和身份证");
        click(remark.findViewById(R.id.btn_next));
        assertEquals("请带作品集和身份证", shadowOf(remark).getResultIntent().getStringExtra("ms"));
        // The self description was saved on the server as the resume's advantage.
        assertEquals(example + "擅长古典舞。", server.store().table("resumes", "resume_id").first("user_id", 4).get("advantage").getAsString());
    }

    // company pictures picked from the album are uploaded to Qiniu and returned; a picture is removed
    @Test
    public void uploadEnvironmentPictures() throws Exception {
        signIn("13800000002", true);
        CompanyBaseInfoActivity base = start(CompanyBaseInfoActivity.class, new Intent());
        // The intent names the base info screen as its context, as that screen would open the
        // upload.
        UploadEnvPictureActivity upload = start(UploadEnvPictureActivity.class, new Intent(base, UploadEnvPictureActivity.class));
        View next = upload.findViewById(R.id.btn_next);
        click(upload, R.id.add_image_btn);
        AlbumPickActivity pick = next(upload, AlbumPickActivity.class);
        File image = new File(upload.getCacheDir(), "hall.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A small picture file whose eight bytes are checked again after the upload.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        Intent get = shadowOf(pick).getNextStartedActivityForResult().intent;
        // The album screen asks the system for content with GET_CONTENT, which the test answers
        // below.
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        // The picture is answered only after the upload token has come, since a pick before it is
        // not uploaded.
        java.lang.reflect.Field util = UploadEnvPictureActivity.class.getDeclaredField("mUploadUtil");
        util.setAccessible(true);
        waitFor("upload token", () -> {
            try {
                return ((UploadUtil) util.get(upload)).mQniutoken != null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        shadowOf(pick).receiveResult(get, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Next becomes enabled once the upload has finished.
        waitFor("uploaded", next::isEnabled);
        click(upload, R.id.btn_next);
        // The result holds the pictures as a JSON array of objects with an "img" name.
        JSONArray pictures = new JSONArray(shadowOf(upload).getResultIntent().getStringExtra("imageListJson"));
        String img = pictures.getJSONObject(0).getString("img");
        // The stored name ends with "_hall.png", the picked file's name after a prefix.
        assertTrue(img, img.endsWith("_hall.png"));
        // opened again, the screen keeps the pictures; one is looked at and removed
        UploadEnvPictureActivity again = start(UploadEnvPictureActivity.class, new Intent(base, UploadEnvPictureActivity.class));
        GridView grid = again.findViewById(R.id.production_list_view);
        // The reopened screen shows the one picture kept from before.
        assertEquals(1, grid.getCount());
        clickItem(grid, 0);
        ChangeImageActivity change = next(again, ChangeImageActivity.class);
        click(change.findViewById(R.id.dell_view));
        // The viewer's delete returns a result; handing it back removes the picture from the grid.
        result(again, change);
        assertEquals(0, grid.getCount());
        okhttp3.Response stored = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("https://yizhipin.net/files/" + img).build()).execute();
        // Downloads the stored file from the server and checks all eight bytes arrived.
        assertEquals(8, stored.body().bytes().length);
    }

    // a picture picked before the upload token has come is not uploaded; removing it keeps the
    // upload of the picture picked after it in the result
    @Test
    public void removingAPictureNotUploadedKeepsTheOthers() throws Exception {
        signIn("13800000002", true);
        CompanyBaseInfoActivity base = start(CompanyBaseInfoActivity.class, new Intent());
        UploadEnvPictureActivity upload = start(UploadEnvPictureActivity.class, new Intent(base, UploadEnvPictureActivity.class));
        java.lang.reflect.Field util = UploadEnvPictureActivity.class.getDeclaredField("mUploadUtil");
        util.setAccessible(true);
        UploadUtil uploads = (UploadUtil) util.get(upload);
        waitFor("upload token", () -> uploads.mQniutoken != null);
        // Clearing the token makes the next pick happen with no token, so that picture is not
        // uploaded.
        uploads.mQniutoken = null;
        pickPicture(upload, "stage.png");
        // The second picture is picked only once a token is set again, so it uploads.
        waitFor("upload token again", () -> uploads.mQniutoken != null);
        pickPicture(upload, "lobby.png");
        java.lang.reflect.Field done = UploadEnvPictureActivity.class.getDeclaredField("uploadedImageList");
        done.setAccessible(true);
        waitFor("lobby uploaded", () -> {
            try {
                // The field is static, hence get(null); one entry means only the lobby picture was
                // uploaded.
                return ((java.util.List<?>) done.get(null)).size() == 1;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        // Item 0 is the first picture, the one that was never uploaded.
        clickItem(upload.findViewById(R.id.production_list_view), 0);
        ChangeImageActivity change = next(upload, ChangeImageActivity.class);
        click(change.findViewById(R.id.dell_view));
        // The viewer's own intent stands for the request here, and its delete result is handed to
        // the upload screen.
        shadowOf(upload).receiveResult(change.getIntent(), shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        click(upload, R.id.btn_next);
        JSONArray pictures = new JSONArray(shadowOf(upload).getResultIntent().getStringExtra("imageListJson"));
        // Removing the picture that was not uploaded must leave the lobby upload in the result.
        assertEquals(1, pictures.length());
        assertTrue(pictures.getJSONObject(0).getString("img").endsWith("_lobby.png"));
        // back from a new opening drops what was kept
        click(start(UploadEnvPictureActivity.class, new Intent(base, UploadEnvPictureActivity.class)), R.id.base_back_layout);
    }

    /** Answers the album that from opens with a small picture file of this name. */
    static void pickPicture(Activity from, String name) throws Exception {
        // Opens the album screen from the add button of the given activity.
        click(from, R.id.add_image_btn);
        AlbumPickActivity pick = next(from, AlbumPickActivity.class);
        File image = new File(from.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        // The album's GET_CONTENT request is answered with the written file, as the system picker
        // would.
        Intent get = shadowOf(pick).getNextStartedActivityForResult().intent;
        shadowOf(pick).receiveResult(get, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    // the course card's share sheet saves the card to the gallery; a job's sheet shares it
    @Test
    public void courseCardShareSavesToGallery() throws Exception {
        signIn("13800000004", true);
        CourseDetailActivity course = start(CourseDetailActivity.class, new Intent()
                .putExtra(CourseDetailActivity.COURSE_ID, 1).putExtra(CourseDetailActivity.COURSE_TYPE, CourseDetailActivity.COURSE_HOT));
        // A one-element array carries the dialog out of the lambda.
        Dialog[] sheet = new Dialog[1];
        // The tap is repeated until a sheet shows, since the course detail must load first.
        waitFor("share sheet", () -> {
            click(course, R.id.course_detail_share);
            return (sheet[0] = ShadowDialog.getLatestDialog()) != null && sheet[0].isShowing();
        });
        // Save is tapped only after the card view has a width.
        waitFor("card laid out", () -> sheet[0].findViewById(R.id.dialog_card_share_layout).getWidth() > 0);
        click(sheet[0].findViewById(R.id.dialog_card_share_save));
        // Saving shows two toasts in turn, a progress one and then success; both are awaited in
        // that order.
        waitToast("正在保存");
        waitToast("图片保存成功");
        // its WeChat button shares a mini-program card: the course's web page and its mini-program path
        click(sheet[0].findViewById(R.id.dialog_card_share_wechat));
        // The share is checked through the share utility's log line, which must hold the course's
        // web address and its mini-program path with id=1.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("UmengUtils").stream().anyMatch(l -> l.msg.contains(
                "UMMin{https://yizhipin.net/h5/course/1, pages/course/detail?id=1, ")));

        // the job's share sheet hands the job's link to the share service and closes
        JobDetailActivity job = start(JobDetailActivity.class, JobDetailActivity.getCompanyJobActivityIntent(course, 2));
        waitFor("job share sheet", () -> {
            click(job, R.id.share_view);
            // The tap repeats until the newest dialog is a showing ShareDialog.
            return ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog share = ShadowDialog.getLatestDialog();
        click(share.findViewById(R.id.share_wechat));
        // Choosing a share target closes the sheet.
        assertFalse(share.isShowing());
    }
}
