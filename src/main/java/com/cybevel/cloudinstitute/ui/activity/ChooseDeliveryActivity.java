/*
 * Company picker that reuses ChooseBaseActivity but replaces its city data with delivery
 * companies. loadCityList first reads a cached DeliveryListData. It asks DeliveryListModel only
 * when that cache is missing or holds no companies. A successful load is cached and then shown
 * through the same showDeliveries path. A tap returns the chosen entity to the caller as an
 * activity result and finishes.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.view.View;

import com.cybevel.cloudinstitute.data.DeliveryListData;
import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute.model.DeliveryListModel;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * 快递选择
 */
public class ChooseDeliveryActivity extends ChooseBaseActivity implements DeliveryListModel.LoadDeliveryListener {
    /**
     * Created in initData, which runs before initViews calls loadCityList.
     */
    private DeliveryListModel deliveryModel;

    @Override
    protected void setupItemClick() {
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<SearchBaseEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, SearchBaseEntity entity) {
                // Negative positions are ignored, so only rows with a source position return a
                // result.
                if (originalPosition >= 0) {
                    Intent intent = new Intent();
                    // The caller reads the chosen entity under "searchBaseReturn".
                    intent.putExtra("searchBaseReturn", entity);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        deliveryModel = new DeliveryListModel();
    }

    @Override
    protected void loadCityList() {
        DeliveryListData deliveryListData = (DeliveryListData) CacheManager.getInstance(this).get("deliveryCompanyCache");
        // A missing cache and a cached list that is null or empty both lead to a network request.
        if (deliveryListData == null) {
            // 没有缓存
            deliveryModel.loadDeliveryList(this);
        } else {
            // 判断缓存中是否含有数据
            ArrayList<DeliveryListData.LogisticsListBean> logistics_list = deliveryListData.getLogistics_list();
            if (logistics_list != null && logistics_list.size() > 0) {
                // 加载数据
                showDeliveries(deliveryListData);
            } else {
                deliveryModel.loadDeliveryList(this);
            }
        }
    }

    private void showDeliveries(DeliveryListData deliveryListData) {
        ArrayList<DeliveryListData.LogisticsListBean> logistics_list = deliveryListData.getLogistics_list();
        if (logistics_list != null) {
            ArrayList<SearchBaseEntity> entities = new ArrayList<>();
            for (DeliveryListData.LogisticsListBean bean : logistics_list) {
                SearchBaseEntity entity = new SearchBaseEntity();
                String name = bean.getName();
                // Missing names and icons are left unset on the entity rather than set to empty
                // strings.
                if (!StringUtils2.isEmpty(name)) {
                    entity.setName(name);
                }

                String icon = bean.getIcon();
                if (!StringUtils2.isEmpty(icon)) {
                    entity.setUrl(icon);
                }

                entities.add(entity);
            }

            // 加载数据
            adapter.setDatas(entities, new IndexableAdapter.IndexCallback<SearchBaseEntity>() {
                @Override
                public void onFinished(List<EntityWrapper<SearchBaseEntity>> dataItems) {
                    // The index flag is fixed to true, the same value the inherited isIndexEnabled
                    // returns.
                    fragment.setData(entities, true);
                    emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                }
            });
        }
    }

    @Override
    public void loadDeliverySuccess(DeliveryListData deliveryListData) {
        // Stored under the key loadCityList reads, with the lifetime 2592000 passed to
        // CacheManager.
        CacheManager.getInstance(this).put("deliveryCompanyCache", deliveryListData, 2592000);
        showDeliveries(deliveryListData);
    }

    @Override
    public void loadDeliveryFailure() {
        // On failure the loading layout is hidden and a toast asks the user to check the network.
        emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
        ToastUtil.show(this, "加载快递公司信息失败，请检查网络");
    }
}
