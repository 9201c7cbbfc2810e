/*
 * Base vertical layout whose four constructors all run initView. initView fills the parent,
 * inflates the subclass's layout resource into this view, then hands the result to initChildView.
 * Subclasses supply only the layout id and their child lookups.
 */
package com.ixralix.yizhipin.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public abstract class BaseLinearLayout extends LinearLayout {
    public Context mContext;
    public View mRootView;


    public BaseLinearLayout(Context context) {
        super(context);
        initView();
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView(){
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        this.setLayoutParams(params);
        this.setOrientation(VERTICAL);
        mContext=this.getContext();
        // With attachToRoot set to true, inflate returns this layout itself. mRootView is
        // therefore this view, with the inflated children added to it.
        mRootView = LayoutInflater.from(this.getContext()).inflate(getRootViewIds(),this,true);
        if (mRootView!=null){
            initChildView(mRootView);
        }
    }

    /**
     * Called from the constructor before any subclass field initializers have run, so
     * implementations must not rely on their own fields here.
     */
    public abstract int getRootViewIds();

    public abstract void initChildView(View mRootView);

}
