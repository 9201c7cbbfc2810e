/*
 * Sign-up form for one teacher. It reads four fields, checks them, sends them with the teacher id
 * to HttpManager.getApplyRequest and reports the outcome to an InputListener. The listener is set
 * by the host or, after the fragment is rebuilt, taken from the activity in onViewCreated.
 * isSubmitting and the disabled submit button keep one request in flight at a time, and both are
 * reset when the request ends, whether it succeeded or failed.
 */
package com.ixralix.yizhipin.find.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.StrUtils;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 名师报名表：姓名、手机号、城市、工作室，提交到 APPLY_DETAIL。
 * 提交成功回调 InputListener.Complete()，返回回调 InputListener.CallBack()。
 */
public class TopTeacherOneFragment extends Fragment implements View.OnClickListener {

    /**
     * Argument key under which getLoginFragment stores the teacher id.
     */
    private static final String TEACHER_ID_KEY = "teacher_id";

    /**
     * The host closes the form in both calls.
     */
    public interface InputListener {
        // 报名提交成功
        void Complete();

        // 放弃报名，返回
        void CallBack();
    }

    private InputListener mInputListener;
    private int mTeacherId;
    private EditText mNameEdit;
    private EditText mMobileEdit;
    private EditText mCityEdit;
    private EditText mStudioEdit;
    private TextView mSubmitView;
    /**
     * True from sending a request until onAfter runs, so repeated taps on submit send nothing
     * more.
     */
    private boolean isSubmitting;

    /**
     * The form for one teacher; the id goes to the apply request.
     */
    public static TopTeacherOneFragment getLoginFragment(int teacherId) {
        // The id goes into the arguments rather than a field, so it survives the system recreating
        // the fragment.
        TopTeacherOneFragment fragment = new TopTeacherOneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TEACHER_ID_KEY, teacherId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setInputListener(InputListener inputListener) {
        mInputListener = inputListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_top_teacher_one, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the id stays 0.
        if (getArguments() != null) {
            mTeacherId = getArguments().getInt(TEACHER_ID_KEY);
        }
        // A form rebuilt by the system has lost its listener; the host activity is the listener.
        if (mInputListener == null && getActivity() instanceof InputListener) {
            mInputListener = (InputListener) getActivity();
        }
        // 表单铺满容器，点击不穿透到下面的详情页
        view.setClickable(true);
        mNameEdit = (EditText) view.findViewById(R.id.apply_name_edit);
        mMobileEdit = (EditText) view.findViewById(R.id.apply_mobile_edit);
        mCityEdit = (EditText) view.findViewById(R.id.apply_city_edit);
        mStudioEdit = (EditText) view.findViewById(R.id.apply_studio_edit);
        mSubmitView = (TextView) view.findViewById(R.id.apply_submit_btn);
        mSubmitView.setOnClickListener(this);
        view.findViewById(R.id.apply_back_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_back_view:
                // The keyboard is hidden before the host is told, because the host then closes the
                // form.
                Utils.hideKeyboard(getActivity());
                if (mInputListener != null) {
                    mInputListener.CallBack();
                }
                break;
            case R.id.apply_submit_btn:
                submit();
                break;
        }
    }

    /**
     * Checks name, mobile, city and studio in that order; the first failure shows its message
     * and nothing is sent.
     */
    private void submit() {
        if (isSubmitting) {
            return;
        }
        // The fields are trimmed, so input of only spaces counts as empty and no leading or
        // trailing spaces are sent.
        String name = mNameEdit.getText().toString().trim();
        String mobile = mMobileEdit.getText().toString().trim();
        String city = mCityEdit.getText().toString().trim();
        String studio = mStudioEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            T.showShort(getContext(), "请输入姓名");
            return;
        }
        // The mobile check runs only after the name passes, so each tap shows at most one message.
        if (TextUtils.isEmpty(mobile) || !StrUtils.isMobile(mobile)) {
            T.showShort(getContext(), "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(city)) {
            T.showShort(getContext(), "请输入所在城市");
            return;
        }
        if (TextUtils.isEmpty(studio)) {
            T.showShort(getContext(), "请输入工作室名称");
            return;
        }
        Utils.hideKeyboard(getActivity());
        // The flag and the button are set only after every check passes, so a failed check leaves
        // submit usable.
        isSubmitting = true;
        mSubmitView.setEnabled(false);
        HttpManager.getApplyRequest(mTeacherId, name, mobile, city, studio, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // An empty body gives a null base, which falls into the failure branch.
                BaseData base = TextUtils.isEmpty(s) ? null : JsonUtil.parseJsonToBean(s, BaseData.class);
                // Only error_code 0 counts as success. For example, code 1 with the message "x"
                // shows "x", while a failure with an empty message shows the retry text.
                if (base == null || base.getError_code() != 0) {
                    String msg = base != null && !TextUtils.isEmpty(base.getError_msg()) ? base.getError_msg() : "报名失败，请点击重试";
                    T.showShort(getContext(), msg);
                    return;
                }
                // On success the form shows no toast, because the host closes it.
                if (mInputListener != null) {
                    mInputListener.Complete();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                T.showShort(getContext(), "网络错误,请稍后重试");
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Runs after both onSuccess and onError, so the lock and the button are released
                // on every outcome.
                super.onAfter(s, e);
                isSubmitting = false;
                if (mSubmitView != null) {
                    mSubmitView.setEnabled(true);
                }
            }
        });
    }
}
