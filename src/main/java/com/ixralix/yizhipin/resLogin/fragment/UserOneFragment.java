/*
 * Collects the first step of a profile form: a typed name, a sex from two fixed options, birth and
 * work-start dates from a date wheel, and an education level from a list fetched from the server.
 * Each value is written into the static UserInputActivity.mInputMessageEventData as soon as it
 * changes. Row taps arrive through onClick, which uses the row number in the view's tag to open
 * the option picker or the date picker; each picker's callback stores the value and calls
 * checkoutData. checkoutData turns the host's next button on only when all five fields hold
 * values, then checkoutIsnullData raises the static isShowOneTipView flag if at least one does.
 */
package com.ixralix.yizhipin.resLogin.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.DiplomasData;
import com.ixralix.yizhipin.resLogin.UserInputActivity;
import com.ixralix.yizhipin.resLogin.widget.ReloginInputView;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class UserOneFragment extends Fragment implements View.OnClickListener {

    private ReloginInputView mItemViewLayout;
    /**
     * Static, so it outlives this fragment instance: true while at least one of the five fields
     * holds a value, as set by checkoutIsnullData and reset by cleanData.
     */
    public static boolean isShowOneTipView = false;
    /**
     * Passed to initView with the title and hint arrays, one entry per row; row 0 is read back
     * below as an EditText and rows 1 to 4 as TextViews.
     */
    private int[] mIsAddClick = {0, 1, 1, 1, 1};
    private List<String> mSexList = new ArrayList<>();
    /**
     * Diploma names from the server, in server order minus the first entry named 无; an index here
     * is the row index the option picker reports.
     */
    private List<String> mEducationList = new ArrayList<>();
    private EditText mNameEdit;
    private TextView mSex, mBirthday, mWorkTime, mEducation;
    /**
     * Last diploma response with a non-empty list. The education callback scans it to turn a
     * picked name back into a diploma value; it is set in the same block that fills
     * mEducationList, so the non-empty check in onClick also guarantees it is present.
     */
    private DiplomasData.DataBean data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_one, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Cleared first so a second onViewCreated on the same instance does not add the options
        // twice; indices 0 and 1 become gender 1 and 2 in the picker callback.
        mSexList.clear();
        mSexList.add("男");
        mSexList.add("女");

        mItemViewLayout = (ReloginInputView) view.findViewById(R.id.item_view_layout);
        mItemViewLayout.initView(R.array.input_one_title, R.array.input_one_hint, mIsAddClick, this);
        mNameEdit = mItemViewLayout.getEditTextView(0);
        mSex = mItemViewLayout.geTextView(1);
        mBirthday = mItemViewLayout.geTextView(2);
        mWorkTime = mItemViewLayout.geTextView(3);
        mEducation = mItemViewLayout.geTextView(4);

        mNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies the whole current text on every edit, so the shared data holds the latest
                // name, including an empty one after the field is cleared, which checkoutData then
                // treats as missing.
                UserInputActivity.mInputMessageEventData.setRealname(mNameEdit.getText().toString());
                checkoutData();
            }
        });

        // Starts the diploma request; until it succeeds the education list is empty and taps on
        // that row are dropped.
        initData();
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() == null) {
            return;
        }
        // The tag is two integers joined by File.separator and only the second one chooses the
        // action below; a tag without the separator or with non-numeric parts throws here.
        String[] positions = ((String) v.getTag()).split(File.separator);
        int index = Integer.valueOf(positions[0]);
        int which = Integer.valueOf(positions[1]);
        switch (which) {
            // Row 0 is the typed name, kept in sync by the text watcher, so a tap needs no action.
            case 0:

                break;
            case 1:
                // Hides the soft keyboard first so it does not stay over the wheel when the user
                // leaves the name field.
                Utils.hideKeyboard(getActivity());
                showPickerView(which, "");
                break;
            case 2://出生年月
                showDatePicker(which);
                break;
            case 3://入职时间
                showDatePicker(which);
                break;
            case 4:
                // Before initData succeeds the list is empty, so the tap is ignored instead of
                // opening an empty picker.
                if(Utils.getCount(mEducationList)>0) {
                    showPickerView(which, "");
                }
                break;
        }
    }

    private TimePickerView pvTime;

    /**
     * Builds a new year, month and day wheel on each call, limited to the start of 1949 through
     * the current moment and starting on today. Type 2 writes the birthday, type 3 the work start
     * time; any other type shows the wheel but ignores the selection.
     */
    private void showDatePicker(int type) {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 here is January.
        startDate.set(1949, 0, 1);

        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                switch (type) {
                    case 2:
                        mBirthday.setText(getTime(date));
                        // Display text and stored value use the same yyyy-MM-dd pattern, so what
                        // the row shows is exactly what the shared data holds.
                        UserInputActivity.mInputMessageEventData.setBirthday(getTimeToDay(date));
                        checkoutData();
                        break;
                    case 3:
                        mWorkTime.setText(getTime(date));
                        UserInputActivity.mInputMessageEventData.setWorking_time(getTimeToDay(date));
                        checkoutData();
                        break;
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setSubCalSize(16)
                .setTitleSize(18)//标题文字大小
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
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
                .setOutSideCancelable(false)
                .build();
        pvTime.show();
    }

    /**
     * Formats with the device's default locale and time zone as a four-digit year, two-digit month
     * and two-digit day joined by hyphens.
     */
    private String getTime(Date date) {// 可根据需要自行截取数据显示、通过格式化需要显示的日期的样子
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private String getTimeToDay(Date date) {// 可根据需要自行截取数据显示、通过格式化需要显示的日期的样子
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private OptionsPickerView pvOptions;

    /**
     * type picks both the list and the field written: 1 for sex, 4 for education. Any other type
     * builds the picker but never shows it. Both callers pass an empty title.
     */
    private void showPickerView(final int type, String title) {// 弹出选择器
        pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                switch (type) {
                    case 1:
                        // options1 is the row index in mSexList; storing options1 + 1 makes 男
                        // gender 1 and 女 gender 2, keeping 0 and the -1 from cleanData as unset
                        // for checkoutData's > 0 test.
                        String sex = mSexList.get(options1);
                        pvOptions.dismiss();
                        mSex.setText(sex);
                        UserInputActivity.mInputMessageEventData.setGender(options1 + 1);
                        checkoutData();
                        break;
                    case 4:
                        String edu = mEducationList.get(options1);
                        pvOptions.dismiss();
                        mEducation.setText(edu);
                        // Maps the picked name back to its diploma value by scanning every entry;
                        // if several share the name the last one wins, and if none matches the
                        // stored diploma keeps its previous value.
                        for (int i = 0; i < data.getDiplomas().size(); i++) {
                            if (data.getDiplomas().get(i).getName().equals(edu)) {
                                UserInputActivity.mInputMessageEventData.setDiploma(data.getDiplomas().get(i).getDiploma());
                            }
                        }
                        checkoutData();
                        break;
                }
            }

        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText(title)//标题
                .setContentTextSize(20)//设置滚轮文字大小
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleColor(getResources().getColor(R.color.black))
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.black))
                .setTitleBgColor(getResources().getColor(R.color.gray_f2))//标题背景颜色 Night mode
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色 Night mode
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(1)  //设置默认选中项
                .setOutSideCancelable(false)
                .isDialog(false)//是否显示为对话框样式
                .build();
        // The list is attached after build because the same builder serves both types; the wheel
        // starts on index 1, so sex opens on 女 and education on the second name.
        switch (type) {
            case 1:
                pvOptions.setPicker(mSexList);
                pvOptions.show();
                break;
            case 4:
                pvOptions.setPicker(mEducationList);
                pvOptions.show();
                break;
        }
    }

    /**
     * On success with a non-empty diploma list it drops the first entry named 无, rebuilds
     * mEducationList from what remains and keeps the response in data. A missing or empty list
     * leaves both unchanged, and errors go only to the base callback.
     */
    private void initData() {
        HttpManager.getEducationDiploma(new BaseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                DiplomasData diplomasData = JsonUtil.parseJsonToBean(s, DiplomasData.class);
                if (diplomasData.getData() != null) {
                    List<DiplomasData.DataBean.DiplomasBean> mListDiplomas = diplomasData.getData().getDiplomas();
                    if (mListDiplomas != null && mListDiplomas.size() > 0) {
                        mEducationList.clear();
                        for (int i = 0; i < mListDiplomas.size(); i++) {
                            // The break right after removal ends the loop, so removing from the
                            // list being indexed cannot skip or overrun an element; only the first
                            // 无 is removed.
                            if (mListDiplomas.get(i).getName().equals("无")) {
                                mListDiplomas.remove(mListDiplomas.get(i));
                                break;
                            }
                        }
                        for (int i = 0; i < mListDiplomas.size(); i++) {
                            String name = mListDiplomas.get(i).getName();
                            mEducationList.add(name);
                        }
                        data = diplomasData.getData();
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
     * Recomputes the next-button state from scratch on every change: name, birthday and work time
     * must be non-empty in the shared data and gender above 0, while education is judged by the
     * row's shown text. The cast requires the host to be a UserInputActivity.
     */
    public void checkoutData() {
        boolean full = false;
        if (!TextUtils.isEmpty(UserInputActivity.mInputMessageEventData.getRealname())
                && UserInputActivity.mInputMessageEventData.getGender() > 0
                && !TextUtils.isEmpty(UserInputActivity.mInputMessageEventData.getBirthday())
                && !TextUtils.isEmpty(UserInputActivity.mInputMessageEventData.getWorking_time())
                && !TextUtils.isEmpty(mEducation.getText().toString())) {
            full = true;
        }
        if (full) {
            ((UserInputActivity) getActivity()).setBtnNextBg(true);
        } else {
            ((UserInputActivity) getActivity()).setBtnNextBg(false);
        }
        // Runs after the button update so the tip flag is computed from the same values.
        checkoutIsnullData();
    }

    /**
     * Checks the same five fields as checkoutData but joined with OR: a single filled field, such
     * as just a chosen sex, sets isShowOneTipView to true, and only all five empty sets it to
     * false.
     */
    public void checkoutIsnullData() {
        boolean full = false;
        if (!TextUtils.isEmpty(UserInputActivity.mInputMessageEventData.getRealname())
                || UserInputActivity.mInputMessageEventData.getGender() > 0
                || !TextUtils.isEmpty(UserInputActivity.mInputMessageEventData.getBirthday())
                || !TextUtils.isEmpty(UserInputActivity.mInputMessageEventData.getWorking_time())
                || !TextUtils.isEmpty(mEducation.getText().toString())) {
            full = true;
        }
        if (full) {
            isShowOneTipView = true;
        } else {
            isShowOneTipView = false;
        }
    }

    /**
     * Clearing the name fires the text watcher, which runs checkoutData while the other rows may
     * still hold values and can set isShowOneTipView to true; resetting the flag last undoes that.
     * The stored diploma is left as is, but the checks read the now-empty education text.
     */
    public void cleanData() {
        mNameEdit.setText("");
        mSex.setText("");
        mBirthday.setText("");
        mWorkTime.setText("");
        mEducation.setText("");
        UserInputActivity.mInputMessageEventData.setRealname("");
        // -1 fails the gender > 0 test, so sex counts as unset.
        UserInputActivity.mInputMessageEventData.setGender(-1);
        UserInputActivity.mInputMessageEventData.setBirthday("");
        UserInputActivity.mInputMessageEventData.setWorking_time("");
        isShowOneTipView = false;
    }
}
