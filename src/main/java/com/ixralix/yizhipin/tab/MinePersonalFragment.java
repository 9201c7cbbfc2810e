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
import com.ixralix.yizhipin.activity.EditUserInfoActivity;
import com.ixralix.yizhipin.activity.FeedbackActivity;
import com.ixralix.yizhipin.activity.MyApplyActivity;
import com.ixralix.yizhipin.activity.PrivacySettingsActivity;
import com.ixralix.yizhipin.activity.UploadProductionsActivity;
import com.ixralix.yizhipin.activity.UserExperienceActivity;
import com.ixralix.yizhipin.activity.UserInfoActivity;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.home.widget.BounceZoomScrollView;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.ApplyRecordActivity;
import com.ixralix.yizhipin.mine.InterestedActivity;
import com.ixralix.yizhipin.mine.JobExpectationsActivity;
import com.ixralix.yizhipin.mine.SettingActivity;
import com.ixralix.yizhipin.model.UserInfoData;
import com.ixralix.yizhipin.model.home.UserHomeData;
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

import rx.functions.Action1;

public class MinePersonalFragment extends BaseFragment {

  /**
   * This is static, so it is shared by every instance and keeps the last loaded value after
   * recreation. It is 0 until analyzeData first runs, and the mine_resume click passes whatever it
   * holds.
   */
  public static int resume_id;
  @BindView(R.id.name_view_1) TextView nameView;
  @BindView(R.id.headImage_1) ImageView headerImage;
  @BindView(R.id.zoom_scroll_view) BounceZoomScrollView scrollView;
  @BindView(R.id.connect_dot) View connectDot;
  @BindView(R.id.home_dot) View homeDot;
  @BindView(R.id.resume_dot) View resumeDot;

  private Unbinder unbinder;
  private View contentView;
  private UserInfoData.DataBean.UserBean userBean;
  private int genre;
  private UserHomeData userHomeData;
  private UserHomeData.UserHomeResponeData userHomeResponeData;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The inflated view is cached and returned again on later onCreateView calls. onViewCreated
    // then binds the same view anew each time.
    if (contentView == null) {
      contentView = inflater.inflate(R.layout.fragment_mine_personal, container, false);
    }
    return this.contentView;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The bound fields are usable only between this bind and the unbind in onDestroyView.
    unbinder = ButterKnife.bind(this, view);
    scrollView.setIsZoom(false);
  }

  @Override public void onResume() {
    super.onResume();
    // The genre is reread from preferences on every resume, so a value stored while paused takes
    // effect. It is -1 when nothing is stored, and initData then loads nothing.
    genre = SPUtils.getIntData(getContext(), "genre", -1);
    initData();
  }

  /**
   * This sets the two hint dots from the user detail for the stored user id, which defaults to 0.
   * An empty or unparsable body, or one that arrives after onDestroyView, leaves both dots as they
   * were.
   */
  private void requestData() {
    int userId = SPUtils.getIntData(getActivity(), "user_id", 0);
    HttpManager.getUserDetailRequest(userId, new StringCallback() {
      @Override public void onSuccess(String s, Call call, Response response) {
        if (unbinder != null && !TextUtils.isEmpty(s)) {
          userHomeData = JsonUtil.parseJsonToBean(s, UserHomeData.class);
          if (userHomeData != null && userHomeData.getData() != null) {
            userHomeResponeData = userHomeData.getData();
            // The home dot shows only when info exists and advantage is empty. A missing user or
            // info hides it.
            if (userHomeResponeData != null
                && userHomeResponeData.getUser() != null
                && userHomeResponeData.getUser().getInfo() != null
                && TextUtils.isEmpty(userHomeResponeData.getUser().getInfo().getAdvantage())) {
              homeDot.setVisibility(View.VISIBLE);
            } else {
              homeDot.setVisibility(View.GONE);
            }
            // The resume dot hides only when both educations and works are non-empty. For example,
            // 1 education and 0 works shows it. A missing user or info leaves it unchanged.
            if (userHomeResponeData.getUser() != null
                && userHomeResponeData.getUser().getInfo() != null) {
              UserHomeData.InfoData info = userHomeResponeData.getUser().getInfo();
              if (info.getEducations() != null && info.getEducations().size() > 0
                  && info.getWorks() != null && info.getWorks().size() > 0) {
                resumeDot.setVisibility(View.GONE);
              } else {
                resumeDot.setVisibility(View.VISIBLE);
              }
            }
          }
        }
      }
    });
  }

  private void initData() {
    // Only genre 0 loads anything. It fires three independent requests whose results may arrive in
    // any order. This runs from both onResume and setUserVisibleHint(true), so it can run twice in
    // a row.
    if (genre == 0) {
      requestData();
      HttpManager.getUserInfo(new BaseCallback() {
        @Override public void onSuccess(String s, Call call, Response response) {
          super.onSuccess(s, call, response);
          analyzeData(s);
        }

        @Override public void onError(Call call, Response response, Exception e) {
          super.onError(call, response, e);
        }
      });
      getUnRead();
    }
  }

  /**
   * Stores the user's name, avatar and resume id on screen. It also caches the avatar url, score
   * as "points" and the two counts in preferences under these keys. An answer that arrives after
   * onDestroyView changes nothing.
   */
  private void analyzeData(String s) {
    UserInfoData userInfoData = JsonUtil.parseJsonToBean(s, UserInfoData.class);
    if (userInfoData == null || unbinder == null) {
      return;
    }
    UserInfoData.DataBean data = userInfoData.getData();
    if (data != null) {
      userBean = data.getUser();
      nameView.setText(userBean.getRealname());
      resume_id = userInfoData.getData().getUser().getResume_id();
      GlideUtils.loadCircleImageSmall(getActivity(), userBean.getAvatar_url(), headerImage);
      SPUtils.saveStringData(getActivity(), "avatar_url", userBean.getAvatar_url());
      SPUtils.saveIntData(getContext(), "points", userBean.getScore());
      SPUtils.saveIntData(getContext(), "jobhunting_release_count",
          userBean.getJobhunting_release_count());
      SPUtils.saveIntData(getContext(), "job_post_count", userBean.getJob_post_count());
      SPUtils.saveStringData(getActivity(), "avatar_url", userBean.getAvatar_url());
    }
  }

  /**
   * Every id listed must exist in the layout, because the binding requires it. Any id without a
   * case falls through to default and does nothing.
   */
  @OnClick({
      R.id.mine_apply, R.id.mine_attention, R.id.mine_feedback, R.id.mine_genre, R.id.mine_home,
      R.id.mine_hope, R.id.mine_recode, R.id.mine_resume, R.id.mine_service, R.id.mine_settings,
      R.id.mine_srcurity, R.id.mine_unreg, R.id.mine_upload, R.id.personal_layout
  })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.mine_feedback:
        StatisticsUtil.onMineEvent(getActivity(), "点击反馈与建议");
        startActivity(new Intent(getActivity(), FeedbackActivity.class));
        break;
      case R.id.mine_service:
        // Both this case and mine_unreg request the same permission set. The dial dialog opens
        // only when the subscriber receives true; otherwise the user is told to grant permissions
        // in settings.
        RxPermissions.getInstance(getActivity())
            .request("android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION")
            .subscribe(new Action1<Boolean>() {
              @Override public void call(Boolean aBoolean) {
                if (aBoolean) {
                  AppManager.getAppManager().addActivity(getActivity());
                  // An empty message makes the dialog show the default number text.
                  showDialDialog("");
                } else {
                  Toast.makeText(getActivity(), "请在设置中打开权限", Toast.LENGTH_SHORT).show();
                }
              }
            });
        break;
      case R.id.mine_unreg:
        RxPermissions.getInstance(getActivity())
            .request("android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION")
            .subscribe(new Action1<Boolean>() {
              @Override public void call(Boolean aBoolean) {
                if (aBoolean) {
                  AppManager.getAppManager().addActivity(getActivity());
                  showDialDialog("注销账号后,您将无法使用此手机号登录、使用艺直聘的服务。请联系客服提交您的注销申请，\n"
                      + "电话: 400 555 0123");
                } else {
                  Toast.makeText(getActivity(), "请在设置中打开权限", Toast.LENGTH_SHORT).show();
                }
              }
            });
        break;
      case R.id.mine_home:
        StatisticsUtil.onMineEvent(getActivity(), "点击查看并编辑个人主页");
        UserInfoActivity.launch(getActivity(), SPUtils.getIntData(getActivity(), "user_id", 0),
            true);
        break;
      case R.id.mine_recode:
        StatisticsUtil.onMineEvent(getContext(), "点击面试记录");
        ApplyRecordActivity.launch(getContext());
        break;
      case R.id.mine_settings:
        StatisticsUtil.onMineEvent(getActivity(), "点击设置");
        SettingActivity.luanch(getActivity());
        break;
      case R.id.mine_attention:
        InterestedActivity.launch(getContext(), true);
        break;
      case R.id.mine_srcurity:
        StatisticsUtil.onMineEvent(getActivity(), "点击隐私设置");
        startActivity(new Intent(getActivity(), PrivacySettingsActivity.class));
        break;
      case R.id.mine_hope:
        JobExpectationsActivity.luanch(getActivity());
        // The transition is overridden right after the start so the new screen uses the bottom-in
        // animation.
        getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
        break;
      case R.id.mine_apply:
        startActivity(new Intent(getContext(), MyApplyActivity.class));
        break;
      case R.id.mine_genre:
        startActivity(new Intent(getActivity(), ChangeGenreActivity.class));
        break;
      case R.id.mine_resume:
        // The overload that takes the user is used once the detail request has returned with data.
        // Before that, or when it returned none, only resume_id is passed.
        if (userHomeData != null && userHomeData.getData() != null) {
          UserExperienceActivity.launch(getContext(), 0, resume_id, 0, userHomeData.getData().getUser(), 0);
        } else {
          UserExperienceActivity.launch(getContext(), resume_id, 0, 0);
        }
        getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
        break;
      case R.id.mine_upload:
        Intent intent = new Intent(getActivity(), UploadProductionsActivity.class);
        intent.putExtra("fromMine", true);
        // This is null if the detail request has not returned yet.
        intent.putExtra("data", userHomeData);
        intent.putExtra("needAnim", true);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
        break;
      case R.id.personal_layout:
        StatisticsUtil.onMineEvent(getActivity(), "点击查看并编辑个人主页");
        // This depends on userHomeResponeData, which is set only after requestData has parsed a
        // response with data; until then the tap opens nothing.
        if (userHomeResponeData != null) {
          EditUserInfoActivity.launch(getActivity(), userHomeResponeData.getUser(),
              userHomeResponeData);
        }
        break;
      default:
        break;
    }
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Reloads whenever the fragment becomes the visible page, on top of the load in onResume.
    if (isVisibleToUser) {
      initData();
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Pairs with the bind in onViewCreated. The cached contentView stays and is bound again on the
    // next onViewCreated; until then unbinder is null and answers leave the views alone.
    unbinder.unbind();
    unbinder = null;
  }

  /**
   * Builds a dialog whose confirm button opens the dialer with the number filled in. ACTION_DIAL
   * only opens the dialer and places no call until the user acts.
   */
  private void showDialDialog(String msg) {
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_simple, null);
    Display display =
        ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    final Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
    // The content view must be set before dialog.findViewById, or those lookups find nothing.
    dialog.setContentView(view);
    RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.dialog_simple_rl);
    TextView tv_title = (TextView) dialog.findViewById(R.id.simple_dialog_title);
    TextView tv_cancle = (TextView) dialog.findViewById(R.id.simple_dialog_cancel_btn);
    TextView tv_confirm = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
    tv_confirm.setText("呼叫");
    TextView tv_msg = (TextView) dialog.findViewById(R.id.simple_dialog_message);
    if (msg.isEmpty()) {
      tv_msg.setText("400 555 0123");
    } else {
      tv_msg.setText(msg);
    }
    tv_cancle.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        dialog.dismiss();
      }
    });
    tv_confirm.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:4005550123");
        intent.setData(data);
        getActivity().startActivity(intent);
      }
    });
    // The dialog is 80% of the display width, so a 1080 px display gives 864 px. Its height wraps
    // the content.
    FrameLayout.LayoutParams params =
        new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8),
            FrameLayout.LayoutParams.WRAP_CONTENT);
    layout.setLayoutParams(params);
    dialog.show();
  }

  /**
   * The connect dot shows when any of the three counts is above 0. Missing data, or an answer that
   * arrives after onDestroyView, leaves the dot as it was.
   */
  private void getUnRead() {
    HttpManager.getUnRead(new StringCallback() {
      @Override public void onSuccess(String s, Call call, Response response) {
        if (unbinder != null && !TextUtils.isEmpty(s)) {
          MsgUnReadData unReadData = JsonUtil.parseJsonToBean(s, MsgUnReadData.class);
          if (unReadData == null || unReadData.getData() == null) return;
          MsgUnReadData.ReadData data = unReadData.getData();
          if (data.getLinkup_count() > 0 ||
              data.getInterview_process() > 0 || data.getInterview_end() > 0) {
            connectDot.setVisibility(View.VISIBLE);
          } else {
            connectDot.setVisibility(View.GONE);
          }
        }
      }
    });
  }
}
