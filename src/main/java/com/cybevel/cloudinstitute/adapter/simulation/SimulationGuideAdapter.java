/*
 * Fills a guide row with a mock exam's name and its test-time description. convert casts each
 * untyped list item to SimulationTestListBean, so the list must hold only that type.
 */
package com.cybevel.cloudinstitute.adapter.simulation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.simulation.SimulationTestListData;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.List;

public class SimulationGuideAdapter extends CommonRecyclerAdapter {

  public SimulationGuideAdapter(Context context, int layoutResId, @Nullable List data) {
    super(context, layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, Object item) {
    bindGuideItem(helper, (SimulationTestListData.DataBean.SimulationTestListBean)item);
  }

  /**
   * The base convert runs first. A null entity then stops binding, leaving the row's views as they
   * were.
   */
  protected void bindGuideItem(BaseViewHolder holder, SimulationTestListData.DataBean.SimulationTestListBean entity) {
    super.convert(holder, entity);
    if (entity == null) {
      return;
    }
    //模考名称
    String name = entity.getName();
    //获取考试时间
    String time = entity.getTestTimeDesc();
    //名称
    TextView tvSimulationGuideItemTitle = (TextView) holder.getView(R.id.tvSimulationGuideItemTitle);
    //时间
    TextView tvSimulationGuideItemTime = (TextView) holder.getView(R.id.tvSimulationGuideItemTime);

    // Empty values clear the views, so a recycled row shows no earlier text.
    if (!StringUtils2.isEmpty(name)) {
      tvSimulationGuideItemTitle.setText(name);
    } else {
      tvSimulationGuideItemTitle.setText("");
    }

    if (!StringUtils2.isEmpty(time)) {
      // The time description gets the "考试时间：" label in front, while the name is shown as is.
      tvSimulationGuideItemTime.setText("考试时间：" + time);
    } else {
      tvSimulationGuideItemTime.setText("");
    }
  }
}
