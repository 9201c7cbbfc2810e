/*
 * Splash screen that fades out a start image over two seconds and then routes the user. If a user
 * with a stored user_id above 0 launches it with the isshow extra, it only fades and finishes.
 * Otherwise a first launch routes as soon as the fade ends. Later launches fetch an ad image and
 * zoom it slowly, then route when the zoom ends, when the user taps the ad or jp_view, or after a
 * 9 second fallback. enterHomeActivity decides the target from stored preferences, and the shared
 * flags isClick and isRouted are checked by the delayed paths so they don't route a second time.
 */
package com.ixralix.yizhipin.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.home.AdsData;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.model.search.SearchCaseData;
import com.ixralix.yizhipin.resLogin.ResLoginActivity;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Call;
import okhttp3.Response;

public class StartActivity extends BaseNewActivity {

    private ImageView mImageBgView;
    private boolean isFinish;
    /**
     * Read from the first_open preference with a default of true. True skips the ad and routes as
     * soon as the fade ends.
     */
    private boolean isFirstOpen;
    ScaleAnimation scal;
    /**
     * Set by a tap or by the fallback timer. Once it is true, neither the fade end nor the ad zoom
     * end routes.
     */
    private boolean isClick;
    /**
     * Set whenever routing happens. The 9 second fallback checks it before routing.
     */
    private boolean isRouted;
    /**
     * True only when the activity is started with isshow and a user_id above 0. In that case no
     * tap handlers are set and the activity just closes after the fade.
     */
    private boolean isBack;
    private TextView jp_view;
    /**
     * Static, so it outlives this activity. It is written only when getSearchData receives a
     * non-empty body.
     */
    public static SearchCaseData mSearchCaseData;
    private ImageView start_image_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing task was brought forward rather than
        // freshly started. The splash closes at once instead of fading and routing again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        Log.e("zhang","进入onCreate");
        setContentView(R.layout.activity_start);
        // user_id defaults to 0, so when no user is stored the isshow extra is ignored and the
        // full splash runs.
        int userId = SPUtils.getIntData(StartActivity.this, "user_id", 0);
        if (getIntent().getBooleanExtra("isshow", false)&&userId>0) {
           isBack=getIntent().getBooleanExtra("isshow", false);
        }

        // Runs independently of routing; its result is only stored in mSearchCaseData.
        getSearchData();
        isFirstOpen = SPUtils.getBooleanData(StartActivity.this, "first_open", true);
        jp_view=findViewById(R.id.jp_view);
        start_image_view = findViewById(R.id.start_image_view);
        // In the isBack case neither tap target gets a listener, and mImageBgView stays null. The
        // fade end in that case never touches it.
        if (!isBack) {
            jp_view.setOnClickListener(new View.OnClickListener()  {

                @Override
                public void onClick(View v) {
                    // isRouted stops the 9-second fallback from routing again. isClick stops the ad
                    // animation's end from routing again.
                    isClick = true;
                    isRouted = true;
                    enterHomeActivity();
                    Log.e("zhang","点击右上角跳过");
                }
            });
            mImageBgView = findViewById(R.id.image_bg_view);
            mImageBgView.setOnClickListener(new View.OnClickListener()  {

                @Override
                public void onClick(View v) {
                    isClick = true;
                    isRouted = true;
                    enterHomeActivity();
                    Log.e("zhang","点击图片跳过");
                }
            });
        }
        start();
    }
    private void start(){
        // Alpha goes from 1.0 to 0.0 over 2000 ms. For example, at 1000 ms the start image is at
        // about 0.5 with the default interpolator.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        valueAnimator.setDuration(2000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (Float) animation.getAnimatedValue();
                start_image_view.setAlpha(currentValue);
            }
        });

        valueAnimator.addListener(new android.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
               start_image_view.setVisibility(View.GONE);
                if (!isBack){
                    // A tap during the fade has already routed, so no ad or timer is started.
                    if (isClick) {
                        return;
                    }
                    // Only repeat launches wait for an ad; a first launch goes straight to
                    // routing.
                    if (!isFirstOpen) {
                        Log.e("zhang","不是第一次打开");
                        jp_view.setVisibility(View.VISIBLE);
                        getAds();
                        // This runs 9000 ms after the fade ends. If no earlier routing has set
                        // isRouted, it routes anyway. This covers an ad image
                        // that never loads.
                        mImageBgView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isRouted) {
                                    // Setting isClick also stops an ad zoom that starts after this
                                    // point from routing again when it ends.
                                    isClick = true;
                                    enterHomeActivity();
                                }
                            }
                        }, 9000);
                    } else {
                        Log.e("zhang","第一次打开");
                        enterHomeActivity();
                    }
                }else {
                    // For an isshow relaunch the splash only plays the fade and closes without
                    // routing.
                    finish();
                }
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
            }
        });
        valueAnimator.start();
    }
    private void startAds() {
        // Scales from 1.0 to 1.2 on both axes around a pivot at 30% of the view's width and
        // height, over 4000 ms. fillAfter keeps the 1.2 scale after the end instead of snapping
        // back.
        scal = new ScaleAnimation(1, 1.2f, 1, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.3f, Animation.RELATIVE_TO_SELF,
                0.3f);
        scal.setDuration(4 * 1000);
        scal.setFillAfter(true);
        scal.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.e("zhang","onAnimationStart");
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                Log.e("zhang", "onAnimationEnd");
                // The zoom end routes only if no tap or fallback came first. Setting isRouted
                // tells the pending fallback not to route as well.
                if (!isClick) {
                    isRouted = true;
                    Log.e("zhang", "未点击， onAnimationEnd");
                    enterHomeActivity();
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mImageBgView.startAnimation(scal);
        scal.start();
    }

    private void getAds() {
        // Each failure path here routes at once: an empty body, a parse error, a missing ad URL, a
        // null bitmap or a network error. Only an image load that never reaches onResourceReady
        // leaves the 9 second fallback to route.
        HttpManager.Ad(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        AdsData adsData = JsonUtil.parseJsonToBean(s, AdsData.class);
                        if (adsData != null && adsData.getData()!=null) {
                            if (!TextUtils.isEmpty(adsData.getData().getAd())) {
                                // asBitmap with a SimpleTarget delivers the decoded Bitmap to
                                // onResourceReady instead of to a view, so the image is set and
                                // the zoom started together.
                                Glide.with(StartActivity.this).load(adsData.getData().getAd()).asBitmap().into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        if (mImageBgView!=null&& resource != null) {
                                            mImageBgView.setImageBitmap(resource);
                                            startAds();
                                        } else {
                                            enterHomeActivity();
                                        }
                                    }
                                });
                            }else {
                                enterHomeActivity();
                            }
                        }else {
                            enterHomeActivity();
                        }
                    } catch (Throwable e) {
                        enterHomeActivity();
                    }
                } else {
                    enterHomeActivity();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                enterHomeActivity();
            }
        });
    }

    /**
     * Routes from stored preferences only, with no network call. A genre of -1 (unset) goes to
     * login. Genre 0 opens MainActivity when userFinish is set. Genre 1 opens MainActivity when
     * companyFinish or companyInputFinish is set. Otherwise the user goes to login. Any other
     * genre matches no case, so nothing is launched and the splash stays open.
     */
    private void enterHomeActivity() {
        isRouted = true;
        int identity = SPUtils.getIntData(StartActivity.this, "genre", -1);
        Log.e("zhang","用户当前状态"+identity);
        if (identity != -1) {
            switch (identity) {
                case 0:  // 0 为用户
                    if (SPUtils.getBooleanData(StartActivity.this, "userFinish", false)){
                        startActivity(new Intent(StartActivity.this, MainActivity.class));
                    }else {
                        ResLoginActivity.launch(StartActivity.this);
                    }
                        // In case 0, finish runs after whichever screen was launched.
                        finish();
                    break;
                case 1:  // 1为机构
                    if (SPUtils.getBooleanData(StartActivity.this, "companyFinish", false)) {

                        startActivity(new Intent(StartActivity.this, MainActivity.class));
                        finish();
                    } else if (SPUtils.getBooleanData(StartActivity.this, "companyInputFinish", false)) {
                        startActivity(new Intent(StartActivity.this, MainActivity.class));
                        finish();
                    } else {
                        // In this branch the splash is finished as well, so it does not stay under
                        // the login screen.
                        ResLoginActivity.launch(StartActivity.this);
                        finish();
                    }
                    break;
            }
        } else {
            ResLoginActivity.launch(StartActivity.this);
            finish();
        }
    }

    /**
     * Requests company detail and routes on the returned status. Status 0 or 2 opens login with
     * the true flag. Status 1 stores companyFinish, so enterHomeActivity later goes straight to
     * MainActivity, and opens MainActivity now. Any other status, a missing company, a parse
     * failure or a network error opens the plain login screen.
     */
    private void ComayStatus() {
        HttpManager.getCompanyDetailRequest(0, 1, new StringCallback() {
            public CompanyData companyData;

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        companyData = JsonUtil.parseJsonToBean(s, CompanyData.class);
                        if (companyData != null && companyData.getData() != null && companyData.getData().getCompany() != null) {
                            CompanyData.Company company = companyData.getData().getCompany();
                            if (company.getStatus() == 0) {  // 提交审核 就跳转
                                ResLoginActivity.launch(StartActivity.this, true);
                                finish();
                            } else if (company.getStatus() == 1) {   //审核结束
                                SPUtils.saveBooleanData(StartActivity.this, "companyFinish", true);
                                startActivity(new Intent(StartActivity.this, MainActivity.class));
                                finish();
                            } else if (company.getStatus() == 2) {  // 审核失败跳转
                                ResLoginActivity.launch(StartActivity.this, true);
                                finish();
                            } else {
                                ResLoginActivity.launch(StartActivity.this);
                                finish();
                            }
                        } else {
                            ResLoginActivity.launch(StartActivity.this);
                            finish();
                        }
                    } catch (Throwable e) {
                        ResLoginActivity.launch(StartActivity.this);
                        finish();
                    }
                } else {
                    ResLoginActivity.launch(StartActivity.this);
                    finish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ResLoginActivity.launch(StartActivity.this);
                finish();
            }
        });
    }

    private void getSearchData() {
        // There is no onError override, so a failed request leaves mSearchCaseData as it was.
        HttpManager.getSearchRequest(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    mSearchCaseData = JsonUtil.parseJsonToBean(s, SearchCaseData.class);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page statistics expect onResume and onPause calls in pairs; the matching call is
        // in onPause.
        MobclickAgent.onResume(this);
        MainActivity.cleanRegister();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    /**
     * Adds isshow, so for a user with a stored user_id the splash only plays the fade and then
     * finishes without routing.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context, StartActivity.class);
        intent.putExtra("isshow",true);
        context.startActivity(intent);
    }
}
