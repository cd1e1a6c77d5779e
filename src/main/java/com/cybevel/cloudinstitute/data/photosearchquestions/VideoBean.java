/*
 * Read-only video reference: a cover image, a playback URL and a vid identifier, all strings.
 */
package com.cybevel.cloudinstitute.data.photosearchquestions;

public class VideoBean {

    private String cover;
    private String url;
    private String vid;

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }

    public String getVid() {
        return vid;
    }
}
