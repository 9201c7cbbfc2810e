/*
 * Sets up the app process and the state other classes read through static members. onCreate first
 * stores itself as the shared instance and static context. It then registers for activity
 * lifecycle callbacks and starts the push, chat and analytics SDKs, and it configures the
 * downloader, image picker and HTTP client. Last, it opens the local database and, if a user id is
 * stored, fetches that user's profile into userData. The order matters: instance and context must
 * be set before initPlugins and requestUserData read them. realInit holds the consent-gated SDK
 * starts, and at startup it runs only when the stored agreement flag is true.
 */
package com.ixralix.yizhipin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.ixralix.yizhipin.db.DaoMaster;
import com.ixralix.yizhipin.db.DaoSession;
import com.ixralix.yizhipin.db.MySQLiteOpenHelper;
import com.ixralix.yizhipin.find.jpush.JPushUtil;
import com.ixralix.yizhipin.find.share.UmengUtils;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.hw.HwPushUtil;
import com.ixralix.yizhipin.hx.HxHelper;
import com.ixralix.yizhipin.model.UserInfoData;
import com.ixralix.yizhipin.util.GlideAlbumLoader;
import com.ixralix.yizhipin.utils.CountDownTimerUtil;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.xm.XmUtil;
import com.liulishuo.filedownloader.FileDownloader;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import java.util.Locale;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MyApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    public static final String APP_NAME = "yizhipin";
    public static final Boolean isDebug = true;
    public static final String TAG = MyApplication.class.getSimpleName();
    public static CountDownTimerUtil countDownTimerUtil;
    /**
     * Assigned the running application in onCreate; getInstance returns it once onCreate has run.
     */
    private static MyApplication instance = null;
    /**
     * The four database fields are filled by setDatabase and stay null if opening the database
     * throws.
     */
    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private MySQLiteOpenHelper mHelper;

    public MainActivity mainActivity;
    public String imgStr = "";
    public String videoStr = "";
    public boolean loginChat = false;

    private Request request;
    /**
     * Read from the preference key "isFirist", which defaults to true when it has never been
     * written.
     */
    private static boolean isFirist;

    /**
     * Profile of the logged-in user, filled asynchronously by requestUserData; it stays null until
     * that request succeeds and parses.
     */
    public static UserInfoData.DataBean userData;
    /**
     * Application context set in onCreate; static callers such as requestUserData get null if they
     * run earlier.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static synchronized MyApplication getInstance() {

        if (instance == null) {
            synchronized (MyApplication.class) {
                if (instance == null) {
                    instance = new MyApplication();
                }
            }
        }
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Secondary dex files are loaded before any class in them is used; a failure is printed
        // and startup continues.
        super.attachBaseContext(base);
        try {
            MultiDex.install(base);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initPlugins, which passes instance to every SDK and registers it for
        // lifecycle callbacks.
        instance = this;
        this.context = (Context) this;
        initPlugins(); // 第三方SDK进行预初始化

        FileDownloader.setup(this);
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new GlideAlbumLoader())
                .setLocale(Locale.CHINA)
                .build());
        // The HTTP client has to be configured before requestUserData sends its request through
        // HttpManager.
        HttpManager.initOkGo(context);
        isFirist = SPUtils.getBooleanData(this, "isFirist", true);

        setDatabase();
        requestUserData();
    }

    /**
     * 进行SDK初始化
     */
    private void initPlugins() {
        // From here on, every activity's start, resume and stop calls the overrides below.
        this.registerActivityLifecycleCallbacks(instance);
        HwPushUtil.init(instance);
        XmUtil.initXmPush(instance);
        HxHelper.initHx(instance);
        UmengUtils.preInit(instance);

        // With "agreement_check" false or absent, realInit is skipped at startup, so only the
        // pre-initialisation calls above have run.
        boolean isAgree = SPUtils.getBooleanData(instance, "agreement_check", false);
        if (!isAgree) {
            return;
        }
        realInit(instance);
    }

    /**
     * Starts JPush and full Umeng analytics for the given context; it is public and static so it
     * can run after onCreate too.
     */
    public static void realInit(Context context) {
        JPushUtil.init(context);
        UmengUtils.initRealUM(context);
    }

    /*
     * 获取用户信息
     * */
    public static void requestUserData() {
        // A stored id of 0, which is also the default when the key is missing, means no logged-in
        // user, so no request is made.
        int userId = SPUtils.getIntData(context, "user_id", 0);
        if (userId == 0) {
            return;
        }
        HttpManager.getUserInfo(new BaseCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                super.onSuccess(body, call, response);
                // A parse failure is printed and userData keeps its previous value.
                try {
                    UserInfoData userInfoData = JsonUtil.parseJsonToBean(body, UserInfoData.class);
                    MyApplication.userData = userInfoData.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On a failed request userData is left unchanged.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }

    /**
     * Opens the writable database "yzp-db" and builds the DAO master and session on it. Any
     * Throwable is printed; for example, if getWritableDatabase throws, db, mDaoMaster and
     * mDaoSession all remain null.
     */
    private void setDatabase() {
        try {
            mHelper = new MySQLiteOpenHelper(this, "yzp-db", null);
            db = mHelper.getWritableDatabase();
            mDaoMaster = new DaoMaster(db);
            mDaoSession = mDaoMaster.newSession();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if setDatabase failed, so callers get no session in that case.
     */
    public DaoSession getDaoSession() {
        return mDaoSession;

    }

    public SQLiteDatabase getDb() {
        return db;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // activityCount holds the number of started but not yet stopped activities. For example, A
        // starts (1), B starts (2), A stops (1).
        activityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        isForeground(activity);

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
        isForeground(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private void isForeground(final Activity activity) {

    }

    private static int activityCount;
}
