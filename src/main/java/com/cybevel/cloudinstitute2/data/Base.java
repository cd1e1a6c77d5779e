/*
 * Apart from code, no field has a setter, so each keeps what deserialization or its default gave
 * it: 0, 0.0, false or null. Being Serializable, an instance can be put in a Bundle or an Intent
 * extra as it is.
 */
package com.cybevel.cloudinstitute2.data;

import java.io.Serializable;

/**
 * The envelope of the write and reward answers: code (1 = success), message, and what the
 * action earned (gold, experience, level-up) for the reward toast and the upgrade dialog.
 */
public class Base implements Serializable {

    private float addExperienceAdditionalValue;
    private int addExperienceValue;
    private int addGoldValue;
    private int addIntegralValue;
    private float additionExperienceValue;
    /**
     * The one field with a setter; changing it changes what every later getCode reader of this
     * same instance sees.
     */
    private int code;
    private int currentLevel;
    private int data;
    private float discountGoldValue;
    private boolean hasAnswerRedEnvelopes;
    private boolean hasAuthorizationBinding;
    /**
     * An int rather than a boolean, returned raw by getIsUpgrade, so callers compare it to numbers
     * themselves.
     */
    private int isUpgrade;
    private String message;
    private int upgradeGoldValue;

    public float getAddExperienceAdditionalValue() {
        return addExperienceAdditionalValue;
    }

    public int getAddExperienceValue() {
        return addExperienceValue;
    }

    public int getAddGoldValue() {
        return addGoldValue;
    }

    public int getAddIntegralValue() {
        return addIntegralValue;
    }

    public float getAdditionExperienceValue() {
        return additionExperienceValue;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public int getData() {
        return data;
    }

    public float getDiscountGoldValue() {
        return discountGoldValue;
    }

    public boolean isHasAnswerRedEnvelopes() {
        return hasAnswerRedEnvelopes;
    }

    public boolean isHasAuthorizationBinding() {
        return hasAuthorizationBinding;
    }

    public int getIsUpgrade() {
        return isUpgrade;
    }

    public String getMessage() {
        return message;
    }

    public int getUpgradeGoldValue() {
        return upgradeGoldValue;
    }
}
