/*
 * Shows a list of strings as clickable cells, each set to the string at its position. onClick
 * reports a tapped cell's position to the one registered OnItemClickLitener.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixralix.yizhipin.R;

import java.util.ArrayList;
import java.util.List;

public final class SearchHotPostGridAdapter extends RecyclerView.Adapter<SearchHotPostGridAdapter.MyHolder> implements View.OnClickListener {

    //单击点击事件和事件回调
    private OnItemClickLitener mOnItemClickLitener;
    //回调函数
    public interface OnItemClickLitener{
        void onItemClick(View view, int i);
    }
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener){
        mOnItemClickLitener = onItemClickLitener;
    }
    @Override
    public void onClick(View v) {
        if (mOnItemClickLitener != null) {
            // Reads back the Integer position stored as the tag during binding. With no listener
            // set, taps do nothing.
            mOnItemClickLitener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * The constructor replaces this empty initial list, so getItemCount and binding read the list
     * that was passed in.
     */
    private List<String> list = new ArrayList<>();
    private Context context;

    public SearchHotPostGridAdapter(Context context, List<String> list){
        this.list = list;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(
                LayoutInflater.from(context).inflate(R.layout.item_search_post_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(position);
        holder.textView.setText(list.get(position));
    }


    @Override
    public int getItemCount(){
        return list.size();
    }

    /**
     * Uses the position itself as the item id, so the item at index 2 has id 2.
     */
    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    /**
     * Inner, non-static holder, so each instance keeps a reference to its adapter.
     */
    public final class MyHolder  extends RecyclerView.ViewHolder{

        @BindView(R.id.hot_post_text)
        TextView textView;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
