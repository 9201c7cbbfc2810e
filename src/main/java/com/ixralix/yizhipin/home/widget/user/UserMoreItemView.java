/*
 * One row of a user's history, showing either a work entry or an education entry in the same
 * layout. The setData overload that is called picks the mode by setting type, and stores the row
 * position, id and owning user for later. onClick reads those values to open the matching edit
 * screen. setData relies on the child views found in initChildView, so that binding must have run
 * first.
 */
package com.ixralix.yizhipin.home.widget.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.UserExperienceActivity;
import com.ixralix.yizhipin.base.widget.BaseLinearLayout;
import com.ixralix.yizhipin.mine.UserEducationActivity;
import com.ixralix.yizhipin.model.home.UserHomeData;
import com.ixralix.yizhipin.utils.SPUtils;

public class UserMoreItemView extends BaseLinearLayout implements View.OnClickListener {
    private TextView mTitle_view;//学校、公司名称
    private TextView mContentView;//起止时间、专业
    private TextView work_content_view;//工作内容

    private int index;
    private int type;//1：工作，2：专业
    private UserHomeData.UserData mUserData;
    private int mId;
    private int genre;
    private ImageView right_icon;

    public UserMoreItemView(Context context) {
        super(context);
    }

    @Override
    public void initChildView(View view) {
        setClickable(true);
        setOnClickListener(this);
        // Read once, when the children are bound, so later changes to the stored preference are
        // not seen by this view. The -1 default means clicks do nothing until a value is stored.
        genre = SPUtils.getIntData(getContext(), "genre", -1);
        mTitle_view = view.findViewById(R.id.title_view);
        mContentView = view.findViewById(R.id.content_view);
        work_content_view = view.findViewById(R.id.work_content_view);
        right_icon = view.findViewById(R.id.right_icon);
    }

    @Override
    public int getRootViewIds() {
        return R.layout.user_more_item_view;
    }

    /**
     * 工作经历
     *
     * @param userHomeData
     * @param works
     */
    public void setData(UserHomeData.UserData userHomeData, int position, int id, UserHomeData.Works works, boolean isShowRIghtIcon) {
        // Position, id and user are kept only so onClick can forward them. Type 1 routes the click
        // to the experience screen.
        index = position;
        type = 1;
        mId = id;
        mUserData = userHomeData;
        right_icon.setVisibility(isShowRIghtIcon ? VISIBLE : GONE);
        if (works != null) {
            // An empty company name or content leaves the view's current text as it is instead of
            // clearing it.
            if (!TextUtils.isEmpty(works.getCompany_name())) {
                mTitle_view.setText(works.getCompany_name());
            }
            if (!TextUtils.isEmpty(works.getContent())) {
                work_content_view.setText(works.getContent());
            }
            // Start "2018.09", end "2020.06" and post "Engineer" give "2018.09-2020.06
            // Engineer", with three spaces before the post. A null field is joined as the text
            // "null".
            mContentView.setText(works.getStart_time() + "-" + works.getEnd_time() + "   " + works.getPost_name());
            work_content_view.setVisibility(VISIBLE);
        }
    }

    /**
     * 专业经历
     *
     * @param userHomeData
     * @param educations
     */
    public void setData(UserHomeData.UserData userHomeData, int position, int id, UserHomeData.Educations educations, boolean isShowRIghtIcon) {
        index = position;
        type = 2;
        mId = id;
        mUserData = userHomeData;
        right_icon.setVisibility(isShowRIghtIcon ? VISIBLE : GONE);
        if (educations != null) {
            if (!TextUtils.isEmpty(educations.getSchool())) {
                mTitle_view.setText(educations.getSchool());
            }
            // Start "2014.09", end "2018.06", diploma "BA" and major "Math" give "2014.09-2018.06
            // BA Math": two spaces before the diploma and one before the major.
            mContentView.setText(educations.getStart_study() + "-" + educations.getEnd_study() + "  " + educations.getDiploma() + " " + educations.getMajor());
        }
    }

    @Override
    public void onClick(View v) {
        // Only a stored genre of exactly 0 opens an editor. Any other value, including the -1
        // default, makes the click do nothing.
        if (genre == 0) {
            if (type == 1) {
                // Argument order differs between the two screens. The experience launch takes
                // index before id, and the education launch takes id before index.
                UserExperienceActivity.launch(getContext(), index,mId,0, mUserData,0);
            } else {
                UserEducationActivity.launch(getContext(), mId, index, mUserData);
            }
        }
    }
}
