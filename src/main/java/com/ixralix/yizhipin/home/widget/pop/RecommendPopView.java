/*
 * Shows the ranks from the search data held statically in SearchResultListActivity as a
 * single-choice list, with the chosen row marked by its dui_view. initChildView reads that field
 * once, so the list reflects what it held at that moment. If the field is null, has no data or has
 * no ranks, no adapter and no click handler are set. A tap stores the row in mPosition, reports
 * the rank's id and name to the listener given to setmRecommendClickListener, and repaints the
 * rows on screen. The adapter uses mPosition to mark rows as they are drawn later.
 */
package com.ixralix.yizhipin.home.widget.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.SearchResultListActivity;
import com.ixralix.yizhipin.base.widget.BaseLinearLayout;
import com.ixralix.yizhipin.model.search.SearchCaseData;
import com.ixralix.yizhipin.utils.Utils;

import java.util.List;

/**
 * 推荐
 */

public class RecommendPopView extends BaseLinearLayout {

    private ListView mRecommendListView;
    private RecommendClickListener recommendClickListener;
    private List<SearchCaseData.Ranks> ranks;
    /**
     * This field is static, so the chosen position is shared by every instance and is still marked
     * when a new view of this class is built. The value -1 matches no row, so nothing is marked.
     */
    private static int mPosition = -1;

    public RecommendPopView(Context context) {
        super(context);
    }

    @Override
    public void initChildView(View view) {
        mRecommendListView = (ListView) view.findViewById(R.id.recommend_list);
        SearchCaseData mSearchCaseData = SearchResultListActivity.mSearchCaseData;
        if (mSearchCaseData != null && mSearchCaseData.getData() != null) {
            ranks = mSearchCaseData.getData().getRanks();
            if (Utils.getCount(ranks) > 0) {
                mRecommendListView.setAdapter(new ListAdapter(mContext, ranks));
                mRecommendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mPosition = position;
                        // With no listener set, the mark still moves but nothing is reported.
                        if (recommendClickListener != null) {
                            recommendClickListener.onRecommendItemClick(ranks.get(position).get_id(), ranks.get(position).getName());
                        }
                        // Only laid-out children exist, so each child index is turned into an
                        // adapter position. For example, with first visible 5, child 2 is position
                        // 7; if 7 was tapped, that child alone shows dui_view.
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            View view1 = mRecommendListView.getChildAt(i).findViewById(R.id.dui_view);
                            if (position == parent.getFirstVisiblePosition() + i) {
                                view1.setVisibility(VISIBLE);
                            } else {
                                view1.setVisibility(GONE);
                            }
                        }
                    }
                });
            }
        }


    }

    public void setmRecommendClickListener(RecommendClickListener recommendClickListener) {
        this.recommendClickListener = recommendClickListener;
    }

    @Override
    public int getRootViewIds() {
        return R.layout.search_pop_1_view;
    }

    /**
     * Binds each rank's name to a row and shows dui_view only on the row equal to mPosition. This
     * keeps the right mark on rows that are scrolled in after a tap.
     */
    class ListAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<SearchCaseData.Ranks> ranksList;


        public ListAdapter(Context context, List<SearchCaseData.Ranks> ranksList) {
            inflater = LayoutInflater.from(context);
            this.ranksList = ranksList;

        }

        @Override
        public int getCount() {
            return Utils.getCount(ranksList);
        }

        @Override
        public Object getItem(int position) {
            return ranksList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids here are the positions themselves, not the rank ids that are sent to the
            // listener.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_search_pop_1, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.search_history_item_tv);
                holder.dui_view = (ImageView) convertView.findViewById(R.id.dui_view);
                convertView.setTag(holder);
            } else {
                // A recycled row carries its holder in the tag, so the view lookups run only when
                // a row is first inflated.
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(ranksList.get(position).getName());
            if (mPosition == position) {
                holder.dui_view.setVisibility(VISIBLE);
            } else {
                holder.dui_view.setVisibility(GONE);
            }
            return convertView;
        }

        private class ViewHolder {
            TextView name;
            ImageView dui_view;
        }
    }

    public interface RecommendClickListener {
        void onRecommendItemClick(int id, String name);
    }

}
