/*
 * A vertical stack of five cards that rotates on an upward swipe and opens a section screen on a
 * tap. init inflates the layout, collects each card with its image, name and intro views into four
 * parallel lists, and places cards 1 to 4 below the tall top card; setData then fills them from a
 * menu list. onInterceptTouchEvent measures each gesture on release: an upward swipe calls
 * startView, whose animators lift cards 1 to 4 one slot, and the last animator's end handler
 * rotates all four lists so the old top card becomes the refilled bottom card. A tap reaches the
 * card's listener, which picks the target activity from the card's tag.
 */
package com.ixralix.yizhipin.find.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.find.Activity.InformationListActivity;
import com.ixralix.yizhipin.find.Activity.OrganizationActivity;
import com.ixralix.yizhipin.find.Activity.QualityActivity;
import com.ixralix.yizhipin.find.Activity.TopTeacherListActivity;
import com.ixralix.yizhipin.model.find;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.QniuImageUtil;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BaseLayoutView extends LinearLayout {

    /**
     * Used for both the slide and the fade; an offset of -ANIM_ITEM_DURATION passed to
     * FromToViewAnimation gives a zero-length fade that applies its end value at once.
     */
    public static final int ANIM_ITEM_DURATION = 500;
    private View mView;
    private List<View> mListViews;
    /**
     * Set by setData; onAnimationEnd reads it to refill the card that wraps to the bottom, so
     * setData must run before the first upward swipe finishes.
     */
    List<find.MenuList> mMenuList;
    private List<View> mViewImageList = new ArrayList<>();
    private List<View> mViewNameList = new ArrayList<>();
    private List<View> mViewTagList = new ArrayList<>();
    /**
     * mMainH is the height of the top card, mBaseH the screen height and mItemH the height of each
     * of the three lower slots; init fixes all three.
     */
    private int mMainH;
    private int mBaseH;
    private int mItemH;
    /**
     * True from the start of a rotation until the last animator ends, so upward swipes during the
     * animation start nothing.
     */
    private boolean isMoreScroll;
    boolean isScorll;
    /**
     * Tag of the card that moves into the top slot, read when its animator starts and later used
     * as an index into mMenuList for the refilled bottom card.
     */
    private int mPosition;
    private ItemLayoutView item_1, item_2, item_3, item_4, item_5;
    private ImageView mImage_1, mImage_2, mImage_3, mImage_4, mImage_5;
    private TextView mName_1, mName_2, mName_3, mName_4, mName_5;
    private TextView mTag_1, mTag_2, mTag_3, mTag_4, mTag_5;

    public BaseLayoutView(Context context) {
        super(context);
        init();
    }

    public BaseLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BaseLayoutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.e("ui", "Base dispatchTouchEvent");
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Touch-down coordinates kept between the ACTION_DOWN and ACTION_UP calls of
     * onInterceptTouchEvent.
     */
    private float downX;
    private float downY;
    /**
     * Sees every gesture before the cards do; it intercepts only at release and only when the
     * finger moved, so down and move events still reach the card.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.e("ui", "Base onInterceptTouchEvent");
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;

                Log.e("Tag", "=======按下时X："+x);
                Log.e("Tag", "=======按下时Y："+y);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:

                Log.e("Tag", "=======抬起时X："+x);
                Log.e("Tag", "=======抬起时Y："+y);

                // A positive xDistance means a move to the right and a positive yDistance a move
                // down, since view coordinates grow downward.
                float xDistance = x - downX;
                float yDistance = y - downY;

                // Either axis must move more than 4 px. A smaller movement is handled as a tap
                // and passed to the card.
                if (Math.abs(xDistance) > 4f || Math.abs(yDistance) > 4f) {
                    // 判断滑动方向是向哪个方向滑动的。

                    int orientation = getOrientation(xDistance, yDistance);
                    String s = "";

                    switch (orientation) {

                        case 'r':

                            //向右
                            s = "右";
                            break;
                        case 'l':
                            //向左

                            s = "左";
                            break;
                        case 't':
                            //向上

                            if (!isMoreScroll) {
                                // Set before startView so that a second upward swipe during the
                                // animation is ignored; onAnimationEnd clears it.
                                isMoreScroll = true;
                                startView();
                            }
                            s = "上";
                            break;
                        case 'b':
                            //向下

                            s = "下";
                            break;
                    }
                    Log.e("ui", "Base onTouchEvent  向" + s + "滑动");
                    // Intercepting at release sends ACTION_CANCEL to the touched card instead of
                    // ACTION_UP, so a swipe in any direction never triggers the card's navigation.
                    return true;
                } else {
                    Log.e("ui", "Base onTouchEvent  点击");
                    // Not intercepting lets the card's listener receive ACTION_UP and open its
                    // screen.
                    return super.onInterceptTouchEvent(ev);
                }

        }
        return super.onInterceptTouchEvent(ev);
    }


    /**
     * 根据触摸的坐标，判断手指抬起和按下时的相对位置。（上下左右）。
     * 返回一个Acsill码值的整形。
     */

    private int getOrientation(float xDistance, float yDistance) {

        Log.e("Tag", "========X轴距离差："+xDistance);
        Log.e("Tag", "========Y轴距离差："+yDistance);
        // Ties fall to the vertical branch. Example: xDistance -10 and yDistance -30 give 't', a
        // swipe up; xDistance 20 and yDistance 20 give 'b'.
        if (Math.abs(xDistance) > Math.abs(yDistance)) {

            return (xDistance > 0) ? 'r' : 'l';

        } else {

            return (yDistance > 0) ? 'b' : 't';

        }

    }

    /**
     * Only logs; handling stays with LinearLayout.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e("ui", "Base onTouchEvent");
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Log.e("ui", "Base onTouchEvent  MotionEvent.ACTION_DOWN");
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            Log.e("ui", "Base onTouchEvent  MotionEvent.ACTION_MOVE");
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            Log.e("ui", "Base onTouchEvent  MotionEvent.ACTION_UP");

        }
        return super.onTouchEvent(event);
    }

    /**
     * Must run before setData, which writes into the lists built here.
     */
    public void init() {
        mListViews = new ArrayList<>();
        mBaseH = ScreenUtil.getScreenHeight(getContext());
        mMainH = getContext().getResources().getDimensionPixelSize(R.dimen.main_h);
        // Integer division splits the height left under the top card and bottom margin into three
        // slots; a 1920 px screen with main_h 600 and m_bottom 120 gives (1920 - 600 - 120) / 3 =
        // 400.
        mItemH = (mBaseH - mMainH - getContext().getResources().getDimensionPixelSize(R.dimen.m_bottom)) / 3;
        Log.e("dev", "mBaseH [" + mBaseH + "]  mMainH  [" + mMainH + "]  mItemH  [" + mItemH + "]");


        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOrientation(VERTICAL);
        // Attaching to this view makes the inflated cards its children, so the lookups below
        // search this view.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.base_view, this, true);
        item_1 = (ItemLayoutView) mView.findViewById(R.id.item_1);
        // Every card shares one listener, which reads the card's tag to choose the target screen.
        item_1.setOnTouchListener(onTouchListener);

        item_2 = (ItemLayoutView) mView.findViewById(R.id.item_2);
        item_2.setOnTouchListener(onTouchListener);

        item_3 = (ItemLayoutView) mView.findViewById(R.id.item_3);
        item_3.setOnTouchListener(onTouchListener);

        item_4 = (ItemLayoutView) mView.findViewById(R.id.item_4);
        item_4.setOnTouchListener(onTouchListener);

        item_5 = (ItemLayoutView) mView.findViewById(R.id.item_5);
        item_5.setOnTouchListener(onTouchListener);

        mImage_1 = (ImageView) mView.findViewById(R.id.image_1);
        mImage_2 = (ImageView) mView.findViewById(R.id.image_2);
        mImage_3 = (ImageView) mView.findViewById(R.id.image_3);
        mImage_4 = (ImageView) mView.findViewById(R.id.image_4);
        mImage_5 = (ImageView) mView.findViewById(R.id.image_5);

        mName_1 = (TextView) mView.findViewById(R.id.name_1);
        mName_2 = (TextView) mView.findViewById(R.id.name_2);
        mName_3 = (TextView) mView.findViewById(R.id.name_3);
        mName_4 = (TextView) mView.findViewById(R.id.name_4);
        mName_5 = (TextView) mView.findViewById(R.id.name_5);

        mTag_1 = (TextView) mView.findViewById(R.id.tag_1);
        mTag_2 = (TextView) mView.findViewById(R.id.tag_2);
        mTag_3 = (TextView) mView.findViewById(R.id.tag_3);
        mTag_4 = (TextView) mView.findViewById(R.id.tag_4);
        mTag_5 = (TextView) mView.findViewById(R.id.tag_5);

        // The four lists keep the same order, so index i in each refers to the same card; each
        // rotation moves all four together to keep this.
        mListViews.add(item_1);
        mListViews.add(item_2);
        mListViews.add(item_3);
        mListViews.add(item_4);
        mListViews.add(item_5);

        mViewImageList.add(mImage_1);
        mViewImageList.add(mImage_2);
        mViewImageList.add(mImage_3);
        mViewImageList.add(mImage_4);
        mViewImageList.add(mImage_5);

        mViewNameList.add(mName_1);
        mViewNameList.add(mName_2);
        mViewNameList.add(mName_3);
        mViewNameList.add(mName_4);
        mViewNameList.add(mName_5);

        mViewTagList.add(mTag_1);
        mViewTagList.add(mTag_2);
        mViewTagList.add(mTag_3);
        mViewTagList.add(mTag_4);
        mViewTagList.add(mTag_5);
        initLocaltion();
    }

    /**
     * Card 0 keeps its XML layout as the top card; cards 1 to 4 stack below it at mMainH + (i - 1)
     * * mItemH, so with mMainH 600 and mItemH 400 they sit at 600, 1000, 1400 and 1800, the last
     * below the three lower slots.
     */
    private void initLocaltion() {

        for (int i = 1; i < mListViews.size(); i++) {
            UIUtil.setRelativeLayoutParams(mListViews.get(i), ViewGroup.LayoutParams.MATCH_PARENT, mItemH, 0, +mMainH + (i - 1) * mItemH, 0, 0);
        }
    }

    /**
     * Starts one animator per card from index 1 up; card 0, the current top card, is not animated
     * and gets zero height when the rotation ends.
     */
    public void startView() {

        for (int i = 1; i < mListViews.size(); i++) {
            startAnimatorView(i, mListViews.get(i));
        }

    }

    private void startAnimatorView(final int index, final View itemView) {
        // Card 1 rises by mMainH into the top slot and every other card by mItemH into the slot
        // above; each animation begins at 0, so translation left from the previous rotation is
        // reset.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(itemView, "translationY", 0f, -(index == 1 ? mMainH : mItemH));
        objectAnimator.setDuration(ANIM_ITEM_DURATION);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (index == mListViews.size() - 1) {

                    View view = mListViews.get(0);
                    // The old top card gets zero height at the bottom slot offset, mMainH + 3 *
                    // mItemH when index is 4, before it wraps to the end of the lists.
                    UIUtil.setRelativeLayoutParams(view, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0, mMainH + mItemH * (index - 1), 0, 0);
                    // Moving the first entry to the end of each list shifts every card down one
                    // index, matching the slots the cards now occupy.
                    mListViews.add(mListViews.get(0));
                    mListViews.remove(0);

                    mViewImageList.add(mViewImageList.get(0));
                    mViewImageList.remove(0);

                    mViewNameList.add(mViewNameList.get(0));
                    mViewNameList.remove(0);

                    mViewTagList.add(mViewTagList.get(0));
                    mViewTagList.remove(0);
                    // Index 4 now holds the old top card; it takes the tag and content of the menu
                    // entry at mPosition, so mPosition must be a valid index into mMenuList.
                    mListViews.get(4).setTag(mMenuList.get(mPosition).getMenu_type());

                    Glide.with(getContext()).load(QniuImageUtil.getCropImageUrl2(mMenuList.get(mPosition).getImg_url(), ScreenUtil.getScreenWidth(getContext()), 400)).transform(new GlideRoundTransform(getContext())).into((ImageView) mViewImageList.get(4));
                    ((TextView) mViewNameList.get(4)).setText(mMenuList.get(mPosition).getName());
                    ((TextView) mViewTagList.get(4)).setText(mMenuList.get(mPosition).getIntro());

                    // Bringing the cards forward in list order leaves the top card drawn lowest
                    // and each later card drawn above the earlier ones.
                    for (int i = 0; i < mListViews.size(); i++) {
                        mListViews.get(i).bringToFront();
                    }
                    // Only the new top card, at index 0, shows its intro text, fading in over
                    // ANIM_ITEM_DURATION; every other intro is hidden and set to alpha 0 at once.
                    for (int i = 0; i < mViewTagList.size(); i++) {
                        mViewImageList.get(i).requestLayout();
                        if (i == 0) {
                            mViewTagList.get(i).setVisibility(VISIBLE);
                            FromToViewAnimation(mViewTagList.get(i), 0, 1.0f, 0, 0);
                        } else {
                            mViewTagList.get(i).setVisibility(INVISIBLE);
                            FromToViewAnimation(mViewTagList.get(i), 1.0f, 0, -ANIM_ITEM_DURATION, 0);
                        }
                    }
                    // Cleared only here, in the last card's end handler, so the next upward swipe
                    // can start a new rotation.
                    isMoreScroll = false;
                }
            }

            // Before moving, each card gets its slot's size and offset: card 1 the full mMainH
            // height at offset mMainH, any other card mItemH at mMainH + (index - 1) * mItemH.
            // This matches where the previous translation left it, so restarting from 0 shows no
            // jump. Card 1's tag is saved to mPosition here.
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (index == 1)
                    mPosition = (int) itemView.getTag();
                UIUtil.setRelativeLayoutParams(itemView, ViewGroup.LayoutParams.MATCH_PARENT, index == 1 ? mMainH : mItemH, 0, index == 1 ? mMainH : mMainH + mItemH * (index - 1), 0, 0);
                itemView.requestLayout();
            }
        });

        objectAnimator.start();
    }


    /**
     * Fades the view's alpha from fromValue to toValue over ANIM_ITEM_DURATION + offset ms,
     * starting after offsetAfter ms; fill-after keeps the end alpha once the animation stops.
     */
    public static void FromToViewAnimation(final View view, final float fromValue,
                                           final float toValue, int offset, int offsetAfter) {
        AlphaAnimation anim = new AlphaAnimation(fromValue, toValue);
        anim.setDuration(ANIM_ITEM_DURATION + offset);
        anim.setFillAfter(true);
        anim.setStartOffset(offsetAfter);
        view.startAnimation(anim);
    }

    /**
     * Returning true on ACTION_DOWN makes the card receive the rest of the gesture, though the
     * parent can still take it at release by intercepting.
     */
    OnTouchListener onTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Log.e("ui", "child onTouchEvent  MotionEvent.ACTION_DOWN");
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                Log.e("ui", "child onTouchEvent  MotionEvent.ACTION_MOVE");
                return false;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                Log.e("ui", "child onTouchEvent  MotionEvent.ACTION_UP" + v.getHeight());
                // The tag must be an Integer set by setData or onAnimationEnd; it is logged as a
                // statistic and then chooses the screen, where 0 to 3 each open an activity and
                // any other value opens nothing.
                StatisticsUtil.onDiscoverEvent(getContext(), (int) v.getTag());
                int type = (int) v.getTag();
                switch (type) {
                    case 0:
                        getContext().startActivity(new Intent(getContext(), TopTeacherListActivity.class));
                        break;
                    case 1:
                        getContext().startActivity(new Intent(getContext(), QualityActivity.class));
                        break;
                    case 2:
                        getContext().startActivity(new Intent(getContext(), OrganizationActivity.class));
                        break;
                    case 3:
                        getContext().startActivity(new Intent(getContext(), InformationListActivity.class));
                        break;
                }
                return true;
            }
            return false;
        }
    };


    int[] mMenuListArray = {R.drawable.find_1, R.drawable.find_2, R.drawable.find_3, R.drawable.find_4};

    /**
     * Fills slot i from menu entry i, so the list may hold at most five entries, then puts entry 0
     * into slot 4 as well, so with four entries the bottom card repeats the first; an empty list
     * fails at get(0). Images are cropped to screen width by 400 and drawn with rounded corners.
     */
    public void setData(List<find.MenuList> menuList) {
        mMenuList = menuList;
        for (int i = 0; i < menuList.size(); i++) {
            mListViews.get(i).setTag(menuList.get(i).getMenu_type());
            Glide.with(getContext()).load(QniuImageUtil.getCropImageUrl2(menuList.get(i).getImg_url(), ScreenUtil.getScreenWidth(getContext()), 400)).transform(new GlideRoundTransform(getContext())).into((ImageView) mViewImageList.get(i));
            ((TextView) mViewNameList.get(i)).setText(menuList.get(i).getName());
            ((TextView) mViewTagList.get(i)).setText(menuList.get(i).getIntro());
        }

        mListViews.get(4).setTag(menuList.get(0).getMenu_type());
        Glide.with(getContext()).load(QniuImageUtil.getCropImageUrl2(menuList.get(0).getImg_url(), ScreenUtil.getScreenWidth(getContext()), 400)).transform(new GlideRoundTransform(getContext())).into((ImageView) mViewImageList.get(4));
        ((TextView) mViewNameList.get(4)).setText(menuList.get(0).getName());
        ((TextView) mViewTagList.get(4)).setText(menuList.get(0).getIntro());
    }
}
