/*
 * Finds each of CourseDetailActivity's bound views under a source view, writes it into the
 * activity's field (cast to the field's type where needed) and attaches a debouncing click
 * listener to eight of them. Each of those eight listeners calls the same target.onClick with the
 * clicked view. The private view fields are the state shared between the constructor and unbind().
 * The constructor fills them, and unbind() uses them to take the listeners off again after it has
 * nulled the activity's fields. unbind() therefore depends on a constructor that finished, since
 * only then are all eight kept views set.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.widgets.LoadingView;
import com.ixralix.yizhipin.widgets.scrollable.JudgeNestedScrollView;
import com.zhangqie.zqvideolibrary.ZQVideoPlayerStandard;

/**
 * Binds CourseDetailActivity's views and routes its clicks to onClick(View). unbind() undoes both.
 */
public class CourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind(); unbind() treats null here as proof
   * that it has already run.
   */
  private CourseDetailActivity target;

  // Each view given a listener is kept here so unbind can clear it.
  private View courseDetailBackView;
  private View courseDetailShareView;
  private View courseDetailSignUpView;
  private View courseDetailCollectLayoutView;
  private View courseDetailIntroView;
  private View courseDetailTableView;
  private View courseDetailTeacherLayoutView;
  private View courseDetailServiceLayoutView;

  /**
   * Binds against the window decor view, so the content view must already be set.
   */
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in layout-field order, and the first id missing from source throws. Fields
   * assigned before that point stay set on the activity.
   */
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // toolbar and status_bar_view are plain View fields, so the found view is stored without a
    // cast.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
    // Throws if the layout lacks the id; the quoted text names the field or method.
    view = Utils.findRequiredView(source, R.id.course_detail_back, "field 'backView' and method 'onClick'");
    // The same view object both fills the field and gets the listener. If the layout's view is not
    // an ImageView, the cast throws with a message naming the field.
    target.backView = Utils.castView(view, R.id.course_detail_back, "field 'backView'", ImageView.class);
    courseDetailBackView = view;
    // Debouncing drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was tapped, so the single onClick receives whichever of the eight
        // views fired and has to tell them apart itself.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_share, "field 'shareView' and method 'onClick'");
    target.shareView = Utils.castView(view, R.id.course_detail_share, "field 'shareView'", ImageView.class);
    courseDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields with no click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call and keeps no extra reference.
    target.collectView = Utils.findRequiredViewAsType(source, R.id.course_detail_collect, "field 'collectView'", ImageView.class);
    // The sticky header views and addressLayout are typed as plain View, so these use
    // findRequiredView with no cast.
    target.stickyHeaderIn = Utils.findRequiredView(source, R.id.course_detail_sticky_header_in, "field 'stickyHeaderIn'");
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.course_detail_base_title, "field 'baseTitle'", TextView.class);
    target.stickyHeaderFloat = Utils.findRequiredView(source, R.id.course_detail_sticky_header_float, "field 'stickyHeaderFloat'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'title'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.course_detail_address, "field 'address'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.course_detail_date, "field 'date'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.course_detail_price, "field 'price'", TextView.class);
    target.countPerson = Utils.findRequiredViewAsType(source, R.id.course_detail_count_person, "field 'countPerson'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.course_detail_avatar, "field 'avatar'", ImageView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.course_detail_teacher_name, "field 'teacherName'", TextView.class);
    target.teacherIntro = Utils.findRequiredViewAsType(source, R.id.course_detail_teacher_intro, "field 'teacherIntro'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.course_detail_viewpager, "field 'viewPager'", ViewPager.class);
    target.addressLayout = Utils.findRequiredView(source, R.id.course_detail_address_layout, "field 'addressLayout'");
    target.discountedPrice = Utils.findRequiredViewAsType(source, R.id.course_detail_discounted_price, "field 'discountedPrice'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    // The player is cast to the library's player class here, so the layout must hold that exact
    // widget type (or a subclass) under course_player.
    target.coursePlayer = Utils.findRequiredViewAsType(source, R.id.course_player, "field 'coursePlayer'", ZQVideoPlayerStandard.class);
    view = Utils.findRequiredView(source, R.id.course_detail_sign_up, "field 'tvSignUp' and method 'onClick'");
    target.tvSignUp = Utils.castView(view, R.id.course_detail_sign_up, "field 'tvSignUp'", TextView.class);
    courseDetailSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These ids have no field; only their click is bound.
    view = Utils.findRequiredView(source, R.id.course_detail_collect_layout, "method 'onClick'");
    courseDetailCollectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_intro, "method 'onClick'");
    courseDetailIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_table, "method 'onClick'");
    courseDetailTableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_teacher_layout, "method 'onClick'");
    courseDetailTeacherLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_service_layout, "method 'onClick'");
    courseDetailServiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled at once and the rest of the method still
    // reaches the activity.
    CourseDetailActivity target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is nulled, so the activity holds no views from this
    // layout after unbind().
    target.toolbar = null;
    target.status_bar_view = null;
    target.backView = null;
    target.shareView = null;
    target.collectView = null;
    target.stickyHeaderIn = null;
    target.baseTitle = null;
    target.stickyHeaderFloat = null;
    target.scrollView = null;
    target.title = null;
    target.address = null;
    target.date = null;
    target.price = null;
    target.countPerson = null;
    target.avatar = null;
    target.teacherName = null;
    target.teacherIntro = null;
    target.viewPager = null;
    target.addressLayout = null;
    target.discountedPrice = null;
    target.loadingView = null;
    target.coursePlayer = null;
    target.tvSignUp = null;

    // Removing the listeners drops their hold on the activity.
    courseDetailBackView.setOnClickListener(null);
    // The kept reference is dropped as well, so this binding object no longer holds the view
    // either.
    courseDetailBackView = null;
    courseDetailShareView.setOnClickListener(null);
    courseDetailShareView = null;
    courseDetailSignUpView.setOnClickListener(null);
    courseDetailSignUpView = null;
    courseDetailCollectLayoutView.setOnClickListener(null);
    courseDetailCollectLayoutView = null;
    courseDetailIntroView.setOnClickListener(null);
    courseDetailIntroView = null;
    courseDetailTableView.setOnClickListener(null);
    courseDetailTableView = null;
    courseDetailTeacherLayoutView.setOnClickListener(null);
    courseDetailTeacherLayoutView = null;
    courseDetailServiceLayoutView.setOnClickListener(null);
    courseDetailServiceLayoutView = null;
  }
}
