/*
 * ListView adapter for training course cards that uses a tag-stored ViewHolder to reuse row views.
 * setList swaps in the caller's list by reference, and until it is called the count is 0. Tapping
 * a card opens CourseDetailActivity with course type 2 and records a statistics event. Then, after
 * a 400 ms delay, it raises that item's pv by one in memory and redraws the list.
 */
package com.ixralix.yizhipin.adapter.find;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.CourseDetailActivity;
import com.ixralix.yizhipin.model.NewFindStudy;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class FindStudyAdapter extends BaseAdapter {
    private Context context;
    private List<NewFindStudy.TrainingItem> list;
    private LayoutInflater inflater;

    public FindStudyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list, before setList or after setList(null), shows as an empty list.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the course item, and getItemId returns the same number.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views looked up only once. A recycled row gets its holder
        // back from the tag, so the lookups are not repeated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_find_study, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.find_study_img);
            holder.avatar = (ImageView) convertView.findViewById(R.id.find_study_avatar);
            holder.fireCount = (TextView) convertView.findViewById(R.id.find_study_fire_tv);
            holder.price = (TextView) convertView.findViewById(R.id.find_study_price);
            holder.nickname = (TextView) convertView.findViewById(R.id.find_study_nickname);
            holder.city = (TextView) convertView.findViewById(R.id.find_study_city);
            holder.date = (TextView) convertView.findViewById(R.id.find_study_date);
            holder.title = (TextView) convertView.findViewById(R.id.find_study_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NewFindStudy.TrainingItem item = list.get(position);
        Glide.with(context).load(item.img_url).into(holder.img);
        GlideUtils.loadCircleImageSmall2(context, item.teacher_avatar_url, holder.avatar);
        holder.title.setText(item.name);
        holder.date.setText(item.start_time);
        holder.city.setText(item.city_name);
        holder.nickname.setText(item.teacher_name);
        // The price is shown after a yuan sign, exactly as the model holds it.
        holder.price.setText("¥" + item.price);
        holder.fireCount.setText(String.valueOf(item.pv));

        final ViewHolder finalHolder = holder;
        // A new listener is attached on every bind, so a recycled row always opens the course it
        // currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, CourseDetailActivity.class)
                        .putExtra("course_id", item._id)
                        .putExtra("course_type", 2));
                StatisticsUtil.onEvent(context,"Train","培训-内容区域");
                // The runnable goes to the title view's message queue, so after 400 ms it runs on
                // the main thread, where changing the item and notifying the adapter is allowed.
                finalHolder.title.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Changes only the local model; for example a pv of 41 shows as 42 after
                        // the redraw.
                        item.pv++;
                        notifyDataSetChanged();
                    }
                }, 400);
            }
        });
        return convertView;
    }

    /**
     * Keeps the given list itself, without copying it, so later outside changes show after the
     * next notifyDataSetChanged.
     */
    public void setList(List<NewFindStudy.TrainingItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        ImageView img, avatar;
        TextView fireCount, price, nickname, city, date, title;
    }
}
