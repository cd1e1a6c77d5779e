package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cybevel.cloudinstitute.data.learngroup.StudyBean;

/**
 * The head of a learning group's daily trace: how many members studied today out of all, with the
 * share as a bar. A null StudyBean shows zeros until setData gives one.
 */
public class DnamicDaliyHeaderView extends LinearLayout {

    private final TextView mStudyText;
    private final ProgressBar mPercentBar;

    public DnamicDaliyHeaderView(Context context, StudyBean studyBean) {
        super(context);
        setOrientation(VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(Color.WHITE);
        mStudyText = new TextView(context);
        mStudyText.setTextColor(Color.BLACK);
        addView(mStudyText);
        mPercentBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mPercentBar.setMax(100);
        addView(mPercentBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setData(studyBean);
    }

    public void setData(StudyBean studyBean) {
        int studyNum = 0;
        int totalNum = 0;
        float percent = 0;
        if (studyBean != null) {
            // The server may send either spelling of the counts.
            studyNum = studyBean.getStudyNum() != 0 ? studyBean.getStudyNum() : studyBean.getStudy_num();
            totalNum = studyBean.getTotalNum() != 0 ? studyBean.getTotalNum() : studyBean.getTotal_num();
            percent = studyBean.getPercent();
        }
        mStudyText.setText("今日已学习 " + studyNum + "/" + totalNum + " 人");
        mPercentBar.setProgress(Math.round(percent));
    }
}
