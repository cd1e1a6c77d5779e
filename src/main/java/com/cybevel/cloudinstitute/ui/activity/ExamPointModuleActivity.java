/*
 * Module practice variant of the chapter page: it titles itself, uses test type 5 and takes its
 * package id from the "chapterId" extra.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * 模块练习
 */

public class ExamPointModuleActivity extends ExamPointChapterActivity {

    private int chapterId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("模块练习");
        Intent intent = getIntent();
        // Set after super.onCreate returns, so getPackageId gives 0 until this line runs and also
        // when the extra is absent.
        chapterId = intent.getIntExtra("chapterId",0);
    }

    @Override
    public int getTestType() {
        return 5;
    }

    @Override
    public int getPackageId() {
        return chapterId;
    }
}
