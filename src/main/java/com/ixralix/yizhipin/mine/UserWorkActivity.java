/*
 * Lets the user add a work-experience entry to a resume, or edit or delete an existing one.
 * onCreate reads the resume id, work id, list index and optional user data from the Intent; when
 * that data holds works, the entry at the index fills the five rows and the screen switches to
 * edit mode. Row taps reach onClick, which opens the job-style chooser, a year-month picker or the
 * description screen; onActivityResult and the picker callback write results back into the rows.
 * Every edit sets isChange, which gates saving in onNextClick and the exit confirmation on Back. A
 * successful save posts a RefershEvent and closes the screen.
 */
package com.ixralix.yizhipin.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.ChooseJobStyleActivity;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.home.UserHomeData;
import com.ixralix.yizhipin.resLogin.SelfDesciptionActivity;
import com.ixralix.yizhipin.resLogin.widget.ReloginInputView;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.Utils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工作经历添加
 */
public class UserWorkActivity extends BaseActivity implements View.OnClickListener {

    private static final String RESUME_ID = "resume_id";
    private static final String WORK_ID = "work_id";
    private static final String DATA_KEY = "data";
    private static final String INDEX_KEY = "index";
    /**
     * Request codes passed to startActivityForResult in onClick and matched again in
     * onActivityResult to tell the job-style reply from the description reply.
     */
    private static final int GO_JOB_STYLE = 110;
    private static final int M_S = 112;

    private int mIndex;
    private ReloginInputView mContentLayout;
    /**
     * Passed to initView with one value per row; the rest of the class reads row 0 as an editable
     * field and rows 1 to 4 as text views.
     */
    private int[] mIsAddClick = {0, 1, 1, 1, 1};
    private int mResume_id;
    private int mWork_id;
    /**
     * True only when the Intent data held at least one work, so saving goes to the edit request
     * instead of create and the delete button is shown.
     */
    private boolean isUpdate;
    private ToggleButton hide_resume_tb;
    /**
     * 0 or 1, mirrored from the toggle and sent with both the create and the edit request.
     */
    private int shield;
    private TextView right_jump_view;
    private TextView mDellView;
    private UserHomeData.UserData mUserData;
    private TimePickerView pvTime;
    private String workMs;

    /**
     * Opens the screen without user data, so it always starts in create mode for the given resume.
     */
    public static void launch(Context context, int resume_id, int work_id) {
        context.startActivity(new Intent(context, UserWorkActivity.class).putExtra(RESUME_ID, resume_id).putExtra(WORK_ID, work_id));
    }

    /**
     * Supplies the user data and the position of the work to edit; edit mode starts only if that
     * data actually contains works.
     */
    public static void launch(Context context, int index, int resume_id, int work_id, UserHomeData.UserData data) {
        context.startActivity(new Intent(context, UserWorkActivity.class).putExtra(RESUME_ID, resume_id).putExtra(WORK_ID, work_id).putExtra(DATA_KEY, data).putExtra(INDEX_KEY, index));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isShowHeader = true;
        super.onCreate(savedInstanceState);
        // Missing extras default to 0, so a launch without an index edits the first work in the
        // list.
        mResume_id = getIntent().getIntExtra(RESUME_ID, 0);
        mWork_id = getIntent().getIntExtra(WORK_ID, 0);
        mIndex = getIntent().getIntExtra(INDEX_KEY, 0);
        mUserData = (UserHomeData.UserData) getIntent().getSerializableExtra(DATA_KEY);
        isShowBackLayout(true);
        setMaxTitle("工作经历");
        setMinTitle("为你发现更合适的职位");
        hide_resume_tb = (ToggleButton) findViewById(R.id.hide_resume_tb);
        hide_resume_tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Compares before shield is updated, so a toggle that only sets the value already
                // stored does not count as an edit.
                if ((isChecked ? 1 : 0) != shield) {
                    isChange = true;
                    setRightJumpView(true);
                }
                if (isChecked) {
                    shield = 1;
                } else {
                    shield = 0;
                }
            }
        });
        right_jump_view = findViewById(R.id.right_jump_view);
        mDellView = findViewById(R.id.dell_view);
        if (right_jump_view != null) {
            right_jump_view.setText("保存");
            right_jump_view.setVisibility(View.VISIBLE);
            right_jump_view.setTextColor(getResources().getColor(R.color.image_desc_textcolor));
            right_jump_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNextClick();
                }
            });
        }
        //工作经历添加
        mContentLayout = findViewById(R.id.item_view_layout);
        // Registers this activity as the click listener for the rows; taps are dispatched by their
        // tags in onClick.
        mContentLayout.initView(R.array.mine_work_title, R.array.mine_work_hint, mIsAddClick, this);
        mDellView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes by mWork_id, which the edit branch below replaces with the id of the
                // loaded entry; the screen closes only after the server call succeeds.
                HttpManager.geDellWork(mWork_id, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        finish();
                    }
                });
            }
        });

        // Guards the list read with a count check, but mIndex must still be a valid position in
        // the works list or get throws.
        if (mUserData != null && mUserData.getInfo() != null && Utils.getCount(mUserData.getInfo().getWorks()) > 0) {
            isUpdate = true;
            mDellView.setVisibility(View.VISIBLE);
            mContentLayout.getEditTextView(0).setText(mUserData.getInfo().getWorks().get(mIndex).getCompany_name());
            mContentLayout.geTextView(1).setText(mUserData.getInfo().getWorks().get(mIndex).getPost_name());
            mContentLayout.geTextView(2).setText(mUserData.getInfo().getWorks().get(mIndex).getStart_time());
            mContentLayout.geTextView(3).setText(mUserData.getInfo().getWorks().get(mIndex).getEnd_time());
            // workMs keeps the loaded or last edited text. Case 4 hands it to the description
            // screen through the "copy" preference.
            mContentLayout.geTextView(4).setText(workMs = mUserData.getInfo().getWorks().get(mIndex).getContent());
            mWork_id = mUserData.getInfo().getWorks().get(mIndex).getWork_id();
            // content is the description that gets sent; it is kept apart from the row text and
            // changes only here and on the description reply.
            content = mUserData.getInfo().getWorks().get(mIndex).getContent();
            // shield is assigned before setChecked so the toggle listener sees an unchanged value
            // and the loaded entry is not marked as edited.
            shield = mUserData.getInfo().getWorks().get(mIndex).getShield();
            hide_resume_tb.setChecked(mUserData.getInfo().getWorks().get(mIndex).getShield() == 1);
        }
        // Attached after the prefill above, so filling in the company name does not set isChange;
        // only later typing does.
        mContentLayout.getEditTextView(0).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                isChange = true;
                setRightJumpView(true);
            }
        });

        // The header back button follows the same rule as the hardware Back key in onKeyDown.
        mBaseBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isChange) {
                    showDialDialog();
                } else {
                    finish();
                }
            }
        });
    }

    private String content;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_work;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initParams(Bundle parms) {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void onClick(View view) {
        // Only views with a tag act on a tap; the tag is a string of two integers joined by the
        // path separator.
        if (view.getTag() == null) return;
        String data = (String) view.getTag();
        // For example a tag of "1/2" gives tag 1 and type 2 and opens the start-date picker; a tag
        // without the separator would fail on split[1].
        String[] split = data.split(File.separator);
        int tag = Integer.valueOf(split[0]);
        int type = Integer.valueOf(split[1]);
        // Type 0 is the company text field, which is edited in place, so it needs no action.
        switch (type) {
            case 0:
                break;
            case 1:
                startActivityForResult(new Intent(this, ChooseJobStyleActivity.class), GO_JOB_STYLE);
                break;
            case 2:
                showDatePicker(2);
                break;
            case 3:
                showDatePicker(3);
                break;
            case 4:
                SPUtils.saveStringData(mContext, "copy", workMs);
                // The "gongzuo" extra and request code M_S bring the result back to
                // onActivityResult, which reads it from the "ms" key.
                startActivityForResult(new Intent(mContext, SelfDesciptionActivity.class).putExtra("gongzuo", true), M_S);
                break;
        }
    }

    /**
     * 日期选择
     *
     * @param type
     */
    private void showDatePicker(int type) {
        // The picker opens on the current month and only allows dates from January 1980 up to now,
        // so future dates cannot be chosen.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1980, 0, 1);
        // A new picker is built on each call and kept in pvTime; only the year and month columns
        // are enabled by setType.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Any type other than 2 writes to the end-date row, so both calls from onClick are
                // covered.
                if (type == 2) {
                    mContentLayout.geTextView(2).setText(getTime(date));
                    isChange = true;
                    setRightJumpView(true);
                } else {
                    mContentLayout.geTextView(3).setText(getTime(date));
                    isChange = true;
                    setRightJumpView(true);
                }
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setSubCalSize(16)
                .setTitleSize(18)
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.black))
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
     * Keeps only year and month; a date in March 2015 becomes "2015-03", the same text the rows
     * show when an entry is loaded.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    private String company_name;
    private String start_time;
    private String end_time;
    /**
     * Set only by the job-style reply, so it stays 0 unless a job style was picked on this screen.
     */
    private int post_id;
    /**
     * Set by every edit path and never cleared; it decides whether saving is allowed and whether
     * leaving asks for confirmation.
     */
    private boolean isChange;

    /**
     * Checks run in order and stop at the first failure with a toast: something changed, company
     * name present and passing the character check, start date, end date, then description.
     */
    public void onNextClick() {
        if (!isChange) {
            T.showShort(this, "您没有做任何更改！");
            return;
        }
        company_name = mContentLayout.getEditTextView(0).getText().toString();
        if (TextUtils.isEmpty(company_name)) {
            T.showShort(this, "请输入您的公司名称！");
            return;
        }
        // The error message says only Chinese or English characters are accepted in the company
        // name.
        if (!Utils.isChineseOrEnglishChar(company_name)) {
            T.showShort(this, "您的输入中不可包含中文或英文以外的字符，请更正！");
            return;
        }
        start_time = mContentLayout.geTextView(2).getText().toString();
        if (TextUtils.isEmpty(start_time)) {
            T.showShort(this, "请输入您开始工作的时间！");
            return;
        }
        end_time = mContentLayout.geTextView(3).getText().toString();
        if (TextUtils.isEmpty(end_time)) {
            T.showShort(this, "请输入您的工作截止日期！");
            return;
        }
        // Reads the content field rather than row 4, so the description has to come from the
        // loaded entry or from the description screen.
        if (TextUtils.isEmpty(content)) {
            T.showShort(this, "请输入您的工作内容");
            return;
        }

        // Stores the company name in preferences before the request is sent, whether or not the
        // save later succeeds.
        SPUtils.saveStringData(this, "company_name", company_name);
        // Edit mode takes the work id straight from the loaded list entry at mIndex rather than
        // from mWork_id.
        if (isUpdate) {
            //编辑
            HttpManager.editWorkExperience(mUserData.getInfo().getWorks().get(mIndex).getWork_id(), company_name, start_time, end_time, post_id, content
                    , shield, new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                JSONObject obj = new JSONObject(s);
                                int error_code = obj.optInt("error_code");
                                // optInt gives 0 when error_code is missing, so a reply without it
                                // also counts as success. Any other code leaves the screen open
                                // with a message.
                                if (error_code == 0) {
                                    EventBus.getDefault().post(new RefershEvent());
                                    finish();
                                } else {
                                    T.showShort(UserWorkActivity.this, "保存失败，请重试！");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                T.showShort(UserWorkActivity.this, "保存失败，请重试！");
                            }
                        }
                    });
        } else {
            sendCreateWorkRequest();
        }
    }


    /**
     * 创建工作经历
     */
    private void sendCreateWorkRequest() {
        // Creates the entry under mResume_id with the same fields the edit request sends.
        HttpManager.createWorkExperience(mResume_id, company_name, start_time, end_time, post_id, content, shield, new BaseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                try {
                    JSONObject obj = new JSONObject(s);
                    int error_code = obj.optInt("error_code");
                    // Only error_code 0, or a reply without one, posts the refresh event and
                    // closes; other codes and parse errors keep the screen open with no message.
                    if (error_code == 0) {
                        EventBus.getDefault().post(new RefershEvent());
                        finish();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned Intent is required; backing out of a child screen without a result delivers
        // null, and then nothing changes.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case GO_JOB_STYLE:
                Bundle extras = data.getExtras();
                String job_style = extras.getString("job_style");
                // post_id comes from the chooser together with the job-style text shown in row 1,
                // and it is sent with the next save.
                post_id = extras.getInt("post_id");
                mContentLayout.geTextView(1).setText(job_style);
                isChange = true;
                setRightJumpView(true);
                break;
            case M_S:
                Bundle extra = data.getExtras();
                // The description reply updates content, the row text and workMs together, so the
                // next trip to the description screen starts from this text.
                content = extra.getString("ms");
                mContentLayout.geTextView(4).setText(workMs = content);
                isChange = true;
                setRightJumpView(true);
                break;
        }

    }

    /**
     * 设置返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back is consumed here; other keys get the default handling. With unsaved changes the
        // confirm dialog opens; otherwise the screen closes.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (isChange) {
            showDialDialog();
        } else {
            finish();
        }
        return true;
    }

    /**
     * Asks before discarding unsaved edits: confirm closes the screen, cancel keeps it open.
     */
    public void showDialDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_simple, null);//获取布局
        //获取屏幕宽、高用
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        // Uses the custom dialog style; the content view has to be set before the views inside it
        // can be looked up.
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        //必须调用此方法，下面的设置才有效
        dialog.setContentView(v);
        RelativeLayout ll = (RelativeLayout) v.findViewById(R.id.dialog_simple_rl);
        TextView title = (TextView) dialog.findViewById(R.id.simple_dialog_title);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.simple_dialog_cancel_btn);
        TextView confirmButton = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
        confirmButton.setText("确认");
        TextView message = (TextView) dialog.findViewById(R.id.simple_dialog_message);
        message.setText("现在退出，将失去编辑内容\n是否确认退出");
        //取消
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //确认
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        //容器调整
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), //宽度为屏幕80%
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The dialog box is 80% of the screen width; a 1080 px wide display gives 864 px.
        ll.setLayoutParams(lp);
        dialog.show();
    }

    /**
     * The parameter shadows the field, so this only recolours the save text: black when changes
     * exist, the hint colour otherwise; callers set the isChange field themselves.
     */
    public void setRightJumpView(boolean isChange) {
        right_jump_view.setTextColor(isChange ? getResources().getColor(R.color.black) : getResources().getColor(R.color.image_desc_textcolor));
    }
}
