/*
 * Wraps the Hyphenate IM client: initHx configures and starts the SDK, and loginHx signs in with
 * credentials saved in shared preferences. getEMChatManager attaches a listener that, for each
 * incoming batch, posts a notification while the app is in the background, plays an alert sound
 * and then hands the batch to the caller. A successful login also loads groups and conversations
 * and sets the application-wide loginChat flag.
 */
package com.ixralix.yizhipin.hx;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import com.ixralix.yizhipin.model.push.PushData;
import com.ixralix.yizhipin.util.BeeAndVibrateManager;
import com.ixralix.yizhipin.utils.PushUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.Utils;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.List;

public class HxHelper {

    /**
     * extra user Id
     */
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_CHAT_TYPE = "chatType";
    /**
     * Integer codes 1, 2 and 3 distinguish single, group and chat-room conversations.
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;

    /**
     * 初始化环信IM
     */
    public static void initHx(Context context) {
        EMOptions options = new EMOptions();
        // Group invitations are accepted without asking, and the SDK signs back in automatically
        // with the last session.
        options.setAcceptInvitationAlways(true);
        options.setAutoLogin(true);
        //初始化
        EMClient.getInstance().init(context, options);
        EMClient.getInstance().setDebugMode(true);
    }

    /**
     * Called only after a successful login; failures are only logged and never reach it.
     */
    public interface HxLoginListener {
        void loginSuccess();
    }

    public static void loginHx(Context context, HxLoginListener callBack) {
        String username = SPUtils.getStringData(context, "im_username", "");
        String password = SPUtils.getStringData(context, "im_password", "");
        // If either stored credential is empty, no login is attempted and the callback is never
        // invoked.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            EMClient.getInstance().login(username, password, new EMCallBack() {
                //回调
                @Override
                public void onSuccess() {
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    // The flag is set before the callback runs, so the callback can rely on it
                    // being true.
                    com.ixralix.yizhipin.MyApplication.getInstance().loginChat = true;
                    if (callBack != null)
                        callBack.loginSuccess();
                    Log.d("main", "登录聊天服务器成功！");
                }

                @Override
                public void onProgress(int progress, String status) {
                }

                @Override
                public void onError(int code, String message) {
                    Log.d("main", "登录聊天服务器失败！");
                }
            });
        }

    }

    public static void connectionListener(EMConnectionListener emConnectionListener) {
        EMClient.getInstance().addConnectionListener(emConnectionListener);
    }

    public interface HxMessagesListener {
        void onMessageReceived(List<EMMessage> messages);
    }

    /**
     * Each call registers one more listener on the shared chat manager, so every registered
     * listener reacts to every incoming batch; the context is kept for the notifications and the
     * sound.
     */
    public static EMChatManager getEMChatManager(Context context, HxMessagesListener hxMessagesListener) {
        EMChatManager emChatManager = EMClient.getInstance().chatManager();
        emChatManager.addMessageListener(new EMMessageListener() {

            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                if(Utils.isBackground(context)){
                    // Only the first message of the batch supplies the notification text, and an
                    // empty text body becomes the click-to-view hint.
                    EMMessageBody messageBody = messages.get(0).getBody();
                    // non-text messages fall back to the generic hint
                    String text = messageBody instanceof EMTextMessageBody ? ((EMTextMessageBody) messageBody).getMessage() : null;
                    PushUtil.showNotificationMessage(context,
                            new PushData(String.valueOf(System.currentTimeMillis()), "你有新消息",
                            TextUtils.isEmpty(text)?"点击查看":text));
                }
                // The alert sound plays for every batch, whether or not the app is in the
                // foreground.
                BeeAndVibrateManager.playBee(context, new BeeAndVibrateManager.PlayerCompleteListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                    }
                });
                // The caller gets the full batch after the notification and sound, and a null
                // listener is allowed.
                if (hxMessagesListener != null)
                    hxMessagesListener.onMessageReceived(messages);
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {

            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {

            }

            @Override
            public void onMessageDelivered(List<EMMessage> messages) {

            }

            @Override
            public void onMessageRecalled(List<EMMessage> messages) {

            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {

            }
        });
        return emChatManager;
    }

    public static void logout() {
        EMClient.getInstance().logout(true);
    }
}
