/*
 * Filter panel with up to three choice grids; the ids chosen in them are reported through
 * RequirePopClickListener. setRequireData fixes the mode and the starting ids, then fills the
 * grids from the search data held statically in SearchResultListActivity. Type 3 fills three grids
 * with experiences, diplomas and works; any other type shows only the first grid, retitled, with
 * pays. Taps store the tapped item's id and repaint the visible cells by hand. Reset clears this
 * mode's ids and paints cell 0, and OK sends all four ids.
 */
package com.ixralix.yizhipin.home.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.SearchResultListActivity;
import com.ixralix.yizhipin.base.widget.BaseLinearLayout;
import com.ixralix.yizhipin.model.search.SearchCaseData;
import com.ixralix.yizhipin.utils.Utils;

import java.util.List;

/**
 * 助力要求
 */
public class RequirePopView extends BaseLinearLayout {
    /**
     * These views are found in initChildView. setRequireData writes to them, so it needs
     * initChildView to have run first.
     */
    private TextView mTitle_1, mTitle_2, mTitle_3, mReset_view, mOk_view;
    private GridView mS1_layout, mS2_layout, mS3_layout;

    //工作经验
    private List<SearchCaseData.Experiences> experiencesList;
    //学历要求
    private List<SearchCaseData.Diplomas> diplomasList;
    //到岗时间
    private List<SearchCaseData.Works> worksList;
    //薪资待遇
    private List<SearchCaseData.Pays> paysList;
    /**
     * The mode passed to setRequireData. The value 3 selects the three-grid layout and any other
     * value selects the pay-only one. The first-grid tap handler and the reset handler both branch
     * on it.
     */
    private int mType;

    /**
     * These are used only as arguments to reSetView. Each stays null until setRequireData builds
     * it, and stays null if its list is empty.
     */
    private ListAdapter1 adapter1;
    private ListAdapter2 adapter2;
    private ListAdapter3 adapter3;
    private ListAdapter4 adapter4;
    /**
     * Current selections are held as item ids, not positions. They start from setRequireData and
     * change on each grid tap and on reset. OK sends all four as they stand.
     */
    private int experience;
    private int diploma;
    private int work;
    private int pay;

    public RequirePopView(Context context) {
        super(context);
    }

    public RequirePopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RequirePopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Looks up the views and wires the handlers. The handlers read the lists and mType that
     * setRequireData sets later. A tap is only possible once a grid has an adapter, and a grid
     * only gets an adapter when its list has items.
     */
    @Override
    public void initChildView(View view) {
        mTitle_1 = (TextView) view.findViewById(R.id.title_1);
        mTitle_2 = (TextView) view.findViewById(R.id.title_2);
        mTitle_3 = (TextView) view.findViewById(R.id.title_3);

        mReset_view = (TextView) view.findViewById(R.id.reset_view);
        mOk_view = (TextView) view.findViewById(R.id.ok_view);

        mS1_layout = (GridView) view.findViewById(R.id.s1_layout);
        mS2_layout = (GridView) view.findViewById(R.id.s2_layout);
        mS3_layout = (GridView) view.findViewById(R.id.s3_layout);

        // The first grid holds experiences in type 3 and pays otherwise, so the tapped position is
        // read from whichever list that mode filled.
        mS1_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mType == 3) {
                    experience = experiencesList.get(position).get_id();
                } else {
                    pay = paysList.get(position).get_id();
                }
                // Only the children on screen exist, and a child's adapter position is the first
                // visible position plus its index. For example, first visible 3 and child 1 gives
                // position 4. The tapped cell gets the selected background and white text; all
                // others get the gray background and dark text.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View childAt = parent.getChildAt(i);
                    View view1 = childAt.findViewById(R.id.item_view);
                    TextView childText = (TextView) childAt.findViewById(R.id.search_history_item_tv);
                    if (position == parent.getFirstVisiblePosition() + i) {
                        view1.setBackgroundResource(R.drawable.shape_round_home_b_bg);
                        childText.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        view1.setBackgroundResource(R.drawable.shape_round_gray_f2_bg);
                        childText.setTextColor(Color.parseColor("#333333"));
                    }
                }
            }
        });
        // The second grid is only shown and filled in type 3. A tap stores the diploma id and
        // repaints the visible cells in the same way as the first grid.
        mS2_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                diploma = diplomasList.get(position).get_id();
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View childAt = parent.getChildAt(i);
                    View view1 = childAt.findViewById(R.id.item_view);
                    TextView childText = (TextView) childAt.findViewById(R.id.search_history_item_tv);
                    if (position == parent.getFirstVisiblePosition() + i) {
                        view1.setBackgroundResource(R.drawable.shape_round_home_b_bg);
                        childText.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        view1.setBackgroundResource(R.drawable.shape_round_gray_f2_bg);
                        childText.setTextColor(Color.parseColor("#333333"));
                    }
                }
            }
        });
        // The third grid is also filled only in type 3. A tap stores the work id before
        // repainting, the same way as the other grids.
        mS3_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                work = worksList.get(position).get_id();

                for (int i = 0; i < parent.getChildCount(); i++) {
                    View childAt = parent.getChildAt(i);
                    View view1 = childAt.findViewById(R.id.item_view);
                    TextView childText = (TextView) childAt.findViewById(R.id.search_history_item_tv);
                    if (position == parent.getFirstVisiblePosition() + i) {
                        view1.setBackgroundResource(R.drawable.shape_round_home_b_bg);
                        childText.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        view1.setBackgroundResource(R.drawable.shape_round_gray_f2_bg);
                        childText.setTextColor(Color.parseColor("#333333"));
                    }
                }
            }
        });
        mReset_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset marks the first cell of each visible grid and sets this mode's filters to
                // 0, so a later OK sends them cleared too. In type 3 the first three values are
                // sent as 0 with the current pay. Otherwise pay is sent as 0 with the current
                // other three.
                if (mType == 3) {
                    reSetView(mS1_layout, adapter1);
                    reSetView(mS2_layout, adapter2);
                    reSetView(mS3_layout, adapter3);
                    experience = diploma = work = 0;
                    if (mRequirePopClickListener != null) {
                        mRequirePopClickListener.onItem1Click(0, 0, 0, pay);
                    }
                } else {
                    reSetView(mS1_layout, adapter4);
                    pay = 0;
                    if (mRequirePopClickListener != null) {
                        mRequirePopClickListener.onItem1Click(experience, diploma, work, 0);
                    }
                }
            }
        });


        // Sends the four ids as they stand, including any not changed since setRequireData.
        // Nothing is repainted or cleared here.
        mOk_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRequirePopClickListener != null) {
                    mRequirePopClickListener.onItem1Click(experience, diploma, work, pay);
                }
            }
        });

    }


    /**
     * Must run after initChildView, because it writes to the grids and titles. The four ids are
     * stored before the data check, so OK can still report them when the search data is missing
     * and no grid gets filled. Each adapter is built with its matching id so that the starting
     * choice is highlighted.
     */
    public void setRequireData(int type, int experience, int diploma, int work, int pay) {
        this.mType = type;
        this.experience = experience;
        this.diploma = diploma;
        this.work = work;
        this.pay = pay;
        // The data is read at the time of this call. If the data or its getData() is null, no grid
        // is filled and the lists keep their earlier values.
        SearchCaseData mSearchCaseData = SearchResultListActivity.mSearchCaseData;
        if (mSearchCaseData != null && mSearchCaseData.getData() != null) {
            // Each grid gets an adapter only when its list has items. An empty list leaves that
            // grid without an adapter and leaves that adapter field null.
            if (type == 3) {
                experiencesList = mSearchCaseData.getData().getExperiences();
                if (Utils.getCount(experiencesList) > 0) {
                    mS1_layout.setAdapter(adapter1 = new ListAdapter1(mContext, experiencesList, experience));
                }
                diplomasList = mSearchCaseData.getData().getDiplomas();
                if (Utils.getCount(diplomasList) > 0) {
                    mS2_layout.setAdapter(adapter2 = new ListAdapter2(mContext, diplomasList, diploma));
                }
                worksList = mSearchCaseData.getData().getWorks();
                if (Utils.getCount(worksList) > 0) {
                    mS3_layout.setAdapter(adapter3 = new ListAdapter3(mContext, worksList, work));
                }
            } else {
                // The first title and grid are reused for pays, and the second and third titles
                // and grids are hidden. The type 3 branch does not make them visible again.
                mTitle_1.setText("薪资");
                mTitle_2.setVisibility(GONE);
                mTitle_3.setVisibility(GONE);
                mS2_layout.setVisibility(GONE);
                mS3_layout.setVisibility(GONE);
                // When there are no pays, no adapter is set on the first grid here.
                paysList = mSearchCaseData.getData().getPays();
                if (Utils.getCount(paysList) > 0) {
                    mS1_layout.setAdapter(adapter4 = new ListAdapter4(mContext, paysList, pay));
                }
            }
        }


    }

    /**
     * 重置
     */
    private void reSetView(GridView tabGrifView, BaseAdapter adapter) {
        // Only the grid's laid-out children are painted. The cell at adapter position 0 is
        // painted as selected and the rest as unselected.
        for (int i = 0; i < tabGrifView.getChildCount(); i++) {
            View gChildAt = tabGrifView.getChildAt(i);
            View gChild_View = gChildAt.findViewById(R.id.item_view);
            TextView gChildText = (TextView) gChildAt.findViewById(R.id.search_history_item_tv);
            // For example, with first visible 0, child 0 is position 0 and is painted selected.
            // Once the grid has scrolled, no child's position equals 0, so every visible cell is
            // painted unselected.
            if (tabGrifView.getFirstVisiblePosition() + i == 0) {
                gChild_View.setBackgroundResource(R.drawable.shape_round_home_b_bg);
                gChildText.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                gChild_View.setBackgroundResource(R.drawable.shape_round_gray_f2_bg);
                gChildText.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    /**
     * Receives both OK and reset results. If it is null, both buttons only change the view and the
     * fields.
     */
    private RequirePopClickListener mRequirePopClickListener;

    public void setRequirePopClickListener(RequirePopClickListener requirePopClickListener) {
        mRequirePopClickListener = requirePopClickListener;
    }

    @Override
    public int getRootViewIds() {
        return R.layout.search_pop_3_view;
    }

    //工作经验
    class ListAdapter1 extends BaseAdapter {

        /**
         * Experience adapter. selectId comes only from the constructor; grid taps repaint the
         * children directly and do not change it.
         */
        private LayoutInflater inflater;
        private List<SearchCaseData.Experiences> ExperiencesList;
        private int selectId;

        public ListAdapter1(Context context, List<SearchCaseData.Experiences> ExperiencesList, int selectId) {
            inflater = LayoutInflater.from(context);
            this.ExperiencesList = ExperiencesList;
            this.selectId = selectId;

        }

        @Override
        public int getCount() {
            return Utils.getCount(ExperiencesList);
        }

        @Override
        public Object getItem(int position) {
            return ExperiencesList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are plain positions; the click handlers read the real ids from the lists
            // instead.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated once and its holder kept in the tag. A recycled row has both its
            // background and text color set again below, because it may still carry the other
            // state.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_search_pop_3, null);
                holder = new ViewHolder();
                holder.item_view = (RelativeLayout) convertView.findViewById(R.id.item_view);
                holder.name = (TextView) convertView.findViewById(R.id.search_history_item_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(ExperiencesList.get(position).getName());
            // A cell is highlighted when its id equals selectId, wherever it sits. For example,
            // selectId 2 lights the item whose get_id is 2 even if that item is at position 0.
            if (ExperiencesList.get(position).get_id() == selectId) {
                convertView.setBackgroundResource(R.drawable.shape_round_home_b_bg);
                holder.name.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                convertView.setBackgroundResource(R.drawable.shape_round_gray_f2_bg);
                holder.name.setTextColor(Color.parseColor("#333333"));
            }

            return convertView;
        }

        private class ViewHolder {
            TextView name;
            RelativeLayout item_view;
        }
    }

    //学历
    class ListAdapter2 extends BaseAdapter {

        private LayoutInflater inflater;
        private List<SearchCaseData.Diplomas> diplomas;
        private int diploma;

        /**
         * Same binding as the experience adapter, keyed on the diploma id given at construction.
         */
        public ListAdapter2(Context context, List<SearchCaseData.Diplomas> diplomas, int diploma) {
            inflater = LayoutInflater.from(context);
            this.diplomas = diplomas;
            this.diploma = diploma;

        }

        @Override
        public int getCount() {
            return Utils.getCount(diplomas);
        }

        @Override
        public Object getItem(int position) {
            return diplomas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_search_pop_3, null);
                holder = new ViewHolder();
                holder.item_view = (RelativeLayout) convertView.findViewById(R.id.item_view);
                holder.name = (TextView) convertView.findViewById(R.id.search_history_item_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(diplomas.get(position).getName());
            if (diplomas.get(position).get_id() == this.diploma) {
                convertView.setBackgroundResource(R.drawable.shape_round_home_b_bg);
                holder.name.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                convertView.setBackgroundResource(R.drawable.shape_round_gray_f2_bg);
                holder.name.setTextColor(Color.parseColor("#333333"));
            }
            return convertView;
        }

        private class ViewHolder {
            TextView name;
            public RelativeLayout item_view;
        }
    }

    //到岗时间
    class ListAdapter3 extends BaseAdapter {

        private LayoutInflater inflater;
        private List<SearchCaseData.Works> worksList;
        private int work;

        /**
         * Works adapter, highlighting the cell whose id equals the work passed in when it was
         * built.
         */
        public ListAdapter3(Context context, List<SearchCaseData.Works> worksList, int work) {
            inflater = LayoutInflater.from(context);
            this.worksList = worksList;
            this.work = work;

        }

        @Override
        public int getCount() {
            return Utils.getCount(worksList);
        }

        @Override
        public Object getItem(int position) {
            return worksList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_search_pop_3, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.search_history_item_tv);
                holder.item_view = (RelativeLayout) convertView.findViewById(R.id.item_view);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(worksList.get(position).getName());
            if (this.work == worksList.get(position).get_id()) {
                convertView.setBackgroundResource(R.drawable.shape_round_home_b_bg);
                holder.name.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                convertView.setBackgroundResource(R.drawable.shape_round_gray_f2_bg);
                holder.name.setTextColor(Color.parseColor("#333333"));
            }
            return convertView;
        }

        private class ViewHolder {

            TextView name;
            public RelativeLayout item_view;
        }
    }

    //薪资待遇
    class ListAdapter4 extends BaseAdapter {

        private LayoutInflater inflater;
        private List<SearchCaseData.Pays> paysList;
        private int pay;

        /**
         * Pays adapter, used only outside type 3, where it fills the first grid.
         */
        public ListAdapter4(Context context, List<SearchCaseData.Pays> paysList, int pay) {
            inflater = LayoutInflater.from(context);
            this.paysList = paysList;
            this.pay = pay;

        }

        @Override
        public int getCount() {
            return Utils.getCount(paysList);
        }

        @Override
        public Object getItem(int position) {
            return paysList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_search_pop_3, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.search_history_item_tv);
                holder.item_view = (RelativeLayout) convertView.findViewById(R.id.item_view);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(paysList.get(position).getName());
            // A pay cell is highlighted when its id equals the pay that setRequireData passed in.
            if (this.pay == paysList.get(position).get_id()) {
                convertView.setBackgroundResource(R.drawable.shape_round_home_b_bg);
                holder.name.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                convertView.setBackgroundResource(R.drawable.shape_round_gray_f2_bg);
                holder.name.setTextColor(Color.parseColor("#333333"));
            }
            return convertView;
        }

        private class ViewHolder {

            TextView name;
            public RelativeLayout item_view;
        }
    }


    /**
     * One callback serves both OK and reset, always with all four ids in the order experience,
     * diploma, work, pay.
     */
    public interface RequirePopClickListener {
        void onItem1Click(int experience, int diploma, int work, int pay);
    }
}
