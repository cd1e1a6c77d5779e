/*
 * Shows the child categories of a third-level category, passed in the launching Intent, as a
 * multi-select list, and saves the choice. Tapping a row flips that item's own selected flag, and
 * the bottom button is recoloured and relabelled with the count. Pressing the button with at least
 * one item selected does four things in order: it writes the parent ids and names and the first
 * selected item into the BaseApplication singleton; it posts refresh and close events on the
 * default EventBus; it caches every selected item; and it sets the "hasFourthCategory" preference.
 * It then opens MainActivity and closes the earlier category screens. Selection state is kept only
 * on the data objects, and getSelectedItems reads it again from the adapter on each call.
 */
package com.cybevel.cloudinstitute.ui.activity.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.category.CategoryFourthAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.category.NewCategoryFourthData;
import com.cybevel.cloudinstitute.data.category.NewCategoryThirdData;
import com.cybevel.cloudinstitute.data.category.PopWindowItemData;
import com.cybevel.cloudinstitute.databinding.ActivitySelectedBinding2;
import com.cybevel.cloudinstitute.event.EssentialListFreshEvent;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.TimelineRefreshEvent;
import com.cybevel.cloudinstitute.event.category.CloseFirstCategoryEvent;
import com.cybevel.cloudinstitute.event.category.ClosePerfectInformationEvent;
import com.cybevel.cloudinstitute.event.category.CloseSecondCategoryEvent;
import com.cybevel.cloudinstitute.event.category.CloseThirdCategoryEvent;
import com.cybevel.cloudinstitute.event.category.SelectedCategoryIdEvent;
import com.cybevel.cloudinstitute.event.category.SelectedThirdCategoryEvent;
import com.cybevel.cloudinstitute.model.EssentialModel;
import com.cybevel.cloudinstitute.model.NoticeListModel;
import com.cybevel.cloudinstitute.model.UpdateCategoryModel;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 四级类目 类目选择界面
 */

public class NewCategoryFourthActivity extends DataBindingBaseActivity<ActivitySelectedBinding2> {
    /**
     * Hidden once third-level data is present; nothing else in this class changes it.
     */
    private JeaLightEmptyLayout errorLayout;
    //一级ID
    private int firstCategoryId;
    //一级名称
    private String firstCategoryName;
    //二级ID
    private int secondCategoryId;
    //二级名称
    private String secondCategoryName;
    //三级模型实体类
    private NewCategoryThirdData thirdCategoryData;
    //是否第一次安装
    private boolean isFirstInstall;

    /**
     * Filled once from the third-level child list and handed to the adapter; the item click
     * listener indexes into it and toggles flags on its elements.
     */
    private List<NewCategoryFourthData> fourthCategoryList;

    /**
     * Starts grey with no selection and turns blue whenever at least one item is selected.
     */
    private Button saveButton;
    /**
     * Stays null unless setupList finds a non-empty child list; while null, getSelectedItems
     * returns null and the save button only shows a toast.
     */
    private CategoryFourthAdapter categoryAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selected;
    }

    @Override
    protected boolean isRawRootView() {
        return true;
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews, because initViews ends in setupList, which reads
        // thirdCategoryData.
        readIntentData();
        initViews();
    }


    private void initViews() {
        // Created before setupList, which appends to it.
        fourthCategoryList = new ArrayList<>();
        errorLayout = (JeaLightEmptyLayout) findViewById(R.id.error_layout);

        TextView tvSave = (TextView) findViewById(R.id.tv_save);
        // The header save text is hidden because this screen saves through the bottom button
        // instead.
        tvSave.setVisibility(View.GONE);

        ImageView ivBack = (ImageView) findViewById(R.id.zhuce1_back);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("请选择考试种类");

        saveButton = (Button) findViewById(R.id.tvFourthSaveCategory);
        saveButton.setVisibility(View.VISIBLE);
        // Grey background matches the initial state of no items selected.
        saveButton.setBackground(UiUtils.getDrawable(R.drawable.shape_gradient_grey_nocorner));
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DoubleClickUtils with a 500 ms window decides whether this tap is dropped as a
                // repeat.
                if (DoubleClickUtils.isFastDoubleClick(v, 500L)) {
                    return;
                }

                ArrayList<NewCategoryFourthData> list = getSelectedItems();
                // Null when no adapter was built (no third-level data or an empty child list);
                // empty when every item is unselected. In both cases nothing is saved and the
                // screen stays open.
                if (list == null || list.isEmpty()) {
                    ToastUtil.show(NewCategoryFourthActivity.this, "请选择类目");
                    return;
                }

                // Application state is written first, then the events are posted; the cache write,
                // the preference and the navigation follow in that order.
                saveSelectedToApp();

                postRefreshEvents();

                saveSelectedToCache();

                SpUtils.put(NewCategoryFourthActivity.this, "hasFourthCategory", true);
                navigateToMain();
            }
        });

        setupList();
    }

    /**
     * 读取传递的数据
     */
    private void readIntentData() {
        // With no Intent every field keeps its default: ids 0, and names and thirdCategoryData
        // null. The list then stays empty.
        Intent intent = getIntent();
        if (intent != null) {
            firstCategoryId = intent.getIntExtra("firstCategoryId", 0);
            firstCategoryName = intent.getStringExtra("firstCategoryName");
            secondCategoryId = intent.getIntExtra("secondCategoryId", 0);
            secondCategoryName = intent.getStringExtra("secondCategoryName");
            // The third-level entity arrives as a Serializable extra, and its child list supplies
            // the rows.
            thirdCategoryData = (NewCategoryThirdData) intent.getSerializableExtra("thirdCategoryData");
        }
    }

    /**
     * 设置列表
     */
    private void setupList() {
        // Without third-level data the adapter is never created, so the list is empty and every
        // save attempt ends at the toast.
        if (thirdCategoryData != null) {
            errorLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
            List<NewCategoryFourthData> data = thirdCategoryData.getChildList();
            if (data != null && data.size() > 0) {
                fourthCategoryList.addAll(data);
                isFirstInstall = SpUtil.getBoolean(this, "first_install", "first_install", true);
                categoryAdapter = new CategoryFourthAdapter(context, fourthCategoryList, R.layout.activity_category_item);
                binding.listView.setDivider(null);
                binding.listView.setAdapter(categoryAdapter);
                binding.listView.setOnItemClickListener((parent, view, position, id) -> {
                    // Ignores any click position past the end of the backing list before it is
                    // used as an index.
                    if (position >= fourthCategoryList.size()) {
                        return;
                    }

                    NewCategoryFourthData itemData = fourthCategoryList.get(position);
                    if (itemData == null) {
                        return;
                    }

                    // Toggles in place with no upper limit, so any number of items can be
                    // selected.
                    itemData.setSelected(!itemData.isSelected());
                    categoryAdapter.notifyDataSetChanged();
                    // The count is recomputed from the adapter after each toggle. For example, two
                    // selected items give a blue button reading 已选2科，完成. Deselecting both returns
                    // it to grey with 已选0科，完成.
                    ArrayList<NewCategoryFourthData> list = getSelectedItems();
                    if (list != null && list.size() > 0) {
                        saveButton.setBackground(UiUtils.getDrawable(R.drawable.shape_gradient_blue_nocorner));
                        saveButton.setText("已选" + list.size() + "科，完成");
                    } else {
                        saveButton.setBackground(UiUtils.getDrawable(R.drawable.shape_gradient_grey_nocorner));
                        saveButton.setText("已选0科，完成");
                    }
                });
            }
        }
    }

    /**
     * 跳转到主页
     */
    private void navigateToMain() {
        Intent intent = new Intent(context, MainActivity.class);
        // Started with a plain Intent and no flags; the earlier screens are closed through events
        // rather than Intent flags.
        context.startActivity(intent);

        // NewCategorySecondActivity and NewCategoryThirdActivity finish themselves when their
        // close events arrive, and this screen finishes right after.
        EventBus.getDefault().post(new CloseFirstCategoryEvent());
        EventBus.getDefault().post(new CloseSecondCategoryEvent());
        EventBus.getDefault().post(new CloseThirdCategoryEvent());

        finish();
    }

    /**
     * 通知列表刷新界面
     */
    private void postRefreshEvents() {
        SelectedCategoryIdEvent selectedCategoryIdEvent = new SelectedCategoryIdEvent();
        // Carries code 2, with the second-level name read from the Intent as its message.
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
        examOverYearsRefreshEvent.setCategoryChangeCode(10);
        EventBus.getDefault().post(examOverYearsRefreshEvent);

        UpdateCategoryModel.updateCategory();

        // Posted last, after the category update call.
        EventBus.getDefault().post(new ClosePerfectInformationEvent());
    }

    /**
     * 将类目列表数据存入Application
     */
    private void saveSelectedToApp() {
        // App-wide singleton; the values set here replace whatever category was stored before.
        BaseApplication baseApplication = BaseApplication.getInstance();

        // Ids are stored as read, so a missing extra stores 0.
        baseApplication.setFirstCategoryId(firstCategoryId);
        // Names that StringUtils2.isEmpty rejects are stored as an empty string instead.
        if (!StringUtils2.isEmpty(firstCategoryName)) {
            baseApplication.setFirstCategoryName(firstCategoryName);
        } else {
            baseApplication.setFirstCategoryName("");
        }

        baseApplication.setSecondCategoryId(secondCategoryId);
        if (!StringUtils2.isEmpty(secondCategoryName)) {
            baseApplication.setSecondCategoryName(secondCategoryName);
        } else {
            baseApplication.setSecondCategoryName("");
        }

        // Only the first selected item in adapter order becomes the third-level category. If rows
        // 1 and 3 are selected, row 1's id and name are stored. With nothing selected, the
        // third-level fields keep their previous values.
        ArrayList<NewCategoryFourthData> list = getSelectedItems();
        if (list != null && list.size() > 0) {
            NewCategoryFourthData data = list.get(0);
            if (data != null) {
                int categoryId = data.getId();
                String categoryName = data.getName();

                baseApplication.setThirdCategoryId(categoryId);
                if (!StringUtils2.isEmpty(categoryName)) {
                    baseApplication.setThirdCategoryName(categoryName);
                } else {
                    baseApplication.setThirdCategoryName("");
                }
            }
        }
    }

    /**
     * 将用户选择的数据存入缓存
     */
    private void saveSelectedToCache() {
        // Unlike saveSelectedToApp, every selected item is cached, not just the first.
        ArrayList<NewCategoryFourthData> list = getSelectedItems();
        ArrayList<PopWindowItemData> cacheList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0, size = list.size(); i < size; i++) {
                NewCategoryFourthData itemData = list.get(i);
                if (itemData != null) {
                    // These locals shadow the activity fields with the same names; here they hold
                    // the item's parent name and its own name, not the Intent values.
                    String firstCategoryName = itemData.getParentName();
                    String secondCategoryName = itemData.getName();
                    int categoryId = itemData.getId();
                    int parentId = itemData.getParentId();
                    int categoryLevel = itemData.getCategoryLevel();

                    PopWindowItemData usuallyData = new PopWindowItemData();
                    // Names that fail the emptiness check are simply not set, rather than being
                    // written as empty strings.
                    if (!StringUtils2.isEmpty(secondCategoryName)) {
                        usuallyData.setName(secondCategoryName);
                    }
                    if (!StringUtils2.isEmpty(firstCategoryName)) {
                        usuallyData.setParentName(firstCategoryName);
                    }
                    usuallyData.setId(categoryId);
                    usuallyData.setParentId(parentId);
                    usuallyData.setCategoryLevel(categoryLevel);

                    cacheList.add(usuallyData);
                }
            }
        }
        // Overwrites the "categoryFourthSaveData" entry with the current selection. If
        // getSelectedItems returned null, the list written here is empty.
        CacheManager.get(this).put("categoryFourthSaveData", cacheList);
    }

    /**
     * 返回选中的项
     */
    private ArrayList<NewCategoryFourthData> getSelectedItems() {
        // Null before setupList has built the adapter; callers treat null the same as an empty
        // selection.
        if (categoryAdapter == null) {
            return null;
        }

        List<NewCategoryFourthData> list = categoryAdapter.getItems();
        if (list == null) {
            return null;
        }

        // A new list is built on each call, in the adapter's item order, and null entries are
        // skipped.
        ArrayList<NewCategoryFourthData> selectedList = new ArrayList<>();
        for (int i = 0, size = list.size(); i < size; i++) {
            NewCategoryFourthData itemData = list.get(i);
            if (itemData != null && itemData.isSelected()) {
                selectedList.add(itemData);
            }
        }
        return selectedList;
    }


}
