/*
 * Feeds a RecyclerView grid of picked album files followed by one trailing "add" tile, choosing
 * among three row kinds by position. getItemViewType maps a position to 1 (media type 1), 2 (any
 * other media type) or 3 (the slot after the last file). onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder loads the thumbnail through the Album library's configured loader.
 * Every holder is sized to the edge length passed to the constructor and reports taps to the one
 * shared OnItemClickListener. The data is replaced through notifyDataSetChanged(List), which
 * redraws every row.
 */
package com.ixralix.yizhipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.R;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;
import com.yanzhenjie.album.impl.OnItemClickListener;

import java.util.List;

public class AddIntroductionPictureForCompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Edge length in pixels, used both as each row's height and as the thumbnail load width and
     * height.
     */
    private int itemSize;
    private LayoutInflater mInflater;

    private OnItemClickListener mItemClickListener;
    private List<AlbumFile> mAlbumFiles;

    public AddIntroductionPictureForCompanyAdapter(Context context, int size, OnItemClickListener listener) {
        this.mInflater = LayoutInflater.from(context);
        this.itemSize = size;
        this.mItemClickListener = listener;
    }

    /**
     * Keeps the given list object itself rather than a copy, so positions reported to the listener
     * index straight into the caller's list.
     */
    public void notifyDataSetChanged(List<AlbumFile> albumFileList) {
        this.mAlbumFiles = albumFileList;
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // the last item (or the only one when there is no data) is the "add" button
        if (mAlbumFiles == null || position == mAlbumFiles.size()) return 3;

        AlbumFile albumFile = mAlbumFiles.get(position);
        // Media type 1 picks the image layout; every other value falls through to the video
        // layout.
        if (albumFile.getMediaType() == 1) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 is handled by the final else branch, so any type other than 1 or 3 also gets a
        // video holder.
        if (viewType == 1) {
            ImageViewHolder holder = new ImageViewHolder(mInflater.inflate(R.layout.item_content_image, parent, false), itemSize, mItemClickListener);
            return holder;
        } else if (viewType == 3) {
            ViewHolder holder = new ViewHolder(mInflater.inflate(R.layout.item_content, parent, false), itemSize, mItemClickListener);
            return holder;
        } else {
            VideoViewHolder holder = new VideoViewHolder(mInflater.inflate(R.layout.item_content_video, parent, false), itemSize, mItemClickListener);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position so that each cast matches the holder
        // onCreateViewHolder built for that type.
        switch (getItemViewType(position)) {
            case 1:
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                imageViewHolder.setData(mAlbumFiles.get(position));
                break;
            case 2:
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                videoViewHolder.setData(mAlbumFiles.get(position));
                break;
            case 3:
                ViewHolder vh = (ViewHolder) holder;
                vh.setData();
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one extra slot for the add tile. For example, 3 files give 4 items with the tile at
        // position 3, and a null list gives only the tile at position 0.
        return mAlbumFiles != null ? mAlbumFiles.size() + 1 : 1;
    }

    private static class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final OnItemClickListener mItemClickListener;
        private final int itemSize;

        private ImageView mIvImage;
        private ImageView mImageDeleteIv;

        ImageViewHolder(View itemView, int size, OnItemClickListener listener) {
            super(itemView);

            // Overrides the inflated layout's height so each row matches the loaded thumbnail
            // size; the other two holders do the same.
            itemView.getLayoutParams().height = size;

            this.itemSize = size;
            this.mItemClickListener = listener;

            this.mIvImage = ((ImageView) itemView.findViewById(R.id.iv_album_content_image));
            this.mImageDeleteIv = (ImageView) itemView.findViewById(R.id.iv_album_content_image_delete_iv);

            itemView.setOnClickListener(this);
            mImageDeleteIv.setOnClickListener(this);
        }

        public void setData(AlbumFile albumFile) {
            // Paths containing "http" are loaded by path string; all other files go through
            // loadAlbumFile with the AlbumFile itself.
            if (albumFile.getPath().contains("http")) {
                AlbumLoader albumLoader = Album.getAlbumConfig().getAlbumLoader();
                albumLoader.loadImage(mIvImage, albumFile.getPath(), itemSize, itemSize);
            } else {
                AlbumLoader albumLoader = Album.getAlbumConfig().getAlbumLoader();
                albumLoader.loadAlbumFile(mIvImage, albumFile, itemSize, itemSize);
            }
        }

        @Override
        public void onClick(View v) {
            // The image and the delete icon both report the same adapter position, so the listener
            // must check v's id to tell an open from a delete.
            switch (v.getId()) {
                case R.id.iv_album_content_image:
                    if (mItemClickListener != null) mItemClickListener.onItemClick(v, getAdapterPosition());
                    break;

                case R.id.iv_album_content_image_delete_iv:
                    if (mItemClickListener != null) mItemClickListener.onItemClick(v, getAdapterPosition());
                    break;
            }
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final OnItemClickListener mItemClickListener;

        private ImageView mIvImage;

        ViewHolder(View itemView, int size, OnItemClickListener listener) {
            super(itemView);

            itemView.getLayoutParams().height = size;

            this.mItemClickListener = listener;

            this.mIvImage = (ImageView) itemView.findViewById(R.id.iv_album_content_image);

            itemView.setOnClickListener(this);
        }

        void setData() {
            mIvImage.setImageResource(R.mipmap.icon_add_img);
        }

        @Override
        public void onClick(View v) {
            // Reports -1 because the tile has no entry in the file list, letting the listener tell
            // it apart from a real item.
            if (mItemClickListener != null) mItemClickListener.onItemClick(v, -1);
        }
    }

    private static class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final OnItemClickListener mItemClickListener;
        private final int itemSize;

        private ImageView mIvImage;
        private final ImageView mVideoDeleteIv;

        VideoViewHolder(View itemView, int size, OnItemClickListener listener) {
            super(itemView);

            itemView.getLayoutParams().height = size;

            this.itemSize = size;
            this.mItemClickListener = listener;

            this.mIvImage = (ImageView) itemView.findViewById(R.id.iv_album_content_image);
            this.mVideoDeleteIv = (ImageView)itemView.findViewById(R.id.iv_album_content_image_delete_iv);

            itemView.setOnClickListener(this);
        }

        /**
         * Videos always load through loadAlbumFile, without the remote-path check used for images.
         */
        void setData(AlbumFile albumFile) {
            AlbumLoader albumLoader = Album.getAlbumConfig().getAlbumLoader();
            albumLoader.loadAlbumFile(mIvImage, albumFile, itemSize, itemSize);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) mItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }



}
