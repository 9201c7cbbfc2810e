/*
 * Builds a full-screen three-level picker: a row of header tabs (one per profession), a first list
 * of the chosen tab's groups, and a second list of the chosen group's entries. initData fills the
 * tabs and shows profession 0. A tab click calls clickItemView, which swaps both lists, and a
 * first-list tap swaps the second list. A second-list tap reports that entry's id and name to the
 * TypePopClickListener. The chosen rows live in the static ChooseJobStyleActivity.mAPosition and
 * mBPosition, which both adapters read when drawing. initData relies on the views looked up in
 * initChildView.
 */
package com.ixralix.yizhipin.home.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.ChooseJobStyleActivity;
import com.ixralix.yizhipin.base.widget.BaseLinearLayout;
import com.ixralix.yizhipin.model.search.SearchCaseData;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TypePopView extends BaseLinearLayout implements TypePopHeaderView.ClickView{

    private LinearLayout mHeaderLayout;

    /**
     * First-level list: the groups of the selected header tab, drawn by ListAdapter.
     */
    private ListView mTitleList;
    /**
     * Second-level list: the entries of the selected group, drawn by ListItemAdapter; its taps are
     * the ones reported to the listener.
     */
    private ListView mItemList;
    private ListView mRecommendListView;
    private List<SearchCaseData.Items1> itemsDataList;
    /**
     * Receives second-level taps; while it is null, taps on the second list do nothing.
     */
    private TypePopClickListener typePopClickListener;

    public TypePopView(Context context) {
        super(context);
    }

    public TypePopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypePopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getRootViewIds() {
        return R.layout.search_pop_2_view;
    }

    @Override
    public void initChildView(View rootView) {
        // Requests full width and the full screen height as this view's own layout size.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight(mContext)));
        mHeaderLayout = (LinearLayout) rootView.findViewById(R.id.header_layout);
        mTitleList = (ListView) rootView.findViewById(R.id.title_list);
        mItemList = (ListView) rootView.findViewById(R.id.item_list);
        mItemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Runs only when a listener is set and itemsDataList2 is non-empty. Every
                // ListItemAdapter is put on mItemList as soon as it is built, so itemsDataList2
                // holds the rows on screen and position i indexes the tapped entry.
                if (typePopClickListener != null&&Utils.getCount(itemsDataList2)>0) {
                    // Stored statically so ListItemAdapter.getView keeps this row black when rows
                    // are recycled or redrawn.
                    ChooseJobStyleActivity.mBPosition = i;
                    // Recolors the rows now on screen straight away; any exception thrown here is
                    // printed and swallowed, so the listener call below still runs.
                    try {
                        for(int m = 0; m<adapterView.getCount(); m++){
                            final View v = mItemList.getChildAt ( m );
                            View view2 = v.findViewById(R.id.search_history_item_tv);
                            if(view2!=null){
                                // Child m shows adapter position m plus the first visible
                                // position: with position 5 at the top, a tap on position 7 turns
                                // child 2 black.
                                if(i == m + adapterView.getFirstVisiblePosition()){
                                    TextView textView = (TextView) view2;
                                    textView.setTextColor(Color.parseColor("#000000"));
                                }else{
                                    TextView textView = (TextView) view2;
                                    textView.setTextColor(Color.parseColor("#999999"));
                                }
                            }
                        }
                    }catch(Throwable e){
                        e.printStackTrace();
                    }
                    typePopClickListener.onItem1Click(itemsDataList2.get(i).get_id(),itemsDataList2.get(i).getName());
                }
            }
        });
    }
    /**
     * Leaves the view untouched when data or its data section is null. Each call adds more header
     * tabs to mHeaderLayout without removing earlier ones.
     */
    public void initData(SearchCaseData data){
        if(data==null||data.getData()==null){
            return;
        }
        final List<SearchCaseData.Professions> professionsList = data.getData().getProfessions();
        // Width 0 with weight 1 splits the header row evenly, e.g. four professions each take a
        // quarter of it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        if(Utils.getCount(professionsList)>0){
            for(int i = 0;i<professionsList.size();i++){
                TypePopHeaderView typePopHeaderView = new TypePopHeaderView(mContext);
                // Registers this view for the tab's clicks, which arrive in clickItemView.
                typePopHeaderView.setClicView(this);
                typePopHeaderView.setData(i,professionsList.get(i));
                mHeaderLayout.addView(typePopHeaderView,params);
            }
            mTitleList.setAdapter(new ListAdapter(mContext, professionsList.get(0).getItems()));
            // Starts on the first group of profession 0; when that profession has no groups, the
            // second list gets an empty list instead.
            final List<SearchCaseData.Items1> firstItems = Utils.getCount(professionsList.get(0).getItems())>0 ? professionsList.get(0).getItems().get(0).getItems() : new ArrayList<SearchCaseData.Items1>();
            mItemList.setAdapter(new ListItemAdapter(mContext, firstItems));
            // This listener always reads groups of profession 0; clickItemView replaces it once a
            // tab with groups is chosen.
            mTitleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    ChooseJobStyleActivity.mAPosition = i;
                    for(int m = 0; m<adapterView.getCount(); m++){
                        final View v = mTitleList.getChildAt ( m );
                        // only the visible rows exist as child views
                        if(v == null){
                            continue;
                        }
                        View view2 = v.findViewById(R.id.search_history_item_tv);

                        if(i == m + adapterView.getFirstVisiblePosition()){
                            TextView textView = (TextView) view2;
                            textView.setTextColor(Color.parseColor("#000000"));
                        }else{
                            TextView textView = (TextView) view2;
                            textView.setTextColor(Color.parseColor("#999999"));
                        }
                    }
                    // Swaps the second list to group i's entries; building the new adapter also
                    // points itemsDataList2 at them.
                    mItemList.setAdapter(new ListItemAdapter(mContext, professionsList.get(0).getItems().get(i).getItems()));
                }
            });

            itemsDataList = firstItems;
            // Marks tab 0 as selected so the header matches the lists shown.
            initItemTitleView(0);
            initItemLine(0);
        }
    }

    /**
     * Colors the title of tab layoutPosition dark grey and all other tabs grey. Every child of
     * mHeaderLayout must be a TypePopHeaderView, or the cast fails.
     */
    private void initItemTitleView(int layoutPosition){
        for(int i = 0; i<mHeaderLayout.getChildCount();i++){
            if(i == layoutPosition){
                ((TypePopHeaderView)mHeaderLayout.getChildAt(i)).getTitleView().setTextColor(Color.parseColor("#333333"));
            }else{
                ((TypePopHeaderView)mHeaderLayout.getChildAt(i)).getTitleView().setTextColor(Color.parseColor("#999999"));
            }
        }
    }
    /**
     * Shows the underline of the selected tab in dark grey and hides the others by painting them
     * white.
     */
    private void initItemLine(int layoutPosition){
        for(int i = 0; i<mHeaderLayout.getChildCount();i++){
            if(i == layoutPosition){
                ((TypePopHeaderView)mHeaderLayout.getChildAt(i)).getLine_view().setBackgroundColor(Color.parseColor("#333333"));
            }else{
                ((TypePopHeaderView)mHeaderLayout.getChildAt(i)).getLine_view().setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }
    }
    /**
     * Index of the last tab clicked, stored by clickItemView.
     */
    private int mBaseTag;
    /**
     * Handles a header tab click: it highlights the tab, resets the first-list selection to row 0
     * and shows that tab's groups. mBPosition is not reset, so the second list highlights the same
     * row index that was chosen before.
     */
    @Override
    public void clickItemView(final int layoutPosition, final List<SearchCaseData.Items> itemsList) {
        mBaseTag = layoutPosition;
        initItemTitleView(layoutPosition);
        initItemLine(layoutPosition);
        ChooseJobStyleActivity.mAPosition = 0;
        mTitleList.setAdapter(new ListAdapter(mContext, itemsList));
        // With no groups, the second list is emptied and the method returns before replacing the
        // first list's click listener, so the listener attached earlier stays in place.
        if(itemsList==null||itemsList.size()==0){
            ListItemAdapter adapter = new ListItemAdapter(mContext, new ArrayList<SearchCaseData.Items1>());
            mItemList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            return;
        }
        ListItemAdapter adapter = new ListItemAdapter(mContext, itemsList.get(0).getItems());
        mItemList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        itemsDataList = itemsList.get(0).getItems();
        // Replaces the listener set in initData, so taps read this tab's groups instead of
        // profession 0's.
        mTitleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ChooseJobStyleActivity.mAPosition = i;
                itemsDataList = itemsList.get(i).getItems();
                mItemList.setAdapter(new ListItemAdapter(mContext, itemsList.get(i).getItems()));
                for(int m = 0; m<adapterView.getCount(); m++){
                    final View v = mTitleList.getChildAt ( m );
                    // only the visible rows exist as child views
                    if(v == null){
                        continue;
                    }
                    View view2 = v.findViewById(R.id.search_history_item_tv);

                    if(i == m + adapterView.getFirstVisiblePosition()){
                        TextView textView = (TextView) view2;
                        textView.setTextColor(Color.parseColor("#000000"));
                    }else{
                        TextView textView = (TextView) view2;
                        textView.setTextColor(Color.parseColor("#999999"));
                    }
                }
            }
        });
    }
    /**
     * Draws first-level groups; the row whose index equals ChooseJobStyleActivity.mAPosition is
     * black and the rest are grey.
     */
    class ListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<SearchCaseData.Items> itemsList;
        public ListAdapter(Context context, List<SearchCaseData.Items> items) {
            inflater = LayoutInflater.from(context);
            this.itemsList = items;
        }

        @Override
        public int getCount() {
            return Utils.getCount(itemsList);
        }

        @Override
        public Object getItem(int i) {
            return itemsList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Reuses a recycled row and its cached TextView when the list offers one; only new
            // rows are inflated.
            if (view == null) {
                view = inflater.inflate(R.layout.item_search_pop_1, null);
                holder = new ViewHolder();
                holder.name = (TextView) view
                        .findViewById(R.id.search_history_item_tv);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.name.setText(itemsList.get(i).getName());
            if(i == ChooseJobStyleActivity.mAPosition){
                holder.name.setTextColor(Color.parseColor("#000000"));
            }else{
                holder.name.setTextColor(Color.parseColor("#999999"));
            }
            return view;
        }

        private class ViewHolder {
            TextView name;
        }
    }

    /**
     * The list shown by the newest ListItemAdapter. Its constructor writes it and the second
     * list's click handler reads it.
     */
    private List<SearchCaseData.Items1> itemsDataList2;
    /**
     * Draws second-level entries: black for the index in ChooseJobStyleActivity.mBPosition, grey
     * otherwise.
     */
    class ListItemAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<SearchCaseData.Items1> items;

        public ListItemAdapter(Context context, List<SearchCaseData.Items1> items) {
            inflater = LayoutInflater.from(context);
            this.items = items;
            itemsDataList2 = items;
        }

        @Override
        public int getCount() {
            return Utils.getCount(items);
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                view = inflater.inflate(R.layout.item_search_pop_11, null);
                holder = new ViewHolder();
                holder.name = (TextView) view.findViewById(R.id.search_history_item_tv);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            if(i == ChooseJobStyleActivity.mBPosition){
                holder.name.setTextColor(Color.parseColor("#000000"));
            }else{
                holder.name.setTextColor(Color.parseColor("#999999"));
            }
            holder.name.setText(items.get(i).getName());
            return view;
        }

        private class ViewHolder {
            TextView name;
        }
    }

    /**
     * Receives the id and name of a tapped second-level entry.
     */
    public interface TypePopClickListener {
        void onItem1Click(int id, String name);
    }

    public void setTypePopClickListener(TypePopClickListener typePopClickListener) {
        this.typePopClickListener = typePopClickListener;
    }
}
