/*
 * Shows knowledge videos in a RecyclerView, each row with a player, a title, a collect toggle and
 * a share button, followed by one footer row for the load-more state. The footer is a sentinel
 * item that setList appends last and that is found again with indexOf, so appendList inserts new
 * items just above it and setError/setNoMore refresh only that row. A collect tap sends a request
 * and flips the item's flag only when the reply reports error code 0. The adapter listens to every
 * bound player and forwards the value it reports to the server. setList has to run before
 * appendList, setError or setNoMore, because all three depend on the footer being in the list.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.model.KnowledgeVideo;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.T;
import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.StringCallback;
import com.zhangqie.zqvideolibrary.ZQVideoPlayer;
import com.zhangqie.zqvideolibrary.ZQVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VideoRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ZQVideoPlayer.OnVideoPlayingListener {
    private static final int ITEM_NORMAL = 1;
    private static final int ITEM_FOOTER = 2;
    /**
     * A dedicated instance that is never shown as a video; getItemViewType tells it apart from
     * real items by reference equality.
     */
    private KnowledgeVideo.VideoItem footer = new KnowledgeVideo.VideoItem();//该项用来处理footer
    /**
     * Both flags are read only by FooterViewHolder.updateContent, so they take effect on the next
     * bind of the footer row.
     */
    private boolean isNoMore;
    private boolean isError;
    private Context context;
    private List<KnowledgeVideo.VideoItem> list;
    private LayoutInflater inflater;
    private View.OnClickListener onErrorClickListener;
    private OnShareClickListener onShareClickListener;
    /**
     * Holds the player of the row at position 0, recorded in onBindViewHolder; it stays null until
     * that row has been bound.
     */
    private ZQVideoPlayerStandard videoPlayerStandard;

    public VideoRecyclerAdapter(Context context, View.OnClickListener onErrorClickListener, OnShareClickListener onShareClickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.onErrorClickListener = onErrorClickListener;
        this.onShareClickListener = onShareClickListener;
        this.list = new ArrayList<>();
    }

    public void setError(boolean error) {
        isError = error;
        // Rebinding the footer row runs updateContent, which redraws it from the new flag.
        notifyItemChanged(list.indexOf(footer));
    }

    public void setNoMore(boolean noMore) {
        isNoMore = noMore;
        notifyItemChanged(list.indexOf(footer));
    }

    /**
     * Replaces all rows and puts the footer back at the end; for example 10 items give 11 rows
     * with the footer at index 10.
     */
    public void setList(List<KnowledgeVideo.VideoItem> data) {
        list.clear();
        list.addAll(data);
        list.add(footer);
        notifyDataSetChanged();
    }

    public void appendList(List<KnowledgeVideo.VideoItem> data) {
        // With the footer at index 10, appending 5 items places them at 10 to 14 and pushes the
        // footer to 15. Before setList the index is -1, and ArrayList.addAll then throws
        // IndexOutOfBoundsException.
        int position = list.indexOf(footer);
        list.addAll(position, data);
        notifyItemRangeInserted(position, data.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Compares by reference, so a real item counts as a footer only if it is that exact
        // object.
        if (list.get(position) == footer) {
            return ITEM_FOOTER;
        } else {
            return ITEM_NORMAL;
        }
    }

    public boolean isNoMore() {
        return isNoMore;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the two types from getItemViewType reach this switch; any other type would return
        // null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ITEM_NORMAL:
                holder = new AuthorViewHolder(inflater.inflate(R.layout.item_videoview, parent, false));
                break;
            case ITEM_FOOTER:
                holder = new FooterViewHolder(inflater.inflate(R.layout.list_item_footer, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof AuthorViewHolder) {
            final AuthorViewHolder holder = (AuthorViewHolder) viewHolder;
            final KnowledgeVideo.VideoItem item = list.get(position);
            // Rebinding calls setUp again with the new item's URL, so a recycled player shows the
            // current item and not the previous one.
            holder.zqVideoPlayerStandard.setUp(item.video_url, 1, "");
            holder.zqVideoPlayerStandard.setId(item._id);
            holder.zqVideoPlayerStandard.setOnVideoPlayingListener(this);
            Glide.with(holder.zqVideoPlayerStandard.getContext())
                    .load(item.img_url)
                    .into(holder.zqVideoPlayerStandard.thumbImageView);
            holder.tvName.setText(item.name);
            // A value of 1 means collected, and any other value shows the normal icon.
            holder.ivCollect.setImageResource(item.is_collect == 1 ? R.mipmap.ic_video_list_collect_checked : R.mipmap.ic_video_list_collect_normal);
            holder.ivCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HttpManager.setKnowledgeCollect(item._id, new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // An empty body is ignored. There is no failure override, so a failed
                            // request leaves the flag and the icon unchanged.
                            if (!TextUtils.isEmpty(s)) {
                                BaseData bd = JsonUtil.parseJsonToBean(s, BaseData.class);
                                if (bd.getError_code() == 0) {
                                    // Toggles locally only after the server accepts the change: 1
                                    // becomes 0, and any other value becomes 1. The toast and the
                                    // icon then follow the new value.
                                    item.is_collect = item.is_collect == 1 ? 0 : 1;
                                    T.showShort(context, item.is_collect == 1 ? "收藏成功" : "取消收藏");
                                    holder.ivCollect.setImageResource(item.is_collect == 1 ? R.mipmap.ic_video_list_collect_checked : R.mipmap.ic_video_list_collect_normal);
                                }
                            }
                        }
                    });
                }
            });
            holder.ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onShareClickListener != null) onShareClickListener.onShareClick(item);
                }
            });
            // Only the row bound at position 0 updates this field, so it follows whichever holder
            // last displayed the first item.
            if (position == 0) videoPlayerStandard = holder.zqVideoPlayerStandard;
        } else if (viewHolder instanceof FooterViewHolder) {
            FooterViewHolder holder = (FooterViewHolder) viewHolder;
            holder.updateContent();
        }
    }

    /**
     * The position argument is not used; this starts the player recorded from row 0.
     */
    public void startVideo(int position) {
        videoPlayerStandard.startVideo();
    }

    @Override
    public void onVideoPlaying(int pos) {//视频播放回调
        HttpManager.knowledgePoint(pos, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
            }
        });
    }

    class AuthorViewHolder extends RecyclerView.ViewHolder {
        ZQVideoPlayerStandard zqVideoPlayerStandard;
        TextView tvName;
        ImageView ivCollect, ivShare;

        public AuthorViewHolder(View itemView) {
            super(itemView);
            zqVideoPlayerStandard = (ZQVideoPlayerStandard) itemView.findViewById(R.id.video_player);
            tvName = (TextView) itemView.findViewById(R.id.video_name);
            ivCollect = (ImageView) itemView.findViewById(R.id.video_collect);
            ivShare = (ImageView) itemView.findViewById(R.id.video_share);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        private View progress;
        private TextView content;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.footer_progress);
            content = (TextView) itemView.findViewById(R.id.footer_content);
        }

        protected void updateContent() {
            // The spinner appears only while neither flag is set. When both are set, the error
            // message wins.
            progress.setVisibility(isNoMore || isError ? View.GONE : View.VISIBLE);
            if (isError) {
                content.setText("加载失败，点击重试");
                // In the error state the whole footer row calls the retry listener. The other
                // branch clears it, so a recycled footer does not keep an old click handler.
                itemView.setOnClickListener(onErrorClickListener);
            } else {
                content.setText(isNoMore ? "没有更多内容了" : "正在努力加载中……");
                itemView.setOnClickListener(null);
            }
        }
    }

    /**
     * Called with the bound item when its share icon is tapped; passing null to the constructor
     * makes share taps do nothing.
     */
    public interface OnShareClickListener {
        void onShareClick(KnowledgeVideo.VideoItem item);
    }
}
