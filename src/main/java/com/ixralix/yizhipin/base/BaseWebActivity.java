/*
 * Shows one web page whose URL and title come from the "url" and "title" intent extras. Once a
 * page finishes loading, the bar switches to the page's own title. Links with an http or https
 * scheme load in the same WebView, while other schemes go to the system through ACTION_VIEW. Back
 * first walks the WebView history and only then closes the screen.
 */
package com.ixralix.yizhipin.base;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;

public class BaseWebActivity extends BaseNewActivity {

    public static final String TITLE = "title";
    public static  final String URL = "url";
    private TextView mBaseTitleView;
    private LinearLayout mBaseBackLayout;
    private WebView mWebView;
    private String mUrl;
    private View status_bar_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is set. If it is missing or empty, loadUrl is never called and
        // the WebView stays blank.
        mUrl = getIntent().getStringExtra(URL);
        setContentView(R.layout.activity_base_web);
        //状态栏
        status_bar_view = findViewById(R.id.status_bar_view);
        UIUtil.setRelativeLayoutParams(status_bar_view, ScreenUtil.getScreenWidth(this), Utils
                .getStatusBarHeight(this));
        mBaseTitleView = (TextView)findViewById(R.id.base_title_view);
        ImageView mBaseBackView = (ImageView) findViewById(R.id.base_back_view);
        mBaseBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                finish();
            }
        });
        mBaseTitleView.setText(getIntent().getStringExtra(TITLE));
        mBaseBackLayout = (LinearLayout) findViewById(R.id.base_back_layout);
        mBaseBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                finish();
            }
        });
        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.setWebChromeClient(new WebChromeClient(){
            // Confirms every alert at once without showing a dialog, only logging its message;
            // returning true stops the default dialog.
            public boolean onJsAlert(WebView view, String url, String message, JsResult result){
                Log.i(String.valueOf(BaseWebActivity.this),"test:"+message);
                result.confirm();
                return true;
            }

            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.i(String.valueOf(BaseWebActivity.this), consoleMessage.message() + " -- From line "
                        + consoleMessage.lineNumber() + " of "
                        + consoleMessage.sourceId() );
                return true;

            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load instead of continuing.
                handler.cancel();
            }
            @Override
            public void onLoadResource(WebView view, String url) {
                Log.i(String.valueOf(BaseWebActivity.this), "load:" + url);
                if(url.startsWith("http://")){
                    url = "https://"+url.substring(7);
                }
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(String.valueOf(BaseWebActivity.this), "preLoad:"+ url);
                // Returning false lets the WebView handle the URL itself.
                if( url == null) return false;
                try {
                    // Non-web schemes go to whichever app handles them. If startActivity throws,
                    // for example because no app matches, false hands the URL back to the WebView.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                if( url.startsWith("yizhipin://")){
                    return false;
                }

                 // Web links stay inside this WebView rather than opening a browser.
                 view.loadUrl(url);
                 return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i(String.valueOf(BaseWebActivity.this), "page load finished:"+ url);
                String title = view.getTitle();
                // A page without a title keeps the title from the intent extra.
                if(!TextUtils.isEmpty(title)){
                    mBaseTitleView.setText(title);
                }
                // Starts a 300 ms timer that hides the first element with class 'btn'. On the tick
                // after it is hidden, the timer sees display 'none' and stops; if no such element
                // exists, it keeps polling.
                view.loadUrl("javascript:var hdi=0;var hideDownload=function(){var es = document.getElementsByClassName('btn');if(es.length==0){;return;}var d=es[0].style.display;if('none'==d){clearInterval(hdi);return;}es[0].style.display='none';};hdi=setInterval(hideDownload,300);");
            }
        });
        WebSettings settings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            // Of the two calls, the later one takes effect, so mixed http content is always
            // allowed on API 21 and above.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        if(!TextUtils.isEmpty(mUrl)){
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Goes back one page while there is history. On the first page, it finishes the
            // activity and still passes the key event to super.
            if(mWebView.canGoBack()){
                mWebView.goBack();
                return true;
            }else{
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
