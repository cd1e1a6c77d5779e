/*
 * Strengthening practice variant of the chapter page: test type 6, module type "6", a package id
 * from the "chapterId" extra and its own submit endpoint.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.cybevel.cloudinstitute.config.ApiEndpoints;

/**
 * 强化练习ChapterActivity
 */

public class ExamPointStrengtheningActivity extends ExamPointChapterActivity {

    private int chapterId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("强化练习");
        Intent intent = getIntent();
        // Set after super.onCreate returns, so getPackageId gives 0 until then or when the extra
        // is missing.
        chapterId = intent.getIntExtra("chapterId",0);
    }

    @Override
    public int getTestType() {
        return 6;
    }

    @Override
    protected String getModuleType() {
        return "6";
    }

    @Override
    public int getPackageId() {
        return chapterId;
    }

    @Override
    public String getPostUrl() {
        // Submissions from this page post to the strengthening endpoint.
        return ApiEndpoints.strengthenQuestionSubmit;
    }
}
