/*
 * Feeds a RecyclerView with tour course cards followed by one footer row that reports loading, end
 * of data or a load error. The footer is a single placeholder item kept as the last element of the
 * list. getItemViewType spots it by identity, and onCreateViewHolder picks the matching layout.
 * setList replaces the data and re-adds the footer, appendList inserts new pages just before it,
 * and setNoMore or setError change the footer's state and redraw only that row. Tapping a course
 * opens CourseDetailActivity; tapping the footer in its error state calls the listener given to
 * the constructor.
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
import com.ixralix.yizhipin.model.TourCourseList;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.StrUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 旅游课程
 */
public class TourCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_NORMAL = 1;
    private static final int ITEM_FOOTER = 2;
    private LayoutInflater inflater;
    /**
     * Supplied by the caller and attached to the footer only while isError is true, so that
     * tapping can retry the load.
     */
    private View.OnClickListener onErrorClickListener;
    private Context context;
    private List<TourCourseList.TourCourseItem> list;
    /**
     * Placeholder whose fields are never shown. It is compared by reference, so an equal-looking
     * course item is never taken for the footer.
     */
    private TourCourseList.TourCourseItem footer = new TourCourseList.TourCourseItem();
    /**
     * isNoMore and isError are read by FooterViewHolder each time the footer is bound.
     */
    private boolean isNoMore;
    private boolean isError;

    public TourCourseAdapter(Context context, View.OnClickListener onErrorClickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.onErrorClickListener = onErrorClickListener;
        // Starts empty, with no footer, until setList runs.
        this.list = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Reference comparison with the footer placeholder; every other element is a course card.
        return list.get(position) == footer ? ITEM_FOOTER : ITEM_NORMAL;
    }

    public void setNoMore(boolean noMore) {
        isNoMore = noMore;
        // Only the footer row is rebound, so the course cards above it are not redrawn.
        notifyItemChanged(list.indexOf(footer));
    }

    public void setError(boolean error) {
        isError = error;
        notifyItemChanged(list.indexOf(footer));
    }

    /**
     * Clears first so repeated calls don't stack, then copies the caller's items into the
     * adapter's own list and puts the footer back as the last element.
     */
    public void setList(List<TourCourseList.TourCourseItem> list) {
        this.list.clear();
        this.list.addAll(list);
        this.list.add(footer);
        notifyDataSetChanged();
    }

    public void appendList(List<TourCourseList.TourCourseItem> list) {
        // For example, with [a, b, footer] the footer sits at index 2. Adding [c, d] there gives
        // [a, b, c, d, footer] and announces 2 rows inserted from position 2. setList must have
        // run first so the footer is present.
        int position = this.list.indexOf(footer);
        this.list.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_NORMAL:
                return new TourCourseViewHolder(inflater.inflate(R.layout.list_item_find_study, parent, false));
            case ITEM_FOOTER:
                return new FooterViewHolder(inflater.inflate(R.layout.list_item_footer, parent, false));
        }
        // Reached only for a type other than the two above, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class, which follows the view type chosen for this position.
        if (holder instanceof TourCourseViewHolder) {
            ((TourCourseViewHolder) holder).updateContent(position);
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).updateContent();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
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
            // The spinner shows only while more data may still load, that is, while neither flag
            // is set.
            progress.setVisibility(isNoMore || isError ? View.GONE : View.VISIBLE);
            // Error wins over no-more: with both flags set, the footer shows the retry text and
            // accepts taps.
            if (isError) {
                content.setText("加载失败，点击重试");
                itemView.setOnClickListener(onErrorClickListener);
            } else {
                content.setText(isNoMore ? "没有更多内容了" : "正在努力加载中……");
                // Clears the retry listener so a footer that has left the error state no longer
                // triggers reloads.
                itemView.setOnClickListener(null);
            }
        }
    }

    class TourCourseViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        ImageView avatar;
        TextView fireCount;
        TextView price;
        TextView nickname;
        TextView city;
        TextView date;
        TextView title;

        public TourCourseViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.find_study_img);
            avatar = (ImageView) itemView.findViewById(R.id.find_study_avatar);
            fireCount = (TextView) itemView.findViewById(R.id.find_study_fire_tv);
            price = (TextView) itemView.findViewById(R.id.find_study_price);
            nickname = (TextView) itemView.findViewById(R.id.find_study_nickname);
            city = (TextView) itemView.findViewById(R.id.find_study_city);
            date = (TextView) itemView.findViewById(R.id.find_study_date);
            title = (TextView) itemView.findViewById(R.id.find_study_title);
        }

        protected void updateContent(int position) {
            // Final so the click listener below can read this item's id and type.
            final TourCourseList.TourCourseItem item = list.get(position);
            Glide.with(context).load(item.img_url).into(img);
            GlideUtils.loadCircleImageSmall2(context, item.teacher_avatar_url, avatar);
            title.setText(item.name);
            date.setText(item.start_time);
            city.setText(item.city_name);
            nickname.setText(item.teacher_name);
            price.setText(StrUtils.formatPrice(item.discounted_price));
            fireCount.setText(String.valueOf(item.pv));
            // A fresh listener is set on each bind, since recycled holders move between positions.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CourseDetailActivity receives the course through the "course_id" and
                    // "course_type" extras.
                    context.startActivity(new Intent(context, CourseDetailActivity.class)
                        .putExtra("course_id", item._id)
                        .putExtra("course_type", item.course_type));
                }
            });
        }
    }
}
