/*
 * Lists collected news items, each row showing a Glide-loaded image, a name and an intro. A tap
 * opens the item's news_url in BaseWebActivity under the extra key "url" when that URL is
 * non-empty, and otherwise opens InformationDetailActivity with the item's _id. Rows use a single
 * layout and are filled from the caller's list on each bind.
 */
package com.ixralix.yizhipin.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseWebActivity;
import com.ixralix.yizhipin.find.Activity.InformationDetailActivity;
import com.ixralix.yizhipin.model.NewsCollectList;
import com.ixralix.yizhipin.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;

    /**
     * The caller's list, held by reference; getItemCount counts it through Utils.getCount and
     * onBindViewHolder indexes it directly by position.
     */
    private List<NewsCollectList.NewsCollectItem> mItems2List;

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;
        TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.find_news_img);
            name = itemView.findViewById(R.id.find_news_title);
            content = itemView.findViewById(R.id.find_news_content);
        }

        public void updateData(final int index) {

        }
    }

    public NewsAdapter(Context context, List<NewsCollectList.NewsCollectItem> list) {
        mContext = context;
        mItems2List = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not consulted.
        return new NewsAdapter.ViewHolder(inflater.inflate(R.layout.list_item_find_news, parent, false));
    }

    @Override
    public int getItemCount() {
        return Utils.getCount(mItems2List);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = ((ViewHolder) holder);
        final NewsCollectList.NewsCollectItem item = mItems2List.get(position);
        // Each bind starts a new load into the same ImageView, and Glide replaces the earlier
        // request made for that view, so a recycled row does not end up with the previous item's
        // image.
        Glide.with(mContext).load(item.img_url).into(viewHolder.img);
        viewHolder.name.setText(item.name);
        viewHolder.content.setText(item.intro);
        // A new listener is set on every bind, so it captures the current item rather than the one
        // first bound to this holder.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats null and "" alike, so an item with either value falls
                // back to the detail screen opened by _id.
                if (!TextUtils.isEmpty(item.news_url)) {
                    mContext.startActivity(new Intent(mContext, BaseWebActivity.class).putExtra("url", item.news_url));
                } else {
                    InformationDetailActivity.launch(mContext, item._id);
                }
            }
        });
    }
}
