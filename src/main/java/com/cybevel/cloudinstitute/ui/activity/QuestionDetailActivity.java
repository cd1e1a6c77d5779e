package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;

import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * A question asked on an exam point ("askId" as text, "testitemsId"), shown with its answers and
 * comment box as a timeline dynamic.
 */
public class QuestionDetailActivity extends TimelineDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TimelineDetailActivity reads "askId" as a number.
        Object askId = getIntent().getExtras() == null ? null : getIntent().getExtras().get("askId");
        if (askId instanceof String) {
            String text = (String) askId;
            getIntent().putExtra("askId", StringUtils2.isNumeric(text) ? Integer.parseInt(text) : 0);
        }
        super.onCreate(savedInstanceState);
        setTitle("问题详情");
    }
}
