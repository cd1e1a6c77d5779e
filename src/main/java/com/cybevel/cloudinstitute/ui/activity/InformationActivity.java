/*
 * Hosts SystemInformationFragment in the fl_information container below a title bar set to 系统通知;
 * the activity itself loads no data.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.ui.fragment.SystemInformationFragment;
import com.cybevel.cloudinstitute.util.TitleBarUtils;

/**
 * 系统通知：the user's system notices (SystemInformationFragment), also opened from a notice push.
 */
public class InformationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TitleBarUtils.wrapWithTitleBar(getLayoutInflater().inflate(R.layout.activity_information, null)));
        TitleBarUtils.getTitleBar(this).setTitle("系统通知");
        // Only a fresh start adds the fragment; after recreation the FragmentManager restores the
        // existing one, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_information, new SystemInformationFragment())
                    .commit();
        }
    }
}
