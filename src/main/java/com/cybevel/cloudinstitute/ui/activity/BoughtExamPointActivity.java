/*
 * Shows the signed-in user's purchase records in a pull-to-refresh list and opens a different
 * screen for a tapped order, depending on its order type. The overrides give the list what it
 * needs to load: the URL and the user parameters, plus hooks that decode a BoughtOrderBean, accept
 * codes 1 or 20002, and take rows from the order page's list. Tapping a group-buy order that is
 * not a VIP group copies the order's three category ids and names into fields. It then saves them
 * into BaseApplication, posts a series of refresh events, marks matching entries in the cached
 * category data as selected, and closes the screen. The activity registers on EventBus in onCreate
 * and unregisters in onDestroy; while registered, a comment success reloads the list and a bill
 * request shows a dialog.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.BoughtOrderAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BasePullToListViewActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BoughtOrderBean;
import com.cybevel.cloudinstitute.data.BoughtOrderData;
import com.cybevel.cloudinstitute.data.category.NewGSECategoryData;
import com.cybevel.cloudinstitute.event.BoughtCommentSucceedEvent;
import com.cybevel.cloudinstitute.event.EssentialListFreshEvent;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.TimelineRefreshEvent;
import com.cybevel.cloudinstitute.event.bill.ShowBillDetailEvent;
import com.cybevel.cloudinstitute.event.category.ClosePerfectInformationEvent;
import com.cybevel.cloudinstitute.event.category.SelectedCategoryIdEvent;
import com.cybevel.cloudinstitute.event.category.SelectedThirdCategoryEvent;
import com.cybevel.cloudinstitute.event.homeEvent.RefreshBookEvent;
import com.cybevel.cloudinstitute.model.EssentialModel;
import com.cybevel.cloudinstitute.model.NoticeListModel;
import com.cybevel.cloudinstitute.model.UpdateCategoryModel;
import com.cybevel.cloudinstitute.model.bill.BillModel;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.productlesson.ProductLessonActivity;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.dialog.bill.BillDetailDialog;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.yidian.nav.StatusBarUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 已购买考点
 *
 */
public class BoughtExamPointActivity extends
        BasePullToListViewActivity {
    // adapter
	private BoughtOrderAdapter orderAdapter;
    /**
     * Fetches bill data for the ShowBillDetailEvent handler; it is built in onCreate, right after
     * EventBus registration.
     */
    private BillModel billModel;

    /**
     * Each list response is decoded as a BoughtOrderBean. parseList and checkResponse cast to that
     * type.
     */
    @Override
    public Object parseResponse(String result) {
        // A missing or malformed body can yield a null bean, which checkOrderResult reports as a
        // failure.
        return parseBoughtOrder(result);
    }

    @Override
    public List parseList(Object dataBean) {
        // Returns null, not an empty list, when the order page or its list is absent.
        return getOrderList((BoughtOrderBean) dataBean);
    }

    @Override
    public boolean[] checkResponse(Object object) {
        // Only the first flag can become true here; the second is always false.
        return checkOrderResult((BoughtOrderBean) object);
    }

    @Override
    protected int getStartPage() {
        // Page numbering for this request starts at 0.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the onEventMainThread handlers below receive events until onDestroy unregisters.
        EventBus.getDefault().register(this);
        initBillModel();
        // Builds the adapter and starts the first load through reload(false).
        updateRefreshTime();
        initTitleView();
        StatusBarUtils.setStatusBarDark(true, this);
    }

    private void initBillModel() {
        billModel = new BillModel();
    }

    private void initTitleView() {
        setTitle("购买记录");
        getTitleBar().setViewLineVisible(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getEmptyMessage() {
        return "暂无购买记录";
    }

    @Override
    public String getUrl() {
        return ApiUrls.userOrderUrl;
    }

    /**
     * Decodes the raw body with the shared Gson instance; the result is cast back to
     * BoughtOrderBean in parseList and checkResponse.
     */
    public BoughtOrderBean parseBoughtOrder(String result) {
        return GsonProvider.getGson().fromJson(result, BoughtOrderBean.class);
    }

    /**
     * Walks bean, then orderPage, then list. A null at either step returns null, and an empty list
     * is returned as is.
     */
    public List<BoughtOrderData> getOrderList(
            BoughtOrderBean boughtOrderBean) {
        BoughtOrderBean.OrderPageData orderPageData = boughtOrderBean
                .getOrderPage();
        if (orderPageData == null) {
            return null;
        }
        ArrayList<BoughtOrderData> boughtdList = orderPageData
                .getList();
        if (boughtdList == null) {
            return null;
        }
        return boughtdList;
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        // The user id comes from the application singleton, and ver_type is always sent as "1".
        httpParamsMap.put("userId", String.valueOf(BaseApplication.getInstance().getUserId()));
        httpParamsMap.put("ver_type", String.valueOf(1));
        return httpParamsMap;
    }

    public boolean[] checkOrderResult(BoughtOrderBean boughtOrderBean) {
        // Index 0 means the response is usable. For example, code 20002 gives {true,false}, while
        // code 0 or a null bean gives {false,false}.
        boolean result[] = new boolean[2];
        result[0] = false;
        result[1] = false;
        if (boughtOrderBean != null && (boughtOrderBean.getCode() == 1 ||
                boughtOrderBean.getCode() == 20002)) {
            result[0] = true;
        }
        return result;
    }

    protected void updateRefreshTime() {
        // 设置间隔线高度
        ListView listView = getListView();
        // A divider height of 0 removes the gap between order rows.
        listView.setDividerHeight(0);
        // 设置适配器
        orderAdapter = new BoughtOrderAdapter(mContext, getDataList(), R.layout.item_user_order);
        setAdapter(orderAdapter);
        reload(false);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {
        super.onItemClick(parent, view, position, id);
        // Negative positions are ignored after the base class has handled the click.
        if (position < 0) {
            return;
        }
        BoughtOrderData order = orderAdapter.getItem(position);
        // Orders with thirdCategoryId -1 are ignored entirely, before the analytics event is
        // recorded.
        if (order.getThirdCategoryId() == -1) {
            return;
        }

        AnalyticsTracker.recordEvent("xiaoxi_mine_purchasehistory_goods_click", new HashMap<String, String>());

        int isVipGroup = order.getIsVipGroup();
        String vipGroupUrl = order.getVipGroupUrl();
        int orderType = order.getOrderType();
        // Order types 8 and 9 share one branch, and any type other than 1, 2, 4, 6, 8, 9 or 10
        // does nothing.
        switch (orderType) {
            case 1: // 考点
                List<BoughtOrderData.OrderDetailListData> orderDetailList = order.getOrderDetailList();
                // Only the first detail's packageId is used, and an empty or null detail list
                // opens nothing.
                if (orderDetailList != null && orderDetailList.size() > 0) {
                    Intent intent = new Intent(mContext, ExamPointDetailsActivity.class);
                    intent.putExtra("id", String.valueOf(orderDetailList.get(0).getPackageId()));
                    mContext.startActivity(intent);
                }
                break;
            case 2:
                AnalyticsTracker.recordClick("bkt_mine_purchaserecord_seemore_click");
                // Opens the question screen for the first detail's testpaper with continue=true,
                // then finishes this screen.
                int testpaperId = order.getOrderDetailList().get(0).getTestpaperId();
                Intent intent = new Intent(mContext, OverYearsReadingQuestionsActivity.class);
                intent.putExtra("continue", true);
                intent.putExtra("testpaperId", String.valueOf(testpaperId));
                startActivity(intent);
                finish();
                break;
            case 4: // 拼团购买
                // Group type 23 returns before the click is recorded.
                if (order.getGroupType() == 23) {
                    return;
                }
                AnalyticsTracker.recordClick("bkt_mine_purchaserecord_seemore_click");
                int groupBuyingId = order.getOrderDetailList().get(0).getGroupBuyingId();
                // VIP group orders go to VipBuyActivity with the group-buy id and URL, and the
                // stored category is left unchanged.
                if (isVipGroup == 1) {
                    VipBuyActivity.start(mContext, true, groupBuyingId, vipGroupUrl);
                    return;
                }
                // saveCategoryToApp and notifyCategoryChanged read these fields, so all six must
                // be assigned before they run.
                firstCategoryId = order.getFirstCategoryId();
                categoryId = order.getCategoryId();
                thirdCategoryId = order.getThirdCategoryId();
                firstCategoryName = order.getFirstCategoryName();
                secondCategoryName = order.getSecondCategoryName();
                thirdCategoryName = order.getThirdCategoryName();
                // 保存分类到app
                saveCategoryToApp();
                // 通知分类改变
                notifyCategoryChanged();

                // If the cached category data or its data bean is absent, the marking below is
                // skipped but the screen still finishes.
                NewGSECategoryData newGSECategoryData = (NewGSECategoryData) CacheManager.getCache(mContext).get("gseCategoryData");
                if (newGSECategoryData != null) {
                    NewGSECategoryData.DataBean dataBean = newGSECategoryData.getData();
                    if (dataBean != null) {
                        List<NewGSECategoryData.DataBean.CommonListBean> commonList = dataBean.getCommonList();
                        List<NewGSECategoryData.DataBean.ProfessionListBean> professionBeanList = dataBean.getProfessionList();
                        if (commonList != null && commonList.size() > 0) {
                            for (NewGSECategoryData.DataBean.CommonListBean commonBean : commonList) {
                                // An entry matches on either the third or the second category id.
                                // With categoryId 5 and thirdCategoryId 12, the entries with ids 5
                                // and 12 are both selected, and other entries keep their current
                                // state.
                                if (commonBean.getId() == thirdCategoryId || commonBean
                                        .getId() == categoryId) {
                                    int index = commonList.indexOf(commonBean);
                                    commonBean.setSelected(true);
                                    commonList.set(index, commonBean);
                                    dataBean.setCommonList(commonList);
                                    newGSECategoryData.setData(dataBean);
                                    // The whole category object is put back into the cache after
                                    // each match.
                                    CacheManager.getCache(mContext).put("gseCategoryData", newGSECategoryData);
                                }

                            }
                        }


                        // Applies the same matching and cache write-back to the profession list.
                        if (professionBeanList != null && professionBeanList.size() > 0) {
                            for (NewGSECategoryData.DataBean.ProfessionListBean professionBean : professionBeanList) {
                                if (professionBean.getId() == thirdCategoryId || professionBean
                                        .getId() == categoryId) {
                                    int index = professionBeanList.indexOf(professionBean);
                                    professionBean.setSelected(true);
                                    professionBeanList.set(index, professionBean);
                                    dataBean.setProfessionList(professionBeanList);
                                    newGSECategoryData.setData(dataBean);
                                    CacheManager.getCache(mContext).put("gseCategoryData", newGSECategoryData);
                                }

                            }
                        }
                    }
                }
                finish();
                break;
            case 6:
                // Posts a book refresh, then closes the activity that mContext refers to.
                EventBus.getDefault().post(new RefreshBookEvent());
                ((Activity) mContext).finish();
                break;
            case 8:
            case 9:
                // Opens the VIP detail screen with vipFunctionType 1.
                Intent vipIntent = new Intent(mContext, SecondVipDetailActivity.class);
                vipIntent.putExtra("vipFunctionType", 1);
                mContext.startActivity(vipIntent);
                break;
            case 10:
                // The product id comes from the first detail's groupBuyingId field.
                int productId = order.getOrderDetailList().get(0).getGroupBuyingId();
                ProductLessonActivity.start(mContext, productId);
                break;
            default:
                break;
        }

    }

    /**
     * These are set only by the group-buy branch of onItemClick and are read by saveCategoryToApp
     * and notifyCategoryChanged.
     */
    private int firstCategoryId;
    private int categoryId;
    private int thirdCategoryId;
    private String firstCategoryName;
    private String secondCategoryName;
    private String thirdCategoryName;

    /**
     * 通知分类改变
     */
    private void notifyCategoryChanged() {
        // Sends code 2 with the second category's name as msg.
        SelectedCategoryIdEvent selectedCategoryIdEvent = new SelectedCategoryIdEvent();
        selectedCategoryIdEvent.code = 2;
        selectedCategoryIdEvent.msg = secondCategoryName;
        EventBus.getDefault().post(selectedCategoryIdEvent);

        SelectedThirdCategoryEvent selectedThirdCategoryEvent = new SelectedThirdCategoryEvent();
        EventBus.getDefault().post(selectedThirdCategoryEvent);

        EssentialModel.hasEssentialModule();
        NoticeListModel.hasNewsContainer();
        EssentialListFreshEvent essentialListFreshEvent = new EssentialListFreshEvent();
        EventBus.getDefault().post(essentialListFreshEvent);

        TimelineRefreshEvent timelineRefreshEvent = new TimelineRefreshEvent();
        EventBus.getDefault().post(timelineRefreshEvent);

        ExamOverYearsRefreshEvent examOverYearsRefreshEvent = new ExamOverYearsRefreshEvent();
        // The refresh event carries categoryChangeCode 10.
        examOverYearsRefreshEvent.setCategoryChangeCode(10);
        EventBus.getDefault().post(examOverYearsRefreshEvent);

        // Runs the category update before posting the book refresh and the close event for the
        // information screen.
        UpdateCategoryModel.updateCategory();
        EventBus.getDefault().post(new RefreshBookEvent());
        EventBus.getDefault().post(new ClosePerfectInformationEvent());
    }

    /**
     * Ids are copied as they are. Any name that StringUtils2.isEmpty reports as empty is stored as
     * "" instead of its raw value.
     */
    private void saveCategoryToApp() {
        BaseApplication baseApplication = BaseApplication.getInstance();
        baseApplication.setFirstCategoryId(firstCategoryId);
        if (!StringUtils2.isEmpty(firstCategoryName)) {
            baseApplication.setFirstCategoryName(firstCategoryName);
        } else {
            baseApplication.setFirstCategoryName("");
        }
        baseApplication.setSecondCategoryId(categoryId);
        if (!StringUtils2.isEmpty(secondCategoryName)) {
            baseApplication.setSecondCategoryName(secondCategoryName);
        } else {
            baseApplication.setSecondCategoryName("");
        }
        baseApplication.setThirdCategoryId(thirdCategoryId);
        if (!StringUtils2.isEmpty(thirdCategoryName)) {
            baseApplication.setThirdCategoryName(thirdCategoryName);
        } else {
            baseApplication.setThirdCategoryName("");
        }
    }

    /**
     * A successful comment reloads the list with reload(true), unlike the first load, which uses
     * false.
     */
    public void onEventMainThread(BoughtCommentSucceedEvent event) {
        if (event != null) {
            reload(true);
        }
    }

    public void onEventMainThread(ShowBillDetailEvent event) {
        // An event without an item is ignored.
        if (event == null || event.getItem() == null) {
            return;
        }
        // Looks up the bill by the order item's id with the flag false, and shows the dialog from
        // the callback with the returned data.
        billModel.getBillDataByOrder(event.getItem().getId(), false, data -> {
            new BillDetailDialog(mContext, data).show();
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate has already started a load.
        refreshDelayed();
    }

}
