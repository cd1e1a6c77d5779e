// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): only the members the app calls.
package com.tencent.imsdk;

/** One element of a message: text, image or custom data. */
public abstract class TIMElem {
}
