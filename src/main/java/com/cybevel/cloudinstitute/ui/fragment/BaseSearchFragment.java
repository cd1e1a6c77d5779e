/*
 * A search result picker. setData shows the given entities in a RecyclerView through a
 * SearchBaseAdapter. filterList narrows that list by a lowercased keyword, and it keeps the
 * keyword for later if no data has arrived yet. A tapped item is handed back to the hosting
 * activity as its result, and that activity finishes. SearchBaseEvent posts toggle an indicator
 * view. The fragment is registered on EventBus from onViewCreated to onDestroyView.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.SearchBaseAdapter;
import com.cybevel.cloudinstitute.databinding.FragmentSearchSchoolBinding;
import com.cybevel.cloudinstitute.base.BaseBindingFragment;
import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute.event.SearchBaseEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class BaseSearchFragment extends BaseBindingFragment<FragmentSearchSchoolBinding> implements SearchBaseAdapter.OnItemClickListener {
    private SearchBaseAdapter adapter;
    private ArrayList<SearchBaseEntity> searchList;
    private String keyword;

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEventBus();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Registration is paired with the unregister in onDestroyView, so event handlers only run
        // while the binding's views exist.
        registerEventBus();
    }

    public void setData(ArrayList<SearchBaseEntity> searchBaseEntities, boolean isOrg) {
        // A null list, or a fragment already detached, leaves any earlier list and adapter in
        // place.
        if (searchBaseEntities == null || isDetached()) {
            return;
        }
        searchList = searchBaseEntities;
        // Every accepted call builds a new adapter and layout manager, replacing the previous ones
        // instead of updating them.
        adapter = new SearchBaseAdapter(getActivity(), searchBaseEntities, this);
        adapter.setOrg(isOrg);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        // Applies the most recent keyword.
        if (keyword != null) {
            adapter.getFilter().filter(keyword);
        }
    }

    public void filterList(String text) {
        // Before any data is set, the keyword is only stored, and setData applies it once the list
        // arrives.
        if (searchList == null) {
            keyword = text.toLowerCase();
        } else {
            // Once data is shown, empty text changes nothing: the stored keyword and the current
            // filter keep their previous value.
            if (!TextUtils.isEmpty(text)) {
                keyword = text.toLowerCase();
                adapter.getFilter().filter(keyword);
            }
        }
    }

    public void onEventMainThread(SearchBaseEvent event) {
        if (event == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the indicator's space in the layout, so the list does
        // not shift when it toggles.
        if (event.isShowIndicate()) {
            binding.viewIndicator.setVisibility(View.VISIBLE);
        } else {
            binding.viewIndicator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onItemClick(int position, SearchBaseEntity bean) {
        // The chosen entity travels under the extra key "searchBaseReturn" with RESULT_OK.
        // Finishing the activity delivers it to the screen that started it.
        Intent intent = new Intent();
        intent.putExtra("searchBaseReturn", bean);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_school;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }
}
