/*
 * Shows a string as one TextView per character in a horizontal LinearLayout and blanks about a
 * third of the positions at random for the user to fill. setString rebuilds the children and picks
 * the blanks. makeItBlank and makeItRed restyle one child and update the matching CharSpanItem,
 * and isRight compares every stored user char with the correct one. Child index always equals
 * character index, so every per-index method relies on the children matching mString.
 * invalidateSelf rebuilds the children, for example after a size change, and replays each item's
 * blank or filled state.
 */
package com.ixralix.yizhipin.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.R;

import java.util.Arrays;

/**
 * 随机挖掉一些字符留空，供用户填写
 *
 * */
public class CharSpan extends LinearLayout {

    /**
     * Text being shown; it stays null until setString is called.
     */
    protected CharSequence mString;
    protected int orientation = LinearLayout.HORIZONTAL;
    protected int textSizeInDP = 30;

    public static class CharSpanItem {

        private int index;
        private char ch;
        /**
         * Set to true by makeItRed; invalidateSelf reads it to decide whether to redraw the item
         * filled or blank.
         */
        boolean isDone = false;
        private char userCh;

        public CharSpanItem(int index, char ch, boolean isDone) {
            this.index = index;
            this.ch = ch;
            this.isDone = isDone;
        }


        public char getUserCh() {
            return userCh;
        }

        public void setUserCh(char userCh) {
            this.userCh = userCh;
        }


        public int getIndex() {
            return index;
        }

        public char getCh() {
            return ch;
        }
    }

    /**
     * Blank positions in ascending index order; null when the string is empty.
     */
    private CharSpanItem[] correctItems;
    public CharSequence getString() {
        return mString;
    }

    /**
     * Concatenates every child's current text. A blank position still holds its original
     * character, made transparent, or the last character passed to makeItRed, because makeItBlank
     * never changes the text.
     */
    public String getUserInputText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            sb.append(((TextView) getChildAt(i)).getText());
        }
        return sb.toString();
    }

    public boolean isRight() {
        boolean r = true;
        if (correctItems == null) {
            return r;
        }
        for (CharSpanItem item : correctItems) {
            if (item.getCh() != item.getUserCh()) {
                r = false;
                break;
            }
        }
        return r;
    }

    public CharSpan(Context context) {
        this(context, null);
    }

    public CharSpan(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CharSpan(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CharSpanItem[] getCorrectItems() {
        return correctItems;
    }

    /**
     * 设置排列方向
     */
    private void init() {
        setOrientation(orientation);
    }

    /**
     * 随机选出约三分之一的字符位置作为待填的空白项.
     */
    public CharSpanItem[] makeItRandom() {

        if (TextUtils.isEmpty(mString)) {
            return null;
        }

        int count = mString.length();
        // About a third of the characters become blanks. For example, length 7 gives 7/3 = 2
        // blanks, and length 2 gives 0, which the next check raises to 1.
        int blankCount = count / 3;
        if (blankCount == 0 && count != 0) {
            blankCount = 1;
        }
        // Picks distinct indexes from 0 up to count - 1. blankCount never exceeds count, so the
        // guard in randomCommon does not return null here.
        int[] indexs = randomCommon(0, count, blankCount);

        // Sorting keeps the items in left-to-right order.
        Arrays.sort(indexs);

        CharSpanItem[] items = new CharSpanItem[blankCount];

        for (int i = 0; i < blankCount; i++) {
            items[i] = new CharSpanItem(indexs[i], mString.charAt(indexs[i]), false);
        }

        return items;
    }

    /**
     * str must be non-null, since its length is read directly.
     */
    public void setString(CharSequence str) {
        this.mString = str;

        // Clearing first keeps exactly one child per character.
        removeAllViews();

        for (int i = 0; i < mString.length(); i++) {
            TextView tv = (TextView) getItemView();
            tv.setText(String.valueOf(mString.charAt(i)));
            addView(tv);
        }

        // Blanks are picked only after the children exist, so renderingItems can restyle them.
        correctItems = makeItRandom();
        renderingItems();

    }

    private void renderingItems() {

        if (correctItems == null || correctItems.length == 0) {
            return;
        }

        for (CharSpanItem item : correctItems) {
            makeItBlank(item.getIndex());
        }
    }


    /**
     * Hides the character with a transparent text color and shows the underline background, then
     * clears the matching item's answer. correctItems must be non-null, which holds after
     * setString with a non-empty string. An index that is not a blank still gets restyled, but no
     * item is changed.
     */
    public void makeItBlank(int index) {
        setCharColor(index, Color.TRANSPARENT);
        setCharUnderline(index, true);

        for (CharSpanItem item : correctItems) {
            if (item.getIndex() == index) {
                item.isDone = false;
                item.setUserCh(Character.MIN_VALUE);
                break;
            }
        }
    }

    /**
     * Writes ch into the child, colors it red with an underline, and records ch as the answer on
     * the item with the same index.
     */
    public void makeItRed(int index, char ch) {
        setChar(index, ch);
        setCharColor(index, Color.RED);
        setCharUnderline(index, true);

        for (CharSpanItem item : correctItems) {
            if (item.getIndex() == index) {
                item.isDone = true;
                item.setUserCh(ch);
                break;
            }
        }
    }

    /**
     * Matches by index, so any item object with the same index updates the stored one.
     */
    public void makeItRed(CharSpanItem charSpanItem, char ch) {
        setChar(charSpanItem.getIndex(), ch);
        setCharColor(charSpanItem.getIndex(), Color.RED);
        setCharUnderline(charSpanItem.getIndex(), true);

        for (CharSpanItem item : correctItems) {
            if (charSpanItem.getIndex() == item.getIndex()) {
                item.isDone = true;
                item.setUserCh(ch);
                break;
            }
        }
    }

    /**
     * 回复空白的状态
     */
    public void restoreState() {
        if (correctItems == null) {
            return;
        }
        for (CharSpanItem item : correctItems) {
            makeItBlank(item.getIndex());
        }
    }


    /**
     * getChildAt returns null for an out-of-range index, so such calls are ignored.
     */
    private void setChar(int charIndex, char c) {
        TextView tv = (TextView) getChildAt(charIndex);
        if (tv == null) {
            return;
        }
        tv.setText(String.valueOf(c));
    }

    public void setCharSizeInDip(int textSizeInDip) {
        // Only the children are rebuilt at the new size; the blank positions and answers are kept.
        this.textSizeInDP = textSizeInDip;
        invalidateSelf();
    }

    public void invalidateSelf() {

        if (TextUtils.isEmpty(mString)) {
            return;
        }
        removeAllViews();
        for (int i = 0; i < mString.length(); i++) {
            TextView tv = (TextView) getItemView();
            tv.setText(String.valueOf(mString.charAt(i)));
            addView(tv);
        }
        // Replays the saved state: filled items get their user char in red again, and the rest are
        // blanked again.
        if (correctItems != null) {
            for (CharSpanItem item : correctItems) {
                if (item.isDone) {
                    makeItRed(item.getIndex(), item.getUserCh());
                } else {
                    makeItBlank(item.getIndex());
                }
            }
        }

    }


    public void setCharColor(int charIndex, int color) {
        TextView tv = (TextView) getChildAt(charIndex);
        if (tv == null) {
            return;
        }
        tv.setTextColor(color);

    }

    public void setCharUnderline(int charIndex, boolean underline) {
        TextView tv = (TextView) getChildAt(charIndex);
        if (tv == null) {
            return;
        }

        if (underline) {

            // The underline is drawn by the bg_item_char background drawable.
            tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_item_char));

        } else {
            // An empty ColorDrawable has color 0, so it draws nothing.
            tv.setBackgroundDrawable(new ColorDrawable());
        }


    }


    /**
     * 私有方法，得到显示的item ,目前是一个textView。
     */
    private View getItemView() {
        TextView itemView = new TextView(getContext());
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeInDP);
        itemView.setGravity(Gravity.CENTER);
        itemView.getPaint().setFakeBoldText(true);
        // Each cell's width equals the text size in pixels. For example, 30 dp at density 2 gives
        // 60 px.
        int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSizeInDP, getResources().getDisplayMetrics());
        int h = ViewGroup.LayoutParams.WRAP_CONTENT;
        LayoutParams lp = new LayoutParams(w, h);
        itemView.setLayoutParams(lp);
        // 4 dp is split half to the left and half to the right, with the full amount at the
        // bottom. At density 2 that is 4 px on each side and 8 px below, leaving room for the
        // underline background.
        int out = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        itemView.setPadding(out / 2, 0, out / 2, out);
        return itemView;
    }


    /**
     * Returns n distinct ints from min up to but not including max. It returns null when n exceeds
     * max - min + 1 or when max < min.
     */
    public static int[] randomCommon(int min, int max, int n) {
        if (n > (max - min + 1) || max < min) {
            return null;
        }
        int[] result = new int[n];
        int count = 0;
        while (count < n) {
            // Math.random() is in [0, 1), so with min 0 and max 7 the result after truncation is 0
            // to 6.
            int num = (int) (Math.random() * (max - min)) + min;
            boolean flag = true;
            // 只和已选出的数比较，避免数组的初始值 0 被当成已选
            for (int j = 0; j < count; j++) {
                if (num == result[j]) {
                    flag = false;
                    break;
                }
            }
            // Duplicates are discarded and the loop draws again, so it runs until n distinct
            // values are stored.
            if (flag) {
                result[count] = num;
                count++;
            }
        }
        return result;
    }

}
