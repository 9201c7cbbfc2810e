/*
 * Shows the company's history entries in a list. On every resume it builds a fresh adapter over
 * the shared list field and requests company edit info through HttpManager. On success it replaces
 * the list contents and switches between the list and an empty view. Tapping an entry opens
 * EditCompanyHistoryActivity with that entry as an extra, and the title's add button opens
 * AddCompanyHistoryActivity. Because the request runs in onResume, coming back from either screen
 * loads the entries again.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.CompanyHistoryListAdapter;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.CompanyInfoForEditData;
import com.ixralix.yizhipin.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CompanyHistoryListActivity extends BaseActivity {


    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_add)
    ImageView titleAdd;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.activity_company_history_list_rcv)
    RecyclerView recyclerView;
    @BindView(R.id.activity_company_history_list_empty_view)
    View emptyView;

    private CompanyHistoryListAdapter adapter;
    /**
     * This single list instance is shared by the adapter and the item click listener. It is
     * cleared and refilled in place rather than replaced, so both keep seeing the current data.
     */
    private List<CompanyInfoForEditData.DataBean.CompanyBean.CompanyHistorysBean>
            list = new ArrayList<>();


    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_company_history_list;
    }

    @Override
    public void initView(View view) {
        // Binding must come first, because every @BindView field used below is null until this
        // call.
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("发展历程");
        titleAdd.setVisibility(View.VISIBLE);

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick({R.id.title_back_black, R.id.title_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_black:
                finish();
                break;
            case R.id.title_add:
                startActivity(AddCompanyHistoryActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new adapter is built on each resume over the same list. Until the new response
        // arrives, it shows whatever the previous load left in list.
        adapter = new CompanyHistoryListAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CompanyHistoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(CompanyHistoryListActivity.this, EditCompanyHistoryActivity.class);
                // position indexes list directly, so list must match what the adapter displays;
                // putExtra needs the entry type to be Serializable or Parcelable.
                intent.putExtra("historysBean", list.get(position));
                startActivity(intent);
            }
        });

        HttpManager.getCompanyInfoEdit(new BaseCallback() {

            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                CompanyInfoForEditData companyInfoForEditData = JsonUtil
                        .parseJsonToBean(result, CompanyInfoForEditData.class);
                CompanyInfoForEditData.DataBean data = companyInfoForEditData.getData();
                if (data != null) {
                    List<CompanyInfoForEditData.DataBean.CompanyBean.CompanyHistorysBean> company_historys =
                            data.getCompany().getCompany_historys();
                    // A non-empty result hides the empty view and copies the entries into list.
                    // For example, 3 entries leave list holding exactly those 3, then the adapter
                    // is refreshed.
                    if (company_historys != null && company_historys.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        list.clear();
                        list.addAll(company_historys);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else if (company_historys != null && company_historys.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Errors are only passed to the base callback, so list and both views keep their
                // previous state.
                super.onError(call, response, e);
            }
        });

    }
}
