/*
 * A new seeker creates a linkup for job 1 and writes to the company over HTTP and IM before the
 * company signs in. The company then starts the app and opens the messages tab. It finds the
 * seeker's row with its unread dot and the tab badge, and opens the chat from that row. It then
 * deletes the linkup by long press: the row disappears and only the company's linkup list loses
 * it. rowOf drains the main looper before scanning the laid-out rows.
 */
package com.ixralix.yizhipin.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.StartActivity;
import com.ixralix.yizhipin.tab.MessageFragment;
import com.ixralix.yizhipin.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The company's messages tab lists the seeker who wrote, opens the chat, deletes the linkup. */
public class MessageTabTest extends ChatTestBase {

    @Test
    public void companySeesNewContactOpensAndDeletesIt() throws Exception {
        Other seeker = newSeeker("13900000101", "赵敏");
        // the seeker (elsewhere) wrote first from job 1: linkup and message
        post("https://yizhipin.net/api/linkup/create",
                "{\"initiator_id\":" + seeker.id + ",\"responder_id\":1,\"jobhunting_release_id\":1}", seeker.token);
        // Sent before the company's app starts, so the row can only come from what the tab loads
        // when it opens.
        imSend(seeker, "yzp1", "张经理您好，我对钢琴教师感兴趣", null);

        signIn("13800000001", true);
        MainActivity main = next(Robolectric.buildActivity(StartActivity.class).setup().get(), MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(2).select();
        View screen = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageFragment).findFirst().get().getView();
        waitFor("conversation row", () -> shows(screen, "赵敏") && shows(screen, "张经理您好，我对钢琴教师感兴趣"));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        View row = rowOf(list, "赵敏");
        assertEquals(View.VISIBLE, row.findViewById(R.id.recent_contact_new_message_view).getVisibility());
        // the tab badge counts it
        TabLayout.Tab tab = ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(2);
        waitFor("badge", () -> tab.getCustomView().findViewById(R.id.red_msg).isShown());

        // The row is looked up again each time, since the list may have rebound its views since
        // the last lookup.
        click(rowOf(list, "赵敏"));
        ChatActivity chat = next(main, ChatActivity.class);
        assertEquals(seeker.imName, chat.getIntent().getStringExtra("toUserID"));
        // The chat's extras name the seeker as responder, even though the seeker started the
        // linkup.
        assertEquals(seeker.id, chat.getIntent().getIntExtra("responder_id", 0));
        waitFor("history in chat", () -> shows(chat.getWindow().getDecorView(), "张经理您好，我对钢琴教师感兴趣"));

        rowOf(list, "赵敏").performLongClick();
        clickInDialog("删除");
        waitFor("row removed", () -> !shows(screen, "赵敏"));
        // Deleting removes the linkup from the company's list only; the seeker's list keeps it.
        assertFalse(linkups(SPUtils.getStringData(main, "token", "")).contains("赵敏"));
        // still there for the seeker
        assertTrue(linkups(seeker.token).contains("张经理"));
    }

    /** The laid-out row showing name (after the list took its latest data). */
    static View rowOf(RecyclerView list, String name) {
        // Idling first lets the list lay out its latest data before its children are scanned.
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), name)) {
                return list.getChildAt(i);
            }
        }
        // Fails the test at once when no laid-out row shows the name.
        throw new AssertionError("no row " + name);
    }
}
