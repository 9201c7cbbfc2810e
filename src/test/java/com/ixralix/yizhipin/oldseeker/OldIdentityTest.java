/*
 * Checks the older identity choice against the users table. Each test signs in an account, opens
 * ChooseIdentityActivity and clicks one of its buttons. It then checks which input screen was
 * started and which genre the stored user row now holds.
 */
package com.ixralix.yizhipin.oldseeker;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.ChooseIdentityActivity;
import com.ixralix.yizhipin.resLogin.CompanyInputActivity;
import com.ixralix.yizhipin.resLogin.UserInputActivity;
import com.ixralix.yizhipin.stub.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older identity choice, first time and from "mine". */
public class OldIdentityTest extends OldSeekerTestBase {

    /**
     * Finds the stored user row by mobile number in the users table, keyed by user_id.
     */
    static com.google.gson.JsonObject user(String mobile) {
        return server.store().table("users", "user_id").first("mobile", mobile);
    }

    static int genreOf(String mobile) {
        return Store.num(user(mobile), "genre");
    }

    @Test
    public void switchesIdentity() throws Exception {
        signIn("13900001612", false);
        Intent fromMine = new Intent(RuntimeEnvironment.getApplication(), ChooseIdentityActivity.class)
                .putExtra(ChooseIdentityActivity.FROM_KEY, true);
        ChooseIdentityActivity choose = Robolectric.buildActivity(ChooseIdentityActivity.class, fromMine).setup().get();
        // the screen first re-sends the stored identity
        waitFor("identity sync", () -> Store.num(user("13900001612"), "choose_type") == 1);
        click(choose.findViewById(R.id.activity_choose_identity_recruitment_btn));
        // Choosing the identity the user already has is refused with a toast and changes nothing.
        assertEquals("你当前就是我要找工作身份", ShadowToast.getTextOfLatestToast());

        click(choose.findViewById(R.id.activity_choose_identity_find_job_btn));
        Intent next = started(choose);
        assertEquals(CompanyInputActivity.class.getName(), next.getComponent().getClassName());
        // Switching identity opens the company input screen and stores genre 1.
        assertEquals(1, genreOf("13900001612"));
    }

    @Test
    public void firstChoiceOpensInput() throws Exception {
        signIn("13900001613", false);
        ChooseIdentityActivity choose = Robolectric.buildActivity(ChooseIdentityActivity.class).setup().get();
        click(choose.findViewById(R.id.activity_choose_identity_recruitment_btn));
        // On a first choice, the recruitment button opens the user input screen.
        assertEquals(UserInputActivity.class.getName(), started(choose).getComponent().getClassName());
        // That first choice stores genre 0.
        assertEquals(0, genreOf("13900001613"));
    }
}
