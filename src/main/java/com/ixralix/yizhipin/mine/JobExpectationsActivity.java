/*
 * Edits the user's job expectations (position, salary range, city, job status and work type),
 * shown as five rows of a ReloginInputView indexed 0 to 4. onCreate starts three independent
 * requests: search data fills the work-type and province/city picker lists, intention data fills
 * the salary and status lists, and user detail followed by completion info prefills the row texts.
 * A row click either opens ChooseJobStyleActivity for a result or shows an options picker; each
 * choice writes the row text plus an id field and re-checks whether the next button is enabled.
 * Next checks that every row has text, posts a JobExpectationsRequest built from the ids, then
 * returns job_style, posts RefreshUserEvent and finishes. Leaving through the title bar or the
 * back key finishes at once when nothing was chosen, otherwise it asks for confirmation.
 */
package com.ixralix.yizhipin.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.ChooseJobStyleActivity;
import com.ixralix.yizhipin.activity.UploadProductionsActivity;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.global.RefreshUserEvent;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.JobObjectiveData;
import com.ixralix.yizhipin.model.home.UserHomeData;
import com.ixralix.yizhipin.model.mine.FinishData;
import com.ixralix.yizhipin.model.mine.JobExpectationsRequest;
import com.ixralix.yizhipin.model.search.SearchCaseData;
import com.ixralix.yizhipin.request.BaseRequest;
import com.ixralix.yizhipin.resLogin.widget.ReloginInputView;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class JobExpectationsActivity extends BaseNewActivity implements View.OnClickListener {


    private LinearLayout mBaseBackLayout;
    private ImageView backView;
    private TextView btn_next;

    private ReloginInputView mContentLayout;
    /**
     * Passed to ReloginInputView.initView with the title and hint arrays; it has five entries, one
     * for each row index 0 to 4 that this class reads.
     */
    private int[] mIsAddClick = new int[]{1, 1, 1, 1, 1};
    /**
     * Set by getSearchData; the work-type picker reads ids from its works list at the same index
     * it reads names from workList.
     */
    private SearchCaseData mSearchCaseData;

    private View status_bar_view;
    /**
     * Set either by the profile prefill or by the ChooseJobStyleActivity result, and handed back
     * to the caller as the "job_style" result extra after a successful save.
     */
    private String job_style;

    /**
     * Holds the picker currently built; each showPickerView or showPickerView1 call replaces it,
     * and the selection listeners dismiss it through this field.
     */
    private OptionsPickerView pvOptions;
    /**
     * Both lists are filled by getIntention; the status and salary rows open their pickers only
     * once the matching list is non-empty.
     */
    private List<String> jobStatusList = new ArrayList<>();
    private List<String> salaryRequirementList = new ArrayList<>();
    /**
     * Body of the intention response, kept after getIntention has read its pays and qiuzhis lists.
     */
    private JobObjectiveData.DataBean data;
    /**
     * Read from the launch intent; when true, a successful save also opens
     * UploadProductionsActivity.
     */
    private boolean gotoUplload;


    /**
     * Request code for ChooseJobStyleActivity; onActivityResult reads job_style and post_id for
     * it.
     */
    private static final int GO_JOB_STYLE = 110;

    private static final int GO_ABILITY_TAGS = 111;
    /**
     * -1 means no position chosen; isShowTipView treats this and the other unset values below as
     * "nothing edited".
     */
    private int post_id = -1;

    private static final int M_S = 112;

    /**
     * Request code handled in onActivityResult, where the result carries city_id and the city
     * name.
     */
    private static final int CITY = 113;
    private int status_id = -1;

    /**
     * Salary bounds in thousands as parsed from picker labels; 0 means no salary chosen, while
     * work and city_id use -1 as their unset value.
     */
    private int pay_min = 0;
    private int pay_max = 0;
    private int work = -1;
    private int city_id = -1;
    /**
     * Three lists built side by side from the province list: province names, city names per
     * province, and city ids per province, all sharing indices so that a picker position
     * (province, city) maps straight to an id.
     */
    private List<String> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();
    private List<List<Integer>> optionsIdItems = new ArrayList<>();

    /**
     * Work-type names in the same order as mSearchCaseData's works, so a picker index also indexes
     * the work id.
     */
    private List<String> workList = new ArrayList<>();
    private boolean needAnim;

    /**
     * Starts the screen with gotoUplload and needAnim left at their false defaults.
     */
    public static void luanch(Context context) {
        context.startActivity(new Intent(context, JobExpectationsActivity.class));
    }

    /**
     * Same as above, but a successful save also opens the upload screen when gotoUplload is true.
     */
    public static void luanch(Context context, boolean gotoUplload) {
        context.startActivity(new Intent(context, JobExpectationsActivity.class).putExtra("gotoUplload", gotoUplload));
    }


    public static void luanch(Context context, boolean gotoUplload, boolean needAnim) {
        context.startActivity(new Intent(context, JobExpectationsActivity.class).putExtra("gotoUplload", gotoUplload).putExtra("needAnim", needAnim));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs asynchronously, so the picker lists fill in only when the response arrives; until
        // then the city and work-type rows show nothing on click.
        getSearchData();
        gotoUplload = getIntent().getBooleanExtra("gotoUplload", false);
        needAnim = getIntent().getBooleanExtra("needAnim", false);
        setContentView(R.layout.activity_job_expectations);
        mBaseBackLayout = findViewById(R.id.base_back_layout);
        backView = findViewById(R.id.base_back_view);
        TextView base_title_view = findViewById(R.id.base_title_view);
        btn_next = findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);
        backView.setImageResource(R.drawable.ac_new_hx);
        base_title_view.setText("");
        ((ImageView) findViewById(R.id.base_back_view)).setImageResource(R.drawable.ac_new_hx);
        mBaseBackLayout.setOnClickListener(this);
        status_bar_view = findViewById(R.id.status_bar_view);
        // Sizes the status bar spacer to the full screen width and the system status bar height.
        UIUtil.setRelativeLayoutParams(status_bar_view, ScreenUtil.getScreenWidth(this), Utils.getStatusBarHeight(this));
        mContentLayout = findViewById(R.id.item_view_layout);
        // Builds the five rows from the title and hint arrays and makes this activity their click
        // listener, which is how onClick receives row views carrying a tag.
        mContentLayout.initView(R.array.mine_job_title, R.array.mine_job_hint, mIsAddClick, this);
        // getIntention and getData run in parallel with getSearchData, and their responses can
        // arrive in any order.
        getIntention();
        getData();
    }

    /**
     * Parses the search response and appends to workList and the three province/city lists. The
     * lists are only appended to, so each call adds another copy of every entry; onCreate is the
     * only caller here.
     */
    private void getSearchData() {
        HttpManager.getSearchRequest(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    mSearchCaseData = JsonUtil.parseJsonToBean(s, SearchCaseData.class);
                    // Any exception while walking the response, such as a missing list, stops the
                    // loops where they are and is only logged, so the lists may be partly filled.
                    try {
                        for (int i = 0; i < mSearchCaseData.getData().getWorks().size(); i++) {
                            workList.add(mSearchCaseData.getData().getWorks().get(i).getName());
                        }
                        for (int i = 0; i < mSearchCaseData.getData().getProvince_list().size(); i++) {
                            options1Items.add(mSearchCaseData.getData().getProvince_list().get(i).getName());
                            List list = new ArrayList();
                            List<Integer> ids = new ArrayList<>();
                            for (int j = 0; j < mSearchCaseData.getData().getProvince_list().get(i).getCity_list().size(); j++) {
                                list.add(mSearchCaseData.getData().getProvince_list().get(i).getCity_list().get(j).getName());
                                ids.add(mSearchCaseData.getData().getProvince_list().get(i).getCity_list().get(j).getCity_id());
                            }
                            // Ids and names for one province are appended together, which keeps
                            // optionsIdItems and options2Items on the same index as options1Items.
                            optionsIdItems.add(ids);
                            options2Items.add(list);
                        }
                    } catch (Throwable throwable) {
                        Log.e("devtag", "c 异常");
                    }
                }
            }
        });
    }

    /**
     * Chains two requests: user detail for the stored user_id (0 when none is stored), then
     * completion info. The rows are prefilled only when the detail has an info object, the
     * completion data has a finish_dict and at least one step, and the unfinish array holds no 5.
     * Only row texts and job_style change here; the id fields and the next button state stay as
     * they are.
     */
    private void getData() {
        HttpManager.getUserDetailRequest(SPUtils.getIntData(this, "user_id", 0), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    UserHomeData data = JsonUtil.parseJsonToBean(s, UserHomeData.class);
                    if (data != null && data.getData() != null && data.getData().getUser() != null && data.getData().getUser().getInfo() != null) {
                        UserHomeData.InfoData infoData = data.getData().getUser().getInfo();
                        HttpManager.getMiniInforFinish(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                if (!TextUtils.isEmpty(s)) {
                                    FinishData data = JsonUtil.parseJsonToBean(s, FinishData.class);
                                    if (data != null && data.getData() != null) {
                                        FinishData.UserFinishData finishData = data.getData();
                                        if (finishData.getFinish_dict() != null && Utils.getCount(finishData.getStepList()) > 0) {
                                            boolean isHide = false;
                                            //开始显示还是隐藏
                                            String[] unfinishStr = new String[finishData.getUnfinish().length];
                                            // Scans every unfinish entry; for example [2, 5] sets
                                            // isHide, so the rows are left blank for the user to
                                            // fill.
                                            for (int a = 0; a < finishData.getUnfinish().length; a++) {
                                                if (finishData.getUnfinish()[a] == 5) {
                                                    isHide = true;
                                                }
                                            }
                                            if (!isHide) {
                                                if (!TextUtils.isEmpty(infoData.getPost_name())) {
                                                    job_style = infoData.getPost_name();
                                                    mContentLayout.geTextView(0).setText(infoData.getPost_name());
                                                }
                                                // Written without an emptiness check, so a shown
                                                // profile always gets a salary text, e.g. pay_min 10
                                                // and pay_max 20 give "10k~20k".
                                                mContentLayout.geTextView(1).setText(infoData.getPay_min() + "k~" + infoData.getPay_max() + "k");

                                                if (!TextUtils.isEmpty(infoData.getCity())) {
                                                    mContentLayout.geTextView(2).setText(infoData.getCity());
                                                }
                                                if (!TextUtils.isEmpty(infoData.getStatus())) {
                                                    mContentLayout.geTextView(3).setText(infoData.getStatus());
                                                }

                                                if (!TextUtils.isEmpty(infoData.getWork())) {
                                                    mContentLayout.geTextView(4).setText(infoData.getWork());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Rows carry a tag while the next button and back layout do not, which is how the two
        // branches are told apart.
        if (view.getTag() != null) {
            // The tag is expected to hold two integers joined by File.separator; the second one
            // selects the row action.
            String[] split = ((String) view.getTag()).split(File.separator);
            // the index part is parsed but not used
            Integer.valueOf(split[0]);
            int type = Integer.valueOf(split[1]);
            switch (type) {
                case 0:
                    startActivityForResult(new Intent(this, ChooseJobStyleActivity.class), GO_JOB_STYLE);
                    break;
                case 1:
                    // The salary picker opens only after getIntention has filled
                    // salaryRequirementList.
                    if (Utils.getCount(salaryRequirementList) > 0) {
                        showPickerView(1, "");
                    }
                    break;
                case 2:
                    // The city row uses showPickerView1 with type 4, which is its two-level
                    // province/city picker, not the work-type picker.
                    showPickerView1(4, "");
                    break;
                case 3:
                    if (Utils.getCount(jobStatusList) > 0) {
                        showPickerView(3, "求职状态");
                    }
                    break;
                case 4://工作性质
                    // The emptiness check for workList is done inside showPickerView.
                    showPickerView(4, "工作性质");
                    break;
            }
        } else {
            int id = view.getId();
            if (R.id.btn_next == id) {
                // Rows are checked in display order and only the first empty one is reported
                // before returning, so the request is sent only when all five rows have text.
                if (TextUtils.isEmpty(mContentLayout.geTextView(0).getText().toString())) {
                    Utils.show(this, "期望职位不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mContentLayout.geTextView(1).getText().toString())) {
                    Utils.show(this, "期望薪资不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mContentLayout.geTextView(2).getText().toString())) {
                    Utils.show(this, "期望城市不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mContentLayout.geTextView(3).getText().toString())) {
                    Utils.show(this, "当前状态不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mContentLayout.geTextView(4).getText().toString())) {
                    Utils.show(this, "工作性质不能为空");
                    return;
                }
                // Ids go out as strings; an id never chosen is sent as "-1", while salary bounds
                // go out as ints.
                BaseRequest request = new JobExpectationsRequest(String.valueOf(status_id), String.valueOf(city_id), String.valueOf(post_id), pay_min, pay_max, String.valueOf(work));
                sendRequest(request);
            } else if (R.id.base_back_layout == id) {
                isShowTipView();
            }
        }
    }


    private void getIntention() {
        // Fills salaryRequirementList with every pay name and jobStatusList with non-empty qiuzhi
        // names.
        HttpManager.getUserIntention(new BaseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                JobObjectiveData jobObjectiveData = JsonUtil.parseJsonToBean(s, JobObjectiveData.class);
                data = jobObjectiveData.getData();
                List<JobObjectiveData.DataBean.PaysBean> pays = data.getPays();
                for (int i = 0; i < pays.size(); i++) {
                    String name = pays.get(i).getName();
                    salaryRequirementList.add(name);
                }
                List<JobObjectiveData.DataBean.QiuzhisBean> qiuzhis = data.getQiuzhis();
                for (int i = 0; i < qiuzhis.size(); i++) {
                    String name = qiuzhis.get(i).getName();
                    // Empty names are skipped, so jobStatusList can be shorter than qiuzhis.
                    if (!TextUtils.isEmpty(name)) {
                        jobStatusList.add(name);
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
     * Builds a one- or two-level picker for salary (type 1), job status (type 3) or work type
     * (type 4); the listener writes the chosen text and id, dismisses the picker and re-checks the
     * next button.
     */
    private void showPickerView(final int type, String title) {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                switch (type) {
                    case 1:
                        // Salary is a two-level pick: level one is the minimum from
                        // Utils.getPayList and level two the maximums listed under that minimum in
                        // Utils.getPayList1.
                        List<String> pays = Utils.getPayList();
                        List<List<String>> pays1 = Utils.getPayList1();
                        String mi = pays.get(option1);
                        String ma = pays1.get(option1).get(option2);
                        mContentLayout.geTextView(1).setText(mi + "-" + ma);
                        pvOptions.dismiss();
                        // Labels are parsed by dropping "k", e.g. "10k" and "20k" give pay_min 10,
                        // pay_max 20 and the row text "10k-20k".
                        pay_min = Integer.parseInt(mi.replace("k", ""));
                        pay_max = Integer.parseInt(ma.replace("k", ""));
                        setRightJumpView(true);
                        break;
                    case 3:
                        String jobstatus = jobStatusList.get(option1);
                        mContentLayout.geTextView(3).setText(jobstatus);
                        // Status ids count from 1 on the picker position, so the first entry gives
                        // 1.
                        status_id = option1 + 1;
                        pvOptions.dismiss();
                        setRightJumpView(true);
                        break;
                    case 4:
                        // The work id comes from the search works list at the same position as the
                        // name in workList.
                        work = mSearchCaseData.getData().getWorks().get(option1).get_id();
                        String work_text = workList.get(option1);
                        pvOptions.dismiss();
                        mContentLayout.geTextView(4).setText(work_text);
                        setRightJumpView(true);
                        break;
                }
            }
        }).setSubmitText("确定").setCancelText("取消").setTitleText(title).setContentTextSize(18).setSubCalSize(16).setTitleSize(18).setTitleColor(getResources().getColor(R.color.black)).setSubmitColor(getResources().getColor(R.color.black)).setCancelColor(getResources().getColor(R.color.black)).setTitleBgColor(getResources().getColor(R.color.gray_f2)).setBgColor(getResources().getColor(R.color.white)).isCenterLabel(false).setCyclic(false, false, false).setSelectOptions(0, 0).setOutSideCancelable(true).isDialog(false).build();
        // Data is attached after build; type 4 only shows the picker when workList has entries,
        // otherwise nothing appears.
        switch (type) {
            case 1:
                pvOptions.setPicker(Utils.getPayList(), Utils.getPayList1());
                pvOptions.show();
                break;
            case 3:
                pvOptions.setPicker(jobStatusList);
                pvOptions.show();
                break;
            case 4:
                if (Utils.getCount(workList) > 0) {
                    pvOptions.setPicker(workList);
                    pvOptions.show();
                }
                break;
        }
    }

    /**
     * City picker: level one lists province names and level two the cities of the selected
     * province; any exception while building it is only logged and no picker is shown.
     */
    private void showPickerView1(final int type, String title) {
        try {
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int option1, int option2, int options3, View v) {
                    switch (type) {
                        case 4:
                            // The two wheel positions index the parallel lists, e.g. option1 2 and
                            // option2 0 give the id at optionsIdItems[2][0] and the text at
                            // options2Items[2][0].
                            city_id = optionsIdItems.get(option1).get(option2);
                            mContentLayout.geTextView(2).setText(options2Items.get(option1).get(option2));
                            pvOptions.dismiss();
                            setRightJumpView(true);
                            break;
                    }
                }
            }).setSubmitText("确定").setCancelText("取消").setTitleText(title).setContentTextSize(18).setSubCalSize(16).setTitleSize(18).setTitleColor(getResources().getColor(R.color.black)).setSubmitColor(getResources().getColor(R.color.black)).setCancelColor(getResources().getColor(R.color.black)).setTitleBgColor(getResources().getColor(R.color.gray_f2)).setBgColor(getResources().getColor(R.color.white)).isCenterLabel(false).setCyclic(false, false, false).setSelectOptions(0).setOutSideCancelable(true).isDialog(false).build();
            switch (type) {
                case 4:
                    // With no provinces loaded yet the picker is built but never shown.
                    if (Utils.getCount(options1Items) > 0) {
                        pvOptions.setPicker(options1Items, options2Items);
                        pvOptions.show();
                    }
                    break;
            }
        } catch (Throwable throwable) {
            Log.e("devtag", "异常");
        }
    }

    /**
     * On success the response body is not inspected; the screen finishes in every success case.
     */
    private void sendRequest(BaseRequest request) {
        HttpManager.getUserInput(request, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The upload screen is started before this one finishes, so it appears on top with
                // its own slide-in animation.
                if (gotoUplload) {//进入作品页
                    Intent intent = new Intent(JobExpectationsActivity.this, UploadProductionsActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                }
                Intent intent = new Intent();
                intent.putExtra("job_style", job_style);
                setResult(RESULT_OK, intent);
                // Lets other subscribers reload the user data after the save.
                EventBus.getDefault().post(new RefreshUserEvent());
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GO_JOB_STYLE:
                try {
                    if (null != data && null != data.getExtras()) {
                        job_style = data.getExtras().getString("job_style");
                        // getInt yields 0 when "post_id" is missing, which clears the -1 unset
                        // marker.
                        post_id = data.getExtras().getInt("post_id");
                        mContentLayout.geTextView(0).setText(job_style);
                        setRightJumpView(true);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                break;
            case CITY:
                try {
                    if (null != data) {
                        // city_id falls back to 0 when the extra is missing.
                        city_id = data.getIntExtra("city_id", 0);
                        String text = data.getStringExtra("city");
                        mContentLayout.geTextView(2).setText(text);
                        setRightJumpView(true);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Finishes directly only when all five values are still unset; only pay_max is checked for
     * salary. Any chosen value leads to the confirmation dialog.
     */
    private void isShowTipView() {
        if (post_id == -1 && status_id == -1 && pay_max == 0 && work == -1 && city_id == -1) {
            finish();
        } else {
            showDialDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed here, and it leads to the leave check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The key is consumed so the system does not also finish the activity on its own.
            isShowTipView();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Shows a confirmation dialog whose cancel button only closes it and whose confirm button
     * closes it and finishes the activity.
     */
    public void showDialDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_simple, null);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        final Dialog alertDialog = new Dialog(this, R.style.AlertDialogStyle);
        alertDialog.setContentView(view);
        RelativeLayout mRl = (RelativeLayout) view.findViewById(R.id.dialog_simple_rl);
        TextView mTitle = (TextView) alertDialog.findViewById(R.id.simple_dialog_title);
        TextView mCancelBtn = (TextView) alertDialog.findViewById(R.id.simple_dialog_cancel_btn);
        TextView mConfirmBtn = (TextView) alertDialog.findViewById(R.id.simple_dialog_confirm_btn);
        mConfirmBtn.setText("确认");
        TextView mMessage = (TextView) alertDialog.findViewById(R.id.simple_dialog_message);
        mMessage.setText("现在退出，将失去编辑内容\n是否确认退出");

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });
        // The dialog body is sized to 80% of the display width, e.g. 1080 px gives 864 px, with
        // wrapped height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT);
        mRl.setLayoutParams(params);

        alertDialog.show();
    }


    /**
     * Every exit path (back with nothing chosen, confirmed leave, successful save) goes through
     * here, so each uses the bottom_silent/bottom_out transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
    }

    /**
     * Enables the next button only when every child row of the content layout has non-empty text
     * in its name_text_view; the scan stops at the first empty row.
     */
    public void setRightJumpView(boolean isStatus) {
        boolean isLoginEnabled = true;
        int childCount = mContentLayout.getContentLayout().getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView textView = mContentLayout.getContentLayout().getChildAt(i).findViewById(R.id.name_text_view);
            if (TextUtils.isEmpty(textView.getText().toString())) {
                isLoginEnabled = false;
                break;
            }
        }
        btn_next.setEnabled(isLoginEnabled);
    }

}
