/*
 * Binds TopTeacherData.TeacherList entries into RecyclerView rows inflated from quality_item_view.
 * Each row fills one slot of views, those with the _1 ids, with a name, an intro and a rounded
 * cropped image, and paints the row's bottom view with the hei_bg drawable. setConvertView stores
 * the entry's id, not its position, as the row layout's tag. onClick passes that id straight to
 * QualityDetailActivity, so a click does not depend on the list staying unchanged after binding.
 * The adapter is the one click listener shared by every row.
 */
package com.ixralix.yizhipin.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.find.Activity.QualityDetailActivity;
import com.ixralix.yizhipin.model.topteacher.TopTeacherData;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.QniuImageUtil;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.List;

public class QualityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    Context mContext;

    private List<TopTeacherData.TeacherList> mQualityList;

    public QualityAdapter(Context context, List<TopTeacherData.TeacherList> qualityList) {
        mQualityList = qualityList;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.quality_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopTeacherData.TeacherList qualityItem = mQualityList.get(position);
        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        if (qualityItem != null) {
            // The helper takes the views as parameters, so the same binding code can fill any slot
            // of name, intro and image views.
            setConvertView(viewHolder.mItemLayout_1, viewHolder.mImageBgView_1, viewHolder.mNameContentView_1, viewHolder.mIntroView_1, qualityItem);
            // Any Throwable from setting the background is printed and swallowed, so binding still
            // completes.
            try {
                viewHolder.mBottomImageView.setBackgroundResource(R.drawable.hei_bg);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Fills one slot and wires its click. qualityItem must be non-null, since its getters are
     * called without checks.
     */
    private void setConvertView(RelativeLayout itemLayout, ImageView imageBgView,
                               TextView nameContentView, TextView introView, TopTeacherData.TeacherList qualityItem) {
        itemLayout.setOnClickListener(this);
        // The tag is the entry's id, which onClick reads back as an Integer.
        itemLayout.setTag(qualityItem.get_id());

        if (!TextUtils.isEmpty(qualityItem.getName())) {
            nameContentView.setText(qualityItem.getName());
        } else {
            nameContentView.setText("");
        }

        if (!TextUtils.isEmpty(qualityItem.getIntro())) {
            introView.setText(qualityItem.getIntro());
        } else {
            introView.setText("");
        }

        // The image is cropped at full screen width by 720; a 1080-pixel-wide screen gives 1080 by
        // 720.
        String imgUrl = QniuImageUtil.getCropImageUrl2(qualityItem.getImg_url(),
                ScreenUtil.getScreenWidth(mContext), 720);

        Glide.with(mContext).load(imgUrl).
                transform(new GlideRoundTransform(mContext))
                .into(imageBgView);
    }

    @Override
    public int getItemCount() {
        return Utils.getCount(mQualityList);
    }

    @Override
    public void onClick(View v) {
        // The cast relies on the tag set from get_id in setConvertView; launch receives that id
        // unboxed.
        QualityDetailActivity.launch(mContext, (Integer) v.getTag());
    }

    /**
     * Caches the slot views, with the _1 suffix, and the bottom view whose background is set on
     * every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mItemLayout_1;
        private ImageView mImageBgView_1;
        private TextView mNameContentView_1;
        private TextView mIntroView_1;
        private View mBottomImageView;

        ViewHolder(View itemView) {
            super(itemView);

            mItemLayout_1 = itemView.findViewById(R.id.item_layout_1);
            mImageBgView_1 = itemView.findViewById(R.id.image_bg_view_1);
            mNameContentView_1 = itemView.findViewById(R.id.name_content_view_1);
            mIntroView_1 = itemView.findViewById(R.id.intro_view_1);
            mBottomImageView = itemView.findViewById(R.id.bottom_image_view);
        }
    }
}
