/*
 * Shows saved job postings as RecyclerView rows: each row gets the posting title, company name, a
 * rounded company logo, one requirements line and up to three keyword tags, and tapping it opens
 * the job detail screen for that posting's id. onBindViewHolder reads the item at the position
 * from the caller's list and, unless the item or its posting is null, fills the holder made in
 * onCreateViewHolder and then calls showShicaiView for the tag strip. The two padding fields are
 * rewritten on every tag pass and read only inside it.
 */
package com.ixralix.yizhipin.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.JobDetailActivity;
import com.ixralix.yizhipin.home.widget.KeywordView;
import com.ixralix.yizhipin.model.mine.XqData;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.List;

public class XqjobAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    /**
     * Held by reference, so items the owning fragment adds or clears show up after it calls
     * notifyDataSetChanged.
     */
    private List<XqData.CollectList> collectListList;
    /**
     * Right and bottom tag margins in pixels, recomputed from the screen density each time tags
     * are shown.
     */
    private int mPaddingRight;
    private int mPaddingBottom;
    static class ViewHolder extends RecyclerView.ViewHolder {

        //职位信息
        public LinearLayout mItemLayout;
        //公司信息
        public RelativeLayout comany_layout;
        // 标题
        public TextView mTitleView;

        public TextView org_name;
        public ImageView logo_view;
        //薪酬
        public TextView mPayView;
        //要求
        public TextView mRequireView;
        public TextView time_1_view;
        public TextView time_2_view;

        //标签
        public KeywordView mTagLayout;

        ViewHolder(View v) {
            super(v);

            comany_layout = v.findViewById(R.id.comany_layout);
            mItemLayout = v.findViewById(R.id.item_layout);
            mTitleView = v.findViewById(R.id.title_view);
            mPayView = v.findViewById(R.id.pay_view);
            mRequireView = v.findViewById(R.id.require_view);
            mTagLayout = v.findViewById(R.id.tag_layout);
            logo_view = v.findViewById(R.id.logo_view);
            org_name = v.findViewById(R.id.org_name);
            time_1_view = v.findViewById(R.id.time_1_view);
            time_2_view = v.findViewById(R.id.time_2_view);

        }
    }

    public XqjobAdapter(Context context, List<XqData.CollectList> collectListList) {
        this.context = context;
        this.collectListList = collectListList;

    }

    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row layout, so onBindViewHolder can always cast to
        // ViewHolder.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.apply_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final XqData.CollectList data = collectListList.get(position);
        // A null entry or null posting clears the row and returns here, before any getter below
        // is called.
        if(data==null || data.getJobhunting_release()==null){
            ViewHolder empty = (ViewHolder)holder;
            empty.mTitleView.setText("");
            empty.org_name.setText("");
            empty.mRequireView.setText("");
            empty.mTagLayout.removeAllViews();
            // Clearing the listener keeps a recycled row from still opening the posting it showed
            // before.
            empty.mItemLayout.setOnClickListener(null);
            return;
        }
        ViewHolder vh = (ViewHolder)holder;
        // The company block is hidden on every filled row; the empty-row path above leaves its
        // visibility as it was.
        vh.comany_layout.setVisibility(View.GONE);
       // An empty title clears the title view; an empty company name leaves the view's current text as it is.
       if(!TextUtils.isEmpty(data.getJobhunting_release().getPost_name())){
           vh.mTitleView.setText(data.getJobhunting_release().getPost_name());
       } else {
           vh.mTitleView.setText("");
       }
       // The listener reads the posting through the captured item at tap time and is replaced on
       // each bind, so a recycled row opens its current posting.
       vh.mItemLayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               JobDetailActivity.launch(context, data.getJobhunting_release().getJobhunting_release_id());
           }
       });
       if(!TextUtils.isEmpty(data.getJobhunting_release().getCompany_name())){
           vh.org_name.setText(data.getJobhunting_release().getCompany_name());
       }
        Glide.with(context).load(data.getJobhunting_release().getMark())
                .transform(new GlideRoundTransform(context))
                .into(vh.logo_view);
       // Joins three fields with " | ": experience A, diploma B and work C give "A | B | C". Java
       // string concatenation writes a null field as the text null.
       String strRequire = data.getJobhunting_release().getExperience_require()+" | "+data.getJobhunting_release().getDiploma()+" | "+data.getJobhunting_release().getWork();
        vh.mRequireView.setText(strRequire);
        // Tags come from the collect item itself, not from its posting.
        showShicaiView(((ViewHolder) holder).mTagLayout,data.getJob_tags());

    }

    /**
     * Adds at most three tag views. A null or empty list removes the tag views already in the
     * layout.
     */
    public void showShicaiView(KeywordView mTagLayout, List<String> mTagList){
        // When there are tags, the views left from an earlier bind of this recycled row are
        // removed before new ones are added, so tags never pile up across binds.
        if(Utils.getCount(mTagList)>0){
            //给列表添加标签的View
            float density = context.getResources().getDisplayMetrics().density;
            // Converts 10 and 12 density-independent pixels to pixels: at density 3.0 this gives
            // 30 px right and 36 px bottom, and the int cast drops any fraction, so at density
            // 1.75 the right margin 17.5 becomes 17.
            mPaddingRight = (int) (10 * density);
            mPaddingBottom = (int) (12 * density);

            //移除所有的
            mTagLayout.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, mPaddingRight, mPaddingBottom);
            // 最多显示3个标签
            int mTagSize = 3;

            // Caps the count at three: a list of 5 tags shows the first 3, a list of 2 shows both.
            if (mTagList.size() <= 3)
                mTagSize = mTagList.size();

            for (int i = 0; i < mTagSize; i++) {
                TextView tag = new TextView(context);
                tag.setText(mTagList.get(i));
                tag.setTag(i);
                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                tag.setBackgroundResource(R.drawable.h_3_item);
                tag.setGravity(Gravity.CENTER);
                tag.setTextColor(Color.parseColor("#999999"));
                mTagLayout.addView(tag, params);
                // The layout is made visible only when at least one tag is added; the else branch
                // does not change its visibility.
                mTagLayout.setVisibility(View.VISIBLE);

            }

        } else {
            mTagLayout.removeAllViews();
        }

    }


    @Override
    public int getItemCount() {
        // Counts every item, including null ones, which bind as blank rows.
        return collectListList.size();
    }
}
