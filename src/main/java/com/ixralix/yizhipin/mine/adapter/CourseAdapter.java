/*
 * Lists collected courses with cover image, teacher avatar and name, title, start date, city,
 * price and view count. Tapping a row opens CourseDetailActivity for the course id. After 400 ms
 * it raises that item's view count in memory and rebinds every row so the new count shows.
 */
package com.ixralix.yizhipin.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.CourseDetailActivity;
import com.ixralix.yizhipin.model.CourseCollectList;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<CourseCollectList.CourseCollectItem> mItems2List;

    private int mPaddingRight;
    private int mPaddingBottom;
    private int mGenre;

    private LayoutInflater inflater;

    public CourseAdapter(Context context, List<CourseCollectList.CourseCollectItem> itemsList) {
        this.mContext = context;
        this.mItems2List = itemsList;
        inflater = LayoutInflater.from(mContext);

        // Read once with a default of 0; later changes to the stored genre are not picked up by
        // this adapter.
        mGenre = SPUtils.getIntData(mContext, "genre", 0);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.list_item_find_study, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        final CourseCollectList.CourseCollectItem item = mItems2List.get(i);
        // The item fields are used directly with no null check on the item itself.
        Glide.with(mContext).load(item.img_url).into(holder.img);
        GlideUtils.loadCircleImageSmall2(mContext, item.teacher_avatar_url, holder.avatar);
        holder.title.setText(item.name);
        holder.date.setText(item.start_time);
        holder.city.setText(item.city_name);
        // The city icon is hidden when the city name is empty, so no bare icon is shown.
        holder.cityIcon.setVisibility(TextUtils.isEmpty(item.city_name) ? View.GONE : View.VISIBLE);
        holder.nickname.setText(item.teacher_name);
        // The price is printed after a yuan sign exactly as the field converts to a string.
        holder.price.setText("¥" + item.discounted_price);
        // String.valueOf is needed because TextView.setText with an int looks up a string resource
        // id instead of showing the number.
        holder.fireCount.setText(String.valueOf(item.pv));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail page receives the course id under "course_id" and a fixed course_type
                // of 2.
                mContext.startActivity(new Intent(mContext, CourseDetailActivity.class).putExtra("course_id", item._id).putExtra("course_type", 2));
                // Bump the view count shortly after opening the detail page
                holder.title.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Posting through the title view runs this on the main thread. The count
                        // rises only on the in-memory item; for example, a pv of 15 shows as 16
                        // after the full rebind.
                        item.pv++;
                        notifyDataSetChanged();
                    }
                }, 400);

            }
        });

    }

    @Override
    public int getItemCount() {
        return Utils.getCount(mItems2List);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        ImageView avatar;
        TextView fireCount;
        TextView price;
        TextView nickname;
        TextView city;
        TextView date;
        TextView title;
        ImageView cityIcon;

        public ViewHolder(View v) {
            super(v);
            img = v.findViewById(R.id.find_study_img);
            avatar = v.findViewById(R.id.find_study_avatar);
            fireCount = v.findViewById(R.id.find_study_fire_tv);
            price = v.findViewById(R.id.find_study_price);
            nickname = v.findViewById(R.id.find_study_nickname);
            city = v.findViewById(R.id.find_study_city);
            date = v.findViewById(R.id.find_study_date);
            title = v.findViewById(R.id.find_study_title);
            cityIcon = v.findViewById(R.id.find_study_city_icon);


        }
    }
}
