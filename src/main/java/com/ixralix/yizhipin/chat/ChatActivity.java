/*
 * Runs a one-to-one chat screen on the Hyphenate SDK and mirrors each text message into a local
 * ChatMessage table and the in-memory list `datas` that ChatAdapter draws. `initWidget` reads the
 * intent extras first, then wires the input box and runs `initListView`, which loads history on a
 * background thread. Typed text, picked faces and interview invitations returned by
 * ReleaseInterviewInvitationActivity go out through the SDK, and `msgListener1` adds incoming
 * messages from the peer. Every path that changes `datas` posts REFRESH_MESSAGE to `mHandler`, so
 * redraw and scrolling happen on the thread that built the activity. Most send and receive paths
 * also create or update the server-side linkup record, depending on whether `linkup_id` is -1.
 */
package com.ixralix.yizhipin.chat;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.CompanyNewActivity;
import com.ixralix.yizhipin.activity.ReleaseInterviewInvitationActivity;
import com.ixralix.yizhipin.activity.UserInfoActivity;
import com.ixralix.yizhipin.bean.Emojicon;
import com.ixralix.yizhipin.bean.Faceicon;
import com.ixralix.yizhipin.db.ChatMessage;
import com.ixralix.yizhipin.db.ChatMessageDao;
import com.ixralix.yizhipin.emoji.DisplayRules;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.hx.HxHelper;
import com.ixralix.yizhipin.model.UserInfoData;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.tab.MessageFragment;
import com.ixralix.yizhipin.util.BeeAndVibrateManager;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.weiget_nko.WidgetKeepOutNoUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.KJActivity;

/**
 * Activity whose screen lifecycle comes from KJActivity: `setRootView` supplies the layout and
 * `initWidget` does all setup. The message listener is registered in `initWidget` and removed in
 * `onDestroy`, and the history executor is shut down there as well.
 */
public class ChatActivity extends KJActivity {
    /**
     * Used both as the `mHandler` message code that triggers a redraw and as the request code for
     * the invitation screen, which `onActivityResult` checks.
     */
    private static final int REFRESH_MESSAGE = 111;
    /**
     * Written from the history thread, SDK callbacks and the message listener, and read by the
     * adapter; a copy-on-write list lets readers iterate while another thread appends, without a
     * ConcurrentModificationException.
     */
    List<ChatMessage> datas = new CopyOnWriteArrayList<>();
    /**
     * Static flag that is true while this screen is in front: set when the history load starts and
     * in `onResumeFragments`, cleared in `onStop`.
     */
    public static boolean isChat;
    private RecyclerView recyclerView;
    private KJChatKeyboard box;
    private String toUserName;
    private ChatAdapter adapter;
    private EMConversation conversation;
    private View status_bar_view;
    private ChatMessageDao chatMessageDao;
    /**
     * -1, the default when the intent has no "linkup_id" extra, makes every linkup call use
     * `createLinkup`; any other value is passed to `updateLinkup` or `updateLinkup1`.
     */
    private int linkup_id;
    private String fromUserAvatar;
    private String toUserAvatar;
    private int company_id;
    /**
     * Static handle to the last interview dialog shown by `mHandler`.
     */
    public static Dialog mDialog;

    /**
     * Built with no Looper argument, so it binds to the thread that constructs the activity, which
     * is the main thread. Background threads and SDK callbacks therefore send REFRESH_MESSAGE here
     * rather than touching views directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REFRESH_MESSAGE) {
                // Hands the whole shared list to the adapter and then jumps to its last row, so
                // the newest message is visible after each change.
                adapter.refresh(datas);
                recyclerView.scrollToPosition(datas.size() - 1);
                // `mInterviewData` is set only by `msgListener1` when a received message carries
                // an interview attribute. It is shown as a dialog once on the next refresh and
                // cleared, so later refreshes do not show it again.
                if (mInterviewData != null) {
                    mDialog = Utils.showMsgDialDialog(ChatActivity.this, mInterviewData);
                    mInterviewData = null;
                    MessageFragment.msgDismiss();
                }
            }
        }
    };
    private int initiator_id;
    private int responder_id;
    private int jobhunting_release_id;
    /**
     * Read from preferences with a default of 0. Value 1 selects the branches that use
     * `responder_id` and the stored company id, and shows the invitation button; value 0 hides the
     * button.
     */
    private int genre;
    private String weChat_num;
    private String toUserID = "";
    private String fromUserID = "";
    private int user_Id;
    /**
     * Collects the body of every text message loaded, received or sent as an invitation.
     */
    private List<String> messageContentList = new ArrayList<>();
    private RelativeLayout sendInvitationLl;
    /**
     * One worker thread, so history loads run one after another and never touch `datas` at the
     * same time.
     */
    private ExecutorService fetchQueue = Executors.newSingleThreadExecutor();
    private String jobhunting_release_name = "";
    /**
     * Invitation parsed from the most recent received message that had one, waiting for `mHandler`
     * to show it.
     */
    private InterviewData mInterviewData;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_chat);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // `msgListener1` is a field initializer, so it already exists when this runs. Registering
        // here, before the extras are read, means a message can arrive while `toUserID` still
        // holds its initial value.
        EMClient.getInstance().chatManager().addMessageListener(msgListener1);
        chatMessageDao = MyApplication.getInstance().getDaoSession().getChatMessageDao();
        genre = SPUtils.getIntData(ChatActivity.this, "genre", 0);
        toUserName = getIntent().getStringExtra("toUserName");
        toUserID = getIntent().getStringExtra("toUserID");
        fromUserID = getIntent().getStringExtra("fromUserID");
        fromUserAvatar = getIntent().getStringExtra("fromUserAvatar");
        toUserAvatar = getIntent().getStringExtra("toUserAvatar");
        // The -1 default here is the marker the linkup branches test for.
        linkup_id = getIntent().getIntExtra("linkup_id", -1);
        company_id = getIntent().getIntExtra("company_id", 0);
        initiator_id = getIntent().getIntExtra("initiator_id", 0);
        responder_id = getIntent().getIntExtra("responder_id", 0);
        jobhunting_release_name = getIntent().getStringExtra("jobhunting_release_name");
        jobhunting_release_id = getIntent().getIntExtra("jobhunting_release_id", 0);

        // 标题栏返回按钮和功能实现
        ImageView title_back_black = (ImageView) findViewById(R.id.title_back_black);
        title_back_black.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView title_head = (TextView) findViewById(R.id.title_head);
        title_head.setText(toUserName);

        status_bar_view = findViewById(R.id.status_bar_view);
        int screenWidth = ScreenUtil.getScreenWidth(this);
        int statusBarHeight = Utils.getStatusBarHeight(this);
        UIUtil.setLinearLayoutParams(status_bar_view, screenWidth, statusBarHeight);
        TextView titleRight = (TextView) findViewById(R.id.title_right);
        sendInvitationLl = (RelativeLayout) findViewById(R.id.send_invitation);
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(ChatActivity.this, titleRight);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.chat_options, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int itemId = item.getItemId();
                        if (itemId == R.id.look) {
                            goLook();
                        } else if (itemId == R.id.report) {
                            showDialog();
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });

        // The input box and list must be found before `initMessageInputToolBox` and
        // `initListView`, which both use them; that is why those calls follow.
        box = (KJChatKeyboard) findViewById(R.id.chat_msg_input_box);
        recyclerView = (RecyclerView) findViewById(R.id.chat_rcv);
        initMessageInputToolBox();
        HxHelper.loginHx(this, null);
        steepStatusBar();
        initListView();
        user_Id = SPUtils.getIntData(this, "user_id", 0);
        // Event name joins the fixed label with the user id and genre, for example user 42 with
        // genre 1 gives the label followed by "42_1".
        StatisticsUtil.onMessageEvent(this, "聊天页PV" + user_Id + "_" + genre);
    }


    /**
     * Connects the keyboard widget's callbacks to sending logic, fills its face list, and makes
     * taps on the message list close the keyboard.
     */
    private void initMessageInputToolBox() {

        box.setOnOperationListener(new OnOperationListener() {

            @Override
            public void send(String content) {
                // Empty or null text shows a toast and stops before any statistics, linkup call or
                // SDK message.
                if (TextUtils.isEmpty(content)) {
                    T.showShort(ChatActivity.this, "发送内容不能为空");
                    return;
                }
                StatisticsUtil.onMessageEvent(ChatActivity.this, "点击消息发送" + user_Id + "_" + genre);
                // Runs before the SDK send, on every tap of send, whether or not the message later
                // goes through.
                if (linkup_id == -1) {
                    HttpManager.createLinkup(initiator_id, responder_id, jobhunting_release_id, 0, 0,new BaseCallback());
                } else{
                    HttpManager.updateLinkup(linkup_id, 0, 0,new BaseCallback());
                }

                final EMMessage emMessage = EMMessage.createTxtSendMessage(content, toUserID);

                // Extra fields travel with the message. Any failure while filling them is printed,
                // and the message is still saved and sent, possibly with only some of the fields.
                try {
                    emMessage.setAttribute("nickName_to", toUserName);
                    emMessage.setAttribute("avatar_to", fromUserAvatar);
                    emMessage.setAttribute("nickName_from", SPUtils.getStringData(ChatActivity.this, "realname", ""));
                    emMessage.setAttribute("avatar_from", SPUtils.getStringData(ChatActivity.this, "avatar_url", ""));
                    // With genre 1 the id is `responder_id` from the intent; otherwise it is the
                    // signed-in user's stored id, defaulting to 0.
                    emMessage.setAttribute("userId", String.valueOf(genre == 1 ? responder_id : SPUtils.getIntData(ChatActivity.this, "user_id", 0)));
                    emMessage.setAttribute("companyId", genre == 1 ? SPUtils.getStringData(ChatActivity.this, "c_id", "") : String.valueOf(company_id));
                    emMessage.setAttribute("genre", String.valueOf(genre));
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                // Saves to the SDK's local store before sending. The callback is attached before
                // `sendMessage`, so it is in place when the send result is reported.
                EMClient.getInstance().chatManager().saveMessage(emMessage);
                emMessage.setMessageStatusCallback(new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        ChatMessage message = new ChatMessage();
                        message.setEmMessageContent(((EMTextMessageBody) emMessage.getBody()).getMessage());
                        message.setFromUserAvatar(fromUserAvatar);
                        message.setToUserAvatar(toUserAvatar);
                        message.setEmMessageAttribute("");
                        message.setEmMessageFrom(fromUserID);
                        message.setEmMessageTo(toUserID);
                        message.setEmMessageID(emMessage.getMsgId());
                        message.setType(1);
                        message.setClickState(0);
                        datas.add(message);
                        chatMessageDao.insert(message);
                        mHandler.sendEmptyMessage(REFRESH_MESSAGE);
                    }

                    @Override
                    public void onError(int code, String error) {

                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }
                });
                EMClient.getInstance().chatManager().sendMessage(emMessage);
            }

            @Override
            public void selectedFunction(int index) {

            }

            @Override
            public void selectedFace(Faceicon c) {
                // The face's path is carried as the text body, with the same attributes as a typed
                // message, and is saved and sent through the SDK. The row gets type 3 and is stored
                // at once rather than in a status callback.
                EMMessage emMessage = EMMessage.createTxtSendMessage(c.getPath(), toUserID);


                try {
                    emMessage.setAttribute("nickName_to", toUserName);
                    emMessage.setAttribute("avatar_to", fromUserAvatar);
                    emMessage.setAttribute("nickName_from", SPUtils.getStringData(ChatActivity.this, "realname", ""));
                    emMessage.setAttribute("avatar_from", SPUtils.getStringData(ChatActivity.this, "avatar_url", ""));
                    emMessage.setAttribute("userId", String.valueOf(genre == 1 ? responder_id : SPUtils.getIntData(ChatActivity.this, "user_id", 0)));
                    emMessage.setAttribute("companyId", genre == 1 ? SPUtils.getStringData(ChatActivity.this, "c_id", "") : String.valueOf(company_id));
                    emMessage.setAttribute("genre", String.valueOf(genre));
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                EMClient.getInstance().chatManager().saveMessage(emMessage);
                EMClient.getInstance().chatManager().sendMessage(emMessage);

                ChatMessage message = new ChatMessage();
                message.setEmMessageContent(((EMTextMessageBody) emMessage.getBody()).getMessage());
                message.setFromUserAvatar(fromUserAvatar);
                message.setToUserAvatar(toUserAvatar);
                message.setEmMessageAttribute("");
                message.setEmMessageFrom(fromUserID);
                message.setEmMessageTo(toUserID);
                message.setEmMessageID(emMessage.getMsgId());
                message.setType(3);
                message.setClickState(0);
                datas.add(message);
                chatMessageDao.insert(message);
                mHandler.sendEmptyMessage(REFRESH_MESSAGE);

                if (linkup_id == -1) {
                    HttpManager.createLinkup(initiator_id, responder_id, jobhunting_release_id, 0, 0,new BaseCallback());
                } else{
                    HttpManager.updateLinkup(linkup_id, 0, 0,new BaseCallback());
                }
            }

            // An emoji is only appended to the text field, not sent. The linkup record is still
            // created or updated for each pick.
            @Override
            public void selectedEmoji(Emojicon c) {
                box.getEditTextBox().append(c.getValue());
                if (linkup_id == -1) {
                    HttpManager.createLinkup(initiator_id, responder_id, jobhunting_release_id, 0, 0,new BaseCallback());
                } else{
                    HttpManager.updateLinkup(linkup_id, 0, 0,new BaseCallback());
                }
            }

            @Override
            public void selectedBackSpace(Emojicon back) {
                // Deletes from the input field through DisplayRules.
                DisplayRules.backspace(box.getEditTextBox());
            }

        });

        // Collects the absolute paths of the non-hidden entries when the File names a directory.
        // Otherwise the box receives an empty face list.
        List<String> data = new ArrayList<>();
        File file = new File("");
        if (file.isDirectory()) {
            final File files[] = file.listFiles();

            for (final File f : files) {
                if (!f.isHidden()) {
                    data.add(f.getAbsolutePath());
                }
            }
        }

        box.setFaceData(data);
        // The listener returns false, so the RecyclerView still handles the touch and scrolls
        // while the panel and keyboard close.
        recyclerView.setOnTouchListener(getOnTouchListener());
    }

    @Override
    protected void onStop() {
        super.onStop();
        isChat = false;
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        isChat = true;
    }

    /**
     * Loads the conversation history on `fetchQueue`, builds typed ChatMessage rows into `datas`,
     * then sets up the list view, adapter and keyboard-aware scrolling on the calling thread.
     */
    private void initListView() {
        isChat = true;
        // Passing true creates the conversation when none exists, so `conversation` is non-null
        // here and the read marking can follow at once.
        conversation = EMClient.getInstance().chatManager()
                .getConversation(toUserID, EMConversation.EMConversationType.Chat, true);
        conversation.markAllMessagesAsRead();
        fetchQueue.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (conversation == null) {
                        return;
                    }
                    // First pulls up to 1000 messages from the server into the SDK's store, so
                    // that the local counts read next include them.
                    EMClient.getInstance().chatManager().fetchHistoryMessages(toUserID, EMConversation.EMConversationType.Chat, 1000, "");
                    List<EMMessage> messages = conversation.getAllMessages();
                    int msgCount = messages != null ? messages.size() : 0;
                    // Tops up from the local database only when memory holds fewer messages than
                    // the conversation total, and fewer than 1000.
                    if (msgCount < conversation.getAllMsgCount() && msgCount < 1000) {
                        // Stays null when memory is empty, so the database load then starts from
                        // the newest stored message.
                        String msgId = null;
                        if (messages != null && messages.size() > 0) {
                            msgId = messages.get(0).getMsgId();
                        }
                        // Asks for the older messages before the first in-memory one, capped so
                        // that the total stays at 1000. Example: 20 in memory and 150 in total
                        // gives a request for up to 980, which returns 130 older messages.
                        List<EMMessage> list = conversation.loadMoreMsgFromDB(msgId, 1000 - msgCount);
                        if (list.size() > 0) {
                            // Appending the in-memory messages after the older batch keeps the
                            // list oldest first; in the example that gives 130 + 20 = 150 rows.
                            list.addAll(messages);
                        } else {
                            list.addAll(messages);
                        }

                        Log.e("msgCount: ", "" + list.size());
                        for (EMMessage message : list) {
                            String fromUserIdTemp = message.getFrom();
                            String toUserIdTemp = message.getTo();
                            int attribute = 0;

                            // Only text bodies become rows; other body types are skipped entirely.
                            EMMessageBody body = message.getBody();
                            if (body instanceof EMTextMessageBody) {
                                String messageContent = ((EMTextMessageBody) body).getMessage();
                                messageContentList.add(messageContent);

                                // Exact matches against the string resources are tested before the
                                // substring checks, so a body equal to a resource never reaches
                                // the later branches. For an exact exchange or invitation string,
                                // the type depends on whether this user or the peer sent it; any
                                // other sender leaves the type at 0.
                                if (getString(R.string.exchange_mobile).equals(messageContent)) {
                                    if (fromUserIdTemp.equals(fromUserID)) {
                                        attribute = 11;  //交换手机号我的发的
                                    } else if (fromUserIdTemp.equals(toUserID)) {
                                        attribute = 12;  //对方接受后回得交换手机号
                                    }
                                } else if (messageContent.contains("交换联系方式！")) {
                                    attribute = 13;
                                } else if (getString(R.string.exchange_wx).equals(messageContent)) {
                                    if (fromUserIdTemp.equals(toUserID)) {
                                        attribute = 10;//交换微信号
                                    } else if (fromUserIdTemp.equals(fromUserID)) {
                                        attribute = 8;
                                    }

                                } else if (messageContent.contains("交换微信！")) {
                                    attribute = 9;
                                } else if (getString(R.string.interview_invitation).equals(messageContent)) {
                                    if (fromUserIdTemp.equals(toUserID)) {
                                        attribute = 6;//接收到面试邀请
                                    } else if (fromUserIdTemp.equals(fromUserID)) {
                                        attribute = 5;//发出面试邀请
                                    }
                                } else if (messageContent.contains("面试邀请！")) {
                                    attribute = 7;
                                } else if (fromUserID.equals(fromUserIdTemp)) {
                                    attribute = 1;
                                } else {
                                    attribute = 2;
                                }
                                // Each attribute lookup that throws is printed and leaves its
                                // value empty, so a message without extra fields still becomes a
                                // row.
                                String interView = "";
                                try {

                                    interView = message.getStringAttribute("interview_invitation_info");

                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }
                                String weChat_num = "";
                                try {
                                    weChat_num = message.getStringAttribute("weChat_num");
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }
                                String phone_num = "";
                                try {
                                    phone_num = message.getStringAttribute("phone_num");
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }

                                ChatMessage chatMessage = new ChatMessage();
                                chatMessage.setClickState(0);
                                chatMessage.setType(attribute);
                                chatMessage.setEmMessageID(message.getMsgId());
                                chatMessage.setEmMessageContent(messageContent);
                                chatMessage.setEmMessageFrom(fromUserIdTemp);
                                chatMessage.setEmMessageTo(toUserIdTemp);
                                // Chooses a single stored attribute: the invitation info if
                                // present, otherwise the WeChat number if non-empty, otherwise the
                                // phone number, which may itself be empty.
                                if ("".equals(interView)) {
                                    if ("".equals(weChat_num)) {
                                        interView = phone_num;
                                    } else {
                                        interView = weChat_num;
                                    }
                                }
                                chatMessage.setEmMessageAttribute(interView);
                                chatMessage.setFromUserAvatar(fromUserAvatar);
                                chatMessage.setToUserAvatar(toUserAvatar);
                                // The row always joins `datas`, but it goes into the table only
                                // when no row with the same SDK message id exists, so reloading
                                // history does not duplicate stored rows.
                                datas.add(chatMessage);
                                ChatMessage unique = chatMessageDao.queryBuilder().where(ChatMessageDao.Properties.EmMessageID.eq(message.getMsgId()))
                                        .unique();
                                if (unique == null) {
                                    chatMessageDao.insert(chatMessage);
                                }

                            }
                        }
                    } else {
                        // Memory already holds the full conversation or at least 1000 messages, so
                        // those messages are converted directly, with the same rules as the branch
                        // above.
                        Log.e("msgCount2: ", "" + messages.size());
                        for (EMMessage message : messages) {
                            String fromUserIdTemp = message.getFrom();
                            String toUserIdTemp = message.getTo();
                            int attribute = 0;

                            EMMessageBody body = message.getBody();
                            if (body instanceof EMTextMessageBody) {
                                String messageContent = ((EMTextMessageBody) body).getMessage();
                                messageContentList.add(messageContent);

                                if (getString(R.string.exchange_mobile).equals(messageContent)) {
                                    if (fromUserIdTemp.equals(fromUserID)) {
                                        attribute = 11;  //交换手机号我的发的
                                    } else if (fromUserIdTemp.equals(toUserID)) {
                                        attribute = 12;  //对方接受后回得交换手机号
                                    }
                                } else if (messageContent.contains("交换联系方式！")) {
                                    attribute = 13;
                                } else if (getString(R.string.exchange_wx).equals(messageContent)) {
                                    if (fromUserIdTemp.equals(toUserID)) {
                                        attribute = 10;//交换微信号
                                    } else if (fromUserIdTemp.equals(fromUserID)) {
                                        attribute = 8;
                                    }

                                } else if (messageContent.contains("交换微信！")) {
                                    attribute = 9;
                                } else if (getString(R.string.interview_invitation).equals(messageContent)) {
                                    if (fromUserIdTemp.equals(toUserID)) {
                                        attribute = 6;//接收到面试邀请
                                    } else if (fromUserIdTemp.equals(fromUserID)) {
                                        attribute = 5;//发出面试邀请
                                    }
                                } else if (messageContent.contains("面试邀请！")) {
                                    attribute = 7;
                                } else if (fromUserID.equals(fromUserIdTemp)) {
                                    attribute = 1;
                                } else {
                                    attribute = 2;
                                }
                                String interView = "";
                                try {

                                    interView = message.getStringAttribute("interview_invitation_info");

                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }
                                String weChat_num = "";
                                try {
                                    weChat_num = message.getStringAttribute("weChat_num");
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }
                                String phone_num = "";
                                try {
                                    phone_num = message.getStringAttribute("phone_num");
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }

                                ChatMessage chatMessage = new ChatMessage();
                                chatMessage.setClickState(0);
                                chatMessage.setType(attribute);
                                chatMessage.setEmMessageID(message.getMsgId());
                                chatMessage.setEmMessageContent(messageContent);
                                chatMessage.setEmMessageFrom(fromUserIdTemp);
                                chatMessage.setEmMessageTo(toUserIdTemp);
                                if ("".equals(interView)) {
                                    if ("".equals(weChat_num)) {
                                        interView = phone_num;
                                    } else {
                                        interView = weChat_num;
                                    }
                                }
                                chatMessage.setEmMessageAttribute(interView);
                                chatMessage.setFromUserAvatar(fromUserAvatar);
                                chatMessage.setToUserAvatar(toUserAvatar);
                                datas.add(chatMessage);
                                ChatMessage unique = chatMessageDao.queryBuilder().where(ChatMessageDao.Properties.EmMessageID.eq(message.getMsgId()))
                                        .unique();
                                if (unique == null) {
                                    chatMessageDao.insert(chatMessage);
                                }
                            }
                        }
                    }

                    // Posted once after all rows are added. If `fetchHistoryMessages` throws, the
                    // catch skips the conversion and this refresh.
                    mHandler.sendEmptyMessage(REFRESH_MESSAGE);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        user_Id = SPUtils.getIntData(ChatActivity.this, "user_id", 0);
        // The last argument is the other party: `responder_id` when the signed-in user is the
        // initiator, otherwise `initiator_id`.
        adapter = new ChatAdapter(this, datas, fromUserID, toUserID, linkup_id, company_id, user_Id, initiator_id == user_Id ? responder_id : initiator_id);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A smaller bottom edge means the list shrank, typically because the keyboard
                // opened. The 100 ms delay lets the new layout settle before the list jumps to the
                // last item.
                if (bottom < oldBottom) {
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                        }
                    }, 100);
                }
            }
        });
        initTopButtonClickState();
        // 注册键盘挤压控件功能，解决键盘遮挡输入框的现象
        WidgetKeepOutNoUtils.openReduceSlidingKeepOutNoUtils(this);
    }

    /**
     * Sets up the invitation button: it first fetches the user's profile and opens the invitation
     * screen only if the user has a posted job.
     */
    private void initTopButtonClickState() {
        sendInvitationLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.onMessageEvent(ChatActivity.this, "点击约面试");
                HttpManager.getUserInfo(new BaseCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        super.onSuccess(s, call, response);
                        UserInfoData infoData = JsonUtil.parseJsonToBean(s, UserInfoData.class);
                        if (infoData != null) {
                            UserInfoData.DataBean data = infoData.getData();
                            if (data != null) {
                                // A count of 0 shows a toast and stops, so the invitation screen
                                // opens only with at least one posted job.
                                if (data.getUser().getJob_post_count() == 0) {
                                    T.showShort(ChatActivity.this, "没有已上线的职位");
                                    return;
                                }
                                Intent intent = new Intent(ChatActivity.this,ReleaseInterviewInvitationActivity.class);
                                intent.putExtra("user_id", responder_id);
                                intent.putExtra("be_invited_person", toUserName);
                                // The result returns in `onActivityResult` under the same code,
                                // which sends the invitation message.
                                startActivityForResult(intent, REFRESH_MESSAGE);
                            } else {
                                // A response without a data object shows its error text; a body
                                // that parses to null does nothing.
                                T.showShort(ChatActivity.this, infoData.getError_msg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Genres other than 0 and 1 leave the button as the layout defines it.
        switch (genre) {
            case 0:
                sendInvitationLl.setVisibility(View.GONE);
                break;
            case 1:
                sendInvitationLl.setVisibility(View.VISIBLE);
                break;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the invitation screen is handled; a cancel leaves the chat
        // unchanged.
        if (requestCode == REFRESH_MESSAGE && resultCode == RESULT_OK) {
            final String interview_invitation_info =
                    data.getStringExtra("interview_invitation_info");
            // The body is the fixed invitation string, which is how loaders and receivers
            // recognise an invitation. The details travel as a JSON attribute.
            final EMMessage emMessage = EMMessage.createTxtSendMessage(getString(R.string.interview_invitation), toUserID);

            try {
                // If the returned text is not valid JSON, the error is printed and the message is
                // sent without details.
                emMessage.setAttribute("interview_invitation_info", new JSONObject(interview_invitation_info));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EMClient.getInstance().chatManager().saveMessage(emMessage);
            emMessage.setMessageStatusCallback(new EMCallBack() {
                @Override
                public void onSuccess() {
                    if (linkup_id == -1) {
                        HttpManager.createLinkup(initiator_id, responder_id, jobhunting_release_id, 0, 0,new BaseCallback());
                    } else{
                        HttpManager.updateLinkup(linkup_id, 0, 0,new BaseCallback());
                    }
                    ChatMessage message = new ChatMessage();
                    message.setEmMessageContent(((EMTextMessageBody) emMessage.getBody()).getMessage());
                    message.setFromUserAvatar(fromUserAvatar);
                    message.setToUserAvatar(toUserAvatar);
                    message.setEmMessageAttribute(interview_invitation_info);
                    message.setEmMessageFrom(fromUserID);
                    message.setEmMessageTo(toUserID);
                    message.setEmMessageID(emMessage.getMsgId());
                    message.setType(5);
                    message.setClickState(0);
                    messageContentList.add(getString(R.string.interview_invitation));
                    datas.add(message);
                    chatMessageDao.insert(message);
                    mHandler.sendEmptyMessage(REFRESH_MESSAGE);
                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
            EMClient.getInstance().chatManager().sendMessage(emMessage);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open emoji or function panel and consumes the event. Only when no
        // panel is showing does it reach the default handling that closes the screen.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (box.isShow()) {
                    box.hideLayout();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void steepStatusBar() {

    }

    private View.OnTouchListener getOnTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Closes both the panel and the soft keyboard on any touch of the list.
                box.hideLayout();
                box.hideKeyboard(aty);
                return false;
            }
        };
    }

    @Override
    public void onPause() {

        super.onPause();
        // Marks the messages that arrived while the screen was open as read when the user leaves.
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
    }

    /**
     * Handles incoming message batches. It plays the alert sound and calls the linkup endpoint for
     * every batch, but adds only messages whose sender is the current peer.
     */
    private EMMessageListener msgListener1 = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            BeeAndVibrateManager.playBee(ChatActivity.this, new BeeAndVibrateManager.PlayerCompleteListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {

                }
            });
            if (linkup_id == -1) {
                HttpManager.createLinkup(initiator_id, responder_id, jobhunting_release_id, 0, 0,new BaseCallback());
            } else{
                HttpManager.updateLinkup(linkup_id, 0, 0,new BaseCallback());
            }
            for (EMMessage message : messages) {
                String fromUserIdTemp = message.getFrom();
                String toUserIdTemp = message.getTo();
                // Messages from other conversations are dropped here, but they have already
                // triggered the sound and the linkup call above.
                if (toUserID.equals(fromUserIdTemp)) {
                    int attribute = 0;
                    EMMessageBody body = message.getBody();
                    if (body instanceof EMTextMessageBody) {
                        String messageContent = ((EMTextMessageBody) body).getMessage();
                        messageContentList.add(messageContent);
                        // Uses the same classification as the history loader. Because only the
                        // peer's messages reach this point, the peer-sender branches give the
                        // received types 12, 10, 6 and 2.
                        if (getString(R.string.exchange_mobile).equals(messageContent)) {
                            if (fromUserIdTemp.equals(fromUserID)) {
                                attribute = 11;  //交换手机号我的发的
                            } else if (fromUserIdTemp.equals(toUserID)) {
                                attribute = 12;  //对方接受后回得交换手机号
                            }
                        } else if (messageContent.contains("交换联系方式！")) {
                            attribute = 13;
                        } else if (getString(R.string.exchange_wx).equals(messageContent)) {
                            if(fromUserIdTemp.equals(fromUserID)){
                                attribute = 8;
                            }else if (fromUserIdTemp.equals(toUserID)) {
                                attribute = 10;//交换微信号
                            }

                        } else if (messageContent.contains("交换微信！")) {
                            attribute = 9;
                        } else if (getString(R.string.interview_invitation).equals(messageContent)) {
                            if (fromUserIdTemp.equals(fromUserID)) {
                                attribute = 5;//发出面试邀请
                            } else if (fromUserIdTemp.equals(toUserID)) {
                                attribute = 6;//接收到面试邀请
                            }
                        } else if (messageContent.contains("面试邀请！")) {
                            attribute = 7;
                        }else if (fromUserID.equals(fromUserIdTemp)) {
                            attribute = 1;
                        } else {
                            attribute = 2;
                        }
                        String inviteMsg = "";
                        try {
                            // The parse runs only when the lookup succeeds. The parsed invitation
                            // is then shown as a dialog by `mHandler` on the next refresh.
                            inviteMsg = message.getStringAttribute("interview_invitation_info");
                            mInterviewData = JsonUtil.parseJsonToBean(inviteMsg, InterviewData.class);
                            Log.e("zhang", "---------" + inviteMsg);
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                        String weChat_num = "";
                        try {
                            weChat_num = message.getStringAttribute("weChat_num");
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                        String phone_num = "";
                        try {
                            phone_num = message.getStringAttribute("phone_num");
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }

                        ChatMessage chatMessage = new ChatMessage();
                        chatMessage.setEmMessageContent(((EMTextMessageBody) message.getBody()).getMessage());
                        chatMessage.setFromUserAvatar(fromUserAvatar);
                        chatMessage.setToUserAvatar(toUserAvatar);
                        // Same choice as in history loading: invitation info, else the WeChat
                        // number, else the phone number.
                        if ("".equals(inviteMsg)) {
                            if ("".equals(weChat_num)) {
                                inviteMsg = phone_num;
                            } else {
                                inviteMsg = weChat_num;
                            }
                        }
                        chatMessage.setEmMessageAttribute(inviteMsg);
                        chatMessage.setEmMessageFrom(fromUserIdTemp);
                        chatMessage.setEmMessageTo(toUserIdTemp);
                        chatMessage.setEmMessageID(message.getMsgId());
                        chatMessage.setType(attribute);
                        chatMessage.setClickState(0);
                        datas.add(chatMessage);
                        // Incoming rows are inserted directly, without the lookup by message id
                        // that the history loader does.
                        chatMessageDao.insert(chatMessage);

                    }
                }
            }
            // Posted once per batch, even when no message in it belonged to this chat.
            mHandler.sendEmptyMessage(REFRESH_MESSAGE);
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {

        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {

        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {

        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {

        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in `initWidget`, so a closed screen no longer receives
        // messages. `shutdown` lets a queued history load finish but accepts no new tasks.
        EMClient.getInstance().chatManager().removeMessageListener(msgListener1);
        if (fetchQueue != null) {
            fetchQueue.shutdown();
        }
    }

    /**
     * Opens the peer's page: the company page for genre 0 with a known `company_id`, the user
     * profile for genre 1 with a known `responder_id`. Other combinations do nothing. Both paths
     * notify the server through `updateLinkup1` and ignore its response.
     */
    private void goLook() {
        if (genre == 0 && company_id != 0) {
            StatisticsUtil.onMessageEvent(this, "点击查看");
            HttpManager.updateLinkup1(linkup_id, 0, 0,new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {

                }
            });
            CompanyNewActivity.launch(this, company_id);
        } else if (genre == 1 && responder_id != 0) {
            HttpManager.updateLinkup1(linkup_id, 0, 0,new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {

                }
            });
            UserInfoActivity.launch(this, responder_id);
        }
    }

    /**
     * 弹出举报提示弹出框
     */
    private void showDialog() {
        View dialog_view = LayoutInflater.from(this).inflate(R.layout.dialog_simple, null);
        //获取默认显示屏
        Display d = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();


        // The style comes from resources; the content view must be set before the `findViewById`
        // calls below can find the title, message and buttons.
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);


        dialog.setContentView(dialog_view);
        RelativeLayout relativeLayout = (RelativeLayout) dialog_view.findViewById(R.id.dialog_simple_rl);
        TextView dialog_title = (TextView) dialog.findViewById(R.id.simple_dialog_title);
        TextView dialog_message = (TextView) dialog.findViewById(R.id.simple_dialog_message);
        dialog_message.setText("当前对话中有涉黄、涉恐、反动、不实等问题，我要举报");

        TextView dialog_cancel_btn = (TextView) dialog.findViewById(R.id.simple_dialog_cancel_btn);
        dialog_cancel_btn.setText("取消");
        dialog_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView dialog_confirm_btn = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
        dialog_confirm_btn.setText("举报");
        dialog_confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // ACTION_DIAL only fills the number into the dialer and leaves the call to the
                // user, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "4000000000");
                intent.setData(data);
                startActivity(intent);
            }
        });

        // The dialog is 88% of the display width with its height wrapping the content; for
        // example, a display 1080 px wide gives (int) 950.4 = 950 px.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (d.getWidth() * 0.88), LinearLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(lp);
        dialog.show();
    }
}
