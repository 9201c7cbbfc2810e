/*
 * Builds the "mine" tab for two kinds of account, chosen by the stored genre value. The item list
 * uses the company layout when genre is 1, while initData fetches user data only when genre is 0.
 * onViewCreated binds the views, fills the item list and wires three guide overlays whose text and
 * GuideView children start at alpha 0; startA1, startA2 and startA3 reveal each overlay's parts in
 * a chained sequence. setUserVisibleHint and onResume both call initData to refetch profile data,
 * and onResume also refreshes the unread badges on the center tab. Tapping name_layout sets
 * isClick, and the next onResume uses that flag to run the second overlay.
 */
package com.ixralix.yizhipin.tab;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.CompanyNewActivity;
import com.ixralix.yizhipin.activity.FeedbackActivity;
import com.ixralix.yizhipin.activity.PrivacySettingsActivity;
import com.ixralix.yizhipin.activity.StartActivity;
import com.ixralix.yizhipin.activity.UserInfoActivity;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.EquitiesActivity;
import com.ixralix.yizhipin.mine.JobExpectationsActivity;
import com.ixralix.yizhipin.mine.MyCollectActivity;
import com.ixralix.yizhipin.mine.SettingActivity;
import com.ixralix.yizhipin.mine.widget.CenterTabView;
import com.ixralix.yizhipin.mine.widget.MineBottomDialog;
import com.ixralix.yizhipin.mine.widget.MineEditBottomDialog;
import com.ixralix.yizhipin.mine.widget.MineItemView;
import com.ixralix.yizhipin.model.UserInfoData;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.model.home.UserHomeData;
import com.ixralix.yizhipin.model.mine.FinishData;
import com.ixralix.yizhipin.model.msg.MsgUnReadData;
import com.ixralix.yizhipin.model.search.SearchCaseData;
import com.ixralix.yizhipin.resLogin.CompanyInputActivity;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.Guide;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.GuideView;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class MineNewFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Last parsed user profile payload, set by analyzeData; it stays null in company mode because
     * analyzeData only runs for genre 0.
     */
    private UserInfoData.DataBean data;
    private TextView mNameView;
    private ImageView mHeadImage;
    private TextView mEditHome;
    private MineItemView mItemView;
    /**
     * Shows step progress fed by getUserInforFinishData and the two unread badges set by
     * checkUnreadCount.
     */
    private CenterTabView nCenterTabView;
    private LinearLayout mListLayout;
    /**
     * Icon resources for the user item list, passed together with R.array.mine_item_title to
     * MineItemView.initView.
     */
    private int[] userArray = {R.mipmap.u_q, R.mipmap.a0, R.mipmap.a2, R.mipmap.a3, R.mipmap.a4};
    /**
     * Six icon resources for the company item list, passed together with
     * R.array.mine_item_company_title.
     */
    private int[] companyArray = {R.mipmap.a_z, R.mipmap.z_q, R.mipmap.a1, R.mipmap.a2, R.mipmap.a3, R.mipmap.a4};

    /**
     * Account type read from the "genre" preference, -1 when it is unset; re-read on every
     * onResume.
     */
    private int genre;
    private ImageView mChildImageView;
    private ImageView headImage_1;
    private TextView name_view_1;
    private RelativeLayout user_mine_ceng_layout;
    private TextView user_ceng_title_view;
    private TextView user_ceng_content_view;
    private GuideView mine_gudie_view;

    private RelativeLayout share_ceng_layout;
    private TextView share_ceng_title_view;
    private TextView share_ceng_content_view;
    private GuideView share_post_ceng_view;

    private ImageView share_ceng_item_view;
    private RelativeLayout name_layout;
    /**
     * Set when name_layout is tapped; onResume consumes it once to start the second guide overlay.
     */
    private boolean isClick;
    private boolean isClick2;
    private ImageView meng_view;
    private GuideView mine_post_ceng_view;
    private RelativeLayout post_ceng_layout;
    private TextView post_ceng_title_view;
    private TextView post_ceng_content_view;
    private LinearLayout post_ceng_item_view;

    private static final String compay_key = "compay_c_k";
    /**
     * Last company payload from initData, used for the company home id and handed to
     * CompanyInputActivity; it is null until that request returns.
     */
    private CompanyData companyData;
    private static final String user_key = "user_c_k";

    /**
     * Resume id of the current user, copied from each parsed profile in analyzeData; being static,
     * it outlives this fragment instance.
     */
    public static int resume_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The search config is fetched right away, for every genre, and stored in a static field
        // on StartActivity.
        getSearchData();
        // -1 when the preference is missing; that value falls to the user item layout below.
        genre = SPUtils.getIntData(getContext(), "genre", -1);
        meng_view = (ImageView) view.findViewById(R.id.meng_view);
        mNameView = (TextView) view.findViewById(R.id.name_view);
        mChildImageView = (ImageView) view.findViewById(R.id.child_image_view);
        mHeadImage = (ImageView) view.findViewById(R.id.headImage);

        // The name comes from the cached preference first, so the header is not empty before a
        // profile request returns.
        mNameView.setText(SPUtils.getStringData(getActivity(), "realname", ""));
        mEditHome = (TextView) view.findViewById(R.id.content_view);
        nCenterTabView = (CenterTabView) view.findViewById(R.id.center_tab_view);


        mListLayout = (LinearLayout) view.findViewById(R.id.list_layout);
        // The item list is built in code and added to list_layout; its rows report back to this
        // fragment's onClick.
        mItemView = new MineItemView(getActivity());
        mListLayout.addView(mItemView);
        // Only genre 1 gets the company titles, the six company icons and the dark and grey header
        // colors; every other value, including -1, uses the user list.
        if (genre == 1) {
            mEditHome.setText("编辑发布者信息");
            mNameView.setTextColor(Color.parseColor("#101010"));
            mEditHome.setTextColor(Color.parseColor("#9b9b9b"));
            mItemView.initView(R.array.mine_item_company_title, companyArray, MineNewFragment.this);
        } else {
            mItemView.initView(R.array.mine_item_title, userArray, MineNewFragment.this);
        }


        user_mine_ceng_layout = (RelativeLayout) view.findViewById(R.id.user_mine_ceng_layout);

        // Swallow clicks so the guide overlay blocks the views below it
        user_mine_ceng_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        name_layout = (RelativeLayout) view.findViewById(R.id.name_layout);

        // Leaving the first guide through the name row: isClick tells the next onResume, which
        // runs after returning from UserInfoActivity, to show the post overlay.
        name_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClick = true;
                user_mine_ceng_layout.setVisibility(View.GONE);

                UserInfoActivity.launch(getActivity(), SPUtils.getIntData(getActivity(), "user_id", 0), true);


            }
        });

        headImage_1 = (ImageView) view.findViewById(R.id.headImage_1);
        name_view_1 = (TextView) view.findViewById(R.id.name_view_1);
        user_ceng_title_view = (TextView) view.findViewById(R.id.user_ceng_title_view);

        // Guide text and GuideViews start at alpha 0 so the Guide.setAlpha chains in startA1,
        // startA2 and startA3 can reveal them one after another.
        user_ceng_title_view.setAlpha(0);
        user_ceng_content_view = (TextView) view.findViewById(R.id.user_ceng_content_view);
        user_ceng_content_view.setAlpha(0);
        mine_gudie_view = (GuideView) view.findViewById(R.id.mine_gudie_view);
        mine_gudie_view.setAlpha(0);

        share_ceng_layout = (RelativeLayout) view.findViewById(R.id.share_ceng_layout);

        // The share overlay closes on a tap anywhere on it or on its item view.
        share_ceng_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_ceng_layout.setVisibility(View.GONE);
            }
        });
        share_ceng_title_view = (TextView) view.findViewById(R.id.share_ceng_title_view);
        share_ceng_title_view.setAlpha(0);
        share_ceng_content_view = (TextView) view.findViewById(R.id.share_ceng_content_view);
        share_ceng_content_view.setAlpha(0);
        share_post_ceng_view = (GuideView) view.findViewById(R.id.share_post_ceng_view);
        share_post_ceng_view.setAlpha(0);
        share_ceng_item_view = (ImageView) view.findViewById(R.id.share_ceng_item_view);
        // Top margin is the size_500 dimension plus the status bar height, so the item's offset is
        // measured from below the status bar.
        UIUtil.setRelativeLayoutMargin(share_ceng_item_view, 0, getResources().getDimensionPixelSize(R.dimen.size_500) + Utils.getStatusBarHeight(getActivity()), 0, 0);
        share_ceng_item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_ceng_layout.setVisibility(View.GONE);

            }
        });


        post_ceng_layout = (RelativeLayout) view.findViewById(R.id.post_ceng_layout);

        // Taps on the post overlay itself go through the shared onClick below.
        post_ceng_layout.setOnClickListener(this);

        post_ceng_title_view = (TextView) view.findViewById(R.id.post_ceng_title_view);
        post_ceng_title_view.setAlpha(0);
        post_ceng_content_view = (TextView) view.findViewById(R.id.post_ceng_content_view);
        post_ceng_content_view.setAlpha(0);
        mine_post_ceng_view = (GuideView) view.findViewById(R.id.mine_post_ceng_view);
        mine_post_ceng_view.setAlpha(0);

        post_ceng_item_view = (LinearLayout) view.findViewById(R.id.post_ceng_item_view);
        // Leaving the second guide: it hides the overlay, opens job expectations and hides the
        // bottom bar through MainActivity.bottomShow(false); the cast requires the host activity
        // to be MainActivity.
        post_ceng_item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClick2 = true;
                post_ceng_layout.setVisibility(View.GONE);
                JobExpectationsActivity.luanch(getActivity());
                ((MainActivity) getActivity()).bottomShow(false);

            }
        });


        // The cover image and both header texts all land in onClick and open the same profile
        // editor.
        mEditHome.setOnClickListener(this);
        mChildImageView.setOnClickListener(this);
        mNameView.setOnClickListener(this);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs each time the tab becomes visible: it reloads profile data and restarts the center
        // tab animation, then for genre 0 runs the first guide only while Guide.isShowGuide
        // reports "user_mine_450a" as not shown. It relies on onViewCreated having already bound
        // nCenterTabView.
        if (getUserVisibleHint()) {
            initData();
            nCenterTabView.startA();
            if (genre == 0) {
                if (!Guide.isShowGuide(getActivity(), "user_mine_450a")) {
                    startA1();
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).bottomShow(true);
                    }
                }


            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // genre is re-read so a changed preference affects initData on return; the item list built
        // in onViewCreated is not rebuilt here.
        genre = SPUtils.getIntData(getContext(), "genre", -1);
        initData();
        checkUnreadCount();

        if (genre == 0) {

            // isClick is cleared right after use, so the post overlay appears once per name-row
            // tap and not on every resume.
            if (isClick) {

                if (getActivity() != null) {
                    ((MainActivity) getActivity()).bottomShow(true);
                }
                startA2();
                isClick = false;
            }
        }

    }

    /**
     * Fetches unread counts. Both badges show the interview number when it is positive and hide
     * otherwise. An empty body or an error hides both, while an unparsable body leaves them as
     * they were.
     */
    private void checkUnreadCount() {
        HttpManager.getUnRead(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    MsgUnReadData unReadData = JsonUtil.parseJsonToBean(s, MsgUnReadData.class);
                    if (unReadData != null && unReadData.getData() != null) {
                        if (unReadData.getData().getInterview_number() > 0) {
                            nCenterTabView.getinytonhTextView().setText(String.valueOf(unReadData.getData().getInterview_number()));
                            nCenterTabView.getinytonhTextView().setVisibility(View.VISIBLE);
                        } else {
                            nCenterTabView.getinytonhTextView().setVisibility(View.GONE);
                        }
                        if (unReadData.getData().getInterview_number() > 0) {
                            nCenterTabView.getRecoredTextView().setText(String.valueOf(unReadData.getData().getInterview_number()));
                            nCenterTabView.getRecoredTextView().setVisibility(View.VISIBLE);
                        } else {
                            nCenterTabView.getRecoredTextView().setVisibility(View.GONE);
                        }
                    }

                } else {
                    nCenterTabView.getinytonhTextView().setVisibility(View.GONE);
                    nCenterTabView.getRecoredTextView().setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                nCenterTabView.getinytonhTextView().setVisibility(View.GONE);
                nCenterTabView.getRecoredTextView().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the share overlay, then reveals title, content and share_post_ceng_view in that order.
     * Each Guide.setAlpha call starts the next step only from its onAnimationEnd, and the last
     * step calls startGuideSixView.
     */
    private void startA3() {
        share_ceng_layout.setVisibility(View.VISIBLE);
        Guide.setAlpha(share_ceng_title_view, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Guide.setAlpha(share_ceng_content_view, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        Guide.setAlpha(share_post_ceng_view, null);
                        share_post_ceng_view.startGuideSixView();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Same chain as startA3, but for the post overlay, ending in
     * mine_post_ceng_view.startGuideSixView; the positions of these views are set in
     * getUserInforFinishData.
     */
    private void startA2() {
        post_ceng_layout.setVisibility(View.VISIBLE);
        Guide.setAlpha(post_ceng_title_view, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Guide.setAlpha(post_ceng_content_view, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        Guide.setAlpha(mine_post_ceng_view, null);
                        mine_post_ceng_view.startGuideSixView();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }


            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * First guide: the same title, then content, then GuideView chain on user_mine_ceng_layout,
     * ending with startGuideFiveView.
     */
    private void startA1() {
        user_mine_ceng_layout.setVisibility(View.VISIBLE);
        Guide.setAlpha(user_ceng_title_view, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Guide.setAlpha(user_ceng_content_view, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        Guide.setAlpha(mine_gudie_view, null);
                        mine_gudie_view.startGuideFiveView();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    /**
     * Asks which profile steps are unfinished and adapts the post overlay position, the dialogs,
     * the step hint and item 0's tag to the answer; an empty or unparsable body changes nothing.
     */
    private void getUserInforFinishData() {
        HttpManager.getMiniInforFinish(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    FinishData finishData = JsonUtil.parseJsonToBean(s, FinishData.class);
                    if (finishData != null && finishData.getData() != null) {

                        FinishData.UserFinishData userFinishData = finishData.getData();
                        // A non-empty show_unfinish means steps remain. MineBottomDialog is shown
                        // only while its guide key is unseen and this tab is visible, and any
                        // exception from showing it is caught and logged.
                        if (userFinishData.getShow_unfinish().length > 0) {


                            try {
                                if (!Guide.isShowGuide(getActivity(), "userHomeBottomDialog1")) {
                                    if (getUserVisibleHint()) {
                                        MineBottomDialog bottomDialog = new MineBottomDialog(getActivity());
                                        bottomDialog.show();
                                    }
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }

                            // Places the post GuideView 126dp plus the status bar from the top and
                            // 15dp from the right; with density 3 and a 72px status bar that is
                            // 450px top and 45px right.
                            UIUtil.setRelativeLayoutMargin(mine_post_ceng_view, 0, (int) (126 * ScreenUtil.getScreenDensity(getActivity())) + Utils.getStatusBarHeight(getActivity()), (int) (ScreenUtil.getScreenDensity(getActivity()) * 15), 0);
                            // Posted so nCenterTabView.getHeight() is read on a later main-thread
                            // pass, after layout can have measured it, rather than as 0 before
                            // measurement; the top margin is 230dp plus that height.
                            post_ceng_item_view.post(new Runnable() {
                                @Override
                                public void run() {
                                    UIUtil.setRelativeLayoutMargin(post_ceng_item_view, 0, (int) (ScreenUtil.getScreenDensity(getActivity()) * 230) + nCenterTabView.getHeight(), 0, 0);
                                }
                            });
                        } else {
                            // No unfinished steps: it records userInfoFinish and uses a 46dp
                            // offset instead of 126dp, which is 138px plus the status bar at
                            // density 3.
                            SPUtils.saveBooleanData(getActivity(), "userInfoFinish", true);
                            UIUtil.setRelativeLayoutMargin(mine_post_ceng_view, 0, (int) (46 * ScreenUtil.getScreenDensity(getActivity())) + Utils.getStatusBarHeight(getActivity()), (int) (ScreenUtil.getScreenDensity(getActivity()) * 15), 0);
                            post_ceng_item_view.post(new Runnable() {
                                @Override
                                public void run() {
                                    UIUtil.setRelativeLayoutMargin(post_ceng_item_view, 0, (int) (ScreenUtil.getScreenDensity(getActivity()) * 230) + nCenterTabView.getHeight(), 0, 0);
                                }
                            });
                            // The edit dialog uses its own key, "userHomeBottomDialog", and also
                            // shows only while the tab is visible.
                            if (!Guide.isShowGuide(getActivity(), "userHomeBottomDialog")) {
                                if (getUserVisibleHint()) {
                                    try {
                                        MineEditBottomDialog bottomDialog = new MineEditBottomDialog(getActivity());
                                        bottomDialog.show();
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        }
                        // The loop runs once, for i = 0. show_unfinish holds 1-based step numbers,
                        // so a first entry of 3 picks stepList1 index 2. An empty array or an
                        // out-of-range number throws, is logged, and leaves stepContent empty.
                        String stepContent = "";
                        for (int i = 0; i < 1; i++) {
                            try {
                                stepContent = userFinishData.getStepList1().get(userFinishData.getShow_unfinish()[i] - 1);// 获取下一步提示
                            } catch (Throwable e) {
                                e.printStackTrace();
                                break;
                            }
                        }
                        // The center tab receives the finished-step array, its length and the
                        // next-step hint.
                        nCenterTabView.initStepData(userFinishData.getFinish(), userFinishData.getFinish().length, stepContent);

                        // Item 0's unfinished tag ends hidden if any finish entry equals 5 and
                        // visible otherwise. For example, {1, 5} sets it visible, then gone, and
                        // stops; {1, 2} leaves it visible; an empty array leaves it untouched.
                        for (int i = 0; i < userFinishData.getFinish().length; i++) {
                            if (mItemView != null) {
                                if (userFinishData.getFinish()[i] == 5) {
                                    mItemView.geUnFinishTagView(0).setVisibility(View.GONE);
                                    break;
                                } else {
                                    mItemView.geUnFinishTagView(0).setVisibility(View.VISIBLE);
                                }
                            }

                        }
                    }

                }
            }
        });
    }

    /**
     * Refreshes the header for the current genre. Genre 0 sends three independent requests (finish
     * status, user detail for the cover image, user info for name and avatar), whose callbacks may
     * arrive in any order. Any other value, including -1, loads the company detail instead.
     */
    private void initData() {
        if (genre == 0) {
            getUserInforFinishData();
            requestData();
            HttpManager.getUserInfo(new BaseCallback() {
                @Override
                public void onSuccess(String msg, Call call, Response response) {
                    super.onSuccess(msg, call, response);
                    analyzeData(msg);
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                }
            });
        } else {
            HttpManager.getCompanyDetailRequest(0, 1, new StringCallback() {

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (!TextUtils.isEmpty(s)) {

                        companyData = JsonUtil.parseJsonToBean(s, CompanyData.class);
                        // The company name, avatar and a plain background replace the user header;
                        // companyData is kept for the click handlers even when the company object
                        // inside it is missing.
                        if (companyData != null && companyData.getData() != null && companyData.getData().getCompany() != null) {
                            CompanyData.Company company = companyData.getData().getCompany();
                            mNameView.setText(company.getRealname());
                            GlideUtils.loadCircleImageSmall(getActivity(), company.getAvatar_url(), mHeadImage);
                            mChildImageView.setImageResource(R.drawable.shape_round_mine_white_bg);

                        }
                    }
                }
            });
        }

    }

    /**
     * Parses the user info response and returns early if parsing fails. Otherwise it copies name
     * and avatar into both the header and the first guide overlay's copies of them, then caches
     * profile values in SharedPreferences.
     */
    private void analyzeData(String data) {
        UserInfoData userInfoTabData = JsonUtil.parseJsonToBean(data, UserInfoData.class);
        if (userInfoTabData == null) {
            return;
        }
        this.data = userInfoTabData.getData();
        if (this.data != null) {
            UserInfoData.DataBean.UserBean user = this.data.getUser();
            mNameView.setText(user.getRealname());

            name_view_1.setText(user.getRealname());
            // resume_id is overwritten on every successful parse, so it always matches the latest
            // profile.
            resume_id = userInfoTabData.getData().getUser().getResume_id();

            GlideUtils.loadCircleImageSmall(getActivity(), user.getAvatar_url(), mHeadImage);
            GlideUtils.loadCircleImageSmall(getActivity(), user.getAvatar_url(), headImage_1);
            SPUtils.saveStringData(getActivity(), "avatar_url", user.getAvatar_url());

            // Points and the two post counts are stored under the keys shown, so the stored values
            // track the latest profile.
            SPUtils.saveIntData(getContext(), "points", user.getScore());
            SPUtils.saveIntData(getContext(), "jobhunting_release_count", user.getJobhunting_release_count());
            SPUtils.saveIntData(getContext(), "job_post_count", user.getJob_post_count());
            SPUtils.saveStringData(getActivity(), "avatar_url", user.getAvatar_url());
        }
    }

    /**
     * Loads home data for the stored user_id, which is 0 if absent, and shows its image in the
     * header cover view.
     */
    private void requestData() {
        HttpManager.getUserDetailRequest(SPUtils.getIntData(getActivity(), "user_id", 0), new StringCallback() {
            @Override
            public void onSuccess(String msg, Call call, Response response) {
                if (!TextUtils.isEmpty(msg)) {

                    UserHomeData userHomeData = JsonUtil.parseJsonToBean(msg, UserHomeData.class);
                    if (userHomeData != null && userHomeData.getData() != null) {


                        GlideUtils.loadImage(getActivity(), userHomeData.getData().getUser().getImg_url(), mChildImageView);
                    }

                }
            }
        });
    }

    /**
     * Three routes: the cover image and the name and content texts open the profile editor, which
     * is CompanyInputActivity for genre 1 and UserInfoActivity otherwise; any other view with a
     * tag is treated as a list item.
     */
    @Override
    public void onClick(View v) {
        if (R.id.child_image_view == v.getId()) {

            if (genre == 1) {
                StatisticsUtil.onMineEvent(getActivity(), "点击编辑发布者信息");
                CompanyInputActivity.launch(getActivity(), 0, true, "编辑发布者信息", companyData);

            } else {
                StatisticsUtil.onMineEvent(getActivity(), "点击查看并编辑个人主页");
                UserInfoActivity.launch(getActivity(), SPUtils.getIntData(getActivity(), "user_id", 0), true);
            }


        } else if (v.getTag() != null) {

            // Item tags have the form "key" + File.separator + "position"
            String[] tagParts = ((String) v.getTag()).split(File.separator);

            // The tag must be a String with two integer parts, otherwise the cast or
            // Integer.valueOf throws; split treats File.separator as a regex, and "/" has no
            // special meaning there.
            int keyId = Integer.valueOf(tagParts[0]);
            int positionId = Integer.valueOf(tagParts[1]);

            // Each position maps to a different screen per genre. For company: 0 home, 1 equities,
            // 2 a toast, 3 collect, 4 settings, 5 feedback. For user: 0 job expectations, 1
            // privacy, 2 collect, 3 settings, 4 feedback.
            switch (positionId) {
                case 0:
                    if (genre == 1) {
                        StatisticsUtil.onMineEvent(getActivity(), "点击公司主页");

                        // Company home opens only after initData has loaded companyData; before
                        // that, the tap is ignored.
                        if (companyData != null && companyData.getData() != null && companyData.getData().getCompany() != null) {
                            CompanyNewActivity.launch(getActivity(), companyData.getData().getCompany().getCompany_id(), true);
                        }
                    } else {
                        JobExpectationsActivity.luanch(getActivity());

                    }
                    break;
                case 1:
                    if (genre == 1) {
                        StatisticsUtil.onMineEvent(getActivity(), "点击我的权益");
                        EquitiesActivity.launch(getActivity());
                    } else {
                        StatisticsUtil.onMineEvent(getActivity(), "点击隐私设置");
                        startActivity(new Intent(getActivity(), PrivacySettingsActivity.class));
                    }
                    break;
                case 2:
                    if (genre == 1) {
                        StatisticsUtil.onMineEvent(getActivity(), "点击邀请企业");
                        Utils.show(getActivity(),"暂未开通，敬请期待");

                    } else {
                        StatisticsUtil.onMineEvent(getActivity(), "点击收藏");
                        MyCollectActivity.launch(getActivity());
                    }
                    break;
                case 3:
                    if (genre == 1) {
                        StatisticsUtil.onMineEvent(getActivity(), "点击收藏");
                        MyCollectActivity.launch(getActivity());
                    } else {
                        StatisticsUtil.onMineEvent(getActivity(), "点击设置");
                        SettingActivity.luanch(getActivity());
                    }
                    break;
                case 4:
                    if (genre == 1) {
                        StatisticsUtil.onMineEvent(getActivity(), "点击设置");
                        SettingActivity.luanch(getActivity());
                    } else {
                        StatisticsUtil.onMineEvent(getActivity(), "点击反馈与建议");
                        startActivity(new Intent(getActivity(), FeedbackActivity.class));
                    }
                    break;
                // Position 5 has no genre check and always opens feedback.
                case 5:
                    StatisticsUtil.onMineEvent(getActivity(), "点击反馈与建议");
                    startActivity(new Intent(getActivity(), FeedbackActivity.class));
                    break;


            }


        } else if (R.id.content_view == v.getId() || R.id.name_view == v.getId()) {

            if (genre == 1) {
                StatisticsUtil.onMineEvent(getActivity(), "点击编辑发布者信息");
                CompanyInputActivity.launch(getActivity(), 0, true, "编辑发布者信息", companyData);

            } else {
                StatisticsUtil.onMineEvent(getActivity(), "点击查看并编辑个人主页");
                UserInfoActivity.launch(getActivity(), SPUtils.getIntData(getActivity(), "user_id", 0), true);
            }

        }

    }


    /**
     * Stores the parsed search config in the static StartActivity.mSearchCaseData; an empty body
     * keeps whatever value was there before.
     */
    private void getSearchData() {
        HttpManager.getSearchRequest(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    StartActivity.mSearchCaseData = JsonUtil.parseJsonToBean(s, SearchCaseData.class);
                }
            }
        });
    }


}
