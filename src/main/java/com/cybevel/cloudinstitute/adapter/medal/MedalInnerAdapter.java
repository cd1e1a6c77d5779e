/*
 * Renders one medal cell inside a group's grid, showing the title, image and description from the
 * medal bean. Empty fields get blanks, and a missing image gets a built-in badge drawable. Tapping
 * the cell records an analytics event with the medal id. If the user grasp value is 1, the tap
 * then opens a MedalDialog built from the same name, description and image; otherwise it shows a
 * toast.
 */
package com.cybevel.cloudinstitute.adapter.medal;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.medal.MedalListData;
import com.cybevel.cloudinstitute.data.medal.ShowMedalData;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.view.dialog.medal.MedalDialog;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.HashMap;
import java.util.List;

/**
 * 奖杯列表内部数据适配器
 */
public class MedalInnerAdapter extends CommonRecyclerAdapter {

    public MedalInnerAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be MedalListData.DataBean.MetalArrayBean, the element type that MedalAdapter
        // passes in.
        convertMedalItem(helper, (MedalListData.DataBean.MetalArrayBean) item);
    }

    protected void convertMedalItem(BaseViewHolder helper, final MedalListData.DataBean.MetalArrayBean metalArrayBean) {
        super.convert(helper, metalArrayBean);
        if (null == metalArrayBean) {
            return;
        }
         LinearLayout linearLayoutBg = helper.getView(R.id.linearMedalInnerRoot);
        ImageView imgMedal = helper.getView(R.id.imgMedalInner);
        TextView tvTitle = helper.getView(R.id.tvMedalInnerTitle);
        TextView tvContent = helper.getView(R.id.tvMedalInnerSubtitle);

        // These values are captured as finals at bind time so the click listener below can use
        // them.
        final int id = metalArrayBean.getId();
        final String name = metalArrayBean.getName();
        final String imgUrl = metalArrayBean.getImge();
        final String tagerDesc = metalArrayBean.getTagerDesc();
        metalArrayBean.getUserGrasp();

        // Empty fields are set to the empty string rather than skipped, because a recycled view
        // would otherwise keep the previous medal's text.
        if (!StringUtils2.isEmpty(name)) {
            tvTitle.setText(name);
        } else {
            tvTitle.setText("");
        }

        if (!StringUtils2.isEmpty(imgUrl)) {
            ImageLoader.loadImage(mContext, imgUrl, imgMedal, -1);
        } else {
            // With no image URL, the default badge drawable replaces whatever the recycled cell
            // showed before.
            imgMedal.setImageResource(R.drawable.my_badge_img1);
        }

        if (!StringUtils2.isEmpty(tagerDesc)) {
            tvContent.setText(tagerDesc);
        } else {
            tvContent.setText("");
        }

        // The listener is set on the whole cell and replaced on every bind.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (DoubleClickUtils.isFastDoubleClick()) {
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("medalItemId", String.valueOf(id));
                // The event is recorded before the grasp check, so taps on medals not yet earned
                // are counted too.
                AnalyticsTracker.recordEvent("xiaoxi_mine_medal_onemedal_click", map);

                // Grasp is read from the bean at tap time, while the name, description and image
                // use the values captured at bind.
                if (1 == metalArrayBean.getUserGrasp()) {
                    MedalDialog medalDialog = new MedalDialog(mContext);
                    // The dialog takes a ShowMedalData wrapper, so the medal's fields are nested
                    // as data.example before being passed in.
                    ShowMedalData showMedalData = new ShowMedalData();
                    ShowMedalData.DataBean dataBean = new ShowMedalData.DataBean();
                    ShowMedalData.ExampleBean exampleBean = new ShowMedalData.ExampleBean();
                    exampleBean.setName(name);
                    exampleBean.setTagerDesc(tagerDesc);
                    exampleBean.setImge(imgUrl);
                    dataBean.setExample(exampleBean);
                    showMedalData.setData(dataBean);
                    medalDialog.setDataWithNoBottomButton(showMedalData, false);
                    medalDialog.show();
                } else {
                    ToastUtil.show(mContext, "您还没有获得该勋章");
                }
            }
        });
    }
}
