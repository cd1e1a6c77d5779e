/*
 * Describes one membership mission: its name and type, progress counts, check-in count, the
 * experience, gold and integral it awards, whether it was claimed, and an attached
 * MyMemberShipBaseEvent.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute.event.MyMemberShipBaseEvent;

public class MyMemberShipItemData {

    private int addExperienceValue;
    private int addGoldValue;
    private int addIntegralValue;
    private boolean changeGoldToExperience;
    private int checkInCount;
    /**
     * currentCount and totalCount are stored separately, with no check that one stays within the
     * other; progress such as 3 of 5 is read from both.
     */
    private int currentCount;
    private int isGet;
    /**
     * A string, unlike the int and boolean flags beside it, so test its text rather than treating
     * it as a truth value.
     */
    private String isRandom;
    private int missionType;
    private MyMemberShipBaseEvent myMemberShipBaseEvent;
    private String name;
    private int totalCount;

    public int getAddExperienceValue() {
        return addExperienceValue;
    }

    public int getAddGoldValue() {
        return addGoldValue;
    }

    public int getAddIntegralValue() {
        return addIntegralValue;
    }

    public boolean isChangeGoldToExperience() {
        return changeGoldToExperience;
    }

    public int getCheckInCount() {
        return checkInCount;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public int getIsGet() {
        return isGet;
    }

    public String getIsRandom() {
        return isRandom;
    }

    public int getMissionType() {
        return missionType;
    }

    public MyMemberShipBaseEvent getMyMemberShipBaseEvent() {
        return myMemberShipBaseEvent;
    }

    public String getName() {
        return name;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
