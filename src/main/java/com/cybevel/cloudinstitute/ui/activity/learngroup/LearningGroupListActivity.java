/*
 * Shows the learning groups handed in by the caller as a serializable "groupList" extra in a
 * vertical list; no request is made here. Tapping a row opens LearningGroupDynamicActivity with
 * that group's id.
 */
package com.cybevel.cloudinstitute.ui.activity.learngroup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.learngroup.LearningGroupListAdapter;
import com.cybevel.cloudinstitute.databinding.BaseRecyclerViewBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.learngroup.LearningGroupData;

import java.util.ArrayList;

public class LearningGroupListActivity extends DataBindingBaseActivity<BaseRecyclerViewBinding> {

    private ArrayList<LearningGroupData> groupList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的小组");
        // The cast assumes the caller put an ArrayList of LearningGroupData. The click handler
        // below uses the same list, so positions match the adapter.
        groupList = (ArrayList<LearningGroupData>) getIntent().getSerializableExtra("groupList");
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        LearningGroupListAdapter adapter = new LearningGroupListAdapter(activity, R.layout.item_learning_group_list, groupList);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            //跳转小组动态页面
            LearningGroupData data = groupList.get(position);
            // Null entries are skipped on click; the group id is sent as the "groupId" extra.
            if (data != null) {
                Intent intent = new Intent(activity, LearningGroupDynamicActivity.class);
                intent.putExtra("groupId", data.getGroupId());
                activity.startActivity(intent);
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learning_group_list;
    }
}
