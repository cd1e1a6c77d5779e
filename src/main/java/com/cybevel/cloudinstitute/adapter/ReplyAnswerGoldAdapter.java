/*
 * Binds the gold-reward choices for answering a question as chips sized to fit four across. Each
 * chip is (screen width − 135dp) / 4 wide. A non-positive reward shows "0". A checked item gets
 * the selected text color and background, and an unchecked one the gray unselected style.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.AskBalanceGoldBean;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.util.List;

/**
 * description: 回答问题金币奖励选项适配器
 */
public class ReplyAnswerGoldAdapter extends CommonRecyclerAdapter {

    public ReplyAnswerGoldAdapter(Context context,@Nullable List data) {
        super(context, R.layout.item_reply_answer_gold, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGold(helper, (AskBalanceGoldBean.AskBalanceGoldData)item);
    }


    protected void bindGold(BaseViewHolder helper, AskBalanceGoldBean.AskBalanceGoldData goldbean) {
        super.convert(helper, goldbean);
        if (goldbean == null)return;

        // On a 1080 px screen at density 3, 135dp is 405 px, so (1080 − 405) / 4 = 168.75, cast to
        // 168 px.
        int itemWidth = (int) ((DensityUtil.getScreenWidth() - DensityUtil.dp2px(135.0F)) / 4.0F);
        boolean status = goldbean.isChecked();
        int gold = goldbean.getRewardGold();
        TextView textView = (TextView) helper.getView(R.id.tvReplyAnswerGold);
        // The existing LayoutParams object is changed in place, with a fixed width and
        // wrap-content height.
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        params.width = itemWidth;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (gold > 0 ) {
            textView.setText(gold+"");
        } else {
            textView.setText("0");
        }

        // Both branches set the color and background, so a recycled chip never keeps the other
        // state.
        if (status) {
            textView.setTextColor(UiUtils.getColor(R.color.shape_text_color));
            textView.setBackgroundResource(R.drawable.shape_big_blue_white);
        } else {
            textView.setTextColor(UiUtils.getColor(R.color.transparent_black_tip));
            textView.setBackgroundResource(R.drawable.shape_gold_unselect);
        }
    }


}
