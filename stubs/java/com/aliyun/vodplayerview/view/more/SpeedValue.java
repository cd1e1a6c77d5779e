// Stand-in for the Aliyun player view UI module (com.aliyun.vodplayerview): only the members the app calls.
package com.aliyun.vodplayerview.view.more;

public enum SpeedValue {
    One(1.0f),
    OneQuartern(1.25f),
    OneHalf(1.5f),
    Twice(2.0f);

    private final float value;

    SpeedValue(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
