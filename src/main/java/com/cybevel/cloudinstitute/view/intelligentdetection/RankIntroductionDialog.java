/*
 * Supplies the rank introduction layout to the base confirm dialog through getLayoutId, and the
 * constructor only passes the context up.
 */
package com.cybevel.cloudinstitute.view.intelligentdetection;

import android.content.Context;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.dialog.base.BaseEnsureDialog;

public class RankIntroductionDialog extends BaseEnsureDialog {

    public RankIntroductionDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rank_introduction;
    }

}
