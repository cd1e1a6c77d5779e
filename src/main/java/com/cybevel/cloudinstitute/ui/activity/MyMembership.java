/*
 * Shows the user's level card and mission lists. onCreate registers with EventBus, inflates the
 * header into the included header view, binds one MissionAdapter to each mission list and calls
 * loadData. loadData starts the level and task requests side by side; their listener callbacks
 * fill the header and the lists, and either failure shows the network error layout. Sign-in and
 * gold events trigger reloads until onDestroy unregisters.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ViewHolder;
import com.cybevel.cloudinstitute.data.MissionListData;
import com.cybevel.cloudinstitute.data.MyMemberShipItemData;
import com.cybevel.cloudinstitute.data.UserLevelData;
import com.cybevel.cloudinstitute.databinding.MembershipBaseBinding;
import com.cybevel.cloudinstitute.event.GetGoldEvent;
import com.cybevel.cloudinstitute.event.MemberShipSignInEvent;
import com.cybevel.cloudinstitute.model.MemberShipModel;
import com.cybevel.cloudinstitute.view.MemberShipItemView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员中心：the user's level, experience and gold, and the missions that earn gold (sign in,
 * study, post...). One-time missions (avatar, nickname) are listed above the recurring ones;
 * each row signs in, claims its gold or leads to where the mission is done.
 */
public class MyMembership extends DataBindingBaseActivity<MembershipBaseBinding>
        implements MemberShipModel.GetUserLevelInfoListener, MemberShipModel.GetTaskListListener {

    /** Mission types done once: upload an avatar, set a nickname. */
    private static final int MISSION_TYPE_UPLOAD_HEADER = 8;
    private static final int MISSION_TYPE_NICK_NAME = 9;

    private MemberShipModel model;
    private TextView levelText;
    private TextView experienceText;
    private TextView goldText;
    /**
     * Both lists are shared with their adapters and refilled in place on every task list answer.
     */
    private final List<MyMemberShipItemData> onceMissions = new ArrayList<>();
    private final List<MyMemberShipItemData> dailyMissions = new ArrayList<>();
    private MissionAdapter onceAdapter;
    private MissionAdapter dailyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("会员中心");
        // Registration here pairs with the unregister in onDestroy; the onEventMainThread methods
        // receive events on the main thread only while registered.
        EventBus.getDefault().register(this);
        model = new MemberShipModel(this);
        // The header's text views are looked up in the returned view, which with attachToRoot true
        // is the included header root.
        View header = getLayoutInflater().inflate(R.layout.activity_my_membership_header,
                (ViewGroup) binding.includedHeader.getRoot(), true);
        levelText = (TextView) header.findViewById(R.id.tv_membership_level);
        experienceText = (TextView) header.findViewById(R.id.tv_membership_experience);
        goldText = (TextView) header.findViewById(R.id.tv_membership_gold);
        onceAdapter = new MissionAdapter(onceMissions);
        dailyAdapter = new MissionAdapter(dailyMissions);
        binding.topListView.setAdapter(onceAdapter);
        binding.bottomListView.setAdapter(dailyAdapter);
        binding.emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                // Retrying switches the empty layout to its loading state before both requests are
                // sent again.
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                loadData();
            }
        });
        loadData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void loadData() {
        // The two requests are independent, so the header and the lists can update in either
        // order.
        model.getLevelInfo(this);
        model.loadTaskList(this);
    }

    /** A sign-in or a claim changed the level and the missions. */
    public void onEventMainThread(MemberShipSignInEvent event) {
        loadData();
    }

    public void onEventMainThread(GetGoldEvent event) {
        // A gold event reloads only the level info; the mission lists stay as they are.
        model.getLevelInfo(this);
    }

    @Override
    public void getUserLevelInfoSuccess(UserLevelData data) {
        UserLevelData.DataBean level = data.getData();
        // Without data the header keeps its previous text.
        if (level == null) {
            return;
        }
        levelText.setText(level.getLevelsName());
        // For example, experience 120 and a next-level value of 200 show 经验值：120/200.
        experienceText.setText("经验值：" + level.getExperience() + "/" + level.getNextExperience());
        goldText.setText("学金币：" + level.getUserGold());
    }

    @Override
    public void getUserLevelInfoFailure() {
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void getTaskListSuccess(MissionListData data) {
        // Only the task list answer hides the empty layout; a level answer alone leaves it as it
        // is.
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
        // Clearing both lists first keeps a reload from duplicating missions.
        onceMissions.clear();
        dailyMissions.clear();
        if (data.getData() != null) {
            for (MyMemberShipItemData mission : data.getData()) {
                int type = mission.getMissionType();
                // Types 8 and 9 go to the top list; any other type, such as 1, goes to the bottom
                // list.
                if (type == MISSION_TYPE_UPLOAD_HEADER || type == MISSION_TYPE_NICK_NAME) {
                    onceMissions.add(mission);
                } else {
                    dailyMissions.add(mission);
                }
            }
        }
        onceAdapter.notifyDataSetChanged();
        dailyAdapter.notifyDataSetChanged();
    }

    @Override
    public void getTaskListFailure() {
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_membership;
    }

    private class MissionAdapter extends CommonListAdapter<MyMemberShipItemData> {

        MissionAdapter(List<MyMemberShipItemData> missions) {
            super(MyMembership.this, missions, R.layout.item_membership_mission);
        }

        /**
         * The row layout's root view must be a MemberShipItemView, or the cast below fails at
         * runtime.
         */
        @Override
        public void convert(ViewHolder holder, MyMemberShipItemData item) {
            ((MemberShipItemView) holder.getItemView()).setMemberShipItemData(item);
        }
    }
}
