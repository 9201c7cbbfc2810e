/*
 * Fills each view field of an InterviewArrangementAdapter.ViewHolder with its view from an
 * inflated item layout, and clears those fields again on unbind. The constructor looks up all ten
 * fields by id through ButterKnife's Utils, so the holder is fully bound once this object exists.
 * unbind releases the holder and may be called only once per instance.
 */
package com.ixralix.yizhipin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.widgets.CircleImageView;

public class InterviewArrangementAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills. unbind sets it to null, and that null is how a
     * second unbind is detected.
     */
    private InterviewArrangementAdapter.ViewHolder target;

    public InterviewArrangementAdapter$ViewHolder_ViewBinding(InterviewArrangementAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required, so findRequiredViewAsType fails when the id is absent from
        // source or the view is not of the given class. The quoted field description is used in
        // that failure message.
        target.itemView = Utils.findRequiredViewAsType(source, R.id.interview_arrangement_item_view, "field 'itemView'", LinearLayout.class);
        target.interviewArrangementDateTv = Utils.findRequiredViewAsType(source, R.id.interview_arrangement_date_tv, "field 'interviewArrangementDateTv'", TextView.class);
        target.interviewArrangementAgeTv = Utils.findRequiredViewAsType(source, R.id.interview_arrangement_age_tv, "field 'interviewArrangementAgeTv'", TextView.class);
        target.interviewArrangementGenderLl = Utils.findRequiredViewAsType(source, R.id.interview_arrangement_gender_ll, "field 'interviewArrangementGenderLl'", LinearLayout.class);
        target.interviewArrangementGenderIv = Utils.findRequiredViewAsType(source, R.id.interview_arrangement_gender_iv, "field 'interviewArrangementGenderIv'", ImageView.class);
        target.interviewArrangementAvatar = Utils.findRequiredViewAsType(source, R.id.interview_arrangement_avatar, "field 'interviewArrangementAvatar'", CircleImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.interviewArrangementPostTv = Utils.findRequiredViewAsType(source, R.id.interview_arrangement_post_tv, "field 'interviewArrangementPostTv'", TextView.class);
        target.interviewArrangementTimeTv = Utils.findRequiredViewAsType(source, R.id.interview_arrangement_time_tv, "field 'interviewArrangementTimeTv'", TextView.class);
        target.interviewArrangementCompanyName = Utils.findRequiredViewAsType(source, R.id.interview_arrangement_company_name, "field 'interviewArrangementCompanyName'", TextView.class);
    }

    @Override
    public void unbind() {
        InterviewArrangementAdapter.ViewHolder target = this.target;
        // A repeated call finds target already null and throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first marks this binding as spent before the holder's fields are
        // cleared below.
        this.target = null;

        // Nulling every field lets the row's views be released even if the holder object itself is
        // still referenced.
        target.itemView = null;
        target.interviewArrangementDateTv = null;
        target.interviewArrangementAgeTv = null;
        target.interviewArrangementGenderLl = null;
        target.interviewArrangementGenderIv = null;
        target.interviewArrangementAvatar = null;
        target.nameTv = null;
        target.interviewArrangementPostTv = null;
        target.interviewArrangementTimeTv = null;
        target.interviewArrangementCompanyName = null;
    }
}
