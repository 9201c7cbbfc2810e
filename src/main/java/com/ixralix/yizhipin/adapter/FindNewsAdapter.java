/*
 * Shows a paged news list that ends with a footer row reporting loading, no-more or error. setList
 * replaces the content and appends the shared footer object, and appendList puts new items just
 * before it, so setList must run first for appendList to find the footer. getItemViewType tells
 * the footer apart by identity. setNoMore and setError change flags and rebind only the footer,
 * whose holder reads them. Tapping a news row opens its news URL in a web page, or the detail
 * screen by id when the URL is empty.
 */
package com.ixralix.yizhipin.adapter;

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
import com.ixralix.yizhipin.base.BaseWebActivity;
import com.ixralix.yizhipin.find.Activity.InformationDetailActivity;
import com.ixralix.yizhipin.model.topteacher.TopTeacherData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class FindNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_NORMAL = 1;

    private static final int ITEM_FOOTER = 2;

    private List<TopTeacherData.TeacherList> list;
    /**
     * One sentinel item that stands for the footer in the list; getItemViewType compares items to
     * it with ==.
     */
    private TopTeacherData.TeacherList footer = new TopTeacherData.TeacherList();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Read by the footer holder; when isError is true it takes precedence over isNoMore in the
     * footer text.
     */
    private boolean isError;
    private boolean isNoMore;
    /**
     * Set on the footer only while isError is true, so tapping the footer can retry loading.
     */
    private View.OnClickListener onErrorClickListener;


    public FindNewsAdapter(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.onErrorClickListener = onClickListener;
        list = new ArrayList<>();
    }

    /**
     * 设置是否没有更多数据
     */
    public void setNoMore(boolean noMore) {
        isNoMore = noMore;
        // Rebinds only the footer's position, e.g. with 10 news items the footer is at 10.
        notifyItemChanged(list.indexOf(footer));
    }

    /**
     * 设置是否加载失败
     */
    public void setError(boolean error) {
        isError = error;
        notifyItemChanged(list.indexOf(footer));
    }

    /**
     * 设置adapter显示的数据
     */
    public void setList(List<TopTeacherData.TeacherList> list) {
        // clear also removes the old footer, which is added back as the last item.
        this.list.clear();
        this.list.addAll(list);
        this.list.add(footer);
        notifyDataSetChanged();
    }

    /**
     * 添加数据(会插入到footer之前)
     */
    public void appendList(List<TopTeacherData.TeacherList> list) {
        // With 10 news items the footer index is 10; appending 5 puts them at 10 to 14 and moves
        // the footer to 15.
        int index = this.list.indexOf(footer);
        this.list.addAll(index, list);
        notifyItemRangeInserted(index, list.size());
    }


    @Override
    public int getItemViewType(int position) {
        // Only the footer object itself takes the footer type, whatever the other items contain.
        return list.get(position) == footer ? ITEM_FOOTER : ITEM_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case ITEM_FOOTER:
                return new FooterViewHolder(inflater.inflate(R.layout.list_item_footer, viewGroup, false));
            case ITEM_NORMAL:
                return new FindNewsViewHolder(inflater.inflate(R.layout.list_item_find_news, viewGroup, false));
            default:
                // Unreachable for the types getItemViewType returns, which are only the two above.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof FindNewsViewHolder) {
            ((FindNewsViewHolder) viewHolder).updateData(i);
        } else if (viewHolder instanceof FooterViewHolder) {
            ((FooterViewHolder) viewHolder).updateContent();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public boolean isNoMore() {
        return isNoMore;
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
            // The spinner shows only while neither flag is set, that is, while more may still
            // load.
            progress.setVisibility(isNoMore || isError ? View.GONE : View.VISIBLE);
            if (isError) {
                content.setText("加载失败，点击重试");
                // Only the error state makes the footer clickable; the other states clear the
                // listener so a rebound footer does not keep it.
                itemView.setOnClickListener(onErrorClickListener);
            } else {
                content.setText(isNoMore ? "没有更多内容了" : "正在努力加载中……");
                itemView.setOnClickListener(null);
            }
        }
    }


    class FindNewsViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView content;
        ImageView img;


        public FindNewsViewHolder(View itemView) {
            super(itemView);

            img = (ImageView) itemView.findViewById(R.id.find_news_img);
            name = (TextView) itemView.findViewById(R.id.find_news_title);
            content = (TextView) itemView.findViewById(R.id.find_news_content);
        }

        public void updateData(int index) {
            // The index is the adapter position; the footer never reaches this method because its
            // holder is a different class.
            final TopTeacherData.TeacherList item = list.get(index);
            Glide.with(context).load(item.getImg_url1()).into(img);

            name.setText(item.getName());
            content.setText(item.getIntro());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-empty news URL is passed to BaseWebActivity under "url"; otherwise the
                    // item's id goes to InformationDetailActivity.
                    if (!TextUtils.isEmpty(item.getNews_url())) {
                        context.startActivity(new Intent(context, BaseWebActivity.class).putExtra("url", item.getNews_url()));
                    } else {
                        InformationDetailActivity.launch(context, item.get_id());

                    }
                }
            });
        }
    }
}
