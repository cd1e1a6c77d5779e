/*
 * Renders each question-type row as the alias followed by "   共 N 道题", with the count shown in the
 * main text color. setText writes the alias first, and the appends then add to it in order.
 * Calling setText after the appends would wipe them.
 */
package com.cybevel.cloudinstitute.adapter.simulation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.util.List;

public class SimulationStartAdapter extends CommonRecyclerAdapter {

  public SimulationStartAdapter(Context context, int layoutResId, @Nullable List data) {
    super(context, layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, Object item) {
    bindStartItem(helper, (DoExameListBean.QuestionTypeBean)item);

  }

  protected void bindStartItem(BaseViewHolder helper, DoExameListBean.QuestionTypeBean item) {
    super.convert(helper, item);
    TextView tvItemSimulationStart = (TextView) helper.getView(R.id.tvItemSimulationStart);

    String title = item.getAlias();
    // The spaces around the number are part of the spanned text. Example: num 20 gives " 20 ",
    // which is four characters.
    String questionCount = " " + String.valueOf(item.getNum()) + " ";
    item.getExplain();

    tvItemSimulationStart.setText(title);
    ForegroundColorSpan colorSpan = new ForegroundColorSpan(UiUtils.getColor(R.color.text_color_main));
    SpannableString spannableString = new SpannableString(questionCount);

    // The span covers the whole padded count from 0 to its length. EXCLUSIVE_EXCLUSIVE keeps the
    // color from spreading to text appended after it.
    spannableString.setSpan(colorSpan, 0, questionCount.length(), Spannable
        .SPAN_EXCLUSIVE_EXCLUSIVE);

    tvItemSimulationStart.append("   共");
    tvItemSimulationStart.append(spannableString);
    tvItemSimulationStart.append("道题");
  }
}
