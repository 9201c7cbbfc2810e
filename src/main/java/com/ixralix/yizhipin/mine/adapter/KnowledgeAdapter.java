/*
 * Shows a list of knowledge videos in which each row holds a video player with a Glide-loaded
 * thumbnail, a name and a collect icon. The adapter keeps the caller's list, so the items it
 * changes are the caller's own objects. Tapping the collect icon sends the item's id through
 * HttpManager.setKnowledgeCollect. When the reply parses to error_code 0, the item's is_collect
 * flag is flipped in place, a toast reports the new state, and the icon is redrawn if the row
 * still holds that item. The local flag, not the server reply, decides the new state, so each
 * successful tap toggles it.
 */
package com.ixralix.yizhipin.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.model.KnowledgeCollectList;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.T;
import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.StringCallback;
import com.zhangqie.zqvideolibrary.ZQVideoPlayerStandard;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class KnowledgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly, so
     * changes made by the caller show only after a notify call on the adapter.
     */
    private List<KnowledgeCollectList.KnowledgeCollectItem> list;
    private LayoutInflater inflater;

    public KnowledgeAdapter(Context context, List<KnowledgeCollectList.KnowledgeCollectItem> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not consulted.
        return new AuthorViewHolder(inflater.inflate(R.layout.item_videoview, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AuthorViewHolder holder2 = (AuthorViewHolder) holder;
        final KnowledgeCollectList.KnowledgeCollectItem item = list.get(position);

        // Only the item's video_url varies here; the other two setUp arguments are the same for
        // every row.
        holder2.zqVideoPlayerStandard.setUp(item.video_url, 1, "");
        Glide.with(holder2.zqVideoPlayerStandard.getContext()).load(item.img_url).into(holder2.zqVideoPlayerStandard.thumbImageView);
        holder2.tvName.setText(item.name);
        // Only is_collect == 1 counts as collected; 0 or any other value, such as 2, shows the
        // normal icon.
        holder2.ivCollect.setImageResource(item.is_collect == 1 ? R.mipmap.ic_video_list_collect_checked : R.mipmap.ic_video_list_collect_normal);

        holder2.ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final item is captured here, so the reply updates the object that was bound
                // when the icon was clicked, even if this holder has since been rebound to another
                // position.
                HttpManager.setKnowledgeCollect(item._id, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!TextUtils.isEmpty(s)) {
                            BaseData data = JsonUtil.parseJsonToBean(s, BaseData.class);
                            // Only error_code 0 changes anything; an empty reply or any other code
                            // leaves the flag, the toast and the icon untouched.
                            if (data.getError_code() == 0) {
                                // Flips 1 to 0 and any other value to 1, so a flag of 2 becomes 1
                                // and the toast then reports a successful collect.
                                item.is_collect = item.is_collect == 1 ? 0 : 1;
                                T.showShort(context, item.is_collect == 1 ? "收藏成功" : "取消收藏");
                                // The icon is set only while the row still shows this item.
                                int pos = holder2.getAdapterPosition();
                                // list.get(pos) == item compares references, so an equal but
                                // distinct object at that position still counts as a different
                                // item and keeps its icon.
                                if (pos != RecyclerView.NO_POSITION && pos < list.size() && list.get(pos) == item) {
                                    holder2.ivCollect.setImageResource(item.is_collect == 1 ? R.mipmap.ic_video_list_collect_checked : R.mipmap.ic_video_list_collect_normal);
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class AuthorViewHolder extends RecyclerView.ViewHolder {
        ZQVideoPlayerStandard zqVideoPlayerStandard;
        TextView tvName;
        ImageView ivCollect;
        ImageView ivShare;

        public AuthorViewHolder(View itemView) {
            super(itemView);

            zqVideoPlayerStandard = itemView.findViewById(R.id.video_player);
            tvName = itemView.findViewById(R.id.video_name);
            ivCollect = itemView.findViewById(R.id.video_collect);
            ivShare = itemView.findViewById(R.id.video_share);
        }
    }

}
