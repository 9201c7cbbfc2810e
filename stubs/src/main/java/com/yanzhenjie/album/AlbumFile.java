// Stand-in for Album 2.0 (com.yanzhenjie.album.AlbumFile): a chosen file: its path, a thumbnail path and whether
// it is an image (1) or a video (2).
package com.yanzhenjie.album;

import android.os.Parcel;
import android.os.Parcelable;

public class AlbumFile implements Parcelable {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private String path;
    private String thumbPath;
    private int mediaType;

    public AlbumFile() {
    }

    protected AlbumFile(Parcel in) {
        path = in.readString();
        thumbPath = in.readString();
        mediaType = in.readInt();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** For a video a frame saved as an image; for an image the image itself. */
    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(thumbPath);
        dest.writeInt(mediaType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlbumFile> CREATOR = new Creator<AlbumFile>() {
        @Override
        public AlbumFile createFromParcel(Parcel in) {
            return new AlbumFile(in);
        }

        @Override
        public AlbumFile[] newArray(int size) {
            return new AlbumFile[size];
        }
    };
}
