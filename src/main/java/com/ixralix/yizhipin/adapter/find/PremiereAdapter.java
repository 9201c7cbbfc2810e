/*
 * Shows premiere course cards in a RecyclerView, followed by one footer row that reports loading,
 * no more data, or an error with tap-to-retry. The footer is a sentinel item that setList appends
 * last. appendList inserts above it, and setNoMore/setError rebind only that row, so setList must
 * run before those three. Tapping a card opens CourseDetailActivity with course type 1, and 400 ms
 * later it raises the card's pv by one and refreshes just that row.
 */
package com.ixralix.yizhipin.adapter.find;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.CourseDetailActivity;
import com.ixralix.yizhipin.model.CourseList;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PremiereAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_NORMAL = 1;
    private static final int ITEM_FOOTER = 2;
    /**
     * Marker for the footer row; it holds no course data and is recognised by reference in
     * getItemViewType.
     */
    private CourseList.CourseItem footer = new CourseList.CourseItem();//该项用来处理footer
    /**
     * Read when the footer is bound; changing either through its setter refreshes the footer row.
     */
    private boolean isNoMore;
    private boolean isError;
    private Context context;
    private List<CourseList.CourseItem> list;
    private LayoutInflater inflater;
    private View.OnClickListener onErrorClickListener;

    public PremiereAdapter(Context context, View.OnClickListener onErrorClickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.onErrorClickListener = onErrorClickListener;
        this.list = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // A reference comparison, so only the sentinel object becomes the footer view type.
        if (list.get(position) == footer) {
            return ITEM_FOOTER;
        } else {
            return ITEM_NORMAL;
        }
    }

    public void setNoMore(boolean noMore) {
        isNoMore = noMore;
        // indexOf finds where the sentinel is now, and that position moves each time appendList
        // inserts rows.
        notifyItemChanged(list.indexOf(footer));
    }

    public void setError(boolean error) {
        isError = error;
        notifyItemChanged(list.indexOf(footer));
    }

    /**
     * Clears the old rows, copies the new items in and appends the footer, so the footer is always
     * the last row after this call.
     */
    public void setList(List<CourseList.CourseItem> data) {
        list.clear();
        list.addAll(data);
        list.add(footer);
        notifyDataSetChanged();
    }

    public void appendList(List<CourseList.CourseItem> data) {
        // For example, with 8 courses the footer is at 8. Appending 4 inserts them at 8 to 11 and
        // announces only that range. Before setList the index is -1, and ArrayList.addAll throws.
        int position = list.indexOf(footer);
        list.addAll(position, data);
        notifyItemRangeInserted(position, data.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType yields only these two types, so the null start value is never returned
        // for them.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ITEM_NORMAL:
                holder = new PremiereViewHolder(inflater.inflate(R.layout.list_item_premiere, parent, false));
                break;
            case ITEM_FOOTER:
                holder = new FooterViewHolder(inflater.inflate(R.layout.list_item_footer, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof PremiereViewHolder) {
            PremiereViewHolder holder = (PremiereViewHolder) viewHolder;
            final CourseList.CourseItem item = list.get(position);
            // Glide loads the cover into the reused ImageView, replacing whatever the recycled row
            // showed before.
            Glide.with(context).load(item.img_url).into(holder.img);
            holder.nickname.setText(item.teacher_name);
            holder.content.setText(item.name);
            holder.fire.setText(String.valueOf(item.pv));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The course id and type go to the detail screen as intent extras; a premiere
                    // card always sends type 1.
                    context.startActivity(new Intent(context, CourseDetailActivity.class)
                            .putExtra("course_id", item._id)
                            .putExtra("course_type", 1));
                    // The bump runs 400 ms later on the row view's queue, on the main thread,
                    // while the detail screen is opening.
                    holder.itemView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            item.pv++;
                            // Refreshes only the row at the position captured when this listener
                            // was bound, instead of redrawing the whole list.
                            notifyItemChanged(position);
                        }
                    }, 400);
                }
            });
        } else if (viewHolder instanceof FooterViewHolder) {
            FooterViewHolder holder = (FooterViewHolder) viewHolder;
            holder.updateContent();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class PremiereViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView content, nickname, fire;

        public PremiereViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.premiere_img);
            fire = (TextView) itemView.findViewById(R.id.premiere_fire);
            content = (TextView) itemView.findViewById(R.id.premiere_content);
            nickname = (TextView) itemView.findViewById(R.id.premiere_nickname);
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

        /**
         * Hides the spinner once there is no more data or an error, and when both flags are set it
         * shows the error text.
         */
        protected void updateContent() {
            progress.setVisibility(isNoMore || isError ? View.GONE : View.VISIBLE);
            if (isError) {
                content.setText("加载失败，点击重试");
                // Only the error state makes the footer clickable, so a tap calls the retry
                // listener passed to the constructor.
                itemView.setOnClickListener(onErrorClickListener);
            } else {
                content.setText(isNoMore ? "没有更多内容了" : "正在努力加载中……");
                // Clears any retry handler left from an earlier error on this footer view.
                itemView.setOnClickListener(null);
            }
        }
    }
}
