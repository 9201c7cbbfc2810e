/*
 * Shows recommended selections as rows with a rounded image, a round avatar, a name and an
 * expected post. setList copies the given entries into the adapter's own list and redraws
 * everything. Binding fills one OrgHomeAdsViewHolder per entry. A tap logs a statistics event and
 * then opens the user screen for that selection's id.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.UserInfoActivity;
import com.ixralix.yizhipin.model.home.HomeData;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class OrgHomeAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter. setList copies entries into it, so later changes to the caller's list
     * don't reach it.
     */
    private List<HomeData.Selections> list;

    private Context context;

    private LayoutInflater inflater;

    public OrgHomeAdsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    /**
     * Clears first, so an empty input leaves zero rows. A null input would throw inside addAll.
     */
    public void setList(List<HomeData.Selections> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same layout, so viewType is not read.
        return new OrgHomeAdsViewHolder(inflater.inflate(R.layout.list_item_org_home_ads, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrgHomeAdsViewHolder) {
            ((OrgHomeAdsViewHolder) holder).updateContent(list.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private class OrgHomeAdsViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ImageView avatar;
        TextView name;
        TextView postName;

        public OrgHomeAdsViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.ads_item_image);
            avatar = (ImageView) itemView.findViewById(R.id.ads_item_avatar);
            name = (TextView) itemView.findViewById(R.id.ads_item_name);
            postName = (TextView) itemView.findViewById(R.id.ads_item_post_name);
        }

        public void updateContent(final HomeData.Selections selections, int position) {
            name.setText(selections.getName());
            postName.setText(selections.getExpected_post());
            // Loads the selection's first image with the rounded transform into the large image
            // view.
            Glide.with(context)
                    .load(selections.getImg_url1())
                    .transform(new GlideRoundTransform(context))
                    .into(image);
            GlideUtils.loadCircleImageSmall2(context, selections.getAvatar(), avatar);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the tap before opening the profile, so the event is logged even if
                    // the launch fails later.
                    StatisticsUtil.onAgencyHomeEvent(context, "推荐人才的点击");

                    // Passes the selection's own id, not a nested user object, to the user info
                    // screen.
                    UserInfoActivity.launch(context, selections.get_id());
                }
            });
        }
    }

}
