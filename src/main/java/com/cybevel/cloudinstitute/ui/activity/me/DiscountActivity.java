/*
 * Lists the user's coupons from the group-buying discount endpoint, using BaseSmartRefreshActivity
 * with load-more turned off. The title bar's right button opens ExchangeDiscountCouponActivity. A
 * successful exchange there posts RefreshCouponEvent, which this activity receives through
 * EventBus and answers by reloading the list. The activity registers with the bus in onCreate and
 * unregisters in onDestroy.
 */
package com.cybevel.cloudinstitute.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.adapter.groupbuying.DiscountAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.data.groupbuying.DiscountListData;
import com.cybevel.cloudinstitute.event.coupon.RefreshCouponEvent;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsUtil;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.yidian.nav.StatusBarUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * Discount list page.
 */
public class DiscountActivity extends BaseSmartRefreshActivity {
    private TitleBar titleBar;
    private boolean isFromPayment = false;

    @Override
    protected boolean isLoadMoreDisabled() {
        // The whole coupon list arrives in one request, with no paging.
        return true;
    }

    @Override
    protected boolean isDividerEnabled() {
        return false;
    }

    @Override
    public Object parseResponse(String response) {
        return parseDiscountList(response);
    }

    @Override
    public List parseList(Object response) {
        return getDiscountList((DiscountListData) response);
    }

    @Override
    public boolean[] checkResponse(Object response) {
        return computeResultFlags((DiscountListData) response);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must be paired with the unregister in onDestroy, or the bus keeps a
        // reference to the finished activity.
        EventBus.getDefault().register(this);
        titleBar = getTitleBar();
        titleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setRight("兑换");
        // Records the click and then opens the redeem-code screen.
        titleBar.setOnRightButtonListener(() -> {
            AnalyticsUtil.recordEvent("kb_coupon_convert_click",
                    "xiaoxi_coupon_convert_click", "");
            Intent intent = new Intent(mContext, ExchangeDiscountCouponActivity.class);
            mContext.startActivity(intent);
        });
        setTitle("优惠券");
        isFromPayment = getIntent().getBooleanExtra("is_pay", false);
        setAdapter(new DiscountAdapter(mContext, R.layout.item_discount_view, getDataList()));
        reload(false);

        StatusBarUtils.setStatusBarDark(true, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getUrl() {
        return ApiUrls.groupBuyingDiscountListUrl;
    }

    @Override
    public String getEmptyText() {
        return "暂无优惠券";
    }

    /**
     * Returns null for a null response or for a missing or empty list, so an empty list reaches
     * the base class the same way as a missing one.
     */
    public List<DiscountListData.DiscountData> getDiscountList(DiscountListData response) {
        if (response == null) {
            return null;
        }
        List<DiscountListData.DiscountData> discountDataList = response.getData();
        if (discountDataList == null || discountDataList.size() <= 0) {
            return null;
        }
        return discountDataList;
    }

    public DiscountListData parseDiscountList(String response) {
        return GsonProvider.getGson().fromJson(response, DiscountListData.class);
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("userId", String.valueOf(userId));
        // Only the current user id is sent; the endpoint returns that user's coupons.
        return httpParamsMap;
    }

    /**
     * There are two flags, [success, empty]. Success means code 1 or 20002, and empty means the
     * data list is null; for example, code 20002 with no data gives {true, true}, and a null
     * response gives {false, false}.
     */
    public boolean[] computeResultFlags(DiscountListData response) {
        boolean successFlag = (response != null && (response.getCode() == 1
                || response.getCode() == 20002));
        boolean emptyFlag = (response != null && response.getData() == null);
        return new boolean[]{successFlag, emptyFlag};
    }

    /**
     * greenrobot EventBus calls onEventMainThread methods on the main thread, so reload can touch
     * views directly.
     */
    public void onEventMainThread(RefreshCouponEvent event) {
        if (event != null) {
            reload(false);
        }
    }
}
