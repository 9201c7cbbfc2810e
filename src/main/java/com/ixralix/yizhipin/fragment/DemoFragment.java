/*
 * Inflates a demo layout with a transparent background and keeps that view for reuse across
 * onCreateView calls. ButterKnife is bound when the view is created and unbound when it is
 * destroyed. It also declares an adapter and holder that list 100 numbered text rows.
 */
package com.ixralix.yizhipin.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseFragment;

public class DemoFragment extends BaseFragment {

    private Unbinder unbinder;
    private RelativeLayout contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = (RelativeLayout) inflater.inflate(R.layout.fragment_demo, container, false);
            // The background is set once, at first inflation; later calls return the same view
            // unchanged.
            contentView.setBackgroundColor(Color.TRANSPARENT);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private class DemoViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public DemoViewHolder(View itemView) {
            super(itemView);
            // android.R.id.text1 is the TextView inside the platform simple_list_item_1 layout
            // that DemoAdapter inflates.
            textView = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }

    private class DemoAdapter extends RecyclerView.Adapter<DemoViewHolder> {

        @Override
        public DemoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DemoViewHolder(LayoutInflater.from(getActivity()).inflate(android.R.layout.simple_list_item_1, parent, false));
        }

        @Override
        public void onBindViewHolder(DemoViewHolder holder, int position) {
            // Rows are labelled by zero-based position, so they read 第 0 条记录 through 第 99 条记录.
            holder.textView.setText("第 " + position + " 条记录");
        }

        @Override
        public int getItemCount() {
            return 100;
        }
    }
}
