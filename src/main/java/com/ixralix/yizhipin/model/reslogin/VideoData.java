/*
 * Holds one video entry: its position index, cover image, path, key, and an optional name and id.
 */
package com.ixralix.yizhipin.model.reslogin;

public class VideoData {
    private int index;
    /**
     * Starts with a capital letter, unlike the other fields, so assignments to it are written
     * without this.
     */
    private String VideoImage;
    private String name;
    private int id;
    private String videoPath;
    private String videoKey;

    /**
     * Leaves name null and id 0, and since neither has a setter, only the longer constructor can
     * give them values.
     */
    public VideoData(int index, String videoImage, String videoPath, String videoKey) {
        this.index = index;
        VideoImage = videoImage;
        this.videoPath = videoPath;
        this.videoKey = videoKey;
    }

    public VideoData(int index, String videoImage, String videoPath, String videoKey, String name, int id) {
        this.index = index;
        VideoImage = videoImage;
        this.videoPath = videoPath;
        this.videoKey = videoKey;
        this.name = name;
        this.id = id;
    }

    /**
     * The index has a setter, so the position can change after creation.
     */
    public int getIndex() {
        return index;
    }

    public String getVideoImage() {
        return VideoImage;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoKey() {
        return videoKey;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setVideoImage(String videoImage) {
        VideoImage = videoImage;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoKey(String videoKey) {
        this.videoKey = videoKey;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

}
