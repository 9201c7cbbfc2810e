/*
 * Arranges children left to right in wrapping rows, like keyword tags, optionally cut to one row.
 * onMeasure measures each child and sums row heights to size the view. onLayout repeats the row
 * breaking on the measured sizes, storing each row's children in mAllChildViews and its height in
 * mLineHeight, then places them row by row. Both passes share one rule: a child that overflows
 * only by its right margin stays on the current row and ends it, while a child that overflows
 * further starts the next row.
 */
package com.ixralix.yizhipin.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述 ：自定义流式布局，类似于关键字
 */
public class KeywordView extends ViewGroup {




    /**
     * 存储所有的子View
     */
    private List<List<View>> mAllChildViews = new ArrayList<>();

    /**
     * 每一行的高度
     */
    private List<Integer> mLineHeight = new ArrayList<>();



    /**
     * 只显示一行
     */
    private boolean mIsSingleLine = false;

    public KeywordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public KeywordView(Context context) {
        this(context, null);
    }

    public KeywordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only stores the flag and requests no relayout, so it applies from the next measure and
     * layout pass; when set, both passes stop at the first row break.
     */
    public void setIsSingleLine(boolean singleLine) {
        mIsSingleLine = singleLine;
    }

    /**
     * 与当前ViewGroup对应的LayoutParams
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Returning MarginLayoutParams for XML-inflated children is what lets onMeasure and
        // onLayout cast each child's params to read its margins.
        return new MarginLayoutParams(getContext(),attrs);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // 将之前保存的布局View清空
        mAllChildViews.clear();
        // The two lists are parallel, one entry per row at the same index, and are rebuilt on
        // every layout so rows from an earlier pass never remain.
        mLineHeight.clear();

        int measuredWidth = getWidth() - getPaddingLeft() - getPaddingRight();

        // 记录当前行的宽度
        int lineWidth = 0;
        int lineHeight = 0;
        // 每一行的子View
        List<View> currentLineViews = new ArrayList<>();

        int cCount = getChildCount();
        boolean newLine = false;
        boolean scaleLine = false;

        for (int i = 0; i < cCount; i++) {
            View childView = getChildAt(i);
            MarginLayoutParams childLayoutParams = (MarginLayoutParams) childView.getLayoutParams();

            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();

            int realWidth = lineWidth + childWidth;
            int realWitdthWithMargin = realWidth + childLayoutParams.leftMargin + childLayoutParams.rightMargin;
            // Example: with 300 px usable, lineWidth 240 and 10 px side margins, a child 40 wide
            // needs 300 and fits; 45 wide needs 305 but 295 without its right margin, so it joins
            // this row and ends it (newLine); 60 wide still needs 310 without the right margin, so
            // it moves to the next row (scaleLine).
            if (realWitdthWithMargin <= measuredWidth) {
                newLine = false;
            } else {
                // 当前宽度大于ViewGroup的宽度，需要换行
                if (realWidth + childLayoutParams.leftMargin <= measuredWidth) {
                    // 去掉右边距能放下，放在当前行后换行
                    if (currentLineViews == null) {
                        currentLineViews = new ArrayList<>();
                    }
                    currentLineViews.add(childView);
                    newLine = true;
                } else {
                    scaleLine = true;
                }

            }

            if (!newLine && !scaleLine) {
                // 累加行宽
                lineWidth = lineWidth + childWidth + childLayoutParams.leftMargin + childLayoutParams.rightMargin;
                // 记录行高，此时要比较每个词的行高
                lineHeight = Math.max(lineHeight, childHeight + childLayoutParams.topMargin + childLayoutParams.bottomMargin);
                if (currentLineViews == null) {
                    currentLineViews = new ArrayList<>();
                }
                currentLineViews.add(childView);
            } else {

                // A row that never recorded a height is closed with this child's height plus
                // vertical margins instead of 0.
                if (lineHeight == 0) {
                    lineHeight = childHeight + childLayoutParams.topMargin + childLayoutParams.bottomMargin;
                }

                // 记录每行高度，放入数组中
                mLineHeight.add(lineHeight);
                // Height and view list are appended together so index i in both lists describes
                // the same row.
                mAllChildViews.add(currentLineViews);

                currentLineViews = new ArrayList<>();
                if (newLine) {
                    if (mIsSingleLine) {
                        // Single-line mode keeps only this first closed row; later children are
                        // not laid out in this pass.
                        break;
                    }
                    // 此时i刚好来到下一行
                    if (i == cCount - 1) {
                        // If the child that ended the row is the last child, nulling the list
                        // keeps the block after the loop from appending an empty row.
                        currentLineViews = null;
                    }

                    lineHeight = childHeight + childLayoutParams.topMargin + childLayoutParams.bottomMargin;
                    newLine = false;
                    lineWidth = 0;
                }

                if (scaleLine) {
                    if (mIsSingleLine) {
                        break;
                    }
                    // 刚刚的View要放到下一行去
                    currentLineViews.add(childView);
                    // The overflowing child opens the new row, so the row width restarts at its
                    // width plus margins.
                    lineWidth = childWidth + childLayoutParams.leftMargin + childLayoutParams.rightMargin;
                    lineHeight = Math.max(lineHeight, childHeight + childLayoutParams.topMargin + childLayoutParams.bottomMargin);
                    scaleLine = false;
                }

            }
        }

        if (currentLineViews != null) {
            // The open row is appended last; in single-line mode only when no row was closed, so
            // at most one row is kept.
            if (!mIsSingleLine || mLineHeight.size() <= 0) {
                mLineHeight.add(lineHeight);
                mAllChildViews.add(currentLineViews);
            }
        }

        // 对每一行的位置进行布局
        // 记录当前的布局的坐标
        int left = getPaddingLeft();
        // Rows start at the top edge without top padding and each advances by its stored height.
        int top = 0;

        int size = mAllChildViews.size();
        for (int i = 0; i < size; i++) {
            List<View> lineViews = mAllChildViews.get(i);
            int rowHeight = mLineHeight.get(i);
            for (int j = 0; j < lineViews.size(); j++) {
                View childView = lineViews.get(j);
                // GONE children are skipped only when placing; the grouping above still counts
                // their measured widths.
                if (childView.getVisibility() == GONE) {
                    continue;
                }

                MarginLayoutParams layoutParams = (MarginLayoutParams) childView.getLayoutParams();
                int lc = left + layoutParams.leftMargin;
                int tc = top + layoutParams.topMargin;
                int rc = lc + childView.getMeasuredWidth();
                int bc = tc + childView.getMeasuredHeight();
                childView.layout(lc, tc, rc, bc);
                left += childView.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            }
            left = getPaddingLeft();
            top += rowHeight;
        }

    }

    /**
     * 父布局确定子View的宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 存储最终的值
        int width = 0;
        int height = 0;

        // 记录每一行的宽度和高度
        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();

        // 换行
        boolean newLine = false;
        boolean scaleLine = false;
        boolean lastLine = true;

        for (int i = 0; i < cCount; i++) {
            View childView = getChildAt(i);
            // 测量子View的宽高
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            // 得到布局参数
            MarginLayoutParams childLayoutParams = (MarginLayoutParams) childView.getLayoutParams();
            // 子View占据的宽度
            int childWidth = childView.getMeasuredWidth() + childLayoutParams.leftMargin + childLayoutParams.rightMargin;
            // 子View占据的高度
            int childHeight = childView.getMeasuredHeight() + childLayoutParams.topMargin + childLayoutParams.bottomMargin;

            // Example: widthSize 300 and children taking 120 each (100 plus 10 px margins): two
            // fit, lineWidth 240; the third needs 360 and 350 without its right margin, so
            // scaleLine moves it to a new row. At widthSize 355 the 350 fits, so it stays,
            // lineWidth becomes 350 and newLine ends the row.
            if (lineWidth + childWidth > widthSize) {
                // 去掉右边距后能放下，则放在当前行并在之后换行
                int realLineWidth = lineWidth + childWidth;
                realLineWidth -= childLayoutParams.rightMargin;
                if (realLineWidth <= widthSize) {
                    childWidth -= childLayoutParams.rightMargin;
                    lineWidth += childWidth;
                    newLine = true;
                } else {
                    scaleLine = true;
                }
            }

            if (!newLine && !scaleLine) {
                // 叠加宽度
                lineWidth += childWidth;
                // 得到行高
                lineHeight = Math.max(lineHeight, childHeight);
            } else {
                // 说明要换行了
                // 对比得到最大宽度
                width = Math.max(width, lineWidth);
                if (newLine) {
                    if (mIsSingleLine) {
                        // Breaking here adds nothing to height, so the block after the loop counts
                        // the current lineHeight as the only row.
                        lineWidth = 0;
                        break;
                    }
                    // lastLine turns false only when the row-ending child is the last child,
                    // because that row's height is added just below and no further row exists.
                    lastLine = i != cCount - 1;
                    lineWidth = 0;
                    newLine = false;
                }
                if (scaleLine) {
                    // The finished row's height is added; the overflowing child's height and width
                    // then seed the next row.
                    height += lineHeight == 0 ? childHeight : lineHeight;
                    scaleLine = false;
                } else {
                    height += Math.max(lineHeight, childHeight);
                    childWidth = lineWidth;
                }
                // 记录行高
                lineHeight = childHeight;
                // 重置行宽
                lineWidth = childWidth;
                if (mIsSingleLine) {
                    break;
                }
            }
        }

        // Counts the open last row, except in single-line mode once a row's height is already in
        // height.
        if (lastLine) {
            if (!mIsSingleLine || height <= 0) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }

        // resolveSize applies the spec mode: EXACTLY uses the spec size, AT_MOST caps the desired
        // size at it, UNSPECIFIED keeps the desired size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));

    }
}
