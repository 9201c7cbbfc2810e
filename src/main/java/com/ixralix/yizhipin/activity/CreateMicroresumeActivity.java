/*
 * Builds a work-experience entry from text fields and values returned by other screens. The
 * content counter is kept up to date by a TextWatcher. Both dates are picked into their text
 * views, and the chosen job type and skill tags come back through onActivityResult, which uses the
 * request code to tell them apart and stores them in post_id and skill_ids. onNextClick checks
 * every field in turn and only then sends the create request. The sending flag stops repeat
 * requests while one is in flight, and the résumé id from the reply is handed on to the next
 * screen.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.EditTextWithDel;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建微简历: the first step of the older résumé flow, one work experience (company, start and end
 * month, job type, skill tags, content). 下一步 creates the résumé (RESUME_CREATE) and goes on to
 * EducationalExperienceActivity with the new resume_id; 跳过 goes to the home screen without one.
 */
public class CreateMicroresumeActivity extends BaseActivity {

    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to know
     * which screen answered.
     */
    private static final int GO_JOB_STYLE = 110;
    private static final int GO_ABILITY_TAGS = 111;
    /**
     * Both the cut-off for the job content and the denominator of its counter.
     */
    private static final int MAX_CONTENT = 1600;

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.activity_create_microresume_company_name_et)
    EditTextWithDel company_nameEt;
    @BindView(R.id.activity_create_microresume_start_date_tv)
    TextView startDateTv;
    @BindView(R.id.activity_create_microresume_end_date_tv)
    TextView endDateTv;
    @BindView(R.id.activity_create_microresume_job_style_tv)
    TextView jobStyleTv;
    @BindView(R.id.activity_create_microresume_ability_tag_tv)
    TextView abilityTagTv;
    @BindView(R.id.activity_create_microresume_job_content_et)
    EditText jobContentEt;
    @BindView(R.id.activity_create_microresume_job_content_tv)
    TextView jobContentTv;
    @BindView(R.id.title_right)
    TextView title_right;

    /**
     * 0 until a job type has been chosen.
     */
    private int post_id;
    /**
     * Skill ids from the tag screen, without duplicates. The whole list is replaced on each return
     * from that screen, and onNextClick refuses to send while it is empty.
     */
    private final ArrayList<Integer> skill_ids = new ArrayList<>();
    /**
     * A new picker is built on every date tap; only the latest one is kept here.
     */
    private TimePickerView pvTime;
    /**
     * Set just before the create request and cleared in both callbacks, so a second tap on 下一步
     * during a request does nothing.
     */
    private boolean sending;

    @Override
    public int bindLayout() {
        return R.layout.activity_create_microresume;
    }

    @Override
    public void initParams(Bundle params) {
    }

    @Override
    public void initView(View view) {
        // Must come before any view is touched, since it fills the @BindView fields used below.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("创建微简历");
        title_right.setText("跳过");
        title_right.setVisibility(View.VISIBLE);
        // Starts at the full count left, which matches the empty content field.
        jobContentTv.setText(MAX_CONTENT + "/" + MAX_CONTENT);

        jobContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // over the limit the end is cut off, e.g. 1605 characters keep the first 1600
                if (s.length() > MAX_CONTENT) {
                    T.showShort(CreateMicroresumeActivity.this, "你输入的字数已经超过了限制！");
                    // Deleting from the Editable re-enters this watcher with exactly 1600
                    // characters. That inner call passes the check and sets the counter, and then
                    // the outer call sets the same text again.
                    s.delete(MAX_CONTENT, s.length());
                }
                // characters left, e.g. 100 typed shows "1500/1600"
                jobContentTv.setText((MAX_CONTENT - s.length()) + "/" + MAX_CONTENT);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @OnClick({R.id.title_back_black, R.id.activity_create_microresume_start_date_tv,
            R.id.activity_create_microresume_end_date_tv, R.id.title_right,
            R.id.activity_create_microresume_job_style_ll, R.id.activity_create_microresume_ability_tag_ll})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_black:
                finish();
                break;
            case R.id.activity_create_microresume_start_date_tv:
                showDatePicker(startDateTv);
                break;
            case R.id.activity_create_microresume_end_date_tv:
                showDatePicker(endDateTv);
                break;
            case R.id.title_right:
                // 跳过: no résumé now; back to the home screen
                Intent main = new Intent(this, MainActivity.class);
                // If MainActivity is already in the task, the screens above it are closed and the
                // existing instance gets this intent instead of a new one being created.
                main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(main);
                finish();
                break;
            case R.id.activity_create_microresume_job_style_ll:
                // The chosen type arrives in onActivityResult under GO_JOB_STYLE.
                startActivityForResult(new Intent(this, ChooseJobStyleActivity.class), GO_JOB_STYLE);
                break;
            case R.id.activity_create_microresume_ability_tag_ll:
                Intent tags = new Intent(this, AbilityTagsActivity.class);
                // opens with the current choice selected (a list, even an empty one, since the
                // tag screen adds the picks to it)
                tags.putExtra("skill_ids", new ArrayList<>(skill_ids));
                startActivityForResult(tags, GO_ABILITY_TAGS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without extras, leaves the current job type and tags as
        // they were.
        if (resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        switch (requestCode) {
            case GO_JOB_STYLE:
                String jobStyle = data.getExtras().getString("job_style");
                // An empty job_style ignores the whole result, so post_id keeps the last valid
                // choice (0 if there was none).
                if (!TextUtils.isEmpty(jobStyle)) {
                    jobStyleTv.setText(jobStyle);
                    // Bundle.getInt gives 0 when post_id is absent, so the id can be 0 even though
                    // a name is shown.
                    post_id = data.getExtras().getInt("post_id");
                }
                break;
            case GO_ABILITY_TAGS:
                List<Integer> chosen = (List<Integer>) data.getExtras().getSerializable("chosen_skill_ids");
                // Cleared first so the returned list replaces the old one. A null list leaves it
                // empty, which then blocks 下一步.
                skill_ids.clear();
                if (chosen != null) {
                    // the tag screen may return an id twice; each is sent once
                    for (Integer id : chosen) {
                        // Keeps the first occurrence in order, e.g. [3, 5, 3] becomes [3, 5].
                        if (id != null && !skill_ids.contains(id)) {
                            skill_ids.add(id);
                        }
                    }
                }
                // "A;B;" is shown as "A、B"
                String tags = data.getExtras().getString("ability_tags", "");
                StringBuilder shown = new StringBuilder();
                // Empty pieces are skipped, e.g. "A;;B" gives "A、B". An absent extra gives "",
                // which splits to one empty piece and shows nothing.
                for (String tag : tags.split(";")) {
                    if (!TextUtils.isEmpty(tag)) {
                        if (shown.length() > 0) {
                            shown.append("、");
                        }
                        shown.append(tag);
                    }
                }
                // Display only; the ids that are sent come from skill_ids.
                abilityTagTv.setText(shown.toString());
                break;
        }
    }

    /**
     * Year-and-month picker from January 1980 to now; the chosen month goes into textView.
     */
    private void showDatePicker(final TextView textView) {
        // The picker opens on the current month each time, not on the month chosen before.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months count from 0, so month 0 is January.
        startDate.set(1980, 0, 1);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The text view is the only place the date is stored; onNextClick reads it back
                // from there.
                textView.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(24)
                .setTitleSize(28)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setSubmitColor(getResources().getColor(R.color.tab_text_color_pre))
                .setCancelColor(getResources().getColor(R.color.tab_text_color_pre))
                .setTitleBgColor(getResources().getColor(R.color.gray_f2))
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        pvTime.show();
    }

    /**
     * March 2015 gives "2015-03", the form the server takes.
     */
    private String getTime(Date date) {
        // A new formatter is made on each call, in the default locale, giving a zero-padded month.
        return new SimpleDateFormat("yyyy-MM").format(date);
    }

    /**
     * Checks the fields in screen order; the first missing one shows a tip and stops.
     */
    @OnClick(R.id.activity_create_microresume_btn_next)
    public void onNextClick() {
        // Trimmed so that a name of only spaces counts as empty.
        String companyName = company_nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(companyName)) {
            T.showShort(this, "请输入您的公司名称！");
            return;
        }
        if (!Utils.isChineseOrEnglishChar(companyName)) {
            T.showShort(this, "您的输入中不可包含中文或英文以外的字符，请更正！");
            return;
        }
        String startTime = startDateTv.getText().toString().trim();
        if (TextUtils.isEmpty(startTime)) {
            T.showShort(this, "请输入您开始工作的时间！");
            return;
        }
        String endTime = endDateTv.getText().toString().trim();
        if (TextUtils.isEmpty(endTime)) {
            T.showShort(this, "请输入您的工作截止日期！");
            return;
        }
        // "yyyy-MM" strings compare in date order
        if (endTime.compareTo(startTime) < 0) {
            T.showShort(this, "截止日期不能早于开始时间！");
            return;
        }
        // Checks the shown text rather than post_id; onActivityResult sets the two together.
        if (TextUtils.isEmpty(jobStyleTv.getText().toString().trim())) {
            T.showShort(this, "请选择您的工作类型！");
            return;
        }
        if (skill_ids.isEmpty()) {
            T.showShort(this, "请选择您的技能标签！");
            return;
        }
        String content = jobContentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            T.showShort(this, "请输入您的工作内容！");
            return;
        }
        // Placed after all the checks, so a refused form never sets the flag.
        if (sending) {
            return;
        }
        sending = true;
        HttpManager.createResume(companyName, startTime, endTime, post_id, skill_ids, content, new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                sending = false;
                try {
                    JSONObject json = new JSONObject(result);
                    // optInt gives 0 for a missing error_code too, so such a reply also takes this
                    // branch.
                    if (json.optInt("error_code") == 0) {
                        JSONObject data = json.optJSONObject("data");
                        Intent intent = new Intent(CreateMicroresumeActivity.this, EducationalExperienceActivity.class);
                        // from 0: the next steps follow one after another
                        intent.putExtra("from", 0);
                        // A missing data object or a missing resume_id both send 0.
                        intent.putExtra("resume_id", data == null ? 0 : data.optInt("resume_id"));
                        startActivity(intent);
                        // Closing this screen means going back from the next step does not return
                        // to this form.
                        finish();
                    } else {
                        T.showShort(CreateMicroresumeActivity.this, json.optString("error_msg", "创建失败"));
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is only logged. The screen stays open and sending
                    // is already false, so the user can tap again.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                sending = false;
            }
        });
    }
}
