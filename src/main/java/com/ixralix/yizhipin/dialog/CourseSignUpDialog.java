/*
 * Collects a name, mobile number and email for signing up to a course, validates them and sends
 * the sign-up request; courseType picks between course and training sign-up. A single callback
 * handles the reply for both requests: on success it updates a CourseDetailActivity owner and
 * closes the dialog, and on failure it leaves the dialog open for another try. Statistics events
 * are logged on cancel and on submit. Each non-empty field is also logged whenever the dialog
 * closes, however it is closed.
 */
package com.ixralix.yizhipin.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.CourseDetailActivity;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.StrUtils;
import com.ixralix.yizhipin.utils.T;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 课程报名对话框
 */
public class CourseSignUpDialog extends Dialog implements View.OnClickListener,DialogInterface.OnDismissListener {
    private EditText etName, etMobile, etEmail;
    /**
     * Sent as-is to whichever apply request courseType selects.
     */
    private int courseId;
    /**
     * 课程类型
     * <p>
     * 1:课程
     * 其他:培训
     */
    private int courseType;

    public CourseSignUpDialog(Context context, int courseId, int courseType) {
        super(context, R.style.BottomDialogStyle);
        this.courseId = courseId;
        this.courseType = courseType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_course_sign_up);
        // 设置dialog
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Screen width minus 40dp, centered.
        lp.width = ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dip2px(getContext(), 40);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initViews();
        // The dismiss listener fires on every close: the cancel button, back press, an outside
        // touch, and the dismiss after a successful sign-up.
        setOnDismissListener(this);
    }

    private void initViews() {
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);
        etName = (EditText) findViewById(R.id.et_name);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etEmail = (EditText) findViewById(R.id.et_email);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                // This fires after dismiss(), so the dismiss listener's field events are logged
                // before the Cancel event.
                StatisticsUtil.onEvent(getContext(),"Cancel","取消");
                break;

            case R.id.btn_commit:
                String name = etName.getText().toString();
                String mobile = etMobile.getText().toString();
                String email = etEmail.getText().toString();
                // Checks run in the order name, mobile, email, and only the first failure shows a
                // toast. For example, an empty mobile number and an empty email show only the
                // mobile message, and no request is sent.
                if (TextUtils.isEmpty(name)) {
                    T.showShort(getContext(), "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(mobile) || !StrUtils.isMobile(mobile)) {
                    T.showShort(getContext(), "请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(email) || !StrUtils.isEmail(email)) {
                    T.showShort(getContext(), "请输入正确的邮箱");
                    return;
                }
                // courseType 1 sends courseApply, and any other value, such as 2, sends
                // trainingApply.
                if (courseType == 1) {
                    HttpManager.courseApply(courseId, name, mobile, email, callback);
                } else {
                    HttpManager.trainingApply(courseId, name, mobile, email, callback);
                }
                // Logged as soon as the request is sent, before its result is known.
                StatisticsUtil.onEvent(getContext(),"SignUpUp","报名");
                break;
        }
    }

    /**
     * Only onSuccess is overridden, so this class does nothing for any other request outcome.
     */
    private StringCallback callback = new StringCallback() {
        @Override
        public void onSuccess(String s, Call call, Response response) {
            // An empty body returns silently and the dialog stays open.
            if (TextUtils.isEmpty(s)) {
                return;
            }
            BaseData base = JsonUtil.parseJsonToBean(s, BaseData.class);
            // A body that doesn't parse, or a nonzero error_code, shows a retry toast and leaves
            // the dialog open so the user can submit again.
            if (base == null || base.getError_code() != 0) {
                T.showShort(getContext(), "报名失败，请点击重试");
                return;
            }
            T.showShort(getContext(), "报名成功");
            Activity activity = getOwnerActivity();
            // Only a CourseDetailActivity owner has its sign-up status changed; with any other
            // owner the dialog just shows the toast and closes.
            if (activity instanceof CourseDetailActivity) {
                ((CourseDetailActivity) activity).changeSignUpStatus(false);
            }
            dismiss();
        }
    };

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reads the fields as they are when the dialog closes, so an abandoned form still logs
        // whatever was typed.
        String name = etName.getText().toString();
        String mobile = etMobile.getText().toString();
        String email = etEmail.getText().toString();
        if (!TextUtils.isEmpty(name)) {
            StatisticsUtil.onEvent(getContext(),"SignUpNa",name);
        }
        if (!TextUtils.isEmpty(mobile)) {
            StatisticsUtil.onEvent(getContext(),"SignUpPhone",mobile);
        }
        if (!TextUtils.isEmpty(email)) {
            StatisticsUtil.onEvent(getContext(),"SignUpEmail",email);
        }
    }
}
