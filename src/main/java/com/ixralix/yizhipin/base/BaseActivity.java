package com.ixralix.yizhipin.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.widget.StatusBarUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;

/**
 * Base of the older screens. onCreate calls, in this order: initParams(intent extras, an empty
 * Bundle when there are none), setContentView(bindLayout()), initView(the layout's root view),
 * doBusiness(this). The screen draws under a transparent status bar with dark icons.
 * <p>
 * A subclass that sets isShowHeader before super.onCreate gets its layout below a header:
 * status bar space, a back button (mBaseBackLayout/mBaseBackView, closes the screen unless isBack
 * is set), a centred title (mBaseTitleView), and a big title with a subtitle under it
 * (mMaxTitle/mMinTitle, setMaxTitle/setMinTitle). Without the header these fields stay null.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Context mContext;
    /** Set before super.onCreate to get the header. */
    public boolean isShowHeader = false;
    /** While set, the header's back button does nothing (the screen blocks leaving). */
    public boolean isBack = false;
    public TextView mBaseTitleView;
    public ImageView mBaseBackView;
    public LinearLayout mBaseBackLayout;
    public TextView mMaxTitle;
    public TextView mMinTitle;
    protected View mContextView;

    public abstract int bindLayout();

    public abstract void initParams(Bundle params);

    public abstract void initView(View view);

    public abstract void doBusiness(Context mContext);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        initParams(extras != null ? extras : new Bundle());

        StatusBarUtil.immersive(this);
        StatusBarUtil.setStatusTextColor(this, true);
        if (isShowHeader) {
            setContentView(R.layout.activity_base);
            initHeader();
            FrameLayout container = (FrameLayout) findViewById(R.id.base_layout);
            mContextView = LayoutInflater.from(this).inflate(bindLayout(), container, false);
            container.addView(mContextView);
        } else {
            setContentView(bindLayout());
            mContextView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        initView(mContextView);
        doBusiness(this);
    }

    private void initHeader() {
        View statusBar = findViewById(R.id.status_bar_view);
        UIUtil.setLinearLayoutParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Utils.getStatusBarHeight(this));
        mBaseTitleView = (TextView) findViewById(R.id.base_title_view);
        mBaseBackView = (ImageView) findViewById(R.id.base_back_view);
        mBaseBackLayout = (LinearLayout) findViewById(R.id.base_back_layout);
        mMaxTitle = (TextView) findViewById(R.id.max_title);
        mMinTitle = (TextView) findViewById(R.id.min_title);
        // subclasses that must ask before leaving set their own listener
        mBaseBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isBack) {
                    finish();
                }
            }
        });
    }

    public void setMaxTitle(String title) {
        if (mMaxTitle != null) {
            mMaxTitle.setText(title);
        }
    }

    public void setMinTitle(String title) {
        if (mMinTitle != null) {
            mMinTitle.setText(title);
        }
    }

    /**
     * Shows or hides the big title and the subtitle.
     */
    public void setTitleShow(boolean showMaxTitle, boolean showMinTitle) {
        if (mMaxTitle != null) {
            mMaxTitle.setVisibility(showMaxTitle ? View.VISIBLE : View.GONE);
        }
        if (mMinTitle != null) {
            mMinTitle.setVisibility(showMinTitle ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows or hides the header's back button.
     */
    public void isShowBackLayout(boolean show) {
        if (mBaseBackLayout != null) {
            mBaseBackLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
