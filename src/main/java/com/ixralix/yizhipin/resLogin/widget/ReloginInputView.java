/*
 * Builds a vertical form of labelled input rows from string-array resources and gives access to
 * each row's widgets by index. initChildView must have found the content container before either
 * initView runs. Each initView inflates one row per name, fills in the label and hint, and uses a
 * per-row mode to switch the row between an editable field and a tappable text view. The getters
 * read arrays that initView fills, so they only work after it and index rows in name order. A
 * slide-in animation helper and a sine-based interpolator are also provided.
 */
package com.ixralix.yizhipin.resLogin.widget;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.widget.BaseLinearLayout;
import com.ixralix.yizhipin.home.widget.KeywordView;

import java.io.File;

public class ReloginInputView extends BaseLinearLayout {
    /**
     * Container that every row is added to; initChildView sets it, and both initView methods need
     * it.
     */
    private LinearLayout mContentLayout;
    /**
     * Per-row widget arrays, indexed in the order of the name array and rebuilt on each initView
     * call.
     */
    private EditText[] mEditListView;
    private TextView[] mTextListView;
    private KeywordView[] mKeywordListView;
    /**
     * Row root views; only the first initView variant fills this.
     */
    private View[] mLayouListView;

    public ReloginInputView(Context context) {
        super(context);
    }

    public ReloginInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReloginInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ReloginInputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void initChildView(View view) {
        mContentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
    }

    /**
     * i must be below the row count of the last initView call. Before any initView the array is
     * still null, so the call throws.
     */
    public EditText getEditTextView(int i) {
        return mEditListView[i];
    }

    public TextView geTextView(int i) {
        return mTextListView[i];
    }

    public KeywordView getKeywordListView(int i) {
        return mKeywordListView[i];
    }

    public View[] getLayouListView() {
        return mLayouListView;
    }

    /**
     * The row count comes from the name array. The hint array and mode must have at least as many
     * entries, or the loop throws. This variant does not clear the container, so each call appends
     * another set of rows.
     */
    public void initView(int nameId, int hintNameId, int[] mode, OnClickListener clickListener) {
        String[] names = getResources().getStringArray(nameId);
        String[] hintNames = getResources().getStringArray(hintNameId);
        mEditListView = new EditText[names.length];
        mTextListView = new TextView[names.length];
        mKeywordListView = new KeywordView[names.length];
        mLayouListView = new View[names.length];
        for (int i = 0; i < names.length; i++) {
            final int j = i;
            // Inflating with a null parent drops the row root's own layout attributes; addView
            // then gives it the container's default parameters.
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.relogin_input_content, null);
            TextView nameView = (TextView) view.findViewById(R.id.name_view);
            TextView nameTextView = (TextView) view.findViewById(R.id.name_text_view);
            EditText inputEditView = (EditText) view.findViewById(R.id.name_input_view);
            KeywordView keywordView = (KeywordView) view.findViewById(R.id.key_view);
            mLayouListView[i] = view;
            nameView.setText(names[i]);
            inputEditView.setHint(hintNames[i]);
            nameTextView.setHint(hintNames[i]);
            // mode 1: selectable row, shows a text view instead of an input
            if (mode[i] == 1) {
                inputEditView.setVisibility(View.GONE);
                nameTextView.setVisibility(View.VISIBLE);
                // Only mode-1 rows get the click listener here; any other mode leaves the edit
                // field showing.
                view.setOnClickListener(clickListener);
            }

            mEditListView[j] = inputEditView;
            mTextListView[j] = nameTextView;
            // The tag is the array resource id, the file separator and the row index, such as
            // "<id>/2" for the third row on Android. A listener shared by all rows can read back
            // from it which array and row was tapped.
            view.setTag(nameId + File.separator + j);
            mContentLayout.addView(view);
        }

    }

    /**
     * 启动平移动画
     *
     * @param time
     */
    public void startTranslateAnimation(int time, View view) {
        // A from-x of -1.0 relative to the parent starts the view one full parent width to the
        // left. It slides to its laid-out place while y stays at 0.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT
                , -1.0f, Animation.RELATIVE_TO_PARENT
                , 0.0f, Animation.RELATIVE_TO_PARENT
                , 0.0f, Animation.RELATIVE_TO_PARENT
                , 0.0f);

        // The duration is in milliseconds; the accelerate-decelerate curve starts and ends slowly.
        translateAnimation.setDuration(time);
        translateAnimation.setInterpolator(AnimationUtils.loadInterpolator(getContext(), android.R.anim.accelerate_decelerate_interpolator));
        view.startAnimation(translateAnimation);
    }

    public ViewGroup getContentLayout() {
        return mContentLayout;
    }

    /**
     * Builds rows the same way as the other initView, plus keyMode for the keyword view. keyMode
     * is read only for rows whose mode is 1, and mLayouListView is not touched here.
     */
    public void initView(int nameId, int hintNameId, int[] mode, int[] keyMode, OnClickListener clickListener) {
        // Clearing first makes repeated calls replace the rows instead of stacking them.
        if (mContentLayout.getChildCount() > 0) {
            mContentLayout.removeAllViews();
        }
        String[] names = getResources().getStringArray(nameId);
        String[] hintNames = getResources().getStringArray(hintNameId);
        mEditListView = new EditText[names.length];
        mTextListView = new TextView[names.length];
        mKeywordListView = new KeywordView[names.length];
        for (int i = 0; i < names.length; i++) {
            final int j = i;
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.relogin_input_content, null);
            TextView nameView = (TextView) view.findViewById(R.id.name_view);
            TextView nameTextView = (TextView) view.findViewById(R.id.name_text_view);
            EditText inputEditView = (EditText) view.findViewById(R.id.name_input_view);
            KeywordView keywordView = (KeywordView) view.findViewById(R.id.key_view);
            nameView.setText(names[i]);
            inputEditView.setHint(hintNames[i]);
            nameTextView.setHint(hintNames[i]);
            if (mode[i] == 1) {
                inputEditView.setVisibility(View.GONE);
                nameTextView.setVisibility(View.VISIBLE);
                view.setOnClickListener(clickListener);
                // keyMode 1 leaves a plain tappable text row; any other value also makes the
                // keyword view visible.
                if(keyMode[i] == 1){
                    inputEditView.setVisibility(View.GONE);
                }else{
                    nameTextView.setVisibility(View.VISIBLE);
                    keywordView.setVisibility(VISIBLE);
                }
            }

            mEditListView[j] = inputEditView;
            mTextListView[j] = nameTextView;
            mKeywordListView[j] = keywordView;
            view.setTag(nameId + File.separator + j);
            mContentLayout.addView(view);
        }
    }

    @Override
    public int getRootViewIds() {
        return R.layout.relogin_input_view;
    }

    /**
     * Rises fast, flattens at the middle, then rises fast again. Worked values: 0.25 gives
     * 0.5×sin(π/4) ≈ 0.354, 0.5 gives 0.5, 0.75 gives 0.5×(2−0.707) ≈ 0.646, and 1 gives 1.
     */
    public class DecelerateAccelerateInterpolator implements TimeInterpolator {

        @Override
        public float getInterpolation(float input) {
            float result;
            double sinPlus = Math.sin(input * Math.PI);
            if (input <= 0.5) {
                result = (float) sinPlus;
            } else {
                // The second half uses 2 − sin so the curve keeps climbing towards 2 instead of
                // falling back; the 0.5 factor then maps 0..2 onto 0..1.
                result = (float) (2 - sinPlus);
            }
            return 0.5f * (result);
        }
    }

}
