/*
 * Shows a preview of the profile entered in the earlier steps, read from the static
 * UserInputActivity.mInputMessageEventData each time the page is reported visible. The preview
 * holds the avatar from its local path, the name, the post, skill tags split from a semicolon list
 * and the advantage text. It then asks the server for the details of the id stored under user_id
 * and loads that user's img_url1 into the second image. Tapping the résumé link packs the same
 * shared data into a UserHomeData.UserData and opens PersonalMoreActivity with it. Once the view
 * exists, the host either switches to save mode or is told to advance.
 */
package com.ixralix.yizhipin.resLogin.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.home.activity.PersonalMoreActivity;
import com.ixralix.yizhipin.home.widget.BounceZoomScrollView;
import com.ixralix.yizhipin.home.widget.KeywordView;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.home.UserHomeData;
import com.ixralix.yizhipin.resLogin.UserInputActivity;
import com.ixralix.yizhipin.utils.GlideCircleTransform;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class UserThreeFragment extends Fragment implements BounceZoomScrollView.CommOnTouchEvent {

    private BounceZoomScrollView mZoomScrollView;
    private ImageView mBgImgView, mChildImageView, mHeadImage, mRightIcon;
    private RelativeLayout mHeaderLayout;
    private TextView mNameView, mCenterView, mIntroduceView, mLookLianli;
    /**
     * Set to the host activity in onViewCreated and null before then; requestData and
     * showShicaiView both read it.
     */
    private Context mContext;
    /**
     * Chip margins in pixels, recomputed from the screen density on each showShicaiView call.
     */
    private int mPaddingRight;
    private int mPaddingBottom;

    private LinearLayout production_layout;
    private KeywordView mTagView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_three, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        mBgImgView = (ImageView) view.findViewById(R.id.bg_img_view);
        mHeaderLayout = (RelativeLayout) view.findViewById(R.id.header_layout);
        mHeadImage = (ImageView) view.findViewById(R.id.headImage);
        // Pins the header to the full screen width in pixels while its height wraps its content.
        UIUtil.setRelativeLayoutParams(mHeaderLayout, ScreenUtil.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);

        mChildImageView = (ImageView) view.findViewById(R.id.child_image_view);
        mZoomScrollView = (BounceZoomScrollView) view.findViewById(R.id.zoom_scroll_view);
        // Registers this fragment for the scroll view's touch callbacks, which this page leaves
        // empty.
        mZoomScrollView.setCommOnTouchEvent(this);
        mZoomScrollView.setVisibility(View.VISIBLE);
        mNameView = (TextView) view.findViewById(R.id.name_view);
        mCenterView = (TextView) view.findViewById(R.id.center_view);
        mTagView = (KeywordView) view.findViewById(R.id.tag_view);
        mIntroduceView = (TextView) view.findViewById(R.id.introduce_view);
        mLookLianli = (TextView) view.findViewById(R.id.look_jianli);
        mLookLianli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a fresh object from the shared input on every tap, so later edits in the
                // other steps show up without reopening this page.
                UserHomeData.UserData userData = new UserHomeData.UserData();
                userData.setAvatar(UserInputActivity.mInputMessageEventData.getAvatar());
                userData.setRealname(UserInputActivity.mInputMessageEventData.getRealname());
                UserHomeData.InfoData infoData = new UserHomeData.InfoData();
                infoData.setCity(UserInputActivity.mInputMessageEventData.getCityStr());
                infoData.setPost(UserInputActivity.mInputMessageEventData.getPostStr());
                infoData.setAdvantage(UserInputActivity.mInputMessageEventData.getAdvantage());
                List<UserHomeData.ResumeSkills> mListSkills = new ArrayList<>();
                // Skills are one string joined by ';', and each piece becomes a ResumeSkills
                // holding only a name. String.split drops trailing empty pieces, so 'a;b;' gives
                // two skills, while 'a;;b' gives three with an empty middle one.
                if (!TextUtils.isEmpty(UserInputActivity.mInputMessageEventData.getSkill_strings())) {
                    String[] shicai = UserInputActivity.mInputMessageEventData.getSkill_strings().split(";");
                    if (shicai != null && shicai.length > 0) {
                        for (int i = 0; i < shicai.length; i++) {
                            UserHomeData.ResumeSkills skills = new UserHomeData.ResumeSkills();
                            skills.setName(shicai[i]);
                            mListSkills.add(skills);
                        }
                    }
                }
                infoData.setResume_skills(mListSkills);
                userData.setInfo(infoData);
                PersonalMoreActivity.launch(mContext, userData,false);
            }
        });

        if (getActivity() instanceof UserInputActivity) {
            // When opened from the mine page, the next button is hidden and the right view becomes
            // a save action. Otherwise the activity advances at once, but only when this page is the
            // one shown: the pager also builds it beside page 1, which must stay.
            if (((UserInputActivity) getActivity()).isFromMine) {
                ((UserInputActivity) getActivity()).mBtnNext.setVisibility(View.GONE);
                ((UserInputActivity) getActivity()).mRightJumpView.setText("保存");
                ((UserInputActivity) getActivity()).mRightJumpView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((UserInputActivity) getActivity()).sendStepInputInfo();
                    }
                });
            } else if (getUserVisibleHint()) {
                ((UserInputActivity) getActivity()).next();
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            initData();
        }
    }

    /**
     * Fields whose source is empty keep their previous content, except the post line, which is
     * always overwritten, even with an empty or null value.
     */
    private void initData() {
        // Any Throwable, including one raised while starting requestData, is printed and dropped,
        // so a failed refresh leaves the page as it was.
        try {
            if (UserInputActivity.mInputMessageEventData != null) {
                if (!TextUtils.isEmpty(UserInputActivity.mInputMessageEventData.getLocalAvatar())) {
                    // Loads the local avatar cropped to a circle at 200 by 200 pixels; with an
                    // empty path nothing is loaded and any earlier image stays.
                    Glide.with(getActivity()).load(UserInputActivity.mInputMessageEventData.getLocalAvatar())
                            .transform(new GlideCircleTransform(getActivity()))
                            .override(200, 200).into(mHeadImage);
                }

                if (!TextUtils.isEmpty(UserInputActivity.mInputMessageEventData.getRealname())) {
                    mNameView.setText(UserInputActivity.mInputMessageEventData.getRealname());
                }
                mCenterView.setText(UserInputActivity.mInputMessageEventData.getPostStr());
                if (!TextUtils.isEmpty(UserInputActivity.mInputMessageEventData.getSkill_strings())) {
                    List<String> mListShichai = new ArrayList<>();
                    // A string of separators only, such as ';', splits to an empty array, so the
                    // length check keeps the old chips rather than clearing them.
                    String[] shicai = UserInputActivity.mInputMessageEventData.getSkill_strings().split(";");
                    if (shicai != null && shicai.length > 0) {
                        for (int i = 0; i < shicai.length; i++) {
                            mListShichai.add(shicai[i]);
                        }
                        showShicaiView(mTagView, mListShichai);
                    }
                }
                if (!TextUtils.isEmpty(UserInputActivity.mInputMessageEventData.getAdvantage())) {
                    mIntroduceView.setText(UserInputActivity.mInputMessageEventData.getAdvantage());
                }
            }
            // Runs whether or not the shared data exists, so the server image is requested on
            // every visible refresh.
            requestData();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Uses the id saved under user_id, or 0 when none is stored. Only img_url1 of the returned
     * user is used; a blank body, a failed parse or an empty url leaves mChildImageView untouched.
     */
    private void requestData() {
        HttpManager.getUserDetailRequest(SPUtils.getIntData(mContext, "user_id", 0), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    UserHomeData jobData = JsonUtil.parseJsonToBean(s, UserHomeData.class);
                    if (jobData != null && jobData.getData() != null) {
                        UserHomeData.UserData user_info = jobData.getData().getUser();
                        if (!TextUtils.isEmpty(user_info.getImg_url1())) {
                            GlideUtils.loadImage(mContext, user_info.getImg_url1(), mChildImageView);
                        }
                    }
                }
            }
        });
    }

    /**
     * Replaces the layout's children with one single-line chip per string, in list order. Each
     * chip is tagged with its index and cut with an ellipsis past 8 ems. When Utils.getCount
     * reports no items the layout is left untouched, old chips included.
     */
    public void showShicaiView(KeywordView layout, List<String> mList) {
        if (Utils.getCount(mList) > 0) {
            // Density is kept as a float: 2.75 gives a 33px right margin and a 41px bottom margin.
            float density = mContext.getResources().getDisplayMetrics().density;
            mPaddingRight = (int) (density * 12);
            mPaddingBottom = (int) (density * 15);
            // Needed because this runs on every visible refresh; without it, chips from earlier
            // refreshes would pile up.
            layout.removeAllViews();
            // One LayoutParams instance is shared by every chip, so all of them get the same right
            // and bottom margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, mPaddingRight, mPaddingBottom);
            for (int i = 0; i < mList.size(); i++) {
                TextView textView = new TextView(mContext);
                textView.setText(mList.get(i));
                textView.setTag(i);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);//字体大小
                textView.setBackgroundResource(R.drawable.shape_round_home_tag_bg);//背景
                textView.setTextColor(Color.parseColor("#101010"));
                textView.setGravity(Gravity.CENTER);
                textView.setMaxEms(8);
                textView.setEnabled(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setSingleLine();
                layout.addView(textView, layoutParams);
                layout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void actionUp() {

    }

    @Override
    public void zoomView(float v) {

    }
}
