// Stand-in for MusicLibrary (lizixian18, com.lzx.musiclibrary): only the members the app calls; playback is android.media.MediaPlayer.
package com.lzx.musiclibrary.aidl.model;

/** Free text the app keeps with a song. */
public class TempInfo {

    private String temp_1;

    public String getTemp_1() {
        return temp_1;
    }

    public void setTemp_1(String temp_1) {
        this.temp_1 = temp_1;
    }
}
