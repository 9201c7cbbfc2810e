/*
 * Shows the screen reached after a company certification is submitted, with a back arrow, a next
 * button, and a line giving a service phone number fetched from the server. initView binds the
 * views and registers the activity with AppManager. doBusiness requests the phone number and
 * writes it into serviceMobileTv when the response reports error_code 0. The next button saves
 * has_company_info as 1, finishes every activity AppManager tracks, then starts MainActivity.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.SPUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交成功详情
 */
public class ResultCertificateActivity extends BaseActivity {
    private static final String TAG = ResultCertificateActivity.class.getSimpleName();

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.activity_result_certificate_service_mobile)
    TextView serviceMobileTv;

    /**
     * Holds the last phone number received. It is written only on a successful response.
     */
    private String service_mobile;

    @OnClick({R.id.title_back_black, R.id.activity_result_certificate_btn_next})
    public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.title_back_black:
                finish();
                break;
            case R.id.activity_result_certificate_btn_next:
                // The steps run in order: the flag is saved first, then every tracked activity is
                // finished (this one included, since initView registered it), and MainActivity is
                // started last.
                SPUtils.saveIntData(this,"has_company_info",1);
                AppManager.getAppManager().finishAllActivity();
                startActivity(MainActivity.class);
                break;
        }

    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        // Registration is what lets finishAllActivity from the next button also close this screen.
        AppManager.getAppManager().addActivity(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("企业认证");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void doBusiness(Context mContext) {
        // The callback writes to serviceMobileTv, so the view binding in initView must already be
        // done when a response arrives.
        HttpManager.getServiceMobile(new BaseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                JSONObject object = null;
                try {
                    object = new JSONObject(s);
                    // optInt returns 0 when the key is absent, so a body with no error_code also
                    // counts as success here. Any other code leaves the text unchanged.
                    if(object.optInt("error_code") == 0){
                        JSONObject data=object.optJSONObject("data");
                        service_mobile=data.optString("service_mobile");
                        serviceMobileTv.setText("如有问题，请联系电话："+service_mobile);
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
    public int bindLayout() {
        return R.layout.activity_result_certificate;
    }

}
