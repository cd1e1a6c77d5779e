// Stand-in for the Qiyu customer service SDK (com.qiyukf, unicorn + nim uikit): only the members the app calls.
package com.qiyukf.unicorn.api;

/** Look of the customer service screens; 0 means "use the default". */
public class UICustomization {

    public int msgRobotItemBackgroundLeft;
    public int msgRobotItemBackgroundRight;
    public int textMsgColorLeft;
    public int hyperLinkColorLeft;
    public float textMsgSize;
}
