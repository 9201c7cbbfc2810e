/*
 * Connects ModifyUserInfoActivity's view fields to its layout and wires five clickable views to
 * onViewClick, which tells them apart by view id. Each listener is a DebouncingOnClickListener.
 * unbind reverses every step, nulling the fields and removing the listeners, and can be called
 * only once.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.widgets.EditTextWithDel;

/**
 * Binds ModifyUserInfoActivity's form and routes the taps on back, save, the avatar and the two
 * date rows to onViewClick.
 */
public class ModifyUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind then throws.
     */
    private ModifyUserInfoActivity target;

    /**
     * The five clickable views are kept only so that unbind can remove their listeners.
     */
    private View titleBackBlackView;
    private View titleRightView;
    private View avatarView;
    private View birthdayRowView;
    private View firstJobTimeRowView;

    public ModifyUserInfoActivity_ViewBinding(ModifyUserInfoActivity target) {
        // The window's decor view is used as the root, so each id is searched for across the
        // activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyUserInfoActivity_ViewBinding(final ModifyUserInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id. The text names the field and method
        // for that error message.
        view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onViewClick'");
        // castView checks that the found view really is an ImageView, and throws otherwise.
        target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
        titleBackBlackView = view;
        // A tap that arrives before the previous tap on a bound view has been handled is dropped.
        // This keeps a quick double tap from running onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on, so the switch in onViewClick can pick the action
                // by its id.
                target.onViewClick(p0);
            }
        });
        target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClick'");
        target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_modify_user_info_avatar, "field 'avatar' and method 'onViewClick'");
        target.avatar = Utils.castView(view, R.id.activity_modify_user_info_avatar, "field 'avatar'", ImageView.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The layout must use EditTextWithDel here; a plain EditText fails the type check.
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.activity_modify_user_info_name_et, "field 'nameEt'", EditTextWithDel.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.activity_modify_user_info_birthday_tv, "field 'birthdayTv'", TextView.class);
        target.firstJobTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_modify_user_info_first_job_time_tv, "field 'firstJobTimeTv'", TextView.class);
        // The two date rows only take clicks; no field holds them.
        view = Utils.findRequiredView(source, R.id.activity_modify_user_info_birthday_ll, "method 'onViewClick'");
        // Kept so that unbind can remove this row's listener.
        birthdayRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_modify_user_info_first_job_time_ll, "method 'onViewClick'");
        firstJobTimeRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyUserInfoActivity target = this.target;
        // Reading the target into a local and clearing the field first makes any later unbind call
        // fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBackBlack = null;
        target.titleHead = null;
        target.titleRight = null;
        target.avatar = null;
        target.nameEt = null;
        target.rg = null;
        target.birthdayTv = null;
        target.firstJobTimeTv = null;

        // Listeners are removed so that no callback can reach the activity after unbind.
        titleBackBlackView.setOnClickListener(null);
        titleBackBlackView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
        birthdayRowView.setOnClickListener(null);
        birthdayRowView = null;
        firstJobTimeRowView.setOnClickListener(null);
        firstJobTimeRowView = null;
    }
}
