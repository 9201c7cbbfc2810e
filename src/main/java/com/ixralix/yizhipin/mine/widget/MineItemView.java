/*
 * Builds a vertical list of tappable rows inside content_layout, one row per label taken from a
 * string-array resource or a passed array. Each init method inflates a row layout, fills in the
 * name, icon or value text, attaches the shared click listener, tags the row with a key plus
 * File.separator plus its index, and stores the row's views in per-index arrays that the getters
 * read. The init methods append rows without clearing earlier ones and replace the arrays, so the
 * getters reflect only the latest call. A getter whose array was never filled throws
 * NullPointerException.
 */
package com.ixralix.yizhipin.mine.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.app.NotificationManagerCompat;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.widget.BaseLinearLayout;
import com.ixralix.yizhipin.utils.Utils;

import java.io.File;

/**
 * 点选列表
 */
public class MineItemView extends BaseLinearLayout {

    private ToggleButton[] mToggleButtons;

    private TextView[] mTextListView;

    private TextView[] mUnFinishTag;

    private TextView[] mValueListView;

    private LinearLayout mContentLayout;

    /**
     * Same string as the platform's application-details settings action.
     */
    public static final String SETTINGS_ACTION = "android.settings.APPLICATION_DETAILS_SETTINGS";

    public MineItemView(Context context) {
        super(context);
    }

    public MineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MineItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getRootViewIds() {
        return R.layout.relogin_input_view;
    }

    @Override
    public void initChildView(View rootView) {
        mContentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
    }

    /**
     * Index follows row order from the most recent init call; an index out of range throws
     * ArrayIndexOutOfBoundsException.
     */
    public TextView geTextView(int position) {
        return mTextListView[position];
    }

    /**
     * Filled only by initView(int, int[], OnClickListener).
     */
    public TextView geUnFinishTagView(int position) {
        return mUnFinishTag[position];
    }

    /**
     * Filled only by initView(String[], int[], int, OnClickListener).
     */
    public TextView geValueTextView(int position) {

        return mValueListView[position];
    }

    /**
     * Filled only by initViewSwitch, with an entry for every row even where the toggle stays
     * hidden.
     */
    public ToggleButton getToggleButton(int position) {
        return mToggleButtons[position];
    }

    /**
     * drawableList may be null to keep the layout's own icons; otherwise it needs at least one
     * entry per name.
     */
    public void initView(int contentKey, int[] drawableList, View.OnClickListener click) {
        String[] nameList = getResources().getStringArray(contentKey);
        mTextListView = new TextView[nameList.length];
        mUnFinishTag = new TextView[nameList.length];
        for (int i = 0; i < nameList.length; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_item_content, null);
            TextView name_view = (TextView) view.findViewById(R.id.name_view);
            ImageView icon_view = (ImageView) view.findViewById(R.id.icon_view);
            TextView tag_bg = (TextView) view.findViewById(R.id.tag_bg);
            mUnFinishTag[i] = tag_bg;
            name_view.setText(nameList[i]);
            view.setOnClickListener(click);
            mTextListView[i] = name_view;
            if (drawableList != null) {
                icon_view.setImageResource(drawableList[i]);
            }
            // Tag is the key, the separator and the index, e.g. row 2 gives "<key>/2" on Android,
            // where the separator is "/". This lets one listener tell rows and lists apart.
            view.setTag(contentKey +
                    File.separator + i);

            mContentLayout.addView(view);
        }

    }

    public void initViewSwitch(int contentKey, int[] drawableList, int[] bgLists, String[] bgValues, View.OnClickListener click) {
        String[] nameList = getResources().getStringArray(contentKey);
        mTextListView = new TextView[nameList.length];
        mToggleButtons = new ToggleButton[nameList.length];
        for (int i = 0; i < nameList.length; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_item_content1, null);
            TextView name_view = (TextView) view.findViewById(R.id.name_view);
            TextView add_view = (TextView) view.findViewById(R.id.add_view);
            ImageView icon_view = (ImageView) view.findViewById(R.id.icon_view);
            View line_2_view = view.findViewById(R.id.line_2_view);
            View line_view = view.findViewById(R.id.line_view);

            // Only the last row shows line_2_view in place of line_view.
            if (i == nameList.length-1) {
                line_2_view.setVisibility(View.VISIBLE);
                line_view.setVisibility(View.GONE);
            }

            // The icon is hidden only for the row whose title equals this fixed string.
            icon_view.setVisibility(TextUtils.equals("关于艺直聘"  , nameList[i]) ? GONE : VISIBLE);

            ToggleButton toggle = view.findViewById(R.id.hide_resume_tb);
            name_view.setText(nameList[i]);
            view.setOnClickListener(click);
            mTextListView[i] = name_view;
            // bgValues needs an entry for each row; a null or empty entry leaves add_view hidden.
            if (!TextUtils.isEmpty(bgValues[i])) {
                add_view.setText(bgValues[i]);
                add_view.setVisibility(View.VISIBLE);
            }
            if (drawableList != null) {
                icon_view.setImageResource(drawableList[i]);
            }

            mToggleButtons[i] = toggle;

            // The toggle appears only where bgLists[i] is 1. Its checked state is taken from
            // Utils.isPermissionOpen when the row is built and is not refreshed here. A tap opens
            // settings through Utils.openPermissionSetting.
            if (bgLists[i] == 1) {
                toggle.setVisibility(View.VISIBLE);
                NotificationManagerCompat.from(mContext).areNotificationsEnabled();
                boolean permissionOpen = com.ixralix.yizhipin.utils.Utils.isPermissionOpen(mContext);
                toggle.setChecked(permissionOpen);
                toggle.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.openPermissionSetting(mContext);
                    }
                });
            }

            view.setTag(contentKey +
                    File.separator + i);

            mContentLayout.addView(view);
        }
    }

    /**
     * drawableList is used without a null check, so it must be at least as long as contentValues;
     * the tag takes drawablekey[i] instead of a shared key.
     */
    public void initView(String[] contentValues, int[] drawablekey, int[] drawableList, View.OnClickListener click) {
        mTextListView = new TextView[contentValues.length];
        for (int i = 0; i < contentValues.length; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_item_content, null);
            TextView name_view = (TextView) view.findViewById(R.id.name_view);
            ImageView icon_view = (ImageView) view.findViewById(R.id.icon_view);
            name_view.setText(contentValues[i]);
            view.setOnClickListener(click);
            mTextListView[i] = name_view;
            icon_view.setImageResource(drawableList[i]);
            view.setTag(drawablekey[i] +
                    File.separator + i);

            mContentLayout.addView(view);
        }
    }

    public void initView(String[] contentValues, int[] drawablekey, int valueList, View.OnClickListener click) {
        // Values come from the string-array resource valueList, which needs at least as many
        // entries as contentValues; each row shows its value and hides its icon.
        String[] strings = getResources().getStringArray(valueList);
        mTextListView = new TextView[contentValues.length];
        mValueListView = new TextView[contentValues.length];
        for (int i = 0; i < contentValues.length; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_item_content, null);
            TextView name_view = (TextView) view.findViewById(R.id.name_view);
            TextView add_view = (TextView) view.findViewById(R.id.add_view);
            ImageView icon_view = (ImageView) view.findViewById(R.id.icon_view);
            icon_view.setVisibility(View.GONE);
            add_view.setVisibility(View.VISIBLE);
            name_view.setText(contentValues[i]);
            view.setOnClickListener(click);
            mTextListView[i] = name_view;
            mValueListView[i] = add_view;
            add_view.setText(strings[i]);

            view.setTag(valueList +
                    File.separator + i);

            mContentLayout.addView(view);
        }
    }

    /**
     * 修改数据值
     */
    public void initView1(int contentKey, String[] add, View.OnClickListener click) {
        // Like the resource-based initView, but add supplies the right-hand value of each row and
        // must be at least as long as the name list.
        String[] nameList = getResources().getStringArray(contentKey);
        mTextListView = new TextView[nameList.length];
        for (int i = 0; i < nameList.length; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_item_content, null);
            TextView name_view = (TextView) view.findViewById(R.id.name_view);
            TextView add_view = (TextView) view.findViewById(R.id.add_view);
            ImageView icon_view = (ImageView) view.findViewById(R.id.icon_view);
            icon_view.setVisibility(View.GONE);
            add_view.setVisibility(View.VISIBLE);
            name_view.setText(nameList[i]);
            view.setOnClickListener(click);
            mTextListView[i] = name_view;

            add_view.setText(add[i]);
            view.setTag(contentKey +
                    File.separator + i);

            mContentLayout.addView(view);
        }
    }

    public void setValues(String[] values) {
        // Sets add_view of the first values.length children by position, so that many children
        // must exist. For rows from the value-list initView these are the same views held in
        // mValueListView.
        for (int i = 0; i < values.length; i++) {
            View childAt = mContentLayout.getChildAt(i);
            TextView add_view = (TextView) childAt.findViewById(R.id.add_view);
            add_view.setText(values[i]);
        }
    }

}
