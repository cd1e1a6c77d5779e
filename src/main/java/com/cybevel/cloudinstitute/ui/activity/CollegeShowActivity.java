/*
 * Shows an HTML text passed in the intent inside the bound web view under a fixed title, and loads
 * nothing when that text is missing or empty.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.databinding.WebViewBinding;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * 院校简介：shows the school introduction (HTML text under the "schoolIntroText" extra).
 */
public class CollegeShowActivity extends DataBindingBaseActivity<WebViewBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("院校简介");
        String intro = getIntent().getStringExtra("schoolIntroText");
        if (!StringUtils2.isEmpty(intro)) {
            // With a null base URL the string is loaded as a standalone HTML document, decoded as
            // UTF-8.
            binding.webView.loadDataWithBaseURL(null, intro, "text/html", "utf-8", null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_college_show;
    }
}
