/*
 * Checks that the rows of a company's mine tab start their screens. Rows and the classes they
 * should start are paired in a table, and each pair is checked against the next started Intent.
 * The cancel, call and permission rows then check the permission gate, a confirm dialog that
 * starts nothing on cancel, and the dial Intent built from the shown service number.
 */
package com.ixralix.yizhipin.orgmine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.ChangeGenreActivity;
import com.ixralix.yizhipin.activity.FeedbackActivity;
import com.ixralix.yizhipin.activity.MyApplyActivity;
import com.ixralix.yizhipin.mine.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The company's mine tab rows open their screens; the service rows dial after a confirm. */
public class MineTabTest extends OrgMineTestBase {

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        MainActivity main = openMine("13800000001");
        // Each pair holds a row's view id and the activity class its click must start. The loop
        // takes the started Intents in click order.
        Object[][] rows = {{R.id.mine_feedback, FeedbackActivity.class}, {R.id.mine_genre, ChangeGenreActivity.class},
                {R.id.mine_apply, MyApplyActivity.class}, {R.id.mine_settings, SettingActivity.class}};
        for (Object[] row : rows) {
            click(main, (Integer) row[0]);
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
        }

        // the dial needs the phone permissions
        click(main, R.id.mine_unreg);
        // Without the permissions, the row only shows a toast asking for them.
        assertEquals("请在设置中打开权限", ShadowToast.getTextOfLatestToast());
        // Grants all six permissions at once, after which the same row shows its confirm dialog.
        shadowOf(main.getApplication()).grantPermissions("android.permission.CALL_PHONE",
                "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION");
        click(main, R.id.mine_unreg);
        Dialog unreg = ShadowDialog.getLatestDialog();
        assertTrue(((android.widget.TextView) unreg.findViewById(R.id.simple_dialog_message)).getText().toString()
                .startsWith("注销账号后"));
        click(unreg.findViewById(R.id.simple_dialog_cancel_btn));
        // Cancelling the dialog must start nothing, so the queue of started activities is empty.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        click(main, R.id.mine_service);
        Dialog dial = ShadowDialog.getLatestDialog();
        View box = dial.getWindow().getDecorView();
        assertTrue(shows(box, "400 555 0123"));
        tap(box, "呼叫");
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The tel: URI carries the number shown in the dialog, with its spaces removed.
        assertEquals("tel:4005550123", call.getData().toString());
    }
}
