/*
 * Lists general coupons in a BaseSmartRefreshActivity with load-more turned off. preInit reads
 * courseId and group_name from the Intent. initData sets the title and bottom padding, attaches
 * the adapter and loads. The request sends a fixed couponType of 7 with the user id. The
 * response's data list feeds the adapter, which also receives courseId and groupName.
 */
package com.cybevel.cloudinstitute.ui.activity.productlesson;

import android.content.Context;
import android.content.Intent;

import com.cybevel.cloudinstitute.adapter.productlesson.ProductLessonUseCouponAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.productlesson.ProductLessonUseCouponBean;
import com.cybevel.cloudinstitute.data.productlesson.ProductLessonUseCouponData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.gson.GsonProvider;
import com.cybevel.cloudinstitute2.util.DensityUtil;

import java.util.HashMap;
import java.util.List;

public class ProductLessonUseCouponActivity extends BaseSmartRefreshActivity {
    private int courseId;
    private String groupName;
    private ProductLessonUseCouponAdapter couponAdapter;

    /**
     * The extra keys match those read in readIntent; courseId defaults to 0 when absent.
     */
    public static void launch(Context context, int courseId, String groupName) {
        Intent intent = new Intent(context, ProductLessonUseCouponActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("group_name", groupName);
        context.startActivity(intent);
    }

    @Override
    protected void preInit() {
        readIntent();
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            courseId = intent.getIntExtra("courseId", 0);
            groupName = intent.getStringExtra("group_name");
        }
    }

    @Override
    protected void initData() {
        initTitle();
        initAdapter();
        reload(false);
    }

    private void initAdapter() {
        // Built after preInit, so the adapter gets the values read from the Intent.
        couponAdapter = new ProductLessonUseCouponAdapter(mContext, getDataList(), courseId, groupName);
        setAdapter(couponAdapter);
    }

    private void initTitle() {
        getTitleBar().setTitle("通用券");
        // Adds 20 dp of padding below the last item.
        getRecyclerView().setPadding(0, 0, 0, DensityUtil.dp2px(20.0F));
    }

    @Override
    protected int getStartPage() {
        return 0;
    }

    @Override
    protected boolean isDividerEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreDisabled() {
        return true;
    }

    @Override
    public String getUrl() {
        return ApiUrls.courseCouponListUrl;
    }

    @Override
    public Object parseResponse(String result) {
        return parseCouponBean(result);
    }

    @Override
    public List parseList(Object bean) {
        return extractCoupons((ProductLessonUseCouponBean) bean);
    }

    @Override
    public boolean[] checkResponse(Object bean) {
        return getCouponResultFlags((ProductLessonUseCouponBean) bean);
    }

    public List<ProductLessonUseCouponData> extractCoupons(ProductLessonUseCouponBean bean) {
        // Passes the data list through as is; the bean must not be null.
        return bean.getData();
    }

    public ProductLessonUseCouponBean parseCouponBean(String result) {
        return GsonProvider.getInstance().fromJson(result, ProductLessonUseCouponBean.class);
    }

    /**
     * Same flags as the lesson list: codes 1 and 20002 set the first, 20004 sets the second, the
     * third stays false, and a null bean gives all false.
     */
    public boolean[] getCouponResultFlags(ProductLessonUseCouponBean bean) {
        return new boolean[]{bean != null && (bean.getCode() == 1 || bean.getCode() == 20002),
                bean != null && bean.getCode() == 20004, false};
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("couponType", String.valueOf(7));
        params.put("userId", String.valueOf(userId));
        return params;
    }
}
