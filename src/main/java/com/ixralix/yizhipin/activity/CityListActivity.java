/*
 * Fetches provinces and their cities and shows them as one flat list of headers and city rows.
 * doBusiness shows a loading tip and starts the request; both callbacks end in showProvinces,
 * which rebuilds mRows from the first usable source and then either hides the tip or shows an
 * empty message. CityAdapter reads mRows by position, and the item click returns the tapped city.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.search.SearchCaseData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 城市列表: cities grouped under their provinces (CITY_LIST; the dictionaries StartActivity loaded
 * when that call fails). A tap returns RESULT_OK with "city_id" (int) and "city" (name) to the
 * screen that started this one for a result.
 */
public class CityListActivity extends BaseActivity {

    public static final String CITY_ID = "city_id";
    public static final String CITY = "city";

    private ListView mListView;
    private TextView mTipsView;
    /**
     * Rows in display order: a province name (header) is followed by its cities.
     */
    private final List<Row> mRows = new ArrayList<>();
    private CityAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isShowHeader = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_city_list;
    }

    @Override
    public void initParams(Bundle params) {
    }

    @Override
    public void initView(View view) {
        mBaseTitleView.setText("选择城市");
        setTitleShow(false, false);
        mListView = (ListView) findViewById(R.id.city_list_view);
        mTipsView = (TextView) findViewById(R.id.city_list_tips);
        mAdapter = new CityAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Headers are disabled in the adapter, and this null check also keeps a header
                // from ever returning a result.
                Row row = mRows.get(position);
                if (row.city == null) {
                    return;
                }
                Intent data = new Intent();
                // ChoosePositionActivity, one of the callers, reads only the name under "city".
                data.putExtra(CITY_ID, row.city.getCity_id());
                data.putExtra(CITY, row.city.getName());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        mTipsView.setVisibility(View.VISIBLE);
        mTipsView.setText("正在加载...");
        HttpManager.cityList(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                List<SearchCaseData.Province> provinces = null;
                if (!TextUtils.isEmpty(s)) {
                    // An empty body or a reply without data gives null provinces; null, or an
                    // empty list, falls back to the cached dictionaries.
                    provinces = provincesOf(JsonUtil.parseJsonToBean(s, SearchCaseData.class));
                }
                showProvinces(Utils.getCount(provinces) > 0 ? provinces : provincesOf(StartActivity.mSearchCaseData));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The cache may be empty as well, which ends in the 暂无城市数据 tip.
                showProvinces(provincesOf(StartActivity.mSearchCaseData));
            }
        });
    }

    private static List<SearchCaseData.Province> provincesOf(SearchCaseData data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        return data.getData().getProvince_list();
    }

    private void showProvinces(List<SearchCaseData.Province> provinces) {
        // The reply can arrive after the screen has started closing; the list is then left alone.
        if (isFinishing()) {
            return;
        }
        // Rebuilt from scratch on each call.
        mRows.clear();
        if (provinces != null) {
            for (SearchCaseData.Province province : provinces) {
                // Provinces [A: a1, a2] and [B: none] give rows A, a1, a2: B gets no header. Null
                // cities are skipped, though a province whose cities are all null still keeps its
                // header.
                if (province == null || Utils.getCount(province.getCity_list()) == 0) {
                    continue;
                }
                mRows.add(new Row(province.getName(), null));
                for (SearchCaseData.City city : province.getCity_list()) {
                    if (city != null) {
                        mRows.add(new Row(city.getName(), city));
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        // The loading tip turns into the empty message, or goes away once there are rows.
        if (mRows.isEmpty()) {
            mTipsView.setVisibility(View.VISIBLE);
            mTipsView.setText("暂无城市数据");
        } else {
            mTipsView.setVisibility(View.GONE);
        }
    }

    /**
     * A province header (city == null) or a city.
     */
    private static class Row {
        final String name;
        final SearchCaseData.City city;

        Row(String name, SearchCaseData.City city) {
            this.name = name;
            this.city = city;
        }
    }

    private class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mRows.size();
        }

        @Override
        public Object getItem(int position) {
            return mRows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Two view types keep headers and cities from reusing each other's views, which getView
         * needs because it styles a view only when creating it.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position).city == null ? 0 : 1;
        }

        @Override
        public boolean isEnabled(int position) {
            // Header rows ignore taps.
            return mRows.get(position).city != null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = mRows.get(position);
            // A reused view keeps the style of its type and only gets new text.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(CityListActivity.this);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                int padding = ScreenUtil.dip2px(CityListActivity.this, 16);
                textView.setPadding(padding, 0, padding, 0);
                boolean header = row.city == null;
                // Headers are 30dp tall, 13sp bold on gray; cities are 46dp tall, 15sp on white.
                textView.setMinHeight(ScreenUtil.dip2px(CityListActivity.this, header ? 30 : 46));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, header ? 13 : 15);
                textView.setTextColor(getResources().getColor(header ? R.color.tab_text_color_nor : R.color.text_color_black));
                textView.setBackgroundColor(getResources().getColor(header ? R.color.gray_f2 : R.color.white));
                if (header) {
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
            textView.setText(row.name);
            return textView;
        }
    }
}
