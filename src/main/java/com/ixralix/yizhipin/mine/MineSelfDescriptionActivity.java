/*
 * Edits four self-description fields of the signed-in user: birthday, start-work date, diploma and
 * advantage text. The UserData passed through launch fills the rows of a ReloginInputView and
 * seeds the InfoRequest mSendData. Row taps reach onClick through view tags and open a date
 * picker, a diploma picker whose options initData loads from the server, or SelfDesciptionActivity
 * for the advantage text. Each accepted edit updates both the row text and mSendData and sets
 * ischange, which the back button and back key check before showing a discard dialog. "保存" sends
 * mSendData, posts RefershEvent on success and closes the screen.
 */
package com.ixralix.yizhipin.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.DiplomasData;
import com.ixralix.yizhipin.model.home.UserHomeData;
import com.ixralix.yizhipin.model.mine.InfoRequest;
import com.ixralix.yizhipin.resLogin.SelfDesciptionActivity;
import com.ixralix.yizhipin.resLogin.widget.ReloginInputView;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MineSelfDescriptionActivity extends BaseActivity implements View.OnClickListener{
    private Context mContent;
    private int[] clickArray = {1, 1, 1, 1};
    private ReloginInputView mInputView;
    /**
     * Request code for SelfDesciptionActivity; onActivityResult only accepts results that carry
     * this code.
     */
    private final static int M_S = 112;
    /**
     * Advantage text from the last SelfDesciptionActivity result; when non-empty it is preferred
     * over the loaded profile text the next time that editor opens.
     */
    private String miaos;
    private UserHomeData.UserData mUserData;
    /**
     * Request body that collects prefilled values and each later edit; sendData posts it as it
     * stands.
     */
    private InfoRequest mSendData;
    private static final String DATA_KEY = "data";
    private OptionsPickerView pvOptions;

    /**
     * Diploma display names in server order, so a picker position indexes straight into this list.
     */
    private List<String> mEducationList = new ArrayList<>();
    /**
     * Last diploma response; used to turn a picked display name back into the diploma value that
     * is sent.
     */
    private DiplomasData.DataBean data;
    /**
     * Set by every accepted edit and never reset, so after one change every exit asks for
     * confirmation.
     */
    private boolean ischange;
    private TimePickerView pvTime;

    @Override
    public int bindLayout() {
        return R.layout.activity_self_description;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initParams(Bundle bundle) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isShowHeader =true;
        super.onCreate(savedInstanceState);
        mSendData = new InfoRequest();
        mContent =this;
        // Null when the screen is started without the extra; the prefill block below checks for
        // this.
        mUserData= (UserHomeData.UserData) getIntent().getSerializableExtra(DATA_KEY);
        setMaxTitle("自我描述");
        setMinTitle("为你发现更合适的职位");

        mInputView = (ReloginInputView) findViewById(R.id.input_view);
        mInputView.initView(R.array.user_ms_title, R.array.user_ms_hint, clickArray, this);
        final TextView right_jump_view = (TextView) findViewById(R.id.right_jump_view);
        right_jump_view.setText("保存");
        right_jump_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendData();
            }
        });
        right_jump_view.setVisibility(View.VISIBLE);

        mBaseBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //展示数据
        if(mUserData!=null &&mUserData.getInfo()!=null){
            if(!TextUtils.isEmpty(mUserData.getInfo().getBirthday())){
                mInputView.geTextView(0).setText(mUserData.getInfo().getBirthday());
                mSendData.setBirthday(mUserData.getInfo().getBirthday());//出生日期
            }
            if(!TextUtils.isEmpty(mUserData.getInfo().getWorking_time())){
                mInputView.geTextView(1).setText(mUserData.getInfo().getWorking_time());
                mSendData.setWorking_time(mUserData.getInfo().getWorking_time());
            }
            if(!TextUtils.isEmpty(mUserData.getInfo().getDiploma())){
                mInputView.geTextView(2).setText(mUserData.getInfo().getDiploma());

            }
            if(!TextUtils.isEmpty(mUserData.getInfo().getAdvantage())){
                mInputView.geTextView(3).setText(mUserData.getInfo().getAdvantage());
                mSendData.setAdvantage(mUserData.getInfo().getAdvantage());
            }
        }

        // Back in the header: with unsaved edits it shows the discard dialog, otherwise it closes
        // at once.
        mBaseBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ischange){
                    showDialDialog();
                }else{
                    finish();
                }
            }
        });
        // Loads the diploma options asynchronously; until the reply arrives mEducationList is
        // empty and data is null.
        initData();
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void onClick(View v) {
        // The tag must be a String holding two integers separated by File.separator ("/" on
        // Android); for example "3/2" gives mPosition 3 and item 2, which opens the diploma
        // picker. A non-numeric part throws NumberFormatException.
        if (v.getTag() != null) {
            final String data = (String) v.getTag();
            final String[] stringArray = data.split(File.separator);
            // 获取到第几项
            final int mPosition = Integer.valueOf(stringArray[0]);
            // 获取到当前的item
            final int item = Integer.valueOf(stringArray[1]);
            switch (item){
                case 0: //出生日期
                    // showDatePicker takes its own codes: 2 writes row 0 and the birthday, 3
                    // writes row 1 and the working time.
                    showDatePicker(2);
                    break;
                case 1://可开工时间
                    showDatePicker(3);
                    break;
                case 2://学历证书
                    showPickerView(4,"");
                    break;
                case 3://我的优势
                    //自我描述
                    if (!TextUtils.isEmpty(miaos)) SPUtils.saveStringData(mContext, "copy", miaos);
                    else {
                        // The text stored under the SPUtils key "copy" is, in order: the last
                        // edited text, else the loaded profile advantage, else miaos itself, which
                        // is then null or empty.
                        if (mUserData!= null && mUserData.getInfo()!= null) {
                            String advantage = mUserData.getInfo().getAdvantage();
                            SPUtils.saveStringData(mContext, "copy", advantage);
                        }
                        else SPUtils.saveStringData(mContext, "copy", miaos);
                    }
                    // The result comes back to onActivityResult under M_S.
                    startActivityForResult(new Intent(mContext, SelfDesciptionActivity.class).putExtra("zhiwo", true), M_S);
                    break;
            }


        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with this code that carries data counts as an edit, whatever resultCode is.
        if(requestCode==M_S && data!=null && data.getExtras()!=null) {
            ischange=true;
            // Read from the extra "ms", which may be null if the editor did not set it; the same
            // value becomes the row text and the advantage to send.
            miaos = data.getExtras().getString("ms");
            mSendData.setAdvantage(miaos);
            mInputView.geTextView(3).setText(miaos);
        }
    }


    /**
     * Builds a new picker on each call and keeps it in pvTime. An index other than 2 or 3 changes
     * no field but still sets ischange after a pick.
     */
    private void showDatePicker(final int index) {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so this is 1 January 1980; endDate stays at the current
        // time, so no future date can be chosen.
        startDate.set(1980, 0, 1);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                switch (index) {
                    case 2://出生日期
                        // The picked date is stored as yyyy-MM-dd text, for example "1995-03-01",
                        // in both the row and the request.
                        mInputView.geTextView(0).setText(getTimeToDay(date));
                        mSendData.setBirthday(getTimeToDay(date));//出生日期
                        break;
                    case 3://可开工时间
                        mInputView.geTextView(1).setText(getTimeToDay(date));
                        mSendData.setWorking_time(getTimeToDay(date));
                        break;

                }

                // Reached only after a pick is confirmed; cancelling the picker leaves ischange as
                // it was.
                ischange =true;

            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确定按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setSubCalSize(16)//确定和取消文字大小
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
                .build();
        pvTime.show();
    }


    /**
     * 展示选择器
     * @param type
     */
    private void showPickerView(final int type,String title) {// 弹出选择器

        // Builds a new options picker on each call; only type 4, the diploma list, is handled, and
        // title becomes the picker heading.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                //重点类别
                String tx = "";
                // The bounds check rejects any pick while the list is still empty, before initData
                // has answered, so no IndexOutOfBoundsException can occur here.
                if(type==4 && options1 >= 0 && options1 < mEducationList.size()) {
                    tx = mEducationList.get(options1);
                    pvOptions.dismiss();
                    mInputView.geTextView(2).setText(tx);
                    // Maps the shown name back to its diploma value by exact name match; if names
                    // repeat the last match wins, and if none match the earlier value in mSendData
                    // stays.
                    for (int i = 0; i < data.getDiplomas().size(); i++) {
                        if (data.getDiplomas().get(i).getName().equals(tx)) {
                            mSendData.setDiploma(data.getDiplomas().get(i).getDiploma());
                        }
                    }

                    ischange =true;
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
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)
                .setSelectOptions(1)  //设置选择的三级单位
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isDialog(false)//是否显示为对话框样式
                .build();
        if(type==4) {
            // Uses whatever mEducationList holds right now; names that arrive later only appear
            // the next time the picker is opened.
            pvOptions.setPicker(mEducationList);//条件选择器初始化
            pvOptions.show();
        }
    }


    /**
     * Fills mEducationList and data from the diploma endpoint. The list is cleared and rebuilt
     * only when the reply has a non-empty diploma list, so an empty reply keeps the names loaded
     * before.
     */
    private void initData() {

        HttpManager.getEducationDiploma(new BaseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                DiplomasData diplomasData = JsonUtil.parseJsonToBean(s,DiplomasData.class);
                data = diplomasData.getData();
                if(data!=null){
                    List<DiplomasData.DataBean.DiplomasBean> diplomas = data.getDiplomas();
                    if(diplomas!=null&&diplomas.size()>0){
                        mEducationList.clear();
                        for(int i=0;i<diplomas.size();i++){
                            String name = diplomas.get(i).getName();
                            mEducationList.add(name);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Errors get only the base callback handling; the picker list then stays empty.
                super.onError(call, response, e);

            }
        });
    }

    private String getTimeToDay(Date date) {
        // A new formatter on each call, using the device's default time zone; 1 January 1980 gives
        // "1980-01-01".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String time = sdf.format(date);
        return time;
    }

    /**
     * data travels as a Serializable extra under DATA_KEY; passing null opens the screen with
     * empty rows.
     */
    public static void launch(Context from,UserHomeData.UserData data) {
        from.startActivity(new Intent(from,MineSelfDescriptionActivity.class).putExtra(DATA_KEY,data));
    }

    //发送数据
    private void sendData() {
        // Sends mSendData whether or not anything changed and does not inspect the reply. The
        // screen closes only on success, so after a failure the edits stay on screen.
        HttpManager.getUserInput(mSendData, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                EventBus.getDefault().post(new RefershEvent());
                finish();
            }
        });
    }

    /**
     * Consumes only the back key; other keys keep their normal function. With edits it asks for
     * confirmation, otherwise it closes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode != KeyEvent.KEYCODE_BACK){
            return super.onKeyDown(keyCode, event);
        }
        if(ischange){
            showDialDialog();
        }else{
            finish();
        }
        return true;
    }



    /**
     * Builds the discard prompt from dialog_simple. Cancel only closes the dialog and keeps the
     * edits; confirm closes it and then the activity, so the edits are lost.
     */
    public void showDialDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_simple, null);
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);

        dialog.setContentView(view);
        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.dialog_simple_rl);
        TextView dialog_title = (TextView) dialog.findViewById(R.id.simple_dialog_title);
        TextView cancel_btn = (TextView) dialog.findViewById(R.id.simple_dialog_cancel_btn);
        TextView confirm_btn = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
        confirm_btn.setText("确认");
        TextView dialog_message = (TextView) dialog.findViewById(R.id.simple_dialog_message);
        dialog_message.setText("现在退出，将失去编辑内容\n是否确认退出");


        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        // The dialog body is 80% of the display width; on a 1080-pixel-wide display that is 864
        // pixels, and the height wraps the content.
        rl.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8),
                FrameLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }
}
