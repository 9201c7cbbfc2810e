/*
 * Shows a paged list of courses that ends in a footer row reporting loading, end of data or a load
 * error. The footer is a placeholder item kept in the same list as the courses and found by
 * identity. getItemViewType compares against it with ==, while setNoMore, setError and appendList
 * locate it with indexOf. setList places the footer, and appendList then inserts each new page
 * just above it. Tapping a course row opens its detail screen, and 400 ms later the row's view
 * count goes up by one.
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
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MyApplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<TourCourseList.TourCourseItem> list;

    /**
     * This empty item serves only as the footer marker and is never bound as a course.
     */
    private TourCourseList.TourCourseItem footer = new TourCourseList.TourCourseItem();
    private View.OnClickListener onErrorClickListener;
    private boolean isNoMore;
    private boolean isError;

    private static final int ITEM_NORMAL = 1;
    private static final int ITEM_FOOTER = 2;

    public MyApplyAdapter(Context context, View.OnClickListener onErrorClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.onErrorClickListener = onErrorClickListener;
        this.list = new ArrayList<>();
    }

    /**
     * Rebinds only the footer row, so its text and spinner reflect the new flag.
     */
    public void setNoMore(boolean noMore){
        isNoMore = noMore;
        notifyItemChanged(list.indexOf(footer));
    }

    public void setError(boolean error){
        isError = error;
        notifyItemChanged(list.indexOf(footer));
    }

    /**
     * Replaces all rows and adds the footer back at the end: 10 courses give 11 rows, with the
     * footer at index 10.
     */
    public void setList(List<TourCourseList.TourCourseItem> list) {
        this.list.clear();
        this.list.addAll(list);
        this.list.add(footer);
        notifyDataSetChanged();
    }

    /**
     * Inserts new courses just above the footer: with the footer at 10, appending 5 courses fills
     * indexes 10 to 14 and moves the footer to 15. setList must have run first, because without
     * the footer indexOf returns -1 and List.addAll throws IndexOutOfBoundsException.
     */
    public void appendList(List<TourCourseList.TourCourseItem> list) {
        int position = this.list.indexOf(footer);
        this.list.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    @Override
    public int getItemViewType(int position) {
        // A reference comparison picks out the footer instance, so every other item is treated as
        // a course.
        if(list.get(position) == footer){
            return ITEM_FOOTER;
        }
        return ITEM_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only ever returns these two types.
        switch (viewType) {
            case ITEM_FOOTER:
                return new FooterViewHolder(inflater.inflate(R.layout.list_item_footer, parent, false));
            case ITEM_NORMAL:
                return new HotTeacherViewHolder(inflater.inflate(R.layout.list_item_find_study, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof HotTeacherViewHolder) {
            ((HotTeacherViewHolder)holder).updateData(position);
        } else if(holder instanceof FooterViewHolder) {
            ((FooterViewHolder)holder).updateContent();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class HotTeacherViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        ImageView avatar;
        TextView title;
        TextView price;
        TextView nickname;
        TextView city;
        TextView date;
        TextView fireCount;
        public HotTeacherViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.find_study_img);
            avatar = view.findViewById(R.id.find_study_avatar);
            fireCount = view.findViewById(R.id.find_study_fire_tv);

            price = view.findViewById(R.id.find_study_price);
            nickname = view.findViewById(R.id.find_study_nickname);
            city = view.findViewById(R.id.find_study_city);
            date = view.findViewById(R.id.find_study_date);
            title = view.findViewById(R.id.find_study_title);
        }

        public void updateData(int position) {
            TourCourseList.TourCourseItem item = list.get(position);

            Glide.with(context).load(item.img_url).into(img);
            GlideUtils.loadCircleImageSmall2(context, item.teacher_avatar_url, avatar);
            title.setText(item.name);
            date.setText(item.start_time);
            city.setText(item.city_name);
            nickname.setText(item.teacher_name);
            // The price is shown after a yen sign, so a discounted_price of 199 reads "¥199".
            price.setText("¥" + item.discounted_price);
            fireCount.setText(String.valueOf(item.pv));
            itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Opens the course detail screen with the course id and a fixed course_type of
                    // 2, then records a statistics event.
                    context.startActivity(new Intent(context, CourseDetailActivity.class)
                            .putExtra("course_id",item._id)
                            .putExtra("course_type", 2));

                    StatisticsUtil.onEvent(context,"Train","培训-内容区域");

                    // After 400 ms, the item's pv is raised in memory and the row is rebound, so
                    // the count shown goes from 57 to 58 without a reload.
                    title.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            item.pv++;
                            notifyItemChanged(position);
                        }
                    }, 400);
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
            content = itemView.findViewById(R.id.footer_content);
        }

        protected void updateContent(){
            // The spinner shows only while more data may still arrive and no error has occurred.
            progress.setVisibility(isNoMore || isError ? View.GONE : View.VISIBLE);
            if(isError){
                content.setText("加载失败，点击重试");
                // Only in the error state does tapping the footer call the caller's retry
                // listener.
                itemView.setOnClickListener(onErrorClickListener);
            } else {
                content.setText(isNoMore ? "没有更多内容了" : "正在努力加载中……");
                itemView.setOnClickListener(null);
                // Clickability is cleared explicitly, because setOnClickListener marks the view
                // clickable even when it is given null.
                itemView.setClickable(false);
            }
        }
    }

    /**
     * Lets the caller skip further page loads once the end of the data has been reached.
     */
    public boolean isNoMore() {
        return isNoMore;
    }
}
