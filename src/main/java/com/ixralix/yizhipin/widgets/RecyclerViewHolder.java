/*
 * Caches the child views of a list item by id, so that repeated lookups skip the view tree search.
 */
package com.ixralix.yizhipin.widgets;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder{

    private SparseArray<View> mViews;

    RecyclerViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
    }

    /**
     * The first call for an id searches itemView and stores the result; a null result is stored
     * too and searched again next time.
     */
    public View getView(int viewId){
        View view = mViews.get(viewId);
        if(view == null){
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }


}
