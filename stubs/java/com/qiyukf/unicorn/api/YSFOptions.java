// Stand-in for the Qiyu customer service SDK (com.qiyukf, unicorn + nim uikit): only the members the app calls.
package com.qiyukf.unicorn.api;

/** SDK options: only the look is set. */
public class YSFOptions {

    public UICustomization uiCustomization;
}
