/*
 * Runs a six-page ViewPager wizard for entering company information: the user's own details,
 * company details, productions, real-name verification, company certification and a first job
 * post. Each page's fragment fills the static CompanyMessageEvent or JobReleaseRequestData. The
 * next button sends mIndex to a step method, which checks those fields, disables the button and
 * posts a request; on success next() moves one page on, and after the last page it opens
 * AuditActivity. When launched with the "from" flag the activity edits one page, skips the field
 * checks and closes after a single save, posting UpdateDataEvevnt. onBasePageSelected keeps mIndex
 * in step with the pager, which the back handling, clean and onActivityResult all read.
 */
package com.ixralix.yizhipin.resLogin;

import android.Manifest;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.home.UpdateDataEvevnt;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.model.home.JobReleaseData;
import com.ixralix.yizhipin.model.reslogin.CompanyFiveRequest;
import com.ixralix.yizhipin.model.reslogin.CompanyOneRequest;
import com.ixralix.yizhipin.model.reslogin.CompanyThreeRequest;
import com.ixralix.yizhipin.model.reslogin.CompanyTwoRequest;
import com.ixralix.yizhipin.request.BaseRequest;
import com.ixralix.yizhipin.resLogin.adapter.ReloginFragmentAdapter;
import com.ixralix.yizhipin.resLogin.event.CompanyMessageEvent;
import com.ixralix.yizhipin.resLogin.event.FinishEvent;
import com.ixralix.yizhipin.resLogin.event.JobReleaseRequestData;
import com.ixralix.yizhipin.resLogin.fragment.CompanyFiveFragment;
import com.ixralix.yizhipin.resLogin.fragment.CompanyFourFragment;
import com.ixralix.yizhipin.resLogin.fragment.CompanyOneFragment;
import com.ixralix.yizhipin.resLogin.fragment.CompanySixFragment;
import com.ixralix.yizhipin.resLogin.fragment.CompanyThreeFragment;
import com.ixralix.yizhipin.resLogin.fragment.CompanyTwoFragment;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.NetworkUtils;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 企业信息录入
 */

public class CompanyInputActivity extends BaseInputViewPagerActivity {

    /**
     * The order of this list fixes the page index 0–5 that mIndex, the step switch, clean and both
     * title arrays rely on, so all of them must change together.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private CompanyOneFragment mCompanyOneFragment;
    private CompanyTwoFragment mCompanyTwoFragment;
    private CompanyThreeFragment mCompanyThreeFragment;
    private CompanyFourFragment mCompanyFourFragment;
    private CompanyFiveFragment mCompanyFiveFragment;
    private CompanySixFragment mCompanySixFragment;

    /**
     * Static so the page fragments can write into them; onCreate replaces both with fresh objects,
     * dropping any values from an earlier instance.
     */
    public static JobReleaseRequestData mJobReleaseRequestData;
    public static CompanyMessageEvent mCompanyMessageEvent;

    private ReloginFragmentAdapter mReloginFragmentAdapter;

    public boolean isFromMine;
    private String title;
    private Context mContext;
    /**
     * Progress added per page against a maximum of 150: page 0 shows 25, page 2 shows 75 and page
     * 5 shows 25 × 6 = 150, a full bar.
     */
    private int mStep = 25;
    private static final String Title_KEY = "title";
    private static final String INEX_KEY = "index";
    private static final String From_KEY = "from";
    public static final String REGEX_EMAIL = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";

    /**
     * Indexed by page position in onBasePageSelected, so each array needs one entry per fragment,
     * six in all.
     */
    private String[] mMaxTitleAray = {"欢迎加入艺直聘","企业的基本信息","上传机构视频","实名认证","企业认证","发布第一个职位"};
    private String[] mMinTitleAray = {"遇见更好的你","让企业更好的展示自己","为你发现更合适的职位","请填写您的认证信息","请选择一种认证方式完成认证","为你发现更合适的职位"};

    /**
     * Only set when editing page 5; step_six and the delete button read its nested release record.
     */
    private JobReleaseData jobReleaseData;
    /**
     * step_six fills this from the edited job's province.
     */
    public static String localStr;//记录正在编辑的职位所在的省份
    /**
     * When true, back finishes the activity instead of stepping to the previous page.
     */
    private boolean isInitStep;
    /**
     * Records the outcome of the last verification query in queryResult.
     */
    private boolean isRehzheng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras default to page 0, wizard mode and no step mode; mIndex is the inherited
        // current-page index.
        mIndex = getIntent().getIntExtra(INEX_KEY,0);
        isFromMine = getIntent().getBooleanExtra(From_KEY,false);
        isInitStep = getIntent().getBooleanExtra(ISSTEP_KEY,false);
        title = getIntent().getStringExtra(Title_KEY);
        // New shared holders for each activity instance, so data typed in an earlier instance is
        // not carried over.
        mCompanyMessageEvent = new CompanyMessageEvent();
        mJobReleaseRequestData = new JobReleaseRequestData();
        mContext = this;

        setProgressBar(mStep);
        setProgressBarMax(150);

        // Edit mode hides the wizard headers, the progress bar and the next button. The right view
        // turns into the "done" action, which saves the current page.
        if(isFromMine){
            mMaxTitle.setVisibility(View.GONE);
            mMinTitle.setVisibility(View.GONE);
            mProgressBarView.setVisibility(View.GONE);
            mRightTagLayout.setVisibility(View.GONE);

            mBaseBackLayout.setVisibility(View.VISIBLE);//返回
            mRightJumpView.setVisibility(View.VISIBLE);
            mRightJumpView.setText("完成");
            mRightJumpView.setTextColor(mContext.getResources().getColor(R.color.image_desc_textcolor));
            mBtnNext.setVisibility(View.GONE);
            mBaseTitleView.setText(title);
        }
        // Same rules as the hardware back key in onKeyDown. If the current page's fragment has its
        // static tip flag set, a confirm-discard dialog opens. Otherwise edit and step modes
        // close, and the wizard steps back one page, or closes on page 0.
        mBaseBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if((mIndex==0&&CompanyOneFragment.isShowOneTipView)||(mIndex==1&&CompanyTwoFragment.isShowTwoTipView)||(mIndex==2&&CompanyThreeFragment.isShowThreeTipView)||(mIndex==3&&CompanyFourFragment.isShowFourTipView)||(mIndex==4&&CompanyFiveFragment.isShowFiveTipView)||(mIndex==5&&CompanySixFragment.isShowSixTipView)){
                    showDialDialog();
                }else{
                    if(isFromMine||isInitStep){
                        finish();
                    }else{
                        if(mIndex == 0){
                            finish();
                        }else{
                            mViewpagerView.setCurrentItem(mIndex-1);
                        }
                    }
                }
            }
        });

        mCompanyOneFragment = new CompanyOneFragment();
        // Only the page being edited gets the "myinfo" extra as arguments; pages 0 and 1 read it
        // as CompanyData, page 5 as JobReleaseData.
        if(isFromMine&&mIndex == 0){
            CompanyData data = (CompanyData) getIntent().getSerializableExtra("myinfo");
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("myinfo",data);
            mCompanyOneFragment.setArguments(mBundle);
        }

        mCompanyTwoFragment = new CompanyTwoFragment();
        if(isFromMine&&mIndex == 1){
            CompanyData data = (CompanyData) getIntent().getSerializableExtra("myinfo");
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("myinfo",data);
            mCompanyTwoFragment.setArguments(mBundle);
        }
        mCompanyThreeFragment = new CompanyThreeFragment();
        mCompanyFourFragment = new CompanyFourFragment();
        mCompanyFiveFragment = new CompanyFiveFragment();
        mCompanySixFragment = new CompanySixFragment();
        // The delete view appears only when the edited job has a non-empty post name. It can only
        // be tapped while visible, so the chain of getters in the listener has already passed
        // these null checks.
        if(isFromMine&&mIndex == 5) {
            jobReleaseData = (JobReleaseData) getIntent().getSerializableExtra("myinfo");
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("myinfo", jobReleaseData);
            mCompanySixFragment.setArguments(mBundle);
            if (jobReleaseData != null && jobReleaseData.getData() != null && jobReleaseData.getData().getJobhunting_release() != null && !TextUtils.isEmpty(jobReleaseData.getData().getJobhunting_release().getPost_name())) {
                mDellWorkView.setVisibility(View.VISIBLE);
            }else {
                mDellWorkView.setVisibility(View.GONE);
            }
            mDellWorkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dellWork(jobReleaseData.getData().getJobhunting_release().getJobhunting_release_id());
                }
            });
        }

        mFragmentList.add(mCompanyOneFragment);
        mFragmentList.add(mCompanyTwoFragment);
        mFragmentList.add(mCompanyThreeFragment);
        mFragmentList.add(mCompanyFourFragment);
        mFragmentList.add(mCompanyFiveFragment);
        mFragmentList.add(mCompanySixFragment);



        // Shows the total after the current page number, for example "/6".
        mCountView.setText("/"+mFragmentList.size());

        mReloginFragmentAdapter = new ReloginFragmentAdapter(getSupportFragmentManager(),mFragmentList);

        mViewpagerView.setAdapter(mReloginFragmentAdapter);


        // In edit mode this saves. In the wizard it skips forward without sending anything;
        // onBasePageSelected shows it only on position 2.
        mRightJumpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isFromMine) {
                    sendStepInputInfo();
                }else {
                    next();
                }
            }
        });
        // Routes to the step method for the current page.
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendStepInputInfo();
            }
        });

        // Jumps to the starting page without animation.
        mViewpagerView.setCurrentItem(mIndex,false);
        showLeftBackView(true);
        EventBus.getDefault().register(this);
        // Asks for camera and microphone access at launch. A grant registers the activity with
        // AppManager and, when the "ISWIFI" preference (default true) is on but WiFi is not
        // connected, shows a warning. A denial only shows a toast, and the activity stays open.
        RxPermissions.getInstance(this).request(Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    AppManager.getAppManager().addActivity(CompanyInputActivity.this);
                    boolean isWifi= SPUtils.getBooleanData(CompanyInputActivity.this.getApplication(),"ISWIFI",true);
                    if (isWifi) {
                        if (!NetworkUtils.isWIFIConnection(CompanyInputActivity.this.getApplication())) {
                            T.showShort(CompanyInputActivity.this.getApplication(), "当前处于非wifi状态下");
                        }
                    }
                } else {
                    Toast.makeText(CompanyInputActivity.this, "请在设置中打开权限", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so a closed activity gets no more events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 完成添加并结束
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(FinishEvent event){
        // Every FinishEvent on the bus closes this activity, including the ones it posts itself
        // after publishing or deleting a job.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("zhang","0000000000000000000000000");
        // 有未完成的实名认证时查询结果
        if (!TextUtils.isEmpty(SPUtils.getStringData(mContext,"biz_no",""))){
            queryResult(SPUtils.getStringData(mContext,"biz_no",""));
            mViewpagerView.setCurrentItem(3,false);
            // Set by hand here as well as by onBasePageSelected, so the step logic sees page 3
            // straight away; the query response that calls next() arrives after this assignment.
            mIndex = 3;
        }
    }

    /**
     * Only error_code 0 with zhima_status 1 counts as passed. It clears "biz_no" so onResume stops
     * querying, then calls next(), which moves from page 3 to 4 or closes the activity in edit
     * mode. Any other status only shows a toast. A body that is not JSON is logged and ignored.
     */
    private void queryResult(String biz_no){
        HttpManager.queryCertificateResult(biz_no, new BaseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optInt("error_code")==0){
                        JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                        if (jsonObjectData.optInt("zhima_status") == 1){
                            SPUtils.saveStringData(mContext,"biz_no","");
                            T.showShort(mContext,"实名认证已通过");
                            isRehzheng = true;
                            next();
                        }else {
                            T.showShort(mContext,"实名认证未通过");
                            isRehzheng = false;
                        }
                    }else {
                        T.showShort(mContext,jsonObject.optString("error_msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure does nothing beyond the default callback; "biz_no" stays set,
                // so the next resume queries again.
                super.onError(call, response, e);
            }
        });
    }

    /**企业数据提交
     */
    private void sendStepInputInfo() {
        // Also serves as a guard for calls made before onCreate has created the holder.
        if(null == mCompanyMessageEvent) {
            return;
        }

        // Any mIndex outside 0–5 falls through and sends nothing.
        switch (mIndex) {
            case 0:
                step_one();
                break;

            case 1:
                step_two();
                break;

            case 2:
                step_three();
                break;

            case 3:
                step_four();
                break;

            case 4:
                step_five();
                break;

            case 5:
                step_six();
                break;
        }
    }

    /**第一步 基本信息
     */
    private void step_one() {
        // Logged on every tap, before the checks, so it also counts taps that fail them.
        StatisticsUtil.onEvent(mContext,"loginRegister","点击基本信息下一步");
        String avatar = mCompanyMessageEvent.getAvatar();
        String realname = mCompanyMessageEvent.getRealname();
        String job = mCompanyMessageEvent.getJob();
        String email = mCompanyMessageEvent.getEmail();

        // Checks run only in the wizard and stop at the first empty field with that field's own
        // message. In edit mode the values go to the server unchecked, even when empty.
        if(!isFromMine) {
            if(TextUtils.isEmpty(avatar)) {
                Utils.showToastTips(mContext,"头像不能为空");
                return;
            }
            if(TextUtils.isEmpty(realname)) {
                Utils.showToastTips(mContext,"名字不能为空");
                return;
            }
            if(TextUtils.isEmpty(job)) {
                Utils.showToastTips(mContext,"公司职位不能为空");
                return;
            }
            if(TextUtils.isEmpty(email)) {
                Utils.showToastTips(mContext,"我的邮箱不能为空");
                return;

            }
            /**效验邮箱格式是否正确*/
            if(! isEmail(email)){
                Utils.show(mContext,"邮箱格式错误");
                return;
            }
        }


        // Disabled so repeat taps cannot send twice. sendRequest enables it again on a refusal or
        // a network error; on success next() changes page, and onBasePageSelected sets the label
        // and enables it.
        setBtnNextBg(false);
        BaseRequest request = new CompanyOneRequest(avatar, realname,job,email);
        sendRequest(request);
    }

    /**检测邮箱是否正确
     */
    public static boolean isEmail(String email){
        // Pattern.matches needs the whole string to match the pattern; a null email throws, so
        // callers check for emptiness first, as step_one does.
        String regex = REGEX_EMAIL;
        return Pattern.matches(regex, email);
    }

    /**第二步 企业基本信息
     */
    private void step_two() {
        String logo = mCompanyMessageEvent.getMark();
        String name = mCompanyMessageEvent.getCompany_name();
        String address = mCompanyMessageEvent.getAddress();
        // The size is an int and is never checked here, so a value of 0 is sent as it is.
        int size = mCompanyMessageEvent.getSize();
        String intro = mCompanyMessageEvent.getIntro();

        String team_name = mCompanyMessageEvent.getTeam_name();
        String team_img = mCompanyMessageEvent.getTeam_img();
        String team_content = mCompanyMessageEvent.getTeam_content();



        if(!isFromMine) {
            if(TextUtils.isEmpty(logo)) {
                Utils.showToastTips(mContext,"企业logo不能为空");
                return;
            }

            if(TextUtils.isEmpty(name)) {
                Utils.showToastTips(mContext,"公司名称不能为空");
                return;
            }

            if(TextUtils.isEmpty(address)) {
                Utils.showToastTips(mContext,"地址不能为空");
                return;
            }

            if(TextUtils.isEmpty(intro)) {
                Utils.showToastTips(mContext,"公司介绍不能为空");
                return;
            }

            if(TextUtils.isEmpty(team_name)) {
                Utils.showToastTips(mContext,"团队标题不能为空");
                return;
            }

            if(TextUtils.isEmpty(team_img)) {
                Utils.showToastTips(mContext,"团队封面不能为空");
                return;
            }

            if(TextUtils.isEmpty(team_content)) {
                Utils.showToastTips(mContext,"团队介绍不能为空");
                return;
            }

        }


        setBtnNextBg(false);
        // The second and third team entries, pictures, city id and location are optional: they are
        // sent without any check.
        BaseRequest request = new CompanyTwoRequest(logo,name, address, size, intro, team_name, team_img, team_content
                ,mCompanyMessageEvent.getTeam_name2(),mCompanyMessageEvent.getTeam_img2(),mCompanyMessageEvent.getTeam_content2()
                ,mCompanyMessageEvent.getTeam_name3(),mCompanyMessageEvent.getTeam_img3(),mCompanyMessageEvent.getTeam_content3()
                ,mCompanyMessageEvent.getCompany_pictures(),mCompanyMessageEvent.getCity_id(),mCompanyMessageEvent.getLocation());



        sendRequest(request);
    }

    /**第三步 企业出品
     */
    private void step_three() {
        // When Utils.getCount reports 0 the step returns with no message, and the button and page
        // stay unchanged.
        int load = Utils.getCount(mCompanyMessageEvent.getCompany_productions());
        if(0 == load ) {
            return;
        }


        setBtnNextBg(false);
        BaseRequest request = new CompanyThreeRequest(mCompanyMessageEvent.getCompany_productions());

        sendRequest(request);
    }

    /**第四步 实名认证
     */
    private void step_four() {
        // Sends no request; it relies on the verification page's isSuccess flag. The flag is
        // cleared after next(), so coming back to this page needs a new verification before moving
        // on again.
        if (mCompanyFourFragment.isSuccess){
            next();
            mCompanyFourFragment.isSuccess = false;
        }else {
            Utils.show(mContext,"验证通过后可到下一步");
        }
    }

    /**第五步 企业认证
     */
    private void step_five() {
        String business_license = mCompanyMessageEvent.getBusiness_license();
        String license = mCompanyMessageEvent.getLicense();


        // Either document is enough; the step stops only when both are empty.
        if(TextUtils.isEmpty(business_license)  && TextUtils.isEmpty(license)) {
            Utils.showToastTips(mContext,"营业执照 或 办学许可证不能为空");
            return;
        }


        setBtnNextBg(false);
        BaseRequest request = new CompanyFiveRequest(business_license, license);
        sendRequest(request);
    }

    /**第六步 发布第一个职位
     */
    private void step_six() {
        // When editing an existing job, its province is kept in the static localStr.
        if (jobReleaseData!=null&&jobReleaseData.getData()!=null&&jobReleaseData.getData().getJobhunting_release()!=null){
            localStr =  jobReleaseData.getData().getJobhunting_release().getProvince();
        }
        mJobReleaseRequestData.setAddress(mJobReleaseRequestData.getAddress());

        // A new post in the wizard needs an address. In edit mode an existing job is updated by
        // its release id, and with no existing job a new one is published.
        if(!isFromMine) {
            if(TextUtils.isEmpty(mJobReleaseRequestData.getAddress())) {
                Utils.showToastTips(mContext, "请将信息补充完整");
                return;
            }

            setBtnNextBg(false);
            sendData(mJobReleaseRequestData);
        }else {
            if (jobReleaseData!=null&&jobReleaseData.getData()!=null&&jobReleaseData.getData().getJobhunting_release()!=null){
                mJobReleaseRequestData.setJob_hunting_release_id(jobReleaseData.getData().getJobhunting_release().getJobhunting_release_id());
                sendEditData(mJobReleaseRequestData);
            }else {
                sendData(mJobReleaseRequestData);
            }
        }
    }


    /**
     * Steps one, two, three and five all go through this call. A response that does not parse into
     * BaseData counts as success and moves on, just like error code 0.
     */
    private void sendRequest(BaseRequest request) {
        HttpManager.getCompanyInput(request,new StringCallback(){
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A refused step shows the server's message and stays on the page, with the
                // button enabled again.
                BaseData baseData = JsonUtil.parseJsonToBean(s, BaseData.class);
                if (baseData != null && baseData.getError_code() != 0) {
                    Utils.show(mContext, baseData.getError_msg());
                    setBtnNextBg(true);
                    return;
                }
                next();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                setBtnNextBg(true);
            }
        });
    }

    private void sendData(BaseRequest request) {
        HttpManager.getCompanyJob(request, new StringCallback() {
            // Success posts FinishEvent before next(). In the wizard on page 5, next() records
            // "companyInputFinish" and opens AuditActivity.
            @Override
            public void onSuccess(String s, Call call, Response response) {
                BaseData baseData = JsonUtil.parseJsonToBean(s, BaseData.class);
                if (baseData!=null){
                    // Error code 6 only shows the quota message and stays on the page. Any other
                    // error shows the server's message and stays on the page too. An unparsable
                    // response does nothing.
                    if (baseData.getError_code()==6){
                        Utils.show(mContext,"发布职位次数已经用完");
                    }else if (baseData.getError_code()!=0){
                        Utils.show(mContext,baseData.getError_msg());
                        if (!isFromMine) {
                            setBtnNextBg(true);
                        }
                    }else {
                        EventBus.getDefault().post(new FinishEvent());
                        next();
                    }
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The button is enabled again only in the wizard, because edit mode hides it.
                super.onError(call, response, e);
                if (!isFromMine) {
                    setBtnNextBg(true);
                }
            }
        });
    }

    /**
     * Saves changes to an existing job. With no error handler, a network failure leaves the page
     * as it is. A response that does not parse counts as success, so next() posts UpdateDataEvevnt
     * and closes the activity.
     */
    private void sendEditData(BaseRequest request) {
        HttpManager.getCompanyInfoEdit(request, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A refused edit shows the server's message and keeps the page open.
                BaseData baseData = JsonUtil.parseJsonToBean(s, BaseData.class);
                if (baseData != null && baseData.getError_code() != 0) {
                    Utils.show(mContext, baseData.getError_msg());
                    return;
                }
                next();
            }
        });
    }

    /**
     * Edit mode always ends after one save and tells other screens to reload through
     * UpdateDataEvevnt. The wizard moves one page on; from page 5 it stores the finished flag,
     * opens the audit screen and closes, so the wizard is not shown again behind it.
     */
    public void next() {
        if(isFromMine) {
            EventBus.getDefault().post(new UpdateDataEvevnt());
            finish();
        } else {
            if(mIndex < 5) {
                mViewpagerView.setCurrentItem(mIndex+1);
            } else {
                SPUtils.saveBooleanData(this,"companyInputFinish",true);
                startActivity(new Intent(this,AuditActivity.class));
                finish();
            }
        }
    }

    @Override
    public void onBasePageSelected(int position) {
        // mIndex follows every page change, whether by swipe or by setCurrentItem, and all step
        // and back logic reads it.
        mIndex = position;
        mCurrentPositionView.setText(String.valueOf(position + 1));
        // Edit mode updates only the counter and mIndex; titles, progress and the button stay as
        // onCreate set them.
        if(!isFromMine) {
            setMaxTitle(mMaxTitleAray[position]);
            setMinTitle(mMinTitleAray[position]);

            // For example, position 3 gives 25 × 4 = 100 of 150.
            setProgressBar(mStep * (position + 1));
            showRightJumpView(position == 2);
            showLeftBackView(true);
            // The last page labels the button for publishing; every other page resets it to the
            // plain next label.
            if(position == 5) {
                setBtnNextText("发布职位");
            } else {
                mBtnNext.setText("下一步");
            }
        }
    }

    @Override
    protected void clean(int mindex) {
        switch (mindex) {
            case 0:
                mCompanyOneFragment.cleanData();
                break;

            case 1:
                mCompanyTwoFragment.cleanData();
                break;

            case 2:
                mCompanyThreeFragment.cleanData();
                break;

            case 3:
                mCompanyFourFragment.cleanData();
                break;

            case 4:
                mCompanyFiveFragment.cleanData();
                break;

            case 5:
                mCompanySixFragment.cleanData();
                break;
        }
    }

    @Override
    public void onBasePageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onBasePageScrollStateChanged(int state) {}

    /**
     * Whatever the page, this resets the label to the plain next text, so the last page's publish
     * label is replaced while a request is running.
     */
    public void setBtnNextBg(boolean enable) {
        mBtnNext.setText("下一步");
        mBtnNext.setEnabled(enable);
    }

    public void setBtnNextText(String text) {
        mBtnNext.setText(text);
        mBtnNext.setEnabled(true);
    }

    /**
     * Changes only the text color, black when true and the grey description color when false; it
     * does not change whether the view responds to taps.
     */
    public void setRightJumpView(boolean enable) {
        if (!enable) {
            mRightJumpView.setTextColor(mContext.getResources().getColor(R.color.image_desc_textcolor));
        }else {
            mRightJumpView.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the fragment of the page current when the result arrives, taken from the
        // adapter by mIndex, so a page change in the meantime sends it to another fragment.
        Fragment fragment = mReloginFragmentAdapter.getItem(mIndex);
        fragment.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back with the same rules as the back button in onCreate. It returns false once
        // back is handled; other keys get the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK)  {
            if((mIndex==0&&CompanyOneFragment.isShowOneTipView)||(mIndex==1&&CompanyTwoFragment.isShowTwoTipView)||(mIndex==2&&CompanyThreeFragment.isShowThreeTipView)||(mIndex==3&&CompanyFourFragment.isShowFourTipView)||(mIndex==4&&CompanyFiveFragment.isShowFiveTipView)||(mIndex==5&&CompanySixFragment.isShowSixTipView)){
                showDialDialog();
            }else{
                if(isFromMine||isInitStep){
                    finish();
                }else{
                    if(mIndex == 0){
                        finish();
                    }else{
                        mViewpagerView.setCurrentItem(mIndex-1);
                    }
                }
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Starts the wizard at page 0 with no extras.
     */
    public  static   void launch(Context context) {
        Intent intent = new Intent(context,CompanyInputActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts the wizard at the given page.
     */
    public  static   void launch(Context context, int index) {
        Intent intent = new Intent(context,CompanyInputActivity.class).putExtra(INEX_KEY,index);
        context.startActivity(intent);
    }
    public static final String ISSTEP_KEY = "isStep";
    /**
     * Step mode: back closes the activity instead of going to the previous page.
     */
    public  static   void launch(Context context, int index,boolean isStep) {
        Intent intent = new Intent(context,CompanyInputActivity.class).putExtra(INEX_KEY,index).putExtra(ISSTEP_KEY,isStep);
        context.startActivity(intent);
    }
    /**
     * Edit mode with a title, but with no data to fill the page.
     */
    public  static   void launch(Context context, int index, boolean from,String title) {
        Intent intent = new Intent(context,CompanyInputActivity.class).putExtra(INEX_KEY,index).putExtra(From_KEY,from).putExtra(Title_KEY,title);
        context.startActivity(intent);
    }
    /**
     * Same key that onCreate reads as a literal. It holds CompanyData for pages 0 and 1 and
     * JobReleaseData for page 5, so the index passed must match the data type, or the cast in
     * onCreate throws ClassCastException.
     */
    public static final String MYNOFO_KEY = "myinfo";
    public  static   void launch(Context context, int index, boolean from, String title, CompanyData data) {
        Intent intent = new Intent(context,CompanyInputActivity.class).putExtra(INEX_KEY,index).putExtra(From_KEY,from).putExtra(Title_KEY,title).putExtra(MYNOFO_KEY,data);
        context.startActivity(intent);
    }
    public  static   void launch(Context context, int index, boolean from, String title,JobReleaseData data) {
        Intent intent = new Intent(context,CompanyInputActivity.class).putExtra(INEX_KEY,index).putExtra(From_KEY,from).putExtra(Title_KEY,title).putExtra(MYNOFO_KEY,data);
        context.startActivity(intent);
    }


    /**
     * 删除工作
     */
    private void dellWork(int id) {
        showDialDialog(id);
    }

    @Override
    public void showDialDialog() {

        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_simple,null);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.dialog_simple_rl);
        TextView titleTextView = (TextView) dialog.findViewById(R.id.simple_dialog_title);
        TextView cancleTextView = (TextView) dialog.findViewById(R.id.simple_dialog_cancel_btn);
        TextView outBtn = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
        outBtn.setText("确认");
        TextView messageTextView = (TextView) dialog.findViewById(R.id.simple_dialog_message);
        messageTextView.setText("现在退出，将失去编辑内容\n是否确认退出");
        cancleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        outBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                clean(mIndex);
                if(mIndex == 0||isFromMine||isInitStep){
                    finish();
                }else{
                    isShowDoig = true;
                    mViewpagerView.setCurrentItem(mIndex-1);
                }
            }
        });
        // Dialog width is 80% of the display width, cut to an int: on a 1080-pixel display that
        // gives 864.
        relativeLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }
    /**
     * Set to true when the discard dialog steps back a page; nothing in this class sets it back to
     * false.
     */
    public boolean isShowDoig;

    /**
     * Confirm dialog for deleting the job being edited, with the release id captured from the
     * delete button.
     */
    private void showDialDialog(final int id) {

        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_simple,null);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        final Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.dialog_simple_rl);
        TextView titleTextView = (TextView) dialog.findViewById(R.id.simple_dialog_title);
        TextView cancleTextView = (TextView) dialog.findViewById(R.id.simple_dialog_cancel_btn);
        TextView outBtn = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
        outBtn.setText("确定");
        TextView messageTextView = (TextView) dialog.findViewById(R.id.simple_dialog_message);
        messageTextView.setText("您确定要删除职位吗");
        cancleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        outBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed only on success. If the request fails or the server
                // refuses it, it stays open and can be confirmed again.
                HttpManager.dellWorkData(id, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseData baseData = JsonUtil.parseJsonToBean(s, BaseData.class);
                        // A refusal shows the server's message. A response that does not parse is
                        // treated like success: the dialog closes, FinishEvent is posted and the
                        // activity closes.
                        if (baseData != null && baseData.getError_code() != 0) {
                            Utils.show(mContext, baseData.getError_msg());
                            return;
                        }
                        dialog.dismiss();
                        EventBus.getDefault().post(new FinishEvent());
                        finish();
                    }
                });
            }
        });
        relativeLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }
}
