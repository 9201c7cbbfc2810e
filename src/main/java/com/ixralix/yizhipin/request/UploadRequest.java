package com.ixralix.yizhipin.request;

/**
 * Holds media content, its numeric type and a file extension. The constructor stores its fileName
 * argument in file_extension.
 */
public class UploadRequest extends BaseRequest {
    public String media;
    public int media_type;
    public String file_extension;

    public UploadRequest(String media,int mediaType, String fileName) {
        super();
        this.media = media;
        this.media_type = mediaType;
        this.file_extension = fileName;
    }
}
