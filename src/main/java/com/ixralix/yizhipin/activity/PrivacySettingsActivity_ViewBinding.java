/*
 * Looks up each required view in a root view, casts it to the field's type and stores it into the
 * fields of PrivacySettingsActivity. Clicks on the back button, the switch, the hidden-resume row
 * and the block-company row all go through debouncing listeners to widgetClick. The four clickable
 * views are kept so unbind can detach their listeners. unbind nulls the activity's fields and can
 * run only once.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

/**
 * Finds each required view, assigns the activity's fields and sends clicks on the back button, the
 * toggle, the hidden-resume row and the block-company row to widgetClick.
 */
public class PrivacySettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null here means the bindings have already been cleared.
     */
    private PrivacySettingsActivity target;

    /**
     * Kept only so unbind can remove the click listeners; the hidden-resume row and the
     * block-company row have no matching activity field.
     */
    private View titleBackBlackView;
    private View hideResumeTbView;
    private View hiddenResumeRlView;
    private View blockCompanyRlView;

    public PrivacySettingsActivity_ViewBinding(PrivacySettingsActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public PrivacySettingsActivity_ViewBinding(final PrivacySettingsActivity target, View source) {
        this.target = target;

        View view;
        // The description string becomes part of the exception message if the id is missing or the
        // view has the wrong type.
        view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'widgetClick'");
        target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
        titleBackBlackView = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
        // handled, so a quick double tap triggers widgetClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
        view = Utils.findRequiredView(source, R.id.hide_resume_tb, "field 'setTb' and method 'widgetClick'");
        target.setTb = Utils.castView(view, R.id.hide_resume_tb, "field 'setTb'", ToggleButton.class);
        hideResumeTbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        target.blockCompanyRcv = Utils.findRequiredViewAsType(source, R.id.block_company_rcv, "field 'blockCompanyRcv'", RecyclerView.class);
        target.pingbi_layout = Utils.findRequiredViewAsType(source, R.id.pingbi_layout, "field 'pingbi_layout'", LinearLayout.class);
        target.input_view = Utils.findRequiredViewAsType(source, R.id.input_view, "field 'input_view'", EditText.class);
        // Only the click is bound here; the activity has no field for this row.
        view = Utils.findRequiredView(source, R.id.hidden_resume_rl, "method 'widgetClick'");
        hiddenResumeRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.block_company_rl, "method 'widgetClick'");
        blockCompanyRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PrivacySettingsActivity target = this.target;
        // A second call throws instead of clearing already-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBackBlack = null;
        target.titleHead = null;
        target.setTb = null;
        target.blockCompanyRcv = null;
        target.pingbi_layout = null;
        target.input_view = null;

        // Detaching the listeners drops their references to the activity, which the anonymous
        // listener classes hold through target.
        titleBackBlackView.setOnClickListener(null);
        titleBackBlackView = null;
        hideResumeTbView.setOnClickListener(null);
        hideResumeTbView = null;
        hiddenResumeRlView.setOnClickListener(null);
        hiddenResumeRlView = null;
        blockCompanyRlView.setOnClickListener(null);
        blockCompanyRlView = null;
    }
}
