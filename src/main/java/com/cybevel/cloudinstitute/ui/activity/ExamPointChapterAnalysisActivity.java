package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;

/**
 * 章节练习解析：the analysis of a chapter practice. "Again" and "another set" go back to
 * ExamPointChapterActivity with the same package ("intent_key_point_package_id").
 */
public class ExamPointChapterAnalysisActivity extends SmartLearningAnalysisActivity {

    @Override
    public Class getNextActivityClass(Intent intent) {
        intent.putExtra("intent_key_point_package_id", getIntent().getIntExtra("intent_key_point_package_id", 0));
        return ExamPointChapterActivity.class;
    }

    @Override
    protected String getModuleName() {
        return "chapter_practise_result_analysis";
    }
}
