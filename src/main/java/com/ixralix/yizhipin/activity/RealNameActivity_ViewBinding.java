/*
 * Looks up the real-name screen's views in a root view, assigns six of them to the activity's
 * fields, and sends clicks on the next button, back layout and face ID row to the activity's
 * single onClick, which tells them apart by view ID. unbind clears the fields and the three
 * listeners, and may be called only once.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class RealNameActivity_ViewBinding implements Unbinder {
    private RealNameActivity target;
    /**
     * These three fields keep each clickable view so unbind can detach its listener; the back and
     * face ID views are held only here, since the activity has no field for them.
     */
    private View view7f0901ed;
    private View view7f09024b;
    private View view7f0903bb;

    public RealNameActivity_ViewBinding(RealNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
        this.target = target;
        target.maxTitle = Utils.findRequiredViewAsType(source, R.id.max_title, "field 'maxTitle'", TextView.class);
        target.minTitle = Utils.findRequiredViewAsType(source, R.id.min_title, "field 'minTitle'", TextView.class);
        // The next button is found once and then cast to TextView, so the same view feeds both
        // btnNext and the click listener; a view of another type makes the cast throw.
        View view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
        this.view7f09024b = view;
        // Each listener debounces rapid repeated clicks and passes the tapped view on to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.faceIdStatus = Utils.findRequiredViewAsType(source, R.id.face_id_status, "field 'faceIdStatus'", TextView.class);
        target.realName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'realName'", EditText.class);
        target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", EditText.class);
        View view2 = Utils.findRequiredView(source, R.id.base_back_layout, "method 'onClick'");
        this.view7f0901ed = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.face_id_layout, "method 'onClick'");
        this.view7f0903bb = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    public void unbind() {
        RealNameActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.maxTitle = null;
            target.minTitle = null;
            target.btnNext = null;
            target.faceIdStatus = null;
            target.realName = null;
            target.cardNum = null;
            this.view7f09024b.setOnClickListener(null);
            this.view7f09024b = null;
            this.view7f0901ed.setOnClickListener(null);
            this.view7f0901ed = null;
            this.view7f0903bb.setOnClickListener(null);
            this.view7f0903bb = null;
            return;
        }
        // Reached on a second unbind call, because target was already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
