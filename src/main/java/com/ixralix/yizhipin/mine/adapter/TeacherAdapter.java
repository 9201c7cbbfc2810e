/*
 * Lists collected teachers, each row showing an image, a name and the item's pv value as text. A
 * tap opens QualityDetailActivity with the item's _id. Rows use a single layout and are filled
 * from the caller's list on each bind.
 */
package com.ixralix.yizhipin.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.find.Activity.QualityDetailActivity;
import com.ixralix.yizhipin.model.TeacherCollectList;
import com.ixralix.yizhipin.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.List;

public class TeacherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;

    /**
     * The caller's list, held by reference; getItemCount counts it through Utils.getCount and
     * onBindViewHolder indexes it directly by position.
     */
    private List<TeacherCollectList.TeacherCollectItem> mItems2List;

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;
        TextView fire;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.teacher_img);
            name = itemView.findViewById(R.id.teacher_name);
            fire = itemView.findViewById(R.id.teacher_fire);
        }
    }

    public TeacherAdapter(Context context, List<TeacherCollectList.TeacherCollectItem> list) {
        mContext = context;
        mItems2List = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not consulted.
        return new ViewHolder(inflater.inflate(R.layout.list_item_collect_teacher, parent, false));
    }

    @Override
    public int getItemCount() {
        return Utils.getCount(mItems2List);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = ((ViewHolder) holder);
        final TeacherCollectList.TeacherCollectItem item = mItems2List.get(position);
        // An empty img_url skips the load and clears any earlier image from a reused row.
        if (!TextUtils.isEmpty(item.img_url)) {
            Glide.with(mContext).load(item.img_url).into(viewHolder.img);
        } else {
            // Both steps are needed: clear stops a load still in flight for this view from
            // finishing later, and the null drawable blanks whatever image the view already shows.
            Glide.clear(viewHolder.img);
            viewHolder.img.setImageDrawable(null);
        }
        viewHolder.name.setText(item.name);
        // String.valueOf turns pv into plain text, so a numeric value is never taken by setText as
        // a resource id; pv 1200 shows as "1200", with no formatting.
        viewHolder.fire.setText(String.valueOf(item.pv));
        // A new listener is set on every bind, so the click uses the item captured for this
        // position and not one from the holder's earlier row.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QualityDetailActivity.launch(mContext, item._id);
            }
        });
    }
}
