package com.cybevel.cloudinstitute.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

/**
 * Base of the data-binding screens: a BaseActivity that hands its subclasses itself as activity
 * and context, and colours the status bar with setTranslucentColor.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    protected BaseFragmentActivity activity = this;
    protected Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, setTranslucentColor()));
        }
    }
}
