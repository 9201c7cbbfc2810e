/*
 * Sends the app's push entry points intents shaped like a push service's own, then checks what
 * they post through Robolectric's NotificationManager shadow. waitNotification polls the shadow's
 * list for a title, and tap reads the intent saved in a notification's content PendingIntent. The
 * tests then launch that intent through StartActivity to see where a tap leads. One test goes
 * through broadcast receivers for a token and a pass-through message. The other runs one service
 * that starts a second, and the second posts the notification.
 */
package com.ixralix.yizhipin.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixralix.yizhipin.AppTestBase;
import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.activity.StartActivity;
import com.ixralix.yizhipin.find.jpush.JPushUtil;
import com.ixralix.yizhipin.resLogin.ResLoginActivity;
import com.ixralix.yizhipin.umpush.NotificationShowService;
import com.ixralix.yizhipin.umpush.UmengNotificationService;
import com.ixralix.yizhipin.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** The push entry points of the manifest, each sent an intent as the push service would. */
public class PushTest extends AppTestBase {

    static List<Notification> notifications() {
        Context c = RuntimeEnvironment.getApplication();
        // Returns every notification posted so far in this test, not just new ones.
        return shadowOf((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    static Notification waitNotification(String title) {
        // A one-element array lets the lambda hand out the match, since it cannot assign a local.
        Notification[] n = new Notification[1];
        // Every matching notification passes peek, so when several share the title the last one is
        // returned.
        waitFor("notification " + title, () -> notifications().stream()
                .filter(x -> title.equals(String.valueOf(x.extras.getCharSequence(Notification.EXTRA_TITLE))))
                .peek(x -> n[0] = x).count() > 0);
        return n[0];
    }

    /** The activity a notification's tap opens, with the payload it carries. */
    static Intent tap(Notification n) {
        // Robolectric keeps the intent a PendingIntent was made from; this is what a tap would
        // start.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    // Huawei hands the receiver its token (sent to HE_TOKEN) and pass-through messages (shown)
    @Test
    public void huaweiReceiverSendsTokenAndShowsMessages() throws Exception {
        // Signs in the user whose row sits at index 4 of the users table, read below.
        signIn("13800000004", true);
        Application app = RuntimeEnvironment.getApplication();
        // The token arrives as UTF-8 bytes in "device_token", the form this receiver reads.
        app.sendBroadcast(new Intent("com.huawei.android.push.intent.REGISTRATION")
                .setPackage(app.getPackageName()).putExtra("device_token", "hw-token-4".getBytes(StandardCharsets.UTF_8)));
        // The token reaches the server in the background, so the test polls until the row gains
        // huawei_token.
        waitFor("token stored", () -> server.store().table("users").get(4).has("huawei_token"));
        assertEquals("hw-token-4", server.store().table("users").get(4).get("huawei_token").getAsString());

        // The payload's title and content become the notification's title and text; type, id and
        // genre travel in the tap intent.
        String payload = "{\"genre\":0,\"id\":2,\"type\":2,\"yzp_msg_id\":\"m1\",\"title\":\"新职位\",\"content\":\"中国舞老师\"}";
        app.sendBroadcast(new Intent("com.huawei.android.push.intent.RECEIVE")
                .setPackage(app.getPackageName()).putExtra("msg_data", payload.getBytes(StandardCharsets.UTF_8)));
        Notification n = waitNotification("新职位");
        assertEquals("中国舞老师", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // the tap reaches the main screen while signed in, and the login once signed out
        next(Robolectric.buildActivity(StartActivity.class, tap(n)).setup().get(), MainActivity.class);
        // A genre of -1, the value logout leaves, makes StartActivity send the same tap to the
        // login screen.
        SPUtils.saveIntData(app, "genre", -1);
        next(Robolectric.buildActivity(StartActivity.class, tap(n)).setup().get(), ResLoginActivity.class);
    }

    // Umeng starts its service with a message; the service has NotificationShowService show it
    @Test
    public void umengMessageBecomesNotification() {
        // custom is a JSON string nested inside the JSON body, so its quotes are escaped twice.
        String body = "{\"msg_id\":\"u7\",\"body\":{\"title\":\"面试邀请\",\"text\":\"星光舞蹈邀请您面试\","
                + "\"custom\":\"{\\\"genre\\\":0,\\\"id\\\":1,\\\"type\\\":3}\"}}";
        // Flags 0 and start id 1; the service only hands the message on and posts nothing itself.
        Robolectric.buildService(UmengNotificationService.class, new Intent().putExtra("body", body))
                .create().startCommand(0, 1);
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        // The assignment inside the condition keeps the started intent, which the next lines check
        // and then run.
        waitFor("service started", () -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(NotificationShowService.class.getName(), started[0].getComponent().getClassName());
        // Robolectric does not run started services, so the second service is built from the
        // intent the first one started.
        Robolectric.buildService(NotificationShowService.class, started[0]).create().startCommand(0, 1);
        Notification n = waitNotification("面试邀请");
        // The Umeng msg_id "u7" arrives in the tap's push extra under the key yzp_msg_id.
        assertTrue(tap(n).getStringExtra(JPushUtil.EXTRA_PUSH_DATA).contains("\"yzp_msg_id\":\"u7\""));
    }
}
