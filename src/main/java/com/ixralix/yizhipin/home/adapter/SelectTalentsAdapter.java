/*
 * Shows talent cards from SelectTalentsData.Selections: a rounded work image, the name, the
 * expected post and a small circular avatar loaded through GlideUtils. Tapping the o_main block
 * opens UserInfoActivity with the item's _id. It reuses the talent block names of
 * HomeHeaderHengAdapter but has no genre switch, so that block is always shown.
 */
package com.ixralix.yizhipin.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.UserInfoActivity;
import com.ixralix.yizhipin.model.home.SelectTalentsData;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.List;

public class SelectTalentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;

    private List<SelectTalentsData.Selections> mSelectionsList;


    public SelectTalentsAdapter(Context context, List<SelectTalentsData.Selections> mSelectionsList) {
        this.mContext = context;
        this.mSelectionsList = mSelectionsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.activity_select_talents, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position){
        final ViewHolder viewHolder = (ViewHolder)holder;
        // Made visible on every bind regardless of the data; nothing in this adapter hides it.
        viewHolder.mO_main.setVisibility(View.VISIBLE);

        Glide.with(mContext).load(mSelectionsList.get(position).getImg_url())
                .transform(new GlideRoundTransform(mContext))
                .into(viewHolder.mImageView);
        // Name and expected post are written only when non-empty, and no branch here clears them.
        if(!TextUtils.isEmpty(mSelectionsList.get(position).getName())){
            viewHolder.mName.setText(mSelectionsList.get(position).getName());
        }
        if(!TextUtils.isEmpty(mSelectionsList.get(position).getExpected_post())){
            viewHolder.mInforView.setText(mSelectionsList.get(position).getExpected_post());
        }

        viewHolder.mO_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read at the bind-time position when the card is tapped, not captured
                // at bind time.
                UserInfoActivity.launch(mContext,mSelectionsList.get(position).get_id());
            }
        });
        // The avatar is loaded last, after the click listener is set, through GlideUtils rather
        // than a direct Glide call with GlideRoundTransform.
        GlideUtils.loadCircleImageSmall2(mContext,mSelectionsList.get(position).getAvatar(), viewHolder.avatar);
    }

    @Override
    public int getItemCount() {
        return Utils.getCount(mSelectionsList);
    }

    /**
     * Caches the image, the two text views, the clickable block and the avatar, found once per
     * inflated item view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView;
        public TextView mName,mInforView;
        private RelativeLayout mO_main;
        public ImageView avatar;

        ViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.image_view);
            mName =  (TextView) itemView.findViewById(R.id.name_view);
            mInforView =  (TextView) itemView.findViewById(R.id.infor_view);
            mO_main =  (RelativeLayout) itemView.findViewById(R.id.o_main);
            avatar =  (ImageView) itemView.findViewById(R.id.image_avatar);
        }
    }

}
