/*
 * Collects a person's name and ID card number, checks them as they are typed, and starts a
 * face-identity certification on the Zhima open platform, opened in the Alipay app. The next
 * button calls startFace, which on a worker thread builds an RSA-encrypted, signed request, posts
 * it, decrypts the reply to get biz_no, saves it through SPUtils and posts message 0 or 1 to
 * handler. Message 0 runs getUrl, which builds a redirect URL from biz_no and passes it to
 * doVerify to open Alipay or offer a download. When the activity is started with a data URI
 * carrying cert_name and cert_no, onCreate refills the fields and queryResult asks the app's
 * server for the saved biz_no's outcome. The fields name, idNum, biz_no and path are shared by
 * these steps, so startFace must succeed before getUrl reads them.
 */
package com.ixralix.yizhipin.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.antgroup.zmxy.openplatform.api.DefaultZhimaClient;
import com.antgroup.zmxy.openplatform.api.ZhimaApiException;
import com.antgroup.zmxy.openplatform.api.internal.util.RSACoderUtil;
import com.antgroup.zmxy.openplatform.api.request.ZhimaCustomerCertificationCertifyRequest;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.resLogin.CompanyInputActivity;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.IDCardUtils;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.utils.WebUtils;
import com.ixralix.yizhipin.widgets.EditTextWithDel;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：个人认证
 */

public class PersonalCertificateActivity extends AppCompatActivity {
    private final static String TAG = PersonalCertificateActivity.class.getSimpleName();

    /**
     * Platform public key: RSACoderUtil encrypts the request params with it, and
     * DefaultZhimaClient also receives it.
     */
    private static final String ZHIMA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCulYJP/Dj3eWwZbCGpOiZgGPT4uGfYEghm7svjajemp4p/QQdBGyRAKrQ7L2qee7d16lbN5QfW4yrJLZP1x1/onmramm0xd93be+p5K0Sucu6nWXjsvPwfucHTetmGka2Vc5wtF6X0qZjeZe5hWJv8kr5f2FBKGOwKKyVXfCzEqwIDAQAB";
    /**
     * App id sent as the app_id public parameter and given to DefaultZhimaClient.
     */
    private static final String MY_APP_ID = "YOUR_APP_ID";
    /**
     * Private key that signs the request params, decrypts biz_response and Result input, and is
     * given to DefaultZhimaClient.
     */
    private static final String YOUR_PRIVATE_KEY = "YOUR_PRIVATE_KEY";
    /**
     * Request code used when doVerify opens the download page.
     */
    private static final int REQUEST_CODE = 110;
    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.activity_personal_certificate_name_et)
    EditTextWithDel nameEt;
    @BindView(R.id.activity_personal_certificate_name_tv)
    TextView nameTv;
    @BindView(R.id.activity_personal_certificate_IDCard_num_et)
    EditTextWithDel IDNumEt;
    @BindView(R.id.activity_personal_certificate_IDCard_num_tv)
    TextView IDNumTv;
    @BindView(R.id.activity_personal_certificate_cb)
    CheckBox checkBox;
    @BindView(R.id.title_right)
    TextView title_right;

    /**
     * Toggled by tapping the row; onNextClick only starts certification while this is true, and it
     * starts as true.
     */
    private boolean isChosenZMXY = true;
    private String passed = "";
    /**
     * Written by the worker thread in startFace, then read by getUrl on the main thread after
     * message 0.
     */
    private String biz_no="";

    /**
     * Base of the return URL; getUrl appends cert_name and cert_no as query parameters, which
     * onCreate reads back when the activity is launched with such a URI.
     */
    private String path="zmxy_airhire://com.ixralix.yizhipin";
    /**
     * Endpoint used both for the initialize POST and by DefaultZhimaClient when building the
     * redirect URL.
     */
    private String IP="https://zmopenapi.zmxy.com.cn/openapi.do";

    private int status=-1;


    /**
     * The next button id has no case in the switch; its work is done by onNextClick.
     */
    @OnClick({R.id.title_back_black
            , R.id.activity_personal_certificate_next
            , R.id.title_right
            , R.id.activity_personal_certificate_ll})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_black:
                this.finish();
                break;
            case R.id.title_right:
                startActivity(new Intent(PersonalCertificateActivity.this,EnterpriseCertificateActivity.class));
                break;
            case R.id.activity_personal_certificate_ll:
                // Flips the flag and mirrors it onto the checkbox, so the box shows the flag
                // rather than its own toggle.
                isChosenZMXY=!isChosenZMXY;
                checkBox.setChecked(isChosenZMXY);
                break;
        }
    }

    @OnClick(R.id.activity_personal_certificate_next)
    public void onNextClick() {
        // Kept in fields, not locals, because getUrl later puts them into the return URL.
        name = nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            nameTv.setText("请输入您的姓名！");
            nameTv.setTextColor(getResources().getColor(R.color.text_error_hint));
            return;
        }
        idNum = IDNumEt.getText().toString().trim();
        if (TextUtils.isEmpty(idNum)) {
            IDNumTv.setText("请输入您的身份证号码！");
            // Unlike the name check, this one sets the message without changing the label colour.
            return;
        }
        // With the option unchecked, valid input leads to nothing further.
        if (isChosenZMXY) {
            startFace(name, idNum,path);
        }
    }

    private String name, idNum;

    /**
     * 芝麻认证初始化：在子线程中请求 biz_no，成功后通过 handler 生成认证地址
     */
    public void startFace(String name, String id_num,String path) {
        // onNextClick passes the path field itself, so this leaves it unchanged on that route.
        this.path=path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String sign="";
                String encrypt_param_value = "";
                JSONObject identity_param = new JSONObject();
                try {
                    identity_param.put("identity_type", "CERT_INFO");
                    identity_param.put("cert_type", "IDENTITY_CARD");
                    identity_param.put("cert_name", name);
                    identity_param.put("cert_no", id_num);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                long timeStamp = System.currentTimeMillis();
                // Prefix, then local time to the second as 14 digits, then a fixed suffix; two
                // requests in the same second get the same id.
                String transaction_id="ZGYD"+new SimpleDateFormat("yyyyMMddHHmmss").format(timeStamp)+"0001234";


                // Raw query string, not URL-encoded, with the identity JSON embedded as text; it
                // is encrypted with the platform public key and signed with the private key before
                // sending.
                String params = "transaction_id="+transaction_id+
                        "&product_code=w1010100000000002978&biz_code=SMART_FACE&identity_param=" +
                        identity_param.toString()+
                        "&ext_biz_param={}";

                try {
                    // If encryption or signing throws, message 1 is sent and the method returns
                    // before any network call.
                    encrypt_param_value = RSACoderUtil.encrypt(params, "UTF-8", ZHIMA_PUBLIC_KEY);
                    sign = RSACoderUtil.sign(params, "UTF-8", YOUR_PRIVATE_KEY);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    handler.sendEmptyMessage(1);
                    return;
                }
                // Form fields of the initialize call; params carries the encrypted payload and
                // sign its signature.
                Map<String, String> textParams = new HashMap<String, String>();
                textParams.put("app_id", MY_APP_ID);                                        //公共参数  商户ID
                textParams.put("charset", "UTF-8");                                         //公共参数  编码方式
                textParams.put("method", "zhima.customer.certification.initialize");        //公共参数  操作名称
                textParams.put("version", "1.0");                                           //公共参数  版本号
                textParams.put("platform", "zmop");                                         //公共参数  固定值 平台来源
                textParams.put("params", encrypt_param_value);                             //公共参数  请求参数加密
                textParams.put("sign", sign);                                               //公共参数  签名

                try {
                    // An IOException here goes to the outer catch, which also reports failure
                    // through message 1.
                    String result = WebUtils.doPost(IP, textParams, 15000, 15000);
                    Log.i("mtj","result = "+result);

                    // Any failure while parsing the reply, decrypting biz_response or reading
                    // biz_no ends in message 1, so the user always gets either the redirect or the
                    // failure toast.
                    try {
                        JSONObject jsonObject=new JSONObject(result);
                        String str_biz_response=jsonObject.getString("biz_response");
                        String ss= RSACoderUtil.decrypt(str_biz_response,YOUR_PRIVATE_KEY,"UTF-8");
                        Log.i("mtj","解密== "+ss);
                        JSONObject bizResponse=new JSONObject(ss);
                        biz_no=bizResponse.getString("biz_no");
                        // Stored so that a later launch through the return URI, which builds a
                        // fresh activity, can pass it to queryResult.
                        SPUtils.saveStringData(PersonalCertificateActivity.this, "biz_no", biz_no);
                        // Sent only after biz_no has been assigned, since getUrl reads that field.
                        handler.sendEmptyMessage(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i("mtj","result 解密e= "+e.getMessage());
                        handler.sendEmptyMessage(1);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    Log.i("mtj","result e= "+e.getMessage());
                    handler.sendEmptyMessage(1);
                }
            }
        }).start();

    }

    /**
     * Created with no Looper argument while the activity is constructed, so it binds to the main
     * thread; getUrl and the toast therefore run on the UI thread.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Message 0 means biz_no is ready; message 1 covers every failure in startFace.
            super.handleMessage(msg);
            if (msg.what==0){
                getUrl();
            } else if (msg.what==1){
                T.showShort(PersonalCertificateActivity.this,"认证初始化失败，请稍后重试");
            }
        }
    };


    /**
     * The return URL appends unencoded name and ID number plus a trailing ampersand; a
     * ZhimaApiException is only logged, so the user sees no message in that case.
     */
    public void getUrl(){
        ZhimaCustomerCertificationCertifyRequest request = new ZhimaCustomerCertificationCertifyRequest();

        request.setPlatform("zmop");
        request.setBizNo(biz_no);
        request.setReturnUrl(path+ "?cert_name="+name+"&cert_no="+idNum+"&");

        DefaultZhimaClient client = new DefaultZhimaClient(IP, MY_APP_ID, YOUR_PRIVATE_KEY, ZHIMA_PUBLIC_KEY);

        String url = null;
        try {
            url = client.generatePageRedirectInvokeUrl(request);
            Log.i("mtj","开始认证url=="+url);
            doVerify(url);
        } catch (ZhimaApiException e) {
            e.printStackTrace();
            Log.i("mtj","开始认证错误=="+e.getMessage());
        }
    }

    /**
     * Decrypts an encrypted string with the private key; on any exception it returns the empty
     * string instead of throwing.
     */
    public String Result(String params) {
        String decrypt_param_value = "";
        try {
            decrypt_param_value = RSACoderUtil.decrypt(params, YOUR_PRIVATE_KEY, "UTF-8");
        } catch (Exception e) {
        }
        return decrypt_param_value;
    }


    /**
     * Opens Alipay directly when something handles its URL scheme; otherwise asks the user whether
     * to go to the download page.
     */
    private void doVerify(String url) {
        if (hasApplication()) {
            Intent action = new Intent(Intent.ACTION_VIEW);
            // The redirect URL is encoded because its own ? and & would otherwise be read as
            // parameters of the outer link; the one-argument encode uses the platform default
            // charset.
            action.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(url)));
            startActivity(action);
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent action = new Intent(Intent.ACTION_VIEW);
                            action.setData(Uri.parse("https://m.alipay.com"));
                            action.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivityForResult(action, REQUEST_CODE);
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
     * Asks the app's server for the certification status of biz_no; only error_code 0 with
     * zhima_status 1 counts as passed, then it opens CompanyInputActivity with 4 and closes this
     * screen.
     */
    private void queryResult(String biz_no){
        HttpManager.queryCertificateResult(biz_no, new BaseCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                super.onSuccess(body, call, response);
                try {
                    JSONObject jsonObject=new JSONObject(body);
                    // optInt returns 0 when error_code is absent, so that case takes the success
                    // branch.
                    if (jsonObject.optInt("error_code")==0){
                        JSONObject data=jsonObject.optJSONObject("data");
                        if (data.optInt("zhima_status")==1){
                            T.showShort(PersonalCertificateActivity.this,"实名认证已通过");
                            CompanyInputActivity.launch(PersonalCertificateActivity.this,4);
                            PersonalCertificateActivity.this.finish();
                        }else {
                            T.showShort(PersonalCertificateActivity.this,"实名认证未通过");
                        }
                    }else {
                        // Any other error code shows the server's error_msg text.
                        T.showShort(PersonalCertificateActivity.this,jsonObject.optString("error_msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network errors get only the base callback's handling and no message here.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * True when at least one installed activity can handle the Alipay URL scheme.
     */
    private boolean hasApplication() {
        PackageManager packageManager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = packageManager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);

        return list != null && list.size() > 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_certificate);
        ButterKnife.bind(this);
        // Registers this screen with AppManager so it can be managed together with the app's other
        // activities.
        AppManager.getAppManager().addActivity(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("个人认证");
        title_right.setVisibility(View.VISIBLE);
        title_right.setText("跳过");

        // A data URI appears when the activity is reopened through the return URL built in getUrl;
        // an empty saved biz_no is passed as "" if none was stored.
        Uri uri = getIntent().getData();
        if (uri!=null){
            String cert_name=uri.getQueryParameter("cert_name");
            String cert_no=uri.getQueryParameter("cert_no");
            // These setText calls run before the filter and watchers are attached below, so the
            // values skip the Chinese-only filter and raise no hint updates.
            nameEt.setText(cert_name);
            IDNumEt.setText(cert_no);
            queryResult(SPUtils.getStringData(this, "biz_no", ""));
        }

        // Rejects a whole inserted chunk if any character fails Utils.isChinese: returning ""
        // drops it, returning null keeps it as typed; pasting one Chinese and one Latin character
        // inserts nothing.
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {

                for (int i = start; i < end; i++) {
                    if (!Utils.isChinese(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };

        // setFilters replaces the field's filter array with this single filter.
        nameEt.setFilters(new InputFilter[]{filter});
        nameEt.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int editStart;//光标开始位置
            private int editEnd;//光标结束位置

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the whole trimmed text after each change and switches the label between
                // the error message in error colour and the normal prompt in hint colour.
                if (!Utils.isChineseOrEnglishChar(nameEt.getText().toString().trim())) {
                    nameTv.setText("身份证或姓名有误！");
                    nameTv.setTextColor(getResources().getColor(R.color.text_error_hint));
                } else {
                    nameTv.setText("填写身份证姓名！");
                    nameTv.setTextColor(getResources().getColor(R.color.text_hint_color));
                }
            }
        });

        IDNumEt.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int editStart;//光标开始位置
            private int editEnd;//光标结束位置

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any exception during validation is only printed, leaving the label as it was.
                try {
                    String str = IDNumEt.getText().toString().trim();
                    // An empty field restores the hint colour but leaves whatever message the
                    // label already shows.
                    if (TextUtils.isEmpty(str)) {
                        IDNumTv.setTextColor(getResources().getColor(R.color.text_hint_color));
                        return;
                    }
                    // The returned message is shown as is; when it is empty the label is cleared
                    // and its colour is left unchanged.
                    String str1 = IDCardUtils.IDCardValidate(str);
                    IDNumTv.setText(str1);
                    if (!TextUtils.isEmpty(str1)) {
                        IDNumTv.setTextColor(getResources().getColor(R.color.text_error_hint));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause below so the analytics agent can track this screen's session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
