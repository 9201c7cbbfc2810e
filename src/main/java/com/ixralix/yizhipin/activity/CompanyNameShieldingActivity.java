/*
 * Lets the user block a company by name. The confirm button trims the typed name and rejects it if
 * empty, then looks the company up by name and asks the server to add that company's id to the
 * blocked list. The two requests run in sequence, the second starting from the first's success
 * callback. The screen closes only when the server answers error_code 0, and other codes show its
 * error_msg. A text watcher shows how many of 30 characters remain and cuts input beyond that.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.mine.ShieldingData;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.weiget_nko.WidgetKeepOutNoUtils;
import com.ixralix.yizhipin.widgets.EditTextWithDel;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyNameShieldingActivity extends BaseActivity {

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.activity_company_name_shielding_tv)
    TextView companyNameShieldingTv;
    @BindView(R.id.activity_company_name_shielding_et)
    EditTextWithDel companyNameShieldingEt;

    /**
     * Trimmed name from the last confirm click. The search callback compares company names against
     * it.
     */
    private String companyName;

    private static final String TAG = CompanyNameShieldingActivity.class.getSimpleName();

    @Override
    public int bindLayout() {
        return R.layout.activity_company_name_shielding;
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick({R.id.title_back_black, R.id.title_right})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.title_back_black:
                finish();
                break;
            case R.id.title_right:
                // Trimming makes a name of only spaces count as empty.
                companyName = companyNameShieldingEt.getText().toString().trim();

                if (TextUtils.isEmpty(companyName)){
                    T.showShort(CompanyNameShieldingActivity.this,"请输入您想屏蔽的公司名称！");
                    return;
                }

                sendAddShieldingRequest();

                break;
        }
    }

    /**
     * Finds the typed company as PrivacySettingsActivity's search does: the one named exactly so,
     * else the first listed; none sends company 0.
     */
    private void sendAddShieldingRequest() {
        HttpManager.getCompanySearch(companyName, new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                ShieldingData sData = JsonUtil.parseJsonToBean(data, ShieldingData.class);
                // Stays 0, and is sent as is, when the parsed result or its data is null or the
                // company list is empty.
                int companyId = 0;
                if (sData != null && sData.getData() != null && Utils.getCount(sData.getData().getCompanys()) > 0) {
                    companyId = sData.getData().getCompanys().get(0).getCompany_id();
                    for (ShieldingData.CompanysData company : sData.getData().getCompanys()) {
                        // The comparison is exact and case-sensitive. A typed name that differs
                        // only in case gets the first listed company instead.
                        if (companyName.equals(company.getCompany_name())) {
                            companyId = company.getCompany_id();
                            break;
                        }
                    }
                }
                // Runs for every successful search, including one with no matches.
                sendAddShieldingRequest(companyId);
            }
        });
    }

    /**
     * Sends the add request for the given id. A reply with error_code 0 closes the screen, other
     * codes show error_msg, and a body that is not JSON only prints a stack trace.
     */
    private void sendAddShieldingRequest(int companyId) {

        HttpManager.addShieldingCompany(companyId, new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("error_code")==0){
                        finish();
                    } else {
                        T.showShort(CompanyNameShieldingActivity.this,jsonObject.optString("error_msg"));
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
    public void initView(View view) {
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("公司名称屏蔽");
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText("确定");

        companyNameShieldingEt.addTextChangedListener(new TextWatcher() {

            // Text as seen in beforeTextChanged. afterTextChanged reads its length for both the
            // counter and the limit.
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = companyNameShieldingEt.getSelectionStart();
                editEnd = companyNameShieldingEt.getSelectionEnd();
                // The counter shows the characters left, so 12 typed gives 18/30.
                companyNameShieldingTv.setText((30 - temp.length()) + "/30");
                if (temp.length() > 30){
                    T.showShort(CompanyNameShieldingActivity.this, "你输入的字数已经超过了限制！");
                    // Over 30 characters, the text from just before the cursor to the selection
                    // end is removed. The text is then set again and the cursor is put back at its
                    // old start.
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    companyNameShieldingEt.setText(s);
                    companyNameShieldingEt.setSelection(tempSelection);
                }
            }
        });
        WidgetKeepOutNoUtils.openReduceSlidingKeepOutNoUtils(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
