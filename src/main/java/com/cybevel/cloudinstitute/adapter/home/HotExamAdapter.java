/*
 * Binds exam-paper rows: a title, up to three stacked student avatars, a ranking count, and three
 * styled texts for completed questions, exam points covered and status. bindData sets the simple
 * texts itself and hands the styled ones to three private helpers. Each helper rewrites the text
 * of its TextView, so a recycled holder keeps no leftover text. Two of them build the number part
 * in a SpannableStringBuilder with a ForegroundColorSpan and place it between fixed Chinese
 * phrases.
 */
package com.cybevel.cloudinstitute.adapter.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.home.LearningDetailData;
import com.cybevel.cloudinstitute.view.WhiteRadiusCircleImageView;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class HotExamAdapter extends CommonRecyclerAdapter {

    public HotExamAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindData(helper, (LearningDetailData) item);
    }

    protected void bindData(BaseViewHolder holder, LearningDetailData data) {
        super.convert(holder, data);
        if (data == null)
            return;

        TextView tvInspectionPoint = holder.getView(R.id.tv_inspection_point);
        TextView tvGold = holder.getView(R.id.tv_gold);
        TextView tvMenu = holder.getView(R.id.tv_menu);

        WhiteRadiusCircleImageView ivStudent0 = holder.getView(R.id.ivStudent0);
        WhiteRadiusCircleImageView ivStudent1 = holder.getView(R.id.ivStudent1);
        WhiteRadiusCircleImageView ivStudent2 = holder.getView(R.id.ivStudent2);

        List<String> studentIcons = data.getAvatarList();
        holder.setText(R.id.tv_title, data.getTitle());
        // Avatars fill from the right: the first always goes to ivStudent2, the second to
        // ivStudent1 and the third to ivStudent0, and entries beyond three are ignored. Unused
        // slots are set GONE, so two avatars hide only ivStudent0.
        if (studentIcons != null && studentIcons.size() > 0) {
            ivStudent2.setVisibility(View.VISIBLE);
            if (studentIcons.size() == 1) {
                // ivStudent1 is hidden here as well, because a recycled holder may have shown it
                // for a longer list.
                ivStudent0.setVisibility(View.GONE);
                ivStudent1.setVisibility(View.GONE);
                ImageLoader.loadWithDfacePlaceholder(mContext, studentIcons.get(0), ivStudent2);
            } else if (studentIcons.size() == 2) {
                ivStudent0.setVisibility(View.GONE);
                // recycled holders may have hidden this view before
                ivStudent1.setVisibility(View.VISIBLE);
                ImageLoader.loadWithDfacePlaceholder(mContext, studentIcons.get(1), ivStudent1);
                ImageLoader.loadWithDfacePlaceholder(mContext, studentIcons.get(0), ivStudent2);
            } else if (studentIcons.size() >= 3) {
                ivStudent0.setVisibility(View.VISIBLE);
                ivStudent1.setVisibility(View.VISIBLE);
                ImageLoader.loadWithDfacePlaceholder(mContext, studentIcons.get(2), ivStudent0);
                ImageLoader.loadWithDfacePlaceholder(mContext, studentIcons.get(1), ivStudent1);
                ImageLoader.loadWithDfacePlaceholder(mContext, studentIcons.get(0), ivStudent2);
            }
        } else {
            // A null or empty list hides all three slots, including ivStudent2, which every other
            // branch shows.
            ivStudent0.setVisibility(View.GONE);
            ivStudent1.setVisibility(View.GONE);
            ivStudent2.setVisibility(View.GONE);
        }

        // A top count of 5, for example, reads 已有5人登榜.
        holder.setText(R.id.tvTopCount, "已有" + data.getTopCount() + "人登榜");

        setCompletedCount(tvGold, data.getDoCount(), data.getTotalCount());
        setInspectionCount(tvInspectionPoint, data.getTestitemsSum());
        setStatus(tvMenu, data.getStatus());
    }


    /**
     * 设置考点描述
     */
    private void setInspectionCount(TextView tv, int count) {
        // Prefixing "" turns the int into text, and the span covers exactly those digits: 12 gives
        // 考察了 12 个考点 with only 12 coloured.
        String detail = "" + count;
        SpannableStringBuilder builder = new SpannableStringBuilder(detail);
        builder.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.kb_inspection_point)), 0, detail.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // setText replaces whatever a recycled holder showed before the coloured number and the
        // suffix are appended.
        tv.setText("考察了 ");
        tv.append(builder);
        tv.append(" 个考点");
    }

    /**
     * 设置完成数描述
     */
    private void setCompletedCount(TextView tv, int completedCount, int totalCount) {
        // The whole text is grey, and the span recolours only the fraction: 3 done of 10 shows 已完成
        // 3/10 道题 with 3/10 highlighted.
        tv.setTextColor(UiUtils.getColor(R.color.subTitle_grey));
        String detail = completedCount + "/" + totalCount;
        SpannableStringBuilder builder = new SpannableStringBuilder(detail);
        builder.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.kb_inspection_point)), 0, detail.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText("已完成 ");
        tv.append(builder);
        tv.append(" 道题");
        // The icon sits to the left of the text with a 6 dp gap, converted to pixels for the
        // screen density.
        tv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_buy_page), null, null, null);
        int padding = DensityUtil.dp2px(6f);
        tv.setCompoundDrawablePadding(padding);
    }

    /**
     * 设置状态文字
     */
    private void setStatus(TextView tv, int status) {
        String statusText;
        Drawable drawable;
        // Statuses 0, 1 and 2 each pick a text and a background, and any other value is shown the
        // same as 0.
        switch (status) {
            case 0:
                statusText = "未开始";
                drawable = UiUtils.getDrawable(R.drawable.bg_learning_right);
                break;
            case 1:
                statusText = "继续完成";
                drawable = UiUtils.getDrawable(R.drawable.bg_learning_exam_point);
                break;
            case 2:
                statusText = "已完成";
                drawable = UiUtils.getDrawable(R.drawable.bg_learning_exam_point_finish);
                break;
            default:
                statusText = "未开始";
                drawable = UiUtils.getDrawable(R.drawable.bg_learning_right);
                break;
        }
        // When the drawable lookup returns null, the view keeps the background it already had.
        if (drawable != null) {
            tv.setBackground(drawable);
        }
        tv.setText(statusText);
    }
}
