/*
 * Builds a share card for a teacher's work. Construction inflates the card layout and fixes the
 * image size in pixels. initViews then binds one QualityData item: name, intro and a fixed caption
 * are set at once, while the teacher image arrives later as a bitmap and is cropped from the top
 * to the card's aspect ratio. The sharing user's avatar and real name come from the global
 * MyApplication.userData.
 */
package com.ixralix.yizhipin.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.quality.QualityDetailData;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class TeacherShareView extends RelativeLayout {
    private ImageView img;
    private TextView name;
    private TextView intro;
    private ImageView avatar;
    private TextView userName;
    private TextView desc;

    private int width;
    private int height;

    public TeacherShareView(Context context) {
        this(context, null);
    }

    public TeacherShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeacherShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_teacher_share_view, this);
        // width and height are the card image's pixel size: screen width minus 38dp, by a fixed
        // 296dp. The crop in initViews uses only their ratio.
        width = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 38);
        height = ScreenUtil.dip2px(context,296);
    }

    public TeacherShareView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }


    public void initViews(QualityDetailData.QualityData data){
        img = findViewById(R.id.dialog_card_share_img);
        name = findViewById(R.id.teacher_name);
        intro = findViewById(R.id.teacher_intro);
        avatar = findViewById(R.id.dialog_card_share_avatar);
        userName = findViewById(R.id.dialog_card_share_name);
        desc = findViewById(R.id.dialog_card_share_des);

        // Views are looked up here, not in the constructor, so the fields stay null until
        // initViews runs. The Glide callback below fires asynchronously, after this method has
        // returned.
        Glide.with(getContext()).load(data.getTalent().getImg_url())
                .asBitmap().into(new SimpleTarget<Bitmap>() {
            // Example: a 1000×900 px card and a 1200×2000 image give min(1200*900/1000, 2000) =
            // 1080, so the top 1200×1080 is kept. An image shorter than that keeps its full
            // height.
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // 按分享卡片的宽高比裁剪图片顶部，高度不超过原图
                Bitmap bitmap = Bitmap.createBitmap(resource,0,0,resource.getWidth(),
                        Math.min(resource.getWidth() * height / width, resource.getHeight()));
                img.setImageBitmap(bitmap);
            }
        });
        name.setText(data.getTalent().getName());
        intro.setText(data.getTalent().getIntro());
        desc.setText("快来围观这个老师的作品，一起成长哦");
        // When no user data is loaded, the avatar and user name keep whatever the layout provides.
        if (MyApplication.userData != null) {
            GlideUtils.loadCircleImageSmall2(getContext(), MyApplication.userData.getUser().getAvatar_url(), avatar);
            userName.setText(MyApplication.userData.getUser().getRealname());
        }
    }
}
