/*
 * Shows a six-step guide overlay. The layout id and child lookups are supplied to BaseLinearLayout
 * through getRootViewIds and initChildView. Each startGuide...View method makes one step's layout
 * visible and loops that step's image back and forth. All steps share the single mGuideAnimator
 * field, and each start ends the previous loop first, so at most one loop runs at a time. The
 * attach and detach callbacks stop and restart that shared loop with the window.
 */
package com.ixralix.yizhipin.widgets;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.widget.BaseLinearLayout;

public class GuideView extends BaseLinearLayout{

    private LinearLayout mGuide_Layout_1;
    private ImageView mGuide_1_View;
    /**
     * The loop of the step started last, and null until a step starts. Every start method ends it
     * before replacing it.
     */
    private ObjectAnimator mGuideAnimator;
    private RelativeLayout mGuide_Layout_2;
    private ImageView mGuide_2_View;
    private LinearLayout mGuide_Layout_3;
    private ImageView mGuide_3_View;
    private LinearLayout mGuideLayout_4;
    private ImageView mGuide_4_View;
    private LinearLayout mGuide_layout_5;
    private ImageView mGuide_5_view;
    private LinearLayout mGuide_layout_6;
    private ImageView mGuide_6_view;

    public GuideView(Context context) {
        super(context);
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getRootViewIds() {
        return R.layout.guide_view;
    }

    @Override
    public void initChildView(View rootView) {
        mGuide_Layout_1 = (LinearLayout) rootView.findViewById(R.id.guide_layout_1);
        mGuide_1_View = (ImageView) rootView.findViewById(R.id.guide_1_view);
        mGuide_Layout_2 = (RelativeLayout) rootView.findViewById(R.id.guide_layout_2);
        mGuide_2_View = (ImageView) rootView.findViewById(R.id.guide_2_view);
        mGuide_Layout_3 = (LinearLayout) rootView.findViewById(R.id.guide_layout_3);
        mGuide_3_View = (ImageView) rootView.findViewById(R.id.guide_3_view);
        mGuideLayout_4 = (LinearLayout) rootView.findViewById(R.id.guide_layout_4);
        mGuide_4_View = (ImageView) rootView.findViewById(R.id.guide_4_view);
        mGuide_layout_5 = (LinearLayout) rootView.findViewById(R.id.guide_layout_5);
        mGuide_5_view = (ImageView) rootView.findViewById(R.id.guide_5_view);
        mGuide_layout_6 = (LinearLayout) rootView.findViewById(R.id.guide_layout_6);
        mGuide_6_view = (ImageView) rootView.findViewById(R.id.guide_6_view);
    }

    /**
     * The loop of the step shown last starts again when the view returns to the window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mGuideAnimator != null && !mGuideAnimator.isRunning()) {
            mGuideAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ending before the superclass call stops the infinite loop while the view is off screen
        // and leaves the image at its start value. mGuideAnimator is kept, so onAttachedToWindow
        // can start it again.
        endGuideAnimator();
        super.onDetachedFromWindow();
    }

    /**
     * Ends the running step loop, which puts its image back where the loop started.
     */
    private void endGuideAnimator() {
        if (mGuideAnimator != null) {
            mGuideAnimator.end();
        }
    }

    /**
     * Moves the image from its current translationY to 60 px (down) and back every 1000 ms.
     * RESTART with an INFINITE repeat count loops until the animator is ended: by the next start
     * of any step, which ends it first, or when the view leaves the window (it starts again on
     * return). Nothing here hides the step again.
     */
    public void startGuideOneView(){
        mGuide_Layout_1.setVisibility(VISIBLE);
        // Ending first matters when the same step is started again: end puts the image back at its
        // earlier origin, so the translation read next is the resting value, not a mid-loop one.
        endGuideAnimator();
        float originY = mGuide_1_View.getTranslationY();
        // The middle value is an absolute translation, not an offset. An origin of 0 runs 0 to 60
        // to 0, while an origin of 10 runs 10 to 60 to 10, a 50 px swing.
        ObjectAnimator animatorY= ObjectAnimator
                .ofFloat(mGuide_1_View,"translationY",originY,60,originY);
        mGuideAnimator = animatorY;
        animatorY.setDuration(1000);
        animatorY.setRepeatCount(ValueAnimator.INFINITE);
        animatorY.setRepeatMode(ValueAnimator.RESTART);
        // A freshly built animator has not started yet, so this check passes and the loop starts
        // at once.
        if (!animatorY.isRunning()){
            animatorY.start();
        }
    }


    /**
     * Same pattern as step one, but the image moves up toward translationY -60 and back.
     */
    public void startGuideTwoView(){
        mGuide_Layout_2.setVisibility(VISIBLE);
        endGuideAnimator();
        float originY = mGuide_2_View.getTranslationY();
        ObjectAnimator animatorY= ObjectAnimator
                .ofFloat(mGuide_2_View,"translationY",originY,-60,originY);
        mGuideAnimator = animatorY;
        animatorY.setDuration(1000);
        animatorY.setRepeatCount(ValueAnimator.INFINITE);
        animatorY.setRepeatMode(ValueAnimator.RESTART);
        if (!animatorY.isRunning()){
            animatorY.start();
        }
    }

    /**
     * The only horizontal step: the image moves left toward translationX -60 and back, starting
     * from and returning to its current translationX.
     */
    public void startGuideThreeView(){
        mGuide_Layout_3.setVisibility(VISIBLE);
        endGuideAnimator();
        float originX = mGuide_3_View.getTranslationX();
        ObjectAnimator animatorX= ObjectAnimator
                .ofFloat(mGuide_3_View,"translationX",originX,-60,originX);
        mGuideAnimator = animatorX;
        animatorX.setDuration(1000);
        animatorX.setRepeatCount(ValueAnimator.INFINITE);
        animatorX.setRepeatMode(ValueAnimator.RESTART);
        if (!animatorX.isRunning()){
            animatorX.start();
        }
    }

    /**
     * Moves the step-four image up toward translationY -60 and back, like steps two and five.
     */
    public void startGuideFourView(){
        mGuideLayout_4.setVisibility(VISIBLE);
        endGuideAnimator();
        float originY = mGuide_4_View.getTranslationY();
        ObjectAnimator animatorY= ObjectAnimator
                .ofFloat(mGuide_4_View,"translationY",originY,-60,originY);
        mGuideAnimator = animatorY;
        animatorY.setDuration(1000);
        animatorY.setRepeatCount(ValueAnimator.INFINITE);
        animatorY.setRepeatMode(ValueAnimator.RESTART);
        if (!animatorY.isRunning()){
            animatorY.start();
        }
    }

    /**
     * Moves the step-five image up toward translationY -60 and back.
     */
    public void startGuideFiveView(){
        mGuide_layout_5.setVisibility(VISIBLE);
        endGuideAnimator();
        float originY = mGuide_5_view.getTranslationY();
        ObjectAnimator animatorY= ObjectAnimator
                .ofFloat(mGuide_5_view,"translationY",originY,-60,originY);
        mGuideAnimator = animatorY;
        animatorY.setDuration(1000);
        animatorY.setRepeatCount(ValueAnimator.INFINITE);
        animatorY.setRepeatMode(ValueAnimator.RESTART);
        if (!animatorY.isRunning()){
            animatorY.start();
        }
    }

    /**
     * Moves the step-six image down toward translationY 60 and back, as step one does.
     */
    public void startGuideSixView(){
        mGuide_layout_6.setVisibility(VISIBLE);
        endGuideAnimator();
        float originY = mGuide_6_view.getTranslationY();
        ObjectAnimator animatorY= ObjectAnimator
                .ofFloat(mGuide_6_view,"translationY",originY,60,originY);
        mGuideAnimator = animatorY;
        animatorY.setDuration(1000);
        animatorY.setRepeatCount(ValueAnimator.INFINITE);
        animatorY.setRepeatMode(ValueAnimator.RESTART);
        if (!animatorY.isRunning()){
            animatorY.start();
            }
    }
}
