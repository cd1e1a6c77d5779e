/*
 * Shows one filtered list of a package's exam points. The factory stores package id, status and
 * type in the arguments, and onViewCreated reads them, sets up a list without pull-to-refresh,
 * registers on EventBus and loads. loadExamPoints posts uid, packageId, status and type, replaces
 * the shared items list on a code-1 reply, and moves the empty layout through loading, no-data,
 * hidden or network-error states. The empty layout's reset and event type 6000 both reload.
 * Clicking a row child opens ExamPointActivity with the ids of all listed items and the clicked
 * index.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.ExamPointItemAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseBindingFragment;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.TestItemData;
import com.cybevel.cloudinstitute.databinding.FragmentExampointContentBinding;
import com.cybevel.cloudinstitute.event.AnyEventType;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of ExamPointDetailsActivity: the exam points of a package, all (status 2), not yet
 * mastered (0) or mastered (1). A row opens the exam point, paging through the listed ones.
 */
public class ExamPointListFragment extends BaseBindingFragment<FragmentExampointContentBinding> {

    private int packageId;
    private int status;
    private int type;
    /**
     * The adapter holds this same list, so loads clear and refill it in place instead of replacing
     * it.
     */
    private final List<TestItemData> items = new ArrayList<>();
    private ExamPointItemAdapter adapter;

    public static ExamPointListFragment newInstance(int packageId, int status, int type) {
        Bundle args = new Bundle();
        args.putInt("packageId", packageId);
        args.putInt("status", status);
        args.putInt("type", type);
        ExamPointListFragment fragment = new ExamPointListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exampoint_content;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            packageId = args.getInt("packageId");
            status = args.getInt("status");
            type = args.getInt("type");
        }
        // Pull refresh and load-more are off; one request returns the whole list.
        binding.rvRefresh.setPullRefreshEnabled(false);
        binding.rvRefresh.setPullLoadEnabled(false);
        RecyclerView recyclerView = binding.rvRefresh.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ExamPointItemAdapter(getActivity(), R.layout.item_exam_point_list, items, true);
        // Only child-view clicks inside a row open the exam point.
        adapter.setOnItemChildClickListener((quickAdapter, itemView, position) -> openExamPoint(position));
        recyclerView.setAdapter(adapter);
        // The empty layout's reset action retries the load.
        binding.emptyLayout.setOnResetListener(this::loadExamPoints);
        // Checked first because EventBus rejects registering the same subscriber twice, which
        // could happen when the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadExamPoints();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * ExamPointDetailsActivity relays "exam points changed" as AnyEventType(6000).
     */
    public void onEventMainThread(AnyEventType event) {
        // Other event types are ignored.
        if (event != null && event.getType() == 6000) {
            loadExamPoints();
        }
    }

    private void loadExamPoints() {
        // The loading state is shown before the request and replaced in the callbacks.
        binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("packageId", String.valueOf(packageId));
        params.put("status", String.valueOf(status));
        params.put("type", String.valueOf(type));
        HttpUtil.post(ApiEndpoints.packageDetail, params, new HttpUtil.HttpCallback<PackageDetailData>() {
            @Override
            public void onResponse(PackageDetailData response) {
                // A reply that arrives after the fragment is detached or its view is gone is
                // dropped.
                if (!isAdded() || binding == null) {
                    return;
                }
                // Cleared before the code check, so a reply without code 1 or without a list shows
                // the no-data state.
                items.clear();
                if (response != null && response.getCode() == 1 && response.list != null) {
                    items.addAll(response.list);
                }
                adapter.notifyDataSetChanged();
                // For example, three returned items hide the empty layout, and zero items show no
                // data.
                binding.emptyLayout.setErrorType(items.isEmpty() ? JeaEmptyLayout.NODATA : JeaEmptyLayout.HIDE_LAYOUT);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error keeps the items already shown and only switches the empty layout
                // to the error state.
                if (isAdded() && binding != null) {
                    binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                }
            }
        });
    }

    private void openExamPoint(int position) {
        // Ignores positions outside the current items.
        if (position < 0 || position >= items.size()) {
            return;
        }
        ArrayList<Integer> ids = new ArrayList<>();
        for (TestItemData item : items) {
            ids.add(item.getTestitems().getId());
        }
        Intent intent = new Intent(getActivity(), ExamPointActivity.class);
        // For example, ids [11, 12, 13] and position 1 open id 12 with index 1 and examCount 3, so
        // the next screen can page through all three.
        intent.putExtra("id", ids.get(position));
        intent.putExtra("packageId", packageId);
        intent.putExtra("type", type);
        intent.putExtra("examCount", ids.size());
        intent.putIntegerArrayListExtra("testitemsIdList", ids);
        intent.putExtra("index", position);
        startActivity(intent);
    }

    /**
     * The package's exam points: {"code":1,"list":[{"rightIf":..,"testitems":{..}}]}.
     */
    public static class PackageDetailData extends BaseCodeMsg {
        /**
         * Read by the load callback in this class; stays null when the reply has no list.
         */
        List<TestItemData> list;
    }
}
