/*
 * Shows background images as rounded thumbnails. Tapping one passes that image's img and img_url
 * values to a FinishListener, if one has been set through setFinishListener. The listener can be
 * set or replaced at any time, because each click reads the field when it happens.
 */
package com.ixralix.yizhipin.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.home.UserHomeData;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.bumptech.glide.Glide;

import java.util.List;

public class BackGroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<UserHomeData.BackgroundImgs> background_imgs;
    private Context mContext;

    /**
     * Optional; it stays null until setFinishListener is called.
     */
    private FinishListener mFinishListener;

    public BackGroundAdapter(Context context, List<UserHomeData.BackgroundImgs> list) {
        mContext = context;
        this.background_imgs = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.activity_bacground_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final UserHomeData.BackgroundImgs data = background_imgs.get(position);
        if (data == null) {
            return;
        }

        ViewHolder viewHolder = (ViewHolder) holder;
        // Each image is loaded from its URL with a rounded-corner transform.
        Glide.with(mContext).load(data.getImg_url()).transform(new GlideRoundTransform(mContext)).into(viewHolder.mImageView);

        viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks before a listener is set do nothing.
                if(mFinishListener != null)
                {
                    mFinishListener.onFinishData(data.getImg(),data.getImg_url());
                }
            }
        });
    }

    public void setFinishListener(FinishListener listener)
    {
        mFinishListener = listener;
    }

    /**
     * Callback receiving the picked image's img and img_url values.
     */
    public static interface FinishListener
    {
        public void onFinishData(String img,String img_url);
    }


    @Override
    public int getItemCount() {
        // Calls size() directly, so the list given to the constructor must not be null.
        return background_imgs.size();
    }

   static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView mImageView;

        ViewHolder(View view) {
            super(view);

            mImageView = (ImageView)view.findViewById(R.id.image_view);
        }
    }
}
