/*
 * Shows a horizontal strip of teacher cards, which stays empty until setData installs an adapter
 * over the given list. Each card loads its item's banner_url with Glide, shows its pv count and
 * launches QualityDetailActivity with the item's _id when tapped. The adapter and view holder are
 * inner classes, so they share the outer inflater and context. After the first setData, isNeedFill
 * returns false for the rest of this view's life, which lets callers skip fetching the data again.
 */
package com.ixralix.yizhipin.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.find.Activity.QualityDetailActivity;
import com.ixralix.yizhipin.model.TeacherList;
import com.bumptech.glide.Glide;

import java.util.List;

public class TeacherHeaderView extends LinearLayout {

    /**
     * Kept from the constructor so the adapter can inflate each card with the same inflater.
     */
    private LayoutInflater inflater;
    private RecyclerView recyclerView;
    /**
     * Set by setData and never cleared, so a later empty list still counts as filled.
     */
    private boolean isFilled;

    public TeacherHeaderView(Context context) {
        this(context, null);
    }

    public TeacherHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * defStyleRes is ignored, because this overload passes only the first three arguments on.
     */
    public TeacherHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs ,defStyleAttr);
    }

    public TeacherHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflater = LayoutInflater.from(context);
        // Attaching the layout to this view first is required, because recycler_view is looked up
        // inside it on the next line.
        View.inflate(context, R.layout.layout_teacher_header_view, this);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setItemAnimator(null);
    }


    public void setData(List<TeacherList.TeacherItem> list){
        this.isFilled = true;
        // Each call replaces the adapter, which holds the caller's list by reference, so later
        // changes to that list are not announced to the RecyclerView.
        recyclerView.setAdapter(new TeacherHeaderAdapter(list));
    }

    public boolean isNeedFill(){
        return !isFilled;
    }


    private class TeacherHeaderAdapter extends RecyclerView.Adapter<TeacherHeaderViewHolder>{
        private List<TeacherList.TeacherItem> list;

        public TeacherHeaderAdapter(List<TeacherList.TeacherItem> list) {
            this.list = list;
        }

        @Override
        public TeacherHeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The card is inflated against the parent for its layout params but not attached,
            // because the RecyclerView adds it itself.
            return new TeacherHeaderViewHolder(inflater.inflate(R.layout.list_item_teacher_header, parent, false));
        }

        @Override
        public void onBindViewHolder(TeacherHeaderViewHolder holder, int position) {
            holder.updateContent(list.get(position));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    private class TeacherHeaderViewHolder extends RecyclerView.ViewHolder{
        ImageView img;
        TextView fire;

        public TeacherHeaderViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.teacher_img);
            fire = itemView.findViewById(R.id.teacher_fire);
        }

        /**
         * A fresh listener is set on every bind and captures this item, so a recycled card opens
         * the _id of the item it currently shows.
         */
        public void updateContent(final TeacherList.TeacherItem item){
            Glide.with(getContext()).load(item.banner_url).into(img);
            fire.setText(String.valueOf(item.pv));
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    QualityDetailActivity.launch(getContext(), item._id);
                }
            });
        }
    }
}
