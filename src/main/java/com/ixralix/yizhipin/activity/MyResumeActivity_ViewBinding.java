/*
 * Connects the resume screen's views to the fields and click handlers of a MyResumeActivity. The
 * constructor finds each view by id under a root and fails if one is missing or has the wrong
 * type. It attaches a debouncing listener to eight views: seven pass the tapped view to
 * onViewClick, which switches on its id, and the next button calls onNextClick. Each clickable
 * view is kept in its own field so unbind can remove its listener. unbind also nulls the
 * activity's bound fields and throws if called twice.
 */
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
 * 我的简历视图绑定
 */
public class MyResumeActivity_ViewBinding implements Unbinder {
  private MyResumeActivity target;
  private View viewTitleBackBlack;
  private View viewAddJobExperience;
  private View viewAddEducationExperience;
  private View viewNextBtn;
  private View viewEditUserInfo;
  private View viewMyAdvantage;
  private View viewJobObjective;
  private View viewShowSelfVideo;

  public MyResumeActivity_ViewBinding(MyResumeActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyResumeActivity_ViewBinding(final MyResumeActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and it appears in the error if the view
    // is not found.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onViewClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    viewTitleBackBlack = view;
    // Debouncing drops a quick second tap, so one tap starts at most one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    // The avatar and name views are bound for display only and get no listener.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.my_resume_user_avatar, "field 'userAvatar'", ImageView.class);
    target.nameGenderTv = Utils.findRequiredViewAsType(source, R.id.my_resume_name_gender_tv, "field 'nameGenderTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_resume_add_job_experience_tv, "field 'addJobExperienceTv' and method 'onViewClick'");
    target.addJobExperienceTv = Utils.castView(view, R.id.my_resume_add_job_experience_tv, "field 'addJobExperienceTv'", TextView.class);
    viewAddJobExperience = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_resume_add_education_experience_tv, "field 'addEducationExperienceTv' and method 'onViewClick'");
    target.addEducationExperienceTv = Utils.castView(view, R.id.my_resume_add_education_experience_tv, "field 'addEducationExperienceTv'", TextView.class);
    viewAddEducationExperience = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // Unlike the others, the next button calls onNextClick with no argument.
    view = Utils.findRequiredView(source, R.id.my_resume_next_btn, "field 'nextBtn' and method 'onNextClick'");
    target.nextBtn = Utils.castView(view, R.id.my_resume_next_btn, "field 'nextBtn'", TextView.class);
    viewNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNextClick();
      }
    });
    target.educationRcv = Utils.findRequiredViewAsType(source, R.id.my_resume_education_experience_rcv, "field 'educationRcv'", RecyclerView.class);
    target.workRcv = Utils.findRequiredViewAsType(source, R.id.my_resume_work_experience_rcv, "field 'workRcv'", RecyclerView.class);
    // Bound only for its click, because the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.my_resume_edit_user_info_ll, "method 'onViewClick'");
    viewEditUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_resume_my_advantage_ll, "method 'onViewClick'");
    viewMyAdvantage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_resume_job_objective_ll, "method 'onViewClick'");
    viewJobObjective = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_resume_show_self_video_ll, "method 'onViewClick'");
    viewShowSelfVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyResumeActivity target = this.target;
    // The first call sets target to null, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields first, then removes each listener so no view keeps a reference
    // back to the activity.
    target.titleBackBlack = null;
    target.titleHead = null;
    target.userAvatar = null;
    target.nameGenderTv = null;
    target.addJobExperienceTv = null;
    target.addEducationExperienceTv = null;
    target.nextBtn = null;
    target.educationRcv = null;
    target.workRcv = null;

    viewTitleBackBlack.setOnClickListener(null);
    viewTitleBackBlack = null;
    viewAddJobExperience.setOnClickListener(null);
    viewAddJobExperience = null;
    viewAddEducationExperience.setOnClickListener(null);
    viewAddEducationExperience = null;
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
    viewEditUserInfo.setOnClickListener(null);
    viewEditUserInfo = null;
    viewMyAdvantage.setOnClickListener(null);
    viewMyAdvantage = null;
    viewJobObjective.setOnClickListener(null);
    viewJobObjective = null;
    viewShowSelfVideo.setOnClickListener(null);
    viewShowSelfVideo = null;
  }
}
