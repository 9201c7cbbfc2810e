/*
 * Lets the user pick one of six complaint reasons and submit it, along with a complaint type and
 * id read from the launching Intent. Option taps go through setSelectedIndex, which leaves at most
 * one option selected. Commit reads the text of the first selected option and sends it with
 * HttpManager.complaint. On a non-empty response whose error_code is 0, a toast is shown and the
 * screen closes. Any other response leaves the screen open.
 */
package com.ixralix.yizhipin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.request.ComplaintRequest;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.T;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class ReportActivity extends BaseNewActivity {

    /**
     * Intent extra keys under which the caller supplies the complaint type and the target id.
     */
    public static final String COMPLAINT_TYPE = "complaint_type";
    public static final String ID = "id";
    /**
     * Becomes -1 when the launching Intent lacks the type extra. id defaults to 0 instead.
     */
    private int complaintType;
    private int id;

    @BindView(R.id.base_title_view)
    TextView tvTitle;
    @BindView(R.id.report_commit)
    TextView rportCommit;

    /**
     * The six option views in layout order, so index i matches report_optioni.
     */
    private TextView[] reasons = new TextView[6];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        complaintType = getIntent().getIntExtra(COMPLAINT_TYPE, -1);
        id = getIntent().getIntExtra(ID, 0);
        // bind has to come before initViews, which writes to tvTitle and rportCommit.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText("投诉");
        reasons[0] = (TextView) findViewById(R.id.report_option0);
        reasons[1] = (TextView) findViewById(R.id.report_option1);
        reasons[2] = (TextView) findViewById(R.id.report_option2);
        reasons[3] = (TextView) findViewById(R.id.report_option3);
        reasons[4] = (TextView) findViewById(R.id.report_option4);
        reasons[5] = (TextView) findViewById(R.id.report_option5);
        // The commit button is shown selected from the start, whether or not a reason has been
        // chosen.
        rportCommit.setSelected(true);
    }

    @OnClick({R.id.base_back_layout,
            R.id.report_option0, R.id.report_option1, R.id.report_option2, R.id.report_option3, R.id.report_option4, R.id.report_option5,
            R.id.report_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_back_layout:
                finish();
                break;
            case R.id.report_option0:
                setSelectedIndex(0);
                break;
            case R.id.report_option1:
                setSelectedIndex(1);
                break;
            case R.id.report_option2:
                setSelectedIndex(2);
                break;
            case R.id.report_option3:
                setSelectedIndex(3);
                break;
            case R.id.report_option4:
                setSelectedIndex(4);
                break;
            case R.id.report_option5:
                setSelectedIndex(5);
                break;
            case R.id.report_commit:
                // If no option is selected, the loop never assigns, so reason stays empty and the
                // request is still sent.
                String reason = "";
                for (int i = 0; i < reasons.length; i++) {
                    // The first selected option wins, and setSelectedIndex keeps at most one
                    // selected.
                    if (reasons[i].isSelected()) {
                        reason = reasons[i].getText().toString();
                        break;
                    }
                }
                HttpManager.complaint(new ComplaintRequest(reason, complaintType, id), new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The empty check runs first, so an empty body skips parsing and the
                        // screen simply stays open.
                        if (!TextUtils.isEmpty(s) &&
                                JsonUtil.parseJsonToBean(s, BaseData.class).getError_code() == 0) {
                            T.showShort(ReportActivity.this, "提交成功");
                            finish();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Selects the option at index and clears all others. For example, index 2 sets option 2 true
     * and options 0, 1, 3, 4 and 5 false. An index outside 0 to 5 clears them all.
     */
    private void setSelectedIndex(int index) {
        for (int i = 0; i < reasons.length; i++) {
            reasons[i].setSelected(index == i);
        }
    }
}
