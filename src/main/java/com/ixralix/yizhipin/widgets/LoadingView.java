/*
 * Placeholder overlay that switches among loading, network-error, empty and success states. The
 * loading, error and empty-text states start or stop the loading image's frame animation and show
 * the view; success stops the animation and hides it. The loading image's drawable must be an
 * AnimationDrawable, since each of these casts it.
 */
package com.ixralix.yizhipin.widgets;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.R;

public class LoadingView extends RelativeLayout {
    private LinearLayout root;
    private ImageView loadingImg;
    private TextView tvTitle;
    private TextView tvDes;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_loading_view, this);
        root = findViewById(R.id.loading_view_root);
        loadingImg = findViewById(R.id.loading_img);
        tvTitle = findViewById(R.id.t_tips);
        tvDes = findViewById(R.id.tv_tips);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    /**
     * Clears any retry listener so taps during loading do nothing, and empties the description
     * left over from an error or empty state.
     */
    public void startLoading() {
        loadingImg.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
        tvDes.setVisibility(View.VISIBLE);
        tvDes.setText("");
        ((AnimationDrawable)(loadingImg.getDrawable())).start();
        setOnClickListener(null);
        setVisibility(VISIBLE);
    }

    /**
     * Replaces everything inside root with a caller-supplied view; it changes neither visibility
     * nor the animation.
     */
    public void setEmpty(View view) {
        root.removeAllViews();
        root.addView(view);
    }

    /**
     * The whole view becomes the retry target: tapping anywhere calls onClickListener, which is
     * cleared again by startLoading or setEmpty(String, String).
     */
    public void setError(OnClickListener onClickListener) {
        setOnClickListener(onClickListener);
        AnimationDrawable animationDrawable = (AnimationDrawable)loadingImg.getDrawable();
        animationDrawable.stop();
        loadingImg.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("网络不可用");
        tvDes.setVisibility(View.VISIBLE);
        tvDes.setText("点击重试");
        setVisibility(VISIBLE);
    }

    public void setEmpty(String title, String fixText) {
        setOnClickListener(null);
        AnimationDrawable animationDrawable = (AnimationDrawable)loadingImg.getDrawable();
        animationDrawable.stop();
        loadingImg.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        tvDes.setVisibility(View.VISIBLE);
        tvDes.setText(fixText);
        setVisibility(VISIBLE);
    }

    /**
     * Only stops the animation and hides the view; texts and listeners stay as they were until the
     * next state call.
     */
    public void setSuccess() {
        AnimationDrawable animationDrawable = (AnimationDrawable)loadingImg.getDrawable();
        animationDrawable.stop();
        setVisibility(GONE);
    }
}
