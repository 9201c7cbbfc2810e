/*
 * Builds a scrolling header for a study list. It inflates a fixed layout, fills two
 * knowledge-video slots, runs two auto-turning banners, and turns taps into activity launches plus
 * StatisticsUtil events. Data enters only through setData, which stores the NewFindStudyData,
 * fills the slots from the first two knowledge entries, then hands banner_list and course_list to
 * the two banners. The inner page holders share the outer inflater and stored data, and each opens
 * an activity for the item it bound last. Until setData is called, the banners have no pages and
 * knowledge taps only log an event.
 */
package com.ixralix.yizhipin.widgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.CourseDetailActivity;
import com.ixralix.yizhipin.activity.FindInformationActivity;
import com.ixralix.yizhipin.activity.KnowledgeVideoListActivity;
import com.ixralix.yizhipin.activity.PremiereActivity;
import com.ixralix.yizhipin.activity.TrainingListActivity;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.NewFindStudy;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class FindStudyHeaderView extends LinearLayout implements View.OnClickListener {

    /**
     * Last value passed to setData, and null before that. onClick checks it before reading
     * knowledge_list, and the course holder's delayed refresh reads course_list from it.
     */
    private NewFindStudy.NewFindStudyData data;
    ConvenientBanner bannerView;
    ConvenientBanner recommendBannerView;
    /**
     * Created from the constructor's context; both holder classes use it to inflate one view per
     * banner page.
     */
    private LayoutInflater inflater;
    private ImageView ivKnowledge1;
    private ImageView ivKnowledge2;
    private TextView pvKnowledge1;
    private TextView pvKnowledge2;
    private TextView durKnowledge1;
    private TextView durKnowledge2;
    private TextView titleKnowledge1;
    private TextView titleKnowledge2;

    public FindStudyHeaderView(Context context) {
        this(context, null);
    }

    public FindStudyHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors funnel here. inflate attaches
     * layout_find_study_header with this view as parent, so every findViewById below finds
     * children of that layout. The five click targets all route to this class's onClick.
     */
    public FindStudyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_find_study_header, this);
        bannerView = (ConvenientBanner) findViewById(R.id.find_study_banner);
        recommendBannerView = (ConvenientBanner) findViewById(R.id.recommend_banner);
        inflater = LayoutInflater.from(context);
        ivKnowledge1 = (ImageView) findViewById(R.id.knowledge_img1);
        ivKnowledge2 = (ImageView) findViewById(R.id.knowledge_img2);
        pvKnowledge1 = (TextView) findViewById(R.id.knowledge_pv1);
        pvKnowledge2 = (TextView) findViewById(R.id.knowledge_pv2);
        durKnowledge1 = (TextView) findViewById(R.id.knowledge_duration1);
        durKnowledge2 = (TextView) findViewById(R.id.knowledge_duration2);
        titleKnowledge1 = (TextView) findViewById(R.id.knowledge_title1);
        titleKnowledge2 = (TextView) findViewById(R.id.knowledge_title2);

        findViewById(R.id.find_study_recommend_more).setOnClickListener(this);
        findViewById(R.id.find_study_knowledge_more).setOnClickListener(this);
        findViewById(R.id.knowledge_item1).setOnClickListener(this);
        findViewById(R.id.knowledge_item2).setOnClickListener(this);
        findViewById(R.id.find_study_activity_more).setOnClickListener(this);
    }

    public FindStudyHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    /**
     * Expects a non-null argument, since data.knowledge_list is read at once. The two slots are
     * refilled only when at least two knowledge items exist; with zero or one they keep what was
     * shown before. The banners are rebuilt on every call.
     */
    public void setData(NewFindStudy.NewFindStudyData data) {
        this.data = data;
        if (null != data.knowledge_list && data.knowledge_list.size() >= 2) {
            final NewFindStudy.KnowledgeItem knowledge1 = data.knowledge_list.get(0);
            final NewFindStudy.KnowledgeItem knowledge2 = data.knowledge_list.get(1);

            Glide.with(getContext())
                    .load(knowledge1.img_url)
                    .into(ivKnowledge1);
            // Going through String.valueOf shows pv as text; an int passed straight to setText
            // would be looked up as a string resource id instead.
            pvKnowledge1.setText(String.valueOf(knowledge1.pv));
            titleKnowledge1.setText(knowledge1.name);
            durKnowledge1.setText(knowledge1.video_time);

            Glide.with(getContext())
                    .load(knowledge2.img_url)
                    .into(ivKnowledge2);
            pvKnowledge2.setText(String.valueOf(knowledge2.pv));
            titleKnowledge2.setText(knowledge2.name);
            durKnowledge2.setText(knowledge2.video_time);
        }
        setHomeBannerView();
    }

    /**
     * Both banners get the same default/selected indicator drawables, aligned right, and switch
     * pages every 2000 ms. Each creator returns a new holder whenever the banner asks for one.
     */
    private void setHomeBannerView() {
        bannerView.setPages(new CBViewHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createHolder() {
                return new BannerViewHolder();
            }
        }, data.banner_list)
                .setPageIndicator(new int[]{
                        R.drawable.find_banner_indicator_default,
                        R.drawable.find_banner_indicator_select
                })
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .startTurning(2000);


        recommendBannerView.setPages(new CBViewHolderCreator<RecommendBannerViewHolder>() {
            @Override
            public RecommendBannerViewHolder createHolder() {
                return new RecommendBannerViewHolder();
            }
        }, data.course_list)
                .setPageIndicator(new int[]{
                        R.drawable.find_banner_indicator_default,
                        R.drawable.find_banner_indicator_select
                })
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .startTurning(2000);
    }

    /**
     * Dispatches on the id of the tapped view among the five registered in the constructor. Every
     * case logs a StatisticsUtil event, including the knowledge slots when no launch happens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_study_recommend_more:
                getContext().startActivity(new Intent(getContext(), PremiereActivity.class));
                StatisticsUtil.onEvent(getContext(), "CourseMore", "首播课-更多");
                break;
            case R.id.find_study_knowledge_more:
                getContext().startActivity(new Intent(getContext(), KnowledgeVideoListActivity.class));
                StatisticsUtil.onEvent(getContext(), "KnowledgeMore", "知识点-更多");
                break;
            case R.id.knowledge_item1:
                // A launch needs stored data and at least one knowledge item; before setData or
                // with an empty list, the tap only logs.
                if (null != data && null != data.knowledge_list && data.knowledge_list.size() >= 1) {
                    NewFindStudy.KnowledgeItem knowledge = data.knowledge_list.get(0);
                    // The extra named id carries the item's _id into KnowledgeVideoListActivity,
                    // the same screen the more button opens without an id.
                    getContext().startActivity(new Intent(getContext(), KnowledgeVideoListActivity.class).putExtra("id",knowledge._id));
                }
                StatisticsUtil.onEvent(getContext(), "Knowledge", "知识点-内容区域");
                break;
            case R.id.knowledge_item2:
                // The second slot needs at least two items, matching the condition under which
                // setData filled it.
                if (null != data && null != data.knowledge_list && data.knowledge_list.size() >= 2) {
                    NewFindStudy.KnowledgeItem knowledge = data.knowledge_list.get(1);
                    getContext().startActivity(new Intent(getContext(), KnowledgeVideoListActivity.class).putExtra("id",knowledge._id));
                }
                StatisticsUtil.onEvent(getContext(), "Knowledge", "知识点-内容区域");
                break;
            case R.id.find_study_activity_more:
                getContext().startActivity(new Intent(getContext(), TrainingListActivity.class));
                StatisticsUtil.onEvent(getContext(), "TrainMore", "培训--更多");
                break;
        }
    }


    /**
     * Page holder for course_list. createView wires the click once per page view, and UpdateUI
     * stores the bound CourseItem in item, so a tap acts on the course bound last to this view.
     */
    private class RecommendBannerViewHolder implements Holder<NewFindStudy.CourseItem> {

        private ImageView bannerImg;
        private TextView pv;
        private TextView nickname;
        private TextView name;
        private NewFindStudy.CourseItem item;

        @Override
        public View createView(Context context) {
            View view = inflater.inflate(R.layout.layout_study_recommend_banner, null);
            bannerImg = (ImageView) view.findViewById(R.id.recommend_img);
            pv = (TextView) view.findViewById(R.id.recommend_pv);
            nickname = (TextView) view.findViewById(R.id.recommend_nickname);
            name = (TextView) view.findViewById(R.id.recommend_name);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(new Intent(getContext(), CourseDetailActivity.class).putExtra("course_id", item._id).putExtra("course_type", 1));
                    StatisticsUtil.onEvent(getContext(), "Course", "首播课-内容区域");
                    // Bump the shown view count shortly after opening the course
                    bannerImg.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Example: a pv of 41 becomes 42, and the rebind below redraws the
                            // counter as 42.
                            item.pv++;
                            // This is the holder's own UpdateUI, which never reads its position
                            // argument, so whatever indexOf returns, even -1, does not change the
                            // redraw. Here data is the outer field.
                            UpdateUI(getContext(), data.course_list.indexOf(item), item);
                        }
                    }, 400);
                }
            });
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, NewFindStudy.CourseItem data) {
            this.item = data;
            Glide.with(context)
                    .load(data.img_url)
                    .into(bannerImg);
            pv.setText(String.valueOf(data.pv));
            nickname.setText(data.teacher_name);
            name.setText(data.name);
        }
    }


    /**
     * Page holder for banner_list. Like the course holder, it keeps the last bound BannerItem in
     * item for its click listener.
     */
    private class BannerViewHolder implements Holder<NewFindStudy.BannerItem> {

        private ImageView bannerImg;
        private NewFindStudy.BannerItem item;

        @Override
        public View createView(Context context) {
            View view = inflater.inflate(R.layout.layout_study_banner, null);
            bannerImg = (ImageView) view.findViewById(R.id.find_job_banner_img);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindInformationActivity.launch(getContext(),item._id);
                    StatisticsUtil.onEvent(getContext(), "StayBanner", "banner");
                    // Also reports the tap through HttpManager.knowledgeBannerPoint. The success
                    // callback ignores the response, and any exception thrown while making the
                    // call is caught and dropped, so reporting never stops the tap from
                    // completing.
                    try {
                        HttpManager.knowledgeBannerPoint(item._id, new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {

                            }
                        });
                    } catch (Exception e) {
                    }
                }
            });
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, NewFindStudy.BannerItem data) {
            this.item = data;
            Glide.with(context)
                    .load(data.img_url)
                    .into(bannerImg);
        }
    }

}
