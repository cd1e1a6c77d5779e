/*
 * Lists the user's coupons from a single request with load-more turned off. When the screen is
 * opened with "is_pay" true, it returns the coupon the user picks to the caller. Tapping an item
 * returns result code 100 with the chosen coupon in the "is_pay" extra. The "unused" button
 * returns 101 with no data, meaning no coupon. The "price" extra is passed to the adapter for each
 * row.
 */
package com.cybevel.cloudinstitute.ui.activity.groupbuying;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.groupbuying.DiscountAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.groupbuying.DiscountListData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.json.GsonProvider;

import java.util.HashMap;
import java.util.List;

/**
 * 优惠券
 */

public class DiscountActivity extends BaseSmartRefreshActivity {
    private TextView unusedDiscountView;
    private float price;
    /**
     * Only when this is true do item clicks return a result and finish; otherwise a click goes
     * only to the base handler.
     */
    private boolean isPay = false;

    @Override
    public Object parseResponse(String data) {
        return parseBean(data);
    }

    @Override
    public List parseList(Object response) {
        return extractItems((DiscountListData) response);
    }

    @Override
    public boolean[] checkResponse(Object response) {
        return evaluateBean((DiscountListData) response);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        setTitle("优惠券");
        isPay = getIntent().getBooleanExtra("is_pay", false);
        // Defaults to 0 when the caller passes no price.
        price = getIntent().getFloatExtra("price", 0);
        setAdapter(new DiscountAdapter(mContext, R.layout.item_discount_view, getDataList(), price));
        reload(false);

        // The button comes from the layout given by getLayoutId, so this lookup relies on that
        // layout containing tvUnuseDiscount.
        unusedDiscountView = (TextView) findViewById(R.id.tvUnuseDiscount);
        unusedDiscountView.setOnClickListener(v -> {
            //返回不使用优惠券
            setResult(101);
            finish();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount_layout;
    }

    // 重写基类的方法，设置请求列表的地址
    @Override
    public String getUrl() {
        return ApiUrls.groupBuyingDiscountListUrl;
    }

    // 提取出真实的数据
    public List<DiscountListData.DiscountData> extractItems(DiscountListData bean) {
        if (bean == null) return null;
        // Null for a null bean, or for a null or empty coupon list, so the empty text is what the
        // user sees.
        List<DiscountListData.DiscountData> dataList = bean.getData();
        if (dataList != null && dataList.size() > 0) {
            return dataList;
        }
        return null;
    }

    // 解析成javabean
    public DiscountListData parseBean(String data) {
        return GsonProvider.getGson().fromJson(data, DiscountListData.class);
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("userId", String.valueOf(userId));
        return paramsMap;
    }

    // 对数据进行校验
    public boolean[] evaluateBean(DiscountListData bean) {
        // Codes 1 and 20002 both count as valid, and the second flag is always false. For example,
        // code 20002 gives [true, false], while code 0 or a null bean gives [false, false].
        return new boolean[]{(bean != null && (bean.getCode() == 1||bean.getCode() == 20002)),
                false};
    }

    @Override
    protected boolean isDividerEnabled() {
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        if (isPay) {
            // The position indexes getDataList() directly. The item is put as an intent extra, so
            // DiscountData must be Serializable or Parcelable for this putExtra to compile.
            DiscountListData.DiscountData item = (DiscountListData.DiscountData) getDataList().get(position);
            Intent intent = new Intent();
            intent.putExtra("is_pay", item);
            setResult(100, intent);
            finish();
        }
    }

    @Override
    protected boolean isLoadMoreDisabled() {
        // Because load-more is disabled, the whole coupon list comes from the first request.
        return true;
    }

    @Override
    public String getEmptyText() {
        return "暂无优惠券";
    }
}
