/*
 * Screen for adding or editing one education entry on a resume: school, diploma, major and start
 * and end months. Launched with only a resume id, it creates a new entry; launched with user data
 * and an index, it fills the form from that entry and saves or deletes it by its education id. The
 * diploma list is fetched from the server when the screen opens, and the picker maps the chosen
 * name back to a numeric diploma code. Text watchers, the pickers and the date picker all set a
 * shared isChange flag. Saving, and leaving through the dialog, depend on that flag.
 */
package com.ixralix.yizhipin.mine;

import android.Manifest;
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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.DiplomasData;
import com.ixralix.yizhipin.model.home.UserHomeData;
import com.ixralix.yizhipin.resLogin.widget.ReloginInputView;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.NetworkUtils;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.Utils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lzy.okgo.callback.StringCallback;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class UserEducationActivity extends BaseActivity implements View.OnClickListener {

    private static final String RESUME_ID = "resume_id";
    private static final String INDEX_KEY = "index_key";
    private static final String DATA_KEY = "data";

    /**
     * Opens the screen in create mode; no index or data extras are set, so onCreate reads index 0
     * and null data and skips the edit prefill.
     */
    public static void launch(Context context, int resume_id) {
        context.startActivity(new Intent(context, UserEducationActivity.class)
                .putExtra(RESUME_ID, resume_id));
    }

    /**
     * Opens the screen in edit mode; index_key selects which entry of data's educations list fills
     * the form and supplies the education id.
     */
    public static void launch(Context context, int resume_id, int index_key, UserHomeData.UserData data) {
        context.startActivity(new Intent(context, UserEducationActivity.class)
                .putExtra(RESUME_ID, resume_id)
                .putExtra(INDEX_KEY, index_key)
                .putExtra(DATA_KEY, data));
    }



    private ReloginInputView mContentLayout;
    /**
     * Passed to the input layout, one flag per row; the code treats rows 0 and 2 (flag 0) as edit
     * texts and rows 1, 3 and 4 (flag 1) as tappable text views that open pickers.
     */
    private int[] mIsAddClick = new int[]{0, 1, 0, 1, 1};
    private String major;
    private String start_study;
    private String end_study;
    private String school;
    private int mResume_id;
    private int mIndex;
    private OptionsPickerView pvOptions;
    private TimePickerView pvTime;
    private TextView mDellView;
    private TextView right_jump_view;
    private UserHomeData.UserData mUserData;
    /**
     * Id of the entry being edited; only set in edit mode and used by the delete button.
     */
    private int mEducationId;
    /**
     * True once the form was filled from an existing entry, so onNextClick edits instead of
     * creating.
     */
    private boolean isUpdate;
    private List<String> mEducationList = new ArrayList<>();
    /**
     * Diploma response body; the picker callback scans it to turn the chosen name into its code.
     */
    private DiplomasData.DataBean data;
    private static final int GO_JOB_STYLE = 110;
    /**
     * Diploma code sent with the save request; it is only assigned when the user picks a diploma
     * in the picker.
     */
    private int xueli;
    private String diplomaName;
    /**
     * Set by any user edit; gates saving and decides whether leaving asks for confirmation first.
     */
    private boolean isChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be set before super.onCreate, which reads it while building the header.
        isShowHeader = true;
        super.onCreate(savedInstanceState);
        mResume_id = getIntent().getIntExtra(RESUME_ID, 0);
        mIndex = getIntent().getIntExtra(INDEX_KEY, 0);
        mUserData = (UserHomeData.UserData) getIntent().getSerializableExtra(DATA_KEY);
        isShowBackLayout(true);
        setMaxTitle("教育经历");
        setMinTitle("为你发现更合适的职位");
        right_jump_view = (TextView) findViewById(R.id.right_jump_view);
        right_jump_view.setTextColor(getResources().getColor(R.color.image_desc_textcolor));
        mDellView = (TextView) findViewById(R.id.dell_view);
        right_jump_view.setText("保存");
        right_jump_view.setVisibility(View.VISIBLE);
        mContentLayout = findViewById(R.id.item_view_layout);
        mContentLayout.initView(R.array.mine_education_title, R.array.mine_education_hint, mIsAddClick, this);
        right_jump_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClick();
            }
        });
        mDellView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the entry by mEducationId and closes the screen only on success; on
                // failure the screen stays open.
                HttpManager.geDellEducation(mEducationId, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        finish();
                    }
                });
            }
        });
        /**
         * 编辑情况
         */
        if (mUserData != null && mUserData.getInfo() != null) {
            // Prefill only when the list has entries; get(mIndex) assumes the index passed to
            // launch lies within this list.
            if (Utils.getCount(mUserData.getInfo().getEducations()) > 0) {
                mDellView.setVisibility(View.VISIBLE);
                mContentLayout.getEditTextView(0).setText(mUserData.getInfo().getEducations().get(mIndex).getSchool());
                mContentLayout.geTextView(1).setText(mUserData.getInfo().getEducations().get(mIndex).getDiploma());
                mContentLayout.getEditTextView(2).setText(mUserData.getInfo().getEducations().get(mIndex).getMajor());
                mContentLayout.geTextView(3).setText(mUserData.getInfo().getEducations().get(mIndex).getStart_study());
                mContentLayout.geTextView(4).setText(mUserData.getInfo().getEducations().get(mIndex).getEnd_study());
                mEducationId = mUserData.getInfo().getEducations().get(mIndex).getEducation_id();
                isUpdate = true;
            }
        }
        // Watchers are attached after the prefill above, so filling the form in edit mode does not
        // set isChange; only later typing does.
        TextWatcher changeWatcher = new TextWatcher() {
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
        };
        mContentLayout.getEditTextView(0).addTextChangedListener(changeWatcher);
        mContentLayout.getEditTextView(2).addTextChangedListener(changeWatcher);

        // The header back button and the hardware back key in onKeyDown follow the same rule:
        // confirm when there are unsaved changes, otherwise close at once.
        mBaseBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChange) {
                    showDialDialog();
                } else {
                    finish();
                }

            }
        });

        // Starts the diploma request early so the picker list is ready before the user taps the
        // diploma row.
        initData();
        // Camera and audio permissions are requested here; when granted, the activity is
        // registered with the app manager and, if the ISWIFI preference is on (default true) and
        // no Wi-Fi is connected, a short notice is shown.
        RxPermissions.getInstance(this).request(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            AppManager.getAppManager().addActivity(UserEducationActivity.this);//将activity压入栈中进行管理
                            if (SPUtils.getBooleanData(getApplication(), "ISWIFI", true)) {//状态判断
                                if (!NetworkUtils.isWIFIConnection(getApplication())) {
                                    T.showShort(getApplication(), "当前处于非wifi状态下");
                                }
                            }
                        } else {
                            Toast.makeText(UserEducationActivity.this, "请在设置中打开权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_education;
    }

    @Override
    public void initView(View decorView) {

    }


    @Override
    public void initParams(Bundle parms) {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            // Row tags are read as "position/type", split on File.separator, which is "/" on
            // Android; for example a tag "3/3" gives position 3 and type 3, which opens the
            // start-date picker.
            String tag[] = ((String) v.getTag()).split(File.separator);
            int pos = Integer.valueOf(tag[0]);
            int type = Integer.valueOf(tag[1]);
            switch (type) {
                // Type 1 is the diploma row; picker type 4 is the one showPickerView fills with
                // mEducationList.
                case 1:              //选择
                    // The title is an empty string, so the picker shows no title text.
                    showPickerView(4, "");
                    break;
                case 2:

                    break;
                case 3:
                    showDatePicker(3);
                    break;
                case 4:
                    showDatePicker(4);
                    break;
                default:
                    break;


            }
        }
    }


    /**
     * Builds a new options picker on each call; only type 4 sets data and shows it.
     */
    private void showPickerView(final int type, final String title) {// 弹出选择器
        pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                switch (type) {
                    case 4:
                        // The list is filled only after a non-empty diploma response arrives, so
                        // an in-range index also means data and its diplomas list are set; an
                        // empty list makes any selection a no-op.
                        if (options1 < 0 || options1 >= mEducationList.size()) {
                            break;
                        }
                        String val = mEducationList.get(options1);
                        pvOptions.dismiss();
                        mContentLayout.geTextView(1).setText(val);
                        // Linear scan from name back to code; if two diplomas share a name, the
                        // last match wins, and if none matches, xueli keeps its previous value.
                        for (int i = 0; i < data.getDiplomas().size(); i++) {
                            if (data.getDiplomas().get(i).getName().equals(val)) {
                                xueli = data.getDiplomas().get(i).getDiploma();
                            }
                        }
                        isChange = true;
                        setRightJumpView(true);
                        break;
                    default:
                        break;
                }
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText(title)//标题
                .setContentTextSize(18)//设置滚轮文字大小
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleColor(getResources().getColor(R.color.black))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.black))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.gray_f2))//标题背景颜色 Night mode
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色 Night mode
                .isCenterLabel(false)
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(1)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss，default true
                .isDialog(false)//是否显示Dialog，default false
                .build();

        switch (type) {
            case 1:

                break;
            case 4:
                pvOptions.setPicker(mEducationList);
                pvOptions.show();
                break;
            default:
                break;
        }


    }

    /**
     * The month wheel runs from January 1980 to the current time; type 3 writes row 3 (start) and
     * any other type writes row 4 (end).
     */
    private void showDatePicker(final int type) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 here is January.
        startDate.set(1980, 0, 1);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                switch (type) {
                    case 3:
                        mContentLayout.geTextView(3).setText(getTime(date));
                        isChange = true;
                        setRightJumpView(true);
                        break;
                    default:
                        mContentLayout.geTextView(4).setText(getTime(date));
                        isChange = true;
                        setRightJumpView(true);
                        break;

                }


            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setSubmitColor(getResources().getColor(R.color.black))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.gray_f2))//标题背景颜色 Night mode
                .setBgColor(Color.WHITE)//滚轮背景颜色 Night mode
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();

        pvTime.show();
    }

    /**
     * Formats the chosen date as year and month; for example a date in March 2015 becomes
     * "2015-03".
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    /**
     * Fetches the diploma options and rebuilds mEducationList from their names, in server order.
     */
    private void initData() {
        HttpManager.getEducationDiploma(new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);

                DiplomasData mDiplomasData = JsonUtil.parseJsonToBean(result, DiplomasData.class);
                // data is stored even when null; the picker's bounds check keeps a null value from
                // being read.
                data = mDiplomasData.getData();
                if (data != null) {
                    List<DiplomasData.DataBean.DiplomasBean> diplomas = data.getDiplomas();
                    if (diplomas != null) {
                        // An empty or missing list leaves any earlier names in place rather than
                        // clearing them.
                        if (diplomas.size() > 0) {
                            mEducationList.clear();
                            for (int i = 0; i < diplomas.size(); i++) {
                                String name = diplomas.get(i).getName();
                                mEducationList.add(name);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }

    /**
     * Validates the fields in a fixed order and stops at the first failure with a toast: unchanged
     * form, school empty or with characters that are not Chinese or English, start month, end
     * month, major, then diploma.
     */
    public void onNextClick() {
        if (!isChange) {
            T.showShort(this, "您没有做任何更改！");
            return;
        }
        school = mContentLayout.getEditTextView(0).getText().toString().trim();
        if (TextUtils.isEmpty(school)) {
            T.showShort(this, "请输入您的学校名称！");
            return;
        }


        // The check runs on the trimmed school name, so leading or trailing spaces are never
        // rejected.
        if (!Utils.isChineseOrEnglishChar(school)) {
            T.showShort(this, "您的输入中不可包含中文或英文以外的字符，请更正！");
            return;
        }
        start_study = mContentLayout.geTextView(3).getText().toString().trim();
        if (TextUtils.isEmpty(start_study)) {
            T.showShort(this, "请输入入学时间！");
            return;
        }


        end_study = mContentLayout.geTextView(4).getText().toString().trim();
        if (TextUtils.isEmpty(end_study)) {
            T.showShort(this, "请输入毕业时间！");
            return;
        }
        major = mContentLayout.getEditTextView(2).getText().toString().trim();
        if (TextUtils.isEmpty(major)) {
            T.showShort(this, "请输入您的专业");
            return;
        }
        diplomaName = mContentLayout.geTextView(1).getText().toString().trim();
        if (TextUtils.isEmpty(diplomaName)) {
            T.showShort(this, "请输入您的学历");
            return;
        }
        if (isUpdate) {
            // The id is read again from mUserData at mIndex, the same value stored in mEducationId
            // during prefill.
            HttpManager.editEducationExperience(mUserData.getInfo().getEducations().get(mIndex).getEducation_id(), school, major, xueli, start_study, end_study, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // optInt returns 0 when the key is missing, so a body without error_code
                        // is also treated as success; any other code leaves the screen open with
                        // no message.
                        if (jsonObject.optInt("error_code") == 0) {
                            // Listeners subscribed to RefershEvent reload the resume after a save;
                            // the create path below posts the same event.
                            EventBus.getDefault().post(new RefershEvent());
                            T.showShort(UserEducationActivity.this, "保存成功");
                            finish();
                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON is only logged; the user gets no feedback
                        // and the screen stays open.
                        e.printStackTrace();
                    }
                }
            });
        } else {
            sendCreateEducationRequest();
        }

    }

    /**
     * Creates a new entry under mResume_id with the fields that onNextClick has just validated and
     * stored.
     */
    private void sendCreateEducationRequest() {
        HttpManager.createEducationExperience(mResume_id, school, major, xueli, start_study, end_study, new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("error_code") == 0) {
                        EventBus.getDefault().post(new RefershEvent());
                        T.showShort(UserEducationActivity.this, "保存成功");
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


    /**
     * Only the back key is handled here; returning true consumes it, so the default back action
     * never runs and the activity closes only through finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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

    //******************************************* 退出时的弹框 start ****************************************************//

    public void showDialDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null parent, so the layout params for the root are set by hand below.
        final View textEntryView = inflater.inflate(R.layout.dialog_simple, null);
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display d = manager.getDefaultDisplay(); //为获取屏幕宽、高
        Dialog dialog = new Dialog(UserEducationActivity.this, R.style.AlertDialogStyle);
        dialog.setContentView(textEntryView);

        RelativeLayout dialogRL = (RelativeLayout) textEntryView.findViewById(R.id.dialog_simple_rl);
        TextView title = (TextView) dialog.findViewById(R.id.simple_dialog_title);
        TextView cancel = (TextView) dialog.findViewById(R.id.simple_dialog_cancel_btn);
        TextView confirm = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
        confirm.setText("确认");
        TextView message = (TextView) dialog.findViewById(R.id.simple_dialog_message);

        message.setText("现在退出，将失去编辑内容\n是否确认退出");


        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancel only closes the dialog and keeps the user on the form with their edits.
                dialog.dismiss();

            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // Confirm closes both the dialog and the activity and discards the edits.
                finish();

            }
        });

        // The dialog content is 80% of the screen width; on a 1080-pixel-wide display that gives
        // 864 pixels, and its height wraps the content.
        dialogRL.setLayoutParams(new FrameLayout.LayoutParams((int) (d.getWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT));

        dialog.show();
    }

    //******************************************* 退出时的弹框  end ****************************************************//

    public void setRightJumpView(boolean isPass) {
        // Black marks the save button as active and the grey description color as inactive; the
        // shown code only ever passes true, after an edit.
        right_jump_view.setTextColor(isPass ?
                getResources().getColor(R.color.black) :
                getResources().getColor(R.color.image_desc_textcolor));

    }

}
