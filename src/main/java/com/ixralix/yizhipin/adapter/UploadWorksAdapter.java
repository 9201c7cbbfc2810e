/*
 * Shows a grid of up to nine picked image paths followed by an add cell, and forwards add and
 * delete taps to an ImageShowPickerListener set through setOnItemClickListener. The adapter keeps
 * the list object it was given and changes it in place through setData, addData and removeData, so
 * the caller and the adapter share the same contents. Positions below imgList.size() are picture
 * cells, the position equal to it is the add cell, and the add cell drops out once nine images are
 * held. Both holders bind their views through ButterKnife.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.yzs.imageshowpickerview.ImageShowPickerListener;

import java.util.List;

public class UploadWorksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    List<String> imgList;
    private final int TYPE_ADD = 0;
    private final int TYPE_PIC = 1;
    ImageShowPickerListener listener;


    /**
     * A null list is allowed: getItemCount then reports no rows and setData does nothing.
     */
    public UploadWorksAdapter(Context context, List<String> imgList) {
        this.context = context;
        this.imgList = imgList;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<String> imgList) {
        if (this.imgList != null) {
            this.imgList.clear();
            this.imgList.addAll(imgList);
            notifyDataSetChanged();
        }
    }


    //删除图片
    public void removeData(int position) {
        imgList.remove(position);
        //删除动画
        notifyItemRemoved(position);
        // The full rebind follows the removal because click listeners capture their bind-time
        // position; without it, rows after the removed one would report stale indexes to the
        // listener.
        notifyDataSetChanged();
    }

    //加图片
    public void addData(String path) {
        // Adding at the current size places the new image just before the add cell. The ninth
        // image takes the add cell's row instead of adding one, and later ones are not shown.
        int targetIndex = imgList.size();
        imgList.add(targetIndex, path);
        //添加动画
        if (targetIndex < 8) {
            notifyItemInserted(targetIndex);
        } else if (targetIndex == 8) {
            notifyItemChanged(targetIndex);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case TYPE_ADD:
                view = inflater.inflate(R.layout.item_upload_add_layout, parent, false);
                return new ViewHolder2(view);
            case TYPE_PIC:
                view = inflater.inflate(R.layout.item_upload_pic_layout, parent, false);
                return new ViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //加载图片资源
        if (holder instanceof ViewHolder) {
            String path = imgList.get(position);
            GlideUtils.loadImage(context, path, ((ViewHolder) holder).iv_pic);

            //删除
            ((ViewHolder) holder).iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position captured when the row was bound is passed as both
                        // arguments.
                        listener.delOnClickListener(position, position);
                    }
                }
            });

            //添加
        } else if (holder instanceof ViewHolder2) {
            //如果数据源没满,才让显示"+"号
            if (imgList.size() < 9 && position <= 8) {
                ((ViewHolder2) holder).iv_add.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder2) holder).iv_add.setVisibility(View.GONE);
            }
            ((ViewHolder2) holder).iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The add cell reports its own position, which equals the image count when
                        // it was bound.
                        listener.addOnClickListener(position);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(ImageShowPickerListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemViewType(int position) {
        // Example: with 3 images, rows 0 to 2 are pictures and row 3 is the add cell; with 9
        // images the count is capped at 9, so no row equals the size and every row is a picture.
        if (position == imgList.size()) {
            return TYPE_ADD;
        } else {
            return TYPE_PIC;
        }
    }

    @Override
    public int getItemCount() {
        if (imgList != null) {
            // From 9 images on, the grid is capped at nine picture rows and has no add cell.
            if (imgList.size() <= 8) {
                //+1是要显示添加按钮
                return imgList.size() + 1;
            } else {
                return 9;
            }
        } else {
            return 0;
        }
    }

    class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_add)
        ImageView iv_add;

        public ViewHolder2(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_close)
        ImageView iv_close;
        @BindView(R.id.iv_pic)
        ImageView iv_pic;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
