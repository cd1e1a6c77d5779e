// Stand-in for OkGo 3 (com.lzy.okgo): only the members the app calls; requests go through OkHttp 3.
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT
}
