/*
 * Shows one banner's detail. It reads a banner id from the launching Intent and requests that
 * banner from the server. It then puts the HTML content into a WebView, loads the image into an
 * ImageView through Glide, and sets the name as the title. A LoadingView covers the request, and
 * any failure turns it into an error state whose click repeats the request; launch is the entry
 * point that supplies the id extra.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.StudyBanner;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.widgets.LoadingView;
import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 资讯详情页面，展示横幅内容
 */
public class FindInformationActivity extends BaseNewActivity {

    /**
     * Intent extra key for the banner id; launch writes it and onCreate reads it.
     */
    public static final String ID = "id";

    public static void launch(Context context, int id) {
        context.startActivity(new Intent(context, FindInformationActivity.class)
                .putExtra(ID, id));
    }

    @BindView(R.id.loading_view)
    LoadingView loadingView;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.title_view)
    TextView titleView;

    private int bannerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_information);
        ButterKnife.bind(this);
        // A missing extra yields 0, which is still sent as the banner id.
        bannerId = getIntent().getIntExtra(ID, 0);

        // A wide viewport with overview mode makes the page start zoomed out to the screen width,
        // and the built-in zoom controls let the user zoom back in.
        WebSettings webSettings = webView.getSettings();
        //自适应屏幕
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // The request is made after the views are bound and the WebView is configured, because the
        // callback writes into them.
        requestData();
    }

    /**
     * Also used as the retry action, so each retry restarts the loading indicator before sending
     * the request.
     */
    private void requestData() {
        loadingView.startLoading();
        HttpManager.getStudyBanner(bannerId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // An empty body, a non-zero error_code and a parse exception all lead to the same
                // error state.
                if (!TextUtils.isEmpty(s)) {
                    try {
                        StudyBanner studyBanner = JsonUtil.parseJsonToBean(s, StudyBanner.class);
                        // The success state is set before error_code is checked, so a non-zero
                        // code switches the view from success to error.
                        loadingView.setSuccess();
                        if (studyBanner.getError_code() == 0) {
                            // An exception thrown while filling the views, such as from a null
                            // data or banner object, is caught below and shown as an error too.
                            fillContent(studyBanner.data);
                        } else {
                            setError();
                        }
                    } catch (Exception e) {
                        setError();
                    }
                } else {
                    setError();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                setError();
            }
        });
    }

    /**
     * The HTML is loaded as a string with no base URL, so relative links and images in the content
     * have nothing to resolve against.
     */
    private void fillContent(StudyBanner.StudyBannerData data) {
        // Below Honeycomb and on newer versions alike the content goes through loadDataWithBaseURL
        // with a null base URL.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            webView.loadDataWithBaseURL(null,
                    data.banner.content, "text/html", "utf-8", null);
        } else {
            webView.loadDataWithBaseURL(null, data.banner.content, "text/html", "utf-8", null);
        }
        // Glide is tied to this activity's lifecycle, so the image request stops if the activity
        // is destroyed.
        Glide.with(this).load(data.banner.img_url).into(imageView);
        titleView.setText(data.banner.name);
    }

    /**
     * The error view's click handler is the retry; it calls requestData again with the same banner
     * id.
     */
    private void setError() {
        loadingView.setError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    /**
     * base_back_layout is bound only for this click handler, which closes the screen.
     */
    @OnClick(R.id.base_back_layout)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_back_layout:
                finish();
                break;
        }
    }
}
