// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): only the members the app calls.
package com.tencent.imsdk;

public enum TIMImageType {
    Original,
    Thumb,
    Large
}
