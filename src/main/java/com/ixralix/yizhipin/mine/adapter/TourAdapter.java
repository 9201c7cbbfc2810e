/*
 * Binds a list of tour collection items into RecyclerView rows, each showing an image, name, intro
 * and view count, and opens the teacher detail screen for the tapped item. The adapter keeps the
 * caller's list by reference, so rows follow whatever that list holds when the RecyclerView next
 * counts or binds. onCreateViewHolder inflates one layout for every view type, and
 * onBindViewHolder hands the position to the holder's updateData.
 */
package com.ixralix.yizhipin.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.find.Activity.TopTeacherDetailActivity;
import com.ixralix.yizhipin.model.TourCollectList;
import com.bumptech.glide.Glide;

import java.util.List;

public class TourAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<TourCollectList.TourCollectItem> list;
    private LayoutInflater inflater;

    public TourAdapter(Context context, List<TourCollectList.TourCollectItem> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's own layout params are applied.
        View v = inflater.inflate(R.layout.list_item_tour, parent, false);
        return new HotTeacherViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always holds because onCreateViewHolder creates only this holder type.
        HotTeacherViewHolder hotTeacherViewHolder = (HotTeacherViewHolder) holder;
        hotTeacherViewHolder.updateData(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class HotTeacherViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;
        TextView intro;
        TextView fire;

        public HotTeacherViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.hot_teacher_img);
            name = itemView.findViewById(R.id.hot_teacher_name);
            intro = itemView.findViewById(R.id.hot_teacher_intro);
            fire = itemView.findViewById(R.id.hot_teacher_fire);
        }

        public void updateData(int position) {
            TourCollectList.TourCollectItem tourCollectItem = list.get(position);
            Glide.with(context).load(tourCollectItem.img_url).into(img);
            name.setText(tourCollectItem.name);
            intro.setText(tourCollectItem.intro);
            // String.valueOf turns the count into text; a raw int passed to setText would be read
            // as a string resource id.
            fire.setText(String.valueOf(tourCollectItem.pv));

            // A new listener is set on each bind so a recycled row opens the item now bound, not
            // the one it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopTeacherDetailActivity.launch(context, tourCollectItem._id);
                }
            });
        }
    }
}
