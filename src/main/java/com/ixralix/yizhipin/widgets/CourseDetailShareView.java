/*
 * Inflates a share-card layout into itself and fills it in initViews with a title, a name, a
 * description and a main image. When MyApplication.userData is set, it also shows that user's
 * avatar and real name. The child views are looked up only in initViews, so initViews must run
 * before the fields are used.
 */
package com.ixralix.yizhipin.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.bumptech.glide.Glide;

public class CourseDetailShareView extends RelativeLayout {
    private TextView tvName,tvDesc,tvName1,tvTitle;
    private ImageView ivImg,ivAvatar;

    public CourseDetailShareView(Context context) {
        this(context,null);
    }
    public CourseDetailShareView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }
    public CourseDetailShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context,attrs,defStyleAttr,0);
    }
    public CourseDetailShareView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated layout as this view's children.
        inflate(getContext(), R.layout.layout_course_detail_share, this);
    }
    public void initViews(String text, String desc, String url, String avatarUrl,String name,String title) {
        // tvName shows the user's real name, while tvName1 shows the name argument.
        tvName = findViewById(R.id.dialog_card_share_name);
        tvDesc = findViewById(R.id.dialog_card_share_des);
        ivImg = findViewById(R.id.dialog_card_share_img);
        ivAvatar = findViewById(R.id.dialog_card_share_avatar);
        tvName1 = findViewById(R.id.tv_name);
        tvTitle = findViewById(R.id.tv_title);
        tvDesc.setText(desc);
        // Glide loads asynchronously, so the image may arrive after this method returns.
        Glide.with(getContext()).load(url).into(ivImg);
        // Without userData, the avatar and user-name views keep their layout defaults.
        if (MyApplication.userData != null) {
            GlideUtils.loadCircleImageSmall2(getContext(),MyApplication.userData.getUser().getAvatar_url(),ivAvatar);
            tvName.setText(MyApplication.userData.getUser().getRealname());
        }
        tvTitle.setText(title);
        tvName1.setText(name);
    }
}
