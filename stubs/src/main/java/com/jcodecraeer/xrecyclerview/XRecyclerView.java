// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview.XRecyclerView): a RecyclerView that wraps the
// app's adapter with a pull-to-refresh row, added header views and a loading-more footer. The app's adapter
// still sees its own positions; the wrapper shifts them past the rows in front.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that wraps the set adapter in WrapAdapter. The wrapper puts the refresh row at
 * position 0, the added header views next, the app's items after offset() rows, and the footer
 * last while loading more is enabled; dataObserver passes on the app adapter's change notices,
 * shifted by offset(). While the refresh row is attached, touch moves feed the drag, divided by
 * DRAG_RATE, to the refresh header, and a release with the row pulled past its content height
 * calls onRefresh. Scrolling down or coming to rest runs checkLoadMore, which calls onLoadMore
 * once until loadMoreComplete, setNoMore or refreshComplete clears loadingData. In a grid,
 * WrapLookup gives the wrapper's own rows the full span.
 */
public class XRecyclerView extends RecyclerView {

    // View types of the wrapper's own rows, far from any the app's adapters use.
    private static final int TYPE_REFRESH_HEADER = 0x7f100000;
    private static final int TYPE_FOOTER = 0x7f100001;
    private static final int TYPE_HEADER_BASE = 0x7f100002;
    private static final float DRAG_RATE = 3;

    private final ArrayList<View> headerViews = new ArrayList<>();
    private final ArrowRefreshHeader refreshHeader;
    private final LoadingMoreFooter footer;
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean loadingMoreEnabled = true;
    private boolean loadingData;
    private boolean noMore;
    private int limitNumberToCallLoadMore = 1;
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;
    private float lastY = -1;

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart + offset(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart + offset(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + offset(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + offset(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            for (int i = 0; i < itemCount; i++) {
                wrapAdapter.notifyItemMoved(fromPosition + offset() + i, toPosition + offset() + i);
            }
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new ArrowRefreshHeader(context);
        footer = new LoadingMoreFooter(context);
    }

    /** Rows in front of the app's items: the refresh row and the added headers. */
    private int offset() {
        return 1 + headerViews.size();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled == enabled) return;
        loadingMoreEnabled = enabled;
        if (!enabled) footer.setState(LoadingMoreFooter.STATE_COMPLETE);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    /** The stand-in draws a plain spinner for every style; the value is kept only. */
    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        // As with the refresh style, this stub only stores the value; the library passes it to the
        // footer to choose its loading indicator.
        loadingMoreProgressStyle = style;
    }

    public void setArrowImageView(int resId) {
        refreshHeader.setArrowImageResource(resId);
    }

    public void setFootViewText(String loading, String noMore) {
        footer.setLoadingHint(loading);
        footer.setNoMoreHint(noMore);
    }

    /** Load more starts when the last visible row is within this many rows of the end of the app's rows. */
    public void setLimitNumberToCallLoadMore(int limit) {
        limitNumberToCallLoadMore = Math.max(1, limit);
    }

    public void setNoMore(boolean noMore) {
        loadingData = false;
        this.noMore = noMore;
        footer.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    public void loadMoreComplete() {
        loadingData = false;
        footer.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    /** Ends a refresh; a refreshed list starts over, so "no more" is cleared. */
    public void refreshComplete() {
        refreshHeader.refreshComplete();
        setNoMore(false);
    }

    /** Shows the refresh row and calls onRefresh, as a pull would. */
    public void refresh() {
        if (loadingListener != null && refreshHeader.getState() != ArrowRefreshHeader.STATE_REFRESHING) {
            refreshHeader.startRefreshing();
            loadingListener.onRefresh();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        adapter.registerAdapterDataObserver(dataObserver);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (wrapAdapter != null) wrapAdapter.fullSpanRows(layout);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) checkLoadMore();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) checkLoadMore();
    }

    private void checkLoadMore() {
        LayoutManager lm = getLayoutManager();
        if (loadingListener == null || loadingData || !loadingMoreEnabled || noMore || lm == null
                || wrapAdapter == null || refreshHeader.getState() == ArrowRefreshHeader.STATE_REFRESHING) {
            return;
        }
        int last = lastVisiblePosition(lm);
        int count = lm.getItemCount();
        // Only when the rows overflow the list and the last app row (count - 2, before the footer) is within
        // the limit of the last visible row.
        if (lm.getChildCount() > 0 && count > lm.getChildCount() && last >= count - 1 - limitNumberToCallLoadMore) {
            loadingData = true;
            footer.setState(LoadingMoreFooter.STATE_LOADING);
            loadingListener.onLoadMore();
        }
    }

    private static int lastVisiblePosition(LayoutManager lm) {
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int max = -1;
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                max = Math.max(max, p);
            }
            return max;
        }
        return lm.getChildCount() > 0 ? lm.getPosition(lm.getChildAt(lm.getChildCount() - 1)) : -1;
    }

    /** At the top when the refresh row is on screen. */
    private boolean isOnTop() {
        return refreshHeader.getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) lastY = ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (isOnTop() && loadingListener != null
                        && refreshHeader.getState() != ArrowRefreshHeader.STATE_REFRESHING) {
                    refreshHeader.onMove(dy / DRAG_RATE);
                    if (refreshHeader.getVisibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            default:
                lastY = -1;
                if (isOnTop() && loadingListener != null && refreshHeader.releaseAction()) {
                    loadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        lastY = -1;
    }

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    private static class RowHolder extends ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }

    /** Puts the refresh row and headers in front of the app's items and the footer after them. */
    private class WrapAdapter extends Adapter<ViewHolder> {

        final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            setHasStableIds(adapter.hasStableIds());
        }

        private boolean isOwnType(int viewType) {
            return viewType >= TYPE_REFRESH_HEADER && viewType < TYPE_HEADER_BASE + 1000;
        }

        boolean isOwnRow(int position) {
            return position < offset() || position >= offset() + adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return offset() + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_REFRESH_HEADER;
            if (position < offset()) return TYPE_HEADER_BASE + position - 1;
            int inner = position - offset();
            if (inner >= adapter.getItemCount()) return TYPE_FOOTER;
            int type = adapter.getItemViewType(inner);
            if (isOwnType(type)) {
                throw new IllegalStateException("XRecyclerView reserves view type " + type);
            }
            return type;
        }

        @Override
        public long getItemId(int position) {
            if (isOwnRow(position)) return Long.MIN_VALUE + position;
            return adapter.getItemId(position - offset());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row;
            if (viewType == TYPE_REFRESH_HEADER) {
                row = refreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                row = footer;
            } else if (viewType >= TYPE_HEADER_BASE && viewType - TYPE_HEADER_BASE < headerViews.size()) {
                row = headerViews.get(viewType - TYPE_HEADER_BASE);
                if (row.getLayoutParams() == null) {
                    row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            } else {
                return adapter.onCreateViewHolder(parent, viewType);
            }
            if (row.getParent() instanceof ViewGroup && row.getParent() != parent) {
                ((ViewGroup) row.getParent()).removeView(row);
            }
            return new RowHolder(row);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isOwnRow(position)) adapter.onBindViewHolder(holder, position - offset());
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!isOwnRow(position)) adapter.onBindViewHolder(holder, position - offset(), payloads);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            fullSpanRows(recyclerView.getLayoutManager());
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (holder instanceof RowHolder) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            } else {
                adapter.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof RowHolder)) adapter.onViewDetachedFromWindow(holder);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof RowHolder)) adapter.onViewRecycled(holder);
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean onFailedToRecycleView(ViewHolder holder) {
            return holder instanceof RowHolder || adapter.onFailedToRecycleView(holder);
        }

        /** In a grid the wrapper's own rows take the full width; the app's rows keep their span sizes. */
        void fullSpanRows(LayoutManager lm) {
            if (!(lm instanceof GridLayoutManager)) return;
            final GridLayoutManager grid = (GridLayoutManager) lm;
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup() instanceof WrapLookup
                    ? ((WrapLookup) grid.getSpanSizeLookup()).inner : grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new WrapLookup(grid, inner));
        }
    }

    private class WrapLookup extends GridLayoutManager.SpanSizeLookup {

        final GridLayoutManager grid;
        final GridLayoutManager.SpanSizeLookup inner;

        WrapLookup(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup inner) {
            this.grid = grid;
            this.inner = inner;
        }

        @Override
        public int getSpanSize(int position) {
            if (wrapAdapter == null || wrapAdapter.isOwnRow(position)) return grid.getSpanCount();
            return inner.getSpanSize(position - offset());
        }
    }
}
