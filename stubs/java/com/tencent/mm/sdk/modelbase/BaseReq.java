// Stand-in for the old WeChat SDK (libammsdk, com.tencent.mm.sdk): only the members the app calls.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;
}
