/*
 * A list footer row with a progress view and a message, switched between loading, no-more and
 * failure states by setNoMore and setError; list code can query isNoMore before loading further.
 */
package com.ixralix.yizhipin.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.R;

public class FooterView extends LinearLayout {

    private View progress;
    private TextView content;
    private boolean isError;
    private boolean isNoMore;

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.list_item_footer, this);
        progress = findViewById(R.id.footer_progress);
        content = (TextView) findViewById(R.id.footer_content);
    }

    public FooterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    /**
     * The argument is only stored in isError; either way, the progress is hidden and the retry
     * text is shown. A later setNoMore(false) brings the loading state back.
     */
    public void setError(boolean error) {
        isError = error;
        progress.setVisibility(GONE);
        content.setText("加载失败，点击重试");
    }

    public void setNoMore(boolean noMore) {
        isNoMore = noMore;
        progress.setVisibility(noMore ? GONE : VISIBLE);
        content.setText(noMore ? "没有更多内容了" : "正在努力加载中……");
    }

    public boolean isNoMore() {
        return isNoMore;
    }
}
