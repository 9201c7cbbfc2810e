/*
 * The main screen hosts a bottom tab bar and a pager that cannot be swiped, and the stored "genre"
 * value picks the pages: 0 gives the personal home and mine pages, any other value gives the
 * organization ones. initView runs startup in order: it starts the online ping, sets up the push
 * alias, picks the tab titles, builds the tabs and pager, logs into the IM service, clears the
 * static registration caches, checks for an app update and checks the token. Tabs and pager follow
 * each other through two listeners. onResume rebuilds the adapter when genre changes, and
 * onDestroy stops the ping and unregisters from EventBus.
 */
package com.ixralix.yizhipin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.base.widget.StatusBarUtil;
import com.ixralix.yizhipin.find.jpush.JPushUtil;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.hw.HwPushUtil;
import com.ixralix.yizhipin.hx.HxHelper;
import com.ixralix.yizhipin.model.home.AliasData;
import com.ixralix.yizhipin.model.home.AppUpdateData;
import com.ixralix.yizhipin.model.home.TokenData;
import com.ixralix.yizhipin.model.home.UserHomeData;
import com.ixralix.yizhipin.model.mine.MineEditEvent;
import com.ixralix.yizhipin.resLogin.CompanyEnvironmentActivity;
import com.ixralix.yizhipin.resLogin.CompanyInputActivity;
import com.ixralix.yizhipin.resLogin.TeamIntroductionActivity;
import com.ixralix.yizhipin.resLogin.UserInputActivity;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.tab.FindFragment;
import com.ixralix.yizhipin.tab.FindTabFragment;
import com.ixralix.yizhipin.tab.HomeFragment;
import com.ixralix.yizhipin.tab.HomeTabFragment;
import com.ixralix.yizhipin.tab.MessageFragment;
import com.ixralix.yizhipin.tab.MineNewFragment;
import com.ixralix.yizhipin.tab.MineOrgFragment;
import com.ixralix.yizhipin.tab.MinePersonalFragment;
import com.ixralix.yizhipin.tab.OrgHomeTabFragment;
import com.ixralix.yizhipin.utils.HomeTimeTask;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.PushUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.FixedViewPager;
import com.google.android.material.tabs.TabLayout;
import com.hyphenate.EMConnectionListener;
import com.lzy.okgo.callback.StringCallback;

import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    private static final String TAG_LOG = "mainactivity";

    /**
     * Bottom bar whose tab positions equal the pager page indices, so one index serves both.
     */
    private TabLayout mTabLayout;

    /**
     * 底部tab对应的页面
     **/
    public FixedViewPager mViewPager;
    /**
     * Replaced by a new adapter in onResume when the stored genre changes.
     */
    private MyViewPagerAdapter mAdapter;

    /**
     * Index order must match tab positions 0 to 3 and the MAIN_CODE to MINE_CODE page codes. Index
     * MESSAGE_CODE is the message tab rebuilt by refreshMessageState.
     */
    private final int[] TAB_IMGS = {R.drawable.sel_tab_find_job, R.drawable.sel_tab_trainning, R.drawable.sel_tab_message, R.drawable.sel_tab_mine};
    private final int[] TAB_IMGS_UNREAD = {R.drawable.sel_tab_find_job, R.drawable.sel_tab_trainning, R.drawable.sel_tab_message_unread, R.drawable.sel_tab_mine};

    private final Fragment[] TAB_FRAGMENTS = new Fragment[]{new HomeFragment(), new FindFragment(), new MessageFragment(), new MineNewFragment()};

    /**
     * Filled in initView for genre 0 or 1; setTabs reads one title per icon, so the array needs at
     * least four entries.
     */
    private String TAB_TITLES[];

    /**
     * These codes serve as both tab positions and page indices; the tab listener and getItem
     * switch on them.
     */
    private static final int MAIN_CODE = 0;

    private static final int TRAINING_CODE = 1;

    private static final int MESSAGE_CODE = 2;

    private static final int MINE_CODE = 3;

    /**
     * Static, so it outlives one instance; initView clears it so a new activity does not see an
     * old dialog.
     */
    public static Dialog mDialog;

    /**
     * Page count returned by getCount, taken from the title array length in initView.
     */
    private int COUNT;

    /**
     * Time of the last back press; it starts at 0, so the first press is always more than 2000 ms
     * later and shows the prompt.
     */
    private long mExitTime;
    /**
     * Message code that mHandler turns into one online ping request.
     */
    private final static int TIMER = 110;

    /**
     * True between onResume and onPause; static so other classes can read it without a reference
     * to this activity.
     */
    public static boolean isForeground = false;

    /**
     * Genre value from the last read of the preference, -1 when absent; getItem and onResume
     * compare against it.
     */
    private int genre;
    /**
     * Has an empty click listener, which makes it clickable, so while visible it takes taps
     * instead of passing them to views beneath.
     */
    private TextView bottom_ceng;

    public FixedViewPager getmViewPager() {
        return mViewPager;
    }

    /**
     * Shows or hides that overlay, using GONE so it takes no layout space when hidden.
     */
    public void bottomShow(boolean isShow) {
        bottom_ceng.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Genre must be read before COUNT is set and before initTabsAndPager, because setting the
     * adapter makes the pager ask getCount and getItem, which depend on both.
     */
    @Override
    public void initView(View view) {

        setTimer();
        bottom_ceng = (TextView) findViewById(R.id.bottom_ceng);
        bottom_ceng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        homeDot = findViewById(R.id.mine_home_dot);
        mDialog = null;
        // Publishes this instance on the application object so other code can reach the live main
        // screen.
        MyApplication.getInstance().mainActivity = this;
        getAlias();
        genre = SPUtils.getIntData(this, "genre", -1);
        if (genre == 0) {
            TAB_TITLES = getResources().getStringArray(R.array.tab_text_find_job);
        } else if (genre == 1) {
            TAB_TITLES = getResources().getStringArray(R.array.tab_text_talents);
        }
        // Throws if genre was neither 0 nor 1, since the title array is then unset.
        COUNT = TAB_TITLES.length;
        initTabsAndPager();
        // Only after a successful IM login is the connection listener added, so disconnects before
        // that trigger no token check.
        HxHelper.loginHx(mContext, new HxHelper.HxLoginListener() {
            @Override
            public void loginSuccess() {
                Log.e("huanxin", "环信 login success");
                HxHelper.getEMChatManager(mContext, null);
                HxHelper.connectionListener(new EMConnectionListener() {
                    @Override
                    public void onConnected() {
                        Log.e("huanxin", "环信 onConnected");
                    }

                    @Override
                    public void onDisconnected(final int i) {
                        // Moves the token check onto the UI thread before it starts.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("huanxin", "环信 onDisconnected errorCode :" + i);
                                // flag true marks the check as caused by a disconnect and passes
                                // the IM error code for checkToken to branch on.
                                checkToken(true, i);
                            }
                        });
                    }
                });

            }
        });

        //清理注册内存数据
        cleanRegister();

        //检查版本更新
        getAppUpdate();

        HwPushUtil.HwPushConnect(this);

        // Startup check; with flag false the error code is not read.
        checkToken(false, 0);

        // Paired with unregister in onDestroy; EventBus rejects a class without a @Subscribe
        // method, which finish provides.
        EventBus.getDefault().register(this);


    }

    private void showLoginOutPop() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            Utils.logout(this);
        } else {
            mDialog = Utils.showLogoutDialDialog(this);
        }
    }

    /**
     * Records one statistics event per response; an empty body records nothing. Example: a
     * disconnect with code 2 while the server reports logout logs a network error and logs into IM
     * again without a listener, while code 206 only records the event.
     */
    private void checkToken(final boolean flag, final int errorCode) {
        HttpManager.postTokenCheck(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    TokenData mTokenData = JsonUtil.parseJsonToBean(s, TokenData.class);
                    if (mTokenData != null && mTokenData.getData() != null && mTokenData.getData().isLoginOut()) {


                        if (flag == true) {
                            // 206、207 表示账号被挤下线或被移除，其余视为网络错误并重新登录
                            if (errorCode == 206 || errorCode == 207) {
                                StatisticsUtil.onTokenChangeEvent(mContext, "Token过期，来源于环信长连接断开");
                            } else {
                                Log.e("huanxin", "环信 网络错误");
                                HxHelper.loginHx(mContext, null);
                            }
                        } else {
                            StatisticsUtil.onTokenChangeEvent(mContext, "Token过期，来源于app检测");
                        }


                    } else {
                        StatisticsUtil.onTokenChangeEvent(mContext, "Token未过期，正常可用");
                    }
                }
            }

            // Failed requests record a separate event so they are not counted as valid or expired
            // tokens.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                StatisticsUtil.onTokenChangeEvent(mContext, "检查过期API错误");
            }
        });
    }

    /**
     * Sends the current version name and platform; the dialog appears only when the parsed update
     * field is 1, and any other value, empty body or failed parse shows nothing.
     */
    public void getAppUpdate() {
        HttpManager.getAppUpdate(Utils.getVersionName(mContext), "android", new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    AppUpdateData update = JsonUtil.parseJsonToBean(s, AppUpdateData.class);
                    if (update != null && update.getData() != null && update.getData().getUpdate() == 1) {
                        Utils.showAppUpdateDialDialog(mContext, update.getData());
                    }
                }
            }
        });
    }

    /**
     * Static so it can run without an instance; catching Throwable means a failing clear only
     * prints a trace and initView still runs the update and token checks.
     */
    public static void cleanRegister() {
        try {

            //CompanyEnvironmentActivity是集合缓存数据
            CompanyEnvironmentActivity.cleanList();

            //CompanyInputActivity是单个缓存数据
            if (CompanyInputActivity.mCompanyMessageEvent != null) {
                CompanyInputActivity.mCompanyMessageEvent = null;
            }
            //UserInputActivity是单个缓存数据
            if (UserInputActivity.mInputMessageEventData != null) {
                UserInputActivity.mInputMessageEventData = null;
            }

            //组织风采/团队介绍的缓存数据清理
            TeamIntroductionActivity.clean();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Dot that requestData shows when the user's advantage text is empty.
     */
    private View homeDot;
    /**
     * Created and started by setTimer from initView; onDestroy stops it.
     */
    private HomeTimeTask mHomeTimeTask;

    @Override
    public void doBusiness(Context mContext) {
        JPushUtil.startJPushToActivity(mContext, getIntent());
        HttpManager.getExcerptsRequest(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                SPUtils.saveStringData(mContext, "ana", s);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JPushUtil.startJPushToActivity(this, intent);
    }

    /**
     * Reads the user id with default 0; the dot is shown when the advantage text is null or empty
     * and hidden otherwise, and an empty or unparsable response leaves it unchanged.
     */
    private void requestData() {
        int userId = SPUtils.getIntData(this, "user_id", 0);

        HttpManager.getUserDetailRequest(userId, new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {

                    final UserHomeData mUserData = JsonUtil.parseJsonToBean(s, UserHomeData.class);
                    if (mUserData != null && mUserData.getData() != null) {
                        final UserHomeData.UserHomeResponeData mRespnse = mUserData.getData();
                        if (null != mRespnse && mRespnse.getUser() != null && mRespnse.getUser().getInfo() != null && TextUtils.isEmpty(mRespnse.getUser().getInfo().getAdvantage())) {
                            homeDot.setVisibility(View.VISIBLE);
                        } else {
                            homeDot.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Badge view inside the message tab's current custom view; each refreshMessageState call
     * points it at the new one.
     */
    private TextView redMsg;

    /**
     * Both branches detach the old custom view, inflate a new one titled "消息" and set the selected
     * color again if the tab is selected, since the new view starts with the layout's color.
     * Example: (true, 5) shows badge "5"; (true, 0) leaves the badge as inflated; false always
     * hides it.
     */
    public void refreshMessageState(boolean isUnread, int unReadMessageCount) {
        if (isUnread) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(MESSAGE_CODE);
            View xcustomView = tabAt.getCustomView();
            if (xcustomView != null) {
                ViewParent parent = xcustomView.getParent();
                if (parent != null) {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    viewGroup.removeView(xcustomView);
                }
            }

            View tab = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
            TextView mTv = (TextView) tab.findViewById(R.id.tab_text);
            mTv.setText("消息");
            ImageView mImg = (ImageView) tab.findViewById(R.id.tab_icon);
            redMsg = (TextView) tab.findViewById(R.id.red_msg);
            mImg.setImageResource(TAB_IMGS[MESSAGE_CODE]);
            if (tabAt.isSelected()) {
                mTv.setTextColor(getResources().getColor(R.color.tab_text_color_pre));
            }
            if (unReadMessageCount > 0) {
                redMsg.setVisibility(View.VISIBLE);
                redMsg.setText(String.valueOf(unReadMessageCount));
            }
            tabAt.setCustomView(tab);
        } else {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(MESSAGE_CODE);
            View xcustomView = tabAt.getCustomView();
            if (xcustomView != null) {
                ViewParent parent = xcustomView.getParent();
                if (parent != null) {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    viewGroup.removeView(xcustomView);
                }
            }
            View tab = LayoutInflater.from(this).inflate(R.layout.item_tab, null);

            TextView mTv = (TextView) tab.findViewById(R.id.tab_text);
            mTv.setText("消息");
            redMsg = (TextView) tab.findViewById(R.id.red_msg);
            redMsg.setVisibility(View.GONE);
            ImageView mImg = (ImageView) tab.findViewById(R.id.tab_icon);
            mImg.setImageResource(TAB_IMGS[MESSAGE_CODE]);
            if (tabAt.isSelected()) {
                mTv.setTextColor(getResources().getColor(R.color.tab_text_color_pre));
            }
            tabAt.setCustomView(tab);
        }

    }

    /**
     * Limit 3 with four pages keeps the other three pages alive from any position, so switching
     * tabs never destroys one.
     */
    private void initTabsAndPager() {

        SPUtils.saveBooleanData(this, "first_open", false);

        mTabLayout = (TabLayout) findViewById(R.id.tablayout);
        setTabs(mTabLayout, getLayoutInflater(), TAB_TITLES, TAB_IMGS);

        mViewPager = (FixedViewPager) findViewById(R.id.viewpager);
        mViewPager.setCanScroll(false);
        mViewPager.setOffscreenPageLimit(3);
        mAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);


        // Pager changes move the tab selection; the listener below moves the pager when a tab is
        // picked.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The home page gets status bar text color false, the other pages get true.
                switch (tab.getPosition()) {
                    case MAIN_CODE:
                        StatusBarUtil.setStatusTextColor(((Activity) mContext), false);
                        break;
                    case TRAINING_CODE:
                        StatusBarUtil.setStatusTextColor(((Activity) mContext), true);
                        StatisticsUtil.onEvent(MainActivity.this, "Stay", "底部菜单");
                        break;
                    case MESSAGE_CODE:
                        StatusBarUtil.setStatusTextColor(((Activity) mContext), true);
                        StatisticsUtil.onMessageEvent(MainActivity.this, "点击消息TAB");

                        break;
                    case MINE_CODE:
                        StatusBarUtil.setStatusTextColor(((Activity) mContext), true);
                        StatisticsUtil.onMineEvent(MainActivity.this, "点击我的TAB");
                        break;
                    default:
                        break;
                }
                // Also called when the pager moved first, which then requests the page it is
                // already on.
                mViewPager.setCurrentItem(tab.getPosition());
                View view = tab.getCustomView();
                TextView mTv = view.findViewById(R.id.tab_text);
                mTv.setTextColor(getResources().getColor(R.color.tab_text_color_pre));
                int position = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Colors are set by hand on each custom view, so the old tab must be reset here or
                // two tabs would show the selected color.
                View view = tab.getCustomView();
                TextView mTv = view.findViewById(R.id.tab_text);
                mTv.setTextColor(getResources().getColor(R.color.tab_text_color_nor));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }


    /**
     * The loop count is the icon array length, four. TabLayout selects the first tab added, and
     * the selection listener is attached only afterwards, so the first tab's selected color is set
     * here by hand.
     */
    private void setTabs(TabLayout mTabLayout, LayoutInflater inflater, String[] TAB_TITLES, int[] TAB_IMGS) {
        mTabLayout.removeAllTabs();
        for (int i = 0; i < TAB_IMGS.length; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            View tab_item = inflater.inflate(R.layout.item_tab, null);
            tab.setCustomView(tab_item);
            TextView mTv = (TextView) tab_item.findViewById(R.id.tab_text);

            mTv.setText(TAB_TITLES[i]);
            ImageView mImg = (ImageView) tab_item.findViewById(R.id.tab_icon);
            mImg.setImageResource(TAB_IMGS[i]);

            tab.getCustomView().setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));

            mTabLayout.addTab(tab);
            if (i == 0) {
                mTv.setTextColor(getResources().getColor(R.color.tab_text_color_pre));
            }
        }

    }

    /**
     * Genre read by getAlias for the push setup, captured so the callback uses the value from
     * request time.
     */
    private int mUserStatus;

    /**
     * With no saved alias it fetches one; only a non-empty server alias is cleaned, saved and used
     * for push setup, so a failed request leaves push unset until the next call. A saved alias
     * goes straight to push setup.
     */
    private void getAlias() {
        String mYzpAlias = SPUtils.getStringData(this, "yzp_alias", "");
        mUserStatus = SPUtils.getIntData(this, "genre", -1);
        if (TextUtils.isEmpty(mYzpAlias)) {
            HttpManager.getYzpAlias(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (!TextUtils.isEmpty(s)) {
                        AliasData mAlias = JsonUtil.parseJsonToBean(s, AliasData.class);
                        if (mAlias != null && mAlias.getData() != null && !TextUtils.isEmpty(mAlias.getData().getYzp_alias())) {
                            PushUtil.cleanPushInfor(MainActivity.this, mAlias.getData().getYzp_alias(), mUserStatus, mAlias.getData().getYzp_alias(), mUserStatus);
                            SPUtils.saveStringData(MainActivity.this, "yzp_alias", mAlias.getData().getYzp_alias());
                            PushUtil.initPush(MainActivity.this, mAlias.getData().getYzp_alias(), mUserStatus);
                        }
                    }
                }
            });
        } else {
            PushUtil.initPush(MainActivity.this, mYzpAlias, mUserStatus);
        }
    }


    /**
     * Back is consumed, so the activity is never finished by it. Example: with mExitTime 10000, a
     * press at 11500 differs by 1500, at most 2000, so the task moves to the back; a press at
     * 13000 only shows the prompt again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 与上次点击返回键时刻作差
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                // 大于2000ms则认为是误操作，使用Toast进行提示
                T.showShort(this, "再按一次退出程序");
                // 并记录下本次点击“返回键”的时刻，以便下次进行判断
                mExitTime = System.currentTimeMillis();
            } else {
                // 小于2000ms则认为是用户确实希望退出程序，将任务移到后台
                Utils.isShow = false;
                this.moveTaskToBack(true);

            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hold the instance getItem created most recently for each page kind; a genre picks which of
     * each pair is set.
     */
    private HomeTabFragment homeTabFragment;
    private FindTabFragment findTabFragment;
    private FindFragment trainningFragment;
    private MessageFragment easeConversationListFragment;
    private MinePersonalFragment minePersonalFragment;
    private MineOrgFragment mineOrgFragment;
    private OrgHomeTabFragment orgHomeTabFragment;
    private HomeFragment HomeFragment;

    /**
     * FragmentPagerAdapter calls getItem only when the fragment manager has no fragment for that
     * position yet, so each call builds a new page.
     */
    private class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case MAIN_CODE:
                    if (genre == 0) {
                        homeTabFragment = new HomeTabFragment();
                        return homeTabFragment;
                    } else {
                        orgHomeTabFragment = new OrgHomeTabFragment();
                        return orgHomeTabFragment;
                    }
                case TRAINING_CODE:
                    findTabFragment = new FindTabFragment();
                    return findTabFragment;
                case MESSAGE_CODE:
                    easeConversationListFragment = new MessageFragment();
                    return easeConversationListFragment;
                case MINE_CODE:
                    if (genre == 0) {
                        minePersonalFragment = new MinePersonalFragment();
                        return minePersonalFragment;
                    } else {
                        mineOrgFragment = new MineOrgFragment();
                        return mineOrgFragment;
                    }
            }
            // Reached only for a position outside the four codes, which a COUNT above four would
            // request.
            return null;
        }


        @Override
        public int getCount() {
            return COUNT;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Set before the base call so it is already true during the rest of the resume work.
        isForeground = true;
        super.onResume();
        JPushUtil.onResume(mContext);
        // Rebuilds the pages when the stored genre differs from the last value read, and keeps
        // the new value.
        if (genre != SPUtils.getIntData(this, "genre", -1)) {
            genre = SPUtils.getIntData(this, "genre", -1);
            mAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(mAdapter);
        }
        // Runs on each resume for personal users, so the dot reflects the latest profile after
        // returning from other screens.
        if (genre == 0) {
            requestData();
        }
    }


    @Override
    public void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops this instance's online ping; a recreated activity starts its own in initView.
        mHomeTimeTask.stop();
        // Drops a queued ping message so the handler does not make a request after destroy.
        mHandler.removeMessages(TIMER);

        EventBus.getDefault().unregister(this);

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    /**
     * Created with no Looper argument, so it handles messages on the thread that builds the
     * activity; the timer's posts therefore make the ping request from that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIMER:
                    HttpManager.getOnline(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.i("zhang", "run online");
                        }
                    });
                    break;
            }

        }
    };

    /**
     * 5 * 60 * 1000 = 300000 ms is passed to the timer helper; its task only posts TIMER, leaving
     * the request to mHandler.
     */
    public void setTimer() {
        mHomeTimeTask = new HomeTimeTask(5 * 60 * 1000, new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(TIMER);
            }
        });
        mHomeTimeTask.start();
    }

    /**
     * Has an empty body; it still lets EventBus accept the register call in initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(MineEditEvent mBean) {

    }


    @Override
    public void initParams(Bundle params) {

    }
}
