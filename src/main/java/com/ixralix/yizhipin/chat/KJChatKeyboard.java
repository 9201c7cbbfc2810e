/*
 * Builds a chat input bar whose face key switches between the soft keyboard and a face panel. The
 * panel grid shows either the built-in emoji or the pictures of one face folder. The emoji list is
 * filled once in init, while setFaceData later supplies the face folders, keeps only those that
 * hold pictures and rebuilds the tab strip. mCategory is the state these parts share: tabs set it
 * through selectCategory, and PanelAdapter and the grid's click handler read it to choose between
 * mEmojis and mFaces. User actions reach the caller only through OnOperationListener; send still
 * clears the box when none is set.
 */
package com.ixralix.yizhipin.chat;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.bean.Emojicon;
import com.ixralix.yizhipin.bean.Faceicon;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Chat input bar: a face key, the text box and a send key, over a face panel that the face key
 * opens in place of the soft keyboard. The panel's first tab holds the emoji, which go into the
 * text box through the listener; each further tab is one face folder from setFaceData, whose
 * pictures are sent at once. Send hands the text to the listener and empties the box.
 */
public class KJChatKeyboard extends RelativeLayout {

    /** Emoticons block U+1F600..U+1F64F, then a few hands, hearts and things. */
    private static final int[] EXTRA_EMOJI = {0x1F44D, 0x1F44E, 0x1F44F, 0x1F44C, 0x1F4AA, 0x1F91D,
            0x1F339, 0x1F494, 0x1F389, 0x1F525, 0x2615, 0x1F37A};
    /**
     * Built from a single code point, and used as the label of both the face key and the emoji
     * tab.
     */
    private static final String FACE_KEY = new String(Character.toChars(0x1F60A));

    private EditText mEditText;
    private TextView mFaceBtn;
    private View mPanel;
    private GridView mGrid;
    private LinearLayout mTabs;
    private OnOperationListener mListener;

    /**
     * Filled once in init and not changed after; positions in the emoji tab index it directly.
     */
    private final List<Emojicon> mEmojis = new ArrayList<>();
    /**
     * Holds only folders that had at least one picture when setFaceData ran; tab i + 1 and
     * category i + 1 map to index i.
     */
    private final List<String> mFaceFolders = new ArrayList<>();
    /** 0 is the emoji tab, i > 0 the face folder i - 1. */
    private int mCategory = 0;
    /**
     * Pictures of the current face folder, reloaded from disk on each selectCategory and empty
     * while the emoji tab is shown.
     */
    private final List<Faceicon> mFaces = new ArrayList<>();
    private final PanelAdapter mAdapter = new PanelAdapter();

    public KJChatKeyboard(Context context) {
        super(context);
        init(context);
    }

    public KJChatKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KJChatKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.kj_chat_keyboard, this);
        mEditText = (EditText) findViewById(R.id.kj_chat_edit);
        mFaceBtn = (TextView) findViewById(R.id.kj_chat_face_btn);
        mPanel = findViewById(R.id.kj_chat_panel);
        mGrid = (GridView) findViewById(R.id.kj_chat_grid);
        mTabs = (LinearLayout) findViewById(R.id.kj_chat_tabs);

        // Adds 80 emoji from U+1F600 to U+1F64F and then the 12 extras, giving 92 cells. toChars
        // yields a surrogate pair for code points above U+FFFF and one char for U+2615, so each
        // string is one whole code point.
        for (int cp = 0x1F600; cp <= 0x1F64F; cp++) {
            mEmojis.add(new Emojicon(new String(Character.toChars(cp))));
        }
        for (int cp : EXTRA_EMOJI) {
            mEmojis.add(new Emojicon(new String(Character.toChars(cp))));
        }

        mFaceBtn.setText(FACE_KEY);
        // With the panel open, closes it and brings the keyboard back. Otherwise hides the
        // keyboard before showing the panel, so this key never shows both at once.
        mFaceBtn.setOnClickListener(v -> {
            if (isShow()) {
                hideLayout();
                showKeyboard(getContext());
            } else {
                hideKeyboard(getContext());
                mPanel.setVisibility(VISIBLE);
            }
        });
        findViewById(R.id.kj_chat_send).setOnClickListener(v -> {
            if (mListener != null) {
                // Passes the raw text, an empty one included; the listener decides what to do with
                // it.
                mListener.send(mEditText.getText().toString());
            }
            mEditText.setText(null);
        });
        findViewById(R.id.kj_chat_backspace).setOnClickListener(v -> {
            if (mListener != null) {
                // The delete key carries an empty emoji; the listener edits the text box.
                mListener.selectedBackSpace(new Emojicon(""));
            }
        });
        // Typing again closes the face panel.
        mEditText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideLayout();
            }
            // Returning false lets the EditText still handle the touch, so focus and the soft
            // keyboard behave as usual.
            return false;
        });
        mGrid.setAdapter(mAdapter);
        mGrid.setOnItemClickListener((parent, view, position, id) -> {
            if (mListener == null) {
                return;
            }
            // The position indexes mEmojis or mFaces depending on the shown tab. It matches what
            // PanelAdapter drew because the adapter reads the same mCategory.
            if (mCategory == 0) {
                mListener.selectedEmoji(mEmojis.get(position));
            } else {
                mListener.selectedFace(mFaces.get(position));
            }
        });
        // At this point there is only the emoji tab, and category 0 is selected.
        buildTabs();
    }

    public void setOnOperationListener(OnOperationListener listener) {
        this.mListener = listener;
    }

    public EditText getEditTextBox() {
        return mEditText;
    }

    /**
     * Face folders, one tab each; folders that are missing or empty get no tab.
     */
    public void setFaceData(List<String> faceFolders) {
        mFaceFolders.clear();
        if (faceFolders != null) {
            for (String folder : faceFolders) {
                // Each folder is listed from disk here, again when its tab is built, and again
                // when it is selected.
                if (!listFaces(folder).isEmpty()) {
                    mFaceFolders.add(folder);
                }
            }
        }
        // Returns to the emoji tab because an old folder index may not exist in the new list.
        mCategory = 0;
        buildTabs();
    }

    /**
     * True while the face panel is open.
     */
    public boolean isShow() {
        return mPanel.getVisibility() == VISIBLE;
    }

    public void hideLayout() {
        mPanel.setVisibility(GONE);
    }

    public void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focus = context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
        // Uses the window of the focused view when the context is an Activity with focus, and the
        // text box's window otherwise.
        imm.hideSoftInputFromWindow((focus != null ? focus : mEditText).getWindowToken(), 0);
    }

    public void showKeyboard(Context context) {
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private static List<Faceicon> listFaces(String folder) {
        List<Faceicon> faces = new ArrayList<>();
        // listFiles returns null for a path that is not a readable directory, so such a folder
        // yields an empty list.
        File[] files = folder == null ? null : new File(folder).listFiles();
        if (files == null) {
            return faces;
        }
        // Sorting by path gives every listing the same order, so the tab icon and the grid order
        // stay stable.
        Arrays.sort(files);
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isFile() && !f.isHidden() && (name.endsWith(".png") || name.endsWith(".jpg")
                    || name.endsWith(".jpeg") || name.endsWith(".gif") || name.endsWith(".webp"))) {
                faces.add(new Faceicon(f.getAbsolutePath()));
            }
        }
        return faces;
    }

    private void selectCategory(int category) {
        mCategory = category;
        mFaces.clear();
        if (category > 0) {
            mFaces.addAll(listFaces(mFaceFolders.get(category - 1)));
        }
        // Emoji take seven narrow columns, face pictures four wider ones.
        mGrid.setNumColumns(category == 0 ? 7 : 4);
        // Notifies only after mFaces and the column count have changed, so getView sees the new
        // list.
        mAdapter.notifyDataSetChanged();
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            // The tab index equals the category. The selected tab gets a filled background and
            // every other tab a transparent one.
            mTabs.getChildAt(i).setBackgroundColor(i == category ? 0xFFE5E5E5 : 0x00000000);
        }
    }

    private void buildTabs() {
        mTabs.removeAllViews();
        int width = dp(56);
        TextView emojiTab = new TextView(getContext());
        emojiTab.setText(FACE_KEY);
        emojiTab.setGravity(Gravity.CENTER);
        emojiTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        addTab(emojiTab, 0, width);
        for (int i = 0; i < mFaceFolders.size(); i++) {
            ImageView tab = new ImageView(getContext());
            tab.setScaleType(ImageView.ScaleType.FIT_CENTER);
            tab.setPadding(dp(8), dp(6), dp(8), dp(6));
            // The folder's first picture stands for it.
            Glide.with(getContext()).load(new File(listFaces(mFaceFolders.get(i)).get(0).getPath())).into(tab);
            addTab(tab, i + 1, width);
        }
        // Keeps the current category when it still exists and clamps it otherwise, so category 3
        // with two folders becomes 2.
        selectCategory(Math.min(mCategory, mFaceFolders.size()));
    }

    private void addTab(View tab, final int category, int width) {
        tab.setOnClickListener(v -> selectCategory(category));
        mTabs.addView(tab, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private int dp(int value) {
        // Converts dp to pixels for this display and truncates the result, so 56 dp at density 2.0
        // gives 112 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class PanelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mCategory == 0 ? mEmojis.size() : mFaces.size();
        }

        @Override
        public Object getItem(int position) {
            return mCategory == 0 ? mEmojis.get(position) : mFaces.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Two view types keep recycled TextView and ImageView cells apart, so getView only
            // gets a convertView of the kind it needs.
            return mCategory == 0 ? 0 : 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (mCategory == 0) {
                TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
                view.setGravity(Gravity.CENTER);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                view.setText(mEmojis.get(position).getValue());
                return view;
            }
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(72)));
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setPadding(dp(6), dp(6), dp(6), dp(6));
            Glide.with(getContext()).load(new File(mFaces.get(position).getPath())).into(view);
            return view;
        }
    }
}
