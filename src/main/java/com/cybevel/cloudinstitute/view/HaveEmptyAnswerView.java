package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cybevel.cloudinstitute.R;

/**
 * The confirm popup shown when answers are submitted with some blanks left empty: submit anyway
 * (onSelectClick) or go back (onSelectCancle).
 */
public class HaveEmptyAnswerView extends SaveTextDialogView {

    public HaveEmptyAnswerView(@NonNull Context context, OnClickListener listener) {
        super(context, listener);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.xpopup_have_empty_answer_view;
    }
}
