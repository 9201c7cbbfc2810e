/*
 * A clickable row that shows one company from ShieldingData and, when tapped, calls
 * HttpManager.deleteShieldingCompany with that company's id, then passes the id to an
 * OnDellListener once the server confirms. A click sends nothing until both setData and
 * setDellListener have supplied a value. setData writes to the label found in initChildView, so it
 * must run after that lookup.
 */
package com.ixralix.yizhipin.mine.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.widget.BaseLinearLayout;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.mine.ShieldingData;
import com.ixralix.yizhipin.utils.T;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PingbiLayoutItem extends BaseLinearLayout implements View.OnClickListener {

    private TextView mNameView;
    private ShieldingData.CompanysData mData;
    private OnDellListener listener;

    public PingbiLayoutItem(Context context) {
        super(context);
    }

    public PingbiLayoutItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PingbiLayoutItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getRootViewIds() {
        return R.layout.activity_bingbi;
    }

    /**
     * Returns the company id of the bound data; mData is only set by setData, so call this after
     * binding.
     */
    public int getItemId() {
        return mData.getCompany_id();
    }

    @Override
    public void initChildView(View view) {
        // The whole row, not a child view, receives the click and routes it to onClick.
        setClickable(true);
        setOnClickListener(this);

        if (view != null) {
            mNameView = (TextView) view.findViewById(R.id.name_view);
        }
    }

    /**
     * A null argument is ignored and any earlier binding is kept; an empty company name leaves the
     * label's previous text in place.
     */
    public void setData(ShieldingData.CompanysData companysData) {
        if (companysData != null) {
            mData = companysData;

            if (!TextUtils.isEmpty(companysData.getCompany_name())) {
                mNameView.setText(companysData.getCompany_name());
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (mData != null && listener != null) {
            HttpManager.deleteShieldingCompany(mData.getCompany_id(),
                    new BaseCallback() {
                        @Override
                        public void onSuccess(String response, Call call, Response response1) {
                            super.onSuccess(response, call, response1);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // optInt yields 0 when error_code is absent, so a reply without
                                // that key is treated as success; any non-zero code shows
                                // error_msg instead.
                                int errorCode = jsonObject.optInt("error_code");
                                if (errorCode == 0) {
                                    T.showShort(getContext(), "公司解除屏蔽成功！");
                                    // Only after the server confirms does the owner learn the id,
                                    // e.g. company 42 is reported as dellItem(42), letting the
                                    // owner drop this row.
                                    listener.dellItem(mData.getCompany_id());
                                } else {
                                    T.showShort(getContext(), jsonObject.optString("error_msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                        }
                    });
        }
    }


    public void setDellListener(OnDellListener listener) {
        this.listener = listener;
    }

    public interface OnDellListener {
        void dellItem(int id);
    }
}
