/*
 * A base activity for a multi-page input flow. onCreate inflates a shared layout with a status-bar
 * spacer, title bar, progress bar, page counter, next button and a ViewPagerSlide, stores its
 * views in fields, and hides the progress bar, back layout, both guide views and the two_show_view
 * overlay. Page changes from the pager update the counter and are passed on to three abstract
 * hooks. Subclasses drive the shared widgets through the show/set helpers. The exit dialog calls
 * clean(mIndex) and then either finishes or calls backView(), both empty here.
 */
package com.ixralix.yizhipin.resLogin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.UserInfoActivity;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.resLogin.widget.ViewPagerSlide;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.GuideView;

public abstract class BaseInputViewPagerActivity extends BaseNewActivity {
    private LinearLayout mContentLayout;
    /**
     * Only the exit dialog's confirm button reads this: 0 finishes the activity and any other
     * value calls backView(). Nothing in this class assigns it, so it stays 0 unless a subclass
     * sets it.
     */
    public int mIndex;
    public LinearLayout mBaseBackLayout;
    public LinearLayout mBaseTitleLayout;
    public TextView mRightJumpView;
    public LinearLayout mRightTagLayout;
    public TextView mCurrentPositionView;
    public TextView mCountView;
    public TextView mBtnNext;
    public ProgressBar mProgressBarView;
    public GuideView mGuide_1_BaseView;
    public GuideView mGuide_Two_Layout;
    public ViewPagerSlide mViewpagerView;
    public TextView mLizi_view, lizi_view1;
    private View status_bar_view;
    public RelativeLayout mTwoShowView;
    private View mCengView;
    public TextView mDellWorkView;
    private ImageView mBaseBackView;
    public TextView mBaseTitleView;
    public TextView mMaxTitle;
    public TextView mMinTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_input_view_pager);
        mProgressBarView = findViewById(R.id.progress_bar_view);
        mProgressBarView.setVisibility(View.GONE);
        mContentLayout = findViewById(R.id.content_layout);

        mBaseTitleLayout = (LinearLayout) findViewById(R.id.title_layout);
        mBaseTitleView = (TextView) findViewById(R.id.base_title_view);
        status_bar_view = findViewById(R.id.status_bar_view);

        // Sizes the spacer to full screen width by status-bar height, so the views laid out below
        // it start under the system status bar.
        UIUtil.setRelativeLayoutParams(status_bar_view, ScreenUtil.getScreenWidth(this), Utils.getStatusBarHeight(this));
        mBaseBackLayout = (LinearLayout) findViewById(R.id.base_back_layout);
        mBaseBackView = (ImageView) findViewById(R.id.base_back_view);
        mBaseBackLayout.setVisibility(View.GONE);
        mRightJumpView = (TextView) findViewById(R.id.right_jump_view);
        mMaxTitle = (TextView) findViewById(R.id.max_title);
        mMinTitle = (TextView) findViewById(R.id.min_title);
        mRightTagLayout = (LinearLayout) findViewById(R.id.right_tag_layout);
        mRightTagLayout.setVisibility(View.VISIBLE);
        mCurrentPositionView = (TextView) findViewById(R.id.current_position_view);
        mCountView = (TextView) findViewById(R.id.count_view);
        mBtnNext = findViewById(R.id.btn_next);
        mDellWorkView = (TextView) findViewById(R.id.dell_work_view);
        mViewpagerView = findViewById(R.id.viewpager_view);
        mGuide_1_BaseView = (GuideView) findViewById(R.id.guide_one_view);
        mGuide_1_BaseView.setVisibility(View.GONE);
        mGuide_Two_Layout = (GuideView) findViewById(R.id.guide_two_layout);
        mGuide_Two_Layout.setVisibility(View.GONE);
        mTwoShowView = (RelativeLayout) findViewById(R.id.two_show_view);
        lizi_view1 = (TextView) findViewById(R.id.lizi_view1);
        mLizi_view = (TextView) findViewById(R.id.lizi_view);
        // Both lizi views get the same margins: a top of status-bar height plus size_18 and a
        // right of size_15. This places them at one spot just below the status bar.
        UIUtil.setRelativeLayoutMargin(mLizi_view, 0, Utils.getStatusBarHeight(this) + getResources().getDimensionPixelSize(R.dimen.size_18), getResources().getDimensionPixelSize(R.dimen.size_15), 0);
        UIUtil.setRelativeLayoutMargin(lizi_view1, 0, Utils.getStatusBarHeight(this) + getResources().getDimensionPixelSize(R.dimen.size_18), getResources().getDimensionPixelSize(R.dimen.size_15), 0);
        mCengView = findViewById(R.id.ceng_view);
        lizi_view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoActivity.launch(BaseInputViewPagerActivity.this,9723);
            }
        });
        mLizi_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next button is shown but left disabled before leaving. Nothing in this class
                // enables it again.
                mBtnNext.setVisibility(View.VISIBLE);
                mBtnNext.setEnabled(false);
                UserInfoActivity.launch(BaseInputViewPagerActivity.this,9723);
            }
        });
        mTwoShowView.setVisibility(View.GONE);
        mTwoShowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the overlay dismisses it and leaves the next button visible but
                // disabled.
                mBtnNext.setVisibility(View.VISIBLE);
                mBtnNext.setEnabled(false);
                mTwoShowView.setVisibility(View.GONE);

            }
        });
        mViewpagerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                BaseInputViewPagerActivity.this.onBasePageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // The counter is not simply position + 1. Positions 0 and 1 show "1" and "2",
                // position 2 also shows "2", and position 3 shows "3". Two pages therefore share
                // the label "2".
                if (position < 2) {
                    mCurrentPositionView.setText(String.valueOf(position + 1));
                } else {
                    mCurrentPositionView.setText(String.valueOf(position));

                }
                // The counter is updated first, so the subclass hook already sees the new label.
                BaseInputViewPagerActivity.this.onBasePageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                BaseInputViewPagerActivity.this.onBasePageScrollStateChanged(state);
            }
        });
    }

    public void showLeftRightView(boolean isVisible) {
        showLeftBackView(isVisible);
        showRightJumpView(isVisible);
    }

    public void showLeftBackView(boolean isVisible) {
        // GONE rather than INVISIBLE, so the title bar closes up the space.
        mBaseBackLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible) {
            // The icon is set only when the view is shown. Hiding it leaves the last image in
            // place.
            mBaseBackView.setImageResource(R.drawable.ac_new_hx);

        }
    }
    public void showTitleLayoutView(boolean isVisible) {
        mBaseTitleLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void showRightJumpView(boolean isVisible) {
        mRightJumpView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setMaxTitle(String mTitle) {
        // A null or empty title is ignored, so the previous text stays.
        if (mMaxTitle != null && !TextUtils.isEmpty(mTitle)) {
            mMaxTitle.setText(mTitle);
        }
    }

    public void setMinTitle(String mTitle) {
        if (mMinTitle != null && !TextUtils.isEmpty(mTitle)) {
            mMinTitle.setText(mTitle);
        }
    }

    public void setProgressBar(int position) {
        if (mProgressBarView != null) {
            // Primary and secondary progress get the same value, so the secondary bar never runs
            // ahead of the primary.
            mProgressBarView.setProgress(position);
            mProgressBarView.setSecondaryProgress(position);
        }
    }

    public void setProgressBarMax(int maxInt) {
        if (mProgressBarView != null) {
            mProgressBarView.setMax(maxInt);
        }
    }

    /**
     * Any view passed in closes the activity on click, without the confirmation that
     * showDialDialog gives.
     */
    public void onLeftRightJumpListener(View viewAll) {
        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void showDialDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_simple, null);
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        // A new dialog is built on every call. Its buttons capture this instance through the final
        // local.
        final Dialog mDialogSimple = new Dialog(this, R.style.AlertDialogStyle);
        mDialogSimple.setContentView(v);
        RelativeLayout mDialogSimpleRl = mDialogSimple.findViewById(R.id.dialog_simple_rl);
        TextView mDialogSimpleTitle = mDialogSimple.findViewById(R.id.simple_dialog_title);
        TextView mDialogSimpleCancelBtn = mDialogSimple.findViewById(R.id.simple_dialog_cancel_btn);
        TextView mDialogSimpleConfirmBtn = mDialogSimple.findViewById(R.id.simple_dialog_confirm_btn);
        mDialogSimpleConfirmBtn.setText("确认");
        TextView mDialogSimpleMessage = mDialogSimple.findViewById(R.id.simple_dialog_message);
        mDialogSimpleMessage.setText("现在退出，将失去编辑内容\n是否确认退出");
        mDialogSimpleCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogSimple.dismiss();
            }
        });
        mDialogSimpleConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogSimple.dismiss();
                // clean runs before the finish/back decision, so a subclass can discard the data
                // of the current step first.
                clean(mIndex);
                if (mIndex == 0) {
                    finish();
                } else {
                    backView();
                }
            }
        });
        // The dialog box takes 80% of the display width, for example 864 px on a 1080 px display.
        // Its height wraps the content.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.8),  //设置宽度
                FrameLayout.LayoutParams.WRAP_CONTENT);
        mDialogSimpleRl.setLayoutParams(param);
        mDialogSimple.show();
    }

    /**
     * Empty hook. It gets mIndex from the exit dialog and does nothing unless a subclass overrides
     * it.
     */
    protected void clean(int position ) {
    }

    /**
     * Empty hook. The exit dialog calls it instead of finish when mIndex is not 0.
     */
    protected void backView() {
    }

    /**
     * Receives the pager's onPageScrolled arguments unchanged.
     */
    public abstract void onBasePageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * Called after the counter text has been updated for the new page.
     */
    public abstract void onBasePageSelected(int position);

    public abstract void onBasePageScrollStateChanged(int state);
}
