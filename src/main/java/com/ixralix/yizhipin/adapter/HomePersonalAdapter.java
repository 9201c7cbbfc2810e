/*
 * Drives the personal home recommendation list: job items followed by a single footer row that
 * shows loading or end-of-list text. setList replaces the items and appends the footer object,
 * appendList inserts new pages just before it, and setNoMore changes the footer text. The latter
 * two find the footer with indexOf, so setList must run first. getItemViewType tells the footer
 * apart by reference and picks the holder, whose bind fills title, pay, requirements, up to three
 * tags, logo and company name, and opens the job detail on tap.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.JobDetailActivity;
import com.ixralix.yizhipin.home.widget.KeywordView;
import com.ixralix.yizhipin.model.home.HomeData;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人首页 --> 推荐 列表
 */
public class HomePersonalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_FOOTER = 2;
    /**
     * Read by the footer on bind; setList resets it so that a fresh list shows the loading text
     * again.
     */
    private boolean isNoMore = false;

    private LayoutInflater inflater;
    private List<HomeData.Items2> dataList;
    /**
     * An empty sentinel kept as the last element; only this exact instance is treated as the
     * footer.
     */
    private HomeData.Items2 ITEM_FOOTER = new HomeData.Items2();

    private Context context;

    public HomePersonalAdapter(Context context){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dataList = new ArrayList<>();
    }

    /**
     * After this the list holds the given items plus the footer, so getItemCount is one more than
     * the number of items.
     */
    public void setList(List<HomeData.Items2> list){
        this.isNoMore = false;
        this.dataList.clear();
        this.dataList.addAll(list);
        this.dataList.add(ITEM_FOOTER);
        this.notifyDataSetChanged();
    }

    /**
     * Inserting at the footer's index keeps it last: with 10 items the footer sits at 10,
     * appending 5 fills 10 to 14 and moves the footer to 15, and only that range is announced.
     * Before any setList the index is -1 and addAll throws.
     */
    public void appendList(List<HomeData.Items2> list){
        int idx = dataList.indexOf(ITEM_FOOTER);
        dataList.addAll(idx, list);
        notifyItemRangeInserted(idx, list.size());
    }

    /**
     * Rebinds only the footer row.
     */
    public void setNoMore(boolean noMore) {
        isNoMore = noMore;
        notifyItemChanged(dataList.indexOf(ITEM_FOOTER));
    }

    @Override
    public int getItemViewType(int position) {
        // The comparison is by reference, so an item that merely looks equal never becomes the
        // footer.
        if (dataList.get(position) == ITEM_FOOTER) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                return new ViewHolder(inflater.inflate(R.layout.home_quality_item_view, parent, false));
            case VIEW_TYPE_FOOTER:
                return new FooterViewHolder(inflater.inflate(R.layout.list_item_footer, parent, false));
        }
        // Any other view type gets no holder.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder)holder).updateContent();
        }else if (holder instanceof ViewHolder){
            ((ViewHolder)holder).updateContent(dataList.get(position),position);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * 显示最多3个职位标签，点击进入职位详情
     */
    public void showShicaiView(final int position, KeywordView tagLayout, List<HomeData.JobTags> tags) {
        // With no tags, the layout is cleared but not hidden here.
        if (Utils.getCount(tags)>0) {
            // Density is kept as a float, so at 2.75 the margins below are 27 px and 33 px.
            float dp2 = context.getResources().getDisplayMetrics().density;
            // Tags from a recycled row are removed before the new ones are added.
            tagLayout.removeAllViews();

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0,0,(int) (dp2*10),(int) (dp2*12));

            // At most three tags are shown; five tags give num 3, and two tags give 2.
            int num = tags.size()>3 ? 3 : tags.size();

            for (int i = 0; i < num; i++) {
                TextView textView = new TextView(context);
                textView.setText(tags.get(i).getName());
                textView.setTag(i);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is looked up by the position captured at bind time, so the tap
                        // opens whichever item sits at that index when clicked.
                        JobDetailActivity.launch(context,dataList.get(position).getJobhunting_release_id());
                    }
                });
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                textView.setBackgroundResource(R.drawable.h_1_item);
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setGravity(Gravity.CENTER);
                tagLayout.addView(textView, lp);
                // The tag row is made visible whenever at least one tag is added.
                tagLayout.setVisibility(View.VISIBLE);
            }
        } else {
            tagLayout.removeAllViews();
        }
    }

    /**
     * 个人首页 ：推荐列表
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        private final RelativeLayout Q_layout;
        private RecyclerView mHorizontalContentView;
        private View orgLayout;
        private GridView mHorizontalGridView;
        private TextView mNameView;
        private TextView mCaseView;
        private TextView mOrgName;
        private TextView mJobTitleView;
        private TextView mTitleView;
        private TextView mPayView;
        private TextView mRequireView;
        private KeywordView mTagLayout;
        private ImageView mLogoView;
        private ImageView mHeaderImageView;
        private RelativeLayout O_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            Q_layout = itemView.findViewById(R.id.q_layout);
            mTitleView = (TextView) itemView.findViewById(R.id.title_view);
            mPayView = (TextView) itemView.findViewById(R.id.pay_view);
            mRequireView = (TextView) itemView.findViewById(R.id.require_view);
            mTagLayout = (KeywordView) itemView.findViewById(R.id.tag_layout);
            mLogoView = (ImageView) itemView.findViewById(R.id.logo_view);
            mOrgName = itemView.findViewById(R.id.org_name);
            orgLayout = itemView.findViewById(R.id.org_layout);
            O_layout = (RelativeLayout) itemView.findViewById(R.id.O_layout);
            mHeaderImageView = itemView.findViewById(R.id.header_iamge_view);
            mNameView = itemView.findViewById(R.id.name_view);
            mCaseView = itemView.findViewById(R.id.case_view);
            mJobTitleView = itemView.findViewById(R.id.job_title_view);
            mHorizontalGridView = (GridView) itemView.findViewById(R.id.grid_view);
            mHorizontalContentView = (RecyclerView) itemView.findViewById(R.id.h_list);
            // The nested list scrolls sideways; its layout manager is set once per holder, not on
            // every bind.
            LinearLayoutManager linearLayoutManager =new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mHorizontalContentView.setLayoutManager(linearLayoutManager);
        }


        public void updateContent(final HomeData.Items2 item,int position){

            // Every item bound by this adapter shows the Q_layout variant, with O_layout hidden.
            Q_layout.setVisibility(View.VISIBLE);
            O_layout.setVisibility(View.GONE);

            // Empty strings are set instead of skipping the call, so a recycled view doesn't keep
            // the previous row's title; pay and company name follow the same rule.
            if (!TextUtils.isEmpty(item.getPost_name()))
                mTitleView.setText(item.getPost_name());
            else
                mTitleView.setText("");
            if (!TextUtils.isEmpty(item.getPay()))
                mPayView.setText(item.getPay());
            else
                mPayView.setText("");
            // Joins experience, diploma and work with bar separators; Java string concatenation
            // prints a null field as the word null.
            mRequireView.setText(item.getExperience_require()+"  |  "+item.getDiploma()+"  |  "+item.getWork());

            // Passing the position lets the tag clicks open the same job detail as the card.
            showShicaiView(position,mTagLayout,item.getJob_tags());

            // Glide loads the logo URL with the rounded transform into the logo view.
            Glide.with(context).load(item.getMark()).transform(new BitmapTransformation[]{new GlideRoundTransform(context)}).into(mLogoView);
            if (!TextUtils.isEmpty(item.getCompany_name()))
                mOrgName.setText(item.getCompany_name());
            else
                mOrgName.setText("");

            // A tap first logs the statistics event, then opens the job detail for this item's
            // release id.
            Q_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //统计个人首页->推荐->机构点击
                    StatisticsUtil.onEvent(context,"PersonalHome","推荐机构的点击");
                    JobDetailActivity.launch(context,item.getJobhunting_release_id());
                }
            });
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder{

        private View progress;
        private TextView content;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.footer_progress);
            content = (TextView) itemView.findViewById(R.id.footer_content);
        }

        /**
         * The spinner shows while more may load; once isNoMore is set it hides and the end-of-list
         * text appears.
         */
        protected void updateContent(){
            progress.setVisibility(isNoMore ? View.GONE : View.VISIBLE);
            content.setText(isNoMore ? "我是有底线的哦" : "正在努力加载中……");
        }

    }
}
