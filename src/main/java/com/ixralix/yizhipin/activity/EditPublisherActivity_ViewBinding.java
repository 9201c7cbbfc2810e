/*
 * Connects the views of the publisher edit layout to EditPublisherActivity's fields and sends
 * clicks on three of them to its onClick. The constructor looks up each required view in the given
 * root and either stores it in the matching field, registers a click listener, or both. unbind
 * reverses this by nulling the fields and detaching the listeners. It may run only once per
 * binding.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class EditPublisherActivity_ViewBinding implements Unbinder {
  private EditPublisherActivity target;

  private View view2131298175;

  private View view2131296749;

  private View view2131296739;

  public EditPublisherActivity_ViewBinding(EditPublisherActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The right title view is both a field and a click target. The back layout and the avatar layout
   * are only click targets, so they are kept only in this class's view fields.
   */
  public EditPublisherActivity_ViewBinding(final EditPublisherActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.right_jump_view, "field 'rightView' and method 'onClick'");
    target.rightView = Utils.castView(view, R.id.right_jump_view, "field 'rightView'", TextView.class);
    view2131298175 = view;
    // The debouncing listener drops further clicks that arrive before the first one has been
    // handled, which prevents a double save or a double picker launch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.base_title_view, "field 'titleView'", TextView.class);
    target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'ivAvatar'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.publisher_name, "field 'etName'", EditText.class);
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.publisher_position, "field 'etPosition'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.publisher_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.base_back_layout, "method 'onClick'");
    view2131296749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_layout, "method 'onClick'");
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPublisherActivity target = this.target;
    // A second call fails loudly instead of silently nulling fields that might already belong to a
    // new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightView = null;
    target.titleView = null;
    target.status_bar_view = null;
    target.ivAvatar = null;
    target.etName = null;
    target.etPosition = null;
    target.etEmail = null;

    // The listeners are removed as well, because they capture target and would otherwise keep the
    // activity reachable from its views.
    view2131298175.setOnClickListener(null);
    view2131298175 = null;
    view2131296749.setOnClickListener(null);
    view2131296749 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
  }
}
