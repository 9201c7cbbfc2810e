/*
 * Renders a chat conversation in a RecyclerView, choosing an item layout from each ChatMessage's
 * type and wiring the cards for three request flows: exchanging weChat_num, exchanging phone
 * numbers and answering interview invitations. onBindViewHolder looks up the greenDAO
 * ChatMessageClickState row for the message id to decide whether a request card was already
 * answered. Answering inserts that row (for interviews only after the server reports success),
 * reports the choice through HttpManager, and saves and sends a reply text through EMClient
 * addressed to the card's sender. Result cards later match those reply texts and split their "a/b"
 * attributes depending on who sent them. Avatar taps go to selfJump or otherJump, which branch on
 * the genre value stored in SPUtils.
 */
package com.ixralix.yizhipin.chat;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.CompanyNewActivity;
import com.ixralix.yizhipin.activity.UserInfoActivity;
import com.ixralix.yizhipin.db.ChatMessage;
import com.ixralix.yizhipin.db.ChatMessageClickState;
import com.ixralix.yizhipin.db.ChatMessageClickStateDao;
import com.ixralix.yizhipin.entity.InterviewInvitationEntity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.UrlUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.widget.RoundImageView;

/**
 * Adapter over a list of ChatMessage whose getType() value doubles as the RecyclerView view type.
 * onCreateViewHolder uses that number to pick the layout and holder class, and onBindViewHolder
 * then branches on the holder class. A new message type therefore needs a case in both methods.
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate layouts, read string resources, reach SPUtils, build the weChat_num input
     * dialog and start activities.
     */
    private final Context mContext;
    /**
     * Backing list. It is never null after construction or refresh, because both replace null with
     * an empty list, so getItemCount returns 0 for an empty conversation.
     */
    private List<ChatMessage> datas = null;
    /**
     * Image loader shared by every holder; each avatar and chat image is requested at 300 by 300.
     */
    private KJBitmap kjb;
    private List<String> messageContentList = null;
    /**
     * Chat id of the current account. Result cards compare each message's sender with it to choose
     * between the "you" and "the other side" wording and to decide which half of an "a/b"
     * attribute to show.
     */
    private final String fromUserID;
    private final String toUserID;
    /**
     * Passed as the first argument of every updateLinkup call made by the weChat_num and phone
     * exchange cards.
     */
    private final int linkup_id;
    /**
     * Opened by otherJump as a company page when genre is 0.
     */
    private int companyId;
    /**
     * Opened by selfJump as a user profile when genre is 0.
     */
    private int selfId;
    /**
     * Opened by otherJump as a user profile when genre is 1.
     */
    private int otherId;

    /**
     * Stores the ids as given. A null list is replaced by an empty one before it is stored,
     * because getItemCount and getItemViewType dereference datas directly.
     */
    public ChatAdapter(Context context, List<ChatMessage> datas, String fromUserID, String toUserID, int linkup_id, int companyId, int selfId, int otherId) {
        super();
        this.mContext = context;
        if (datas == null) {
            datas = new ArrayList<ChatMessage>(0);
        }
        this.fromUserID = fromUserID;
        this.toUserID = toUserID;
        this.datas = datas;
        this.linkup_id = linkup_id;
        this.companyId = companyId;
        this.selfId = selfId;
        this.otherId = otherId;
        kjb = new KJBitmap();
        messageContentList = new ArrayList<>();
    }

    /**
     * Swaps in the new list by reference, turning null into an empty list, and rebinds every row;
     * notifyDataSetChanged gives no per-item change events.
     */
    public void refresh(List<ChatMessage> datas) {
        if (datas == null) {
            datas = new ArrayList<ChatMessage>(0);
        }
        this.datas = datas;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Maps view type to layout and holder. Types 1 and 3 use the right-side message layout and 2
     * and 4 the left-side one. Types 5, 6 and 7 are the interview sender, receiver and result
     * cards. Types 8, 9 and 10 are the weChat_num sender, result and receiver cards, and 11, 12
     * and 13 are the phone sender, receiver and result cards.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder myViewHolder = null;
        if (viewType == 1) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.chat_item_list_right, parent, false);
            myViewHolder = new ChatAdapter.ViewHolder(itemView);
        } else if (viewType == 2) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.chat_item_list_left, parent, false);
            myViewHolder = new ChatAdapter.ViewHolder(itemView);
        } else if (viewType == 3) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.chat_item_list_right, parent, false);
            myViewHolder = new ChatAdapter.ViewHolder(itemView);
        } else if (viewType == 4) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.chat_item_list_left, parent, false);
            myViewHolder = new ChatAdapter.ViewHolder(itemView);
            // 面试卡片发送
        } else if (viewType == 5) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.chat_item_interview_sender, parent, false);
            myViewHolder = new ChatAdapter.InterviewSenderViewHolder(itemView);
            // 面试卡片结果
        } else if (viewType == 7) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.chat_item_interview_result, parent, false);
            myViewHolder = new ChatAdapter.InterviewResultViewHolder(itemView);
            // 面试卡片接受
        } else if (viewType == 6) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.chat_item_interview_receiver, parent, false);
            myViewHolder = new ChatAdapter.InterviewReceiverViewHolder(itemView);
            // 微信交换 发起者
        } else if (viewType == 8) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.chat_item_swap_wechat_sender, parent, false);
            myViewHolder = new SwapWeChatSenderViewHolder(itemView);
            // 微信交换 微信结果
        } else if (viewType == 9) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.chat_item_swap_wechat_accept, parent, false);
            myViewHolder = new SwapWeChatAcceptViewHolder(itemView);
            // 微信交换 接受者
        } else if (viewType == 10) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.chat_item_swap_wechat_receiver, parent, false);
            myViewHolder = new SwapWeChatReceiverViewHolder(itemView);
            // 获取联系方式 结果
        } else if (viewType == 13) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.chat_item_get_phone_result, parent, false);
            myViewHolder = new GetPhoneResultViewHolder(itemView);
            // 获取联系方式 发送者
        } else if (viewType == 11) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.chat_item_get_phone_sender, parent, false);
            myViewHolder = new GetPhoneSenderViewHolder(itemView);
            // 获取联系方式 接收者
        } else if (viewType == 12) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.chat_item_get_phone_receiver, parent, false);
            myViewHolder = new GetPhoneReceiverViewHolder(itemView);
        }
        // A type not handled above leaves myViewHolder null, and null is returned as is.
        return myViewHolder;
    }

    /**
     * Binds one row. The holder's class picks the branch. Each request-card branch then depends on
     * the click-state row stored for this message id, and each result branch on whether the
     * current account sent the message.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The DAO comes from the application's session on every bind. The click listeners below
        // capture it so they can insert rows later.
        ChatMessageClickStateDao chatMessageClickStateDao = MyApplication.getInstance().getDaoSession().getChatMessageClickStateDao();
        // The item and its content, to and from values are final so the anonymous listeners can
        // still use them after this call returns.
        final ChatMessage item = datas.get(position);
        final String messageContent = item.getEmMessageContent();
        final String messageTo = item.getEmMessageTo();
        final String messageFrom = item.getEmMessageFrom();
        for (int i = 0; i < datas.size(); i++) {
            final String msgContent = datas.get(i).getEmMessageContent();
            messageContentList.add(msgContent);
        }
        // Loads the answer already stored for this message. unique() expects at most one row per
        // MsgID and gives null while the card is unanswered.
        final ChatMessageClickState state = chatMessageClickStateDao.queryBuilder().where(ChatMessageClickStateDao.Properties.MsgID.eq(item.getEmMessageID())).unique();
        // Plain message rows, types 1 to 4.
        if (holder instanceof ChatAdapter.ViewHolder) {
            // Types 1 and 2 show text and hide the image view. Types 3 and 4, the other types that
            // reach this holder, do the reverse.
            if (item.getType() == 1 || item.getType() == 2) {
                ((ViewHolder) holder).img_chatimage.setVisibility(View.GONE);
                ((ViewHolder) holder).tv_chatcontent.setVisibility(View.VISIBLE);
                // Content containing "href" is rendered as HTML by UrlUtils.handleHtmlText, and
                // anything else goes through handleText. Both return a TextView, which is written
                // back into the holder field.
                if (messageContent.contains("href")) {
                    ((ViewHolder) holder).tv_chatcontent = UrlUtils.handleHtmlText(((ViewHolder) holder).tv_chatcontent, messageContent);
                } else {
                    ((ViewHolder) holder).tv_chatcontent = UrlUtils.handleText(((ViewHolder) holder).tv_chatcontent, messageContent);
                }
                // Type 1 rows show the from-user's avatar and type 2 rows the to-user's avatar.
                String userAvatar = item.getType() == 1 ? item.getFromUserAvatar() : item.getToUserAvatar();
                kjb.display(((ViewHolder) holder).img_avatar, userAvatar, 300, 300);
            } else {
                ((ViewHolder) holder).tv_chatcontent.setVisibility(View.GONE);
                ((ViewHolder) holder).img_chatimage.setVisibility(View.VISIBLE);
                // Image rows load getFromUserAvatar() into the content image view; the avatar view
                // is not loaded in this branch.
                kjb.display(((ViewHolder) holder).img_chatimage, item.getFromUserAvatar(), 300, 300);
            }
            // Avatar taps: types 1 and 3 (right layout) call selfJump, and types 2 and 4 (left
            // layout) call otherJump.
            if (getItemViewType(position) == 3) {
                ((ViewHolder) holder).img_avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selfJump();
                    }
                });
            } else if (getItemViewType(position) == 4) {
                ((ViewHolder) holder).img_avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        otherJump();
                    }
                });
            } else if (getItemViewType(position) == 1) {
                ((ViewHolder) holder).img_avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selfJump();
                    }
                });
            } else if (getItemViewType(position) == 2) {
                ((ViewHolder) holder).img_avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        otherJump();
                    }
                });
            }
            // 换微信   接收者
        } else if (holder instanceof SwapWeChatReceiverViewHolder) {
            // weChat_num request card on the receiving side (type 10). With a stored state, the
            // buttons show the final choice and are made unclickable. Without one, both buttons
            // get listeners.
            final SwapWeChatReceiverViewHolder myViewHolder = ((SwapWeChatReceiverViewHolder) holder);
            // Receiver cards show the to-user's avatar, and a tap opens otherJump.
            kjb.display(myViewHolder.chatItemAvatar, item.getToUserAvatar(), 300, 300);
            myViewHolder.chatItemAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    otherJump();
                }
            });
            // clickState 0 marks the refuse button as done; any other value marks the accept
            // button.
            if (state != null) {
                //0是拒绝，1是接受
                if (state.getClickState() == 0) {
                    myViewHolder.swapWeixinRefuse.setText("已拒绝");
                    myViewHolder.swapWeixinAccept.setText("同意");
                    myViewHolder.swapWeixinRefuse.setClickable(false);
                    myViewHolder.swapWeixinAccept.setClickable(false);
                } else {
                    myViewHolder.swapWeixinRefuse.setText("拒绝");
                    myViewHolder.swapWeixinAccept.setText("已同意");
                    myViewHolder.swapWeixinRefuse.setClickable(false);
                    myViewHolder.swapWeixinAccept.setClickable(false);
                }
            } else {
                // Unanswered card: the labels are reset and the number row is hidden, because a
                // recycled holder may still show an earlier card's answer.
                myViewHolder.swapWeixinRefuse.setText("拒绝");
                myViewHolder.swapWeixinAccept.setText("同意");
                myViewHolder.wechatNumLl.setVisibility(View.GONE);
                // Refusing reports (linkup_id, 0, 0) to the server without waiting for the reply.
                // It then records clickState 0 under messageType 10, and saves and sends the
                // exchange_wx_refuse text to the card's sender, which is the text the type 9
                // branch matches.
                myViewHolder.swapWeixinRefuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HttpManager.updateLinkup(linkup_id, 0, 0, new BaseCallback());
                        myViewHolder.swapWeixinRefuse.setText("已拒绝");
                        ChatMessageClickState chatMessageClickState = new ChatMessageClickState();
                        chatMessageClickState.setMessageType(10);
                        chatMessageClickState.setMsgID(item.getEmMessageID());
                        chatMessageClickState.setClickState(0);
                        chatMessageClickStateDao.insert(chatMessageClickState);
                        //  拒绝 自我添加消息
                        EMMessage refusedMessage = EMMessage.createTxtSendMessage(mContext.getString(R.string.exchange_wx_refuse), messageFrom);
                        EMClient.getInstance().chatManager().saveMessage(refusedMessage);
                        EMClient.getInstance().chatManager().sendMessage(refusedMessage);
                        myViewHolder.swapWeixinRefuse.setClickable(false);
                        myViewHolder.swapWeixinAccept.setClickable(false);
                        myViewHolder.wechatNumLl.setVisibility(View.GONE);
                    }
                });
                // Accepting needs the account's own weChat_num from SPUtils. When none is stored,
                // a dialog asks for it first; otherwise the accept completes at once.
                myViewHolder.swapWeixinAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String weChat_num = SPUtils.getStringData(mContext, "weChat_num", "");
                        if (TextUtils.isEmpty(weChat_num)) {
                            // The dialog is built from dialog_input_wechat_num with
                            // AlertDialogStyle. Touching outside it does not close it, so the user
                            // leaves through cancel or a confirm with a non-empty number.
                            final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_input_wechat_num, null);
                            WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                            Display display = manager.getDefaultDisplay();
                            final Dialog inputDialog = new Dialog(mContext, R.style.AlertDialogStyle);
                            inputDialog.setContentView(view);
                            inputDialog.setCanceledOnTouchOutside(false);
                            LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_input_ll);
                            TextView title = (TextView) inputDialog.findViewById(R.id.dialog_input_title);
                            TextView cancel = (TextView) inputDialog.findViewById(R.id.dialog_input_cancel);
                            final TextView confirm = (TextView) inputDialog.findViewById(R.id.dialog_input_confirm);
                            final EditText content = (EditText) inputDialog.findViewById(R.id.dialog_input_input);
                            title.setText("请输入您的微信号码");
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    inputDialog.dismiss();
                                }
                            });
                            confirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The input is trimmed, so an entry made only of spaces counts
                                    // as empty and gets the toast while the dialog stays open.
                                    String inputContent = content.getText().toString().trim();
                                    if (!TextUtils.isEmpty(inputContent)) {
                                        inputDialog.dismiss();
                                        // 收到微信的接收者东西
                                        ChatMessageClickState chatMessageClickState = new ChatMessageClickState();
                                        // The accept is recorded as messageType 10 with clickState
                                        // 1, so a later bind finds the card answered and locks its
                                        // buttons.
                                        chatMessageClickState.setMessageType(10);
                                        chatMessageClickState.setMsgID(item.getEmMessageID());
                                        chatMessageClickState.setClickState(1);
                                        chatMessageClickStateDao.insert(chatMessageClickState);
                                        // The server gets (linkup_id, 1, 0). The typed number is
                                        // then stored under weChat_num, so later accepts skip the
                                        // dialog.
                                        HttpManager.updateLinkup(linkup_id, 1, 0, new BaseCallback());
                                        // 换微信   接收者  存放微信号
                                        SPUtils.saveStringData(mContext, "weChat_num", inputContent);
                                        //   微信号成功
                                        EMMessage acceptedMessage = EMMessage.createTxtSendMessage(mContext.getString(R.string.exchange_wx_accept), messageFrom);
                                        // The reply attribute is "own number/request attribute".
                                        // If the user types abc and the card's attribute is xyz,
                                        // the attribute becomes abc/xyz, which the type 9 branch
                                        // splits on "/".
                                        acceptedMessage.setAttribute("weChat_num", inputContent + "/" + item.getEmMessageAttribute());
                                        EMClient.getInstance().chatManager().saveMessage(acceptedMessage);
                                        EMClient.getInstance().chatManager().sendMessage(acceptedMessage);
                                        // The number row shows the card's own attribute, not the
                                        // number just typed.
                                        myViewHolder.wechatNumLl.setVisibility(View.VISIBLE);
                                        myViewHolder.wechatNumTv.setText(item.getEmMessageAttribute());
                                        myViewHolder.swapWeixinAccept.setText("已同意");
                                        myViewHolder.swapWeixinRefuse.setClickable(false);
                                        myViewHolder.swapWeixinAccept.setClickable(false);
                                    } else {
                                        Toast.makeText(mContext, "您不能输入空白的微信号码~", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });
                            // The dialog content width is 88% of the display width, truncated to
                            // int; a 1080 px wide display gives 950 px (950.4 cut down). Height
                            // wraps the content.
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.88), FrameLayout.LayoutParams.WRAP_CONTENT);
                            layout.setLayoutParams(lp);
                            // The dialog is shown only after its listeners and width are set.
                            inputDialog.show();
                        } else {
                            // 收到微信的接收者东西
                            ChatMessageClickState chatMessageClickState = new ChatMessageClickState();
                            // Same accept steps as the dialog path, but using the stored
                            // weChat_num; nothing is written back to SPUtils here.
                            chatMessageClickState.setMessageType(10);
                            chatMessageClickState.setMsgID(item.getEmMessageID());
                            chatMessageClickState.setClickState(1);
                            chatMessageClickStateDao.insert(chatMessageClickState);
                            HttpManager.updateLinkup(linkup_id, 1, 0, new BaseCallback());
                            //   微信号成功
                            EMMessage acceptedMessage = EMMessage.createTxtSendMessage(mContext.getString(R.string.exchange_wx_accept), messageFrom);
                            acceptedMessage.setAttribute("weChat_num", weChat_num + "/" + item.getEmMessageAttribute());
                            EMClient.getInstance().chatManager().saveMessage(acceptedMessage);
                            EMClient.getInstance().chatManager().sendMessage(acceptedMessage);
                            myViewHolder.wechatNumLl.setVisibility(View.VISIBLE);
                            myViewHolder.wechatNumTv.setText(item.getEmMessageAttribute());
                            myViewHolder.swapWeixinAccept.setText("已同意");
                            myViewHolder.swapWeixinRefuse.setClickable(false);
                            myViewHolder.swapWeixinAccept.setClickable(false);
                        }
                    }
                });
            }
            // 换微信  发送者
        } else if (holder instanceof SwapWeChatSenderViewHolder) {
            // The sender's own request card (type 8) only shows the from-user avatar, and a tap
            // opens selfJump.
            SwapWeChatSenderViewHolder myViewHolder = ((SwapWeChatSenderViewHolder) holder);
            kjb.display(myViewHolder.chatItemAvatar, item.getFromUserAvatar(), 300, 300);
            myViewHolder.chatItemAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selfJump();
                }
            });
            //      微信交换  最后一条交换显示的结果
        } else if (holder instanceof SwapWeChatAcceptViewHolder) {
            // The result card (type 9) chooses its text by comparing the content with the
            // exchange_wx_accept and exchange_wx_refuse strings. Content matching neither leaves
            // the views as this holder last had them.
            SwapWeChatAcceptViewHolder myViewHolder = (SwapWeChatAcceptViewHolder) holder;
            if (mContext.getString(R.string.exchange_wx_accept).equals(messageContent)) {
                // An accept reply carries "a/b", where a is the accepter's number and b the
                // request card's attribute. When this account sent the reply it shows b, otherwise
                // a. With abc/xyz, the accepter sees xyz and the other side sees abc.
                if (messageFrom.equals(fromUserID)) {
                    //  微信号
                    String[] split = item.getEmMessageAttribute().split("/");
                    String weChatNum = split[1];
                    myViewHolder.wxIcon.setVisibility(View.VISIBLE);
                    myViewHolder.wxNumTv.setText(weChatNum);
                } else {
                    String[] split = item.getEmMessageAttribute().split("/");
                    String weChatNum = split[0];
                    myViewHolder.wxIcon.setVisibility(View.VISIBLE);
                    myViewHolder.wxNumTv.setText(weChatNum);
                }
                //      拒绝 显示
            } else if (mContext.getString(R.string.exchange_wx_refuse).equals(messageContent)) {
                //   拒绝者
                if (messageFrom.equals(fromUserID)) {
                    // For a refusal, the wording depends on who sent the reply, and the weChat
                    // icon is hidden.
                    myViewHolder.wxNumTv.setText("您已拒绝对方的交换微信请求");
                } else {
                    myViewHolder.wxNumTv.setText("对方已拒绝您的交换微信请求");
                }
                myViewHolder.wxIcon.setVisibility(View.GONE);
            }
            // 获取联系方式    接收者
        } else if (holder instanceof GetPhoneReceiverViewHolder) {
            // Phone request card on the receiving side (type 12). Here clickState 1 is tested
            // first and means accepted; anything else means refused, which is the same meaning as
            // on the weChat card.
            final GetPhoneReceiverViewHolder myViewHolder = ((GetPhoneReceiverViewHolder) holder);
            kjb.display(myViewHolder.chatItemAvatar, item.getToUserAvatar(), 300, 300);
            myViewHolder.chatItemAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    otherJump();
                }
            });
            if (state != null) {
                // 1是接受，0是拒绝
                if (state.getClickState() == 1) {
                    myViewHolder.getPhoneRefuse.setText("拒绝");
                    myViewHolder.getPhoneAccept.setText("已同意");
                    myViewHolder.getPhoneRefuse.setClickable(false);
                    myViewHolder.getPhoneAccept.setClickable(false);
                } else {
                    myViewHolder.getPhoneRefuse.setText("已拒绝");
                    myViewHolder.getPhoneAccept.setText("同意");
                    myViewHolder.getPhoneRefuse.setClickable(false);
                    myViewHolder.getPhoneAccept.setClickable(false);
                }
            } else {
                // Unanswered card: the labels are reset and the result row is hidden, since an
                // earlier answer on this recycled holder may have shown it.
                myViewHolder.getPhoneRefuse.setText("拒绝");
                myViewHolder.getPhoneAccept.setText("同意");
                myViewHolder.getPhoneResultLl.setVisibility(View.GONE);
                myViewHolder.getPhoneRefuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Refusing sends (linkup_id, 0, 0) and stores clickState 0 under
                        // messageType 12. It then shows the refusal wording in the result row with
                        // dial and icon hidden, and saves and sends the exchange_mobile_refuse
                        // reply.
                        HttpManager.updateLinkup(linkup_id, 0, 0, new BaseCallback());
                        ChatMessageClickState chatMessageClickState = new ChatMessageClickState();
                        chatMessageClickState.setMessageType(12);
                        chatMessageClickState.setMsgID(item.getEmMessageID());
                        chatMessageClickState.setClickState(0);
                        chatMessageClickStateDao.insert(chatMessageClickState);
                        myViewHolder.getPhoneResultLl.setVisibility(View.VISIBLE);
                        myViewHolder.dial.setVisibility(View.GONE);
                        myViewHolder.phoneIcon.setVisibility(View.GONE);
                        myViewHolder.phoneNum.setText("您已拒绝对方的交换联系方式请求");
                        //拒绝
                        EMMessage refusedMessage = EMMessage.createTxtSendMessage(mContext.getString(R.string.exchange_mobile_refuse), messageFrom);
                        EMClient.getInstance().chatManager().saveMessage(refusedMessage);
                        EMClient.getInstance().chatManager().sendMessage(refusedMessage);
                        myViewHolder.getPhoneRefuse.setText("已拒绝");
                        myViewHolder.getPhoneRefuse.setClickable(false);
                        myViewHolder.getPhoneAccept.setClickable(false);

                    }
                });
                myViewHolder.getPhoneAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Accepting sends (linkup_id, 0, 1), with the 1 in the third argument
                        // rather than the second as in the weChat accept. It then records
                        // clickState 1 under messageType 12.
                        HttpManager.updateLinkup(linkup_id, 0, 1, new BaseCallback());
                        ChatMessageClickState chatMessageClickState = new ChatMessageClickState();
                        chatMessageClickState.setMessageType(12);
                        chatMessageClickState.setMsgID(item.getEmMessageID());
                        chatMessageClickState.setClickState(1);
                        chatMessageClickStateDao.insert(chatMessageClickState);
                        EMMessage acceptedMessage = EMMessage.createTxtSendMessage(mContext.getString(R.string.exchange_mobile_accept), messageFrom);
                        // The account's mobile is read from SPUtils under "mobile" (empty if never
                        // stored) and placed before the card's attribute, giving
                        // "mobile/attribute" as in the weChat flow.
                        String mobile = SPUtils.getStringData(mContext, "mobile", "");
                        acceptedMessage.setAttribute("phone_num", mobile + "/" + item.getEmMessageAttribute());
                        myViewHolder.getPhoneResultLl.setVisibility(View.VISIBLE);
                        myViewHolder.phoneNum.setText(item.getEmMessageAttribute());
                        myViewHolder.dial.setVisibility(View.VISIBLE);
                        myViewHolder.phoneIcon.setVisibility(View.VISIBLE);
                        // The dial listener is attached only after accepting, and it calls the
                        // card's attribute directly.
                        myViewHolder.dial.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //     打电话
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                String phoneNumber = item.getEmMessageAttribute();
                                Uri data = Uri.parse("tel:" + phoneNumber);
                                intent.setData(data);
                                // Without CALL_PHONE the tap returns silently. No permission
                                // request is made here, so the call starts only if the permission
                                // was granted beforehand.
                                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                                mContext.startActivity(intent);
                            }
                        });
                        // The accept reply is saved locally and sent to the card's sender after
                        // the result row is filled.
                        EMClient.getInstance().chatManager().saveMessage(acceptedMessage);
                        EMClient.getInstance().chatManager().sendMessage(acceptedMessage);
                        myViewHolder.getPhoneAccept.setText("已同意");
                        myViewHolder.getPhoneRefuse.setClickable(false);
                        myViewHolder.getPhoneAccept.setClickable(false);
                    }
                });
            }
            // 获取联系方式    发送者
        } else if (holder instanceof GetPhoneSenderViewHolder) {
            // The sender's own phone request card (type 11) shows the from-user avatar, and a tap
            // opens selfJump.
            GetPhoneSenderViewHolder myViewHolder = (GetPhoneSenderViewHolder) holder;
            kjb.display(myViewHolder.chatItemAvatar, item.getFromUserAvatar(), 300, 300);
            myViewHolder.chatItemAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selfJump();
                }
            });
            //      获取联系方式  最后一条交换显示的结果
        } else if (holder instanceof GetPhoneResultViewHolder) {
            // The phone result card (type 13) follows the weChat result rule. For the attribute
            // 111/222, the account that sent the accept reply sees 222 and the other side sees
            // 111.
            final GetPhoneResultViewHolder myViewHolder = (GetPhoneResultViewHolder) holder;
            if (mContext.getString(R.string.exchange_mobile_accept).equals(messageContent)) {
                if (messageFrom.equals(fromUserID)) {
                    String[] split = item.getEmMessageAttribute().split("/");
                    String phoneNumber = split[1];
                    myViewHolder.phoneNum.setText(phoneNumber);
                } else {
                    String[] split = item.getEmMessageAttribute().split("/");
                    String phoneNumber = split[0];
                    myViewHolder.phoneNum.setText(phoneNumber);
                }
                // Dial and icon are made visible for an accept reply, because a refusal on a
                // recycled holder may have hidden them.
                myViewHolder.dial.setVisibility(View.VISIBLE);
                myViewHolder.phoneIcon.setVisibility(View.VISIBLE);
                myViewHolder.dial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //     打电话，拨打上面显示的号码
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // The number is read back from the TextView, so the call goes to whichever
                        // half of the attribute was shown.
                        String phoneNumber = myViewHolder.phoneNum.getText().toString();
                        Uri data = Uri.parse("tel:" + phoneNumber);
                        intent.setData(data);
                        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        mContext.startActivity(intent);
                    }
                });
                //      拒绝 显示
            } else if (mContext.getString(R.string.exchange_mobile_refuse).equals(messageContent)) {
                // A refusal hides dial and icon and shows only wording based on who sent the
                // reply.
                myViewHolder.dial.setVisibility(View.GONE);
                myViewHolder.phoneIcon.setVisibility(View.GONE);
                //   拒绝者
                if (messageFrom.equals(fromUserID)) {
                    myViewHolder.phoneNum.setText("您已拒绝对方的交换联系方式请求");
                } else {
                    myViewHolder.phoneNum.setText("对方已拒绝您的交换联系方式请求");
                }
            }
            // 面试卡片发送者
        } else if (holder instanceof InterviewSenderViewHolder) {
            // Interview sender card (type 5). The attribute is parsed as JSON into
            // InterviewInvitationEntity. Any exception, including a null entity, is caught and
            // logged, so the holder keeps whatever text it had before.
            final InterviewSenderViewHolder myViewHolder = ((InterviewSenderViewHolder) holder);
            try {
                InterviewInvitationEntity entity = JsonUtil.parseJsonToBean(item.getEmMessageAttribute(), InterviewInvitationEntity.class);
                myViewHolder.interviewInterviewPerson.setText(entity.getInvited_person());
                myViewHolder.interviewContactName.setText(entity.getInterview_person());
                myViewHolder.interviewDate.setText(entity.getInterview_date());
                myViewHolder.interviewCompanyPost.setText(entity.getInterview_post());
                myViewHolder.interviewCompanyAddress.setText(entity.getInterview_address());
                myViewHolder.interviewCompanyName.setText(entity.getInterview_company_name());
                myViewHolder.interviewContactPhone.setText(entity.getInterview_contact_phone());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 面试卡片接收者
        } else if (holder instanceof InterviewReceiverViewHolder) {
            // Interview receiver card (type 6). It fills the same fields and also takes
            // interview_id from the entity for the buttons.
            final InterviewReceiverViewHolder myViewHolder = ((InterviewReceiverViewHolder) holder);
            // This stays 0 when parsing fails, and 0 is then what both buttons send to
            // updateInterviewStatus.
            int interview_id = 0;
            try {
                InterviewInvitationEntity entity = JsonUtil.parseJsonToBean(item.getEmMessageAttribute(), InterviewInvitationEntity.class);
                interview_id = entity.getInterview_id();
                myViewHolder.interviewInterviewPerson.setText(entity.getInvited_person());
                myViewHolder.interviewContactName.setText(entity.getInterview_person());
                myViewHolder.interviewDate.setText(entity.getInterview_date());
                myViewHolder.interviewCompanyPost.setText(entity.getInterview_post());
                myViewHolder.interviewCompanyAddress.setText(entity.getInterview_address());
                myViewHolder.interviewCompanyName.setText(entity.getInterview_company_name());
                myViewHolder.interviewContactPhone.setText(entity.getInterview_contact_phone());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copied into a final local so the button listeners can capture it.
            final int finalInterview_id = interview_id;
            // Answered card: both buttons just become unclickable; the result line is not restored
            // on this bind.
            if (state != null) {
                myViewHolder.interviewIRefuse.setClickable(false);
                myViewHolder.interviewIAccept.setClickable(false);
            } else {
                // Refusing sends status 0 for finalInterview_id. The click itself changes nothing
                // on screen; all updates wait for onSuccess.
                myViewHolder.interviewIRefuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HttpManager.updateInterviewStatus(finalInterview_id, 0, new BaseCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                super.onSuccess(s, call, response);
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(s);
                                    // optInt returns 0 when "error_code" is missing, so a reply
                                    // without that key counts as success. The state row, the reply
                                    // message and the button lock happen only on success, and only
                                    // while the card has no state row yet, so a second tap's reply
                                    // adds nothing. A failed request leaves the buttons clickable
                                    // for another try.
                                    int error_code = jsonObject.optInt("error_code");
                                    if (error_code == 0 && chatMessageClickStateDao.queryBuilder().where(ChatMessageClickStateDao.Properties.MsgID.eq(item.getEmMessageID())).count() == 0) {
                                        // 面试卡片 拒绝
                                        EMMessage refusedMessage = EMMessage.createTxtSendMessage(mContext.getString(R.string.interview_invitation_refuse), messageFrom);
                                        EMClient.getInstance().chatManager().saveMessage(refusedMessage);
                                        EMClient.getInstance().chatManager().sendMessage(refusedMessage);
                                        ChatMessageClickState chatMessageClickState = new ChatMessageClickState();
                                        chatMessageClickState.setMessageType(6);
                                        chatMessageClickState.setMsgID(item.getEmMessageID());
                                        chatMessageClickState.setClickState(0);
                                        chatMessageClickStateDao.insert(chatMessageClickState);
                                        myViewHolder.interviewIRefuse.setClickable(false);
                                        myViewHolder.interviewIAccept.setClickable(false);
                                        myViewHolder.interviewReceiverResultTv.setText("您已拒绝对方的面试邀请");
                                        myViewHolder.interviewReceiverResultTv.setVisibility(View.VISIBLE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                            }
                        });
                    }
                });
                // Accepting sends status 1. On success it records clickState 1 under messageType 6
                // and shows the accept line.
                myViewHolder.interviewIAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HttpManager.updateInterviewStatus(finalInterview_id, 1, new BaseCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                super.onSuccess(s, call, response);
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(s);
                                    // This uses the same success rule as the refusal: a missing
                                    // "error_code" reads as 0, and a card that already has a state
                                    // row is left as it is.
                                    int error_code = jsonObject.optInt("error_code");
                                    if (error_code == 0 && chatMessageClickStateDao.queryBuilder().where(ChatMessageClickStateDao.Properties.MsgID.eq(item.getEmMessageID())).count() == 0) {

                                        //  面试 职位  接受
                                        EMMessage acceptedMessage = EMMessage.createTxtSendMessage(mContext.getString(R.string.interview_invitation_accept), messageFrom);
                                        EMClient.getInstance().chatManager().saveMessage(acceptedMessage);
                                        EMClient.getInstance().chatManager().sendMessage(acceptedMessage);
                                        ChatMessageClickState chatMessageClickState = new ChatMessageClickState();
                                        chatMessageClickState.setMessageType(6);
                                        chatMessageClickState.setMsgID(item.getEmMessageID());
                                        chatMessageClickState.setClickState(1);
                                        chatMessageClickStateDao.insert(chatMessageClickState);
                                        myViewHolder.interviewIRefuse.setClickable(false);
                                        myViewHolder.interviewIAccept.setClickable(false);
                                        myViewHolder.interviewReceiverResultTv.setVisibility(View.VISIBLE);
                                        myViewHolder.interviewReceiverResultTv.setText("您已接受对方的面试邀请，请在面试管理中查看详情");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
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
            // 面试卡片结果
        } else if (holder instanceof InterviewResultViewHolder) {
            // Interview result card (type 7). The wording depends on whether the content is the
            // accept or the refuse string and on whether this account sent it; other content
            // leaves the text unchanged.
            final InterviewResultViewHolder myViewHolder = ((InterviewResultViewHolder) holder);
            if (mContext.getString(R.string.interview_invitation_accept).equals(messageContent)) {
                if (messageFrom.equals(fromUserID)) {
                    myViewHolder.interviewResultTv.setText("您已接受对方的面试邀请，请在面试管理中查看详情");
                } else {
                    myViewHolder.interviewResultTv.setText("对方已接受您的面试邀请，请在面试管理中查看详情");
                }
            } else if (mContext.getString(R.string.interview_invitation_refuse).equals(messageContent)) {
                if (messageFrom.equals(fromUserID)) {
                    myViewHolder.interviewResultTv.setText("您已拒绝对方的面试邀请");
                } else {
                    myViewHolder.interviewResultTv.setText("对方已拒绝您的面试邀请");
                }
            }
        } else {
            ChatAdapter.ViewHolder myHolder = (ChatAdapter.ViewHolder) holder;
        }
    }

    /**
     * Opens the other party's page based on the genre stored in SPUtils. Genre 0 opens
     * CompanyNewActivity for companyId and genre 1 opens UserInfoActivity for otherId. Any other
     * value, including the default -1 when unset, does nothing.
     */
    private void otherJump() {
        int genre = SPUtils.getIntData(mContext, "genre", -1);
        if (genre == 0) {
            CompanyNewActivity.launch(mContext, companyId, true);
        } else if (genre == 1) {
            UserInfoActivity.launch(mContext, otherId);
        }
    }

    /**
     * Opens the current account's page. Genre 0 opens UserInfoActivity for selfId. Genre 1 first
     * requests company details and opens CompanyNewActivity only when the reply parses into data
     * with a company. Other values do nothing.
     */
    private void selfJump() {
        int genre = SPUtils.getIntData(mContext, "genre", -1);
        if (genre == 0) {
            UserInfoActivity.launch(mContext, selfId, true);
        } else if (genre == 1) {
            // Only onSuccess is overridden, so a failed request opens nothing. An empty body, or a
            // reply without data or company, is also skipped.
            HttpManager.getCompanyDetailRequest(0, 1, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (!TextUtils.isEmpty(s)) {
                        CompanyData companyData = JsonUtil.parseJsonToBean(s, CompanyData.class);
                        if (companyData != null && companyData.getData() != null && companyData.getData().getCompany() != null) {
                            CompanyNewActivity.launch(mContext, companyData.getData().getCompany().getCompany_id(), true);
                        }
                    }
                }
            });
        }
    }

    /**
     * The view type is the message's own type field, read from datas at that position.
     */
    @Override
    public int getItemViewType(final int position) {
        return datas.get(position).getType();
    }

    /**
     * The id is the position itself, so it changes whenever rows shift.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Holder shared by the left and right message layouts, so both layouts must provide these view
     * ids.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_chatcontent;
        ImageView img_avatar;
        ImageView img_chatimage;
        RelativeLayout layout_content;
        ImageView img_sendfail;
        ProgressBar progress;

        public ViewHolder(View itemView) {
            super(itemView);
            layout_content = (RelativeLayout) itemView.findViewById(R.id.chat_item_layout_content);
            img_avatar = (ImageView) itemView.findViewById(R.id.chat_item_avatar);
            img_chatimage = (ImageView) itemView.findViewById(R.id.chat_item_content_image);
            img_sendfail = (ImageView) itemView.findViewById(R.id.chat_item_fail);
            progress = (ProgressBar) itemView.findViewById(R.id.chat_item_progress);
            tv_chatcontent = (TextView) itemView.findViewById(R.id.chat_item_content_text);
        }
    }

    /**
     * Holder for the type 8 card, binding the avatar and the content layout by id. Like the other
     * holders below, it is an inner class, so each instance keeps a reference to the adapter.
     */
    protected class SwapWeChatSenderViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView chatItemAvatar;
        private RelativeLayout swap_weChat_content_layout;

        public SwapWeChatSenderViewHolder(View itemView) {
            super(itemView);
            swap_weChat_content_layout = (RelativeLayout) itemView.findViewById(R.id.chat_item_swap_weChat_content_layout);
            chatItemAvatar = (RoundImageView) itemView.findViewById(R.id.chat_item_avatar);
        }
    }

    /**
     * Holder for the type 10 card: refuse and accept buttons, plus wechatNumLl with wechatNumTv,
     * which reveals the number after accepting.
     */
    protected class SwapWeChatReceiverViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView chatItemAvatar;
        private TextView swapWeixinRefuse;
        private TextView swapWeixinAccept;
        private final LinearLayout wechatNumLl;
        private final TextView wechatNumTv;

        public SwapWeChatReceiverViewHolder(View itemView) {
            super(itemView);
            chatItemAvatar = (RoundImageView) itemView.findViewById(R.id.chat_item_avatar);
            swapWeixinRefuse = (TextView) itemView.findViewById(R.id.exchange_wx_refuse);
            swapWeixinAccept = (TextView) itemView.findViewById(R.id.exchange_wx_accept);
            wechatNumLl = (LinearLayout) itemView.findViewById(R.id.chat_item_wechat_num_ll);
            wechatNumTv = (TextView) itemView.findViewById(R.id.wx_num);
        }
    }

    /**
     * Holder for the type 9 result. wxIcon is shown for an accepted exchange and hidden for a
     * refusal, and wxNumTv holds either the number or the refusal wording.
     */
    protected class SwapWeChatAcceptViewHolder extends RecyclerView.ViewHolder {
        private ImageView wxIcon;
        private TextView wxNumTv;

        public SwapWeChatAcceptViewHolder(View itemView) {
            super(itemView);
            wxIcon = (ImageView) itemView.findViewById(R.id.wx_icon);
            wxNumTv = (TextView) itemView.findViewById(R.id.wx_num);


        }
    }

    /**
     * Holder for the type 11 card; it looks up the same content layout id as the weChat sender
     * card.
     */
    protected class GetPhoneSenderViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView chatItemAvatar;
        private RelativeLayout swap_weChat_content_layout;

        public GetPhoneSenderViewHolder(View itemView) {
            super(itemView);
            swap_weChat_content_layout = (RelativeLayout) itemView.findViewById(R.id.chat_item_swap_weChat_content_layout);
            chatItemAvatar = (RoundImageView) itemView.findViewById(R.id.chat_item_avatar);
        }
    }

    /**
     * Holder for the type 12 card: the two buttons and a result row with number, phone icon and
     * dial action, hidden until the card is answered on this holder.
     */
    protected class GetPhoneReceiverViewHolder extends RecyclerView.ViewHolder {

        private RoundImageView chatItemAvatar;
        private TextView getPhoneRefuse;
        private TextView getPhoneAccept;
        private final TextView phoneNum;
        private final ImageView phoneIcon;
        private final TextView dial;
        private LinearLayout getPhoneResultLl;

        public GetPhoneReceiverViewHolder(View itemView) {
            super(itemView);
            chatItemAvatar = (RoundImageView) itemView.findViewById(R.id.chat_item_avatar);
            getPhoneRefuse = (TextView) itemView.findViewById(R.id.get_phone_refuse);
            getPhoneAccept = (TextView) itemView.findViewById(R.id.get_phone_accept);
            phoneNum = (TextView) itemView.findViewById(R.id.phone_num);
            phoneIcon = (ImageView) itemView.findViewById(R.id.icon_phone);
            dial = (TextView) itemView.findViewById(R.id.dial);
            getPhoneResultLl = (LinearLayout) itemView.findViewById(R.id.get_phone_result_ll);
        }
    }

    /**
     * Holder for the type 13 result: the number text plus dial and icon, which are shown only for
     * an accept reply.
     */
    protected class GetPhoneResultViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout getPhoneAcceptItemView;
        private final TextView phoneNum;
        private final ImageView phoneIcon;
        private final TextView dial;

        public GetPhoneResultViewHolder(View itemView) {
            super(itemView);
            getPhoneAcceptItemView = (RelativeLayout) itemView.findViewById(R.id.get_phone_result_item_view);
            phoneNum = (TextView) itemView.findViewById(R.id.phone_num);
            phoneIcon = (ImageView) itemView.findViewById(R.id.icon_phone);
            dial = (TextView) itemView.findViewById(R.id.dial);
        }
    }


    /**
     * Holder for the type 5 interview card; its seven text fields match the entity getters used in
     * onBindViewHolder.
     */
    protected class InterviewSenderViewHolder extends RecyclerView.ViewHolder {
        private final TextView interviewInterviewPerson;
        private final TextView interviewDate;
        private final TextView interviewCompanyPost;
        private final TextView interviewCompanyAddress;
        private final TextView interviewCompanyName;
        private final TextView interviewContactName;
        private final TextView interviewContactPhone;


        public InterviewSenderViewHolder(View itemView) {
            super(itemView);
            interviewInterviewPerson = (TextView) itemView.findViewById(R.id.interview_interview_person);
            interviewDate = (TextView) itemView.findViewById(R.id.interview_date);
            interviewCompanyPost = (TextView) itemView.findViewById(R.id.interview_company_post);
            interviewCompanyAddress = (TextView) itemView.findViewById(R.id.interview_company_address);
            interviewCompanyName = (TextView) itemView.findViewById(R.id.interview_company_name);
            interviewContactName = (TextView) itemView.findViewById(R.id.interview_contact_name);
            interviewContactPhone = (TextView) itemView.findViewById(R.id.interview_contact_phone);
        }
    }

    /**
     * Holder for the type 6 card: the same seven fields, plus the refuse and accept buttons and
     * the result line set after a successful answer.
     */
    protected class InterviewReceiverViewHolder extends RecyclerView.ViewHolder {
        private final TextView interviewInterviewPerson;
        private final TextView interviewDate;
        private final TextView interviewCompanyPost;
        private final TextView interviewCompanyAddress;
        private final TextView interviewCompanyName;
        private final TextView interviewContactName;
        private final TextView interviewContactPhone;
        private final TextView interviewIRefuse;
        private final TextView interviewIAccept;
        private final TextView interviewReceiverResultTv;

        public InterviewReceiverViewHolder(View itemView) {
            super(itemView);

            interviewInterviewPerson = (TextView) itemView.findViewById(R.id.interview_interview_person);
            interviewDate = (TextView) itemView.findViewById(R.id.interview_date);
            interviewCompanyPost = (TextView) itemView.findViewById(R.id.interview_company_post);
            interviewCompanyAddress = (TextView) itemView.findViewById(R.id.interview_company_address);
            interviewCompanyName = (TextView) itemView.findViewById(R.id.interview_company_name);
            interviewContactName = (TextView) itemView.findViewById(R.id.interview_contact_name);
            interviewContactPhone = (TextView) itemView.findViewById(R.id.interview_contact_phone);
            interviewIRefuse = (TextView) itemView.findViewById(R.id.interview_i_refuse);
            interviewIAccept = (TextView) itemView.findViewById(R.id.interview_i_accept);
            interviewReceiverResultTv = (TextView) itemView.findViewById(R.id.interview_receiver_result_tv);
        }
    }

    /**
     * Holder for the type 7 result card, holding the single result line.
     */
    protected class InterviewResultViewHolder extends RecyclerView.ViewHolder {
        private final TextView interviewResultTv;

        public InterviewResultViewHolder(View itemView) {
            super(itemView);
            interviewResultTv = (TextView) itemView.findViewById(R.id.interview_result_tv);
        }
    }
}
