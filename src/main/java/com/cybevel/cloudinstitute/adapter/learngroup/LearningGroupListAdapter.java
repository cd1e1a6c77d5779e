/*
 * Binds learning-group entries to list rows, showing the group name and the member count followed
 * by 成员, so a count of 12 shows "12成员".
 */
package com.cybevel.cloudinstitute.adapter.learngroup;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.learngroup.LearningGroupData;

import java.util.List;

public class LearningGroupListAdapter extends CommonRecyclerAdapter {
    public LearningGroupListAdapter(Context context, int laysoutResId, @Nullable List data) {
        super(context, laysoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a LearningGroupData, otherwise this cast throws.
        convertGroup(helper, (LearningGroupData) item);
    }

    protected void convertGroup(BaseViewHolder helper, LearningGroupData data) {
        // The base bind runs before the null check, so a null item leaves both text fields
        // unchanged.
        super.convert(helper, data);
        if (data == null) {
            return;
        }

        helper.setText(R.id.tvName, data.getGroupName());
        helper.setText(R.id.tvCount, data.getCount() + "成员");
    }
}
