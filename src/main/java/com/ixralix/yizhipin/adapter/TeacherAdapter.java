/*
 * Backs a list widget in which each row holds a pair of teachers, shown with picture, name and
 * view count. setList swaps in the data and refreshes the list. getView reuses a row through the
 * ViewHolder stored in its tag, fills the first slot from the first TeacherItem, and fills the
 * second slot from the second item when one exists. Tapping a slot opens QualityDetailActivity
 * with that teacher's id.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.find.Activity.QualityDetailActivity;
import com.ixralix.yizhipin.model.TeacherList;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 *
 * 发现优培
 */

public class TeacherAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Each element is one row; the field stays null until setList is called.
     */
    private List<TeacherList.TeacherTwins> list;

    public TeacherAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The list is kept by reference, and the widget is told to redraw all rows.
     */
    public void setList(List<TeacherList.TeacherTwins> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports zero rows before setList, so the widget can be attached before data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids; the position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its views are looked up once. The holder is stored in the tag
        // so that later reuse skips findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_teacher, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.container1 = convertView.findViewById(R.id.teacher_container1);
            viewHolder.img1 = (ImageView) convertView.findViewById(R.id.teacher_img1);
            viewHolder.name1 = (TextView) convertView.findViewById(R.id.teacher_name1);
            viewHolder.fire1 = (TextView) convertView.findViewById(R.id.teacher_fire1);
            viewHolder.container2 = convertView.findViewById(R.id.teacher_container2);
            viewHolder.img2 = (ImageView) convertView.findViewById(R.id.teacher_img2);
            viewHolder.name2 = (TextView) convertView.findViewById(R.id.teacher_name2);
            viewHolder.fire2 = (TextView) convertView.findViewById(R.id.teacher_fire2);
            convertView.setTag(viewHolder);
        } else {
            // Recycled row: the holder from the tag already points at this row's views.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listeners below can capture it. Every row needs at least one item,
        // since index 0 is read without a check.
        final List<TeacherList.TeacherItem> twins = list.get(position).twins;
        Glide.with(context).load(twins.get(0).img_url).into(viewHolder.img1);
        viewHolder.name1.setText(twins.get(0).name);
        viewHolder.fire1.setText(String.valueOf(twins.get(0).pv));
        // Listeners are set anew on each call because a recycled row would otherwise still open
        // the teacher from its earlier position.
        viewHolder.container1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QualityDetailActivity.launch(context, twins.get(0)._id);
            }
        });
        // A row with a single teacher leaves the second slot unfilled and hidden.
        if (twins.size() > 1) {
            Glide.with(context).load(twins.get(1).img_url).into(viewHolder.img2);
            viewHolder.name2.setText(twins.get(1).name);
            viewHolder.fire2.setText(String.valueOf(twins.get(1).pv));
            viewHolder.container2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QualityDetailActivity.launch(context, twins.get(1)._id);
                }
            });
            viewHolder.container2.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the second slot but keeps the space it takes in the layout; a hidden
            // view receives no taps.
            viewHolder.container2.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Plain holder for the views of one row; the slot 1 fields and slot 2 fields mirror each
     * other.
     */
    class ViewHolder {
        View container1;
        ImageView img1;
        TextView name1;
        TextView fire1;
        View container2;
        ImageView img2;
        TextView name2;
        TextView fire2;
    }
}
