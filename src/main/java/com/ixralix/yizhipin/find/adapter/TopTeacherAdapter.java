/*
 * Binds TopTeacherData.TeacherList entries into RecyclerView rows inflated from
 * top_teacher_item_view. Each row gets a name, an intro broken after its first 20 characters, a
 * background image and a bottom view painted with bg_list_bottom_bg. Images go through
 * GlideUtils.loadImage, which is given img_url1 when that is non-empty and img_url otherwise.
 * Binding tags the row layout with the entry's id, and the click listener shared by every row
 * passes that id to TopTeacherDetailActivity.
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
import com.ixralix.yizhipin.find.Activity.TopTeacherDetailActivity;
import com.ixralix.yizhipin.model.topteacher.TopTeacherData;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.Utils;

import java.util.List;

public class TopTeacherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    Context mContext;
    private List<TopTeacherData.TeacherList> mTeacherList;

    public TopTeacherAdapter(Context context, List<TopTeacherData.TeacherList> teacherList) {
        mTeacherList = teacherList;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.top_teacher_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopTeacherData.TeacherList teacherData = mTeacherList.get(position);
        // A null entry skips all binding below, including the click listener and the tag.
        if (teacherData != null) {

            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.mItemLayout.setOnClickListener(this);
            // The tag is the entry's id rather than its position, so clicks still open the right
            // entry after the list changes.
            viewHolder.mItemLayout.setTag(teacherData.get_id());

            // An empty or null name is cleared explicitly, so a recycled row does not keep old
            // text.
            if (!TextUtils.isEmpty(teacherData.getName())) {
                viewHolder.mNameContentView.setText(teacherData.getName());
            } else {
                viewHolder.mNameContentView.setText("");
            }

            if (!TextUtils.isEmpty(teacherData.getIntro())) {

                // Only intros longer than 20 characters are split, which keeps index 20 inside the
                // buffer. A 25-character intro becomes its first 20 characters, a newline, and the
                // last 5. A 20-character intro stays on one line.
                if (teacherData.getIntro().length() > 20) {
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(teacherData.getIntro());
                    stringBuffer.insert(20, "\n");
                    viewHolder.mIntroView.setText(stringBuffer.toString());
                } else {
                    viewHolder.mIntroView.setText(teacherData.getIntro());
                }
            } else {
                viewHolder.mIntroView.setText("");
            }

            // If both URLs are empty, img_url is still passed to loadImage as it is.
            if (TextUtils.isEmpty(teacherData.getImg_url1())) {
                GlideUtils.loadImage(mContext,teacherData.getImg_url(), viewHolder.mImageBgView);
            } else {
                GlideUtils.loadImage(mContext,teacherData.getImg_url1(), viewHolder.mImageBgView);
            }

            // Any Throwable from setting the background is printed and swallowed, so the row stays
            // bound.
            try {
                viewHolder.mBottomImageView.setBackgroundResource(R.drawable.bg_list_bottom_bg);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }


    @Override
    public int getItemCount() {
        return Utils.getCount(mTeacherList);
    }

    @Override
    public void onClick(View v) {
        // The cast relies on the id tag set in onBindViewHolder; launch receives it unboxed.
        TopTeacherDetailActivity.launch(mContext, (Integer) v.getTag());
    }

    /**
     * Caches the row container, image, name, intro and bottom views, each found once when the row
     * is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mItemLayout;
        private ImageView mImageBgView;
        private TextView mNameContentView;
        private TextView mIntroView;
        private View mBottomImageView;

        ViewHolder(View itemView) {
            super(itemView);
            mItemLayout = itemView.findViewById(R.id.item_layout);
            mImageBgView = itemView.findViewById(R.id.image_bg_view);
            mNameContentView = itemView.findViewById(R.id.name_content_view);
            mIntroView = itemView.findViewById(R.id.intro_view);
            mBottomImageView = itemView.findViewById(R.id.bottom_image_view);
        }
    }
}
