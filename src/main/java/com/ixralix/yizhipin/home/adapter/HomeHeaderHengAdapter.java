/*
 * Binds a list of HomeData.Selections into cards from one layout that holds two alternative
 * blocks. The block is chosen per adapter from the integer stored under "genre" in SPUtils. With
 * genre 0 each card shows the q_main block with name, mark and a cropped image, and a tap opens
 * CompanyNewActivity. With any other value it shows the o_main block with image, name and expected
 * post, and a tap opens UserInfoActivity. Both paths pass the item's _id. The genre is read once
 * in the constructor, so a change to the stored value only shows in a new adapter.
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
import com.ixralix.yizhipin.activity.CompanyNewActivity;
import com.ixralix.yizhipin.activity.UserInfoActivity;
import com.ixralix.yizhipin.model.home.HomeData;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.QniuImageUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class HomeHeaderHengAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener{

    /**
     * Receives the clicks that onClick forwards; it stays null until setOnItemClickListener is
     * called, and while it is null onClick does nothing.
     */
    private OnItemClickListener mOnItemClickListener;
    Context mContext;//上下文
    private List<HomeData.Selections> list ;//数据集

    private int mGenre;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    public HomeHeaderHengAdapter(Context context, List<HomeData.Selections> list){
        this.mContext = context;
        this.list = list;
        // Defaults to 0 when nothing is stored, which selects the q_main block in
        // onBindViewHolder.
        mGenre = SPUtils.getIntData(mContext,"genre",0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.home_qua_grid_view_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder)holder;
        // Both blocks exist in every item view, so the unused one is set GONE explicitly rather
        // than left at its layout default.
        if(mGenre ==0){
            viewHolder.mQ_main.setVisibility(View.VISIBLE);
            viewHolder.mO_main.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(list.get(position).getName())){
                viewHolder.name_o.setText(list.get(position).getName());
            }else{
                // Clearing to an empty string keeps a recycled holder from showing the previous
                // item's name.
                viewHolder.name_o.setText("");
            }
            Glide.with(mContext).load(list.get(position).getMark_url())
                    .transform(new GlideRoundTransform(mContext))
                    .into(viewHolder.mCenterImageView);
            // The crop is 90 by 120 density-independent units turned into pixels and truncated: at
            // density 2.75 the request is 247 by 330, and at 3.0 it is 270 by 360.
            Glide.with(mContext).load(QniuImageUtil.getCropImageUrl(list.get(position).getImg_url(), (int)(90 * ScreenUtil.getScreenDensity(mContext)), (int)(120 * ScreenUtil.getScreenDensity(mContext))))
                    .transform(new GlideRoundTransform(mContext))
                    .into(viewHolder.mContentView);

            viewHolder.mQ_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener captures the position passed to this bind and reads the list by
                    // that index when tapped.
                    CompanyNewActivity.launch(mContext,list.get(position).get_id());
                }
            });
        }else{
            viewHolder.mQ_main.setVisibility(View.GONE);
            viewHolder.mO_main.setVisibility(View.VISIBLE);

            Glide.with(mContext).load(QniuImageUtil.getCropImageUrl(list.get(position).getImg_url(), (int)(90 * ScreenUtil.getScreenDensity(mContext)), (int)(120 * ScreenUtil.getScreenDensity(mContext))))
                    .transform(new GlideRoundTransform(mContext))
                    .into(viewHolder.mImageView);

            if(!TextUtils.isEmpty(list.get(position).getName())){
                viewHolder.mName.setText(list.get(position).getName());
            }else{
                viewHolder.mName.setText("");
            }
            if(!TextUtils.isEmpty(list.get(position).getExpected_post())){
                viewHolder.mInforView.setText(list.get(position).getExpected_post());
            }else{
                viewHolder.mInforView.setText("");
            }

            viewHolder.mO_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoActivity.launch(mContext,list.get(position).get_id());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list given to the constructor on every call, so that list must not be null,
        // and later changes to it show only after a notify call.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mCenterImageView;
        private ImageView mContentView;
        private ImageView mImageView;
        public TextView name_o;
        public TextView mName,mInforView;
        private RelativeLayout mQ_main,mO_main;
        ViewHolder(View itemView) {
            super(itemView);
            mCenterImageView = (ImageView) itemView.findViewById(R.id.center_image_view);
            mContentView = (ImageView) itemView.findViewById(R.id.content_view);

            mImageView = (ImageView) itemView.findViewById(R.id.image_view);
            name_o =  (TextView) itemView.findViewById(R.id.name_o);
            mName =  (TextView) itemView.findViewById(R.id.name_view);
            mInforView =  (TextView) itemView.findViewById(R.id.infor_view);
            mQ_main =  (RelativeLayout) itemView.findViewById(R.id.q_main);
            mO_main =  (RelativeLayout) itemView.findViewById(R.id.o_main);
        }
    }
}
