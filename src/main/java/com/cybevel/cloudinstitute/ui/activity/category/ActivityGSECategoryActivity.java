/*
 * Lets the user pick an exam category from two three-column grids and returns the choice to the
 * caller. On creation it asks ActivityModel for the server's category-to-group list and reads the
 * full category tree from the cache under "gseCategoryData". getCategorySuccess keeps only the
 * cached categories whose ids the server returned, and stores each one's group id in a parallel
 * list at the same index. Tapping an item writes first, second and third category ids and names
 * into the BaseApplication singleton, broadcasts refresh events, sets the CATEGORY_SELECTED flag
 * and finishes with result code 104. A failed request shows the error layout, and its reset
 * retries the request.
 */
package com.cybevel.cloudinstitute.ui.activity.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.category.ActivityNewGSECategoryCommonAdapter;
import com.cybevel.cloudinstitute.adapter.category.ActivityNewGSECategoryProfessionAdapter;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.activity.AvtivityCategoryData;
import com.cybevel.cloudinstitute.data.category.NewGSECategoryData;
import com.cybevel.cloudinstitute.event.EssentialListFreshEvent;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.TimelineRefreshEvent;
import com.cybevel.cloudinstitute.event.category.ClosePerfectInformationEvent;
import com.cybevel.cloudinstitute.event.category.SelectedCategoryIdEvent;
import com.cybevel.cloudinstitute.model.EssentialModel;
import com.cybevel.cloudinstitute.model.NoticeListModel;
import com.cybevel.cloudinstitute.model.UpdateCategoryModel;
import com.cybevel.cloudinstitute.model.activity.ActivityModel;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.SpUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the FindCategoryListener for its own requests, so ActivityModel reports back
 * through getCategorySuccess or getCategoryFailure.
 */
public class ActivityGSECategoryActivity extends BaseActivity implements ActivityModel.FindCategoryListener{
    private ActivityNewGSECategoryCommonAdapter commonAdapter;
    private ActivityNewGSECategoryProfessionAdapter professionAdapter;

    /**
     * The adapters hold these lists, so they are cleared and refilled in place and never replaced.
     */
    private ArrayList<NewGSECategoryData.DataBean.CommonListBean> commonCategories;
    private RecyclerView commonRecycler;
    private RecyclerView professionRecycler;
    private ArrayList<NewGSECategoryData.DataBean.ProfessionListBean> professionCategories;
    private Button saveButton;
    private JeaLightEmptyLayout emptyLayout;
    /**
     * getCategorySuccess reads both the common and profession lists from this tree, so the cache
     * entry must be loaded before the server responds.
     */
    private NewGSECategoryData categoryData;

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gse_category);
        checkIntent();
        initView();
        loadCategoryData();
    }

    private void checkIntent() {
        if (getIntent() == null) {
            return;
        }
    }

    private void initView() {
        saveButton = (Button) findViewById(R.id.btnGSESaveCategory);
        // Stays hidden because a tap on any grid item already saves the choice and closes the
        // screen.
        saveButton.setVisibility(View.GONE);
        professionCategories = new ArrayList<>();
        commonCategories = new ArrayList<>();

        professionAdapter = new ActivityNewGSECategoryProfessionAdapter(this,R.layout.item_gse_category_common,professionCategories);
        commonAdapter = new ActivityNewGSECategoryCommonAdapter(this, R.layout.item_gse_category_common, commonCategories);

        // The click position indexes both professionCategories and professionGroupIds, which
        // getCategorySuccess fills in step, so item n pairs with group id n.
        professionAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewGSECategoryData.DataBean.ProfessionListBean professionListBean = professionCategories.get(position);
            if (professionListBean==null){
                return;
            }
            BaseApplication instance = BaseApplication.getInstance();
            String name = professionListBean.getName();
            int id = professionListBean.getId();
            int parentId = professionListBean.getParentId();
            String parentName = professionListBean.getParentName();
            int categoryLevel = professionListBean.getCategoryLevel();
            // For a level 2 item, its parent becomes the first category, the item becomes the
            // second, and the third is reset to name "" and id 0. For example, item 12 under
            // parent 4 gives first=4, second=12, third=0.
            if (categoryLevel == 2){
                instance.setFirstCategoryId(parentId);
                instance.setFirstCategoryName(parentName);

                if (!StringUtils2.isEmpty(name)){
                    instance.setSecondCategoryName(name);
                } else {
                    instance.setSecondCategoryName("");
                }
                instance.setSecondCategoryId(id);
                instance.setThirdCategoryName("");
                instance.setThirdCategoryId(0);
            } else if (categoryLevel == 3){
                instance.setThirdCategoryId(id);

                if (!StringUtils2.isEmpty(name)){
                    instance.setThirdCategoryName(name);
                } else {
                    instance.setThirdCategoryName("");
                }
                instance.setSecondCategoryId(parentId);
                if (!StringUtils2.isEmpty(parentName)){
                    instance.setSecondCategoryName(parentName);
                } else {
                    instance.setSecondCategoryName("");
                }
            }
            // The selection is written before the events are posted, so anything reacting to them
            // reads the new ids.
            professionAdapter.notifyDataSetChanged();
            postRefreshEvents();
            SpUtils.putBoolean(this, "CATEGORY_SELECTED", true);
            Intent intent = new Intent();
            // The bean travels as an Intent extra, so ProfessionListBean must be Serializable or
            // Parcelable. The caller receives it under result code 104 together with the group id
            // at the same position.
            intent.putExtra("category",professionListBean);
            intent.putExtra("group_buying_id",professionGroupIds.get(position));
            setResult(104,intent);
            finish();
        });
        /**普通分类*/
        commonAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewGSECategoryData.DataBean.CommonListBean commonListBean = commonCategories.get(position);
            if (commonListBean==null){
                return;
            }
            BaseApplication instance = BaseApplication.getInstance();
            int id = commonListBean.getId();
            int parentId = commonListBean.getParentId();
            String name = commonListBean.getName();
            String parentName = commonListBean.getParentName();
            int categoryLevel = commonListBean.getCategoryLevel();
            // Follows the same level rules as the profession grid. Here, though, the parent name
            // is stored as the second name without the empty-name fallback.
            if (categoryLevel == 3){
                instance.setThirdCategoryId(id);
                if (!StringUtils2.isEmpty(name)){
                    instance.setThirdCategoryName(name);
                } else {
                    instance.setThirdCategoryName("");
                }
                instance.setSecondCategoryId(parentId);
                instance.setSecondCategoryName(parentName);
            } else if (categoryLevel == 2){
                instance.setFirstCategoryId(parentId);
                if (!StringUtils2.isEmpty(parentName)){
                    instance.setFirstCategoryName(parentName);
                } else {
                    instance.setFirstCategoryName("");
                }
                instance.setSecondCategoryId(id);
                if (!StringUtils2.isEmpty(name)){
                    instance.setSecondCategoryName(name);
                } else {
                    instance.setSecondCategoryName("");
                }
                instance.setThirdCategoryName("");
                instance.setThirdCategoryId(0);
            }
            commonAdapter.notifyDataSetChanged();
            postRefreshEvents();
            SpUtils.putBoolean(this, "CATEGORY_SELECTED",true);
            Intent intent = new Intent();
            intent.putExtra("category",commonListBean);
            // commonGroupIds lines up index for index with commonCategories, because both are
            // filled from the same match loop.
            intent.putExtra("group_buying_id",commonGroupIds.get(position));
            setResult(104,intent);
            finish();
        });

        emptyLayout = (JeaLightEmptyLayout) findViewById(R.id.gseCategoryEmptyLayout);
        // On retry, the layout shows the loading state and the same request is repeated. The
        // result arrives again through getCategorySuccess or getCategoryFailure.
        emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                ActivityModel model=new ActivityModel();
                model.findGroupByCategory(ActivityGSECategoryActivity.this);
            }
        });
        professionRecycler = (RecyclerView) findViewById(R.id.recyclerProfession);
        TitleBar titleBar = (TitleBar)findViewById(R.id.id_title_bar);
        if (titleBar != null){
            titleBar.setVisibility(View.VISIBLE,View.VISIBLE,View.GONE,View.GONE);
            titleBar.setTitle("请选择考试种类");
        }
        GridLayoutManager professioonManager = new GridLayoutManager(this, 3);


        professionRecycler.setLayoutManager(professioonManager);
        professionRecycler.setAdapter(professionAdapter);

        // The common grid is inflated as header 0 of the profession adapter. Both grids therefore
        // scroll together inside professionRecycler, with the common grid on top.
        View commonHeader = LayoutInflater.from(this).inflate(R.layout.header_gse_category, null);
        commonRecycler = (RecyclerView) commonHeader.findViewById(R.id.recyclerCommonCategory);
        GridLayoutManager provinceManager = new GridLayoutManager(this, 3);
        commonRecycler.setLayoutManager(provinceManager);
        commonRecycler.setItemAnimator(new DefaultItemAnimator());
        commonRecycler.setAdapter(commonAdapter);
        professionAdapter.addHeaderView(commonHeader, 0);
    }

    /**
     * Called only after the new selection is stored in BaseApplication, so the events and model
     * calls below see the updated ids. ExamOverYearsRefreshEvent carries change code 10.
     */
    private void postRefreshEvents() {
        //刷新分类选取
        SelectedCategoryIdEvent categoryEvent = new SelectedCategoryIdEvent();
        EventBus.getDefault().post(categoryEvent);
        //刷新
        EssentialModel.hasEssentialModule();//判断精要模块
        NoticeListModel.hasNewsContainer();
        EssentialListFreshEvent essentialListFreshEvent = new EssentialListFreshEvent();
        EventBus.getDefault().post(essentialListFreshEvent);

        TimelineRefreshEvent refreshEvent = new TimelineRefreshEvent();
        EventBus.getDefault().post(refreshEvent);

        ExamOverYearsRefreshEvent examOverYearsRefreshEvent = new ExamOverYearsRefreshEvent();
        examOverYearsRefreshEvent.setCategoryChangeCode(10);
        EventBus.getDefault().post(examOverYearsRefreshEvent);
        UpdateCategoryModel.updateCategory();
        ClosePerfectInformationEvent closePerfectInformationEvent =new ClosePerfectInformationEvent();
        EventBus.getDefault().post(closePerfectInformationEvent);
    }

    /**
     * The request is issued first and the cached tree is assigned right after it.
     * getCategorySuccess relies on categoryData already being assigned when it runs.
     */
    private void loadCategoryData() {
        ActivityModel model =new ActivityModel();
        model.findGroupByCategory(this);
        categoryData = (NewGSECategoryData) CacheManager.with(this).get("gseCategoryData");

    }
    /**
     * These hold the filtered categories in server order. Their indexes line up with
     * commonGroupIds and professionGroupIds, which the click listeners read by position.
     */
    List<NewGSECategoryData.DataBean.CommonListBean> matchedCommonCategories = new ArrayList<>();
    List<NewGSECategoryData.DataBean.ProfessionListBean> matchedProfessionCategories = new ArrayList<>();
    private List<Integer> commonGroupIds = new ArrayList<>();//存储普通种类对应的groupids
    private List<Integer> professionGroupIds = new ArrayList<>();//存储专业种类对应的groupids
    @Override
    public void getCategorySuccess(AvtivityCategoryData categoryData1) {
        ArrayList<AvtivityCategoryData.DataEntity> data = categoryData1.getData();
        List<NewGSECategoryData.DataBean.CommonListBean> commonList = categoryData.getData().getCommonList();
        List<NewGSECategoryData.DataBean.ProfessionListBean> professionList = categoryData.getData().getProfessionList();

        if (data != null && data.size()>0){
            // For each server entry, every cached common category with the same id is appended,
            // together with that entry's group id, so matches follow server order. For example,
            // server ids [7, 3] against cached ids [3, 5, 7] give categories [7, 3] and group ids
            // [g7, g3]. A repeated id is added once per occurrence.
            for (int i = 0;i<data.size();i++){
                for (int j = 0;j<commonList.size();j++){
                    if (data.get(i).getId() == commonList.get(j).getId()){
                        matchedCommonCategories.add(commonList.get(j));
                        commonGroupIds.add(data.get(i).getGruopId());
                    }
                }
            }
            // The list is refilled in place so that commonAdapter, which holds this same list,
            // shows the filtered items.
            commonCategories.clear();
            commonCategories.addAll(matchedCommonCategories);
            commonAdapter.notifyDataSetChanged();

            // Runs the same matching against the profession list, filling
            // matchedProfessionCategories and professionGroupIds in step.
            for (int j = 0;j<data.size();j++){
                for (int k = 0;k<professionList.size();k++){
                    if (data.get(j).getId() == professionList.get(k).getId()){
                        matchedProfessionCategories.add(professionList.get(k));
                        professionGroupIds.add(data.get(j).getGruopId());
                    }
                }
            }
            professionCategories.clear();
            professionCategories.addAll(matchedProfessionCategories);
            professionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getCategoryFailure() {
        // Switches the empty layout to its network error state. The reset listener set in initView
        // retries from there.
        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
    }
}
