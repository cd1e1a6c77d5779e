/*
 * Binds rows of test items, each showing a label built from the row position and item name, a star
 * rating, and image-text and video indicators driven by 0/1 flags. convert casts each item and
 * delegates to convertItem. The second menu text and the "lately" image are hidden on every bind,
 * and the arrow always uses the same icon.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.TestItems;

import java.util.List;

public class ImtelligenceImproveItemAdapter extends CommonRecyclerAdapter {

    private boolean expanded = false;
    private boolean checked = false;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (TestItems) item);
    }

    public ImtelligenceImproveItemAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }

    /**
     * The click listener is registered and the fixed views are hidden before the null check, so a
     * null item still gets them.
     */
    protected void convertItem(BaseViewHolder helper, TestItems item) {
        super.convert(helper, item);
        helper.addOnClickListener(R.id.view_tab_userinfo);

        getList().indexOf(item);
        int parentPosition = getParentPosition(item);

        RatingBar rgb_menu    = helper.getView(R.id.rgb_menu);
        TextView  tv_menu1    = helper.getView(R.id.tv_menu1);
        TextView  tv_menu2    = helper.getView(R.id.tv_menu2);
        tv_menu2.setVisibility(View.GONE);
        ImageView tv_lately    = helper.getView(R.id.tv_lately);
        tv_lately.setVisibility(View.GONE);

        ImageView iv_menu_arrows  = helper.getView(R.id.iv_menu_arrow);
        LinearLayout        llVideo    = helper.getView(R.id.llVideo);
        LinearLayout        llImg      = helper.getView(R.id.llImg);

        if (item != null) {
            int image_text = item.getHasImageText();
            int has_video  = item.getHasVideo();
            // Flag values other than 0 or 1 leave the visibility as a recycled view last had it.
            if (image_text == 1) {
                llImg.setVisibility(View.VISIBLE);
            } else if (image_text == 0) {
                llImg.setVisibility(View.GONE);
            }
            if (has_video == 1) {
                llVideo.setVisibility(View.VISIBLE);
            } else if (has_video == 0) {
                llVideo.setVisibility(View.GONE);
            }

			iv_menu_arrows.setBackgroundResource(R.drawable.icon_next);
            String name = item.getName();
            // The label is the adapter position joined straight to the name: position 2 and name
            // "Logic" give "2Logic".
            int index = helper.getAdapterPosition();
            tv_menu1.setText(index + "" + name);
            // The item's rate goes to the RatingBar as-is.
            rgb_menu.setRating(item.getRate());

        }
    }
}
