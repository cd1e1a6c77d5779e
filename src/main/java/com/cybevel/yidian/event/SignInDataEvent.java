/*
 * Event bundling check-in day data with sign-in picture data, both given to the constructor; the
 * tabCenter flag stays false unless setTabCenter is called afterwards.
 */
package com.cybevel.yidian.event;

import com.cybevel.cloudinstitute.data.CheckInData;
import com.cybevel.cloudinstitute.data.SignInPictureData;

public class SignInDataEvent {

    private SignInPictureData picData;
    private CheckInData signInDayData;
    private boolean tabCenter;

    public SignInDataEvent(CheckInData signInDayData, SignInPictureData picData) {
        this.signInDayData = signInDayData;
        this.picData = picData;
    }

    public SignInPictureData getPicData() {
        return picData;
    }

    public CheckInData getSignInDayData() {
        return signInDayData;
    }

    public void setTabCenter(boolean tabCenter) {
        this.tabCenter = tabCenter;
    }
}
