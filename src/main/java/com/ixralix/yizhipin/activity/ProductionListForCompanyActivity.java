/*
 * Shows the company's works in a list, with an empty-state view when there are none. Each onResume
 * builds a new adapter over the shared list field and re-requests the company edit data. As a
 * result, returning from the add or edit screens refreshes the list. The response clears the list
 * and refills it in place, then notifies the adapter. A tap on an item opens the edit screen with
 * that item as an extra, and the add button in the title bar opens the add screen.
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
import com.ixralix.yizhipin.adapter.ProductionListAdapter;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.CompanyInfoForEditData;
import com.ixralix.yizhipin.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The title bar shows the back button, the heading and an add button.
 */
public class ProductionListForCompanyActivity extends BaseActivity {

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_add)
    ImageView titleAdd;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.activity_production_list_rcv)
    RecyclerView recyclerView;
    @BindView(R.id.activity_production_list_empty_view)
    View emptyView;

    private ProductionListAdapter adapter;

    /**
     * Shared by the adapter and the item click handler. It is only cleared and refilled, never
     * reassigned, so the adapter keeps seeing current data.
     */
    private List<CompanyInfoForEditData.DataBean.CompanyBean.CompanyProductionsBean> list = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_production_list_for_company;
    }

    @Override
    public void initParams(Bundle params) {
    }


    /**
     * Only the title bar is set up here; the list and data loading happen in onResume.
     */
    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("公司作品");
        titleAdd.setVisibility(View.VISIBLE);
    }

    @Override
    public void doBusiness(Context context) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new adapter and listener are created on each resume, but they wrap the same list
        // instance.
        adapter = new ProductionListAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ProductionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ProductionListForCompanyActivity.this, EditProductionForCompanyActivity.class);
                // position indexes list, which matches the adapter's data because both refer to
                // the same list.
                intent.putExtra("companyProductionsBean", list.get(position));
                startActivity(intent);
            }
        });
        // Runs on every resume, so changes made on the add or edit screens show up when the user
        // comes back.
        HttpManager.getCompanyInfoEdit(new BaseCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                super.onSuccess(data, call, response);
                CompanyInfoForEditData companyInfoForEditData = JsonUtil.parseJsonToBean(data, CompanyInfoForEditData.class);
                CompanyInfoForEditData.DataBean.CompanyBean companyBean = companyInfoForEditData.getData().getCompany();
                // A non-empty list shows the RecyclerView, and an empty list shows the empty view.
                // A null list leaves both views as they were.
                if (companyBean.getCompany_productions() != null && companyBean.getCompany_productions().size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Clearing and then adding into the existing list keeps the adapter's
                    // reference valid; notifyDataSetChanged then redraws every row.
                    list.clear();
                    list.addAll(companyBean.getCompany_productions());
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else if (companyBean.getCompany_productions() != null && companyBean.getCompany_productions().size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @OnClick({R.id.title_back_black, R.id.title_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_black:
                finish();
                break;
            case R.id.title_add:
                // Opens the add screen; the new item appears in the list through the reload in
                // onResume.
                startActivity(AddProductionForCompanyActivity.class);
                break;
        }
    }

}
