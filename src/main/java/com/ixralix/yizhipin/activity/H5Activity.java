/*
 * Shows a web page inside the app's title bar. initParams reads the address from the launch
 * bundle, initView binds the views and sets up the WebView and its two clients, and doBusiness
 * loads the page, so it needs the WebView that initView bound. The page title replaces the header
 * text as it arrives. Links with other schemes are handed to other apps. Back, from either the
 * title icon or the hardware key, first steps through the page history and only closes the screen
 * when there is none.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;

/**
 * Web page of the older screens (agreement, banners, invitation, trainings): loads the "url"
 * extra; the title bar shows the page title. Back goes back in the page history first.
 */
public class H5Activity extends BaseActivity {

    /**
     * Bundle key the caller stores the page address under; initParams reads it back.
     */
    public static final String URL = "url";

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.h5_web)
    WebView h5Web;

    private String url;

    @Override
    public int bindLayout() {
        return R.layout.activity_h5;
    }

    @Override
    public void initParams(Bundle params) {
        // A missing key gives null, and doBusiness then loads nothing.
        url = params.getString(URL);
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);

        WebSettings settings = h5Web.getSettings();
        // Script and DOM storage are turned on for pages that use them. Wide viewport together
        // with overview mode scales a wide page down to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        h5Web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty title leaves the previous header text in place.
                if (!TextUtils.isEmpty(title) && titleHead != null) {
                    titleHead.setText(title);
                }
            }
        });
        h5Web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Returning false lets the WebView load the link itself.
                if (link == null) {
                    return false;
                }
                // other schemes (tel:, app links) go to whatever handles them
                if (!link.startsWith("http://") && !link.startsWith("https://")) {
                    // If no app handles the scheme, startActivity throws and the error is only
                    // logged. The link still counts as handled, so the WebView does not try to
                    // load it.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // http and https links stay in this WebView.
                return false;
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // A null or empty address leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            h5Web.loadUrl(url);
        }
    }

    @OnClick(R.id.title_back_black)
    public void onViewClicked(View view) {
        // Uses the same rule as the hardware back key in onKeyDown.
        if (h5Web != null && h5Web.canGoBack()) {
            h5Web.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && h5Web != null && h5Web.canGoBack()) {
            h5Web.goBack();
            return true;
        }
        // Other keys, and back with no page history, get the default handling, which for back
        // closes the activity.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (h5Web != null) {
            // Loading is stopped and the WebView destroyed before super.onDestroy, so it is
            // released while the activity still exists.
            h5Web.stopLoading();
            h5Web.destroy();
        }
        super.onDestroy();
    }
}
