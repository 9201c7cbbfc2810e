// Stand-in for CardScaleHelper (com.view.jameson.library.CardScaleHelper): makes a horizontal RecyclerView snap
// one card at a time to the centre, shrinks the side cards and tracks the current card.
package com.view.jameson.library;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CardScaleHelper {

    private static final float SIDE_SCALE = 0.9f;

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private RecyclerView recyclerView;
    private int currentItemPos;

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) updateCurrent();
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                scaleCards();
            }
        });
        // Start on the current card, centred.
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm != null) lm.scrollToPosition(currentItemPos);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                View snap = lm == null ? null : snapHelper.findSnapView(lm);
                if (snap != null) {
                    int[] d = snapHelper.calculateDistanceToFinalSnap(lm, snap);
                    if (d != null) recyclerView.scrollBy(d[0], d[1]);
                }
                scaleCards();
            }
        });
    }

    public void setCurrentItemPos(int pos) {
        currentItemPos = pos;
    }

    public int getCurrentItemPos() {
        return currentItemPos;
    }

    private void updateCurrent() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        View snap = lm == null ? null : snapHelper.findSnapView(lm);
        if (snap != null) currentItemPos = lm.getPosition(snap);
    }

    /** Each card's height shrinks with its distance from the centre, down to SIDE_SCALE one card away. */
    private void scaleCards() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)) return;
        float center = recyclerView.getWidth() / 2f;
        for (int i = 0; i < lm.getChildCount(); i++) {
            View card = lm.getChildAt(i);
            if (card == null || card.getWidth() == 0) continue;
            float cardCenter = (lm.getDecoratedLeft(card) + lm.getDecoratedRight(card)) / 2f;
            float fraction = Math.min(1f, Math.abs(cardCenter - center) / card.getWidth());
            card.setScaleY(1f - (1f - SIDE_SCALE) * fraction);
        }
    }
}
