/*
 * Collects three choices through wheel pickers (a province and city, an industry, and an
 * individual-or-organization identity), submits them, and routes the user onward based on the
 * server reply. On creation two independent requests start: one fills parallel province, city-name
 * and city-id lists, and the other fills the industry list with a bounded retry. Each picker
 * writes its selection into a field and then calls checkNextEnable, which enables the submit
 * button only once all three are set. On a successful submit, the returned token and user fields
 * are stored in preferences and push is re-initialised. goNext then opens the main screen, a setup
 * step or an audit screen, and onActivityResult chains base info to real name to the company
 * status check.
 */
package com.ixralix.yizhipin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.IndustryData;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.model.reslogin.ResLoginData;
import com.ixralix.yizhipin.model.search.SearchCaseData;
import com.ixralix.yizhipin.resLogin.AuditActivity;
import com.ixralix.yizhipin.resLogin.event.FinishEvent;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.PushUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.Utils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnterInfoActivity extends BaseNewActivity {

    /**
     * Parsed city response kept from getSearchData; the picker reads the flattened lists built
     * from it, not this object.
     */
    private SearchCaseData mSearchCaseData;
    /**
     * Industry records from the config request, in the same order as industryItems, so the picker
     * index stored in industryIndex selects the _id sent on submit.
     */
    private List<IndustryData.IndustryItem> industry;
    /**
     * Number of industry requests issued so far, counting the first; requestIndustryData uses it
     * to cap retries.
     */
    private int reCount = 0;

    public static final String FROM_KEY = "from";
    /**
     * True only when launched with FROM_KEY set to true; only then does onResume send the stored
     * genre back to the server.
     */
    private boolean isFromMine;
    private int genre;
    /**
     * While true, onKeyDown consumes every key event. It is set as soon as a submit response
     * arrives and cleared when onResume's changeGenre call succeeds.
     */
    public boolean isBack;

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to advance from base
     * info to real name and then to the company status check.
     */
    private static final int GOTO_BASE_INFO = 1;
    private static final int GOTO_REAL_NAME = 2;

    private OptionsPickerView pvOptions;
    /**
     * The three lists are parallel: index i is a province, options2Items.get(i).get(j) is a city
     * name and optionsIdItems.get(i).get(j) is that city's id.
     */
    private List<String> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();
    private List<List<Integer>> optionsIdItems = new ArrayList<>();
    /**
     * Industry display names, in the same order as industry, so one picker index maps to both.
     */
    private List<String> industryItems = new ArrayList<>();

    @BindView(R.id.btn_enter)
    TextView btnEnter;

    @BindView(R.id.base_back_view)
    ImageView btnBack;

    @BindView(R.id.activity_enter_info_city_content)
    TextView tvCity;

    @BindView(R.id.activity_enter_info_industry_content)
    TextView tvIndustry;

    @BindView(R.id.activity_enter_info_help_content)
    TextView tvHelp;

    /**
     * -1 means not chosen yet, and checkNextEnable needs all three above -1. genreIndex follows
     * the identity picker order: 0 is individual, 1 is organization.
     */
    private int city_id = -1;
    private int industryIndex = -1;
    private int genreIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_info);
        // The city request's callback touches only the option lists, never the bound views, so
        // starting it before ButterKnife.bind is harmless.
        getSearchData();
        ButterKnife.bind(this);
        isFromMine = getIntent().getBooleanExtra(FROM_KEY, false);
        btnBack.setImageResource(R.drawable.ac_new_hx);
        // Registration is needed for finish(FinishEvent) to receive events; onDestroy unregisters
        // so the bus drops its reference to this screen.
        EventBus.getDefault().register(this);
        requestIndustryData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 获取城市数据
     */
    private void getSearchData() {
        // For each province, builds a name list and an id list in the same city order, so a
        // two-level picker selection (i, j) maps to both a name and an id. For example, two
        // provinces with 3 and 1 cities give options1Items size 2 and options2Items sizes [3, 1].
        // Any exception while walking the data is logged and leaves the lists partly filled.
        HttpManager.getSearchRequest(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    mSearchCaseData = JsonUtil.parseJsonToBean(s, SearchCaseData.class);
                    try {
                        for (int i = 0; i < mSearchCaseData.getData().getProvince_list().size(); i++) {
                            options1Items.add(mSearchCaseData.getData().getProvince_list().get(i).getName());
                            List<String> item2 = new ArrayList<>();
                            List<Integer> item2_id = new ArrayList<>();
                            for (int j = 0; j < mSearchCaseData.getData().getProvince_list().get(i).getCity_list().size(); j++) {
                                item2.add(mSearchCaseData.getData().getProvince_list().get(i).getCity_list().get(j).getName());
                                item2_id.add(mSearchCaseData.getData().getProvince_list().get(i).getCity_list().get(j).getCity_id());
                            }
                            optionsIdItems.add(item2_id);
                            options2Items.add(item2);
                        }
                    } catch (Throwable e) {
                        Log.e("zhang", "c 异常");
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //返回时重置职业信息
        genre = SPUtils.getIntData(this, "genre", 0);
        if (isFromMine) {
            HttpManager.changeGenre(genre, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // Clearing isBack here re-enables normal key handling after a submit has
                    // blocked it.
                    isBack = false;
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true reports the event as handled, so the default back handling never runs
        // while isBack is set.
        if (isBack) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Runs on the main thread for any posted FinishEvent. It overloads the no-argument
     * Activity.finish(), and the call inside resolves to that method, so it does not recurse.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(FinishEvent event) {
        finish();
    }

    @OnClick({R.id.activity_enter_info_city_layout, R.id.activity_enter_info_help_layout, R.id.activity_enter_info_industry_layout,
            R.id.btn_enter, R.id.base_back_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            // A new picker is built on each click. It is shown only when the province list is
            // non-empty, so if the city request failed or has not returned, the click does nothing
            // visible.
            case R.id.activity_enter_info_city_layout:
                try {
                    pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // options1 is the province index and option2 the city index; the id
                            // and the name are read from the parallel lists at the same position.
                            city_id = optionsIdItems.get(options1).get(option2);
                            tvCity.setText(options2Items.get(options1).get(option2));
                            checkNextEnable();
                        }
                    })
                            .setSubmitText("确定")//确定按钮文字
                            .setCancelText("取消")//取消按钮文字
                            .setTitleText("选择城市")//标题
                            .setContentTextSize(18)//滚轮文字大小
                            .setSubCalSize(16)//确定和取消文字大小
                            .setTitleSize(18)//标题文字大小
                            .setTitleColor(getResources().getColor(R.color.black))//标题文字颜色
                            .setSubmitColor(getResources().getColor(R.color.black))//确定按钮文字颜色
                            .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                            .setTitleBgColor(getResources().getColor(R.color.gray_f2))//标题背景颜色
                            .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                            .isCenterLabel(false)
                            .setCyclic(false, false, false)//循环与否
                            .setSelectOptions(0)
                            .setOutSideCancelable(true)//点击外部dismiss default true
                            .isDialog(false)//是否显示为对话框样式
                            .build();
                    if (Utils.getCount(options1Items) > 0) {
                        pvOptions.setPicker(options1Items, options2Items);//二级选择器
                        pvOptions.show();
                    }
                } catch (Throwable e) {
                    Log.e("zhang", "异常");
                }
                break;
            case R.id.activity_enter_info_industry_layout:
                // Single-level picker over industryItems; only the index is kept here, and the
                // industry _id is looked up at submit time.
                pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tvIndustry.setText(industryItems.get(options1));
                        industryIndex = options1;
                        checkNextEnable();
                    }
                })
                        .setSubmitText("确定")//确定按钮文字
                        .setCancelText("取消")//取消按钮文字
                        .setTitleText("选择行业")//标题
                        .setContentTextSize(18)//滚轮文字大小
                        .setSubCalSize(16)//确定和取消文字大小
                        .setTitleSize(18)//标题文字大小
                        .setTitleColor(getResources().getColor(R.color.black))//标题文字颜色
                        .setSubmitColor(getResources().getColor(R.color.black))//确定按钮文字颜色
                        .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                        .setTitleBgColor(getResources().getColor(R.color.gray_f2))//标题背景颜色
                        .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                        .isCenterLabel(false)
                        .setCyclic(false, false, false)//循环与否
                        .setSelectOptions(0, 0)
                        .setOutSideCancelable(true)//点击外部dismiss default true
                        .isDialog(false)//是否显示为对话框样式
                        .build();
                if (Utils.getCount(industryItems) > 0) {
                    pvOptions.setPicker(industryItems);
                    pvOptions.show();
                }
                break;
            case R.id.activity_enter_info_help_layout:
                pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Two fixed entries: index 0 is shown as 个人 and index 1 as 机构. The index
                        // itself is what gets submitted as the genre.
                        tvHelp.setText(options1 == 0 ? "个人" : "机构");
                        genreIndex = options1;
                        checkNextEnable();
                    }
                })
                        .setSubmitText("确定")//确定按钮文字
                        .setCancelText("取消")//取消按钮文字
                        .setTitleText("身份选择")//标题
                        .setContentTextSize(18)//滚轮文字大小
                        .setSubCalSize(16)//确定和取消文字大小
                        .setTitleSize(18)//标题文字大小
                        .setTitleColor(getResources().getColor(R.color.black))//标题文字颜色
                        .setSubmitColor(getResources().getColor(R.color.black))//确定按钮文字颜色
                        .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                        .setTitleBgColor(getResources().getColor(R.color.gray_f2))//标题背景颜色
                        .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                        .isCenterLabel(false)
                        .setCyclic(false, false, false)//循环与否
                        .setSelectOptions(0, 0)
                        .setOutSideCancelable(true)//点击外部dismiss default true
                        .isDialog(false)//是否显示为对话框样式
                        .build();
                pvOptions.setPicker(Arrays.asList("个人", "机构"));
                pvOptions.show();
                break;
            case R.id.btn_enter:
                /***埋点*/
                MainActivity.cleanRegister();
                StatisticsUtil.onEvent(this, "loginRegister", "点击选择身份");
                HttpManager.changeGenreIndCity(genreIndex, industry.get(industryIndex)._id, city_id, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // isBack is set before the body is parsed, so keys are blocked after
                            // any response, including an error reply.
                            isBack = true;
                            ResLoginData resLoginData = JsonUtil.parseJsonToBean(s, ResLoginData.class);
                            if (resLoginData != null && resLoginData.getData() != null) {
                                if (resLoginData.getError_code() == 0) {
                                    // The previous alias and genre are read before the alias is
                                    // overwritten below, so cleanPushInfor receives both the old
                                    // values and the new ones from the response.
                                    String aliasOld = SPUtils.getStringData(EnterInfoActivity.this, "yzp_alias", "");
                                    int genreOld = SPUtils.getIntData(EnterInfoActivity.this, "genre", -1);
                                    ResLoginData.UserData userData1 = resLoginData.getData().getUser();
                                    PushUtil.cleanPushInfor(EnterInfoActivity.this,aliasOld, genreOld, userData1.getYzp_alias(), userData1.getGenre());
                                    ResLoginData.UserData userData = resLoginData.getData().getUser();
                                    if (userData != null) {
                                        // Token and user fields are stored before goNext runs so
                                        // the following screens can read them. Genre is not stored
                                        // here; goNext stores it for genre 0 and ComayStatus
                                        // stores it on approval.
                                        SPUtils.saveStringData(EnterInfoActivity.this, "token", resLoginData.getData().getToken());
                                        SPUtils.saveStringData(EnterInfoActivity.this, "realname", userData.getRealname());
                                        SPUtils.saveStringData(EnterInfoActivity.this, "im_username", userData.getIm_username());
                                        SPUtils.saveStringData(EnterInfoActivity.this, "im_password", userData.getIm_password());
                                        SPUtils.saveIntData(EnterInfoActivity.this, "user_id", userData.getUser_id());
                                        SPUtils.saveStringData(EnterInfoActivity.this, "yzp_alias", userData.getYzp_alias());
                                        SPUtils.saveStringData(EnterInfoActivity.this, "mobile", userData.getMobile());
                                        PushUtil.initPush(EnterInfoActivity.this, userData.getYzp_alias(), userData.getGenre());
                                        goNext(resLoginData);
                                    }
                                } else {
                                    Toast.makeText(EnterInfoActivity.this, resLoginData.getError_msg(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(EnterInfoActivity.this, resLoginData.getError_msg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                    }
                });
                break;
            case R.id.base_back_layout:
                finish();
                break;
        }
    }

    private void goNext(ResLoginData resLoginData) {
        // Routes by the returned user genre: 0 stores the genre and userFinish and opens the main
        // screen, 1 inspects new_unfinish, and any other genre does nothing.
        if (resLoginData.getData().getUser().getGenre() == 0) {
            SPUtils.saveIntData(this, "genre", resLoginData.getData().getUser().getGenre());
            SPUtils.saveBooleanData(this, "userFinish", true);
            startActivity(MainActivity.class);
        } else if (resLoginData.getData().getUser().getGenre() == 1) {
            int[] unfinishSteps = resLoginData.getData().getNew_unfinish();
            // Codes 1, 2 and 3 in new_unfinish flag base info, real name and company auth; other
            // codes are ignored. Only the earliest flagged step starts now. For example, [3, 2]
            // sets the real-name and company-auth flags, RealNameActivity opens, and the company
            // check waits for onActivityResult.
            if (unfinishSteps != null && unfinishSteps.length > 0) {
                boolean isGoBaseInfo = false;
                boolean isGoRealName = false;
                boolean isGoComAuth = false;
                for (int i = 0; i < unfinishSteps.length; i++) {
                    if (unfinishSteps[i] == 1) {
                        isGoBaseInfo = true;
                    } else if (unfinishSteps[i] == 2) {
                        isGoRealName = true;
                    } else if (unfinishSteps[i] == 3) {
                        isGoComAuth = true;
                    }
                }
                if (isGoBaseInfo) {
                    startActivityForResult(new Intent(EnterInfoActivity.this, CompanyBaseInfoActivity.class), GOTO_BASE_INFO);
                } else if (isGoRealName) {
                    startActivityForResult(new Intent(EnterInfoActivity.this, RealNameActivity.class), GOTO_REAL_NAME);
                } else if (isGoComAuth) {
                    // Status 0 opens the audit screen as pending, 1 stores companyFinish and
                    // autoPublish and opens main, and 2 opens the audit screen flagged as an
                    // error. Any non-empty reply then finishes this screen, even when the status
                    // matches none of these; an empty reply leaves it open.
                    HttpManager.getCompanyDetailRequest(0, 1, new StringCallback() {
                        public CompanyData companyData;

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (!TextUtils.isEmpty(s)) {
                                companyData = JsonUtil.parseJsonToBean(s, CompanyData.class);
                                if (companyData != null && companyData.getData() != null && companyData.getData().getCompany() != null) {
                                    CompanyData.Company company = companyData.getData().getCompany();
                                    if (company.getStatus() == 0) {//审核中
                                        Intent intent = new Intent(EnterInfoActivity.this, AuditActivity.class);
                                        intent.putExtra("error", false);
                                        startActivity(intent);
                                    } else if (company.getStatus() == 1) {//审核通过
                                        SPUtils.saveBooleanData(EnterInfoActivity.this, "companyFinish", true);
                                        SPUtils.saveBooleanData(EnterInfoActivity.this, "autoPublish", true);
                                        startActivity(MainActivity.class);
                                    } else if (company.getStatus() == 2) {//审核错误
                                        Intent intent = new Intent(EnterInfoActivity.this, AuditActivity.class);
                                        intent.putExtra("error", true);
                                        startActivity(intent);
                                    }
                                }
                                finish();
                            }
                        }
                    });
                } else {
                    // Reached when new_unfinish is non-empty but holds none of the three known
                    // codes; the company setup is treated as done.
                    SPUtils.saveBooleanData(this, "companyFinish", true);
                    startActivity(MainActivity.class);
                }
            } else {
                // An empty or missing new_unfinish for genre 1 goes straight to the company status
                // check.
                ComayStatus(resLoginData);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent dataIn) {
        super.onActivityResult(requestCode, resultCode, dataIn);
        // Only RESULT_OK advances; a cancelled step leaves the user on this screen with the
        // previous selections.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GOTO_BASE_INFO:
                    startActivityForResult(new Intent(EnterInfoActivity.this, RealNameActivity.class), GOTO_REAL_NAME);
                    break;
                case GOTO_REAL_NAME:
                    // Same status routing as in goNext: status 1 stores companyFinish and
                    // autoPublish, and any non-empty reply finishes this screen.
                    HttpManager.getCompanyDetailRequest(0, 1, new StringCallback() {
                        public CompanyData companyData;

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (!TextUtils.isEmpty(s)) {
                                companyData = JsonUtil.parseJsonToBean(s, CompanyData.class);
                                if (companyData != null && companyData.getData() != null && companyData.getData().getCompany() != null) {
                                    CompanyData.Company company = companyData.getData().getCompany();
                                    if (company.getStatus() == 0) {//审核中
                                        Intent intent = new Intent(EnterInfoActivity.this, AuditActivity.class);
                                        intent.putExtra("error", false);
                                        startActivity(intent);
                                    } else if (company.getStatus() == 1) {//审核通过
                                        SPUtils.saveBooleanData(EnterInfoActivity.this, "companyFinish", true);
                                        SPUtils.saveBooleanData(EnterInfoActivity.this, "autoPublish", true);
                                        startActivity(MainActivity.class);
                                    } else if (company.getStatus() == 2) {//审核错误
                                        Intent intent = new Intent(EnterInfoActivity.this, AuditActivity.class);
                                        intent.putExtra("error", true);
                                        startActivity(intent);
                                    }
                                }
                                finish();
                            }
                        }
                    });
                    break;
            }
        }
    }

    private void ComayStatus(ResLoginData resLoginData) {
        // Unlike the other two status checks, approval first finishes the main activity held by
        // the application, if any, and stores the genre from the response. It does not store
        // autoPublish.
        HttpManager.getCompanyDetailRequest(0, 1, new StringCallback() {
            public CompanyData companyData;

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    companyData = JsonUtil.parseJsonToBean(s, CompanyData.class);
                    if (companyData != null && companyData.getData() != null && companyData.getData().getCompany() != null) {
                        CompanyData.Company company = companyData.getData().getCompany();
                        if (company.getStatus() == 0) {//审核中
                            Intent intent = new Intent(EnterInfoActivity.this, AuditActivity.class);
                            intent.putExtra("error", false);
                            startActivity(intent);
                        } else if (company.getStatus() == 1) {//审核通过
                            if (MyApplication.getInstance().mainActivity != null) {
                                MyApplication.getInstance().mainActivity.finish();
                            }
                            SPUtils.saveIntData(EnterInfoActivity.this, "genre", resLoginData.getData().getUser().getGenre());
                            SPUtils.saveBooleanData(EnterInfoActivity.this, "companyFinish", true);
                            startActivity(MainActivity.class);
                        } else if (company.getStatus() == 2) {//审核错误
                            Intent intent = new Intent(EnterInfoActivity.this, AuditActivity.class);
                            intent.putExtra("error", true);
                            startActivity(intent);
                        }
                    }
                    finish();
                }
            }
        });
    }

    /**
     * Overloads of startActivity that take a target class; a null bundle adds no extras.
     */
    public void startActivity(Class<?> clazz) {
        this.startActivity(clazz, null);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        this.startActivity(intent);
    }

    private void checkNextEnable() {
        boolean enable;
        // For example, with a city and an industry chosen but no identity, genreIndex is still -1,
        // so the button stays disabled.
        enable = genreIndex > -1 && city_id > -1 && industryIndex > -1;
        btnEnter.setEnabled(enable);
    }

    private void requestIndustryData() {
        // The counter is incremented before each request, and a retry happens only while it is 3
        // or less. After a first failure (count 1), retries run at counts 2, 3 and 4, and the
        // fourth failure stops, so at most four requests are made.
        reCount++;
        HttpManager.getTotalConfig(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    IndustryData industryData = JsonUtil.parseJsonToBean(s, IndustryData.class);
                    if (industryData != null && industryData.data != null && industryData.data.industry != null) {
                        industry = industryData.data.industry;
                        // Names are appended without clearing, in the same order as industry, so
                        // picker indexes line up with the records.
                        if (industry.size() > 0) {
                            for (int i = 0; i < industry.size(); i++) {
                                industryItems.add(industry.get(i).name);
                            }
                        }
                    } else {
                        if (reCount <= 3) {
                            requestIndustryData();
                        }
                    }
                } else {
                    if (reCount <= 3) {
                        requestIndustryData();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A network error retries under the same cap as an empty or unparseable body.
                if (reCount <= 3) {
                    requestIndustryData();
                }
            }
        });
    }
}
