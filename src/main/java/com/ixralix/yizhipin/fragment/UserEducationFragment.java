/*
 * Lets the user view, edit, create or delete one education entry (school, diploma, major, start
 * month and end month) of a resume, shown as five rows of a ReloginInputView. Arguments built by
 * getInstance carry a resume id, an index and user data. If that data holds educations, the entry
 * at the index is loaded into the rows, and saving switches from create to edit. The two text rows
 * are watched, while the diploma and date rows open wheel pickers, and any change sets isChange.
 * initData fetches the diploma names for the picker, and onNextClick sends a create or edit
 * request, posting a RefershEvent on success.
 */
package com.ixralix.yizhipin.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.RefershEvent;
import com.ixralix.yizhipin.model.DiplomasData;
import com.ixralix.yizhipin.model.home.UserHomeData;
import com.ixralix.yizhipin.resLogin.widget.ReloginInputView;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.Utils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.io.Serializable;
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

/**
 * 教育经历
 */

public class UserEducationFragment extends BaseFragment implements View.OnClickListener{

    /**
     * 传递的key标志
     */
    private static final String RESUME_ID  = "resume_id";
    private static final String INDEX_KEY  = "index_key";
    private static final String DATA_KEY   = "data";
    private static final int GO_JOB_STYLE   = 110;

    /**
     * 简历id
     */
    private int mResume_id;
    /**
     * Position in mUserData's education list of the entry being edited; it is used only when that
     * list is non-empty.
     */
    private int mIndex;
    /**
     * Server id of the loaded entry, which the delete button uses; it is set only in the prefill
     * branch of onViewCreated.
     */
    private int mEducationId;


    /**
     * User data passed through the arguments; when it is null or has no educations, the fragment
     * creates a new entry.
     */
    private UserHomeData.UserData mUserData;
    private ReloginInputView mContentLayout;

    /**
     * 数据是否做了更改
     */
    public boolean isChange;
    /**
     * Diploma response from initData; it stays null until that request succeeds, and the picker
     * reads it to map a chosen name back to its code.
     */
    private DiplomasData.DataBean data;

    /**
     * focusView is bound in onViewCreated, and the lifecycle runs that before onResume, so the
     * field is set here; each resume moves focus to that view.
     */
    @Override
    public void onResume() {
        super.onResume();
        focusView.requestFocus();
    }

    /**
     * 是否是更新数据
     */
    private boolean isUpdate;

    /**
     * 输入框是否可以编辑  其中的顺序  依次对应 R.array.mine_education_title ，1：代表不能编辑
     */
    private int[] mIsAddClick = { 0,1,0,1,1 };
    /**
     * Diploma names in server order, so a picker position is also an index into
     * data.getDiplomas().
     */
    private List<String> mEducationList = new ArrayList<>();
    private Unbinder unbinder;
    private String school;
    private String start_study;
    private String end_study;
    /**
     * Diploma code sent to the server; only the diploma picker assigns it, and otherwise it keeps
     * its current value, which starts at 0.
     */
    private int xueli;
    private String major;
    private OptionsPickerView pvOptions;
    private TimePickerView pvTime;
    private String diplomaName;

    /**
     *
     * @param resume_id 简历id
     * @param index 该index用来获取标识位置的key
     * @param serializable 标识位置的数据源
     */
    public static UserEducationFragment getInstance(int resume_id, int index, Serializable serializable) {
        // The three values go into the arguments Bundle rather than fields, so onCreate can read
        // them back.
        UserEducationFragment educationFragment = new UserEducationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(RESUME_ID,resume_id);
        bundle.putInt(INDEX_KEY,index);
        bundle.putSerializable(DATA_KEY,serializable);
        educationFragment.setArguments(bundle);
        return educationFragment;
    }

    /**
     * Expects arguments made by getInstance; with no arguments Bundle, getArguments() returns null
     * and the reads below fail.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A missing key falls back to 0 for both ints.
        mResume_id = bundle.getInt(RESUME_ID,0);
        mIndex = bundle.getInt(INDEX_KEY,0);
        mUserData = (UserHomeData.UserData) bundle.getSerializable(DATA_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_user_education,container,false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private TextView mDellView;
    @BindView(R.id.focus_view)
    View focusView;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds focusView; the Unbinder is kept so onDestroyView can clear that reference again.
        unbinder = ButterKnife.bind(this, view);
        mDellView = view.findViewById(R.id.dell_view);
        mContentLayout = view.findViewById(R.id.item_view_layout);
        // mIsAddClick marks rows 1, 3 and 4 as not editable, so those rows are filled by pickers,
        // and this fragment is passed as the click listener that routes their taps to onClick.
        mContentLayout.initView(R.array.mine_education_title, R.array.mine_education_hint, mIsAddClick, this);
        mDellView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes by mEducationId. That id is set only when an existing entry was loaded
                // and stays 0 otherwise. On success the hosting activity is finished.
                HttpManager.geDellEducation(mEducationId, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        getActivity().finish();
                    }
                });
            }
        });
        // Prefilling runs before the TextWatchers are attached, so the loaded values do not set
        // isChange; attaching them first would count the loaded text as an edit. Only rows 0 and 2
        // are edit texts, and rows 1, 3 and 4 are plain text views.
        if (null != mUserData && null != mUserData.getInfo() && Utils.getCount(mUserData.getInfo().getEducations()) > 0) {
            mContentLayout.getEditTextView(0).setText(mUserData.getInfo().getEducations().get(mIndex).getSchool());
            mContentLayout.geTextView(1).setText(mUserData.getInfo().getEducations().get(mIndex).getDiploma());
            mContentLayout.getEditTextView(2).setText(mUserData.getInfo().getEducations().get(mIndex).getMajor());
            mContentLayout.geTextView(3).setText(mUserData.getInfo().getEducations().get(mIndex).getStart_study());
            mContentLayout.geTextView(4).setText(mUserData.getInfo().getEducations().get(mIndex).getEnd_study());
            mEducationId = mUserData.getInfo().getEducations().get(mIndex).getEducation_id();
            isUpdate = true;
        }

        /**
         * 学校名称
         */
        mContentLayout.getEditTextView(0).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit to the school name, including clearing it, marks the form as changed.
                isChange = true;
                setRightJumpView(true);
            }
        });
        /**
         * 专业
         */
        mContentLayout.getEditTextView(2).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule as the school row: any edit to the major marks the form as changed.
                isChange = true;
                setRightJumpView(true);
            }
        });
        //请求获取学历列表
        initData();
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() != null) {
            // The row tag is split on the platform path separator, which is "/" on Android; the
            // second segment is the row position in R.array.mine_education_title order.
            String[] tag = ((String) view.getTag()).split(File.separator);
            // 第一段必须是数字
            Integer.valueOf(tag[0]);
            // A tag with fewer than two segments throws here, and a non-numeric segment throws
            // NumberFormatException.
            int postion = Integer.valueOf(tag[1]);
            switch (postion) {
                // Row 1 is the diploma row; 4 is the picker type that showPickerView fills with
                // mEducationList.
                case 1:
                    showPickerView(4, "");
                    break;
                // Row 2 is the major, an editable text row, so a tap needs no picker.
                case 2:
                    break;
                case 3:
                    //开始时间

                    showDatePicker(3);

                    break;
                case 4:
                    showDatePicker(4);
                    break;
            }
        }
    }

    /**
     * 展示水平选择
     */
    private void  showPickerView(final int type, String title) {
        // The picker is rebuilt on every call; the listener acts only for type 4 and only for an
        // index inside mEducationList.
        pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (type == 4 && options1 >= 0 && options1 < mEducationList.size()) {
                    // options1 indexes mEducationList, which initData builds in the same order as
                    // data.getDiplomas(). With the list still empty nothing is picked.
                    String diploma = mEducationList.get(options1);
                    pvOptions.dismiss();
                    mContentLayout.geTextView(1).setText(diploma);
                    // Finds the code for the picked name; if several diplomas share that name, the
                    // last one wins. For example, picking the name at position 2 sets xueli to the
                    // code of the diploma whose name matches it.
                    for (int i = 0; i < data.getDiplomas().size(); i++) {
                        if (data.getDiplomas().get(i).getName().equals(diploma)) {
                            xueli = data.getDiplomas().get(i).getDiploma();
                        }
                    }
                    isChange = true;
                    setRightJumpView(true);
                }
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText(title)//标题
                .setContentTextSize(18)//滚轮文字大小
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
                .setOutSideCancelable(true)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .build();
        // Only type 4 gets data and is shown, so any other type builds a picker that never
        // appears.
        if (type == 4) {
            pvOptions.setPicker(mEducationList);
            pvOptions.show();
        }

    }

    /**
     * 时间选择器
     */
    private void showDatePicker(final int type) {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        // Both start out as the current time; startDate is then moved back, and endDate stays at
        // now, so no future month can be picked.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        //起始日期 1980-01-01
        startDate.set(1980, 0, 1);

        // Type 3 writes the start row and any other type writes the end row; both set isChange.
        // The two dates are not compared against each other.
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (type == 3) {
                    mContentLayout.geTextView(3).setText(getTime(date));
                    isChange = true;
                    setRightJumpView(true);
                } else {
                    mContentLayout.geTextView(4).setText(getTime(date));
                    isChange = true;
                    setRightJumpView(true);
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
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    private String getTime(Date date) {
        // Keeps only year and month, matching the year/month wheels; for example, a date in March
        // 2015 becomes "2015-03".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    /**
     * 学历
     */
    private void initData() {
        // The request is asynchronous, so the diploma picker shows an empty list and selects
        // nothing until this call succeeds.
        HttpManager.getEducationDiploma(new BaseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                // parseJsonToBean's result is used without a null check before getData() is read.
                DiplomasData diplomasData = JsonUtil.parseJsonToBean(s, DiplomasData.class);
                data = diplomasData.getData();
                if (data != null) {
                    List<DiplomasData.DataBean.DiplomasBean> diplomas = data.getDiplomas();
                    if (diplomas != null && diplomas.size() > 0) {
                        // The list is cleared only when a non-empty list arrives, so an empty or
                        // missing response leaves the earlier names in place.
                        mEducationList.clear();
                        for (int i = 0; i < diplomas.size(); i++) {
                            String diplomaName = diplomas.get(i).getName();
                            mEducationList.add(diplomaName);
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

    public void onNextClick() {
        // Saving is refused until some row has been edited or picked; the prefill alone does not
        // count.
        if (!isChange) {
            T.showShort(getActivity(),"您没有做任何更改！");
            return;
        }
        // Every field is read at save time, so the values sent are what the rows show now, trimmed
        // of surrounding spaces.
        school = mContentLayout.getEditTextView(0).getText().toString().trim();
        start_study = mContentLayout.geTextView(3).getText().toString().trim();
        end_study = mContentLayout.geTextView(4).getText().toString().trim();
        major = mContentLayout.getEditTextView(2).getText().toString().trim();
        diplomaName = mContentLayout.geTextView(1).getText().toString().trim();

        if (isUpdate) {
            // Edits the entry at mIndex by its education id; only the returned error_code decides
            // success, and a failed save shows nothing.
            HttpManager.editEducationExperience(mUserData.getInfo().getEducations().get(mIndex).getEducation_id(),
                    school, major, xueli, start_study, end_study, new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // optInt yields 0 when the key is missing, so a reply without
                                // error_code is also handled as a success.
                                int errorCode = jsonObject.optInt("error_code");
                                if (errorCode == 0) {
                                    EventBus.getDefault().post(new RefershEvent());
                                    T.showShort(getActivity(), "教育经历保存成功");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
        } else {
            // Creates a new entry under mResume_id with the same fields and the same success
            // handling as the edit path.
            sendCreateEducationRequest();
        }
    }

    private void sendCreateEducationRequest() {
        // On success the activity stays open; only the toast and the RefershEvent for subscribers
        // follow.
        HttpManager.createEducationExperience(mResume_id, school, major, xueli, start_study, end_study, new BaseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int errorCode = jsonObject.optInt("error_code");
                    if (errorCode == 0) {
                        EventBus.getDefault().post(new RefershEvent());
                        T.showShort(getActivity(), "教育经历保存成功");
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
     * Every edit calls this with true; the parameter hides the isChange field, so the field is
     * never changed here.
     */
    public void setRightJumpView(boolean isChange) {

    }

    public void showDialDialog() {
        // Builds a discard-confirmation dialog. Cancel only dismisses it, and confirm dismisses it
        // and finishes the activity without saving.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_simple, null);
        WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        final Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(view);
        RelativeLayout rlContent = view.findViewById(R.id.dialog_simple_rl);
        TextView mTitleView = dialog.findViewById(R.id.simple_dialog_title);
        TextView mCloseBtn = dialog.findViewById(R.id.simple_dialog_cancel_btn);
        TextView mContextBtn = dialog.findViewById(R.id.simple_dialog_confirm_btn);
        mContextBtn.setText("确认");
        TextView mMessageText = dialog.findViewById(R.id.simple_dialog_message);
        mMessageText.setText("现在退出，将失去编辑内容\n是否确认退出");
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mContextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getActivity().finish();
            }
        });
        // The content is sized to 80% of the display width; for example, a 1080-pixel-wide display
        // gives 864 pixels, and the height wraps the content.
        rlContent.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }
}
