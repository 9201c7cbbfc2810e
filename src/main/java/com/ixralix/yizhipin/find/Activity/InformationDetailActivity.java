/*
 * Shows one news item chosen by id. onCreate reads the id extra, wires the title bar's collect,
 * share and back buttons, turns on JavaScript in the WebView and then calls getData. When the
 * reply arrives, getData stores the news record and its enclosing data object, sets the title and
 * the collect icon, and loads the share URL into the WebView. The collect and share clicks do
 * nothing useful until that reply has filled mNewsData and topTeacherDataBean. A collect click
 * goes to the server through setCollectData, and its reply updates both the stored flag and the
 * icon.
 */
package com.ixralix.yizhipin.find.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.find.share.UmengUtils;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.information.InformationDetailData;
import com.ixralix.yizhipin.model.mine.CollectClickData;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.Escape;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class InformationDetailActivity extends BaseNewActivity {

    /**
     * Intent extra key for the news id; launch and getInformationDetailActivityIntent put it, and
     * onCreate reads it back.
     */
    public static final String ID = "id";
    private LinearLayout mBaseBackLayout;
    private TextView mBaseTitleView;
    private ImageView mCollectView, mShareView;//收藏，分享
    private View status_bar_view;
    private WebView mWebView;

    /**
     * News id from the intent, or 0 when the extra is missing; it is sent as is to both the detail
     * and the collect requests.
     */
    private int mId;
    /**
     * Stays null until getData parses a reply that has a news record; the collect click returns
     * early while it is null.
     */
    private InformationDetailData.NewsData mNewsData;
    /**
     * Enclosing data object from the detail reply, holding the share URL, title, image and
     * description; it is set only when mNewsData is non-null.
     */
    private InformationDetailData.TopTeacherDataBean topTeacherDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_detail);

        mId = getIntent().getIntExtra(ID, 0);

        mBaseTitleView = (TextView) findViewById(R.id.base_title_view);

        status_bar_view = findViewById(R.id.status_bar_view);
        // Sizes the status bar placeholder to the full screen width and the device status-bar
        // height.
        UIUtil.setRelativeLayoutParams(status_bar_view, ScreenUtil.getScreenWidth(this), Utils.getStatusBarHeight(this));

        //收藏分享的点击
        LinearLayout rightLayout = (LinearLayout) findViewById(R.id.right_icon_layout);
        rightLayout.setVisibility(View.VISIBLE);
        mCollectView = (ImageView) findViewById(R.id.collect_view);
        // The uncollected icon shows until the detail reply reports the real state.
        mCollectView.setImageResource(R.drawable.base_collect_h);
        mCollectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNewsData == null) {
                    return;
                }
                // Passes type 3 with the news id; the reply writes the new collect flag back into
                // this same mNewsData object.
                setCollectData(mId, 3, mNewsData);
            }
        });
        mShareView = (ImageView) findViewById(R.id.share_view);
        mShareView.setImageResource(R.drawable.base_share_h);
        mShareView.setVisibility(View.VISIBLE);
        mShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.onDiscoverEvent(InformationDetailActivity.this, "点击分享资讯");
                // Before the detail reply arrives the click still records the statistics event but
                // opens no share dialog.
                if (topTeacherDataBean != null) {
                    UmengUtils.showShareDialog(InformationDetailActivity.this, topTeacherDataBean.getShare_url(), topTeacherDataBean.getShare_title(), topTeacherDataBean.getShare_img(), topTeacherDataBean.getShare_desc());
                }
            }
        });

        mBaseBackLayout = (LinearLayout) findViewById(R.id.base_back_layout);
        mBaseBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mWebView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the last of these three setMixedContentMode calls sets the mode
            // that stays in effect, compatibility mode.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setBlockNetworkImage(false);
        // Runs after every view is bound, because the reply callback writes into the title, the
        // collect icon and the WebView.
        getData();
    }

    /**
     * Loads the string as a URL, not as HTML markup; a null WebView or a null or empty string is
     * ignored.
     */
    public static void loadContent(WebView mWebView, String content) {
        if (mWebView == null) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        mWebView.loadUrl(content);
    }

    //收藏
    public void setCollectData(int id, int type, final InformationDetailData.NewsData newsData) {
        // The reply's is_collect becomes the new state: 1 shows the collected icon, and any other
        // value shows the plain one. An empty body, a null parse result or missing data leaves
        // both the flag and the icon unchanged.
        HttpManager.getCollectClickRequest(id, type, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    CollectClickData data = JsonUtil.parseJsonToBean(s, CollectClickData.class);
                    if (data != null) {
                        Log.e("dev", "msg :" + Escape.unescape(Escape.escape(data.getError_msg())));
                        if (data.getData() != null) {
                            newsData.setIs_collect(data.getData().getIs_collect());
                            if (data.getData().getIs_collect() == 1) {
                                mCollectView.setImageResource(R.drawable.base_collect_true);
                            } else {
                                mCollectView.setImageResource(R.drawable.base_collect_h);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Failures go only to the base callback, so the icon and the flag keep their
                // previous state.
                super.onError(call, response, e);
            }
        });
    }

    //资讯详情
    private void getData() {
        // mNewsData is assigned even when the reply has no news record. The share data, title,
        // icon and page are set only when that record is present.
        HttpManager.getNewRequest(mId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    InformationDetailData data = JsonUtil.parseJsonToBean(s, InformationDetailData.class);
                    if (data != null && data.getData() != null) {
                        mNewsData = data.getData().getNews();
                        if (mNewsData != null) {
                            topTeacherDataBean = data.getData();
                            String name = data.getData().getNews().getName();
                            if (!TextUtils.isEmpty(name)) {
                                mBaseTitleView.setText(name);
                            }
                            if (mNewsData.getIs_collect() == 1) {
                                mCollectView.setImageResource(R.drawable.base_collect_true);
                            } else {
                                mCollectView.setImageResource(R.drawable.base_collect_h);
                            }
                            // The WebView shows the same share_url that the share dialog later
                            // sends, so what is displayed and what is shared are the same address.
                            if (!TextUtils.isEmpty(data.getData().getShare_url())) {
                                loadContent(mWebView, data.getData().getShare_url());
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    public static void launch(Context from, int id) {
        Intent intent = new Intent(from, InformationDetailActivity.class);
        intent.putExtra(ID, id);
        from.startActivity(intent);
    }

    /**
     * Builds the same Intent as launch but returns it unstarted, so callers can start it however
     * they need.
     */
    public static Intent getInformationDetailActivityIntent(Context context, int id) {
        Intent intent = new Intent(context, InformationDetailActivity.class);
        intent.putExtra(ID, id);
        return intent;
    }

}
