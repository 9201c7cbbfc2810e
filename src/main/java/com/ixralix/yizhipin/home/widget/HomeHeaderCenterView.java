/*
 * Drives a home header section made of a horizontal strip of selections, title labels that switch
 * by genre, three title/content ad slots and two "more" links. initChildView looks up and wires
 * the views once from the inflated layout. setData must come after it, passing the host context,
 * the main list and an overlay layout that the strip's scroll listener reads. Scrolling the strip
 * more than 50 px in one callback while the overlay shows hides the overlay and calls
 * MainActivity.bottomShow(false). After 500 ms it gives the main list a fresh vertical layout
 * manager.
 */
package com.ixralix.yizhipin.home.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.SearchResultListActivity;
import com.ixralix.yizhipin.base.widget.BaseLinearLayout;
import com.ixralix.yizhipin.home.activity.SelectOrganizationActivity;
import com.ixralix.yizhipin.home.activity.SelectTalentsActivity;
import com.ixralix.yizhipin.home.adapter.HomeHeaderHengAdapter;
import com.ixralix.yizhipin.model.home.HomeData;
import com.ixralix.yizhipin.utils.SPUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class HomeHeaderCenterView extends BaseLinearLayout {

    private RecyclerView mHorizontalContentView;
    private HomeHeaderHengAdapter worksAdapter;
    private TextView mMoreView;
    private TextView mMore1View;
    private TextView mTitleView;
    private TextView mReTitle;
    private TextView[] titles;
    private TextView[] contents;
    private View organizationTop;
    private View personalTop;
    private XRecyclerView mXRecyclerView;
    private LinearLayout mMengcengLayout;

    public HomeHeaderCenterView(Context context) {
        super(context);
    }

    public HomeHeaderCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeHeaderCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeHeaderCenterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getRootViewIds() {
        return R.layout.home_head_quality_h_view;
    }

    @Override
    public void initChildView(View view) {

        // Index 0 to 2 pairs a title with its content for the three personal-top containers, and
        // setAdsData fills them by that same index.
        titles = new TextView[3];
        contents = new TextView[3];
        titles[0] = view.findViewById(R.id.personal_top_container1_title);
        titles[1] = view.findViewById(R.id.personal_top_container2_title);
        titles[2] = view.findViewById(R.id.personal_top_container3_title);
        contents[0] = view.findViewById(R.id.personal_top_container1_content);
        contents[1] = view.findViewById(R.id.personal_top_container2_content);
        contents[2] = view.findViewById(R.id.personal_top_container3_content);

        organizationTop = view.findViewById(R.id.organization_top);
        personalTop = view.findViewById(R.id.personal_top);

        mTitleView = (TextView) view.findViewById(R.id.title_view);
        mReTitle = (TextView) view.findViewById(R.id.re_title);
        mHorizontalContentView = (RecyclerView) view.findViewById(R.id.h_list);
        mHorizontalContentView.setNestedScrollingEnabled(false);
        mHorizontalContentView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // mMengcengLayout stays null until setData runs, so scrolls before then do
                // nothing.
                if (mMengcengLayout != null) {
                    if (mMengcengLayout.getVisibility() == VISIBLE) {
                        // dx is the distance of a single scroll callback, not a running total: a
                        // fling giving dx = 60 hides the overlay, but a slow drag in steps of 10
                        // never does.
                        if (dx > 50) {
                            mMengcengLayout.setVisibility(GONE);
                            // This context is the one given to setData, and the cast requires it
                            // to be a MainActivity.
                            if (context != null) ((MainActivity) context).bottomShow(false);
                            mMengcengLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Setting a new layout manager makes the main list lay out its
                                    // items again from scratch once the overlay is gone.
                                    mXRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                                    if (context != null) ((MainActivity) context).bottomShow(false);
                                }
                            }, 500);
                        }
                    }
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHorizontalContentView.setLayoutManager(layoutManager);
        mMore1View = (TextView) view.findViewById(R.id.more1_view);
        mMoreView = (TextView) view.findViewById(R.id.more_view);
        mMore1View.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // genre comes from preferences with a default of 0: 0 opens the organization
                // picker and any other value opens the talent picker, which matches the labels
                // setDataTitle picks.
                int genre = SPUtils.getIntData(getContext(), "genre", 0);
                if (genre == 0) {
                    SelectOrganizationActivity.launch(mContext);
                } else {
                    SelectTalentsActivity.launch(mContext);
                }
            }
        });
        mMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), SearchResultListActivity.class));
            }
        });
    }

    /**
     * This is separate from the base class's mContext; the scroll listener uses this field for the
     * MainActivity calls.
     */
    Context context;

    public void setData(Context context, XRecyclerView xRecyclerView, LinearLayout
            mengcengLayout, List<HomeData.Selections> selectionsList) {
        this.context = context;
        mXRecyclerView = xRecyclerView;
        mMengcengLayout = mengcengLayout;
        // Each call builds a new adapter and replaces any earlier one on the strip.
        worksAdapter = new HomeHeaderHengAdapter(mContext, selectionsList);
        mHorizontalContentView.setAdapter(worksAdapter);
    }

    public void showMore(int selected) {
        // The null check covers calls made before initChildView has found the view.
        if (mMore1View != null) mMore1View.setVisibility(VISIBLE);
    }

    public void setDataTitle(int genre) {
        // Genre 1 shows the talent labels and the organization top block, genre 0 shows the
        // organization labels and the personal top block, and any other value leaves every view as
        // it was.
        switch (genre) {
            case 1:
                mTitleView.setText("精选人才");
                mReTitle.setText("推荐人才");
                organizationTop.setVisibility(View.VISIBLE);
                personalTop.setVisibility(View.GONE);
                break;
            case 0:
                mTitleView.setText("精选机构");
                mReTitle.setText("精选职位");
                organizationTop.setVisibility(View.GONE);
                personalTop.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setAdsData(List<HomeData.ADS> ads) {
        // ads may hold at most three entries, as the arrays have three slots; with fewer entries,
        // the slots not reached keep their earlier text.
        for (int i = 0; i < ads.size(); i++) {
            titles[i].setText(ads.get(i).title);
            contents[i].setText(ads.get(i).intro);
        }
    }
}
