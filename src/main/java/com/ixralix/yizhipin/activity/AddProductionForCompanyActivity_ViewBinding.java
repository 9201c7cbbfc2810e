/*
 * Connects AddProductionForCompanyActivity to its layout. It stores eight views in the activity's
 * fields and sends clicks on three of them to the activity's onClick. Lookups happen under the
 * given root and throw when an id is missing or has the wrong class. unbind undoes this once,
 * detaching the listeners and clearing every field it set.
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
import com.ixralix.yizhipin.widgets.EditTextWithDel;

public class AddProductionForCompanyActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is set to null by unbind, which makes a second unbind call throw.
     */
    private AddProductionForCompanyActivity target;

    /**
     * These three views carry click listeners and are kept so unbind can detach them.
     */
    private View view7f090890;
    private View view7f090799;
    private View view7f0902db;

    /**
     * Searches the whole window through its decor view, so the activity's content must already be
     * in place.
     */
    public AddProductionForCompanyActivity_ViewBinding(AddProductionForCompanyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddProductionForCompanyActivity_ViewBinding(final AddProductionForCompanyActivity target, View source) {
        this.target = target;

        View view;
        // The back, save and add views are both stored in fields and wired for clicks, so each one
        // is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onClick'");
        target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
        view7f090890 = view;
        // All three listeners call the same onClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
        target.companyProductionTitleEt = Utils.findRequiredViewAsType(source, R.id.company_production_title_et, "field 'companyProductionTitleEt'", EditTextWithDel.class);
        target.etCompanyProductionDesc = Utils.findRequiredViewAsType(source, R.id.et_company_production_desc, "field 'etCompanyProductionDesc'", EditText.class);

        view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onClick'");
        target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", TextView.class);
        view7f090799 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.company_production_add_iv, "field 'addIv' and method 'onClick'");
        target.addIv = Utils.castView(view, R.id.company_production_add_iv, "field 'addIv'", ImageView.class);
        view7f0902db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // deleteIv and playIv are bound only as fields. The activity sets deleteIv's click
        // behaviour at runtime, each time a file is picked.
        target.deleteIv = Utils.findRequiredViewAsType(source, R.id.company_production_delete_iv, "field 'deleteIv'", ImageView.class);
        target.playIv = Utils.findRequiredViewAsType(source, R.id.company_production_play_iv, "field 'playIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        AddProductionForCompanyActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.titleBackBlack = null;
        target.titleHead = null;
        target.companyProductionTitleEt = null;
        target.etCompanyProductionDesc = null;
        target.saveBtn = null;
        target.addIv = null;
        target.deleteIv = null;
        target.playIv = null;

        // Detaching the listeners drops their references to the activity before the view
        // references are cleared.
        view7f090890.setOnClickListener(null);
        view7f090890 = null;
        view7f090799.setOnClickListener(null);
        view7f090799 = null;
        view7f0902db.setOnClickListener(null);
        view7f0902db = null;
    }
}
