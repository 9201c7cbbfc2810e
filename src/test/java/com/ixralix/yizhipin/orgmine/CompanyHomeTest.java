/*
 * Tests a company's own screens reached from its mine tab. OrgMineTestBase supplies the sign-in,
 * view search, tap, album pick and crop helpers, and it restores the store tables it copies after
 * each test. A test opens the mine tab for a company account, follows a row, edits or reads the
 * screen, and then checks the server store and the text shown again on the mine tab or homepage.
 * The last test drives CompanyWorkAdapter directly in a bare Activity, without the server.
 */
package com.ixralix.yizhipin.orgmine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.CompanyIntroActivity;
import com.ixralix.yizhipin.activity.CompanyNewActivity;
import com.ixralix.yizhipin.activity.EditCompanyInfoActivity;
import com.ixralix.yizhipin.activity.EditCompanyIntroActivity;
import com.ixralix.yizhipin.activity.EditPublisherActivity;
import com.ixralix.yizhipin.adapter.CompanyWorkAdapter;
import com.ixralix.yizhipin.model.CompanyDetailData;
import com.ixralix.yizhipin.mine.AddJobVidoActivity;
import com.ixralix.yizhipin.mine.EquitiesActivity;
import com.ixralix.yizhipin.seekermine.ProfileTest;
import com.ixralix.yizhipin.stub.server.Store;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Own company homepage, publisher info, usage rights, from the company's mine tab. */
public class CompanyHomeTest extends OrgMineTestBase {

    @Test
    public void rightsShowWhatIsLeft() throws Exception {
        MainActivity main = openMine("13800000002");
        click(main, R.id.mine_right);
        EquitiesActivity rights = next(main, EquitiesActivity.class);
        // 10 posts less the company's jobs; 3 stuck jobs, none used
        String left = (10 - server.store().table("jobs").count("company_id", 2)) + "次";
        waitFor("counts", () -> shows(rights.getWindow().getDecorView(), left)
                && shows(rights.getWindow().getDecorView(), "普通会员"));
        assertTrue(shows(rights.getWindow().getDecorView(), "3次"));
        click(rights, R.id.go_phone_btn);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void publisherEditShowsOnMineTab() throws Exception {
        MainActivity main = openMine("13800000002");
        waitFor("company", () -> shows(main.getWindow().getDecorView(), "星光舞蹈培训学校 · 校长"));
        click(main, R.id.org_layout);
        EditPublisherActivity pub = next(main, EditPublisherActivity.class);
        EditText name = (EditText) pub.findViewById(R.id.publisher_name);
        assertEquals("李老师", name.getText().toString());
        ((EditText) pub.findViewById(R.id.publisher_email)).setText("li@");
        // The malformed email is refused with a toast before anything is saved.
        click(pub, R.id.right_jump_view);
        assertEquals("邮箱格式错误", ShadowToast.getTextOfLatestToast());

        name.setText("李校长");
        ((EditText) pub.findViewById(R.id.publisher_position)).setText("招生主管");
        ((EditText) pub.findViewById(R.id.publisher_email)).setText("li@xingguang.example");
        click(pub, R.id.avatar_layout);
        // The album answers with a fresh 60x40 PNG, and crop runs the crop screen and returns its
        // result.
        pickPicture(pub);
        crop(pub);
        click(pub, R.id.right_jump_view);
        waitFor("saved", pub::isFinishing);
        // the stored avatar is the 1:1 crop of the 60x40 pick
        String avatar = Store.text(server.store().table("users").first("mobile", "13800000002"), "avatar_url", "")
                .substring(Store.FILES.length());
        waitFor("avatar uploaded", () -> ProfileTest.uploaded(avatar));
        // A 1:1 crop of 60x40 is bounded by the shorter side, giving 40x40.
        assertEquals("40x40", ProfileTest.size(avatar));
        waitFor("mine tab", () -> shows(main.getWindow().getDecorView(), "李校长")
                && shows(main.getWindow().getDecorView(), "星光舞蹈培训学校 · 招生主管"));
    }

    @Test
    public void companyInfoAndIntroEdits() throws Exception {
        MainActivity main = openMine("13800000001");
        click(main, R.id.mine_home);
        CompanyNewActivity home = next(main, CompanyNewActivity.class);
        waitFor("own company", () -> shows(home.getWindow().getDecorView(), "艺韵"));
        // a tap on the video row (the owner's add-video entry, no video yet) opens the upload
        ViewGroup videos = home.findViewById(R.id.company_video_recyclerview);
        // The coordinates below need a laid-out child, so the wait also requires a non-zero
        // height.
        waitFor("video row", () -> videos.getChildCount() > 0 && videos.getChildAt(0).getHeight() > 0);
        // A down/up pair at the row's centre is sent through the RecyclerView, so any touch
        // handling on it sees the tap.
        float x = videos.getChildAt(0).getWidth() / 2f, y = videos.getChildAt(0).getHeight() / 2f;
        videos.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        videos.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // next waits for the upload screen and checks its class. Then the homepage's edit text is
        // tapped.
        next(home, AddJobVidoActivity.class);
        tap(home.getWindow().getDecorView(), "编辑");

        EditCompanyInfoActivity info = next(home, EditCompanyInfoActivity.class);
        EditText name = (EditText) info.findViewById(R.id.company_name);
        waitFor("form", () -> name.getText().toString().equals("艺韵文化传媒"));
        name.setText("艺韵文化");
        // The size row is clicked on each poll until a dialog shows a picker with more than three
        // values, that is, after the sizes have loaded.
        waitFor("sizes", () -> {
            click(info, R.id.company_size_layout);
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && first(d.getWindow().getDecorView(), NumberPicker.class) != null
                    && first(d.getWindow().getDecorView(), NumberPicker.class).getMaxValue() > 2;
        });
        Dialog sizes = ShadowDialog.getLatestDialog();
        // The picker's value 2 is saved as the size "100-499人", as the assertion on the store row
        // shows.
        first(sizes.getWindow().getDecorView(), NumberPicker.class).setValue(2);
        tap(sizes.getWindow().getDecorView(), "确定");
        click(info, R.id.right_jump_view);
        waitFor("saved", info::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        // The row at index 1 of the companies table is the one company 1's edits land in.
        JsonObject company = server.store().table("companies").get(1);
        assertEquals("艺韵文化", company.get("company_name").getAsString());
        assertEquals("100-499人", company.get("size").getAsString());
        waitFor("mine tab", () -> shows(main.getWindow().getDecorView(), "艺韵文化 · 人事经理"));
        waitFor("homepage name", () -> "艺韵文化".contentEquals(((TextView) home.findViewById(R.id.company_name)).getText()));

        // the intro, long enough to fold; the full text opens on its own page
        String intro = "专注少儿音乐教育与演出策划。".repeat(9);
        tap(home.getWindow().getDecorView(), "编辑");
        EditCompanyInfoActivity info2 = next(home, EditCompanyInfoActivity.class);
        click(info2, R.id.company_description);
        EditCompanyIntroActivity edit = next(info2, EditCompanyIntroActivity.class);
        ((EditText) edit.findViewById(R.id.et_intro)).setText("");
        // With the text empty, the next button stays disabled.
        assertTrue(!edit.findViewById(R.id.btn_next).isEnabled());
        ((EditText) edit.findViewById(R.id.et_intro)).setText(intro);
        click(edit, R.id.btn_next);
        waitFor("intro saved", edit::isFinishing);
        assertEquals(intro, server.store().table("companies").get(1).get("intro").getAsString());

        click(main, R.id.mine_home);
        CompanyNewActivity again = next(main, CompanyNewActivity.class);
        // The folded view must show at least the first 99 of the 126 characters.
        waitFor("folded intro", () -> shows(again.getWindow().getDecorView(), intro.substring(0, 99)));
        click(again, R.id.company_intro_expand);
        CompanyIntroActivity full = next(again, CompanyIntroActivity.class);
        assertTrue(shows(full.getWindow().getDecorView(), intro));
    }

    @Test
    public void leavingStopsAPlayingWork() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The picture bean keeps the default type, and only the video bean gets type 1 and a video
        // URL.
        CompanyDetailData.DataBean.CompanyBean.ProductionsBean picture = new CompanyDetailData.DataBean.CompanyBean.ProductionsBean();
        CompanyDetailData.DataBean.CompanyBean.ProductionsBean work = new CompanyDetailData.DataBean.CompanyBean.ProductionsBean();
        work.setType(1);
        work.setVideo("https://yizhipin.net/files/seed/dance.mp4");
        CompanyWorkAdapter adapter = new CompanyWorkAdapter(a, Arrays.asList(picture, work));
        RecyclerView works = new RecyclerView(a);
        works.setLayoutManager(new LinearLayoutManager(a));
        works.setAdapter(adapter);
        a.setContentView(works);
        // Both rows must be attached before the play button and the player can be found.
        waitFor("work rows", () -> works.getChildCount() == 2);
        click(works.getChildAt(1).findViewById(R.id.play_iv));
        PLVideoTextureView player = works.getChildAt(1).findViewById(R.id.video_player);
        assertTrue(player.isPlaying());
        adapter.stopPlay();
        assertFalse(player.isPlaying());
        // a picture row's holder reused for the video shows the player again
        RecyclerView.ViewHolder reused = adapter.onCreateViewHolder(works, 0);
        adapter.onBindViewHolder(reused, 0);
        adapter.onBindViewHolder(reused, 1);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.video_player).getVisibility());
    }

}
