/*
 * Runs the real-name step of company onboarding. The user types a name and an ID number;
 * startCertificate checks them and asks the server for a biz_no, and openCertifyPage turns that
 * biz_no into a certification page URL. doVerify opens that URL in Alipay, or offers to install
 * Alipay when no app handles its scheme. A server answer that the identity is already certified
 * goes straight to onCertificateSuccess, which sets isSuccess and enables Next. The text watchers
 * keep the static isShowFourTipView in step with the inputs, and cleanData resets the inputs, both
 * flags and the stored biz_no.
 */
package com.ixralix.yizhipin.resLogin.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.antgroup.zmxy.openplatform.api.DefaultZhimaClient;
import com.antgroup.zmxy.openplatform.api.ZhimaApiException;
import com.antgroup.zmxy.openplatform.api.request.ZhimaCustomerCertificationCertifyRequest;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.resLogin.CompanyInputActivity;
import com.ixralix.yizhipin.resLogin.widget.ReloginInputView;
import com.ixralix.yizhipin.utils.IDCardUtils;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.Utils;

import java.net.URLEncoder;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业 第四步：实名认证（芝麻认证）。
 * 姓名和身份证号换取 biz_no（BIZ_NO），存入 SP 的 "biz_no" 后跳到支付宝完成刷脸；
 * 回到 CompanyInputActivity 时由它的 onResume 查询结果（ZHIMA_RESULT）并进入下一步。
 * 若服务端答复该身份已认证（zhima_status 1），isSuccess 置为 true，“下一步”直接通过。
 */

public class CompanyFourFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = CompanyFourFragment.class.getSimpleName();
    // 芝麻开放平台网关和应用参数（与 PersonalCertificateActivity 相同的占位值）
    private static final String ZHIMA_GATEWAY = "https://zmopenapi.zmxy.com.cn/openapi.do";
    private static final String ZHIMA_APP_ID = "YOUR_APP_ID";
    private static final String ZHIMA_PRIVATE_KEY = "YOUR_PRIVATE_KEY";
    private static final String ZHIMA_PUBLIC_KEY = "YOUR_ZHIMA_PUBLIC_KEY";
    // 认证完成后支付宝回跳的地址
    private static final String RETURN_URL = "zmxy_airhire://com.ixralix.yizhipin";

    /**
     * Static like the other steps' flags: the activity reads it to ask before leaving the page.
     */
    public static boolean isShowFourTipView;
    /**
     * Read and reset by CompanyInputActivity.step_four.
     */
    public boolean isSuccess;

    private ReloginInputView mItemViewLayout;
    private EditText mNameEdit;
    private EditText mIdCardEdit;
    private TextView mTipsView;
    private TextView mCertifyView;
    /**
     * Both rows are plain inputs, given the same 0 entries CompanyOneFragment passes for its text
     * rows.
     */
    private int[] mIsAddClick = new int[]{0, 0};
    /**
     * Set before the biz_no request and cleared in its onAfter, so taps on the certify button
     * while a request is out are ignored.
     */
    private boolean isRequesting;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_company_four, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A newly built view starts with empty inputs, so the leave-page tip flag starts lowered;
        // the watchers raise it on the first typed value.
        isShowFourTipView = false;

        mItemViewLayout = view.findViewById(R.id.item_view_layout);
        mItemViewLayout.initView(R.array.company_four_title, R.array.company_four_hint, mIsAddClick, null);
        mNameEdit = mItemViewLayout.getEditTextView(0);
        mIdCardEdit = mItemViewLayout.getEditTextView(1);
        mTipsView = view.findViewById(R.id.certificate_tips_view);
        mCertifyView = view.findViewById(R.id.certificate_btn);
        mCertifyView.setOnClickListener(this);

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkoutIsnullData();
            }
        };
        mNameEdit.addTextChangedListener(watcher);
        mIdCardEdit.addTextChangedListener(watcher);
        // isSuccess lives on the fragment instance, not on the view, so when the pager rebuilds
        // this view after a passed certification the tip text is restored here.
        if (isSuccess) {
            mTipsView.setText("实名认证已通过");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 停在本页时“下一步”可点，是否放行由 step_four 根据 isSuccess 判断
        if (isVisibleToUser && getActivity() instanceof CompanyInputActivity) {
            ((CompanyInputActivity) getActivity()).setBtnNextBg(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.certificate_btn) {
            startCertificate();
        }
    }

    /**
     * Checks the name and the ID number, then asks the server for a biz_no.
     */
    private void startCertificate() {
        if (isRequesting) {
            return;
        }
        final String name = mNameEdit.getText().toString().trim();
        // Upper-casing lets a lower-case x typed as the last character of an ID number pass the
        // same validation as X.
        final String idCard = mIdCardEdit.getText().toString().trim().toUpperCase();
        if (TextUtils.isEmpty(name)) {
            mTipsView.setText("请输入您的姓名！");
            return;
        }
        // IDCardValidate returns an error message for a bad number and an empty string for a valid
        // one, so any text here stops the request and is shown as the tip.
        String idError = IDCardUtils.IDCardValidate(idCard);
        if (!TextUtils.isEmpty(idError)) {
            mTipsView.setText(idError);
            return;
        }
        mTipsView.setText("");
        Utils.hideKeyboard(getActivity());
        isRequesting = true;
        HttpManager.queryCertificateBizno(idCard, name, new BaseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A non-zero error_code means the server refused; its error_msg is shown and
                    // nothing is saved.
                    if (jsonObject.optInt("error_code") != 0) {
                        T.showShort(getContext(), jsonObject.optString("error_msg"));
                        return;
                    }
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data == null) {
                        T.showShort(getContext(), "认证信息获取失败");
                        return;
                    }
                    // 已经认证过的身份直接通过
                    if (data.optInt("zhima_status") == 1) {
                        // An identity the server already reports as certified needs no biz_no and
                        // no Alipay round trip.
                        onCertificateSuccess();
                        return;
                    }
                    String bizNo = data.optString("biz_no");
                    if (TextUtils.isEmpty(bizNo)) {
                        T.showShort(getContext(), "认证信息获取失败");
                        return;
                    }
                    // CompanyInputActivity.onResume 凭它查询认证结果
                    SPUtils.saveStringData(getContext(), "biz_no", bizNo);
                    openCertifyPage(bizNo, name, idCard);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // Lifting the guard here rather than in onSuccess lets a failed request be retried
                // as well.
                isRequesting = false;
            }
        });
    }

    /**
     * Marks the step as passed, since step_four reads isSuccess to let Next through. The tip view
     * is null-checked because the answer may arrive after the view is gone.
     */
    private void onCertificateSuccess() {
        isSuccess = true;
        if (mTipsView != null) {
            mTipsView.setText("实名认证已通过");
        }
        T.showShort(getContext(), "实名认证已通过");
        if (getActivity() instanceof CompanyInputActivity) {
            ((CompanyInputActivity) getActivity()).setBtnNextBg(true);
        }
    }

    /**
     * Builds the certification page for the biz_no and opens it in Alipay.
     */
    private void openCertifyPage(String bizNo, String name, String idCard) {
        ZhimaCustomerCertificationCertifyRequest request = new ZhimaCustomerCertificationCertifyRequest();
        request.setPlatform("zmop");
        request.setBizNo(bizNo);
        // The return address carries the name, URL-encoded because it may hold Chinese characters,
        // and the upper-cased ID number as query values.
        request.setReturnUrl(RETURN_URL + "?cert_name=" + URLEncoder.encode(name) + "&cert_no=" + idCard + "&");
        // The client is built from the gateway, the app id and the key pair, and turns the request
        // into a page URL. A ZhimaApiException while doing so ends in a toast, and nothing is
        // opened.
        DefaultZhimaClient client = new DefaultZhimaClient(ZHIMA_GATEWAY, ZHIMA_APP_ID, ZHIMA_PRIVATE_KEY, ZHIMA_PUBLIC_KEY);
        try {
            String url = client.generatePageRedirectInvokeUrl(request);
            Log.i(TAG, "certify url " + url);
            doVerify(url);
        } catch (ZhimaApiException e) {
            e.printStackTrace();
            T.showShort(getContext(), "认证发起失败，请稍后重试");
        }
    }

    private void doVerify(String url) {
        // The request callback can arrive after the fragment is detached, and both startActivity
        // and the dialog need the activity.
        if (getActivity() == null) {
            return;
        }
        if (hasAlipay()) {
            Intent action = new Intent(Intent.ACTION_VIEW);
            // The certification URL is URL-encoded itself so it survives as one query value inside
            // the Alipay scheme link.
            action.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(url)));
            startActivity(action);
        } else {
            new AlertDialog.Builder(getActivity())
                    .setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent action = new Intent(Intent.ACTION_VIEW);
                            action.setData(Uri.parse("https://m.alipay.com"));
                            action.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(action);
                            dialog.dismiss();
                        }
                    }).setNegativeButton("算了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * True when at least one installed activity handles the alipays scheme, which is what this
     * step takes as Alipay being present.
     */
    private boolean hasAlipay() {
        PackageManager packageManager = getActivity().getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = packageManager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

    /**
     * Any value filled in raises the tip flag.
     */
    public void checkoutIsnullData() {
        // Unlike CompanyOneFragment, this reads the text boxes directly, because nothing on this
        // page is copied into the shared model.
        isShowFourTipView = !TextUtils.isEmpty(mNameEdit.getText().toString().trim())
                || !TextUtils.isEmpty(mIdCardEdit.getText().toString().trim());
    }

    /**
     * Drops the inputs and any verification started from this page.
     */
    public void cleanData() {
        // The views are null if cleanData runs before onViewCreated; the catch lets the flags and
        // the biz_no below be reset anyway.
        try {
            mNameEdit.setText("");
            mIdCardEdit.setText("");
            mTipsView.setText("");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        isShowFourTipView = false;
        isSuccess = false;
        if (getContext() != null) {
            // Overwrites the biz_no that startCertificate saved, which the class comment names as
            // the key CompanyInputActivity.onResume queries the result with, so an abandoned
            // attempt's biz_no no longer sits in SP.
            SPUtils.saveStringData(getContext(), "biz_no", "");
        }
    }
}
