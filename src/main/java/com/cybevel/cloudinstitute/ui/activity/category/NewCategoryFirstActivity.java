/*
 * Shows first-level categories in a ListView and opens NewCategorySecondActivity for the tapped
 * one. Setup registers with EventBus, reads the extras that control the back arrow and the model,
 * then asks NewCategoryModel for data, which showCategories binds to the list. A
 * CloseFirstCategoryEvent finishes the screen, and the bus registration is released in onDestroy.
 */
package com.cybevel.cloudinstitute.ui.activity.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.category.CategoryTabAdapter;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.data.category.NewCategoryData;
import com.cybevel.cloudinstitute.event.category.CloseFirstCategoryEvent;
import com.cybevel.cloudinstitute.model.category.NewCategoryModel;
import com.cybevel.cloudinstitute.util.analysis.EventTracker;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.yidian.nav.LaunchHelper;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 一级类目选择界面
 */
public class NewCategoryFirstActivity extends BaseActivity {
    private List<NewCategoryData.DataBean> categories;
    private ListView listView;
    /**
     * False until readIntentExtras runs; a missing extra then yields true, so the back arrow is
     * shown by default.
     */
    private boolean isBack = false;
    /**
     * Passed unchanged to NewCategoryModel.
     */
    private boolean isContinue = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_category);
        setupAndLoad();
    }

    private void setupAndLoad() {
        // Paired with unregisterBus in onDestroy, so the bus stops delivering close events once
        // the activity is destroyed.
        registerBus(); // 注册EventBus
        // Must precede initListView and the model construction, because they read isBack and
        // isContinue.
        readIntentExtras(); // 从Intent中读取数据
        initListView(); // 加载category的ListView
        // 加载类目选择
        JeaLightEmptyLayout errorLayout = (JeaLightEmptyLayout) findViewById(R.id.error_layout);
        errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        // The error layout is handed to the model, and the callback ignores isSuccess. A null
        // result leaves the list without an adapter, because showCategories ignores it.
        NewCategoryModel categoryModel = new NewCategoryModel(isContinue, mContext, errorLayout);
        categoryModel.get(new NewCategoryModel.CallBack() {
            @Override
            public void onResponse(boolean isSuccess, NewCategoryData data) {
                showCategories(data);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name, which is how Umeng
        // pairs them.
        MobclickAgent.onPageStart("选择一级类目");//页面统计
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("选择一级类目");//页面统计
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 销毁
        unregisterBus();
    }

    /**
     * 从Intent中读取数据信息
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        // Both extras are read; an omitted back counts as true and an omitted continue as
        // false.
        if (intent != null) {
            isBack = intent.getBooleanExtra("back", true);
            isContinue = intent.getBooleanExtra("continue", false);
        }
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        listView = (ListView) findViewById(R.id.lsv_home_selected);
        listView.setDivider(null);
        ImageView zhuce1_back = (ImageView) findViewById(R.id.zhuce1_back);
        if (isBack) {
            zhuce1_back.setVisibility(View.VISIBLE);
            zhuce1_back.setOnClickListener(v -> {
                // With the "animation" extra set, back relaunches through LaunchHelper, finishes,
                // and overrides the exit transition; otherwise it only finishes.
                if (getIntent().getBooleanExtra("animation", false)) {
                    LaunchHelper.launch(mContext, true);
                    ((Activity) mContext).finish();
                    ((Activity) mContext).overridePendingTransition(-1, -1);
                } else {
                    finish();
                }
            });
        } else {
            zhuce1_back.setVisibility(View.GONE);
        }
    }

    /**
     * 注册EventBus
     */
    private void registerBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * 注销EventBus
     */
    private void unregisterBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收到关闭当前类目选择界面的通知
     *
     * @param event 关闭界面的事件类
     */
    public void onEventMainThread(CloseFirstCategoryEvent event) {
        // EventBus calls this on the main thread by its onEventMainThread naming convention, so
        // finish runs on the UI thread.
        if (event != null)
            finish();
    }

    /**
     * 展示一级类目数据
     *
     * @param categoryData 一级类目数据
     */
    private void showCategories(NewCategoryData categoryData) {
        if (categoryData != null) {
            // Kept in the field because the item listener indexes it. The adapter and listener are
            // attached only when the list is non-null, so no click can arrive before it is set.
            categories = categoryData.getData();
            if (categories != null) {
                // 显示数据
                CategoryTabAdapter adapter = new CategoryTabAdapter(mContext, categories, R.layout.item_category_first);
                FirstCategoryItemClickListener itemClickListener = new FirstCategoryItemClickListener();
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(itemClickListener);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.zhuce1_back) // 返回
            finish();
    }

    /**
     * 是否关闭滑动
     *
     * @return 是否可滑动关闭
     */
    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    /**
     * 项目点击事件
     */
    class FirstCategoryItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 得到选中的数据
            NewCategoryData.DataBean categoryData = categories.get(position);

            // A null bean is ignored. Otherwise the tracking event is logged, and the whole bean
            // is passed as the "categorychildlist" extra to the second-level screen.
            if (categoryData != null) {
                EventTracker.onEvent("bkt_choiceofsubjects_saveselection_click");
                // 跳转界面
                Intent intent = new Intent(mContext, NewCategorySecondActivity.class);
                intent.putExtra("categorychildlist", categoryData);
                startActivity(intent);

            }
        }
    }
}
