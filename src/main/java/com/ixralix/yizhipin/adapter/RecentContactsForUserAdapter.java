/*
 * Shows the recent contacts in a RecyclerView, one row per bean in the caller's list. Each row
 * draws the contact's avatar, name, job line and update time from the bean's user. A text preview
 * and an unread marker come from the chat manager's conversation for that user's IM username. Taps
 * and long taps on a row reach the adapter itself, which reads the row's position back from the
 * view tag. A tap forwards that position to the listener. A long tap opens a delete dialog whose
 * confirm button asks the server to delete the linkup before the listener hears of it.
 */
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

public class RecentContactsForUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    Context mContext;

    /**
     * Kept by reference, not copied, so the caller's later changes to this list show up once the
     * RecyclerView is notified.
     */
    private final List<LinkUpsData.DataBean.LinkupListBean> list;
    private final EMChatManager chatManager;
    /**
     * While this is null, taps are ignored and long taps open no dialog.
     */
    private RecentContactsForUserAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(RecentContactsForUserAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public RecentContactsForUserAdapter(Context context, List<LinkUpsData.DataBean.LinkupListBean> list, EMChatManager chatManager) {
        mContext = context;
        this.list = list;
        this.chatManager = chatManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecentContactsForUserAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rcv_recent_contacts_for_user, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RecentContactsForUserAdapter.ViewHolder mHolder = (RecentContactsForUserAdapter.ViewHolder) holder;

        // The position is rewritten on every bind, so the tag always holds the position from this
        // row's last bind; onClick and onLongClick depend on it being an Integer.
        mHolder.itemView.setTag(position);

        LinkUpsData.DataBean.LinkupListBean bean = list.get(position);

        // One listener, the adapter itself, serves every row, and rows are told apart only by
        // their tag.
        mHolder.itemView.setOnClickListener(this);

        mHolder.itemView.setOnLongClickListener(this);

        // bean.user.avatar_url
        GlideUtils.loadCircleImageSmall(mContext, bean.getUser().getAvatar_url(), mHolder.contactAvatar);
        // bean.user.realname
        mHolder.contactNameTv.setText(bean.getUser().getRealname());

        // bean.user.company_name + bean.user.company_job
        mHolder.contact_post_tv.setText(
                bean.getUser().getCompany_name() + " " +
                        (TextUtils.isEmpty(bean.getUser().getCompany_job()) ? "" : bean.getUser().getCompany_job())
        );

        // bean.updated
        mHolder.contactTimeTv.setText(bean.getUpdated());

        // Every branch below sets both views' visibility explicitly. Holders are recycled, so an
        // unset view would keep the previous row's preview or marker.
        EMConversation mConvInstance = chatManager.getConversation(bean.getUser().getIm_username());
        if (mConvInstance != null) {
            EMMessage message = mConvInstance.getLastMessage();
            // Only a text last message gives a preview. A last message of any other type hides
            // both the preview and the unread marker, even if messages are unread.
            if (message != null && message.getType() == EMMessage.Type.TXT) {
                String str = ((EMTextMessageBody) message.getBody()).getMessage();
                if (!TextUtils.isEmpty(str)) {
                    mHolder.contactMessage.setText(str);
                    mHolder.contactMessage.setVisibility(View.VISIBLE);
                } else {
                    mHolder.contactMessage.setVisibility(View.GONE);
                }
                // Any nonzero unread count shows the marker; the count itself is not displayed.
                int unReadCount = mConvInstance.getUnreadMsgCount();
                if (unReadCount != 0) {
                    mHolder.newMessageView.setVisibility(View.VISIBLE);
                } else {
                    mHolder.newMessageView.setVisibility(View.GONE);
                }
            } else {
                mHolder.newMessageView.setVisibility(View.GONE);
                mHolder.contactMessage.setVisibility(View.GONE);
            }
        } else {
            mHolder.newMessageView.setVisibility(View.GONE);
            mHolder.contactMessage.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        // The count is read straight from the shared list, so the list must not change without
        // notifying the adapter.
        return list.size();
    }


    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is unboxed here, so a row bound by this adapter always has an Integer tag by
            // this point.
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public boolean onLongClick(final View view) {
        if (mOnItemClickListener != null) {
            // A null bean at that position opens no dialog, but the long tap is still consumed.
            if (list.get((Integer) view.getTag()) != null) {
                // Two click listeners are passed: the first only closes the dialog, the second
                // starts the delete. Both find the dialog through the clicked button's tag, so
                // that tag must hold the Dialog.
                Utils.showDellMessageDialDialog(mContext,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Dialog mDial = (Dialog) v.getTag();
                                mDial.dismiss();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                // The delete goes to the server first. The listener is told and
                                // the dialog closes only in onSuccess, so on failure both the
                                // dialog and the row stay. Position and id are taken from the tag
                                // before the request is sent.
                                final int position = (Integer) view.getTag();
                                final int linkupId = list.get(position).getLinkup_id();
                                HttpManager.updateLinkupDellMsg(linkupId, new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        // The adapter itself does not remove the row from list;
                                        // whatever removal or refresh happens is left to this
                                        // listener.
                                        mOnItemClickListener.onItemLongClick(view, position, linkupId);

                                        Dialog mDial = (Dialog) v.getTag();
                                        mDial.dismiss();
                                    }
                                });
                            }
                        });
            }
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

    /**
     * onItemLongClick is called only after the server accepts the delete, with the linkup id that
     * was sent.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position, int linkupId);
    }

    /**
     * ButterKnife.bind in the constructor fills these fields from the row view. The itemView field
     * here hides the base class field, so mHolder.itemView in this adapter is the LinearLayout
     * found by id.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recent_contact_item_view)
        LinearLayout itemView;
        @BindView(R.id.contact_avatar)
        CircleImageView contactAvatar;
        @BindView(R.id.contact_name_tv)
        TextView contactNameTv;
        @BindView(R.id.contact_post_tv)
        TextView contact_post_tv;
        @BindView(R.id.contact_company_name_tv)
        TextView contactCompanyNameTv;
        @BindView(R.id.contact_time_tv)
        TextView contactTimeTv;
        @BindView(R.id.contact_message)
        TextView contactMessage;
        @BindView(R.id.recent_contact_new_message_view)
        View newMessageView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
