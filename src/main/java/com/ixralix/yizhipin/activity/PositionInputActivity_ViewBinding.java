/*
 * Finds the position form's views under a source view, casts them and stores them in
 * PositionInputActivity's fields. It then attaches a forwarding click listener to ten views: the
 * next button, the back layout and eight row layouts. Lookups run in constructor order, and the
 * first missing id ends construction with an exception, leaving the later fields unset. Each
 * listener's view is kept in a field of its own, because unbind() clears the activity's fields and
 * then detaches every stored listener.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

/**
 * Binds PositionInputActivity's views and routes every row click to onClick(View), which tells
 * them apart by id. unbind() undoes both.
 */
public class PositionInputActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind uses null here to detect a repeat call.
   */
  private PositionInputActivity target;

  // Each view given a listener is kept here so unbind can clear it.
  private View btnNextView;
  private View baseBackLayoutView;
  private View nameLayoutView;
  private View welfareLayoutView;
  private View payLayoutView;
  private View natureLayoutView;
  private View experienceLayoutView;
  private View cityLayoutView;
  private View eduLayoutView;
  private View desLayoutView;

  /**
   * Binds against the window decor view, so the content view must already be set.
   */
  public PositionInputActivity_ViewBinding(PositionInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes the root separately from the activity, so views can be searched under any root, not only
   * the decor view.
   */
  public PositionInputActivity_ViewBinding(final PositionInputActivity target, View source) {
    this.target = target;

    View view;
    // Fields with no click handler are found and cast in one step; a view of another class fails
    // with an exception whose text names the field.
    target.postDesc = Utils.findRequiredViewAsType(source, R.id.post_desc, "field 'postDesc'", TextView.class);
    // Throws if the layout lacks the id; the quoted text names the field or method.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    // btn_next has both a field and a handler, so the view is looked up once and reused for the
    // cast, the stored reference and the listener.
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    // Debouncing drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same method with the clicked view itself.
        target.onClick(p0);
      }
    });
    target.postName = Utils.findRequiredViewAsType(source, R.id.post_name, "field 'postName'", TextView.class);
    target.postPay = Utils.findRequiredViewAsType(source, R.id.post_pay, "field 'postPay'", TextView.class);
    target.postCity = Utils.findRequiredViewAsType(source, R.id.post_city, "field 'postCity'", TextView.class);
    target.postEdu = Utils.findRequiredViewAsType(source, R.id.post_edu, "field 'postEdu'", TextView.class);
    target.postNature = Utils.findRequiredViewAsType(source, R.id.post_nature, "field 'postNature'", TextView.class);
    target.postExperience = Utils.findRequiredViewAsType(source, R.id.post_experience, "field 'postExperience'", TextView.class);
    target.maxTitle = Utils.findRequiredViewAsType(source, R.id.max_title, "field 'maxTitle'", TextView.class);
    target.minTitle = Utils.findRequiredViewAsType(source, R.id.min_title, "field 'minTitle'", TextView.class);
    target.welfareContainer = Utils.findRequiredViewAsType(source, R.id.welfare_container, "field 'welfareContainer'", LinearLayout.class);
    // postWelfare stays a plain View, so no cast is made and any view class with this id is
    // accepted.
    target.postWelfare = Utils.findRequiredView(source, R.id.post_welfare, "field 'postWelfare'");
    // These ids have no field; only their click is bound.
    view = Utils.findRequiredView(source, R.id.base_back_layout, "method 'onClick'");
    // The local view is reassigned for each id, so each result is copied into its own field before
    // the next lookup overwrites it.
    baseBackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The eight row layouts follow one pattern. Adding a row needs a new field, a lookup and
    // listener here, and matching clear lines in unbind().
    view = Utils.findRequiredView(source, R.id.name_layout, "method 'onClick'");
    nameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.welfare_layout, "method 'onClick'");
    welfareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_layout, "method 'onClick'");
    payLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nature_layout, "method 'onClick'");
    natureLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.experience_layout, "method 'onClick'");
    experienceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_layout, "method 'onClick'");
    cityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edu_layout, "method 'onClick'");
    eduLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.des_layout, "method 'onClick'");
    desLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PositionInputActivity target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding counts as used even if a later line fails.
    this.target = null;

    // After this the activity's view fields are null, so activity code that runs later must not
    // dereference them.
    target.postDesc = null;
    target.btnNext = null;
    target.postName = null;
    target.postPay = null;
    target.postCity = null;
    target.postEdu = null;
    target.postNature = null;
    target.postExperience = null;
    target.maxTitle = null;
    target.minTitle = null;
    target.welfareContainer = null;
    target.postWelfare = null;

    // Removing the listeners drops their hold on the activity.
    btnNextView.setOnClickListener(null);
    // Nulling the stored view as well drops this binding's own reference to it.
    btnNextView = null;
    baseBackLayoutView.setOnClickListener(null);
    baseBackLayoutView = null;
    nameLayoutView.setOnClickListener(null);
    nameLayoutView = null;
    welfareLayoutView.setOnClickListener(null);
    welfareLayoutView = null;
    payLayoutView.setOnClickListener(null);
    payLayoutView = null;
    natureLayoutView.setOnClickListener(null);
    natureLayoutView = null;
    experienceLayoutView.setOnClickListener(null);
    experienceLayoutView = null;
    cityLayoutView.setOnClickListener(null);
    cityLayoutView = null;
    eduLayoutView.setOnClickListener(null);
    eduLayoutView = null;
    desLayoutView.setOnClickListener(null);
    desLayoutView = null;
  }
}
