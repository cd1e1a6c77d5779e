/*
 * Shows the test items for targeted improvement in a recycler view under a header. Items are
 * loaded per subject or per book, depending on the "type" extra. Both loaders rebuild testItemIds
 * in the same order as testItems, refresh the adapter, and drive the empty layout: loading,
 * hidden, NO_DATA when the list is empty, or NETWORK_ERROR on failure. Tapping a child view opens
 * ExamPointActivity with the item's id, its position and the full id list. Data loads in onCreate
 * and again on every resume.
 */
package com.cybevel.cloudinstitute.ui.activity.intelligenceInvestigative;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.ImtelligenceImproveItemAdapter;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.TestItems;
import com.cybevel.cloudinstitute.data.intelligence.EnhanceScoreData;
import com.cybevel.cloudinstitute.databinding.BaseRecyclerEmptyBinding;
import com.cybevel.cloudinstitute.model.intelligence.IntelligenceModel;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.yidian.nav.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能测评：针对性提升页面
 */

public class IntelligenceImproveActivity extends DataBindingBaseActivity<BaseRecyclerEmptyBinding>
        implements BaseQuickAdapter.OnItemChildClickListener{

    private IntelligenceModel intelligenceModel;
    private ImtelligenceImproveItemAdapter improveAdapter;
    /**
     * The same list instance is handed to the adapter, so it is changed in place with clear and
     * addAll, never replaced.
     */
    private ArrayList<TestItems> testItems = new ArrayList<>();
    private View headerView;
    //页面类型  type == 0 科目   type == 1 书本
    private int testType;
    private int bookId;
    /**
     * Parallel to testItems: index i holds the id of testItems.get(i), and both are rebuilt
     * together from each non-empty response.
     */
    private ArrayList<Integer> testItemIds = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_intelligence_test;
    }

    @Override
    protected boolean isRawRootView() {
        return true;
    }

    @Override
    public void setContentView(View contentView) {
        // The content is wrapped in an overlay title bar before the base class sets it, so the
        // title bar sits over the content instead of above it.
        contentView = TitleBarUtils.wrapWithOverlayTitleBar(contentView);
        super.setContentView(contentView);
    }

    @Override
    protected boolean needFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarMode(this, false, true);
        // From API 23 on, the layout-fullscreen flag lets content draw under the status bar,
        // behind the transparent title bar set in initViews.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        needFullScreen();
        // A missing "type" means 0 (subject); bookId defaults to 0 and is used only on the book
        // path.
        testType = getIntent().getIntExtra("type", 0);
        bookId = getIntent().getIntExtra("bookId", 0);
        // Order matters: loadData uses the empty layout, the adapter and intelligenceModel, so
        // views and model must exist first.
        initViews();
        initModel();
        loadData();
    }

    private void initViews() {
        getTitleBar().setBackgroundColor(Color.TRANSPARENT);
        getTitleBar().setBackPic(R.drawable.icon_back2);
        // Inflated with no parent; the adapter attaches it as a header row.
        headerView = LayoutInflater.from(activity).inflate(R.layout.header_intelligence_improve, null);

        LinearLayoutManager layoutManager=new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Rows use the view_home_menu6 layout and read from testItems.
        improveAdapter = new ImtelligenceImproveItemAdapter(activity, R.layout.view_home_menu6, testItems);
        improveAdapter.setOnItemChildClickListener(this);
        improveAdapter.addHeaderView(headerView);
        binding.recyclerView.setAdapter(improveAdapter);
    }

    private void initModel() {
        intelligenceModel = new IntelligenceModel();
    }

    private void loadData() {
        // Loading shows first. A testType other than 0 or 1 makes no request, so the loading state
        // stays.
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        switch (testType) {
            case 0:
                loadSubjectScore();
                break;
            case 1:
                loadBookScore(bookId);
                break;
        }
    }

    private void loadSubjectScore() {
        intelligenceModel.getSubjectEnhanceScore(new IntelligenceModel.GetSubjectEnhanceScoreListener() {
            @Override
            public void success(EnhanceScoreData data) {
                // The overlay is hidden first and shown again as NO_DATA if the list is empty; in
                // that case the previous items remain in testItems.
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                List<TestItems> list = data.getData();
                if (list != null && list.size() > 0) {
                    // The ids are rebuilt before the items, so both lists match by index when the
                    // adapter refreshes.
                    testItemIds.clear();
                    for (TestItems item : list) {
                        testItemIds.add(item.getId());
                    }
                    testItems.clear();
                    testItems.addAll(list);
                    improveAdapter.notifyDataSetChanged();
                } else {
                    binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
                }
            }
            @Override
            public void faild(EnhanceScoreData data) {
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }
        });
    }

    private void loadBookScore(int bookId) {
        intelligenceModel.getBookEnhanceScore(bookId, new IntelligenceModel.GetBookEnhanceScoreListener() {
            @Override
            public void success(EnhanceScoreData data) {
                // Same handling as the subject path, except the request is scoped to bookId.
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                List<TestItems> list = data.getData();
                if (list != null && list.size() > 0) {
                    // Both the subject and the book path fill testItemIds from the loaded list.
                    testItemIds.clear();
                    for (TestItems item : list) {
                        testItemIds.add(item.getId());
                    }
                    testItems.clear();
                    testItems.addAll(list);
                    improveAdapter.notifyDataSetChanged();
                } else {
                    binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
                }
            }

            @Override
            public void faild(EnhanceScoreData data) {
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes testItems, and the same value is sent as "index" into testItemIds.
        TestItems testItem = testItems.get(position);
        if (testItem != null) {
            Intent intent = new Intent(activity, ExamPointActivity.class);
            intent.putExtra("moduleType", 1);
            intent.putExtra("id", testItem.getId());
            // examCount, the id list and the index together let ExamPointActivity locate this item
            // among all loaded ones.
            intent.putExtra("examCount", testItems.size());
            intent.putIntegerArrayListExtra("testitemsIdList", testItemIds);
            intent.putExtra("index", position);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so the first open calls loadData twice; later
        // resumes, such as returning from ExamPointActivity, reload the list.
        loadData();
    }
}
