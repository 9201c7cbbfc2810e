/*
 * Binds a list of TopTeacherData.TeacherList entries into RecyclerView rows inflated from
 * information_item_view. Each row shows a name, an intro and a rounded, cropped image. The adapter
 * is the one click listener shared by every row. Binding stores the row's list position as the row
 * layout's tag, and onClick reads that tag back to pick the entry. An entry with a news URL opens
 * BaseWebActivity on that URL; any other entry opens InformationDetailActivity with the entry's
 * id.
 */
package com.ixralix.yizhipin.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseWebActivity;
import com.ixralix.yizhipin.find.Activity.InformationDetailActivity;
import com.ixralix.yizhipin.model.topteacher.TopTeacherData;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.QniuImageUtil;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.List;

public class InformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Used to inflate rows, to load images through Glide and to start activities from clicks.
     */
    Context mContext;
    /**
     * Kept by reference and indexed directly by RecyclerView positions, so the owner must notify
     * the adapter whenever it changes this list.
     */
    private List<TopTeacherData.TeacherList> mInformationDataList;

    public InformationAdapter(Context context, List<TopTeacherData.TeacherList> informationDataList) {
        mInformationDataList = informationDataList;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.information_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry skips all binding below, including the click listener and the position tag.
        TopTeacherData.TeacherList informationData = mInformationDataList.get(position);
        if (informationData != null) {

            ViewHolder viewHolder = (ViewHolder) holder;
            // The tag is the boxed int position, which onClick casts back to Integer.
            viewHolder.mItemLayout.setOnClickListener(this);
            viewHolder.mItemLayout.setTag(position);

            // A null or empty name is set to "" explicitly, so a recycled holder does not keep the
            // previous row's text.
            if (!TextUtils.isEmpty(informationData.getName())) {
                viewHolder.mNameContentView.setText(informationData.getName());
            } else {
                viewHolder.mNameContentView.setText("");
            }

            if (!TextUtils.isEmpty(informationData.getIntro())) {
                viewHolder.mIntroView.setText(informationData.getIntro());
            } else {
                viewHolder.mIntroView.setText("");
            }

            // The image is requested at full screen width by 600; on a 1080-pixel-wide screen the
            // crop is 1080 by 600.
            String imgUrl = QniuImageUtil.getCropImageUrl2(informationData.getImg_url(),
                    ScreenUtil.getScreenWidth(mContext), 600);

            Glide.with(mContext).load(imgUrl).
                    transform(new GlideRoundTransform(mContext)).into(viewHolder.mImageBgView);

        }
    }


    @Override
    public int getItemCount() {
        return Utils.getCount(mInformationDataList);
    }

    @Override
    public void onClick(View v) {
        // The tag is the position from the last bind, so the list must not change between binding
        // and a click unless the adapter is notified. A null or empty news URL falls through to
        // the detail screen.
        if (!TextUtils.isEmpty(mInformationDataList.get((Integer) v.getTag()).getNews_url())) {
            mContext.startActivity(new Intent(mContext, BaseWebActivity.class).putExtra("url", mInformationDataList.get((Integer) v.getTag()).getNews_url()));
        } else {
            InformationDetailActivity.launch(mContext, mInformationDataList.get((Integer) v.getTag()).get_id());
        }
    }

    /**
     * Caches the four row views, looked up once per inflated row rather than on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mItemLayout;
        private ImageView mImageBgView;
        private TextView mNameContentView;
        private TextView mIntroView;

        ViewHolder(View itemView) {
            super(itemView);
            mItemLayout = itemView.findViewById(R.id.item_layout);
            mImageBgView = itemView.findViewById(R.id.image_bg_view);
            mNameContentView = itemView.findViewById(R.id.name_content_view);
            mIntroView = itemView.findViewById(R.id.intro_view);
        }
    }
}
