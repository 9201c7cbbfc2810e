/*
 * Shows course introduction HTML in a RecyclerView whose single row is a WebView. The inflated
 * view is kept in contentView and reused across onCreateView calls. onViewCreated binds the
 * RecyclerView and makes a fresh adapter each time. setWebContent stores the HTML in content,
 * which onBindViewHolder reads whenever row 0 is bound.
 */
package com.ixralix.yizhipin.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseFragment;

public class CourseIntroFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private View contentView;
    private Unbinder unbinder;
    private IntroAdapter adapter;
    private LayoutInflater inflater;
    private String content;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Reusing contentView keeps the inflated layout when the fragment's view is recreated,
        // while the inflater above is still refreshed for the adapter.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_course_intro, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, notifyItemChanged(0) rebinds the row in place without a change
        // animation.
        recyclerView.setItemAnimator(null);
        adapter = new IntroAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Row 0 is the only row and is reloaded with the new content; before onViewCreated the content
     * is kept for the adapter made there.
     */
    public void setWebContent(String content) {
        this.content = content;
        if (adapter != null) {
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each onViewCreated creates a new Unbinder, so this releases only the binding made for
        // the current view.
        unbinder.unbind();
    }

    private class IntroAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new IntroViewHolder(inflater.inflate(R.layout.list_item_webview, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Both branches load content as inline HTML in UTF-8 with no base URL and no history
            // URL.
            if (Build.VERSION.SDK_INT < 11) {
                ((IntroViewHolder) holder).webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            } else {
                ((IntroViewHolder) holder).webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            }
        }

        @Override
        public int getItemCount() {
            // The count is always one, even before content is set, which lets setWebContent
            // refresh row 0 at any time after the adapter exists.
            return 1;
        }

        class IntroViewHolder extends RecyclerView.ViewHolder {

            WebView webView;

            public IntroViewHolder(View itemView) {
                super(itemView);
                webView = (WebView) itemView.findViewById(R.id.web_view);
            }

        }
    }

}
