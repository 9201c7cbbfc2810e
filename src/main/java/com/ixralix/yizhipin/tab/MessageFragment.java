package com.ixralix.yizhipin.tab;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.RecentContactsForCompanyAdapter;
import com.ixralix.yizhipin.adapter.RecentContactsForUserAdapter;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.chat.ChatActivity;
import com.ixralix.yizhipin.chat.InterviewData;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.message.MsgInterestedActivity;
import com.ixralix.yizhipin.message.MsgNewCowActivity;
import com.ixralix.yizhipin.message.MsgReadMeActivity;
import com.ixralix.yizhipin.model.LinkUpsData;
import com.ixralix.yizhipin.model.msg.MsgUnReadData;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 消息 tab (both identities): the three entries (who is interested in me, new jobs / new talents,
 * who viewed me) with their unread dots (MESSAGE_UNREAD), and the conversations: the linkups
 * (USER_LINKUPS) shown with the IM conversation of each contact (last text, unread dot). A long
 * press deletes a linkup (UPDATE_LINKUP). The unread total goes to MainActivity's tab badge. An
 * interview invitation arriving outside the chat screen pops up here.
 */
public class MessageFragment extends BaseFragment {

    /**
     * The invitation popup; static so InvitedActivity can close it when the invitation is opened.
     */
    public static Dialog mDialog;

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.msg_empty_view)
    View emptyView;
    @BindView(R.id.msg_interested_dot)
    View interestedDot;
    @BindView(R.id.msg_read_me_dot)
    View readMeDot;
    @BindView(R.id.msg_new_cow_title)
    TextView newCowTitle;

    private Unbinder unbinder;
    private int genre;
    private final List<LinkUpsData.DataBean.LinkupListBean> linkupList = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private EMChatManager chatManager;
    private int page = 1;
    private int pageSize = 20;
    private boolean isLoading;
    private boolean hasMore;
    /**
     * Counts from MESSAGE_UNREAD that also go to the tab badge.
     */
    private int entryUnread;

    /**
     * Closes the invitation popup, e.g. when the chat screen shows its own.
     */
    public static void msgDismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        genre = SPUtils.getIntData(getActivity(), "genre", 0);
        UIUtil.setLinearLayoutParams(statusBarView, ScreenUtil.getScreenWidth(getActivity()), Utils.getStatusBarHeight(getActivity()));
        newCowTitle.setText(genre == 0 ? "新职位" : "新牛人");

        chatManager = EMClient.getInstance().chatManager();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (genre == 0) {
            RecentContactsForUserAdapter userAdapter = new RecentContactsForUserAdapter(getActivity(), linkupList, chatManager);
            userAdapter.setOnItemClickListener(new RecentContactsForUserAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    openChat(position);
                }

                @Override
                public void onItemLongClick(View view, int position, int linkupId) {
                    removeLinkup(linkupId);
                }
            });
            adapter = userAdapter;
        } else {
            RecentContactsForCompanyAdapter companyAdapter = new RecentContactsForCompanyAdapter(getActivity(), linkupList, chatManager);
            companyAdapter.setOnItemClickListener(new RecentContactsForCompanyAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    openChat(position);
                }

                @Override
                public void onItemLongClick(View view, int position, int linkup_id) {
                    removeLinkup(linkup_id);
                }
            });
            adapter = companyAdapter;
        }
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                if (dy > 0 && !rv.canScrollVertically(1) && hasMore && !isLoading) {
                    page++;
                    requestLinkups();
                }
            }
        });

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadAll();
            }
        });

        chatManager.addMessageListener(messageListener);
        loadAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // back from a chat: its messages are read now, and a new linkup may exist
        if (unbinder != null) {
            loadAll();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && unbinder != null) {
            loadAll();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (chatManager != null) {
            chatManager.removeMessageListener(messageListener);
        }
        msgDismiss();
        unbinder.unbind();
        unbinder = null;
    }

    private void loadAll() {
        page = 1;
        requestLinkups();
        getUnRead();
    }

    /**
     * status 0: every linkup of this user, newest first.
     */
    private void requestLinkups() {
        isLoading = true;
        final int requestPage = page;
        HttpManager.getLinkupsRequest(0, requestPage, pageSize, new BaseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                if (unbinder == null || TextUtils.isEmpty(s)) {
                    return;
                }
                LinkUpsData linkUpsData = JsonUtil.parseJsonToBean(s, LinkUpsData.class);
                List<LinkUpsData.DataBean.LinkupListBean> list = linkUpsData != null && linkUpsData.getData() != null
                        ? linkUpsData.getData().getLinkup_list() : null;
                if (requestPage == 1) {
                    linkupList.clear();
                }
                if (list != null) {
                    for (LinkUpsData.DataBean.LinkupListBean bean : list) {
                        // a linkup without the other side cannot be shown or opened
                        if (bean != null && bean.getUser() != null) {
                            linkupList.add(bean);
                        }
                    }
                }
                hasMore = Utils.getCount(list) >= pageSize;
                adapter.notifyDataSetChanged();
                showEmpty();
                updateBadge();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (requestPage > 1) {
                    page = requestPage - 1;
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                isLoading = false;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    private void showEmpty() {
        emptyView.setVisibility(linkupList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Entry dots: collect_number for 对我感兴趣, lookat_number for 看过我.
     */
    private void getUnRead() {
        HttpManager.getUnRead(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (unbinder == null || TextUtils.isEmpty(s)) {
                    return;
                }
                MsgUnReadData unReadData = JsonUtil.parseJsonToBean(s, MsgUnReadData.class);
                if (unReadData == null || unReadData.getData() == null) {
                    return;
                }
                MsgUnReadData.ReadData data = unReadData.getData();
                interestedDot.setVisibility(data.getCollect_number() > 0 ? View.VISIBLE : View.GONE);
                readMeDot.setVisibility(data.getLookat_number() > 0 ? View.VISIBLE : View.GONE);
                entryUnread = data.getCollect_number() + data.getLookat_number();
                updateBadge();
            }
        });
    }

    /**
     * Unread chat messages of the listed contacts plus the entry counts, on the message tab.
     */
    private void updateBadge() {
        int count = entryUnread;
        for (LinkUpsData.DataBean.LinkupListBean bean : linkupList) {
            EMConversation conversation = chatManager.getConversation(bean.getUser().getIm_username());
            if (conversation != null) {
                count += conversation.getUnreadMsgCount();
            }
        }
        Activity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).refreshMessageState(count > 0, count);
        }
    }

    private void openChat(int position) {
        if (position < 0 || position >= linkupList.size()) {
            return;
        }
        LinkUpsData.DataBean.LinkupListBean bean = linkupList.get(position);
        LinkUpsData.DataBean.LinkupListBean.UserBean user = bean.getUser();
        StatisticsUtil.onMessageEvent(getActivity(), "点击会话");
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("linkup_id", bean.getLinkup_id());
        intent.putExtra("toUserName", user.getRealname());
        intent.putExtra("toUserID", user.getIm_username());
        intent.putExtra("company_id", user.getCompany_id());
        intent.putExtra("fromUserID", SPUtils.getStringData(getActivity(), "im_username", ""));
        intent.putExtra("fromUserAvatar", SPUtils.getStringData(getActivity(), "avatar_url", ""));
        intent.putExtra("toUserAvatar", user.getAvatar_url());
        // this side opens the chat, the contact answers it
        intent.putExtra("initiator_id", SPUtils.getIntData(getActivity(), "user_id", 0));
        intent.putExtra("responder_id", user.getUser_id());
        intent.putExtra("jobhunting_release_id", user.getJobhunting_release_id());
        intent.putExtra("jobhunting_release_name", user.getJobhunting_release_name());
        startActivity(intent);
    }

    /**
     * The server has deleted the linkup; the row goes too.
     */
    private void removeLinkup(int linkupId) {
        for (int i = 0; i < linkupList.size(); i++) {
            if (linkupList.get(i).getLinkup_id() == linkupId) {
                linkupList.remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
        showEmpty();
        updateBadge();
    }

    private boolean isListed(String imUsername) {
        for (LinkUpsData.DataBean.LinkupListBean bean : linkupList) {
            if (TextUtils.equals(bean.getUser().getIm_username(), imUsername)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called by the IM on its own thread; everything is handed to the main thread.
     */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(final List<EMMessage> messages) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onMessages(messages);
                }
            });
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
    };

    private void onMessages(List<EMMessage> messages) {
        if (unbinder == null) {
            return;
        }
        boolean unknownSender = false;
        InterviewData invitation = null;
        for (EMMessage message : messages) {
            if (!isListed(message.getFrom())) {
                unknownSender = true;
            }
            try {
                String info = message.getStringAttribute("interview_invitation_info");
                if (!TextUtils.isEmpty(info)) {
                    InterviewData data = JsonUtil.parseJsonToBean(info, InterviewData.class);
                    if (data != null) {
                        invitation = data;
                    }
                }
            } catch (HyphenateException e) {
                // not an invitation
            }
        }
        // the chat screen shows its own popup for the conversation it has open
        if (invitation != null && !ChatActivity.isChat && getActivity() != null) {
            msgDismiss();
            mDialog = Utils.showMsgDialDialog(getActivity(), invitation);
        }
        if (unknownSender) {
            // a first message from someone new: the server has a new linkup for them
            loadAll();
        } else {
            adapter.notifyDataSetChanged();
            updateBadge();
        }
    }

    @OnClick({R.id.msg_interested_layout, R.id.msg_new_cow_layout, R.id.msg_read_me_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.msg_interested_layout:
                StatisticsUtil.onMessageEvent(getActivity(), "点击对我感兴趣");
                interestedDot.setVisibility(View.GONE);
                MsgInterestedActivity.launch(getActivity());
                break;
            case R.id.msg_new_cow_layout:
                StatisticsUtil.onMessageEvent(getActivity(), genre == 0 ? "点击新职位" : "点击新牛人");
                MsgNewCowActivity.launch(getActivity());
                break;
            case R.id.msg_read_me_layout:
                StatisticsUtil.onMessageEvent(getActivity(), "点击看过我");
                readMeDot.setVisibility(View.GONE);
                MsgReadMeActivity.launch(getActivity());
                break;
            default:
                break;
        }
    }
}
