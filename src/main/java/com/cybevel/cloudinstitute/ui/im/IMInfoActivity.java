/*
 * Shows a study group and acts on it. It reads the group id and name from the intent, builds its
 * content view, and fetches the group info on each resume. bindGroup fills the views, decides
 * whether the user is the owner, and appends two placeholder cells. Member taps are routed by
 * position. Rename, leave and dissolve go through StudyGroupModel and post a GroupEvent on
 * success; leaving or dissolving also ends the screen with a result. EventBus is registered in
 * initView and unregistered in onDestroy; member-deletion events trigger a fresh fetch.
 */
package com.cybevel.cloudinstitute.ui.im;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.IMMemberAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.CreateGroupData;
import com.cybevel.cloudinstitute.data.UpdateGroupData;
import com.cybevel.cloudinstitute.data.delUserFromStudyGroupData;
import com.cybevel.cloudinstitute.data.im.ImGroupInfoBean;
import com.cybevel.cloudinstitute.databinding.ActivityGroupInfoLayoutBinding;
import com.cybevel.cloudinstitute.event.IMInfoDeleteRefreshEvent;
import com.cybevel.cloudinstitute.model.StudyGroupModel;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.selectfriends.AddUserToGroupActivity;
import com.cybevel.cloudinstitute.ui.activity.selectfriends.DeleteUserFromGroupActivity;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.tencent.qcloud.tim.uikit.modules.event.GroupEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Study-group info opened from a group chat: name, intro, members (add, and for the owner remove),
 * rename for the owner, and leaving the group (the owner dissolves it). Leaving returns
 * "is_quit" = true so the chat closes.
 */
public class IMInfoActivity extends DataBindingBaseActivity<ActivityGroupInfoLayoutBinding> {

    /**
     * Empty means loadGroupInfo sends no request and the screen keeps only what the intent gave.
     */
    private String groupId;
    /**
     * Starts as the intent's name; replaced by the server title in bindGroup and by a successful
     * rename.
     */
    private String groupName;
    /**
     * Null until the first successful fetch; isOwner and onMemberClick both depend on it.
     */
    private ImGroupInfoBean.DataBean groupInfo;
    /**
     * Shared with the adapter: the real members followed by the two placeholder cells.
     */
    private final List<ImGroupInfoBean.DataBean.GroupUserListBean> members = new ArrayList<>();
    private IMMemberAdapter memberAdapter;
    private StudyGroupModel groupModel;
    private TextView nameText;
    private TextView descText;
    private TextView numText;
    private TextView renameButton;
    private TextView quitButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_info_layout;
    }

    @Override
    protected void initParams() {
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("group_name");
    }

    @Override
    protected void initView() {
        setTitle("小组信息");
        groupModel = new StudyGroupModel();
        LinearLayout root = (LinearLayout) binding.getRoot();
        // Attaches the content layout to the binding's root; the findViewById lookups below only
        // work after this.
        getLayoutInflater().inflate(R.layout.view_im_info_content, root, true);
        nameText = (TextView) findViewById(R.id.tv_group_name);
        descText = (TextView) findViewById(R.id.tv_group_desc);
        numText = (TextView) findViewById(R.id.tv_group_num);
        renameButton = (TextView) findViewById(R.id.tv_group_rename);
        quitButton = (TextView) findViewById(R.id.tv_group_quit);
        // Shows the intent's name until the server answer replaces it.
        nameText.setText(groupName);
        // Hidden until ownership is known from the fetched info.
        renameButton.setVisibility(View.GONE);
        renameButton.setOnClickListener(this);
        quitButton.setOnClickListener(this);

        RecyclerView memberList = (RecyclerView) findViewById(R.id.rv_group_members);
        // Five member cells per row.
        memberList.setLayoutManager(new GridLayoutManager(this, 5));
        memberAdapter = new IMMemberAdapter(this, R.layout.item_im_info_member, members);
        memberAdapter.setOnItemChildClickListener((adapter, view, position) -> onMemberClick(position));
        memberList.setAdapter(memberAdapter);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on every resume, so member changes made in the add or delete screens opened
        // from here show on return.
        loadGroupInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadGroupInfo() {
        if (StringUtils2.isEmpty(groupId)) {
            return;
        }
        ImManager.fetchGroupInfo(groupId, new HttpUtil.HttpCallback<ImGroupInfoBean>() {
            @Override
            public void onResponse(ImGroupInfoBean response) {
                // Code 1 with data binds the group; code 20002 shows the dissolved message; any
                // other code changes nothing.
                if (response != null && response.getCode() == 1 && response.getData() != null) {
                    bindGroup(response.getData());
                } else if (response != null && response.getCode() == 20002) {
                    ToastUtil.show(activity, "该小组已解散");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.show(activity, "请求失败");
            }
        });
    }

    private boolean isOwner() {
        // The user counts as owner only when the fetched group's user id equals the current user's
        // id; before any fetch this is false.
        return groupInfo != null && groupInfo.getUserId() == BaseApplication.getInstance().getUserId();
    }

    private void bindGroup(ImGroupInfoBean.DataBean data) {
        groupInfo = data;
        groupName = data.getGroupTitle();
        nameText.setText(groupName);
        descText.setText(data.getGroupDesc());
        // The count comes from the server's group number, not from the size of the list.
        numText.setText("小组成员(" + data.getGroupNum() + ")");
        renameButton.setVisibility(isOwner() ? View.VISIBLE : View.GONE);
        quitButton.setText(isOwner() ? "解散小组" : "退出小组");
        // Cleared first so each refetch replaces the list rather than growing it.
        members.clear();
        if (data.getGroupUserList() != null) {
            members.addAll(data.getGroupUserList());
        }
        // The adapter draws the add entry in the next to last cell and the remove entry (owner
        // only) in the last one.
        members.add(new ImGroupInfoBean.DataBean.GroupUserListBean());
        members.add(new ImGroupInfoBean.DataBean.GroupUserListBean());
        // Only the owner gets delete mode.
        memberAdapter.setDeleteMode(isOwner());
        memberAdapter.notifyDataSetChanged();
    }

    private void onMemberClick(int position) {
        // Ignores taps before the first fetch and positions outside the list.
        if (groupInfo == null || position < 0 || position >= members.size()) {
            return;
        }
        // With 3 members the list holds 5 entries: position 3 opens the add screen, 4 the remove
        // screen, and 0 to 2 open a member's home page.
        if (position == members.size() - 2) {
            Intent intent = new Intent(activity, AddUserToGroupActivity.class);
            intent.putExtra("groupId", groupId);
            intent.putExtra("groupDesc", groupInfo.getGroupDesc());
            intent.putExtra("groupNum", groupInfo.getGroupNum());
            intent.putExtra("", groupName);
            intent.putExtra("groupPicture", groupInfo.getGroupPicture());
            intent.putExtra("grouptype", groupInfo.getGroupType());
            startActivity(intent);
        } else if (position == members.size() - 1) {
            // A non-owner tapping the last cell gets no action.
            if (isOwner()) {
                Intent intent = new Intent(activity, DeleteUserFromGroupActivity.class);
                intent.putExtra("groupId", groupId);
                startActivity(intent);
            }
        } else {
            ImGroupInfoBean.DataBean.GroupUserListBean member = members.get(position);
            // Entries without user info, such as the placeholders, open nothing.
            if (member.getUserInfo() != null) {
                UserHomeActivity.start(activity, member.getUserInfo().getUserId());
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_group_rename) {
            showRenameDialog();
        } else if (id == R.id.tv_group_quit) {
            // The same button dissolves the group for the owner and leaves it for anyone else.
            if (isOwner()) {
                dissolveGroup();
            } else {
                quitGroup();
            }
        }
    }

    private void showRenameDialog() {
        final EditText input = new EditText(this);
        input.setText(groupName);
        // The field starts with the current name; the trimmed text goes to rename, which rejects
        // an empty result.
        new AlertDialog.Builder(this)
                .setTitle("修改小组名称")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> rename(input.getText().toString().trim()))
                .show();
    }

    private void rename(final String name) {
        if (StringUtils2.isEmpty(name)) {
            ToastUtil.show(activity, "小组名称不能为空");
            return;
        }
        String uid = String.valueOf(BaseApplication.getInstance().getUserId());
        groupModel.editGroupName(groupId, name, "", uid, new StudyGroupModel.OnEditGroupListener() {
            @Override
            public void onSuccess(UpdateGroupData data) {
                // The local name and view change only after the server accepts; the posted event
                // carries the new name to other GroupEvent listeners.
                groupName = name;
                nameText.setText(name);
                EventBus.getDefault().post(new GroupEvent(groupId, GroupEvent.EVENT_TYPE_EDIT_GROUP_NAME, name));
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(activity, msg);
            }
        });
    }

    private void quitGroup() {
        String uid = String.valueOf(BaseApplication.getInstance().getUserId());
        // Removes the current user from the group; only success posts the quit event and closes
        // the screen, while failure shows the server message.
        groupModel.delGroupUser(uid, groupId, uid, new StudyGroupModel.OnDelUserFromGroupListener() {
            @Override
            public void onSuccess(delUserFromStudyGroupData data) {
                EventBus.getDefault().post(new GroupEvent(groupId, GroupEvent.EVENT_TYPE_QUIT_GROUP));
                finishWithQuit();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(activity, msg);
            }
        });
    }

    private void dissolveGroup() {
        groupModel.destroyGroup(groupId, new StudyGroupModel.OnDestroyGroupListener() {
            @Override
            public void onSuccess(CreateGroupData data) {
                // The dismiss event is posted before finishing, so listeners hear of it while this
                // screen is still alive.
                EventBus.getDefault().post(new GroupEvent(groupId, GroupEvent.EVENT_TYPE_DISMISS_GROUP));
                finishWithQuit();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(activity, msg);
            }
        });
    }

    private void finishWithQuit() {
        Intent data = new Intent();
        data.putExtra("is_quit", true);
        // The result must be set before finish() for the caller to receive it.
        setResult(RESULT_OK, data);
        finish();
    }

    public void onEventMainThread(GroupEvent event) {
        // Only member-deletion events refetch; other GroupEvents, including the ones this screen
        // posts, are ignored.
        if (event != null && event.getEventType() == GroupEvent.EVENT_TYPE_DELETE_MEMBER_FROM_GROUP) {
            loadGroupInfo();
        }
    }

    public void onEventMainThread(IMInfoDeleteRefreshEvent event) {
        loadGroupInfo();
    }
}
