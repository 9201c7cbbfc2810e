/*
 * Feeds a RecyclerView with organisation entries followed by one footer row that reports paging
 * state. setList replaces the content and appends a shared footer object, appendList inserts the
 * next page just before that footer, and setNoMore and setError change flags and redraw only the
 * footer row. getItemViewType tells the footer apart by reference, so onCreateViewHolder builds a
 * FooterViewHolder for it and a FindOrgViewHolder for the other rows. Tapping an entry opens
 * OrganizationDetailActivity with its id, and tapping the footer in its error state runs the
 * listener given to the constructor.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.find.Activity.OrganizationDetailActivity;
import com.ixralix.yizhipin.model.topteacher.TopTeacherData;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.QniuImageUtil;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class OrgListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_NORMAL = 1;
    private static final int ITEM_FOOTER = 2;
    /**
     * Set on the footer row only while isError is true; in the other footer states the row's click
     * listener is cleared.
     */
    private final View.OnClickListener onErrorClickListener;
    private Context context;
    private LayoutInflater inflater;
    private List<TopTeacherData.TeacherList> list;
    private boolean isNoMore;
    private boolean isError;
    /**
     * Placeholder entry that stands for the footer row; it carries no data and getItemViewType
     * matches it by reference, not by content.
     */
    private TopTeacherData.TeacherList footer = new TopTeacherData.TeacherList();

    public OrgListAdapter(Context context, View.OnClickListener onErrorClickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.onErrorClickListener = onErrorClickListener;
        list = new ArrayList<TopTeacherData.TeacherList>();
    }

    /**
     * Only the footer row is redrawn, so the new flag shows without rebinding the entries.
     */
    public void setNoMore(boolean noMore) {
        isNoMore = noMore;
        notifyItemChanged(list.indexOf(footer));
    }

    public void setError(boolean error) {
        isError = error;
        notifyItemChanged(list.indexOf(footer));
    }

    /**
     * Copies the given entries into the adapter's own list and re-adds the footer last, so the
     * footer ends every fresh list.
     */
    public void setList(List<TopTeacherData.TeacherList> list) {
        this.list.clear();
        this.list.addAll(list);
        this.list.add(footer);
        notifyDataSetChanged();
    }

    /**
     * Inserts a page ahead of the footer. With 3 entries the footer is at 3; appending 2 puts them
     * at 3 and 4, notifies range (3, 2) and moves the footer to 5.
     */
    public void appendList(List<TopTeacherData.TeacherList> list) {
        int start = this.list.indexOf(footer);
        this.list.addAll(start, list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getItemViewType(int position) {

        // Reference comparison, so only the footer object itself gets the footer layout.
        return list.get(position) == footer ? ITEM_FOOTER : ITEM_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case ITEM_FOOTER:
                return new FooterViewHolder(inflater.inflate(R.layout.list_item_footer, viewGroup, false));
            case ITEM_NORMAL:
                return new FindOrgViewHolder(inflater.inflate(R.layout.list_item_find_org, viewGroup, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof FindOrgViewHolder) {
            FindOrgViewHolder holder = (FindOrgViewHolder) viewHolder;
            holder.updateData(position);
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

    class FindOrgViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout mItemLayout;
        ImageView mImageBgView;
        TextView mNameContentView;
        ImageView mImageTagView;

        public FindOrgViewHolder(View itemView) {
            super(itemView);
            mItemLayout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
            mImageBgView = (ImageView) itemView.findViewById(R.id.image_bg_view);
            mNameContentView = (TextView) itemView.findViewById(R.id.name_content_view);
            mImageTagView = (ImageView) itemView.findViewById(R.id.image_tag_view);


        }

        /**
         * An empty or null name clears the text, so a recycled row never keeps the previous
         * entry's name.
         */
        public void updateData(final int position) {
            final TopTeacherData.TeacherList entity = list.get(position);
            if(!TextUtils.isEmpty(entity.getName())){
                mNameContentView.setText(entity.getName());
            } else {
                mNameContentView.setText("");
            }

            // The background is requested with the screen width and 900, and the tag mark with 220
            // and 220, both through GlideRoundTransform.
            Glide.with(context).load(QniuImageUtil.getCropImageUrl2(entity.getImg_url(), ScreenUtil.getScreenWidth(context), 900)).transform(new GlideRoundTransform(context)).into(mImageBgView);
            Glide.with(context).load(QniuImageUtil.getCropImageUrl2(entity.getMark_url(), 220, 220)).transform(new GlideRoundTransform(context)).into(mImageTagView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the entry up again by the position captured at bind time and passes
                    // its _id to the detail screen.
                    OrganizationDetailActivity.launch(context, list.get(position).get_id());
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
            // Error takes priority over no-more. The spinner hides in both states, but only the
            // error state makes the row clickable for retry, and the other states remove any
            // listener left from an earlier error.
            progress.setVisibility((isNoMore || isError) ? View.GONE : View.VISIBLE);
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
