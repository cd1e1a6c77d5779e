/*
 * Mutable holder for an examination's id, progress, scroll distance and video duration. Callers
 * fill it through the setters and read back the progress and the duration.
 */
package com.cybevel.cloudinstitute.data.examination;

public class ExaminationVideoSaveBean {

    private int examinationId;
    private int examinationProgress;
    private int examinationScrollDistance;
    /**
     * Held as a long; an int counting milliseconds would overflow past 2,147,483,647, which is
     * about 24.8 days.
     */
    private long videoDuration;

    public void setExaminationId(int examinationId) {
        this.examinationId = examinationId;
    }

    public int getExaminationProgress() {
        return examinationProgress;
    }

    public void setExaminationProgress(int examinationProgress) {
        this.examinationProgress = examinationProgress;
    }

    public void setExaminationScrollDistance(int examinationScrollDistance) {
        this.examinationScrollDistance = examinationScrollDistance;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }
}
