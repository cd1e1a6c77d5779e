/*
 * Shows a paged list of gold-coin shop items under a header that displays the user's gold balance.
 * The overrides parseResponse, checkResponse and parseList pass the raw response on to parseBean,
 * evaluateBean and extractItems. The request uses getUrl and a userId parameter, and paging starts
 * at 0. The balance is first taken from the "count" intent extra. It is then refetched through
 * UserInfoModel on every resume and whenever a RefreshGoldEvent arrives. The activity is
 * registered on the event bus in onCreate and unregistered in onDestroy.
 */
package com.cybevel.cloudinstitute.ui.activity.goldshop;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.goldshop.GoldShopAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.data.goldshop.GoldShopBean;
import com.cybevel.cloudinstitute.data.goldshop.GoldShopData;
import com.cybevel.cloudinstitute.databinding.EmptyStateBaseBinding;
import com.cybevel.cloudinstitute.event.goldshop.RefreshGoldEvent;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.json.GsonProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoldShopActivity extends BaseSmartRefreshActivity implements UserInfoModel.GetUserInfoListener{
    private EmptyStateBaseBinding headerBinding;
    /**
     * Last known balance: starts as the "count" extra (0 if absent) and is overwritten on each
     * successful user-info fetch, so the failure callback can show it again.
     */
    private int goldCount;
    private UserInfoModel userInfoModel;
    @Override
    public Object parseResponse(String data) {
        return parseBean(data);
    }

    @Override
    public List parseList(Object response) {
        return extractItems((GoldShopBean) response);
    }

    @Override
    public boolean[] checkResponse(Object response) {
        return evaluateBean((GoldShopBean) response);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check stops the same subscriber from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must be created here, because onResume, which runs after onCreate, calls initViews and
        // uses this model.
        userInfoModel = new UserInfoModel(mContext);
        setTitle("学金币兑换商店");
        goldCount = getIntent().getIntExtra("count", 0);
        // The header is inflated without a parent and added to the adapter below, so it scrolls
        // with the list and shows the intent balance before any fetch returns.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.header_user_gold, null, false);
        headerBinding.textView4.setText(String.valueOf(goldCount));
        GoldShopAdapter adapter = new GoldShopAdapter(mContext, R.layout.item_gold_shop, getDataList());
        adapter.addHeaderView(headerBinding.getRoot());
        // The base empty layout is hidden; errors are shown in the header's own errorLayout
        // instead (see onRequestError and extractItems).
        emptyLayout.setVisibility(View.GONE);
        setAdapter(adapter);
        reload(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 重写基类的方法，设置请求列表的地址
    @Override
    public String getUrl() {
        return ApiUrls.goldMarketUrl;
    }

    // 提取出真实的数据
    public List<GoldShopData> extractItems(GoldShopBean bean) {
        // Returns null, not an empty list, when the bean, its data, or the item list is null, or
        // when the list is empty. Once any bean arrives, the header error layout is hidden, so an
        // earlier NO_DATA state is cleared even if no items follow.
        if (bean == null) return null;
        GoldShopBean.GoldShopList data = bean.getData();
        headerBinding.errorLayout.setVisibility(View.GONE);
        if (data == null) return null;
        ArrayList<GoldShopData> dataList = data.getItems();
        if (dataList != null && dataList.size() > 0) {
            return dataList;
        }
        return null;
    }

    // 解析成javabean
    public GoldShopBean parseBean(String data) {
        return GsonProvider.getGson().fromJson(data, GoldShopBean.class);
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("userId", String.valueOf(userId));
        return paramsMap;

    }

    // 对数据进行校验
    public boolean[] evaluateBean(GoldShopBean bean) {
        // The first flag is true only for code 1; the second is true when a bean exists but has no
        // data. For example, {code:1, data:null} gives [true, true], a null bean gives [false,
        // false], and code 1 with data gives [true, false].
        return new boolean[]{(bean != null && bean.getCode() == 1),
                (bean != null && bean.getData() == null)};
    }

    @Override
    protected int getStartPage() {
        return 0;
    }


    private void initViews() {
        // Results come back through getUserInfoSuccess or getUserInfoFailure on this activity.
        userInfoModel.getUserInfo(0, this);
    }

    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        // Stored as well as shown, so a later failure shows this newer value rather than the
        // intent extra.
        goldCount = userInfo.getUser().getUserGold();
        headerBinding.textView4.setText(String.valueOf(userInfo.getUser().getUserGold()));
    }

    @Override
    public void getUserInfoFailure() {
        // On failure the header keeps showing the last known goldCount.
        headerBinding.textView4.setText(String.valueOf(goldCount));
    }

    /**
     * The MainThread variant is delivered on the UI thread, so the header view can be updated
     * directly.
     */
    public void onEventMainThread(RefreshGoldEvent event) {
        if (event != null) {
            initViews();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume refetches the balance, including the first one right after onCreate.
        initViews();
    }

    @Override
    public void onRequestError() {
        // A failed request shows NO_DATA inside the header and marks the refresh layout as having
        // no more pages to load.
        headerBinding.errorLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
        getRefreshLayout().setNoMoreData(true);
    }
}
