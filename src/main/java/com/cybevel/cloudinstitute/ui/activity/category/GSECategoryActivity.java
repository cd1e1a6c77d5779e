/*
 * Lets the user pick exam categories from two server-supplied grids and commits the choice to
 * app-wide state and cache. One grid holds "common" items and sits inside a header of the other,
 * "profession", grid. Data comes from NewGSECategoryModel or, when the isAgain extra is false,
 * from the "gseCategoryData" cache entry; both paths end in showCategoryData, which fills the
 * shared commonList and professionList. Item clicks flip the selected flags stored on those list
 * beans, and each change recomputes selectedCount and restyles the confirm button. On confirm, the
 * selection is written to BaseApplication, refresh events are posted, both lists and the selected
 * items are cached, and MainActivity replaces this screen.
 */
package com.cybevel.cloudinstitute.ui.activity.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.category.NewGSECategoryCommonAdapter;
import com.cybevel.cloudinstitute.adapter.category.NewGSECategoryProfessionAdapter;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.category.NewGSECategoryData;
import com.cybevel.cloudinstitute.data.category.PopWindowItemData;
import com.cybevel.cloudinstitute.event.EssentialListFreshEvent;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.TimelineRefreshEvent;
import com.cybevel.cloudinstitute.event.category.ClosePerfectInformationEvent;
import com.cybevel.cloudinstitute.event.category.SelectedCategoryIdEvent;
import com.cybevel.cloudinstitute.model.EssentialModel;
import com.cybevel.cloudinstitute.model.NoticeListModel;
import com.cybevel.cloudinstitute.model.UpdateCategoryModel;
import com.cybevel.cloudinstitute.model.category.NewGSECategoryModel;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择考试种类界面
 */

public class GSECategoryActivity extends BaseActivity {

    private RecyclerView professionRecycler;
    private RecyclerView commonRecycler;
    private JeaLightEmptyLayout emptyLayout;
    /**
     * Backing list of the profession adapter. It is cleared and refilled in place, so the adapter
     * keeps the same instance, and each bean's selected flag is the only record of what the user
     * picked.
     */
    private ArrayList<NewGSECategoryData.DataBean.ProfessionListBean> professionList;
    private NewGSECategoryProfessionAdapter professionAdapter;
    /**
     * Backing list of the common adapter, handled like professionList. Within one groupId, the
     * click handler leaves at most one item selected.
     */
    private ArrayList<NewGSECategoryData.DataBean.CommonListBean> commonList;
    private NewGSECategoryCommonAdapter commonAdapter;
    private Button confirmButton;
    /**
     * Number of selected items over both lists, recomputed by countSelected after every change.
     * Confirm is refused while it is zero or below.
     */
    private int selectedCount = 0;
    /**
     * Stays true when the intent or the extra is missing. True forces a network load behind a
     * loading overlay; false prefers the cached list.
     */
    private boolean isAgain = true;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gse_category);
        // Must run before initViews and loadCategories, since both branch on isAgain.
        readIntent();
        initViews();
        loadCategories();
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent == null)
            return;
        isAgain = intent.getBooleanExtra("isAgain", true);
    }

    private void initViews() {
        professionList = new ArrayList<>();
        commonList = new ArrayList<>();
        // Both adapters get the live lists, so the click handlers change the very beans the
        // adapters draw, and notifyDataSetChanged redraws them.
        professionAdapter = new NewGSECategoryProfessionAdapter(this, R.layout.item_gse_category_common, professionList);
        commonAdapter = new NewGSECategoryCommonAdapter(this, R.layout.item_gse_category_common, commonList);

        // Profession items toggle independently, so any number of them may be selected at once.
        professionAdapter.setOnItemClickListener((adapter, view, position1) -> {
            NewGSECategoryData.DataBean.ProfessionListBean professionData = professionList.get(position1);
            if (professionData == null)
                return;
            boolean isSelected = professionData.isSelected();
            professionData.setSelected(!isSelected);
            professionAdapter.notifyDataSetChanged();
            // Example: with two professions already selected and nothing in common, selecting a
            // third gives selectedCount 3. The button then reads "已选3科，完成" on the theme colour
            // with black text. Clearing all three returns it to BgCircleView with white text.
            selectedCount = countSelected();
            if (selectedCount <= 0) {
                confirmButton.setBackground(UiUtils.getDrawable(R.color.BgCircleView));
                confirmButton.setText("已选" + selectedCount + "科，完成");
                confirmButton.setTextColor(UiUtils.getColor(R.color.white));
            } else {
                confirmButton.setBackground(UiUtils.getDrawable(R.color.gse_theme_color));
                confirmButton.setText("已选" + selectedCount + "科，完成");
                confirmButton.setTextColor(UiUtils.getColor(R.color.black_no_alpha));
            }
        });

        // Common items act like radio buttons per groupId. Selecting one first clears its whole
        // group, while clicking a selected one only clears that item.
        commonAdapter.setOnItemClickListener((adapter, view, position1) -> {
            NewGSECategoryData.DataBean.CommonListBean commonData = commonList.get(position1);
            if (commonData == null)
                return;
            boolean isSelected = commonData.isSelected();
            if (isSelected) {
                commonData.setSelected(!isSelected);
                commonAdapter.notifyDataSetChanged();
            } else {
                // Clears every item in the clicked item's group, itself included, so the next line
                // leaves it the only selected item there.
                deselectGroup(position1);
                commonData.setSelected(!isSelected);
                commonAdapter.notifyDataSetChanged();
            }
            selectedCount = countSelected();
            if (selectedCount <= 0) {
                confirmButton.setBackground(UiUtils.getDrawable(R.color.BgCircleView));
                confirmButton.setText("已选" + selectedCount + "科，完成");
                confirmButton.setTextColor(UiUtils.getColor(R.color.white));
            } else {
                confirmButton.setBackground(UiUtils.getDrawable(R.color.gse_theme_color));
                confirmButton.setText("已选" + selectedCount + "科，完成");
                confirmButton.setTextColor(UiUtils.getColor(R.color.black_no_alpha));
            }
        });

        emptyLayout = (JeaLightEmptyLayout) findViewById(R.id.gseCategoryEmptyLayout);
        // Retry from the error state. It shows the loading overlay again and re-requests from the
        // network with the same listener, whatever isAgain says.
        emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                NewGSECategoryModel gseCategoryModel = new NewGSECategoryModel(GSECategoryActivity.this);
                gseCategoryModel.getGSECategoryData(categoryListener);
            }
        });
        professionRecycler = (RecyclerView) findViewById(R.id.recyclerProfession);
        TitleBar titleBar = (TitleBar) findViewById(R.id.id_title_bar);
        confirmButton = (Button) findViewById(R.id.btnGSESaveCategory);

        // Only the network-first path shows the loading overlay up front; the cache path goes
        // straight to showCategoryData.
        if (isAgain)
            emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        confirmButton.setOnClickListener(v -> {
            // Drops a tap that DoubleClickUtils judges too quick for this button id, so the save
            // and navigation below run once.
            if (DoubleClickUtils.isFastDoubleClick(v.getId()))
                return;
            // Nothing below runs without a selection, including the CATEGORY_SELECTED flag.
            if (selectedCount <= 0) {
                ToastUtil.show(this, "请至少选择一个科目！");
                return;
            }
            // BaseApplication values are set before the events go out, so a subscriber that reads
            // them during delivery sees the new choice. The caches are then written, and
            // MainActivity is started before this activity finishes.
            saveSelectedCategories();
            postRefreshEvents();
            // Written only on this path, after the chosen categories have been stored.
            SpUtils.putBoolean(this, "CATEGORY_SELECTED", true);
            saveCategoryData();
            savePopData();
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        });
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
            titleBar.setTitle("请选择考试种类");
        }
        // Both grids use three columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        professionRecycler.setLayoutManager(gridLayoutManager);
        professionRecycler.setAdapter(professionAdapter);
        // The common grid lives in a header inflated without a parent and added at index 0 of the
        // profession adapter. It therefore scrolls above the profession items inside
        // professionRecycler.
        View header = LayoutInflater.from(this).inflate(R.layout.header_gse_category, null);
        commonRecycler = (RecyclerView) header.findViewById(R.id.recyclerCommonCategory);
        GridLayoutManager commonGridLayoutManager = new GridLayoutManager(this, 3);
        commonRecycler.setLayoutManager(commonGridLayoutManager);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        commonRecycler.setItemAnimator(defaultItemAnimator);
        commonRecycler.setAdapter(commonAdapter);
        professionAdapter.addHeaderView(header, 0);
    }

    /**
     * This is a field initializer, so the listener exists before onCreate runs and is non-null
     * when initViews and loadCategories hand it to the model.
     */
    private NewGSECategoryModel.GetGSECategoryListener categoryListener = new NewGSECategoryModel.GetGSECategoryListener() {
        @Override
        public void getGSECategorySuccess(NewGSECategoryData categoryData) {
            // Hides the overlay before filling the lists. showCategoryData may then switch it to
            // NO_DATA when both lists come back empty.
            emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
            showCategoryData(categoryData);
        }

        @Override
        public void getGSECategoryFailure() {
            // Leaves the NETWORK_ERROR layout showing; its reset listener set in initViews is the
            // retry path.
            emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
        }
    };

    private void showCategoryData(NewGSECategoryData gseCategoryData) {
        // The result can arrive after the screen is gone; nothing is touched when ActivityUtils2
        // reports the activity as not alive.
        if (!ActivityUtils2.isActivityAlive(this))
            return;
        NewGSECategoryData.DataBean data = gseCategoryData.getData();
        if (data == null)
            return;
        int firstCategoryId = data.getFirstCategoryId();
        // The first-level id and name overwrite the application-wide values for every load, cached
        // or remote; an empty or null name is stored as "".
        BaseApplication.getInstance().setFirstCategoryId(firstCategoryId);
        String firstCategoryName = data.getFirstCategoryName();
        if (!StringUtils2.isEmpty(firstCategoryName))
            BaseApplication.getInstance().setFirstCategoryName(firstCategoryName);
        else
            BaseApplication.getInstance().setFirstCategoryName("");
        List<NewGSECategoryData.DataBean.CommonListBean> commonListBeans = data.getCommonList();
        // A null list leaves the previous contents in place, while an empty list clears them.
        if (commonListBeans != null) {
            commonList.clear();
            commonList.addAll(commonListBeans);
            commonAdapter.notifyDataSetChanged();
        }
        List<NewGSECategoryData.DataBean.ProfessionListBean> professionListBeans = data.getProfessionList();
        if (professionListBeans != null) {
            professionList.clear();
            professionList.addAll(professionListBeans);
            professionAdapter.notifyDataSetChanged();
        }
        // Only when both lists are empty does the whole screen show the empty state.
        boolean isEmpty = commonList.size() <= 0 && professionList.size() <= 0;
        if (isEmpty)
            emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
        // Counted from the loaded beans, because data cached by saveCategoryData keeps the earlier
        // selected flags, so a reopened screen can start with a non-zero count.
        selectedCount = countSelected();
        if (selectedCount <= 0) {
            confirmButton.setBackground(UiUtils.getDrawable(R.color.BgCircleView));
            confirmButton.setText("已选" + selectedCount + "科，完成");
            confirmButton.setTextColor(UiUtils.getColor(R.color.white));
        } else {
            confirmButton.setBackground(UiUtils.getDrawable(R.color.gse_theme_color));
            confirmButton.setText("已选" + selectedCount + "科，完成");
            confirmButton.setTextColor(UiUtils.getColor(R.color.black_no_alpha));
        }
    }

    /**
     * 发送刷新和关闭通知
     */
    private void postRefreshEvents() {
        // Each event is a new instance posted to the default bus in this fixed order. Only
        // ExamOverYearsRefreshEvent carries a value, its category change code.
        SelectedCategoryIdEvent selectedCategoryIdEvent = new SelectedCategoryIdEvent();
        EventBus.getDefault().post(selectedCategoryIdEvent);
        // 判断精要和新闻详情是否打开
        EssentialModel.hasEssentialModule();
        NoticeListModel.hasNewsContainer();
        EssentialListFreshEvent event = new EssentialListFreshEvent();
        EventBus.getDefault().post(event);
        TimelineRefreshEvent timelineRefreshEvent = new TimelineRefreshEvent();
        EventBus.getDefault().post(timelineRefreshEvent);
        ExamOverYearsRefreshEvent refreshEvent = new ExamOverYearsRefreshEvent();
        refreshEvent.setCategoryChangeCode(10);
        EventBus.getDefault().post(refreshEvent);
        UpdateCategoryModel.updateCategory();
        EventBus.getDefault().post(new ClosePerfectInformationEvent());
    }

    /**
     * 保存选中的公共类目和职业类目
     */
    private void saveSelectedCategories() {
        BaseApplication baseApplication = BaseApplication.getInstance();
        // Set once a selected common item has been handled. The profession pass is then skipped,
        // so a common choice wins over any profession choice.
        boolean hasSelectedCommon = false;
        int commonSize = commonList.size();
        if (commonSize > 0) {
            // Only the first selected common item is used: the loop breaks after it, even when
            // other groups also hold a selection.
            for (int i = 0; i < commonSize; i++) {
                NewGSECategoryData.DataBean.CommonListBean commonData = commonList.get(i);
                if (commonData == null)
                    continue;
                boolean selected = commonData.isSelected();
                if (!selected)
                    continue;
                hasSelectedCommon = true;
                int id = commonData.getId();
                int parentId = commonData.getParentId();
                String name = commonData.getName();
                String parentName = commonData.getParentName();
                int categoryLevel = commonData.getCategoryLevel();
                // Level 3 stores the item as third level and its parent as second, leaving the
                // first level as showCategoryData set it. Level 2 stores the parent as first and
                // the item as second, and resets the third level to 0 and "". Any other level
                // writes nothing, but still ends the loop.
                if (categoryLevel == 3) {
                    baseApplication.setThirdCategoryId(id);
                    if (!StringUtils2.isEmpty(name))
                        baseApplication.setThirdCategoryName(name);
                    else
                        baseApplication.setThirdCategoryName("");
                    baseApplication.setSecondCategoryId(parentId);
                    baseApplication.setSecondCategoryName(parentName);
                } else if (categoryLevel == 2) {
                    baseApplication.setFirstCategoryId(parentId);
                    if (!StringUtils2.isEmpty(parentName))
                        baseApplication.setFirstCategoryName(parentName);
                    else
                        baseApplication.setFirstCategoryName("");
                    baseApplication.setSecondCategoryId(id);
                    if (!StringUtils2.isEmpty(name))
                        baseApplication.setSecondCategoryName(name);
                    else
                        baseApplication.setSecondCategoryName("");
                    baseApplication.setThirdCategoryName("");
                    baseApplication.setThirdCategoryId(0);
                }
                break;
            }
        }
        int professionSize = professionList.size();
        if (professionSize > 0) {
            if (hasSelectedCommon)
                return;
            // Same rules as the common pass, with the level branches in the other order, and again
            // only the first selected item counts. Example: a level-2 profession with id 7 and
            // parent 1 sets first to 1, second to 7 and third to 0.
            for (int i = 0; i < professionSize; i++) {
                NewGSECategoryData.DataBean.ProfessionListBean professionData = professionList.get(i);
                if (professionData == null)
                    continue;
                boolean selected = professionData.isSelected();
                if (!selected)
                    continue;
                String name = professionData.getName();
                int id = professionData.getId();
                int parentId = professionData.getParentId();
                String parentName = professionData.getParentName();
                int categoryLevel = professionData.getCategoryLevel();
                if (categoryLevel == 2) {
                    baseApplication.setFirstCategoryId(parentId);
                    baseApplication.setFirstCategoryName(parentName);
                    if (!StringUtils2.isEmpty(name))
                        baseApplication.setSecondCategoryName(name);
                    else
                        baseApplication.setSecondCategoryName("");
                    baseApplication.setSecondCategoryId(id);
                    baseApplication.setThirdCategoryName("");
                    baseApplication.setThirdCategoryId(0);
                } else if (categoryLevel == 3) {
                    baseApplication.setThirdCategoryId(id);
                    if (!StringUtils2.isEmpty(name))
                        baseApplication.setThirdCategoryName(name);
                    else
                        baseApplication.setThirdCategoryName("");
                    baseApplication.setSecondCategoryId(parentId);
                    if (!StringUtils2.isEmpty(parentName))
                        baseApplication.setSecondCategoryName(parentName);
                    else
                        baseApplication.setSecondCategoryName("");
                }
                break;
            }
        }
    }

    /**
     * 保存列表
     */
    private void saveCategoryData() {
        // Only the two lists are set on the cached object, not the first-level id or name. The
        // beans keep their selected flags, which lets a later non-isAgain load restore the
        // selection.
        NewGSECategoryData data = new NewGSECategoryData();
        NewGSECategoryData.DataBean dataBean = new NewGSECategoryData.DataBean();
        dataBean.setCommonList(commonList);
        dataBean.setProfessionList(professionList);
        data.setData(dataBean);
        // Same key that loadCategories reads back when isAgain is false.
        CacheManager.get(this).put("gseCategoryData", data);
    }

    /**
     * 保存选中的分类列表
     */
    private void savePopData() {
        // Unlike saveSelectedCategories, this keeps every selected item from both lists, common
        // ones first. Each is copied with its id, name, parent id, parent name and level. Example:
        // one common and two professions selected give a three-item list.
        ArrayList<PopWindowItemData> itemDatas = new ArrayList<>();
        int commonSize = commonList.size();
        if (commonSize > 0) {
            for (int i = 0; i < commonSize; i++) {
                NewGSECategoryData.DataBean.CommonListBean commonData = commonList.get(i);
                if (commonData == null)
                    continue;
                boolean selected = commonData.isSelected();
                if (!selected)
                    continue;
                int id = commonData.getId();
                String name = commonData.getName();
                int parentId = commonData.getParentId();
                String parentName = commonData.getParentName();
                int categoryLevel = commonData.getCategoryLevel();
                PopWindowItemData popWindowItemData = new PopWindowItemData();
                popWindowItemData.setCategoryLevel(categoryLevel);
                popWindowItemData.setId(id);
                popWindowItemData.setName(name);
                popWindowItemData.setParentId(parentId);
                popWindowItemData.setParentName(parentName);
                itemDatas.add(popWindowItemData);
            }
        }
        int professionSize = professionList.size();
        if (professionSize > 0) {
            for (int i = 0; i < professionSize; i++) {
                NewGSECategoryData.DataBean.ProfessionListBean professionData = professionList.get(i);
                if (professionData == null)
                    continue;
                boolean selected = professionData.isSelected();
                if (!selected)
                    continue;
                int id = professionData.getId();
                String name = professionData.getName();
                int categoryLevel = professionData.getCategoryLevel();
                PopWindowItemData popWindowItemData = new PopWindowItemData();
                popWindowItemData.setId(id);
                popWindowItemData.setName(name);
                popWindowItemData.setParentId(professionData.getParentId());
                popWindowItemData.setParentName(professionData.getParentName());
                popWindowItemData.setCategoryLevel(categoryLevel);
                itemDatas.add(popWindowItemData);
            }
        }
        // Confirm only reaches here with selectedCount above zero, so the stored list has at least
        // one item.
        CacheManager.get(this).put("gsePopDataList", itemDatas);
    }

    /**
     * 计数选中的列表
     */
    private int countSelected() {
        // Null beans are skipped rather than counted, so the result is the number of set flags
        // across both lists. Example: two professions plus one common give 3.
        int itemCount = 0;
        int professionSize = professionList.size();
        if (professionSize > 0) {
            for (int i = 0; i < professionSize; i++) {
                NewGSECategoryData.DataBean.ProfessionListBean professionData = professionList.get(i);
                if (professionData == null)
                    continue;
                boolean selected = professionData.isSelected();
                if (selected)
                    itemCount++;
            }
        }

        int commonSize = commonList.size();
        if (commonSize > 0) {
            for (int i = 0; i < commonSize; i++) {
                NewGSECategoryData.DataBean.CommonListBean commonData = commonList.get(i);
                if (commonData == null)
                    continue;
                boolean selected = commonData.isSelected();
                if (selected)
                    itemCount++;
            }
        }
        return itemCount;
    }

    /**
     * 取消与指定位置同组的所有公共类目的选中状态
     * @param position 被点击的位置
     */
    private void deselectGroup(int position) {
        // Returns without change on an empty list or an out-of-range position.
        int commonSize = commonList.size();
        if (commonSize <= 0)
            return;
        if (position >= commonSize)
            return;
        NewGSECategoryData.DataBean.CommonListBean commonData = commonList.get(position);
        // Every common item that shares the clicked item's groupId is cleared. Example: A and B
        // are in group 1 and C is in group 2, with A and C selected. Clicking B clears A and B,
        // and the caller then selects B, leaving B and C.
        int groupId = commonData.getGroupId();
        for (int i = 0; i < commonSize; i++) {
            NewGSECategoryData.DataBean.CommonListBean item = commonList.get(i);
            if (item == null)
                continue;
            int itemGroupId = item.getGroupId();
            if (itemGroupId == groupId)
                item.setSelected(false);
        }
    }

    private void loadCategories() {
        // isAgain true always goes to the network. Otherwise the entry written by saveCategoryData
        // is used, and a cache miss falls back to the network.
        if (isAgain)
            new NewGSECategoryModel(this).getGSECategoryData(categoryListener);
        else {
            NewGSECategoryData categoryData = (NewGSECategoryData) CacheManager.get(this).getObject("gseCategoryData");
            if (categoryData != null)
                showCategoryData(categoryData);
            else
                new NewGSECategoryModel(this).getGSECategoryData(categoryListener);
        }
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }
}
