package com.cybevel.cloudinstitute.ui.exame;

import android.content.Context;

import com.cybevel.cloudinstitute.adapter.DoExameOptAdapter;
import com.cybevel.cloudinstitute.data.DoExameBean;

import java.util.List;

/**
 * The option list of a question in the exam pager: DoExameOptAdapter under the name
 * exame.pager.ExamAnalysisFragment imports.
 */
public class ExameAdapter extends DoExameOptAdapter {

    public ExameAdapter(Context context, boolean finished, int examType, DoExameBean question,
                        List<DoExameBean.OptsBean> list, int layoutId) {
        super(context, finished, examType, question, list, layoutId);
    }
}
