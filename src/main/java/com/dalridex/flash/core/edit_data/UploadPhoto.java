package com.dalridex.flash.core.edit_data;

/**
 * Posted on EventBus by TencentUploadUtil once a picture is uploaded: the URL it is served at.
 */
public class UploadPhoto {

    private final String url;

    public UploadPhoto(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
