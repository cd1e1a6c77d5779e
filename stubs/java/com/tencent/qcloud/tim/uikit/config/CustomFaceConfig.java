// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): only the members the app calls.
package com.tencent.qcloud.tim.uikit.config;

/** Custom emoji groups: none here. */
public class CustomFaceConfig {
}
