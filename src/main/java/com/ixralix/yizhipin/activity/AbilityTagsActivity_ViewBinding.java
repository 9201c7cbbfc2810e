/*
 * Binds AbilityTagsActivity's views in the ButterKnife style. The constructor looks up each
 * required view by id and stores it in the activity's fields. It gives tags_add_tv and btn_next
 * debounced listeners that forward to widgetClick, and keeps those two views so unbind can detach
 * them. unbind nulls the fields and listeners and can run only once.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class AbilityTagsActivity_ViewBinding implements Unbinder {
    private AbilityTagsActivity target;
    private View view2131296843;
    private View view2131298386;

    public AbilityTagsActivity_ViewBinding(AbilityTagsActivity target) {
        // Uses the activity window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public AbilityTagsActivity_ViewBinding(final AbilityTagsActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method and is used in the error message if
        // the view is missing or of the wrong type.
        view = Utils.findRequiredView(source, R.id.tags_add_tv, "field 'tagsAddTv' and method 'widgetClick'");
        target.tagsAddTv = Utils.castView(view, R.id.tags_add_tv, "field 'tagsAddTv'", TextView.class);
        // Kept so unbind can remove this listener.
        view2131298386 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'widgetClick'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", TextView.class);
        view2131296843 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        target.tagsChooseListview = Utils.findRequiredViewAsType(source, R.id.tags_choose_listview, "field 'tagsChooseListview'", ListView.class);
        target.tagsAddListview = Utils.findRequiredViewAsType(source, R.id.tags_add_listview, "field 'tagsAddListview'", ListView.class);
    }

    @Override
    public void unbind() {
        AbilityTagsActivity target = this.target;
        // A second unbind throws, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tagsAddTv = null;
        target.btn_next = null;
        target.tagsChooseListview = null;
        target.tagsAddListview = null;

        view2131298386.setOnClickListener(null);
        view2131298386 = null;
        view2131296843.setOnClickListener(null);
        view2131296843 = null;
    }
}
