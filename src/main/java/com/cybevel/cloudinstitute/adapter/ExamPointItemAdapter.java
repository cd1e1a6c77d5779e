/*
 * Binds a numbered list of test items with name, star rate, mastery state, image-text and video
 * markers, and optional "lately" and elite tags. The constructors choose whether the lately and
 * elite tags are wanted. bindItem runs the base binding, sets the row's top margin from its
 * adapter position, then fills each view from the item's nested test item data.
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
import com.cybevel.cloudinstitute.data.TestItemData;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.util.List;

public class ExamPointItemAdapter extends CommonRecyclerAdapter<TestItemData> {

    /**
     * When true, the test item whose id is stored under "ContinueTestitems_id" gets the lately
     * marker.
     */
    private boolean showLatelyTag = false;
    private boolean showEliteTag = false;

    public ExamPointItemAdapter(Context context, int layoutResId, @Nullable List<TestItemData> data) {
        super(context, layoutResId, data);
    }

    public ExamPointItemAdapter(Context context, int layoutResId, @Nullable List<TestItemData> data, boolean showLatelyTag) {
        super(context, layoutResId, data);
        this.showLatelyTag = showLatelyTag;
    }

    public ExamPointItemAdapter(Context context, int layoutResId, @Nullable List<TestItemData> data, boolean showLatelyTag, boolean showEliteTag) {
        super(context, layoutResId, data);
        this.showLatelyTag = showLatelyTag;
        this.showEliteTag = showEliteTag;
    }

    @Override
    protected void convert(BaseViewHolder helper, TestItemData item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, TestItemData item) {
        super.convert(helper, item);

        int position = helper.getAdapterPosition();
        View view = helper.getConvertView();
        // Only the first row gets a 10dp top gap. The else branch sets the gap back to 0 because a
        // recycled row may still carry it.
        if (position == 0) {
            UiUtils.setMargins2(view, 0, DensityUtil.dp2px(10.0F), 0, 0);
        } else {
            UiUtils.setMargins2(view, 0, DensityUtil.dp2px(0.0F), 0, 0);
        }
        // Taps on this view are reported through the base adapter's item-child click listener.
        helper.addOnClickListener(R.id.view_tab_userinfo);

        getList().indexOf(item);
        getParentPosition(item);
        getData().indexOf(item);
        RatingBar rb_menu = helper.getView(R.id.rgb_menu);
        TextView tv_menu1 = helper.getView(R.id.tv_menu1);
        TextView tv_menu2 = helper.getView(R.id.tv_menu2);
        ImageView tv_lately = helper.getView(R.id.tv_lately);
        TextView tv_elite = helper.getView(R.id.tv_elite);
        ImageView iv_arrow = helper.getView(R.id.iv_menu_arrow);
        LinearLayout ll_shipin = helper.getView(R.id.llVideo);
        LinearLayout ll_tuwen = helper.getView(R.id.llImg);


        if (null == item) {
            return;
        }
        // rightIf 0 and 1 both show "未掌握" (not mastered) and 2 shows "已掌握" (mastered); other
        // values leave the text and background unchanged.
        switch (item.getRightIf()) {
            case 0:
                tv_menu2.setText("未掌握");
                tv_menu2.setBackgroundResource(R.drawable.bg_learning_right);
                break;
            case 1:
                tv_menu2.setText("未掌握");
                tv_menu2.setBackgroundResource(R.drawable.bg_learning_right);
                break;
            case 2:
                tv_menu2.setText("已掌握");
                tv_menu2.setBackgroundResource(R.drawable.bg_learning_exam_point);
                break;
        }
        int hasimage = item.getTestitems().getHasImageText();
        int hasvideo = item.getTestitems().getHasVideo();
        // Only flag values 1 and 0 change visibility; any other value leaves the layout as it was.
        if (hasimage == 1) {
            ll_tuwen.setVisibility(View.VISIBLE);
        } else if (hasimage == 0) {
            ll_tuwen.setVisibility(View.GONE);
        }

        if (hasvideo == 1) {
            ll_shipin.setVisibility(View.VISIBLE);
        } else if (hasvideo == 0) {
            ll_shipin.setVisibility(View.GONE);
        }


        if (showLatelyTag) {
            // A missing stored id reads as 0, so in that case only a test item with id 0 matches.
            int lastTestitemsId = SpUtils.getInt(mContext, "ContinueTestitems_id", 0);
            int currentId = item.getTestitems().getId();

            if (currentId == lastTestitemsId) {
                tv_lately.setVisibility(View.VISIBLE);
            } else {
                tv_lately.setVisibility(View.GONE);
            }
        } else
            tv_lately.setVisibility(View.GONE);
        String name = item.getTestitems().getName();
        // Numbering comes from the adapter position, so position 0 shows "1、name".
        int groupPos = helper.getAdapterPosition();
        if (showEliteTag) {
            tv_menu1.setText((groupPos + 1) + "、" + name + "  ");
            tv_elite.setVisibility(View.VISIBLE);
        } else {
            tv_menu1.setText((groupPos + 1) + "、" + name);
            tv_elite.setVisibility(View.GONE);
        }

        // The item's own is_elite flag is checked after showEliteTag and sets the same text and
        // tag visibility, so it decides what finally shows.
        if (item.getTestitems().getIs_elite() == 1) {
            tv_menu1.setText((groupPos + 1) + "、" + name + "  ");
            tv_elite.setVisibility(View.VISIBLE);
        } else {
            tv_menu1.setText((groupPos + 1) + "、" + name);
            tv_elite.setVisibility(View.GONE);
        }
        rb_menu.setRating(item.getTestitems().getRate());
    }
}
