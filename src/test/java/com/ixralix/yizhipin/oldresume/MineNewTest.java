/*
 * Runs the v4 mine tab inside MainActivity and checks what each kind of account sees on it.
 * mineNew signs in, starts StartActivity, follows it to MainActivity, takes the fragment at index
 * 3 of MainActivity's private TAB_FRAGMENTS array by reflection and adds it to the content frame.
 * The tests then wait for the tab's answers, check the step prompt, badges and dialogs, and click
 * rows that item() finds by title.
 */
package com.ixralix.yizhipin.oldresume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixralix.yizhipin.AppTestBase;
import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.CompanyNewActivity;
import com.ixralix.yizhipin.activity.PrivacySettingsActivity;
import com.ixralix.yizhipin.activity.StartActivity;
import com.ixralix.yizhipin.mine.SurplusStepActivity;
import com.ixralix.yizhipin.mine.widget.MineBottomDialog;
import com.ixralix.yizhipin.mine.widget.MineEditBottomDialog;
import com.ixralix.yizhipin.activity.UserInfoActivity;
import com.ixralix.yizhipin.tab.MineNewFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The v4 mine tab, MineNewFragment, in MainActivity (the last of its TAB_FRAGMENTS). */
public class MineNewTest extends AppTestBase {

    /** Starts the app with the stored session and shows MainActivity's MineNewFragment. */
    static MineNewFragment mineNew(String mobile) throws Exception {
        signIn(mobile, true);
        // StartActivity hands over to MainActivity with the stored session, and next() returns
        // that activity.
        MainActivity main = next(Robolectric.buildActivity(StartActivity.class).setup().get(), MainActivity.class);
        // TAB_FRAGMENTS is private, so reflection is the only way to reach the instance
        // MainActivity holds.
        java.lang.reflect.Field f = MainActivity.class.getDeclaredField("TAB_FRAGMENTS");
        f.setAccessible(true);
        MineNewFragment mine = (MineNewFragment) ((Fragment[]) f.get(main))[3];
        // commitNow makes getView() non-null as soon as this returns.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        return mine;
    }

    /** The item row of MineItemView whose title is title. */
    static View item(View root, String title) {
        View list = root.findViewById(R.id.list_layout);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches TextViews whose text contains title, ignoring case, so the
        // first hit is taken.
        list.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        View v = found.get(0);
        // The climb stops at the first ancestor with a tag, which marks a row; the hit itself may
        // already carry one.
        while (v.getTag() == null) {
            v = (View) v.getParent();
        }
        return v;
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void seekerSeesStepsAndOpensItems() throws Exception {
        // 陈静 has no work entries yet: step 3 of 5 is left
        MineNewFragment mine = mineNew("13800000004");
        View root = mine.getView();
        waitFor("profile", () -> "陈静".equals(text(root.findViewById(R.id.name_view_1))));
        waitFor("steps", () -> text(root.findViewById(R.id.tip_view)).contains("工作与教育经历"));
        // The remaining-step count is read only after the tip shows, since both come from the same
        // answer.
        assertEquals("还差2步", text(root.findViewById(R.id.step_view)));
        // resume_id is a static field that the tab fills from the seeker's data; 2 is this
        // seeker's resume.
        assertEquals(2, MineNewFragment.resume_id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MineBottomDialog);
        // Confirming the step dialog must open the screen for the remaining steps.
        click(dialog.findViewById(R.id.simple_dialog_confirm_btn));
        assertEquals(SurplusStepActivity.class.getName(),
                shadowOf(mine.getActivity()).getNextStartedActivity().getComponent().getClassName());

        click(item(root, "隐私设置"));
        Intent privacy = shadowOf(mine.getActivity()).getNextStartedActivity();
        assertEquals(PrivacySettingsActivity.class.getName(), privacy.getComponent().getClassName());
    }

    @Test
    public void companyOpensItsHomepage() throws Exception {
        MineNewFragment mine = mineNew("13800000001");
        View root = mine.getView();
        // This label is set right away for a company, with no wait, and the seeker step layout
        // stays gone.
        assertEquals("编辑发布者信息", text(root.findViewById(R.id.content_view)));
        assertEquals(View.GONE, root.findViewById(R.id.user_step_layout).getVisibility());
        waitFor("company", () -> "张经理".equals(text(root.findViewById(R.id.name_view))));
        // the row opens the homepage once COMPANY_DETAIL_NEW has answered
        Intent[] home = new Intent[1];
        // Clicking before the company detail has answered starts nothing, so the click is repeated
        // inside the wait; the one-slot array carries the Intent out of the lambda.
        waitFor("homepage", () -> {
            click(item(root, "公司主页"));
            return (home[0] = shadowOf(mine.getActivity()).getNextStartedActivity()) != null;
        });
        assertEquals(CompanyNewActivity.class.getName(), home[0].getComponent().getClassName());
    }

    @Test
    public void completeProfileOffersItsEditing() throws Exception {
        MineNewFragment mine = mineNew("13800000003");
        // the unread interview shows its count on the interview item
        waitFor("interview badge", () -> mine.getView().findViewById(R.id.msg_2_view).isShown()
                && "1".equals(text(mine.getView().findViewById(R.id.msg_2_view))));
        // A seeker with a complete profile gets the edit dialog instead of the step dialog.
        waitFor("edit dialog", () -> ShadowDialog.getLatestDialog() instanceof MineEditBottomDialog);
        // The tab records the complete profile in shared preferences under "userInfoFinish".
        assertTrue(com.ixralix.yizhipin.utils.SPUtils.getBooleanData(mine.getActivity(), "userInfoFinish", false));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.simple_dialog_confirm_btn));
        Intent info = shadowOf(mine.getActivity()).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), info.getComponent().getClassName());
    }
}
