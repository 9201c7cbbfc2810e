// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout): the layout as the
// listeners see it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

public interface RefreshLayout {

    RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener);

    /** Starts a refresh as a pull would; false when one is already running. */
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    /** Starts loading more; false when a load or a refresh is already running. */
    boolean autoLoadMore();

    RefreshLayout finishLoadMore();
}
