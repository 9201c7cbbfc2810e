/*
 * Shows the account tab for the company identity. When the tab resumes or becomes visible and the
 * stored genre is 1, it fetches user info, the own company record and the unread counts in
 * parallel, then fills the name, avatar, company line and connect dot from the answers. The
 * company answer is kept in companyData, which later clicks hand to the job management, company
 * home and publisher screens; user info fills the header only while that record is still missing.
 * EventBus events from edits fetch the company record again. The menu rows open their screens, and
 * the two service rows ask for permissions and then show a dial dialog.
 */
package com.ixralix.yizhipin.tab;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.ChangeGenreActivity;
import com.ixralix.yizhipin.activity.CompanyNewActivity;
import com.ixralix.yizhipin.activity.EditPublisherActivity;
import com.ixralix.yizhipin.activity.FeedbackActivity;
import com.ixralix.yizhipin.activity.MyApplyActivity;
import com.ixralix.yizhipin.activity.PositionManageActivity;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.global.PublishRefreshEvent;
import com.ixralix.yizhipin.global.RefreshCompanyEvent;
import com.ixralix.yizhipin.home.widget.BounceZoomScrollView;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.ApplyRecordActivity;
import com.ixralix.yizhipin.mine.EquitiesActivity;
import com.ixralix.yizhipin.mine.InterestedActivity;
import com.ixralix.yizhipin.mine.SettingActivity;
import com.ixralix.yizhipin.model.UserInfoData;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.model.msg.MsgUnReadData;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.lzy.okgo.callback.StringCallback;
import com.tbruyelle.rxpermissions.RxPermissions;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 我的 tab for a company (genre 1): the publisher's name and avatar (COMPANY_DETAIL_NEW, USER_INFO),
 * the connect dot (MESSAGE_UNREAD) and the entries to the company's own screens. The seeker twin
 * is MinePersonalFragment.
 */
public class MineOrgFragment extends BaseFragment {

    /**
     * Bound in onViewCreated and set to null by unbind; the response callbacks check nameView or
     * connectDot for null to drop answers that arrive after the view is gone.
     */
    @BindView(R.id.name_view_1)
    TextView nameView;
    @BindView(R.id.headImage_1)
    ImageView avatar;
    @BindView(R.id.zoom_scroll_view)
    BounceZoomScrollView scrollView;
    @BindView(R.id.connect_dot)
    View connectDot;

    /**
     * Non-null only while the views are bound; setUserVisibleHint uses it as that test.
     */
    private Unbinder unbinder;
    /**
     * Inflated once and returned by every later onCreateView, so this fragment instance reuses the
     * same view tree when its view is created again.
     */
    private View contentView;
    /**
     * Looked up by hand rather than bound, so a missing id leaves it null instead of throwing;
     * both writers check for that.
     */
    private TextView companyView;
    /**
     * -1 when no value is stored, and 0 until the first onResume has read it.
     */
    private int genre;
    /**
     * The own company record; null until COMPANY_DETAIL_NEW has answered. The company home, job
     * management and publisher screens take it.
     */
    private CompanyData companyData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_mine_org, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        companyView = (TextView) view.findViewById(R.id.mine_org_company_view);
        scrollView.setIsZoom(false);
        // EventBus throws when the same subscriber registers twice, so registration is skipped
        // when this instance is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so the current stored value decides whether initData fetches
        // anything.
        genre = SPUtils.getIntData(getContext(), "genre", -1);
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // reload whenever the tab is shown
        if (isVisibleToUser && unbinder != null) {
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so no event starts a request once the
        // views it would update are unbound.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        // Nulled so setUserVisibleHint skips reloads until the view is bound again.
        unbinder = null;
    }

    /**
     * EditPublisherActivity saved the publisher's name, title or avatar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishRefresh(PublishRefreshEvent event) {
        // Only the company record is fetched again; user info and unread counts keep their last
        // state.
        requestCompany();
    }

    /**
     * The company's own record was edited (logo, name, intro...).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompanyRefresh(RefreshCompanyEvent event) {
        requestCompany();
    }

    private void initData() {
        // only the company identity is served here
        if (genre != 1) {
            return;
        }
        // The three requests do not wait on each other and may answer in any order; companyData
        // decides which answer writes the header.
        HttpManager.getUserInfo(new BaseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                analyzeUserInfo(s);
            }
        });
        requestCompany();
        getUnRead();
    }

    /**
     * Caches the user's counts the chat and post screens read, and shows name and avatar until
     * the company record says otherwise.
     */
    private void analyzeUserInfo(String s) {
        // nameView is null once the views are unbound, so a late answer is dropped.
        if (TextUtils.isEmpty(s) || nameView == null) {
            return;
        }
        UserInfoData userInfoData = JsonUtil.parseJsonToBean(s, UserInfoData.class);
        if (userInfoData == null || userInfoData.getData() == null || userInfoData.getData().getUser() == null) {
            return;
        }
        UserInfoData.DataBean.UserBean user = userInfoData.getData().getUser();
        SPUtils.saveIntData(getContext(), "points", user.getScore());
        SPUtils.saveIntData(getContext(), "jobhunting_release_count", user.getJobhunting_release_count());
        SPUtils.saveIntData(getContext(), "job_post_count", user.getJob_post_count());
        // An empty avatar URL leaves the cached one in place rather than overwriting it.
        if (!TextUtils.isEmpty(user.getAvatar_url())) {
            SPUtils.saveStringData(getActivity(), "avatar_url", user.getAvatar_url());
        }
        // If the company answer came first, companyData is set and this block is skipped, so the
        // company record's name stays. If user info came first, its name shows until the company
        // answer overwrites it.
        if (companyData == null) {
            nameView.setText(user.getRealname());
            GlideUtils.loadCircleImageSmall(getActivity(), user.getAvatar_url(), avatar);
            // The company line keeps its current text when the user record has no company name.
            if (companyView != null && !TextUtils.isEmpty(user.getCompany_name())) {
                companyView.setText(user.getCompany_name());
            }
        }
    }

    /**
     * The own company (company_id 0, myself 1): publisher name, avatar, company and job title.
     */
    private void requestCompany() {
        HttpManager.getCompanyDetailRequest(0, 1, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (TextUtils.isEmpty(s) || nameView == null) {
                    return;
                }
                CompanyData data = JsonUtil.parseJsonToBean(s, CompanyData.class);
                // Each level is checked, so companyData is stored only when its
                // getData().getCompany() is non-null.
                if (data == null || data.getData() == null || data.getData().getCompany() == null) {
                    return;
                }
                // Set before the views are written, which also stops a later user info answer from
                // replacing this header.
                companyData = data;
                CompanyData.Company company = data.getData().getCompany();
                nameView.setText(company.getRealname());
                GlideUtils.loadCircleImageSmall(getActivity(), company.getAvatar_url(), avatar);
                if (companyView != null) {
                    String job = company.getJob();
                    // Company name "A" with job "HR" shows "A · HR"; with an empty job it shows
                    // "A" alone.
                    companyView.setText(TextUtils.isEmpty(job) ? company.getCompany_name()
                            : company.getCompany_name() + " · " + job);
                }
                // the chat sends it as the company of the messages this side writes
                SPUtils.saveStringData(getActivity(), "c_id", String.valueOf(company.getCompany_id()));
            }
        });
    }

    /**
     * The connect dot shows while linkups or interviews are waiting.
     */
    private void getUnRead() {
        HttpManager.getUnRead(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // When the body is empty or does not parse, the dot keeps its last visibility.
                if (TextUtils.isEmpty(s) || connectDot == null) {
                    return;
                }
                MsgUnReadData unReadData = JsonUtil.parseJsonToBean(s, MsgUnReadData.class);
                if (unReadData == null || unReadData.getData() == null) return;
                MsgUnReadData.ReadData data = unReadData.getData();
                // Any one positive count is enough: counts 0, 0 and 2 show the dot, and three
                // zeros hide it.
                if (data.getLinkup_count() > 0 || data.getInterview_process() > 0 || data.getInterview_end() > 0) {
                    connectDot.setVisibility(View.VISIBLE);
                } else {
                    connectDot.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({
            R.id.mine_feedback, R.id.mine_service, R.id.mine_unreg, R.id.mine_genre, R.id.mine_follow,
            R.id.mine_recode, R.id.mine_connected, R.id.mine_right, R.id.mine_position, R.id.mine_home,
            R.id.org_layout, R.id.mine_apply, R.id.mine_settings
    })
    public void onClick(View view) {
        // Most rows log a statistics event before opening their screen; service, unreg and apply
        // go straight on.
        switch (view.getId()) {
            case R.id.mine_feedback:
                StatisticsUtil.onMineEvent(getActivity(), "点击反馈与建议");
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.mine_service:
                // The empty message makes showDialDialog fall back to its default text; the unreg
                // row passes its own text.
                requestDial("");
                break;
            case R.id.mine_unreg:
                requestDial("注销账号后,您将无法使用此手机号登录、使用艺直聘的服务。请联系客服提交您的注销申请，\n"
                        + "电话: 400 555 0123");
                break;
            case R.id.mine_genre:
                StatisticsUtil.onMineEvent(getActivity(), "点击切换身份");
                startActivity(new Intent(getActivity(), ChangeGenreActivity.class));
                break;
            case R.id.mine_follow:
                // the company's collected talents
                StatisticsUtil.onMineEvent(getActivity(), "点击感兴趣的");
                InterestedActivity.launch(getContext(), false);
                break;
            case R.id.mine_recode:
                StatisticsUtil.onMineEvent(getContext(), "点击面试记录");
                ApplyRecordActivity.launch(getContext(), 2);
                break;
            case R.id.mine_connected:
                StatisticsUtil.onMineEvent(getContext(), "点击沟通过");
                ApplyRecordActivity.launch(getContext(), 1);
                break;
            case R.id.mine_right:
                StatisticsUtil.onMineEvent(getActivity(), "点击我的权益");
                EquitiesActivity.launch(getActivity());
                break;
            case R.id.mine_position:
                StatisticsUtil.onMineEvent(getActivity(), "点击职位管理");
                // Without a company record, the screen opens through the overload that takes none.
                if (companyData != null) {
                    PositionManageActivity.launch(getActivity(), companyData);
                } else {
                    PositionManageActivity.launch(getActivity());
                }
                break;
            case R.id.mine_home:
                StatisticsUtil.onMineEvent(getActivity(), "点击公司主页");
                if (companyData != null) {
                    // No null checks are needed here: companyData is assigned only after its data
                    // and company were checked non-null.
                    CompanyNewActivity.launch(getActivity(), companyData.getData().getCompany().getCompany_id(), true);
                } else {
                    // Until the company record arrives, this row only asks for it again; the user
                    // has to tap once more after the answer.
                    Toast.makeText(getActivity(), "正在获取公司信息，请稍后", Toast.LENGTH_SHORT).show();
                    requestCompany();
                }
                break;
            case R.id.org_layout:
                StatisticsUtil.onMineEvent(getActivity(), "点击编辑发布者信息");
                // the form starts empty when the company record has not arrived yet
                startActivity(new Intent(getActivity(), EditPublisherActivity.class)
                        .putExtra(EditPublisherActivity.KEY_DATA, companyData));
                break;
            case R.id.mine_apply:
                startActivity(new Intent(getContext(), MyApplyActivity.class));
                break;
            case R.id.mine_settings:
                StatisticsUtil.onMineEvent(getActivity(), "点击设置");
                SettingActivity.luanch(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Service line and account cancelling both end in the dial dialog, once the permissions are
     * granted.
     */
    private void requestDial(final String msg) {
        // The subscriber gets one Boolean that is true only when all six permissions are granted;
        // a single refusal shows the toast instead of the dialog.
        RxPermissions.getInstance(getActivity())
                .request("android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE",
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION")
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            AppManager.getAppManager().addActivity(getActivity());
                            showDialDialog(msg);
                        } else {
                            Toast.makeText(getActivity(), "请在设置中打开权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Confirm opens the dialer with the service number; nothing is called until the user does.
     */
    private void showDialDialog(String msg) {
        // Inflated with no parent; the root's layout params are replaced below by the
        // width-limited ones.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_simple, null);
        Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        final Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(view);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.dialog_simple_rl);
        TextView tv_cancle = (TextView) dialog.findViewById(R.id.simple_dialog_cancel_btn);
        TextView tv_confirm = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
        tv_confirm.setText("呼叫");
        TextView tv_msg = (TextView) dialog.findViewById(R.id.simple_dialog_message);
        // The callers shown pass either an empty string or the cancellation text, so msg is not
        // null here.
        tv_msg.setText(msg.isEmpty() ? "400 555 0123" : msg);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // ACTION_DIAL hands the number to the dialer app. The dialog is dismissed first so
                // it is not left open behind the dialer.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:4005550123"));
                getActivity().startActivity(intent);
            }
        });
        // 80% of the display width
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8),
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // On a 1080-pixel-wide display the body is 864 pixels wide; the int cast drops any
        // fraction.
        layout.setLayoutParams(params);
        dialog.show();
    }
}
