/*
 * Binds one LearningDetailData row in a RecyclerView list. convert casts the item and passes it to
 * bindData, which runs the base adapter's binding first and then loads the item's value image into
 * imgCover with the default placeholder.
 */
package com.cybevel.cloudinstitute.adapter.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.home.LearningDetailData;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

public class BlackTechnologyAdapter extends CommonRecyclerAdapter {


    public BlackTechnologyAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindData(holder, (LearningDetailData) item);
    }

    protected void bindData(BaseViewHolder holder, LearningDetailData learningDetailData) {
        super.convert(holder, learningDetailData);
        // A null item stops right after the base binding, so imgCover is not touched.
        if (learningDetailData == null)
            return;

        ImageView imgCover = holder.getView(R.id.imgCover);
        ImageLoader.loadWithDefaultPlaceholder(mContext, learningDetailData.getValueImgPath(), imgCover);
    }
}
