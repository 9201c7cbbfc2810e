/*
 * Shows organizations from SelectTalentsData.Selections as cards, each with a rounded cover image,
 * a rounded mark and the name, all read by position on every bind. Tapping a card's
 * org_item_layout opens CompanyNewActivity with that item's _id. Unlike HomeHeaderHengAdapter it
 * has no genre switch and shows only the organization layout.
 */
package com.ixralix.yizhipin.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.CompanyNewActivity;
import com.ixralix.yizhipin.model.home.SelectTalentsData;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.List;

public class SelectOrgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    private List<SelectTalentsData.Selections> mSelectionsList;


    public SelectOrgAdapter(Context context, List<SelectTalentsData.Selections> mSelectionsList) {
        this.mContext = context;
        this.mSelectionsList = mSelectionsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.activity_select_org, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder)holder;

        // Both images go through GlideRoundTransform and are loaded from their stored URLs with no
        // crop size requested.
        Glide.with(mContext).load(mSelectionsList.get(position).getImg_url())
                .transform(new GlideRoundTransform(mContext))
                .into(viewHolder.mContentView);

        Glide.with(mContext).load(mSelectionsList.get(position).getMark_url())
                .transform(new GlideRoundTransform(mContext))
                .into(viewHolder.mCenterImageView);

        // The name is written only when it is non-empty, and no else branch clears it.
        if(!TextUtils.isEmpty(mSelectionsList.get(position).getName())){
            viewHolder.name_o.setText(mSelectionsList.get(position).getName());
        }

        viewHolder.org_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the list again at the bind-time position when tapped, so the id comes from
                // whichever item sits at that index at click time.
                CompanyNewActivity.launch(mContext,mSelectionsList.get(position).get_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts with Utils.getCount, the same helper the other home list adapters use.
        return Utils.getCount(mSelectionsList);
    }

    /**
     * Holds the four views found once at creation; binding only sets images, text and the click
     * listener.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mCenterImageView;
        private ImageView mContentView;
        public TextView name_o;
        private LinearLayout org_item_layout;

        ViewHolder(View itemView) {
            super(itemView);
            mCenterImageView = (ImageView) itemView.findViewById(R.id.center_image_view);
            mContentView = (ImageView) itemView.findViewById(R.id.content_view);
            name_o =  (TextView) itemView.findViewById(R.id.name_o);
            org_item_layout =  (LinearLayout) itemView.findViewById(R.id.org_item_layout);
        }
    }
}
