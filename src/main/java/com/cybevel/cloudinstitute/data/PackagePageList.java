/*
 * Holds one package row as plain fields with getters and setters, so it can be shown in a list
 * adapter through the imported MultiItemEntity interface and passed between components through
 * Java serialization. Every instance reports item type 1, which lets a mixed list give these rows
 * their own view type. No method holds logic beyond reading or writing its own field, apart from
 * the constant item type and a debug string.
 */
package com.cybevel.cloudinstitute.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Implementing MultiItemEntity means the adapter calls getItemType to choose a layout, and
 * Serializable means every non-transient field, including continueTestitems, is written when an
 * instance is serialized.
 */
public class PackagePageList implements MultiItemEntity, Serializable {

    private int id;
    private int integral;
    private int packageBuyed;
    private int packageTestitemsCount;
    private String title;
    private int weight;
    /**
     * Plain boolean, so it reads false until setShareLock is called.
     */
    private boolean shareLock;

    private int studySchedule;
    private int chapterPracticeCount;
    private int consolidateErrorCount;
    private int graspTestitemsCount;
    /**
     * Kept as an int like hasVideo below, not a boolean; the class puts no limit on its value.
     */
    private int hasImageText;
    private int hasVideo;

    /**
     * Nested type from PageTestItemBean; it stays null unless setContinueTestitems is called, and
     * serializing this object also serializes whatever it holds.
     */
    private PageTestItemBean.ContinueTestitems continueTestitems;

    public int getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }

    public int getHasImageText() {
        return hasImageText;
    }

    public void setHasImageText(int hasImageText) {
        this.hasImageText = hasImageText;
    }

    public int getGraspTestitemsCount() {
        return graspTestitemsCount;
    }

    public void setGraspTestitemsCount(int graspTestitemsCount) {
        this.graspTestitemsCount = graspTestitemsCount;
    }

    public PageTestItemBean.ContinueTestitems getContinueTestitems() {
        return continueTestitems;
    }

    public void setContinueTestitems(PageTestItemBean.ContinueTestitems continueTestitems) {
        this.continueTestitems = continueTestitems;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getPackageBuyed() {
        return packageBuyed;
    }

    public void setPackageBuyed(int packageBuyed) {
        this.packageBuyed = packageBuyed;
    }

    public int getPackageTestitemsCount() {
        return packageTestitemsCount;
    }

    public void setPackageTestitemsCount(int packageTestitemsCount) {
        this.packageTestitemsCount = packageTestitemsCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public boolean isShareLock() {
        return shareLock;
    }

    public void setShareLock(boolean shareLock) {
        this.shareLock = shareLock;
    }

    public int getStudySchedule() {
        return studySchedule;
    }

    public void setStudySchedule(int studySchedule) {
        this.studySchedule = studySchedule;
    }

    public int getChapterPracticeCount() {
        return chapterPracticeCount;
    }

    public void setChapterPracticeCount(int chapterPracticeCount) {
        this.chapterPracticeCount = chapterPracticeCount;
    }

    public int getConsolidateErrorCount() {
        return consolidateErrorCount;
    }

    public void setConsolidateErrorCount(int consolidateErrorCount) {
        this.consolidateErrorCount = consolidateErrorCount;
    }

    /**
     * The text covers only the listed fields; hasImageText, hasVideo and continueTestitems do not
     * appear in it.
     */
    @Override
    public String toString() {
        return "PackagePageList{" +
                "graspTestitemsCount=" + graspTestitemsCount +
                ", id=" + id +
                ", integral=" + integral +
                ", packageBuyed=" + packageBuyed +
                ", packageTestitemsCount=" + packageTestitemsCount +
                ", title='" + title + '\'' +
                ", weight=" + weight +
                ", shareLock=" + shareLock +
                ", studySchedule=" + studySchedule +
                ", chapterPracticeCount=" + chapterPracticeCount +
                ", consolidateErrorCount=" + consolidateErrorCount +
                '}';
    }

    /**
     * Returns the same constant for every instance, whatever its fields hold, so all rows of this
     * class share one view type in the adapter.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
