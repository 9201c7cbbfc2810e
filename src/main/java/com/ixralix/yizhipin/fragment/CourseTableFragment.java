/*
 * Shows a course timetable as plain text in a one-row RecyclerView. The inflated view is kept and
 * reused, and onViewCreated binds the list and creates the adapter. setContent stores the text and
 * rebinds row 0, whose holder copies content into its TextView.
 */
package com.ixralix.yizhipin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CourseTableFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private View contentView;
    private Unbinder unbinder;
    private TableAdapter adapter;
    private LayoutInflater inflater;
    private String content;
    private List<String> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        if (contentView == null) {
            // Inflates the same layout as CourseIntroFragment; only its recycler_view is bound
            // here.
            contentView = inflater.inflate(R.layout.fragment_course_intro, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(null);
        adapter = new TableAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Call only after onViewCreated: adapter is assigned there and used here without a null check.
     */
    public void setContent(String content) {
        this.content = content;
        adapter.notifyItemChanged(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private class TableAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TableViewHolder(inflater.inflate(R.layout.list_item_text, parent, false));
        }

        /**
         * content is null until setContent runs, so the first bind gives the TextView empty text.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TableViewHolder) holder).textView.setText(content);
        }

        @Override
        public int getItemCount() {
            // One row only, which is the row setContent refreshes.
            return 1;
        }

        class TableViewHolder extends RecyclerView.ViewHolder {

            TextView textView;

            public TableViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.text_view);
            }

        }
    }

}
