/*
 * Inflates a layout with a pull-to-refresh RecyclerView, lays the list out as a 6-column grid and
 * reads a point id passed in by newInstance. It also registers itself as the refresh listener, but
 * the refresh and item-click callbacks have empty bodies, so pulling or tapping has no effect
 * here.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.BaseRecyclerAdapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshRecyclerView;

public class PointDetailFragment extends BaseFragment implements
        BaseRecyclerAdapter.OnItemClickLitener,
        PullToRefreshBase.OnRefreshListener<RecyclerView>{

    private View rootView;
    private PullToRefreshRecyclerView refreshLayout;
    private RecyclerView recyclerView;
    private int baseHeight;
    private int baseWidth;
    private int pageIndex = 1;
    private boolean loadEnabled = true;
    private int pointId;
    private RelativeLayout addButtonLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the XML root are not applied against a
        // container.
        rootView = inflater.inflate(R.layout.fragment_exampoint_detail, null);
        // Both values come from the application singleton.
        baseWidth = BaseApplication.getInstance().getUserId();
        baseHeight = BaseApplication.getInstance().getSecondCategoryId();
        // Needs the arguments bundle set by newInstance; if the "id" key is absent, getInt returns
        // 0.
        pointId = getArguments().getInt("id");
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a second category id changed elsewhere is picked up.
        baseHeight = BaseApplication.getInstance().getSecondCategoryId();
    }

    public static PointDetailFragment newInstance(int pointId) {
        PointDetailFragment pointDetailFragment = new PointDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", pointId);
        pointDetailFragment.setArguments(bundle);
        return pointDetailFragment;
    }




    private void initViews(View view) {
        refreshLayout = (PullToRefreshRecyclerView) view.findViewById(R.id.rv_bookpackage_detail);
        refreshLayout.setOnRefreshListener(this);
        // The RecyclerView lives inside the pull-to-refresh wrapper and is fetched from it rather
        // than found by id.
        recyclerView = refreshLayout.getRefreshableView();
        // Six spans per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        addButtonLayout = (RelativeLayout) view.findViewById(R.id.ll_center_add);

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

    }

    @Override
    public void onItemClick(ViewHolder viewHolder, BaseItem baseItem, int position) {

    }
}
