/*
 * Lists the companies the user has blocked and lets each one be unblocked. Every onResume calls
 * initData, which fetches the list, refills the list field in place and notifies the adapter, so
 * returning from CompanyNameShieldingActivity reloads the rows. Tapping a row opens a confirmation
 * dialog. Its confirm button sends deleteShieldingCompany with that row's company_id and, on
 * success, calls initData again. The list field is the state shared by the adapter it was passed
 * to, the click handler and the loader.
 */
package com.ixralix.yizhipin.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.ShieldingCompanyAdapter;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.CompanyShieldingData;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.T;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ShieldingCompanyActivity extends BaseActivity {

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.block_company_rcv)
    RecyclerView blockCompanyRcv;
    /**
     * Created once and never reassigned: initData clears and refills this same object, and the
     * click handler reads company ids from it by position.
     */
    private List<CompanyShieldingData.DataBean.CompanysBean> list = new ArrayList<>();
    private ShieldingCompanyAdapter adapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_shielding_company;
    }

    @Override
    public void initView(View view) {
        // Must run before initViews, which uses blockCompanyRcv.
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("屏蔽公司");
        AppManager.getAppManager().addActivity(this);
        initViews(view);
    }

    private void initViews(View view) {
        // Gives a vertical list; the adapter starts with the empty list, which initData fills
        // later.
        blockCompanyRcv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShieldingCompanyAdapter(this, list);
        blockCompanyRcv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ShieldingCompanyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A new dialog is inflated and built on every tap, so nothing carries over between
                // taps.
                View v = LayoutInflater.from(ShieldingCompanyActivity.this).inflate(R.layout.dialog_simple, null);
                WindowManager windowManager = (WindowManager) ShieldingCompanyActivity.this.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                final Dialog dialog = new Dialog(ShieldingCompanyActivity.this, R.style.AlertDialogStyle);
                dialog.setContentView(v);
                final RelativeLayout reLayout = (RelativeLayout) v.findViewById(R.id.dialog_simple_rl);

                TextView dialogCancel = (TextView) v.findViewById(R.id.simple_dialog_cancel_btn);
                TextView dialogConfirm = (TextView) v.findViewById(R.id.simple_dialog_confirm_btn);

                TextView message = (TextView) v.findViewById(R.id.simple_dialog_message);
                message.setText("确定删除已屏蔽公司？");
                dialogCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialogConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed before the request is sent, so it closes whether
                        // the unblock succeeds or fails.
                        dialog.dismiss();
                        // The company id is read from list when confirm is pressed, using the
                        // position captured when the row was tapped.
                        HttpManager.deleteShieldingCompany(list.get(position).getCompany_id(), new BaseCallback() {
                            @Override
                            public void onSuccess(String response, Call call, Response response1) {
                                super.onSuccess(response, call, response1);
                                try {
                                    JSONObject object = new JSONObject(response);
                                    // error_code 0, which is also optInt's value for a missing
                                    // key, triggers a reload through initData. Any other code
                                    // passes error_msg to T.showShort and leaves the list
                                    // unchanged.
                                    if (object.optInt("error_code") == 0) {
                                        T.showShort(ShieldingCompanyActivity.this,"公司解除屏蔽成功！");
                                        initData();
                                    } else {
                                        T.showShort(ShieldingCompanyActivity.this,object.optString("error_msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                            }
                        });
                    }
                });
                // The dialog is 88% of the display width, truncated to an int: 1080 px gives 950
                // px.
                reLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.88), FrameLayout.LayoutParams.WRAP_CONTENT));
                dialog.show();
            }
        });
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick({R.id.title_back_black, R.id.company_name_block_rl})
    public void widgetClick(View v) {
        // Handles only the back arrow and the row that opens CompanyNameShieldingActivity.
        switch (v.getId()) {
            case R.id.company_name_block_rl:
                startActivity(new Intent(this, CompanyNameShieldingActivity.class));
                break;
            case R.id.title_back_black:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // doBusiness is empty, so this is the only place the list is loaded, including on first
        // start.
        initData();
    }

    private void initData() {
        HttpManager.getShieldingList(new BaseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                super.onSuccess(response, call, response1);
                // A null bean, null data or null companys each skip the refresh, so the rows
                // already shown stay on screen.
                CompanyShieldingData companyShieldingData = JsonUtil.parseJsonToBean(response, CompanyShieldingData.class);
                if (companyShieldingData != null && companyShieldingData.getData() != null) {
                    List<CompanyShieldingData.DataBean.CompanysBean> companys = companyShieldingData.getData().getCompanys();
                    if (companys != null) {
                        // Clear then addAll replaces the contents in place: if 3 rows are shown
                        // and the server returns 2, the list holds exactly those 2 before the
                        // adapter is notified.
                        list.clear();
                        list.addAll(companys);
                        refreshShieldingList();
                    }

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    private void refreshShieldingList() {
        // Does nothing if the adapter has not been created yet.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
