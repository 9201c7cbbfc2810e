/*
 * Card view that lays out shared knowledge content: a description, cover image, title, and the
 * current user's avatar and real name. The constructor only inflates the layout; initViews must
 * then be called to look up the child views and fill them.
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

public class KnowledgeShareView extends RelativeLayout {
    private TextView tvName;
    private TextView tvDesc;
    private ImageView ivImg;
    private ImageView ivAvatar;
    private TextView tvTitle;

    public KnowledgeShareView(Context context) {
        this(context, null);
    }

    public KnowledgeShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KnowledgeShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_knowledge_share, this);
    }

    public KnowledgeShareView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    /**
     * The shown name and avatar are read from MyApplication.userData; when userData is null they
     * keep whatever the layout defines. The cover image loads asynchronously through Glide, so it
     * may appear after the card is first drawn.
     */
    public void initViews(String name, String desc, String imageUrl, String avatar, String bname, String title) {
        tvName = findViewById(R.id.dialog_card_share_name);
        tvDesc = findViewById(R.id.dialog_card_share_des);
        ivImg = findViewById(R.id.dialog_card_share_img);
        ivAvatar = findViewById(R.id.dialog_card_share_avatar);
        tvTitle = findViewById(R.id.tv_title);
        tvDesc.setText(desc);
        Glide.with(getContext()).load(imageUrl).into(ivImg);
        if (MyApplication.userData != null) {
            GlideUtils.loadCircleImageSmall2(getContext(), MyApplication.userData.getUser().getAvatar_url(), ivAvatar);
            tvName.setText(MyApplication.userData.getUser().getRealname() );
        }
        tvTitle.setText(title);
    }
}
