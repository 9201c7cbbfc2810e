/*
 * Lets an employer compose and send an interview invitation to one user. When views are set up, it
 * fetches the employer's interview conditions and fills in the company and contact text, the
 * address and the first job posting. It keeps index-aligned lists of posting names and addresses
 * for a single-level picker. The user picks a time on a date-time wheel and a posting on an
 * options wheel, which also swaps the address, id and pay; they can also flip the default-address
 * flag and edit the remark on a separate screen that returns under request code 1010. Send checks
 * the time, address and posting text, posts them with the remark and flag, and on error_code 0
 * hands an InterviewInvitationEntity JSON back to the caller and closes.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.entity.InterviewInvitationEntity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.InterviewConditionData;
import com.ixralix.yizhipin.resLogin.RemarkActivity;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.widgets.EditTextWithDel;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
 * Description：面试邀约
 */
public class ReleaseInterviewInvitationActivity extends BaseActivity {
    @BindView(R.id.activity_release_interview_invitation_time_tv)
    TextView invitationTimeTv;
    @BindView(R.id.activity_release_interview_invitation_post_tv)
    TextView invitationPostTv;
    @BindView(R.id.interview_invitation_address_tv)
    EditTextWithDel addressEt;
    @BindView(R.id.interview_address_tb)
    ToggleButton interviewAddressTb;
    @BindView(R.id.activity_release_interview_invitation_company_tv)
    TextView invitationCompanyTv;
    @BindView(R.id.activity_release_interview_invitation_btn_send)
    TextView invitationBtnSend;
    @BindView(R.id.bz_layout)
    LinearLayout bz_layout;

    /**
     * Filled from the condition response; realname, mobile and company_name are later packed into
     * the invitation entity returned on success.
     */
    private String realname;
    private String mobile;
    /**
     * Id of the invited user, read from the launch extras in initParams and sent as the first
     * request argument.
     */
    private int user_id;
    /**
     * Address actually sent; copied from the address field only when Send reaches that step of
     * validation.
     */
    private String location;
    private String company_name;
    /**
     * Invitee name from the launch extras, used in the header title and in the returned entity.
     */
    private String be_invited_person;
    /**
     * Whole data bean from the condition response; of it, only the avatar URL is read later, when
     * building the result entity.
     */
    private InterviewConditionData.DataBean mData;
    /**
     * Text sent as the remark: set to the company-name line when conditions load, then replaced by
     * whatever RemarkActivity returns.
     */
    private String remark;
    /**
     * Posting names shown by the picker, in the same order as mLocalList, so a picked index
     * selects the matching address.
     */
    private List<String> invitationPostList = new ArrayList<>();
    private TimePickerView pvTime;
    private OptionsPickerView pvOptions;
    private List<String> mLocalList = new ArrayList<>();
    /**
     * Pay of the currently chosen posting, taken from the first posting on load and updated by the
     * picker; passed into the result entity.
     */
    private String mPay;
    //职位id，默认是0（未选择职位）
    private int jobhunting_release_id;
    //面试时间
    private String interview_time;
    //职位
    private String invitationPost;
    //数据源，职位
    private List<InterviewConditionData.DataBean.JobhuntingReleaseListBean> jobhuntingReleaseList = new ArrayList<>();
    //默认面试地址
    private int default_location = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1010 matches the one used when bz_layout opens RemarkActivity; the returned
        // "ms" extra replaces both the displayed company text and the remark that will be sent.
        if (resultCode == RESULT_OK && requestCode == 1010) {
            Bundle extras = data.getExtras();
            String content = extras.getString("ms");
            invitationCompanyTv.setText(content + "");
            remark = content;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isShowHeader = true;
        super.onCreate(savedInstanceState);
        // Title embeds the invitee name taken from the launch extras.
        setMaxTitle("与" + be_invited_person + "的面试");
        setMinTitle("为你发现更合适的职位");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_release_interview_invitation;
    }

    @Override
    public void initParams(Bundle parms) {
        // With no extras, user_id stays 0 and be_invited_person stays null.
        if (parms != null) {
            user_id = parms.getInt("user_id");
            be_invited_person = parms.getString("be_invited_person");
        }
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        // Tapping the remark area opens RemarkActivity with the current company text as "content";
        // the edited text comes back in onActivityResult.
        bz_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, RemarkActivity.class).putExtra("content", invitationCompanyTv.getText().toString()), 1010);
            }
        });
        // Fetching starts only after ButterKnife.bind, because the success callback writes into
        // the bound views.
        initDatas();
    }

    private void initDatas() {
        HttpManager.getInterviewConditionInfo(new BaseCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                super.onSuccess(body, call, response);
                // The whole body is parsed into InterviewConditionData; a null data bean leaves
                // every field and view at its default.
                InterviewConditionData interviewConditionData = JsonUtil.parseJsonToBean(body, InterviewConditionData.class);
                mData = interviewConditionData.getData();
                InterviewConditionData.DataBean data = interviewConditionData.getData();
                if (data != null) {
                    company_name = data.getCompany_name();
                    // remark gets only the company-name line, while the visible text below also
                    // carries contact and phone lines.
                    remark ="公司名称："+company_name;
                    realname = data.getRealname();
                    mobile = data.getMobile();
                    String contact = "联系人：" + data.getRealname();
                    String tel = "电话：" + data.getMobile();
                    invitationCompanyTv.setText("公司名称：" + company_name + "\n" + contact + "\n" + tel);

                    // The general location is shown first and is overwritten by the first
                    // posting's address when postings exist.
                    String location = data.getLocation();
                    addressEt.setText(location);
                    List<InterviewConditionData.DataBean.JobhuntingReleaseListBean> entitys = data.getJobhunting_release_list();
                    // jobhuntingReleaseList and mLocalList are cleared before refilling, and index
                    // 0 becomes the default choice: its address, name, pay and id are applied, so
                    // Send can succeed without opening the picker.
                    if (entitys != null && entitys.size() > 0) {
                        jobhuntingReleaseList.clear();
                        mLocalList.clear();
                        jobhuntingReleaseList.addAll(entitys);
                        // Names and addresses are appended in the same order, so picker index i
                        // maps to posting i's address.
                        for (int i = 0; i < entitys.size(); i++) {
                            invitationPostList.add(entitys.get(i).getJobhunting_release_name());
                            mLocalList.add(entitys.get(i).getAddress());
                        }
                        addressEt.setText(entitys.get(0).getAddress());
                        invitationPostTv.setText(entitys.get(0).getJobhunting_release_name());
                        mPay = entitys.get(0).getPay();
                        jobhunting_release_id = entitys.get(0).getJobhunting_release_id();
                    }
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick({R.id.activity_release_interview_invitation_post_ll, R.id.activity_release_interview_invitation_time_ll,
            R.id.interview_address_tb, R.id.activity_release_interview_invitation_btn_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_release_interview_invitation_time_ll:
                showDatePicker(invitationTimeTv);
                break;
            case R.id.activity_release_interview_invitation_post_ll:
                showPickerView();
                break;
            case R.id.interview_address_tb:
                // Each tap flips default_location between 1 and 0; starting from 1, one tap sends
                // 0 and a second tap sends 1 again. The ToggleButton's checked state itself is
                // never read.
                if (default_location == 0) {
                    default_location = 1;
                } else {
                    default_location = 0;
                }
                break;
            case R.id.activity_release_interview_invitation_btn_send://发送
                // Checks run in the order time, address, posting; the first empty one shows a
                // short message and returns, so no request is sent.
                interview_time = invitationTimeTv.getText().toString().trim();
                if (interview_time.isEmpty()) {
                    T.showShort(this, "请选择面试时间");
                    return;
                }
                // The address is read from the editable field at send time, so manual edits made
                // after picking a posting are what get sent.
                location = addressEt.getText().toString().trim();
                if (location.isEmpty()) {
                    T.showShort(this, "请填写面试地址");
                    return;
                }
                invitationPost = invitationPostTv.getText().toString().trim();
                if (invitationPost.isEmpty()) {
                    T.showShort(this, "请选择邀约职位");
                    return;
                }
                sendInterviewInvitationRequest();
                break;
            case R.id.title_back_black:
                finish();
                break;
        }


    }

    private void sendInterviewInvitationRequest() {
        // Sends the user id, the chosen posting id (0 until a posting is known), the time text,
        // the address, the remark and the default_location flag.
        HttpManager.sendInterviewInvitation(user_id, jobhunting_release_id, interview_time, location, remark,
                default_location, new BaseCallback() {

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        super.onSuccess(body, call, response);
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int error_code = jsonObject.optInt("error_code");
                            // Only error_code 0 counts as success; optInt also yields 0 when the
                            // key is absent.
                            if (error_code == 0) {
                                //发送接口成功，返回正确数据
                                JSONObject data = jsonObject.optJSONObject("data");
                                int interview_id = data.optInt("interview_id");

                                Intent intent = new Intent();
                                // The entity combines the returned interview_id with values
                                // captured before sending and from the condition response; its
                                // JSON goes back to the caller under "interview_invitation_info".
                                InterviewInvitationEntity entity = new InterviewInvitationEntity(interview_id, interview_time,
                                        realname, be_invited_person, invitationPost, location, company_name, mobile, mPay, mData.getAvatar_url());
                                intent.putExtra("interview_invitation_info", entity.toJson());
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                // Any other code shows the server's error_msg and leaves the
                                // screen open so the user can send again.
                                T.showShort(ReleaseInterviewInvitationActivity.this, jsonObject.optString("error_msg"));
                            }

                        } catch (JSONException e) {
                            // Parse failures are logged and the user sees a message. The
                            // screen stays open.
                            e.printStackTrace();
                            T.showShort(ReleaseInterviewInvitationActivity.this, "发送失败，请重试");
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

    }

    /**
     * 底部日期选框
     * 时间选择器
     */
    private void showDatePicker(TextView time_tv) {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // Both selectedDate and startDate hold the current time: one is the lower bound of the
        // range, so earlier times can't be picked, and the other is where the wheel opens.
        Calendar startDate = Calendar.getInstance();
        //设置终止时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 31);
        //时间选择器
        pvTime = new TimePickerBuilder(ReleaseInterviewInvitationActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is formatted by getTime and written to the given TextView; Send
                // later reads it back from that view.
                time_tv.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分，不显示秒
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleText("")//标题
                .setContentTextSize(18)//滚轮文字大小
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleColor(getResources().getColor(R.color.black))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.black))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.gray_f2))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setDate(startDate)// 默认当前日期
                .setRangDate(selectedDate, endDate)// 起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false)// 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)// 是否显示为对话框样式
                .build();
        pvTime.show();

    }

    //格式化所选时间
    private String getTime(Date date) {
        // HH is the 24-hour clock padded to two digits, so 9 a.m. renders as 09:00 and 2:05 p.m.
        // as 14:05; seconds are dropped, matching the wheel, which hides them.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * 底部选择框
     * 条件选择器
     */
    private void showPickerView() {
        //条件选择器
        pvOptions = new OptionsPickerBuilder(ReleaseInterviewInvitationActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                pvOptions.dismiss();
                // With no postings loaded the name list is empty, and the selection is ignored
                // before any index is used.
                if (invitationPostList.isEmpty()) {
                    return;
                }
                //若三级联动，则为  options1 + "/" + option2 + "/" + options3;
                String postName = invitationPostList.get(options1);
                // options1 indexes both invitationPostList and mLocalList, so the picked posting's
                // address replaces whatever is in the address field.
                addressEt.setText(mLocalList.get(options1));
                pvOptions.dismiss();
                invitationPostTv.setText(postName);
                //根据名字传ID给外边用
                for (int i = 0; i < jobhuntingReleaseList.size(); i++) {
                    // The id and pay are found by matching the name against jobhuntingReleaseList;
                    // if two postings share a name, the last match wins.
                    if (postName.equals(jobhuntingReleaseList.get(i).getJobhunting_release_name())) {
                        jobhunting_release_id = jobhuntingReleaseList.get(i).getJobhunting_release_id();
                        //职位月薪
                        mPay = jobhuntingReleaseList.get(i).getPay();
                    }
                }
            }
        })
                .setSubmitText("确定")//确认按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("选择邀约职位")//标题
                .setSubCalSize(20)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleColor(getResources().getColor(R.color.tab_text_color_nor))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.tab_text_color_pre))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.tab_text_color_pre))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.gray_f2))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setContentTextSize(24)//滚轮文字大小
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(1)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .build();
        // Only the name list is given, making this a single-level picker; the picker is rebuilt on
        // every tap of the posting row.
        pvOptions.setPicker(invitationPostList);//单级选项
        pvOptions.show();

    }
}
