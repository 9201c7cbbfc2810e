/*
 * Runs the privacy settings screen, which has a switch that hides the user's resume and a list of
 * blocked companies. When the screen starts it fetches the blocked companies and adds one
 * PingbiLayoutItem row per company to pingbi_layout. It also fetches the resume status into the
 * shared field hidden, and widgetClick reads that field to decide whether to ask for confirmation
 * before sending the hide request. Typing in, or tapping, the search box sends a company search,
 * and the results fill blockCompanyRcv. Picking a result sends the block request, and on success a
 * row for that company is placed at the top of pingbi_layout.
 */
package com.ixralix.yizhipin.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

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
import com.ixralix.yizhipin.mine.widget.PingbiLayoutItem;
import com.ixralix.yizhipin.model.mine.ShieldingData;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 隐私设置
 */
public class PrivacySettingsActivity extends BaseActivity implements PingbiLayoutItem.OnDellListener {

    @BindView(R.id.hide_resume_tb)
    ToggleButton setTb;//隐藏简历的开关
    @BindView(R.id.block_company_rcv)
    RecyclerView blockCompanyRcv;
    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.pingbi_layout)
    LinearLayout pingbi_layout;
    @BindView(R.id.input_view)
    EditText input_view;
    /**
     * Resume status as last reported by the server, where 1 means hidden. It stays 0 (the int
     * default) until the status response arrives, so a click before then shows the confirmation
     * dialog.
     */
    private int hidden;
    /**
     * Current search results. An adapter position indexes this list, and each non-empty search
     * replaces it with a new list.
     */
    private List<ShieldingData.CompanysData> mCompanylist = new ArrayList<>();
    /**
     * Replaced with a new adapter, bound to the new list, on every non-empty search result.
     */
    private ShieldingCompanyAdapter adapter;
    private View status_bar_view;

    @Override
    public int bindLayout() {
        return R.layout.activity_privacy_settings;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("隐私设置");
        status_bar_view = findViewById(R.id.status_bar_view1);
        // Sizes the placeholder view to screen width by status bar height, so the content starts
        // below the system status bar.
        UIUtil.setLinearLayoutParams(status_bar_view, ScreenUtil.getScreenWidth(mContext), Utils.getStatusBarHeight(mContext));
        // Registers this screen with the shared AppManager activity list.
        AppManager.getAppManager().addActivity(this);
        getData();
    }

    private void getData() {
        // Loads the companies already blocked. Rows are appended in the order the server returns
        // them.
        HttpManager.getShielding(new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                if (!TextUtils.isEmpty(data)) {
                    ShieldingData mShieldingData = JsonUtil.parseJsonToBean(data, ShieldingData.class);
                    // Rows are added only when the parsed body has data and a non-empty company
                    // list; otherwise pingbi_layout keeps whatever it already holds.
                    if (mShieldingData != null && mShieldingData.getData() != null && Utils.getCount(mShieldingData.getData().getCompanys()) > 0) {
                        for (int i = 0; i < mShieldingData.getData().getCompanys().size(); i++) {
                            PingbiLayoutItem mPingbiLayoutItem = new PingbiLayoutItem(PrivacySettingsActivity.this);
                            mPingbiLayoutItem.setData(mShieldingData.getData().getCompanys().get(i));
                            // Each row gets its own delete listener, which removes the child views
                            // of pingbi_layout whose getItemId matches the id the row reports.
                            mPingbiLayoutItem.setDellListener(new PingbiLayoutItem.OnDellListener() {
                                @Override
                                public void dellItem(int id) {
                                    if (pingbi_layout != null && pingbi_layout.getChildCount() > 0) {
                                        for (int i = 0; i < pingbi_layout.getChildCount(); i++) {
                                            PingbiLayoutItem mPingbiLayoutItem = (PingbiLayoutItem) pingbi_layout.getChildAt(i);
                                            if (mPingbiLayoutItem.getItemId() == id) {
                                                pingbi_layout.removeViewAt(i);
                                            }
                                        }
                                    }
                                }
                            });
                            pingbi_layout.addView(mPingbiLayoutItem);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void doBusiness(final Context mContext) {
        // Reads the current hidden flag so the switch starts in the server's state.
        HttpManager.getResumeStatus(new BaseCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                super.onSuccess(data, call, response);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optInt yields 0 when error_code is absent, so a body without that key is
                    // handled as a success.
                    int errorCode = jsonObject.optInt("error_code");
                    if (errorCode == 0) {
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        hidden = dataObject.optInt("hidden");
                        setTb.setChecked(hidden == 1);
                    } else {
                        T.showShort(PrivacySettingsActivity.this, jsonObject.optString("error_msg"));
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
        // Starts with an empty result list; getSeachData swaps in a new adapter once results
        // arrive.
        adapter = new ShieldingCompanyAdapter(this, mCompanylist);
        blockCompanyRcv.setLayoutManager(new LinearLayoutManager(this));
        blockCompanyRcv.setAdapter(adapter);
        // A tap on the box runs a search right away with the box's current text, so results can
        // appear before anything is typed.
        input_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSeachData("");
            }
        });
        input_view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including the programmatic clear after a result is picked, starts a
                // new search request.
                getSeachData(input_view.getText().toString());
            }
        });
    }

    private void getSeachData(String input) {
        // The result list is shown before the response arrives.
        blockCompanyRcv.setVisibility(View.VISIBLE);
        // The query sent is the current text of input_view.
        HttpManager.getCompanySearch(input_view.getText().toString(), new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                if (!TextUtils.isEmpty(data)) {
                    ShieldingData sData = JsonUtil.parseJsonToBean(data, ShieldingData.class);
                    // On an empty or unparsable result, the previous adapter and list stay on
                    // screen unchanged.
                    if (sData != null && sData.getData() != null && Utils.getCount(sData.getData().getCompanys()) > 0) {
                        mCompanylist = sData.getData().getCompanys();
                        adapter = new ShieldingCompanyAdapter(PrivacySettingsActivity.this, mCompanylist);
                        blockCompanyRcv.setLayoutManager(new LinearLayoutManager(PrivacySettingsActivity.this));
                        adapter.setOnItemClickListener(new ShieldingCompanyAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // position indexes mCompanylist, which still holds the results of
                                // this search at the moment of the tap.
                                sendAddShieldingRequest(position);
                                // Clearing the box fires afterTextChanged, which starts another
                                // search with empty text.
                                input_view.setText("");
                            }
                        });
                        blockCompanyRcv.setAdapter(adapter);
                    }
                }
            }
        });
    }

    private void sendAddShieldingRequest(final int pos) {
        // the search that clearing the box starts may replace mCompanylist before this answer
        final ShieldingData.CompanysData company = mCompanylist.get(pos);
        HttpManager.addShieldingCompany(company.getCompany_id(), new BaseCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                super.onSuccess(data, call, response);
                try {
                    JSONObject obj = new JSONObject(data);
                    int errorCode = obj.optInt("error_code");
                    if (errorCode == 0) {
                        // Once the block succeeds, the search results are hidden.
                        blockCompanyRcv.setVisibility(View.GONE);
                        // Removes any existing row for this company id, so the company is listed
                        // at the top rather than at its old position.
                        if (pingbi_layout != null && pingbi_layout.getChildCount() > 0) {
                            for (int i = 0; i < pingbi_layout.getChildCount(); i++) {
                                PingbiLayoutItem mPingbiLayoutItem = (PingbiLayoutItem) pingbi_layout.getChildAt(i);
                                if (mPingbiLayoutItem.getItemId() == company.getCompany_id()) {
                                    pingbi_layout.removeViewAt(i);
                                }
                            }
                        }
                        PingbiLayoutItem mPingbiLayoutItem = new PingbiLayoutItem(PrivacySettingsActivity.this);
                        mPingbiLayoutItem.setData(company);
                        mPingbiLayoutItem.setDellListener(new PingbiLayoutItem.OnDellListener() {
                            @Override
                            public void dellItem(int id) {
                                if (pingbi_layout != null && pingbi_layout.getChildCount() > 0) {
                                    for (int i = 0; i < pingbi_layout.getChildCount(); i++) {
                                        PingbiLayoutItem mPingbiLayoutItem = (PingbiLayoutItem) pingbi_layout.getChildAt(i);
                                        if (mPingbiLayoutItem.getItemId() == id) {
                                            pingbi_layout.removeViewAt(i);
                                        }
                                    }
                                }
                            }
                        });
                        // Index 0 puts the newly blocked company first, above the rows loaded by
                        // getData.
                        pingbi_layout.addView(mPingbiLayoutItem, 0);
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

    @OnClick({R.id.title_back_black, R.id.hide_resume_tb, R.id.hidden_resume_rl, R.id.block_company_rl})
    public void widgetClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.title_back_black:
                finish();
                break;
            // A tap on the row and a tap on the switch take the same path. A tap on the switch has
            // already flipped its checked state, which the later setChecked calls put back to
            // match hidden.
            case R.id.hidden_resume_rl:
            case R.id.hide_resume_tb:
                StatisticsUtil.onMineEvent(mContext, "点击隐藏简历");
                // When the resume is already hidden, the request goes out with no confirmation.
                if (hidden == 1) {
                    hiddenResume();
                } else {
                    showHiddenResumeDialog("隐藏简历后，您将不会被推荐给机构，除非您主动建立联系，否则机构无法查看您的简历，也无法与您沟通。");
                }
                break;
            case R.id.block_company_rl:
                startActivity(new Intent(this, ShieldingCompanyActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Confirmation dialog. Only the confirm button sends the hide request; cancel restores the
     * toggle to the last server state and dismisses.
     */
    private void showHiddenResumeDialog(String content) {
        // Inflated without a parent; the width is set on the root RelativeLayout afterwards
        // instead of taking it from a parent.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_simple, null);
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        dialog.setContentView(dialogView);

        RelativeLayout relativeLayout = dialogView.findViewById(R.id.dialog_simple_rl);
        TextView tv_title = dialog.findViewById(R.id.simple_dialog_title);
        TextView tv_cancel = dialog.findViewById(R.id.simple_dialog_cancel_btn);
        TextView tv_confirm = dialog.findViewById(R.id.simple_dialog_confirm_btn);
        TextView tv_msg = dialog.findViewById(R.id.simple_dialog_message);

        tv_msg.setText(content);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTb.setChecked(hidden == 1);
                dialog.dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hiddenResume();//隐藏简历
                dialog.dismiss();
            }
        });
        // The dialog body is 88% of the display width, cast down to an int. For example, a width
        // of 1080 px gives 950.4, which becomes 950.
        relativeLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (d.getWidth() * 0.88), FrameLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Sends the resume-hide request. The switch and hidden are then set from the hidden value in
     * the response, not from the user's tap.
     */
    private void hiddenResume() {
        HttpManager.sendHiddenResume(new BaseCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                super.onSuccess(data, call, response);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int errorCode = jsonObject.optInt("error_code");
                    if (errorCode == 0) {
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        hidden = dataObject.optInt("hidden");
                        setTb.setChecked(hidden == 1);
                        // A success toast is shown only when the server reports the resume as
                        // hidden.
                        if (hidden == 1) {
                            Utils.show(mContext, "隐藏简历成功");
                        }
                    } else {
                        T.showShort(PrivacySettingsActivity.this, jsonObject.optString("error_msg"));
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Required by PingbiLayoutItem.OnDellListener. The rows built here get anonymous listeners
     * instead, and those listeners remove the views.
     */
    @Override
    public void dellItem(int id) {
    }
}
