/*
 * Lets the user edit a company address and send it to the server. initParams stores the "address"
 * value from the params bundle, and initView later shows that stored value in the edit text, so
 * initParams has to run first. Tapping the confirm icon trims the input, rejects an empty value
 * and otherwise calls HttpManager.editCompanyAddress. The activity finishes only when the
 * response's error_code is 0. Any other code, a JSON parse failure or a request error leaves the
 * screen open.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.T;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyAddressActivity extends BaseActivity {
    private static final String TAG = CompanyAddressActivity.class.getSimpleName();
    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;//返回
    @BindView(R.id.title_confirm)
    ImageView titleConfirm;
    @BindView(R.id.title_head)
    TextView titleHead;//标题
    @BindView(R.id.activity_company_address_et)
    EditText editText;

    private String address;//公司地址

    @Override
    public int bindLayout() {
        return R.layout.activity_company_address;
    }

    @Override
    public void initParams(Bundle params) {
        // With no bundle, address stays null, and setText(null) later shows an empty field.
        if (params != null) {
            address = params.getString("address");
        }
    }

    @OnClick({R.id.title_back_black, R.id.title_confirm})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_black:
                finish();
                break;
            case R.id.title_confirm:
                // Trimming means input made only of spaces counts as empty, and no request is sent
                // for it.
                address = editText.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    T.showShort(this, "请输入您的公司地址！");
                    return;
                } else {
                    sendCompanyAddressRequest();//请求确认
                }
                break;
        }
    }


    /**
     * 请求确认公司地址
     */
    private void sendCompanyAddressRequest() {
        HttpManager.editCompanyAddress(address, new BaseCallback() {

            @Override
            public void onSuccess(String response, Call call, Response response2) {
                super.onSuccess(response, call, response2);
                try {
                    JSONObject object = new JSONObject(response);
                    // optInt returns 0 when "error_code" is missing, so a response without that
                    // key takes the success branch.
                    int code = object.optInt("error_code");
                    if (code == 0) {
                            T.showShort(CompanyAddressActivity.this, "保存成功");
                            CompanyAddressActivity.this.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only the base class's error handling runs; the screen stays open with the user's
                // input intact.
                super.onError(call, response, e);
            }
        });
    }


    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initView(final View view) {
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("公司地址");
        titleConfirm.setVisibility(View.VISIBLE);
        // Shows the address that initParams stored, whether it is a value or null.
        editText.setText(address);
        // Puts the cursor after the prefilled text. When no address was passed, the length is 0.
        editText.setSelection(editText.getText().length());
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

}
