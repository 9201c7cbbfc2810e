/*
 * Runs the search screen: a text box searched from the keyboard or an icon, a list of hot job
 * names passed in by the caller, and a grid of past searches stored through greenDAO's
 * SearchHistoryDao. initParams copies the caller's posts into postList, which initView turns into
 * a single FiltrateBean group for the hot post adapter; initView also loads saved history into
 * searchHistoryList, which backs the grid adapter. Every search that records history goes through
 * addSearchHistory, and each search then opens SearchResultListActivity with the term under the
 * key search_str.
 */
package com.ixralix.yizhipin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.FlowListViewAdapter;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.db.SearchHistory;
import com.ixralix.yizhipin.db.SearchHistoryDao;
import com.ixralix.yizhipin.model.FiltrateBean;
import com.ixralix.yizhipin.model.home.HomeData;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.EditTextWithDel;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门岗位搜索
 *
 */

public class SearchActivity extends BaseActivity {
    @BindView(R.id.activity_search_search_et)
    EditTextWithDel searchEt;
    @BindView(R.id.activity_search_search_iv)
    ImageView searchIv;
    @BindView(R.id.activity_search_cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.activity_search_search_hot_post_layout)
    ListView searchHotPostLayout;
    private FlowListViewAdapter hotPostAdapter;

    private ListAdapter listAdapter;
    @BindView(R.id.activity_search_search_history_lv)
    GridView searchHistoryLv;
    @BindView(R.id.activity_search_search_history_clean_iv)
    TextView historyCleanIv;

    /**
     * Backs the history grid; ListAdapter holds this same list, so it must be changed in place and
     * followed by refreshHistory.
     */
    private List<String> searchHistoryList = new ArrayList<>();
    private final List<FiltrateBean> dictList = new ArrayList<FiltrateBean>();
    /**
     * Indexes here match the hot post adapter's children, which are built from this list in the
     * same order.
     */
    List<HomeData.Posts> postList = new ArrayList<>();


    private SearchHistoryDao searchHistoryDao;
    private String searchText;
    private View status_bar_view;


    @Override
    public void initParams(Bundle parms) {
        if (parms!= null){
           // Reads the list stored under posts; a missing bundle or empty list leaves postList
           // empty and the hot post group without children.
           List<HomeData.Posts> posts =  (List<HomeData.Posts>) parms.getSerializable("posts");
            if (posts!=null && posts.size()>0){
                postList.addAll(posts);
            }
        }
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        status_bar_view = findViewById(R.id.status_bar_view1);
        // Sizes the status bar placeholder to the full screen width and the status bar height.
        UIUtil.setLinearLayoutParams(status_bar_view, ScreenUtil.getScreenWidth(mContext), Utils.getStatusBarHeight(mContext));

        //获取dao
        searchHistoryDao = MyApplication.getInstance().getDaoSession().getSearchHistoryDao();
        //这里是更新界面的时候获取历史搜索记录
        List<SearchHistory> list = searchHistoryDao.loadAll();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); ++i) {
                searchHistoryList.add(list.get(i).getSearchStr());
            }
        }

        // One group with no type name and no ids: each child carries only the post name, and
        // clicks are mapped back to postList by position.
        FiltrateBean fb1 = new FiltrateBean();
        List<FiltrateBean.Children> childList1 = new ArrayList<FiltrateBean.Children>();
        for (int i = 0; i < postList.size(); ++i) {
            FiltrateBean.Children children = new FiltrateBean.Children();
            children.setValue(postList.get(i).getName());
            childList1.add(children);
        }
        fb1.setChildren(childList1);
        dictList.add(fb1);
        hotPostAdapter = new FlowListViewAdapter(this, dictList, 1);
        searchHotPostLayout.setAdapter(hotPostAdapter);
        listAdapter = new ListAdapter(this, searchHistoryList);
        searchHistoryLv.setAdapter(listAdapter);
        // Tapping a history entry shows it in a toast and searches for it without touching the
        // stored history.
        searchHistoryLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                T.showShort(SearchActivity.this, searchHistoryList.get(position));
                Intent intent = new Intent(SearchActivity.this, SearchResultListActivity.class);
                intent.putExtra("search_str", searchHistoryList.get(position));
                startActivity(intent);
            }
        });
        //点击键盘上的搜索
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search, but true is returned for every
                // action, so the event is always consumed. Empty or blank input shows a prompt
                // instead.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchText = v.getText().toString().trim();
                    if (TextUtils.isEmpty(searchText)) {
                        T.showShort(SearchActivity.this, "请输入搜索内容");
                    } else {
                        //保存搜索记录
                        addSearchHistory(searchText);
                        Intent intent = new Intent(SearchActivity.this, SearchResultListActivity.class);
                        intent.putExtra("search_str", searchText);
                        startActivity(intent);
                    }
                }
                return true;
            }
        });

        // refreshHotPostLayout must run after hotPostAdapter exists, since it sets the click
        // listener on it.
        refreshHotPostLayout();
        refreshHistory();
        showKeyboard(SearchActivity.this, searchEt);

    }

    /**
     * Focuses the field and asks the window to keep the soft keyboard visible.
     */
    private void showKeyboard(Activity act, EditTextWithDel editText) {
        //打开键盘
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public static void showSoftInputFromWindow(Activity act, EditText editText) {
        //打开键盘
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }



    @Override
    public int bindLayout() {
        return R.layout.activity_search;
    }



    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick({R.id.activity_search_search_iv, R.id.activity_search_cancel_btn, R.id.activity_search_search_history_clean_iv})
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.activity_search_search_iv:
                // Unlike the keyboard path, an empty term here returns silently without a prompt.
                searchText = searchEt.getText().toString().trim();
                if (TextUtils.isEmpty(searchText)) {
                    return;
                } else {
                    //保存搜索记录
                    addSearchHistory(searchText);
                    Intent intent = new Intent(this, SearchResultListActivity.class);
                    intent.putExtra("search_str", searchText.trim());
                    startActivity(intent);
                }
                break;
            case R.id.activity_search_cancel_btn:
                finish();
                break;
            case R.id.activity_search_search_history_clean_iv:
                // Empties both the in-memory list and the stored table, then redraws the now empty
                // grid.
                searchHistoryList.clear();
                searchHistoryDao.deleteAll();
                refreshHistory();
                break;
            default:
                break;
        }
    }

    private void refreshHotPostLayout() {
        if (hotPostAdapter != null) {
            hotPostAdapter.notifyDataSetChanged();
        }

        // Resolves the clicked position against postList, trims the name, saves it to history and
        // opens the results.
        hotPostAdapter.setOnItemClickListener(new FlowListViewAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {

                String search_str = postList.get(position).getName();
                addSearchHistory(search_str.trim());
                Intent intent = new Intent(SearchActivity.this, SearchResultListActivity.class);
                intent.putExtra("search_str", search_str.trim());
                startActivity(intent);
            }
        });
    }

    /**
     * A term already in searchHistoryList is not added again, so searching the same word twice
     * keeps one entry. A term missing from memory but already in the table returns before the
     * insert and before refreshHistory; otherwise it is inserted and the grid redrawn.
     */
    private void addSearchHistory(String search) {
        if (!searchHistoryList.contains(search)) {
            searchHistoryList.add(search);
            SearchHistory mSearchHistory = new SearchHistory();
            mSearchHistory.setSearchStr(search);

            SearchHistory searchHistory = searchHistoryDao.queryBuilder().where(SearchHistoryDao.Properties.SearchStr.eq(search)).unique();
            if (searchHistory != null) {
                return;
            } else {
                searchHistoryDao.insert(mSearchHistory);
            }
        }

        refreshHistory();
    }

    private void refreshHistory() {
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    class ListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<String> list;


        public ListAdapter(Context context, List<String> list) {
            inflater = LayoutInflater.from(context);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as the id; rows have no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when no recycled view is given and caches its TextView in the
            // tag, so reused rows skip findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_search_history, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.search_history_item_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(list.get(position));
            return convertView;
        }

        private class ViewHolder {
            TextView name;
        }

    }
}
