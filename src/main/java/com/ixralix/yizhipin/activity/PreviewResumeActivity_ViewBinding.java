/*
 * Connects PreviewResumeActivity's annotated fields to views in its layout and routes clicks on
 * the back icon and the play icon to its onClick. The constructor looks up each view by id under a
 * source view and throws if a required view is missing or has the wrong type. It keeps the two
 * clickable views in fields so their listeners can be detached later. unbind clears the target's
 * view fields and those listeners, and may run only once per instance.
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

public class PreviewResumeActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
     */
    private PreviewResumeActivity target;

    /**
     * Back icon view, kept only so unbind can remove its click listener.
     */
    private View view7f090890;
    /**
     * Play icon view, kept only so unbind can remove its click listener.
     */
    private View view7f090142;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set on the window when this runs.
     */
    public PreviewResumeActivity_ViewBinding(PreviewResumeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PreviewResumeActivity_ViewBinding(final PreviewResumeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when no view with this id exists; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onClick'");
        target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
        view7f090890 = view;
        // ButterKnife's debouncing listener ignores a click that arrives right after another, so a
        // quick double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType also checks the view's class and throws if it is not a TextView.
        target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
        // shapeView is declared as a plain View, so no cast is needed.
        target.shapeView = Utils.findRequiredView(source, R.id.shape, "field 'shapeView'");
        target.personIv = Utils.findRequiredViewAsType(source, R.id.person_iv, "field 'personIv'", ImageView.class);
        // The play icon follows the same pattern as the back icon: lookup, cast, stored reference
        // and debounced click routed to onClick.
        view = Utils.findRequiredView(source, R.id.activity_preview_resume_play_iv, "field 'playIv' and method 'onClick'");
        target.playIv = Utils.castView(view, R.id.activity_preview_resume_play_iv, "field 'playIv'", ImageView.class);
        view7f090142 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.personAvatar = Utils.findRequiredViewAsType(source, R.id.person_avatar, "field 'personAvatar'", ImageView.class);
        target.personName = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'personName'", TextView.class);
        target.postName = Utils.findRequiredViewAsType(source, R.id.post_name, "field 'postName'", TextView.class);
        target.jobTag1 = Utils.findRequiredViewAsType(source, R.id.job_tag1, "field 'jobTag1'", TextView.class);
        target.jobTag2 = Utils.findRequiredViewAsType(source, R.id.job_tag2, "field 'jobTag2'", TextView.class);
        target.jobTag3 = Utils.findRequiredViewAsType(source, R.id.job_tag3, "field 'jobTag3'", TextView.class);
        target.myStatusTv = Utils.findRequiredViewAsType(source, R.id.my_status_tv, "field 'myStatusTv'", TextView.class);
        target.advantageTv = Utils.findRequiredViewAsType(source, R.id.advantage_tv, "field 'advantageTv'", TextView.class);
        target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
        target.postSalaryTv = Utils.findRequiredViewAsType(source, R.id.post_salary_tv, "field 'postSalaryTv'", TextView.class);
        target.jobExperienceTv = Utils.findRequiredViewAsType(source, R.id.job_experience_tv, "field 'jobExperienceTv'", TextView.class);
        target.diplomaTv = Utils.findRequiredViewAsType(source, R.id.diploma_tv, "field 'diplomaTv'", TextView.class);
        target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
        target.workRcv = Utils.findRequiredViewAsType(source, R.id.work_rcv, "field 'workRcv'", RecyclerView.class);
        target.educationListTv = Utils.findRequiredViewAsType(source, R.id.education_list_tv, "field 'educationListTv'", TextView.class);
        target.educationRcv = Utils.findRequiredViewAsType(source, R.id.education_rcv, "field 'educationRcv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PreviewResumeActivity target = this.target;
        // After the first call this.target is null, so a repeated unbind fails here instead of
        // touching a cleared activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to the layout views.
        target.titleBackBlack = null;
        target.titleHead = null;
        target.shapeView = null;
        target.personIv = null;
        target.playIv = null;
        target.personAvatar = null;
        target.personName = null;
        target.postName = null;
        target.jobTag1 = null;
        target.jobTag2 = null;
        target.jobTag3 = null;
        target.myStatusTv = null;
        target.advantageTv = null;
        target.ageTv = null;
        target.postSalaryTv = null;
        target.jobExperienceTv = null;
        target.diplomaTv = null;
        target.cityTv = null;
        target.workRcv = null;
        target.educationListTv = null;
        target.educationRcv = null;

        // Detaching the listeners stops the views from holding callbacks that point back to the
        // activity.
        view7f090890.setOnClickListener(null);
        view7f090890 = null;
        view7f090142.setOnClickListener(null);
        view7f090142 = null;
    }
}
