/*
 * Backs a paged list of training courses in a RecyclerView, with one shared sentinel footer item
 * kept at the end of the list to show loading, end-of-data or error state. setList replaces the
 * contents and appends the footer, appendList inserts a new page just before it, and setNoMore and
 * setError change flags read by the footer holder and rebind only the footer's row. Rows are told
 * apart by reference comparison against that footer object. Tapping a course row opens
 * CourseDetailActivity for that course. setList must run before the other update methods, because
 * they all locate the footer with indexOf.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.CourseDetailActivity;
import com.ixralix.yizhipin.model.TrainingList;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class TrainingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_NORMAL = 1;
    private static final int ITEM_FOOTER = 2;

    private LayoutInflater inflater;
    private Context context;
    private List<TrainingList.TrainingItem> list;
    /**
     * Sentinel row that is never filled with data; getItemViewType recognises it by reference, not
     * by its fields.
     */
    private TrainingList.TrainingItem footer = new TrainingList.TrainingItem();
    private boolean isNoMore;
    private boolean isError;
    private View.OnClickListener onErrorClickListener;

    public TrainingListAdapter(Context context, View.OnClickListener onErrorClickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.onErrorClickListener = onErrorClickListener;
        list = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position) == footer ? ITEM_FOOTER : ITEM_NORMAL;
    }

    /**
     * 设置是否加载到底
     */
    public void setNoMore(boolean noMore) {
        isNoMore = noMore;
        // Rebinds only the footer row so FooterViewHolder.updateContent picks up the new flag; the
        // course rows are not redrawn.
        notifyItemChanged(list.indexOf(footer));
    }

    /**
     * 是否在加载数据途中出现错误
     */
    public void setError(boolean error) {
        // The error state takes priority over isNoMore in the footer, so it must be cleared before
        // the end-of-data text can show.
        isError = error;
        notifyItemChanged(list.indexOf(footer));
    }

    /**
     * 替换列表
     */
    public void setList(List<TrainingList.TrainingItem> list) {
        this.list.clear();
        this.list.addAll(list);
        // The footer is appended after every replacement, so it is always the last row and the row
        // count is the data size plus one; an empty list gives a footer-only list of one row.
        this.list.add(footer);
        notifyDataSetChanged();
    }

    /**
     * 将列表内容追加在原列表之后
     */
    public void appendList(List<TrainingList.TrainingItem> list) {
        // Example: with 3 courses and the footer at index 3, appending 2 inserts them at 3 and 4,
        // the footer moves to 5, and rows 3 and 4 are announced as inserted. If setList has not
        // yet added the footer, indexOf returns -1 and addAll throws IndexOutOfBoundsException.
        int index = this.list.indexOf(footer);
        this.list.addAll(index, list);
        notifyItemRangeInserted(index, list.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_NORMAL:
                return new TourCourseViewHolder(inflater.inflate(R.layout.list_item_find_study, parent, false));
            case ITEM_FOOTER:
                return new FooterViewHolder(inflater.inflate(R.layout.list_item_footer, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).updateContent();
        } else if(holder instanceof TourCourseViewHolder) {
            ((TourCourseViewHolder) holder).updateContent(position);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class TourCourseViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        ImageView avatar;
        TextView date;
        TextView title;
        TextView nickname;
        TextView city;
        TextView price;
        TextView fireCount;

        public TourCourseViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.find_study_img);
            avatar = itemView.findViewById(R.id.find_study_avatar);
            fireCount = itemView.findViewById(R.id.find_study_fire_tv);
            price = itemView.findViewById(R.id.find_study_price);
            nickname = itemView.findViewById(R.id.find_study_nickname);
            city = itemView.findViewById(R.id.find_study_city);
            date = itemView.findViewById(R.id.find_study_date);
            title = itemView.findViewById(R.id.find_study_title);
        }

        protected void updateContent(int position) {
            // The position here is never the footer's, because the footer row is bound through
            // FooterViewHolder instead.
            TrainingList.TrainingItem item = list.get(position);
            Glide.with(context).load(item.img_url).into(img);
            GlideUtils.loadCircleImageSmall2(context, item.teacher_avatar_url, avatar);
            title.setText(item.name);
            date.setText(item.start_time);
            city.setText(item.city_name);
            nickname.setText(item.teacher_name);
            price.setText("¥" + item.discounted_price);
            fireCount.setText(String.valueOf(item.pv));
            // A new listener is set on every bind so a recycled row always opens the course it
            // currently shows; the extras carry the item's id and a fixed course type of 2.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, CourseDetailActivity.class).
                            putExtra("course_id", item._id).putExtra("course_type", 2));
                }
            });

        }

    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        private View progress;
        private TextView content;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.footer_progress);
            content = (TextView) itemView.findViewById(R.id.footer_content);
        }

        protected void updateContent() {
            // The spinner shows only while more data may still load and no error is pending.
            progress.setVisibility(isNoMore || isError ? View.GONE : View.VISIBLE);
            if (isError) {
                content.setText("加载失败，点击重试");
                // Tapping the footer runs the caller's retry listener only in the error state; the
                // else branch clears it so a recycled footer stops reacting once the error is
                // reset.
                itemView.setOnClickListener(onErrorClickListener);
            } else {
                content.setText(isNoMore ? "没有更多内容了" : "正在努力加载中……");
                itemView.setOnClickListener(null);
            }
        }
    }

}
