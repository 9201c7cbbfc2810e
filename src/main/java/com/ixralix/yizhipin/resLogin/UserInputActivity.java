/*
 * Runs a five-page profile input flow on a view pager. The pages share the static
 * mInputMessageEventData. The bottom button checks the current page's fields, sends them through
 * HttpManager.getUserInput and moves to the next page on success. onBasePageSelected keeps mIndex
 * in step with the visible page and updates the titles, progress, buttons and guide views. When
 * FROM_KEY is true, the activity edits one page: the right button saves, and any successful upload
 * finishes the activity. On the first run, the last page marks the user finished in SPUtils and
 * opens MainActivity. EventBus is registered in onCreate and unregistered in onDestroy so that a
 * FinishEvent can close the screen.
 */
package com.ixralix.yizhipin.resLogin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.reslogin.InputFourRequest;
import com.ixralix.yizhipin.model.reslogin.InputOneRequest;
import com.ixralix.yizhipin.model.reslogin.InputThreeRequest;
import com.ixralix.yizhipin.model.reslogin.InputTwoRequest;
import com.ixralix.yizhipin.request.BaseRequest;
import com.ixralix.yizhipin.resLogin.adapter.ReloginFragmentAdapter;
import com.ixralix.yizhipin.resLogin.event.FinishEvent;
import com.ixralix.yizhipin.resLogin.event.InputMessageEvent;
import com.ixralix.yizhipin.resLogin.fragment.UserFiveFragment;
import com.ixralix.yizhipin.resLogin.fragment.UserFourFragment;
import com.ixralix.yizhipin.resLogin.fragment.UserOneFragment;
import com.ixralix.yizhipin.resLogin.fragment.UserThreeFragment;
import com.ixralix.yizhipin.resLogin.fragment.UserTwoFragment;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.NetworkUtils;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class UserInputActivity extends BaseInputViewPagerActivity implements UserFiveFragment.UpdateRightBtn {
    /**
     * Intent extra keys; onCreate reads them and the launch overloads write them.
     */
    public static  final  String  INDEX_KEY ="index";
    public static  final  String  FROM_KEY ="from";
    /**
     * Set from the FROM_KEY extra; when true, saving and back both finish the activity instead of
     * moving between pages.
     */
    public boolean isFromMine;
    private Context mContext;
    private UserOneFragment  mUserOneFragment;
    private UserTwoFragment mUserTwoFragment;
    private UserThreeFragment mUserThreeFragment;
    private UserFourFragment mUserFourFragment;
    private UserFiveFragment mUserFiveFragment;
    private ReloginFragmentAdapter mReloginFragmentAdapter;
    /**
     * Indexed by page position in onBasePageSelected; page 2 has empty titles because its title
     * layout is hidden.
     */
    private  String[] mMaxTitleAray ={"简单介绍一下", "打造个性主页", "", "请上传您的作品", "我的30秒介绍"};
    private  String[] mMinTitleAray  = {"为你发现更合适的职位", "让你的主页 更酷更个性", "", "作品是展现你最好的一面", "个性的视频会让你脱引而出"};

    //进度条步长，当前进度为 25*(index+1)
    private int mStep = 25;
    /**
     * Fragments in page order; the adapter, the clean switch and the index checks throughout rely
     * on positions 0 to 4.
     */
    private  List<Fragment> mFragmentList =new ArrayList<>();
    /**
     * Static so other classes can reach the values entered across pages; onCreate creates a new
     * one, next() nulls it after completion, and sendStepInputInfo does nothing while it is null.
     */
    public static  InputMessageEvent  mInputMessageEventData;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mIndex defaults to 0 and is read again at setCurrentItem(mIndex,false) to open the
        // requested page.
        mIndex = getIntent().getIntExtra(INDEX_KEY,0);
        isFromMine = getIntent().getBooleanExtra(FROM_KEY,false);
        mContext =this;
        mInputMessageEventData=new InputMessageEvent();
        // Starts at 25 for the first page; onBasePageSelected replaces it with 25*(position+1).
        setProgressBar(mStep);

        if(this.isFromMine){
            mMaxTitle.setVisibility(View.VISIBLE);
            mMinTitle.setVisibility(View.VISIBLE);
            mProgressBarView.setVisibility(View.GONE);
            mRightTagLayout.setVisibility(View.GONE);
            mBaseBackLayout.setVisibility(View.VISIBLE);
            mRightJumpView.setVisibility(View.VISIBLE);
            mRightJumpView.setText("保存");
            mRightJumpView.setTextColor(mContext.getResources().getColor(R.color.image_desc_textcolor));
            // In edit mode only page 4 (index above 3) shows the record button.
            if(mIndex>3){
                mBtnNext.setVisibility(View.VISIBLE);
                mBtnNext.setText("录制视频");
                mBtnNext.setEnabled(true);
            }else{
                mBtnNext.setVisibility(View.GONE);
            }

            mBaseBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        mFragmentList.add(mUserOneFragment = new UserOneFragment());
        mFragmentList.add(mUserTwoFragment = new UserTwoFragment());
        mFragmentList.add(mUserThreeFragment = new UserThreeFragment());
        mFragmentList.add(mUserFourFragment = new UserFourFragment());
        mFragmentList.add(mUserFiveFragment = new UserFiveFragment());
        // With five fragments the counter suffix reads "/4".
        mCountView.setText("/" + (mFragmentList.size() - 1));
        // Page five calls back into updateText through this interface to turn the button into
        // "完成".
        mUserFiveFragment.setUpdateRightBtn(this);
        mViewpagerView.setAdapter(mReloginFragmentAdapter = new ReloginFragmentAdapter(getSupportFragmentManager(), mFragmentList));
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendStepInputInfo();
            }
        });

        mBaseBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // && binds tighter than ||, so the first term is mIndex==0 together with the
                // page-one tip flag; while a page's tip flag is set, a dialog is shown instead of
                // leaving or going back.
                if(mIndex==0 && UserOneFragment.isShowOneTipView || (mIndex==1 && UserTwoFragment.isTwoShowTipView) ||(mIndex==3 && UserFourFragment.isFourShowTipView) ||(mIndex==4 && UserFiveFragment.isFiveShowTipView)){
                        showDialDialog();
                }else if(mIndex==0 || isFromMine){
                    finish();
                }else{
                    mViewpagerView.setCurrentItem(mIndex - 1);
                }

            }
        });
        mRightJumpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isFromMine){
                    sendStepInputInfo();
                }else{
                    // On the first run the right button moves on without uploading the current
                    // page.
                    next();
                }
            }
        });

        // Passing false moves without scroll animation.
        mViewpagerView.setCurrentItem(mIndex,false);
        showLeftBackView(true);
        EventBus.getDefault().register(this);

        // Only when both camera and audio are granted is the activity added to AppManager; a toast
        // then warns if the ISWIFI preference (default true) is set but the device is not on
        // Wi-Fi.
        RxPermissions.getInstance(this).request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            AppManager.getAppManager().addActivity(UserInputActivity.this);
                                if (SPUtils.getBooleanData(getApplication(), "ISWIFI", true) && !NetworkUtils.isWIFIConnection(getApplication())) {
                                    T.showShort(getApplication(), "当前处于非wifi状态下");
                                }
                        } else {
                            Toast.makeText(UserInputActivity.this, "请在设置中打开权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Each case validates and uploads its page, and sendRequest calls next() on success; page 2
     * has no upload and just advances.
     */
    public void sendStepInputInfo() {
        //0：基本信息  1:基础完善   2：个性完善    3：作品展示    4:自我介绍
        if (mInputMessageEventData == null) {
            return;
        }
        switch (mIndex) {
            //上传step1基础完善入参，然后下一页

            case 0:
                StatisticsUtil.onEvent(mContext, "loginRegister", "点击基本信息下一步");
                step_one();
                break;

            case 1:
                step_two();
                break;

            case 2:
                next();
                break;
            case 3:
                step_three();
                break;
            case 4:
                // On page 4 the button first reads "录制视频" and starts recording; once updateText
                // sets "完成", the next tap uploads the video.
                if (mBtnNext.getText().toString().equals("完成")) {
                    step_four();
                } else {
                    if (mUserFiveFragment != null) {
                        mGuide_1_BaseView.setVisibility(View.GONE);
                        mUserFiveFragment.showVideo();
                    }
                }
                break;
        }
    }


    //上传基础一
    private void step_one() {

        // Realname, birthday and working time must be non-empty; gender and diploma are sent
        // without checks.
        String realname = mInputMessageEventData.getRealname();
        int gender = mInputMessageEventData.getGender();
        String birthday = mInputMessageEventData.getBirthday();
        String working_time = mInputMessageEventData.getWorking_time();
        int diploma = mInputMessageEventData.getDiploma();

        if (TextUtils.isEmpty(realname)) {
            Utils.showToastTips(mContext, "名字不能为空");
            return;
        }

        if (TextUtils.isEmpty(birthday)) {
            Utils.showToastTips(mContext, "出生日期不能为空");
            return;
        }

        if (TextUtils.isEmpty(working_time)) {
            Utils.showToastTips(mContext, "参加工作时间不能为空");
            return;
        }
        // Disables the button before the request; onError enables it again only on page 0, which
        // is the only step that disables it.
        setBtnNextBg(false);
        InputOneRequest inputOneRequest = new InputOneRequest(realname, gender, birthday, working_time, diploma);
        sendRequest(inputOneRequest);
    }

    private void step_two() {
        String avatar     = mInputMessageEventData.getAvatar();
        String advantage  = mInputMessageEventData.getAdvantage();
        if (TextUtils.isEmpty(avatar)) {
            Utils.showToastTips(mContext, "头像不能为空");
            return;
        }

        if (TextUtils.isEmpty(advantage)) {
            Utils.showToastTips(mContext, "自我描述不能为空");
            return;
        }

        // A post or city id of 0 counts as not chosen.
        if (mInputMessageEventData.getPost_id() == 0) {
            Utils.showToastTips(mContext, "职称不能为空");
            return;
        }

        if (mInputMessageEventData.getTity_id() == 0) {
            Utils.showToastTips(mContext, "城市不能为空");
            return;
        }

        if (mInputMessageEventData.getSkill_ids().size() == 0) {
            Utils.showToastTips(mContext, "个人标签不能为空");
            return;
        }

        InputTwoRequest inputTwoRequest = new InputTwoRequest(avatar, mInputMessageEventData.getPost_id(),
                mInputMessageEventData.getTity_id(),
                mInputMessageEventData.getSkill_ids(),
                advantage);
        sendRequest(inputTwoRequest);
    }

    /**
     * No checks here; the image and video lists are sent as they stand.
     */
    private void step_three() {
        InputThreeRequest inputThreeRequest = new InputThreeRequest(mInputMessageEventData.getmPlaneProductionsImage(),
                mInputMessageEventData.getmPlaneProductionsVideo());
        sendRequest(inputThreeRequest);
    }

    private void step_four() {
        InputFourRequest inputFourRequest = new InputFourRequest(mInputMessageEventData.getGexingVideo());
        sendRequest(inputFourRequest);
    }

    /**
     * Shared upload path for every step: the response body is ignored, and any success calls
     * next(), which advances or finishes depending on isFromMine.
     */
    private void sendRequest(BaseRequest baseRequest) {
        HttpManager.getUserInput(baseRequest, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                next();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mIndex == 0) {
                    setBtnNextBg(true);
                }
            }
        });
    }

    /**
     * mIndex is not changed here; the pager callback onBasePageSelected updates it. From page 1
     * the jump is to 3, skipping page 2 (for example, mIndex=1 gives setCurrentItem(3)); other
     * pages below 4 advance by one.
     */
    public void next() {

        if (isFromMine) {
            finish();
        } else {
            Log.e("UserInput", "-1---- :" + mIndex);
            if (mIndex < 4) {
                Log.e("UserInput", "--2--- :" + mIndex);
                if (mIndex == 1) {
                    mViewpagerView.setCurrentItem(mIndex + 2);
                } else {
                    mViewpagerView.setCurrentItem(mIndex + 1);
                }

                Log.e("UserInput", "--3--- :" + mIndex);
            } else {
                // After the last page on the first run: close the held MainActivity if any, store
                // genre 0 and userFinish true, drop the shared data, then open a fresh
                // MainActivity.
                if(MyApplication.getInstance().mainActivity!=null){
                    MyApplication.getInstance().mainActivity.finish();
                }
                SPUtils.saveIntData(this,"genre",0);
                SPUtils.saveBooleanData(this,"userFinish",true);
                mInputMessageEventData=null;
                startActivity(new Intent(UserInputActivity.this,MainActivity.class));
                finish();
            }
        }
    }


    @Override
    public void onBasePageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onBasePageSelected(int position) {
        // Apart from onCreate, this is the only place mIndex changes, so the step methods always
        // act on the page last selected.
        mIndex = position;
        Log.e("UserInput", "-0---- :" + mIndex);
        //设置上面文字显示
        setMaxTitle(mMaxTitleAray[position]);
        setMinTitle(mMinTitleAray[position]);
        // For example, position 3 gives 25*4 = 100.
        setProgressBar(mStep * (position + 1));
        if (isFromMine) {
            showLeftBackView(true);
            showRightJumpView(true);
        } else {
            showLeftBackView(true);
            showRightJumpView(position > 3);
        }

        // Selecting page 2 hides the title and moves straight back to page 1 (mIndex-1 with
        // mIndex=2), so page 2 is never left on screen.
        if (position == 2) {
            showTitleLayoutView(false);
            mViewpagerView.setCurrentItem(mIndex - 1);
        } else {
            showTitleLayoutView(true);
        }
        if (position == 1) {
            mGuide_Two_Layout.setVisibility(View.VISIBLE);
            mGuide_Two_Layout.startGuideTwoView();
        }else{
            mGuide_Two_Layout.setVisibility(View.GONE);
        }

        // With five fragments this branch runs at position 4; every other page gets a disabled
        // "下一步" button.
        if (Utils.getCount(mFragmentList) > 0 && position == mFragmentList.size() - 1) {
            mBtnNext.setText("录制视频");
            mBtnNext.setEnabled(true);
            mGuide_1_BaseView.setVisibility(View.VISIBLE);
            mGuide_1_BaseView.startGuideOneView();
        } else {
            mGuide_1_BaseView.setVisibility(View.GONE);
            mBtnNext.setEnabled(false);
            mBtnNext.setText("下一步");
        }

        if(position==1){
            lizi_view1.setVisibility(View.VISIBLE);
        }else{
            lizi_view1.setVisibility(View.GONE);
        }

        // The button stays hidden while setTwoShowView has made mTwoShowView visible.
        if(mTwoShowView.getVisibility()==View.VISIBLE){
            mBtnNext.setVisibility(View.GONE);
        }else{
            mBtnNext.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the button on every resume, regardless of the state set in onBasePageSelected.
        mBtnNext.setVisibility(View.VISIBLE);
    }

    /**
     * Once the text is "完成", the enabled state is left as updateText set it.
     */
    public void setBtnNextBg(boolean isSelector) {
        if(!TextUtils.equals(mBtnNext.getText().toString(),"完成")){
            mBtnNext.setEnabled(isSelector);
        }
    }

    @Override
    public void onBasePageScrollStateChanged(int state) {

    }

    public boolean getIsFromMine(){
        return isFromMine;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            // Same precedence and tip checks as the on-screen back button.
            if(mIndex==0  && UserOneFragment.isShowOneTipView || (mIndex==1 && UserTwoFragment.isTwoShowTipView)|| (mIndex==3 && UserFourFragment.isFourShowTipView)|| (mIndex==4 && UserFiveFragment.isFiveShowTipView)){
                showDialDialog();
            } else if (mIndex==0 || isFromMine) {
                    finish();
            }else{
                // Back from page 3 goes to page 1, matching next() skipping over page 2.
                if(mIndex==3){
                    mViewpagerView.setCurrentItem(mIndex - 2);
                }else {
                    mViewpagerView.setCurrentItem(mIndex - 1);
                }
            }
            // Returning false after handling back keeps the default key handling from running.
            return  false;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the fragment for the current page, so results arrive only while
        // that page is selected.
        Fragment fragment = mReloginFragmentAdapter.getItem(mIndex);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Without extras the flow opens page 0 in first-run mode.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, UserInputActivity.class));
    }
    public static void launch(Context context,int index) {
        context.startActivity(new Intent(context, UserInputActivity.class).putExtra(INDEX_KEY,index));
    }
    /**
     * Use from=true to open a single page for editing and saving.
     */
    public static void launch(Context context, int index,boolean from) {
        context.startActivity(new Intent(context, UserInputActivity.class).putExtra(INDEX_KEY,index).putExtra(FROM_KEY,from));
    }


    @Override
    public void updateText() {
        mBtnNext.setText("完成");
        mBtnNext.setEnabled(true);
    }

    @Override
    protected void clean(int position) {
        // position is the page index. For 1 and 2 the other page's data is checked again after
        // clearing.
        switch (position){
            case 0:
                mUserOneFragment.cleanData();
                break;
            case 1:
                mUserTwoFragment.cleanIputData();
                mUserOneFragment.checkoutData();
                break;
            case 2:
                mUserTwoFragment.checkoutData();
                break;
            case 3:
                mUserFourFragment.cleanIputData();
                break;
            case 4:
               mUserFiveFragment.cleanIputData();
                break;
        }
    }

    /**
     * First run only: the right button reads "跳过", black when tag is true and the description
     * color otherwise.
     */
    public void setRightJumpView(boolean tag) {
        if(!isFromMine){
            mRightJumpView.setTextColor(!tag ? mContext.getResources().getColor(R.color.image_desc_textcolor):mContext.getResources().getColor(R.color.black));
            mRightJumpView.setText("跳过");
        }
    }

    //显示第二页顶部特定界面
    public void setTwoShowView(boolean tag) {
        // Drives the button visibility check in onBasePageSelected.
        mTwoShowView.setVisibility(tag ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void backView() {
        if (isFromMine) {
            finish();
        } else {
            mViewpagerView.setCurrentItem(mIndex - 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so that EventBus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; any FinishEvent posted while the activity is registered closes
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(FinishEvent finishEvent) {
        finish();
    }
}
