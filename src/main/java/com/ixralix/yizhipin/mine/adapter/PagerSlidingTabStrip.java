/*
 * Draws a row of tabs, one for each page title of a ViewPager, and sets the tab colours.
 * setViewPager registers the private PageListener on the pager and then calls
 * notifyDataSetChanged, which builds one TextView per adapter title, takes the pager's current
 * page, restyles the tabs and scrolls to the current tab once layout has run. While a page is
 * being swiped, PageListener records the page and the fraction scrolled, recentres the row and
 * invalidates the view. dispatchDraw then paints the indicator part of the way between two tabs,
 * and PageListener passes each event on to the optional delegate listener. The style setters
 * restyle the tabs straight away only when a pager is attached, because updateTabStyles reads the
 * pager's current item.
 */
package com.ixralix.yizhipin.mine.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of tabs, one per page title of a ViewPager, with an indicator line under the current tab
 * that follows the page while it is swiped. Tapping a tab opens its page. Tabs share the width
 * when they fit and scroll otherwise.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Text colour of every tab except the current one.
     */
    private static final int TEXT_COLOR = 0xFF666666;

    /**
     * Child i is the tab for page i; scrollToChild, dispatchDraw and PageListener all look tabs up
     * by page index.
     */
    private LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * A single instance lets setViewPager remove it before adding it, so calling setViewPager
     * again does not register it twice.
     */
    private final PageListener pageListener = new PageListener();
    /**
     * Optional outside listener; each page event reaches it only after the strip has handled that
     * event.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;

    /**
     * Number of tabs built by the last notifyDataSetChanged; 0 makes scrolling and drawing return
     * early.
     */
    private int tabCount;
    /**
     * Left-hand page of the current swipe and the fraction from 0 to 1 of the way to the next
     * page, as onPageScrolled reports them.
     */
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;

    private Paint rectPaint;
    /**
     * Also the text colour of the current tab.
     */
    private int indicatorColor = 0xFF333333;
    private int indicatorHeight;
    private int tabPadding;
    private int tabTextSize;
    /**
     * 0 means updateTabStyles sets no background.
     */
    private int tabBackgroundResId = 0;
    /**
     * Last target given to scrollTo; a repeated call with the same target is skipped.
     */
    private int lastScrollX = 0;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill-viewport stretches the tab container to the strip's width when the tabs are
        // narrower than the strip, so the weighted tabs share that width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        // Defaults are a 2dp line, 12dp side padding and 14sp text, all converted once to pixels.
        indicatorHeight = dp(2);
        tabPadding = dp(12);
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The result is truncated, e.g. 2dp at density 2.75 gives 5.5 and returns 5 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Builds the tabs from the pager's adapter titles; the pager must have its adapter already.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // If pageListener is not registered, removing it first does nothing, so the result is one
        // registration either way.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * Must be called again whenever the adapter's pages or titles change. It needs setViewPager to
     * have run first because it reads pager. A null title becomes an empty tab.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTextTab(i, title != null ? title.toString() : "");
        }
        currentPosition = pager.getCurrentItem();
        // Clears the offset so the indicator sits exactly under the current tab until the next
        // scroll event.
        currentPositionOffset = 0f;
        updateTabStyles();
        // Posted because tab positions and widths stay 0 until the new tabs are laid out, so
        // scrolling at once would centre on wrong values.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToChild(currentPosition, 0);
            }
        });
    }

    private void addTextTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        // A width weight of 1 on top of wrap_content splits the leftover width of a stretched row
        // equally among the tabs. The click listener keeps the tab's own position.
        tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
    }

    /**
     * Needs pager to be set because it compares each index with pager.getCurrentItem(); this is
     * why the setters check pager first.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (tabBackgroundResId != 0) {
                v.setBackgroundResource(tabBackgroundResId);
            }
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                // The current tab's text takes the indicator colour.
                tab.setTextColor(i == pager.getCurrentItem() ? indicatorColor : TEXT_COLOR);
            }
        }
    }

    /**
     * Example: a tab with left 300 and width 100 in a 400 px wide strip gives 300 + offset − 150,
     * so with offset 0 the target is 150.
     */
    private void scrollToChild(int position, int offset) {
        // Returns early when there are no tabs or when position is past the built tabs, e.g. an
        // event that arrives before a rebuild.
        if (tabCount == 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        View child = tabsContainer.getChildAt(position);
        // Keeps the current tab centred as far as the row allows.
        int newScrollX = child.getLeft() + offset - (getWidth() - child.getWidth()) / 2;
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the tabs, so their backgrounds do not cover the line.
        super.dispatchDraw(canvas);
        // Nothing is drawn in the layout editor, without tabs, or when the position is past the
        // built tabs.
        if (isInEditMode() || tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        final int height = getHeight();
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Between two pages the line slides from this tab towards the next.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // Linear blend, e.g. offset 0.25 with the current tab's left at 0 and the next tab's
            // left at 120 gives 0.25·120 + 0.75·0 = 30.
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        rectPaint.setColor(indicatorColor);
        // The line takes the bottom indicatorHeight pixels of the strip.
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the left-hand page, so while swiping back it is the lower page and the
            // offset runs from 1 down to 0.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (position < tabsContainer.getChildCount()) {
                // The fraction is turned into pixels of the current tab's width, so the row
                // scrolls at the same pace as the line.
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            // Triggers dispatchDraw, which moves the indicator.
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When the swipe settles, the row snaps so that the selected tab is centred with
                // no offset.
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only the text colours change here; the indicator position comes from onPageScrolled.
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }

    /**
     * Height of the indicator line in pixels.
     */
    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        // The line height is read only in dispatchDraw, so a redraw is enough.
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        // The colour is used for both the line and the current tab's text, so the tabs are
        // restyled as well as redrawn.
        this.indicatorColor = indicatorColor;
        if (pager != null) {
            updateTabStyles();
        }
        invalidate();
    }

    public void setIndicatorColorResource(int resId) {
        setIndicatorColor(getResources().getColor(resId));
    }

    /**
     * Background resource given to every tab.
     */
    public void setTabBackground(int resId) {
        // With no pager attached, the background is first applied when tabs are built. Passing 0
        // leaves existing tab backgrounds as they are until the tabs are rebuilt.
        this.tabBackgroundResId = resId;
        if (pager != null) {
            updateTabStyles();
        }
    }

    /**
     * The value is in pixels and is applied with COMPLEX_UNIT_PX, with no scaling.
     */
    public void setTextSize(int textSizePx) {
        this.tabTextSize = textSizePx;
        if (pager != null) {
            updateTabStyles();
        }
    }
}
