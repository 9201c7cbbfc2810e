package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

/**
 * Binds CompanyIntroductionPicturesActivity's title bar and picture list; the back and right
 * title views go to onClick(View).
 */
public class CompanyIntroductionPicturesActivity_ViewBinding implements Unbinder {
  private CompanyIntroductionPicturesActivity target;

  // Each view given a listener is kept here so unbind can clear it.
  private View titleBackBlackView;
  private View titleRightView;

  /**
   * Binds against the window decor view, so the content view must already be set.
   */
  public CompanyIntroductionPicturesActivity_ViewBinding(CompanyIntroductionPicturesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyIntroductionPicturesActivity_ViewBinding(final CompanyIntroductionPicturesActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id; the quoted text names the field or method.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    titleBackBlackView = view;
    // Debouncing drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.company_picture_rcv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompanyIntroductionPicturesActivity target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.titleHead = null;
    target.titleRight = null;
    target.recyclerView = null;

    // Removing the listeners drops their hold on the activity.
    titleBackBlackView.setOnClickListener(null);
    titleBackBlackView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
