/*
 * Shows a static about page whose version label is set in code rather than read from the app,
 * reports the page to Umeng analytics between resume and pause, and closes when the back image is
 * tapped. The activity itself is the click listener, so every registered view's click arrives in
 * onClick.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class AboutUs extends BaseActivity {
    private ImageView backButton;
    private TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        versionText = (TextView) findViewById(R.id.tv_qq);
        // The version text is a fixed literal, so it must be edited by hand whenever the shipped
        // version changes.
        versionText.setText("V4.0");
        backButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("关于我们");
        MobclickAgent.onResume(mContext);
    }
    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd("关于我们");
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onClick(View v) {

        // Only the back image is given this listener, so the default branch is reached only if
        // another view is registered later.
        switch(v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            default:
                break;
        }

    }
}
