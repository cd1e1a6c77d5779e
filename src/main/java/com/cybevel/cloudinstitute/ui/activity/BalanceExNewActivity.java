/*
 * Runs the BalanceActivity purchase flow for an exam-point package instead of a paper. loadProduct
 * asks confirmOrder for the package info and the user's gold, the order goes to submitPackage with
 * the package id, and a bought package posts ExamPointEven. The balance from this response goes
 * through showGold alongside the base class's user info fetch, so the button follows whichever
 * answer comes last.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.CheckOrderBean;
import com.cybevel.cloudinstitute.data.PackageInfo;
import com.cybevel.cloudinstitute.data.PackagePageList;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 结算：buys one exam-point package ("PackagePageList" extra, its id also as "categoryId") with
 * gold coins. The package's price comes from the order confirmation.
 */
public class BalanceExNewActivity extends BalanceActivity {

    private PackagePageList packagePageList;
    private int packageId;

    @Override
    protected void loadProduct() {
        packagePageList = (PackagePageList) getIntent().getSerializableExtra("PackagePageList");
        // A "categoryId" extra wins; otherwise the package's own id, or 0 when both are missing.
        packageId = getIntent().getIntExtra("categoryId", packagePageList == null ? 0 : packagePageList.getId());
        if (packagePageList != null) {
            // The title from the intent shows at once and is replaced by the server's title.
            titleText.setText(packagePageList.getTitle());
        }
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("packageId", String.valueOf(packageId));
        HttpUtil.post(ApiEndpoints.baseUrl + ApiEndpoints.confirmOrder, params, new HttpUtil.HttpCallback<CheckOrderBean>() {
            @Override
            public void onResponse(CheckOrderBean response) {
                // A null response, a code other than 1 or missing package info are all treated
                // alike: a toast, and the price stays 0.
                PackageInfo info = response == null || response.getCode() != 1 ? null : response.getPackageInfo();
                if (info == null) {
                    ToastUtil.show(BalanceExNewActivity.this, "获取信息失败,请检查网络!");
                    return;
                }
                titleText.setText(info.getTitle());
                descText.setText("共" + info.getTestitemsCount() + "个考点");
                // showPrice and showGold each refresh the buy button.
                showPrice(info.getIntegral());
                showGold(response.getUserGold());
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.show(BalanceExNewActivity.this, "获取信息失败,请检查网络!");
            }
        });
    }

    @Override
    protected String getSubmitUrl() {
        return ApiEndpoints.submitPackage;
    }

    @Override
    protected HttpParamsMap getSubmitParams() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("packageId", String.valueOf(packageId));
        // Always 1 for a package order.
        params.put("unitType", String.valueOf(1));
        return params;
    }

    @Override
    protected void postBoughtEvent() {
        ExamPointEven examPointEven = new ExamPointEven();
        examPointEven.setRefresh(true);
        EventBus.getDefault().post(examPointEven);
    }

    @Override
    protected void putProductExtras(Bundle extras) {
        // Only the package goes on to the result; no "pageTest" or "questionBankType" is added
        // here.
        extras.putSerializable("PackagePageList", packagePageList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_ex_new;
    }
}
