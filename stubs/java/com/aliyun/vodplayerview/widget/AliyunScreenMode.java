// Stand-in for the Aliyun player view UI module (com.aliyun.vodplayerview): only the members the app calls.
package com.aliyun.vodplayerview.widget;

public enum AliyunScreenMode {
    Small,
    Full
}
