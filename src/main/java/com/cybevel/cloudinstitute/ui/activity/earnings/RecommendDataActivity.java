/*
 * Lists promotion share logs from EarningModel.getShareLog in a vertical RecyclerView. The adapter
 * wraps the shareLogs field, so each success hides the empty layout, replaces that list's contents
 * in place and notifies the adapter. A failure shows the no-data state for code 20002 and the
 * network-error state for any other code, and the empty layout's reset action calls loadShareLog
 * again.
 */
package com.cybevel.cloudinstitute.ui.activity.earnings;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.earnings.ShareLogAdapter;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.earnings.ShareLogData;
import com.cybevel.cloudinstitute.databinding.ActivityRecommendDataBinding;
import com.cybevel.cloudinstitute.model.earnings.EarningModel;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.yidian.nav.StatusBarUtils;

import java.util.ArrayList;

public class RecommendDataActivity extends DataBindingBaseActivity<ActivityRecommendDataBinding> {
    /**
     * The adapter holds this same list instance, so the list is cleared and refilled and never
     * reassigned.
     */
    private ArrayList<ShareLogData.ShareLog> shareLogs = new ArrayList<>();
    ShareLogAdapter adapter;
    EarningModel earningModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarMode(this, true, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0，通过设置flag来设置状态栏文字黑色或者白色
            StatusBarUtils.setStatusBarDark(true, this);
        }
        // initModel and initViews must run before loadShareLog, which uses both earningModel and
        // adapter.
        initModel();
        initViews();
        loadShareLog();
    }

    private void loadShareLog() {
        earningModel.getShareLog(new EarningModel.OnGetShareLogListener() {
            @Override
            public void onSuccess(ArrayList<ShareLogData.ShareLog> shareLogDatas) {
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                // Clearing first means a reload replaces the old rows instead of adding duplicates
                // after them.
                shareLogs.clear();
                shareLogs.addAll(shareLogDatas);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode) {
                // Code 20002 is shown as an empty result rather than an error, in line with how
                // the list screens accept that code.
                if (errorCode == 20002) {
                    binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
                } else {
                    binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                }
            }
        });
    }

    private void initViews() {
        setTitle("推广数据");
        binding.emptyLayout.setNoDataContent("暂无数据");
        binding.emptyLayout.setOnResetListener(() -> loadShareLog());
        adapter = new ShareLogAdapter(activity, R.layout.item_share_log_layout, shareLogs);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
    }

    private void initModel() {
        earningModel = new EarningModel();
    }
}
