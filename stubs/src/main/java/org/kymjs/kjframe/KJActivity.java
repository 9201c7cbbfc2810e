// Stand-in for KJFrame 2.x (org.kymjs.kjframe.KJActivity): an activity whose onCreate calls
// setRootView, then initData, then initWidget.
package org.kymjs.kjframe;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public abstract class KJActivity extends FragmentActivity {

    /** This activity, for code that wants an Activity reference. */
    public Activity aty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aty = this;
        setRootView();
        initData();
        initWidget();
    }

    /** Sets the content view. */
    public abstract void setRootView();

    /** Prepares data before the widgets are set up. */
    public void initData() {
    }

    /** Sets up the widgets. */
    public void initWidget() {
    }
}
