/*
 * Binds one exercise-outcome record per row into item_smart_exercise_layout, showing a summary and
 * mastery values from before and after as percentages. The framework's convert callback forwards
 * to convertOutcome, which runs the base binding first and then fills three text views from the
 * item's getters.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.smartlearning.SmartExerciseOutcomeData;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.List;

public class SmartExerciseOutcomeAdapter extends CommonRecyclerAdapter<SmartExerciseOutcomeData> {
    @Override
    protected void convert(BaseViewHolder helper, SmartExerciseOutcomeData item) {
        convertOutcome(helper, item);
    }

    public SmartExerciseOutcomeAdapter(Context context, @Nullable List<SmartExerciseOutcomeData> data) {
        super(context, R.layout.item_smart_exercise_layout, data);
    }

    protected void convertOutcome(BaseViewHolder helper, SmartExerciseOutcomeData item) {
        super.convert(helper, item);
        TextView tvSummarize = helper.getView(R.id.tvSummarize);
        LinearLayout llMastery = helper.getView(R.id.llMastery);
        TextView tvBeforMastery = helper.getView(R.id.tvBeforMastery);
        TextView tvAfterMastery = helper.getView(R.id.tvAfterMastery);
        String summarize = item.getSummarize();
        String afterMastery = item.getAfterMastery();
        String beforMastery = item.getBeforMastery();

        // An empty summary is set to empty text rather than skipped, so a recycled row does not
        // keep the previous item's summary.
        if (StringUtils2.isEmpty(summarize))
            tvSummarize.setText("");
        else tvSummarize.setText(summarize);
        // Mastery strings are shown as given with a percent sign appended, e.g. "45" becomes
        // "45%".
        tvBeforMastery.setText(beforMastery + "%");
        tvAfterMastery.setText(afterMastery + "%");

    }

}
