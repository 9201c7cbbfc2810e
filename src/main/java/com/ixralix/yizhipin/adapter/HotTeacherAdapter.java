/*
 * Lists popular teachers with a footer row that reflects loading, end-of-list or error state, and
 * the error footer becomes a retry button. Items are held with a footer object kept last: setList
 * appends it, appendList inserts before it, and setNoMore, setError and setItemPv rebind only the
 * rows they touch. Item taps report the teacher's id to the listener passed to the constructor.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.HotTeacherList;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HotTeacherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private static final int ITEM_NORMAL = 1;
    private static final int ITEM_FOOTER = 2;
    /**
     * The footer sentinel is matched by reference in getItemViewType and located with indexOf;
     * before setList it isn't in the list, so indexOf gives -1.
     */
    private HotTeacherList.HotTeacherItem footer = new HotTeacherList.HotTeacherItem();
    /**
     * setList leaves both this flag and isError unchanged, so the footer keeps its state across a
     * list reset.
     */
    private boolean isNoMore;
    private boolean isError;
    private Context context;
    private LayoutInflater inflater;
    private View.OnClickListener onErrorClickListener;
    private List<HotTeacherList.HotTeacherItem> list;
    private OnItemClickListener onItemClickListener;

    public HotTeacherAdapter(Context context, View.OnClickListener onErrorClickListener, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.onErrorClickListener = onErrorClickListener;
        this.onItemClickListener = onItemClickListener;
        this.list = new ArrayList<>();
    }

    public void setNoMore(boolean noMore) {
        isNoMore = noMore;
        notifyItemChanged(list.indexOf(footer));
    }

    public void setError(boolean error) {
        isError = error;
        notifyItemChanged(list.indexOf(footer));
    }

    public void setList(List<HotTeacherList.HotTeacherItem> list) {
        this.list.clear();
        this.list.addAll(list);
        this.list.add(footer);
        notifyDataSetChanged();
    }

    /**
     * Keeps the footer last: with 8 teachers and the footer at 8, adding 4 places them at 8 to 11
     * and the footer at 12. setList must have run first, or the index is -1.
     */
    public void appendList(List<HotTeacherList.HotTeacherItem> list) {
        int idx = this.list.indexOf(footer);
        this.list.addAll(idx, list);
        notifyItemRangeInserted(idx, list.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (list.get(position) == footer) {
            return ITEM_FOOTER;
        }
        return ITEM_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_NORMAL:
                return new HotTeacherViewHolder(inflater.inflate(R.layout.list_item_hot_teacher, parent, false));
            case ITEM_FOOTER:
                return new FooterViewHolder(inflater.inflate(R.layout.list_item_footer, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HotTeacherViewHolder) {
            ((HotTeacherViewHolder)holder).updateData(position);
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder)holder).updateContent();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public boolean isNoMore() {
        return isNoMore;
    }

    @SuppressWarnings("WeakerAccess")
    public interface OnItemClickListener {
        /**
         * Receives the teacher's _id, not the row position.
         */
        void onItemClick(int id);
    }

    /**
     * Scans the whole list and updates every item with this id, rebinding each one so its
     * view-count text refreshes.
     */
    public void setItemPv(int id, int pv) {
        for (int i = 0; i < list.size(); i++) {
            HotTeacherList.HotTeacherItem item = list.get(i);
            if (item._id == id) {
                item.pv = pv;
                notifyItemChanged(i);
            }
        }
    }

    class HotTeacherViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;
        TextView intro;
        TextView fire;

        public HotTeacherViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.hot_teacher_img);
            name = (TextView) itemView.findViewById(R.id.hot_teacher_name);
            intro = (TextView) itemView.findViewById(R.id.hot_teacher_intro);
            fire = (TextView) itemView.findViewById(R.id.hot_teacher_fire);
        }

        public void updateData(int position) {
            final HotTeacherList.HotTeacherItem item = list.get(position);
            Glide.with(context).load(item.img_url).into(img);
            name.setText(item.name);
            intro.setText(item.intro);
            fire.setText(String.valueOf(item.pv));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener, taps do nothing.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(item._id);
                    }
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
            // The spinner only shows while still loading; either no-more or error hides it.
            progress.setVisibility(isNoMore || isError ? View.GONE : View.VISIBLE);
            // Error takes precedence over no-more, and only in that state is the footer clickable
            // for retry; otherwise the listener is cleared so a recycled footer doesn't keep it.
            if (isError) {
                content.setText("加载失败，点击重试");
                itemView.setOnClickListener(onErrorClickListener);
            } else {
                content.setText(isNoMore ? "没有更多内容了" : "正在努力加载中……");
                itemView.setOnClickListener(null);
            }
        }

    }



}
