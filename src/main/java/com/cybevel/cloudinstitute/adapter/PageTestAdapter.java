/*
 * Lists exam papers with each one's name, an optional shop name and a count of people who took it,
 * then one of two panels depending on whether the user has bought it. An unbought paper shows its
 * 学金币 price and a buy button; a bought one shows its progress from getUserDone together with a
 * matching arrow icon. The buy button logs an analytics event, then opens BalanceActivity with the
 * paper, or for a logged-out user shows a toast and starts login.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.PageTest;
import com.cybevel.cloudinstitute.ui.activity.BalanceActivity;
import com.cybevel.cloudinstitute.util.LoginHelper;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageTestAdapter extends BaseAdapter {

    private Context context;
    private List<PageTest> pageTests = new ArrayList<PageTest>();
    /**
     * Only the value 1 shows the shop name line; any other value hides it.
     */
    private int viewMode;

    public PageTestAdapter(Context context, List<PageTest> pageTests, int viewMode) {
        this.context = context;
        this.pageTests = pageTests;
        this.viewMode = viewMode;
    }

    @Override
    public int getCount() {
        return pageTests.size();
    }

    @Override
    public Object getItem(int position) {
        return getPageTest(position);
    }

    public PageTest getPageTest(int position){

        return pageTests.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holder views are looked up once per inflation and read back from the tag after that; each
     * bind then sets panel and button visibility for the paper now shown.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PageTestHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_home_menu71,null);
            holder = new PageTestHolder();
            holder.menuLayout1 = (FrameLayout) convertView.findViewById(R.id.rl_menu1);
            holder.menuLayout0 = (FrameLayout) convertView.findViewById(R.id.rl_menu0);
            holder. integralText = (TextView) convertView.findViewById(R.id.tv_menu0);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_menu1);
            holder.countText = (TextView) convertView.findViewById(R.id.tv_menu2);
            holder.shopNameText = (TextView) convertView.findViewById(R.id.tv_menu21);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_menu_arrow);
            holder.errorText = (TextView) convertView.findViewById(R.id.tv_menu3);
            holder.doneText = (TextView) convertView.findViewById(R.id.tv_menu4);
            holder.buyButton = (Button) convertView.findViewById(R.id.bt_buy);
            convertView.setTag(holder);
        }else {
            holder = (PageTestHolder) convertView.getTag();
        }

        final PageTest pageTest = pageTests.get(position);
        if (pageTest != null) {
            holder.nameText.setText(pageTest.getName());
            if (viewMode != 1) {
                holder.shopNameText.setVisibility(View.GONE);
            } else {
                holder.shopNameText.setVisibility(View.VISIBLE);
            }

            holder.shopNameText.setText(pageTest.getShopName());

            // The count is split at the first "人": e.g. 25 gives "25人做过" with index 2, so "25" is
            // gold and "人做过" gray.
            String countStr = String.valueOf(pageTest.getPerson_count() + "人做过");
                int index = countStr.indexOf("人");
                SpannableString spannableString = new SpannableString(countStr);
                spannableString.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.text_gold)), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.gray)), index, countStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.countText.setText(spannableString);

            int isBuy = pageTest.getIsBuy();//是否购买
            int userDone = pageTest.getUserDone();//完成
            // Only 0 counts as not bought; any other value takes the bought branch.
            if (isBuy == 0) {
                holder.buyButton.setVisibility(View.VISIBLE);
                holder.buyButton.setClickable(true);
                holder.menuLayout0.setVisibility(View.VISIBLE);
                holder.menuLayout1.setVisibility(View.GONE);

                holder.arrowIcon.setVisibility(View.GONE);
                // E.g. integral 30 gives "学金币:30" with colonIndex 3, so the label is gray and
                // ":30" gold, since the second span starts at the colon.
                String integralStr = "学金币:" + String.valueOf(pageTest.getIntegral());
                int colonIndex = integralStr.indexOf(":");
                SpannableString spannableInteger = new SpannableString(integralStr);
                spannableInteger.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.gray)), 0, colonIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableInteger.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.text_gold)), colonIndex, integralStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.integralText.setText(spannableInteger);
            } else {
                holder.buyButton.setClickable(false);
                holder.buyButton.setVisibility(View.GONE);
                holder.menuLayout0.setVisibility(View.GONE);
                holder.menuLayout1.setVisibility(View.VISIBLE);
                holder.arrowIcon.setVisibility(View.VISIBLE);

                // Values outside 0 to 3 leave the status texts and the arrow drawable as they
                // were.
                switch (userDone) {
                    case 0:
                        holder.errorText.setVisibility(View.GONE);
                        holder.doneText.setVisibility(View.GONE);
                        holder.arrowIcon.setBackground(UiUtils.getDrawable(R.drawable.icon_edit1));
                        break;
                    // 1 marks an unfinished paper ("未做完") and 3 a finished one ("已做完"), each with
                    // its own arrow drawable.
                    case 1:
                        holder.errorText.setVisibility(View.GONE);
                        holder.doneText.setVisibility(View.VISIBLE);
                        holder.arrowIcon.setBackground(UiUtils.getDrawable(R.drawable.icon_edit3));
                        holder.doneText.setText("未做完");
                        break;
                    case 2:
                        // E.g. 3 errors out of 10 gives "错3/10" with slashIndex 2, so "错3" is red
                        // and "/10" keeps the default color.
                        String errorStr = "错" + pageTest.getErrorCount() + "/" + pageTest.getTotal_num();
                        int slashIndex = errorStr.indexOf("/");
                        SpannableString spannableError = new SpannableString(errorStr);
                        spannableError.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.tab_light_red)), 0, slashIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.errorText.setVisibility(View.VISIBLE);
                        holder.errorText.setText(spannableError);

                        holder.doneText.setVisibility(View.GONE);
                        holder.arrowIcon.setBackground(UiUtils.getDrawable(R.drawable.icon_edit1));
                        break;
                    case 3:
                        holder.errorText.setVisibility(View.GONE);
                        holder.doneText.setVisibility(View.VISIBLE);
                        holder.arrowIcon.setBackground(UiUtils.getDrawable(R.drawable.icon_edit2));
                        holder.doneText.setText("已做完");
                        break;
                }
            }
            // A new listener is set on each bind so the captured pageTest always matches the row
            // now shown, even when the button comes from a recycled view.
            holder.buyButton.setOnClickListener(new View.OnClickListener() {//购买，跳转
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.bt_buy:
                            Map<String, String> map = new HashMap<>();
                            // The category comes from preferences under the key
                            // "seletecd_category" and the package is the paper name; both are sent
                            // with the event "action_purchase_test".
                            map.put("category", SpUtils.getString(context, "seletecd_category"));
                            map.put("package", pageTest.getName());
                            map.put("type", "试卷");;
                            MobclickAgent.onEvent(context, "action_purchase_test", map);
                            if (BaseApplication.getInstance().isLoggedIn()) {//登陆过
                                // Before BalanceActivity opens, "试卷购买" is stored through SpUtil
                                // under "recharge_amount"; the paper goes along as a Serializable
                                // extra named "pageTest", so PageTest must be Serializable.
                                SpUtil.putString(context, "recharge_amount", "recharge_amount", "试卷购买");
                                Intent intent = new Intent(context, BalanceActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("pageTest", pageTest);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            } else {//没登陆过
                                // Logged-out users get the unlogin toast and are sent to login,
                                // and BalanceActivity is not opened.
                                ToastUtil.show(context, R.string.unlogin);
                                LoginHelper.toLogin(context);
                            }
                            break;
                    }
                }
            });
        }
        return convertView;
    }

    class PageTestHolder {//试卷
        private TextView integralText;
        private FrameLayout menuLayout0;
        private FrameLayout menuLayout1;
        private TextView nameText;//名字
        private TextView countText;//人做过
        private TextView shopNameText;
        private TextView errorText;
        private TextView doneText;
        private ImageView arrowIcon;
        private Button buyButton;
    }
}
