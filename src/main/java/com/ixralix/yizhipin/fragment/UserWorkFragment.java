/*
 * Edits or creates one work-experience entry of a resume. When the serialized user record holds
 * works, the form rows are filled from it. The user then changes rows directly or through a
 * job-type screen, a description screen and a year-month picker, and onNextClick sends either an
 * edit or a create request. The isChange flag, set by every row edit and by the hide toggle,
 * decides whether anything is sent, while isUpdate, set during prefill, picks edit over create.
 * Fields such as post_id, content and shield carry values from picker results and prefill into the
 * request.
 */
package com.ixralix.yizhipin.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.ChooseJobStyleActivity;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.RefershEvent;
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
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UserWorkFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Keys of the argument bundle; getInstance writes them and onCreate reads them back, so both
     * must use the same names.
     */
    private static final String RESUME_ID = "resume_id";
    private static final String WORK_ID = "work_id";
    private static final String INDEX_KEY = "index";
    private static final String DATA_KEY = "data";
    /**
     * Request codes passed to startActivityForResult in onClick and matched again in
     * onActivityResult.
     */
    private static final int GO_JOB_STYLE = 110;
    private static final int M_S = 112;

    private ReloginInputView mContentLayout;
    private int mResume_id;
    private int mWork_id;
    private boolean isUpdate;
    private Unbinder unbinder;
    @BindView(R.id.focus_view)
    View focusView;
    private int mIndex;
    private UserHomeData.UserData mUserData;
    private TextView mDellView;
    private String workMs;
    private ToggleButton hide_resume_tb;
    /**
     * 1 when the hide toggle is checked, 0 otherwise; sent with both the edit and the create
     * request.
     */
    private int shield;

    private int post_id;
    private String company_name;
    private String start_time;
    private String end_time;
    private String content;
    private String post_name;


    /**
     * Packs the resume id, work id, position in the user's works list and the user record into the
     * arguments; onCreate reads the ints back with 0 as the default when a key is missing.
     */
    public static UserWorkFragment getInstance(int resumeId,int work_id,int index,Serializable data) {
        UserWorkFragment fragment = new UserWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(RESUME_ID, resumeId);
        bundle.putInt(WORK_ID, work_id);
        bundle.putInt(INDEX_KEY, index);
        bundle.putSerializable(DATA_KEY,data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mResume_id = bundle.getInt(RESUME_ID,0);
        mWork_id = bundle.getInt(WORK_ID,0);
        mIndex = bundle.getInt(INDEX_KEY,0);
        // mUserData may be null; onViewCreated then skips prefill, and the form starts empty in
        // create mode.
        mUserData = (UserHomeData.UserData) bundle.getSerializable(DATA_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.activity_user_work, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Giving focus to this bound placeholder view takes it away from the form's edit text each
        // time the fragment resumes.
        focusView.requestFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears focusView through the binder made in onViewCreated; the generated binder throws
        // if unbind runs a second time.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        hide_resume_tb = view.findViewById(R.id.hide_resume_tb);
        // Every toggle marks the form changed, including the programmatic setChecked during
        // prefill, which is why prefill resets the flag afterwards.
        hide_resume_tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    shield = 1;
                }else {
                    shield = 0;
                }
                isChange = true;
                setRightJumpView(true);
            }
        });
        mDellView = view.findViewById(R.id.dell_view);
        mContentLayout = view.findViewById(R.id.item_view_layout);
        mContentLayout.initView(R.array.mine_work_title,R.array.mine_work_hint,mIsAddClick,this);
        mDellView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes by mWork_id, which prefill replaces with the id of the entry at mIndex;
                // the host activity closes only after a successful reply.
                HttpManager.geDellWork(mWork_id, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                    }
                });
            }
        });
        if (mUserData!=null) {
            if ( mUserData.getInfo() != null) {
                // Edit mode is chosen whenever the works list is non-empty; mIndex must then be a
                // valid position in that list, or get(mIndex) throws.
                if (Utils.getCount(mUserData.getInfo().getWorks()) > 0) {
                    isUpdate = true;
                    mContentLayout.getEditTextView(0).setText(mUserData.getInfo().getWorks().get(mIndex).getCompany_name());
                    mContentLayout.geTextView(1).setText(mUserData.getInfo().getWorks().get(mIndex).getPost_name());
                    mContentLayout.geTextView(2).setText(mUserData.getInfo().getWorks().get(mIndex).getStart_time());
                    mContentLayout.geTextView(3).setText(mUserData.getInfo().getWorks().get(mIndex).getEnd_time());
                    // workMs keeps the loaded description so that onClick can hand it to the
                    // description screen.
                    mContentLayout.geTextView(4).setText(workMs =  mUserData.getInfo().getWorks().get(mIndex).getContent());

                    mWork_id = mUserData.getInfo().getWorks().get(mIndex).getWork_id();
                    content = mUserData.getInfo().getWorks().get(mIndex).getContent();
                    shield = mUserData.getInfo().getWorks().get(mIndex).getShield();
                    hide_resume_tb.setChecked(mUserData.getInfo().getWorks().get(mIndex).getShield()==1);
                    // setChecked above fires the toggle listener when it switches the button on,
                    // which sets isChange; resetting it here keeps a freshly loaded entry counted
                    // as unchanged.
                    isChange = false;
                }
            }
        }
        // The watcher is attached only after prefill, so filling in the company name above does
        // not count as a change.
        mContentLayout.getEditTextView(0).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isChange =true;
                setRightJumpView(true);
            }
        });
    }

    public boolean isChange;

    public void setRightJumpView(boolean change) {

    }

    @Override
    public void onClick(View v) {
        // Only tagged views are handled. The tag is split on File.separator ('/' on Android) and
        // the second number is the row index, so a tag of "0/2" opens the start-date picker. Rows
        // 1 to 4 lead to job type, start date, end date and description; any other index does
        // nothing.
        if (v.getTag()==null){
            return;
        }
        String[] split = ((String) v.getTag()).split(File.separator);
        Integer.valueOf(split[0]);
        int childIndex = Integer.valueOf(split[1]);
        switch (childIndex){
            case 1:
                Intent intent = new Intent(getActivity(),ChooseJobStyleActivity.class);
                startActivityForResult(intent, GO_JOB_STYLE);
            break;
            case 2:
                showDatePicker(2);
                break;
            case 3:
                showDatePicker(3);
                break;
            case 4:
                // Stores the description loaded at prefill under the preference key "copy" before
                // opening the description editor, whose result returns under M_S.
                SPUtils.saveStringData(getActivity(),"copy",workMs);
                Intent intent2 = new Intent(getActivity(),SelfDesciptionActivity.class).putExtra("gongzuo",true);
                startActivityForResult(intent2, M_S);
                break;
        }
    }

    private TimePickerView pvTime;

    /**
     * A type of 2 writes the chosen month to the start row, and any other value writes it to the
     * end row; each call builds a fresh picker.
     */
    private void showDatePicker(final int type) {
        //时间选择器
        //控制时间范围
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // The lower bound is January 1980, since Calendar months count from 0. The upper bound and
        // the default selection are both the current time, so future months cannot be picked.
        startDate.set(1980,0,1);
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (type == 2){
                    mContentLayout.geTextView(2).setText(getTime(date));
                    isChange=true;
                    setRightJumpView(true);
                }else {
                    mContentLayout.geTextView(3).setText(getTime(date));
                    isChange=true;
                    setRightJumpView(true);
                }
            }
        }).setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setSubmitColor(getResources().getColor(R.color.black))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.gray_f2))//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)// 默认选中当前时间
                .setRangDate(startDate,endDate)//起始终止年月日设定
                .setLabel("年","月","日","时","分","秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();

        pvTime.show();
    }

    /**
     * Formats the date as a four-digit year, a dash and a two-digit month, matching the picker
     * that shows only year and month.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }


    /**
     * With no change it only shows a toast. Otherwise it reads the company name and both dates
     * from the rows, takes post_id and content from fields set by picker results or prefill, and
     * then edits when isUpdate is set or creates otherwise.
     */
    public void onNextClick() {
        if (!isChange){
            T.showShort(getActivity(),"您没有做任何更改！");
            return;
        }

        company_name = mContentLayout.getEditTextView(0).getText().toString();
        start_time = mContentLayout.geTextView(2).getText().toString();
        end_time = mContentLayout.geTextView(3).getText().toString();
        // The company name goes to preferences before the request is sent, whatever the reply
        // turns out to be.
        SPUtils.saveStringData(getActivity(),"company_name",company_name);

        if (isUpdate){
            // Edits the entry at mIndex by its own work id. optInt returns 0 when error_code is
            // absent, so such a reply also posts the refresh event.
            HttpManager.editWorkExperience(mUserData.getInfo().getWorks().get(mIndex).getWork_id(),company_name,start_time,end_time,post_id,content,shield, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.optInt("error_code")==0){
                            EventBus.getDefault().post(new RefershEvent());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Returning here keeps edit mode from also creating a new entry.
            return;
        }

        sendCreateWorkRequest();
    }

    private void sendCreateWorkRequest() {
            // Creates the entry under the resume id from the arguments; an error_code of 0 posts a
            // RefershEvent so that subscribers can reload.
            HttpManager.createWorkExperience(mResume_id,company_name,start_time,end_time,post_id,content,shield, new BaseCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    super.onSuccess(s, call, response);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.optInt("error_code")==0){
                            EventBus.getDefault().post(new RefershEvent());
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
     * One flag per form row: 0 for the company-name row, which is read as an edit text, and 1 for
     * the four rows opened through onClick.
     */
    private int[] mIsAddClick = {0,1,1,1,1};

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, as when the opened screen returns without setting a result, leaves the
        // form unchanged; resultCode is not checked.
        if (data==null)return;
        switch (requestCode){
            case GO_JOB_STYLE:
                // The job-type screen returns a display name and a post_id; the name is shown in
                // the row, and the id is what the requests send.
                String job_style = data.getExtras().getString("job_style");
                post_id = data.getExtras().getInt("post_id");
                mContentLayout.geTextView(1).setText(job_style);
                post_name =  job_style;
                isChange=true;
                setRightJumpView(true);
                break;

            case M_S:
                // The description returns under "ms" and becomes the content that onNextClick
                // sends.
                content = data.getExtras().getString("ms");
                mContentLayout.geTextView(4).setText(content);
                isChange=true;
                setRightJumpView( true);
                break;
        }

    }

    /**
     * Asks for confirmation before leaving: cancel only closes the dialog, while confirm closes it
     * and finishes the host activity.
     */
    public void showDialDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_simple, null);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        final Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(view);
        RelativeLayout relativeLayout = view.findViewById(R.id.dialog_simple_rl);
        TextView dialog_title = (TextView) dialog.findViewById(R.id.simple_dialog_title);
        TextView dialog_cancel = (TextView) dialog.findViewById(R.id.simple_dialog_cancel_btn);
        TextView dialog_confirm = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
        dialog_confirm.setText("确认");
        TextView dialog_message = (TextView) dialog.findViewById(R.id.simple_dialog_message);
        dialog_message.setText("现在退出，将失去编辑内容\n是否确认退出");
        dialog_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                getActivity().finish();
            }
        });

        // 对话框宽度为屏幕宽度的80%
        relativeLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }
}
