package com.ixralix.yizhipin.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.LinkUpsData;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.CircleImageView;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Contact rows. The last-message preview and the unread badge come from the chat SDK conversation
 * keyed by the user's IM username.
 */
public class RecentContactsForCompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private final List<LinkUpsData.DataBean.LinkupListBean> list;
    Context mContext;
    /**
     * The chat manager is supplied by the caller and used on every bind.
     */
    private EMChatManager chatManager;

    public RecentContactsForCompanyAdapter(Context mContext, List<LinkUpsData.DataBean.LinkupListBean> list, EMChatManager chatManager) {
        this.mContext = mContext;
        this.list = list;
        this.chatManager = chatManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final RecyclerView.ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rcv_recent_contacts_for_company, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder _holder = ((ViewHolder) holder);
        // Click and long click both read the position back from this tag as an int.
        _holder.itemView.setTag(position);
        _holder.itemView.setOnClickListener(this);
        _holder.itemView.setOnLongClickListener(this);
        LinkUpsData.DataBean.LinkupListBean bean = list.get(position);

        //加载头像
        GlideUtils.loadCircleImageSmall(mContext, bean.getUser().getAvatar_url(), _holder.contactAvatar);
        //加载用户姓名
        _holder.contactNameTv.setText(bean.getUser().getRealname());
        //加载职位名称
        _holder.contactPostTv.setText(bean.getUser().getCompany_name());
        // The company name is set and then hidden, so it never shows.
        _holder.contactPostTv.setVisibility(View.GONE);
        //加载最后会话时间
        _holder.contactTimeTv.setText(bean.getUpdated());


        String userIchat = bean.getUser().getIm_username();

        EMConversation conversation = chatManager.getConversation(userIchat);
        // Every branch sets both the preview and the badge, so a reused row never keeps the
        // previous contact's state.
        if (conversation != null) {
            EMMessage message = conversation.getLastMessage();
            if (message != null) {
                // The preview reads the last message as a text body.
                EMTextMessageBody body = (EMTextMessageBody) message.getBody();
                String mMessage = body.getMessage();
                //加载会话消息
                if (!TextUtils.isEmpty(mMessage)) {
                    _holder.contactMessage.setText(mMessage);
                    _holder.contactMessage.setVisibility(View.VISIBLE);
                } else {
                    _holder.contactMessage.setVisibility(View.GONE);
                }
                // An unread count of 0 hides the badge; any other count shows it.
                int uc = conversation.getUnreadMsgCount();
                _holder.newMessageView.setVisibility(uc == 0 ? View.GONE : View.VISIBLE);
            } else {
                _holder.newMessageView.setVisibility(View.GONE);
                _holder.contactMessage.setVisibility(View.GONE);
            }
        } else {
            _holder.newMessageView.setVisibility(View.GONE);
            _holder.contactMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a listener is set.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recent_contact_item_view)
        LinearLayout recentContactItemView;
        @BindView(R.id.contact_avatar)
        CircleImageView contactAvatar;
        @BindView(R.id.recent_contact_new_message_view)
        View newMessageView;
        @BindView(R.id.contact_name_tv)
        TextView contactNameTv;
        @BindView(R.id.contact_time_tv)
        TextView contactTimeTv;
        @BindView(R.id.contact_post_tv)
        TextView contactPostTv;
        @BindView(R.id.contact_message)
        TextView contactMessage;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    private RecentContactsForCompanyAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public boolean onLongClick(final View view) {
        // Long presses do nothing without a listener or for a null entry.
        if (mOnItemClickListener != null && list.get((int) view.getTag()) != null) {

            // Both dialog buttons expect the Dialog as their view's tag. The first button only
            // closes the dialog.
            Utils.showDellMessageDialDialog(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Dialog) view.getTag()).dismiss();
                }

            }, new View.OnClickListener() {
                // The server delete must succeed before the listener hears of it. Only onSuccess
                // is handled, so on failure the dialog stays open.
                @Override
                public void onClick(final View v) {
                    //删除回调
                    final int position = (int) view.getTag();
                    final int linkupId = list.get(position).getLinkup_id();
                    HttpManager.updateLinkupDellMsg(linkupId, new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                            // The position and linkup id were taken from the row's tag before the
                            // request was sent.
                            mOnItemClickListener.onItemLongClick(view, position, linkupId);
                            ((Dialog) v.getTag()).dismiss();
                        }
                    });
                }
            });
        }
        // Always consumes the long press, so no click is fired after it.
        return true;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        /**
         * Called only after the server delete succeeded. linkup_id is the deleted entry's id.
         */
        void onItemLongClick(View view, int position, int linkup_id);
    }
}
