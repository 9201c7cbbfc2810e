/*
 * Fills a horizontal strip with images from a list of HomeData.Productions, one rounded image per
 * item. HomeNewListAdapter creates one of these for each talent row, passing that row's user name
 * and id. A tap on any image opens UserInfoActivity for that single user, not for the tapped item.
 */
package com.ixralix.yizhipin.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.UserInfoActivity;
import com.ixralix.yizhipin.model.home.HomeData;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.SPUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class HomeOoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener{

    /**
     * Optional receiver for onClick; with none set, onClick does nothing, and the view tag it
     * forwards as the position must be an Integer.
     */
    private OnItemClickListener mOnItemClickListener;
    Context mContext;//上下文
    private List<HomeData.Productions> list ;//数据集
    private int mGenre;
    private int userID;
    private String userName;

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


    public HomeOoAdapter(Context context, List<HomeData.Productions> list, String userName, int userID){
        this.mContext = context;
        this.list = list;
        mGenre = SPUtils.getIntData(mContext,"genre",0);
        this.userName = userName;
        // Every item in this adapter shares this one user id as its click target.
        this.userID = userID;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.home_org_child_grid_view_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder)holder;
        // Img1 takes priority: the plain img is loaded only when img1 is null or empty, so an item
        // with an empty img1 and a set img shows img.
        if(TextUtils.isEmpty(list.get(position).getImg1())){
            Glide.with(mContext).load(list.get(position).getImg())
                    .transform(new GlideRoundTransform(mContext))
                    .into(viewHolder.mContentView);
        }else{
            Glide.with(mContext).load(list.get(position).getImg1())
                    .transform(new GlideRoundTransform(mContext))
                    .into(viewHolder.mContentView);
        }

        viewHolder.mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler ignores the position, so every image in the strip opens the same
                // user.
                UserInfoActivity.launch(mContext,userID);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the size of the list held from construction; the adapter never copies or changes
        // that list.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mContentView;

        ViewHolder(View itemView) {
            super(itemView);
            mContentView = (ImageView) itemView.findViewById(R.id.image_view);
        }
    }
}
