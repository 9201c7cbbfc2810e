package com.ixralix.yizhipin.resLogin.adapter;

import android.content.Context;

import com.ixralix.yizhipin.R;

import java.util.List;

/**
 * 公司环境 pictures (CompanyEnvironmentActivity): ZpAdapter's pictures, one full-width row each in
 * a list.
 */
public class EnvAdapter extends ZpAdapter {

    public EnvAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.env_item_view;
    }
}
