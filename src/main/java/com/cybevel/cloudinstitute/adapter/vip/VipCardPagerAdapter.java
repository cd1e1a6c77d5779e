/*
 * Supplies the pages of a horizontally swiped membership-card pager: each page is inflated, styled
 * by card type and filled from one SecondVipData.DataBean, then added to the container. The
 * inflated view itself is the page key, which is why isViewFromObject compares by identity and
 * destroyItem removes that same view. Margins depend on how many cards there are and where the
 * card sits, so one card is centred and several sit with a trailing gap on the last.
 */
package com.cybevel.cloudinstitute.adapter.vip;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.vip.SecondVipData;
import com.cybevel.cloudinstitute.view.text.GradientTextView;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.util.ArrayList;

public class VipCardPagerAdapter extends PagerAdapter {

    /**
     * Held by reference as given; a null list gives zero pages.
     */
    private ArrayList<SecondVipData.DataBean> cards;

    private Context context;

    public VipCardPagerAdapter(Context context, ArrayList<SecondVipData.DataBean> cards) {
        this.cards = cards;
        this.context = context;
    }

    @Override
    public int getCount() {
        return cards == null ? 0 : cards.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with attachToRoot false so the view is returned and added explicitly below,
        // keeping the returned key and the added child the same object.
        View view = LayoutInflater.from(context).inflate(R.layout.item_second_member_card, container, false);
        bindCard(position, view);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {

        // Removes the exact view created in instantiateItem, since that view was used as the key.
        container.removeView((View) view);
    }

    private void bindCard(int position, View view) {

        // A null list, an out-of-range position or a null card leave the inflated layout unfilled.
        if (cards == null) {
            return;
        }
        if (position >= cards.size()) {
            return;
        }

        SecondVipData.DataBean data = cards.get(position);
        if (data == null) {
            return;
        }

         RelativeLayout veiwVip = (RelativeLayout) view.findViewById(R.id.view_vip);

         // Half of the screen width left over beside a 315dp card; for example a screen width of
         // 1080 with dp2px(315) returning 945 gives (1080 - 945) / 2 = 67 on each side.
         int cardItemWidth = (int) ((DensityUtil.getScreenWidth() - DensityUtil.dp2px(315)) / 2.0);
        // A single card uses that width on both sides so it sits centred; with several cards the
        // last gets 5dp left and 15dp right, and every other card only 15dp left.
        if (cards.size() == 1) {
            UiUtils.setMargins2(view, cardItemWidth, DensityUtil.dp2px(0), cardItemWidth, 0);
        } else {
            if (position == cards.size() - 1) {
                UiUtils.setMargins2(view, DensityUtil.dp2px(5), DensityUtil.dp2px(0), DensityUtil.dp2px(15), 0);
            } else {
                UiUtils.setMargins2(view, DensityUtil.dp2px(15), DensityUtil.dp2px(0), 0, 0);

            }
        }

        GradientTextView mTvGroupName = (GradientTextView) view.findViewById(R.id.tv_GroupName);
        TextView mTvGroupDesc = (TextView)  view.findViewById(R.id.tvGroupDesc);
        TextView mTvStatus = (TextView) view.findViewById(R.id.tvStatus);
        TextView mTvStartVip = (TextView) view.findViewById(R.id.tvStartVip);
        TextView mTvLastDay = (TextView) view.findViewById(R.id.tvLastDay);
        RelativeLayout mRelVipDay = (RelativeLayout)view.findViewById(R.id.relVipDay);

        ImageView imgLine = (ImageView) view.findViewById(R.id.imgLine);

        String orgid = data.getOrderId();
        String groupName = data.getGroupName();
        String groupDesc = data.getGroupDesc();
        String lastday = data.getLastDay();
        String usedDay = data.getUsedDay();
        String remainingDay = data.getRemainingDay();
        // Type 1 selects the super-card styling; every other type falls into the second styling
        // branch.
        if (data.getDataType() == 1) {
            //超级卡图
            veiwVip.setBackgroundResource(R.drawable.bg_super);
            //超级卡颜色(红色渐变字)
            mTvGroupName.setTextColor(UiUtils.getColor(R.color.vip_text_color));
            mTvGroupName.setGradientColor(R.color.super_status_start_color, R.color.super_status_end_color);

            //卡描述
            mTvGroupDesc.setTextColor(UiUtils.getColor(R.color.vip_text_color));
             //开通
            mTvStartVip.setTextColor(UiUtils.getColor(R.color.black));
            mTvStartVip.setBackground(UiUtils.getDrawable(R.drawable.shape_gradient_grayyellow_30));
            //分割线
            imgLine.setImageResource(R.drawable.line_super_ky);
            //有效期
            mTvLastDay.setTextColor(UiUtils.getColor(R.color.white));
            //已用时间
            mTvStatus.setTextColor(UiUtils.getColor(R.color.white));
        } else {
            //演行卡图
            veiwVip.setBackgroundResource(R.drawable.bg_yanxing);
            //演行卡颜色
            mTvGroupName.setGradientColor(R.color.white, R.color.white);
            //卡描述
            mTvGroupDesc.setTextColor(UiUtils.getColor(R.color.white));
            //开通
            mTvStartVip.setBackground(UiUtils.getDrawable(R.drawable.shape_gradient_grayyellow_ky_yanxing_30));
            mTvStartVip.setTextColor(UiUtils.getColor(R.color.white));     //开通
          //分割线
            imgLine.setImageResource(R.drawable.line_yanxing_ky);
            //有效期
            mTvLastDay.setTextColor(UiUtils.getColor(R.color.white));
            //已用时间
            mTvStatus.setTextColor(UiUtils.getColor(R.color.white));
        }

        // A non-empty order id hides the start button and shows the used/remaining-day panel;
        // without one the button shows and the panel is hidden.
        if (!StringUtils2.isEmpty(orgid)) {
            // 有效期及时间显示
            mTvStartVip.setVisibility(View.GONE);
            mRelVipDay.setVisibility(View.VISIBLE);
            // Used and remaining day strings are joined with nothing between them.
            mTvStatus.setText(usedDay + "" + remainingDay);
            mTvLastDay.setText(lastday);
        } else {
            mTvStartVip.setVisibility(View.VISIBLE);
            mRelVipDay.setVisibility(View.GONE);
        }
        // Empty group name or description keeps the layout's own text.
        if (!StringUtils2.isEmpty(groupName)) {
            mTvGroupName.setText(groupName);
        }
        if (!StringUtils2.isEmpty(groupDesc)) {
            mTvGroupDesc.setText(groupDesc);
        }
        if (!StringUtils2.isEmpty(lastday)) {
            mTvLastDay.setText(lastday + "");
        }
    }
}
