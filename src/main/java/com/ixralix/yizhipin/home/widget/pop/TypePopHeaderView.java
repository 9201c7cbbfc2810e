/*
 * A clickable vertical header that inflates its own layout at construction and shows a
 * profession's name. Any click on it hands its stored index and the profession's items to a
 * ClickView. setData stores the index and items, and setClicView sets the receiver. With no
 * receiver set, clicks do nothing.
 */
package com.ixralix.yizhipin.home.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.search.SearchCaseData;
import com.ixralix.yizhipin.utils.Utils;

import java.util.List;

/**
 * 行业头
 */

public class TypePopHeaderView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private View mRootView;
    private TextView title_view;


    private int mI;
    private List<SearchCaseData.Items> itemsList;

    public TypePopHeaderView(Context context) {
        super(context);
        init();
    }

    /**
     * The view listens to its own clicks, so the whole header is the tap target. Inflation
     * attaches the layout to this view before initChildView looks up its children.
     */
    private void init() {
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        this.setOrientation(VERTICAL);
        setClickable(true);
        setOnClickListener(this);

        mContext = getContext();
        mRootView = LayoutInflater.from(getContext()).inflate(getRootViewIds(), this, true);
        initChildView(mRootView);
    }

    public int getRootViewIds() {
        return R.layout.search_pop_2_header_view;
    }

    private View line_view;

    public void initChildView(View view) {
        title_view = (TextView) view.findViewById(R.id.title_view);
        line_view = view.findViewById(R.id.line_view);
    }

    /**
     * The index is always stored. The items are replaced only when the profession has items, and
     * the title only when the name is also non-empty. Otherwise the previous items, possibly null,
     * are kept and are sent on the next click.
     */
    public void setData(int i, SearchCaseData.Professions professions) {
        this.mI = i;
        if (professions != null && Utils.getCount(professions.getItems()) > 0) {
            itemsList = professions.getItems();
            if (!TextUtils.isEmpty(professions.getName())) {
                title_view.setText(professions.getName());
            }
        }

    }

    public TextView getTitleView() {
        return title_view;
    }

    public View getLine_view() {
        return line_view;
    }

    @Override
    public void onClick(View v) {
        if (clickView != null) {
            clickView.clickItemView(mI, itemsList);
        }
    }

    private ClickView clickView;

    public void setClicView(ClickView clicView) {
        clickView = clicView;
    }

    public interface ClickView {
        void clickItemView(int i, List<SearchCaseData.Items> items);
    }
}
