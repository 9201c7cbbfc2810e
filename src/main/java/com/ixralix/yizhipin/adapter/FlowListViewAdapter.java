/*
 * Shows a list of filter groups, each as a title above a flow of checkable chips, and tracks which
 * chips are selected. getView rebuilds a row's chips from each child's selected flag. A chip click
 * updates those flags, through refreshCheckBox when itemCount is 1 (single choice) or through
 * refreshMultiCheckBox with a capped set of positions otherwise, then calls notifyDataSetChanged
 * so every row is rebuilt from the flags. In multi mode the ids in IDlist are mapped to child
 * positions on each click, so ids passed to the constructor or to setChooseIds count toward the
 * cap. A listener must be set with setOnItemClickListener before any chip is clicked, since clicks
 * call it without a null check.
 */
package com.ixralix.yizhipin.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.FiltrateBean;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.widgets.SkuFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FlowListViewAdapter extends BaseAdapter {
    private List<FiltrateBean> dictList;
    private Activity context;
    private List<Integer> IDlist;
    private onItemClickListener onItemClickListener;
    /**
     * A value of 1 selects single-choice mode; any other value is the most chips that may be
     * selected at once in multi mode.
     */
    private final int itemCount;
    /**
     * Holds the child positions treated as selected in multi mode; it lives for the whole adapter,
     * is added to on every multi click and is removed from only on deselect.
     */
    private Set<Integer> set;
    private int count=0;

    public FlowListViewAdapter(Activity context, List<FiltrateBean> list, int itemCount) {
        this.context = context;
        this.dictList = list;
        this.itemCount = itemCount;
        set=new HashSet();
        IDlist=new ArrayList<>();
    }

    /**
     * The id list is stored as given, not copied, so deselecting a chip also removes its id from
     * the caller's list.
     */
    public FlowListViewAdapter(Activity context, List<FiltrateBean> list, int itemCount, List<Integer> list_1) {
        this.context = context;
        this.dictList = list;
        this.itemCount = itemCount;
        set=new HashSet();
        IDlist=list_1;
    }

    @Override
    public int getCount() {
        return dictList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_listview_property, null);
            holder = new ViewHolder();
            holder.tvTypeName = (TextView) convertView.findViewById(R.id.tv_type_name);
            holder.layoutProperty = (SkuFlowLayout) convertView.findViewById(R.id.layout_property);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FiltrateBean filtrateBean = dictList.get(position);
        // A group with an empty type name hides its title, so its chips start at the top of the
        // row.
        holder.tvTypeName.setVisibility(TextUtils.isEmpty(filtrateBean.getTypeName()) ? View.GONE : View.VISIBLE);
        holder.tvTypeName.setText(filtrateBean.getTypeName());

        // 流式框局
        List<FiltrateBean.Children> childrenList = filtrateBean.getChildren();
        final SkuFlowLayout flowLayout = holder.layoutProperty;
        setFlowLayoutData(childrenList, flowLayout);
        return convertView;
    }

    private void setFlowLayoutData(final List<FiltrateBean.Children> childrenList, final SkuFlowLayout flowLayout) {
        // Chips left from a recycled row are cleared before one chip is added per child, which
        // keeps child index equal to chip index in both refresh methods.
        flowLayout.removeAllViews();
        for (int i = 0; i < childrenList.size(); i++) {

            final CheckBox view = (CheckBox) View.inflate(context, R.layout.item_flowlayout_bill, null);
            view.setText(childrenList.get(i).getValue());

            // Check state, background and text color all come from the child's flag, so a rebuild
            // after notifyDataSetChanged shows the state the click handlers stored.
            final boolean selected = childrenList.get(i).isSelected();

            // 设置默认样式、点击效果
            view.setChecked(selected);
            view.setBackground(context.getResources().getDrawable(selected ? R.drawable.shape_round_blue_bg : R.drawable.shape_round_gray_f2_bg));
            view.setTextColor(selected ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.btn_text_black));

            final int index = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In single-choice mode the listener is told first, then refreshCheckBox
                    // leaves only this chip selected; because it always selects the clicked index,
                    // tapping a selected chip keeps it selected and the branch below re-applies
                    // true.
                    if (itemCount==1) {
                        onItemClickListener.onItemClick(index);
                        refreshCheckBox(flowLayout,index, childrenList);
                        if (childrenList.get(index).isSelected()) {
                            view.setChecked(true);
                            childrenList.get(index).setSelected(true);
                        } else {
                            view.setChecked(false);
                            childrenList.get(index).setSelected(false);
                        }
                    }else {
                        // 已选中的id对应的位置加入set
                        for (int i1 = 0; i1 < IDlist.size(); i1++) {
                          Integer item_id=  IDlist.get(i1);
                            for (int i2 = 0; i2 <childrenList.size() ; i2++) {
                                if (childrenList.get(i2).getId()== item_id){
                                    set.add(i2);
                                }
                            }
                        }
                        // Selecting is allowed only while fewer than itemCount positions are held;
                        // with itemCount 3 and three positions in the set, a fourth tap shows the
                        // limit toast and changes nothing.
                        if (!childrenList.get(index).isSelected()) {
                            if (set.size()<itemCount) {
                                set.add(index);
                                onItemClickListener.onItemClick(index);
                                refreshMultiCheckBox(flowLayout,set, childrenList);
                                view.setChecked(true);
                                childrenList.get(index).setSelected(true);
                            }else {
                              T.showShort(context,"个性标签最多选择"+itemCount+"个，请取消选中标签后重新添加");
                            }
                        } else {
                            // Deselecting drops both the position and the id; wrapping the id in
                            // an Integer makes List.remove match by value instead of treating it
                            // as an index.
                            set.remove(index);
                            IDlist.remove(new Integer(childrenList.get(index).getId()));
                            view.setChecked(false);
                            childrenList.get(index).setSelected(false);
                            refreshMultiCheckBox(flowLayout,set, childrenList);
                        }
                    }
                    // Rebuilds all rows so chip styles follow the flags just set.
                    notifyDataSetChanged();
                }
            });
            flowLayout.addView(view);
        }
    }

    /**
     * Resets every chip to the gray unselected style and flag, then marks those whose position is
     * in the set; this relies on the layout holding exactly one chip per child, in order.
     */
    private void refreshMultiCheckBox(SkuFlowLayout flowLayout,Set<Integer> set, List<FiltrateBean.Children> childrenList) {
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) flowLayout.getChildAt(i);
            checkBox.setChecked(false);
            childrenList.get(i).setSelected(false);
            checkBox.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_f2_bg));
            checkBox.setTextColor(context.getResources().getColor(R.color.btn_text_black));
            if (set.contains(i)) {
                checkBox.setChecked(true);
                checkBox.setBackground(context.getResources().getDrawable(R.drawable.shape_round_blue_bg));
                checkBox.setTextColor(context.getResources().getColor(R.color.white));
                childrenList.get(i).setSelected(true);
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Does the same reset as refreshMultiCheckBox but selects only the chip at index, which gives
     * single-choice behavior.
     */
    private void refreshCheckBox(SkuFlowLayout flowLayout,int index, List<FiltrateBean.Children> childrenList) {
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) flowLayout.getChildAt(i);
            checkBox.setChecked(false);
            childrenList.get(i).setSelected(false);
            checkBox.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_f2_bg));
            checkBox.setTextColor(context.getResources().getColor(R.color.btn_text_black_1));
            if (index == i) {
                checkBox.setChecked(true);
                childrenList.get(i).setSelected(true);
                checkBox.setBackground(context.getResources().getDrawable(R.drawable.shape_round_blue_bg));
                checkBox.setTextColor(context.getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * The new ids are matched to chip positions on the next multi-select click, not during this
     * redraw, since getView reads only the children's flags.
     */
    public void setChooseIds(List<Integer>  IDlist) {
        this.IDlist=IDlist;
        notifyDataSetChanged();
    }

    class ViewHolder {
        private TextView tvTypeName;
        private SkuFlowLayout layoutProperty;
    }

    /**
     * Receives the clicked chip's index within its own group, not an id.
     */
    public interface onItemClickListener{
        void onItemClick(int index);
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
