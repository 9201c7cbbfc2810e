/*
 * Builds the tour share card for a top teacher. Construction inflates the layout and records the
 * card image size. initViews binds a TeacherData item: name and intro are set at once, and the
 * teacher image is cropped from the top to the card's ratio once Glide delivers it. The sharer's
 * avatar and real name are filled from MyApplication.userData only when it is set.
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
import com.ixralix.yizhipin.model.topteacher.TopTeacherDetailData;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class TourShareView extends RelativeLayout {
    private ImageView img;
    private TextView name;
    private TextView intro;
    private TextView shareDes;
    private ImageView avatar;
    private TextView shareName;

    private int width;
    private int height;

    public TourShareView(Context context) {
        this(context, null);
    }

    public TourShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TourShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_tour_share, this);
        // The card image spans the screen width less 38dp and is 296dp tall. Only the ratio of
        // these two values matters to the crop in initViews.
        width = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 38);
        height = ScreenUtil.dip2px(context,296);
    }

    public TourShareView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    public void initViews(TopTeacherDetailData.TeacherData data){
        img = findViewById(R.id.dialog_card_share_img);
        name = findViewById(R.id.hot_teacher_name);
        intro = findViewById(R.id.hot_teacher_intro);
        avatar = findViewById(R.id.dialog_card_share_avatar);
        shareName = findViewById(R.id.dialog_card_share_name);
        shareDes = findViewById(R.id.dialog_card_share_des);

        // The bitmap target is an anonymous class that writes into img when loading finishes, so
        // img must already be looked up. That is why the findViewById calls come first.
        Glide.with(getContext()).load(data.getTeacher().getImg_url())
                .asBitmap().into(new SimpleTarget<Bitmap>() {
            // Example: with a 1000×900 px card, an 800×600 image gives min(800*900/1000, 600) =
            // min(720, 600) = 600. The image is too short to crop, so it stays whole.
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // 按分享卡片的宽高比裁剪图片顶部，高度不超过原图
                Bitmap bitmap = Bitmap.createBitmap(resource,0,0,resource.getWidth(),
                        Math.min(resource.getWidth() * height / width, resource.getHeight()));
                img.setImageBitmap(bitmap);
            }
        });

        shareDes.setText("快来围观这个老师的作品，一起成长哦");
        name.setText(data.getTeacher().getName());
        intro.setText(data.getTeacher().getIntro());
        // Without logged-in user data, the avatar and share name are left at their layout
        // defaults.
        if (MyApplication.userData != null) {
            GlideUtils.loadCircleImageSmall2(getContext(), MyApplication.userData.getUser().getAvatar_url(), avatar);
            shareName.setText(MyApplication.userData.getUser().getRealname());
        }
    }
}
