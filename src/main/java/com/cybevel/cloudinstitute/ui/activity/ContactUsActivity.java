package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.cybevel.cloudinstitute.config.ApiEndpoints;

/**
 * 联系我们：the contact page (ApiEndpoints.connectUs) in the common web view.
 */
public class ContactUsActivity extends CommonWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Started without extras (from the Mine tab), so the page and title are filled in here
        // before CommonWebViewActivity reads them.
        Intent intent = getIntent();
        if (intent.getStringExtra("url") == null) {
            intent.putExtra("titleName", "联系我们");
            intent.putExtra("url", ApiEndpoints.connectUs);
        }
        super.onCreate(savedInstanceState);
    }
}
