/*
 * Describes one file to upload, either an image or a video with its thumbnail, and derives a key
 * for each path given.
 */
package com.ixralix.yizhipin.model;

import android.text.TextUtils;

public class UploadItem {
    public String imagePath;
    public String videoPath;
    public String imageKey;
    public String videoKey;
    public String thumbPath;
    public String thumbKey;

    public UploadItem(String thumbPath, String videoPath) {
        this.thumbPath = thumbPath;
        this.videoPath = videoPath;
        // Keys join the current milliseconds with the part after the last '/', e.g. 1234 and
        // "/a/clip.mp4" give "1234clip.mp4"; paths must not be null.
        thumbKey = System.currentTimeMillis() + thumbPath.substring(thumbPath.lastIndexOf("/") + 1);
        videoKey = System.currentTimeMillis() + videoPath.substring(videoPath.lastIndexOf("/") + 1);
    }

    public UploadItem(String imagePath) {
        this.imagePath = imagePath;
        imageKey = System.currentTimeMillis() + imagePath.substring(imagePath.lastIndexOf("/") + 1);
    }

    /**
     * 0 means an image item, 1 anything else.
     */
    public int getUploadType() {
        if (!TextUtils.isEmpty(imagePath)) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Empty unless thumbPath is set.
     */
    public String getThumbKey() {
        if (!TextUtils.isEmpty(thumbPath)) {
            return thumbKey;
        }
        return "";
    }

    /**
     * Video wins over image; with neither set the result is an empty string.
     */
    public String getUploadKey() {
        if (!TextUtils.isEmpty(videoPath)) {
            return videoKey;
        } else if (!TextUtils.isEmpty(imagePath)) {
            return imageKey;
        }
        return "";
    }

    public String getPath() {
        if (!TextUtils.isEmpty(videoPath)) {
            return videoPath;
        } else if (!TextUtils.isEmpty(imagePath)) {
            return imagePath;
        }
        return "";
    }

}
