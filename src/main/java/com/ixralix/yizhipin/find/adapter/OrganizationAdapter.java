/*
 * Binds TopTeacherData.TeacherList entries into RecyclerView rows inflated from
 * organization_item_view. Each row shows a name, a large rounded cover image and a small rounded
 * mark icon. Binding stores the row's list position as the row layout's tag. The adapter, the
 * click listener shared by every row, reads that tag back in onClick and opens
 * OrganizationDetailActivity with that entry's id. The list is kept by reference and indexed
 * directly by RecyclerView positions.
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
import com.ixralix.yizhipin.find.Activity.OrganizationDetailActivity;
import com.ixralix.yizhipin.model.topteacher.TopTeacherData;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.QniuImageUtil;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.List;

public class OrganizationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    Context mContext;
    private List<TopTeacherData.TeacherList> mOrganizationData;

    public OrganizationAdapter(Context context, List<TopTeacherData.TeacherList> organizationData) {
        mOrganizationData = organizationData;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.organization_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry skips all binding below, including the click listener and the tag.
        TopTeacherData.TeacherList organization = mOrganizationData.get(position);
        if (organization != null) {

            ViewHolder viewHolder = (ViewHolder) holder;
            // One shared listener serves every row; the position tag set next tells rows apart.
            viewHolder.mItemLayout.setOnClickListener(this);
            viewHolder.mItemLayout.setTag(position);

            // An empty or null name is cleared explicitly, so recycled holders do not keep stale
            // text.
            if (!TextUtils.isEmpty(organization.getName())) {
                viewHolder.mNameContentView.setText(organization.getName());
            } else {
                viewHolder.mNameContentView.setText("");
            }

            // The cover is cropped at full screen width by 900; a 1080-pixel-wide screen gives
            // 1080 by 900.
            String imgUrl = QniuImageUtil.getCropImageUrl2(organization.getImg_url(),
                    ScreenUtil.getScreenWidth(mContext), 900);

            Glide.with(mContext).load(imgUrl).
                    transform(new GlideRoundTransform(mContext))
                    .into(viewHolder.mImageBgView);

            // The mark icon is always requested at a fixed 220 by 220, whatever the screen size.
            String iconUrl = QniuImageUtil.getCropImageUrl2(organization.getMark_url(), 220, 220);

            Glide.with(mContext).load(iconUrl).
                    transform(new GlideRoundTransform(mContext))
                    .into(viewHolder.mImageTagView);

        }
    }


    @Override
    public int getItemCount() {
        return Utils.getCount(mOrganizationData);
    }

    @Override
    public void onClick(View v) {
        // The tag holds the boxed position from binding, so the list must be unchanged since then
        // for this lookup to hit the tapped entry.
        OrganizationDetailActivity.launch(mContext, mOrganizationData.get((Integer) v.getTag()).get_id());
    }

    /**
     * Holds the row's container, cover image, name text and mark icon views, each looked up once
     * on inflation.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mItemLayout;
        private ImageView mImageBgView;
        private TextView mNameContentView;
        private ImageView mImageTagView;

        ViewHolder(View itemView) {
            super(itemView);
            mItemLayout = itemView.findViewById(R.id.item_layout);
            mImageBgView = itemView.findViewById(R.id.image_bg_view);
            mNameContentView = itemView.findViewById(R.id.name_content_view);
            mImageTagView = itemView.findViewById(R.id.image_tag_view);
        }
    }
}
