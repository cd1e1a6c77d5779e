// Stand-in for MusicLibrary (lizixian18, com.lzx.musiclibrary): only the members the app calls; playback is android.media.MediaPlayer.
package com.lzx.musiclibrary.aidl.model;

/**
 * The library's SongInfo is Parcelable so it can be passed to its player service; this one is a
 * plain class that stays in the app process.
 */
public class SongInfo {

    private String songId = "";
    private String songUrl = "";
    private String songName = "";
    private String songCover = "";
    private String artist = "";
    private String description = "";
    private String downloadUrl = "";
    private long duration = -1;
    private TempInfo tempInfo;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setSongCover(String songCover) {
        this.songCover = songCover;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /** Milliseconds, known once the player has prepared the song; -1 before. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public TempInfo getTempInfo() {
        return tempInfo;
    }

    public void setTempInfo(TempInfo tempInfo) {
        this.tempInfo = tempInfo;
    }
}
