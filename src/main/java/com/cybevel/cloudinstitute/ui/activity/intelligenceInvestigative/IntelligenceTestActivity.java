/*
 * Lists the available test papers from getThoroughTest under a header. Tapping a paper opens
 * OverYearsReadingQuestionsActivity with the paper id, type 1 and the incoming bookId. Papers
 * whose userDone is 2 are refused with a toast instead. The empty layout's reset reloads the list
 * when the network is available. The list loads in onCreate and again on every resume.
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
import com.cybevel.cloudinstitute.adapter.IntelligenceTestAdapter;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.PageTest;
import com.cybevel.cloudinstitute.data.intelligence.ThoroughTestData;
import com.cybevel.cloudinstitute.databinding.BaseRecyclerEmptyBinding;
import com.cybevel.cloudinstitute.model.intelligence.IntelligenceModel;
import com.cybevel.cloudinstitute.ui.activity.OverYearsReadingQuestionsActivity;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.NetworkUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.yidian.nav.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能测评：试卷列表页面
 */

public class IntelligenceTestActivity extends DataBindingBaseActivity<BaseRecyclerEmptyBinding>
        implements BaseQuickAdapter.OnItemClickListener{

    private IntelligenceModel intelligenceModel;
    private IntelligenceTestAdapter testAdapter;
    /**
     * Shared with the adapter and changed in place, so notifyDataSetChanged shows the new
     * contents.
     */
    private ArrayList<PageTest> pageTests = new ArrayList<>();
    private View headerView;
    /**
     * -1 when the caller passes no "bookId". It does not scope the request; it is only passed on
     * to the question screen.
     */
    private int bookId = -1;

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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        needFullScreen();
        bookId = getIntent().getIntExtra("bookId", -1);
        // Views and model must exist before loadData, which uses the empty layout, the adapter and
        // intelligenceModel.
        initViews();
        initModel();
        loadData();
    }

    private void initViews() {
        getTitleBar().setBackgroundColor(Color.TRANSPARENT);
        getTitleBar().setBackPic(R.drawable.icon_back2);
        // Reset reloads the list when the network is available; otherwise it shows the error
        // state.
        binding.emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                if(NetworkUtil.isNetworkAvailable()){
                    loadData();
                }else {
                    binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                }
            }
        });
        // Inflated with no parent and added as the adapter's header row.
        headerView = LayoutInflater.from(activity).inflate(R.layout.header_intelligence_test, null);

        LinearLayoutManager layoutManager=new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false);
        binding.recyclerView.setLayoutManager(layoutManager);
        testAdapter = new IntelligenceTestAdapter(activity, R.layout.item_intelligence_test, pageTests);
        testAdapter.setOnItemClickListener(this);
        testAdapter.addHeaderView(headerView);
        binding.recyclerView.setAdapter(testAdapter);
    }

    private void initModel() {
        intelligenceModel = new IntelligenceModel();
    }

    private void loadData() {
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        intelligenceModel.getThoroughTest(new IntelligenceModel.GetThoroughTestListener() {
            @Override
            public void success(ThoroughTestData data) {
                // The overlay is hidden whatever comes back. A null or empty list sets no NO_DATA
                // state and leaves the previous papers in place.
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                List<PageTest> pageTestList = data.getData();
                if (pageTestList != null && pageTestList.size() > 0) {
                    pageTests.clear();
                    pageTests.addAll(pageTestList);
                    testAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void faild(ThoroughTestData data) {
                // Shows the error state, whose reset listener above retries the load.
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is used directly as an index into pageTests.
        PageTest pageTest = pageTests.get(position);
        if (pageTest != null) {
            // Only userDone == 2 blocks the test; any other value opens the question screen.
            if(pageTest.getUserDone() == 2){
                ToastUtil.show(activity, "不允许再进行测试！");
            }else{
                Intent intent = new Intent(activity, OverYearsReadingQuestionsActivity.class);
                // The paper id is sent as a string, while bookId is sent as an int.
                intent.putExtra("testpaperId", String.valueOf(pageTest.getId()));
                intent.putExtra("type", 1);
                intent.putExtra("bookId", bookId);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate as well, so the first open loads twice; each later return to this
        // screen refreshes the paper list.
        loadData();
    }
}
