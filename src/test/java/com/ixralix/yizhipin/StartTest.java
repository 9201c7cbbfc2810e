package com.ixralix.yizhipin;

import static org.junit.Assert.assertTrue;

import com.ixralix.yizhipin.activity.LoginActivityV2;
import com.ixralix.yizhipin.activity.StartActivity;
import com.ixralix.yizhipin.resLogin.ResLoginActivity;
import com.ixralix.yizhipin.tab.HomeTabFragment;
import com.ixralix.yizhipin.tab.MineOrgFragment;
import com.ixralix.yizhipin.tab.MinePersonalFragment;
import com.ixralix.yizhipin.tab.OrgHomeTabFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start: a fresh install reaches the login screen; a stored session reaches its identity's tabs. */
public class StartTest extends AppTestBase {

    @Test
    public void freshInstallReachesLogin() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ResLoginActivity intro = next(start, ResLoginActivity.class);
        intro.findViewById(R.id.activity_res_login_btn).performClick();
        LoginActivityV2 login = next(intro, LoginActivityV2.class);
        assertTrue(login.findViewById(R.id.activity_login_v2_phone_et).isShown());
    }

    @Test
    public void seekerSessionReachesSeekerTabs() throws Exception {
        signIn("13800000003", true);
        MainActivity main = next(Robolectric.buildActivity(StartActivity.class).setup().get(), MainActivity.class);
        waitFor("seeker tabs", () -> shows(main.getWindow().getDecorView(), "职位"));
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeTabFragment));
        assertTrue(main.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof OrgHomeTabFragment));
    }

    @Test
    public void companySessionReachesCompanyTabs() throws Exception {
        signIn("13800000001", true);
        MainActivity main = next(Robolectric.buildActivity(StartActivity.class).setup().get(), MainActivity.class);
        waitFor("company tabs", () -> shows(main.getWindow().getDecorView(), "人才"));
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof OrgHomeTabFragment));
    }
}
