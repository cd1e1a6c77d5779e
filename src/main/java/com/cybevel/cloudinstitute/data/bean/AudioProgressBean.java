/*
 * Records a progress value and a maximum for one songId, with a nullable Long id; every field has
 * a setter.
 */
package com.cybevel.cloudinstitute.data.bean;

public class AudioProgressBean {

    private Long id;
    private int maxProgress;
    /**
     * progress is a long while maxProgress is an int, and no setter checks that progress stays
     * within the maximum.
     */
    private long progress;
    private String songId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }
}
