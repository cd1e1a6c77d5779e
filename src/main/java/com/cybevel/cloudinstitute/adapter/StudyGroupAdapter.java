/*
 * Lists study groups and turns a tap on a row or on its enter button into a login check, a
 * user-info request, and then either a listener callback or a direct jump into the group chat.
 * convertGroup binds the row and captures the item's id, title, joined flag, group type and bound
 * position into two click lambdas that differ only in the tap type. joinGroup records a
 * tab-specific analytics event and requests user info through StudyGroupModel. On success,
 * handleUserInfo sends unjoined groups to notifyClick and joined groups to openChat. Group type 1
 * is gated on the user's VIP flag in both paths.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.JoinGroupUserInfoData;
import com.cybevel.cloudinstitute.data.StudyGroupData;
import com.cybevel.cloudinstitute.model.StudyGroupModel;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute.ui.im.ImManager;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.dorrivex.baselibrary.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class StudyGroupAdapter extends CommonRecyclerAdapter<StudyGroupData.DataBean.ItemsBean> {
    /**
     * 0 selects the my-group analytics event in joinGroup; any other value selects the
     * recommendation-tab event.
     */
    private int tabType;
    /**
     * Optional: each callback is null-checked, so without a listener taps still log events and
     * request data but notify no one.
     */
    private OnGroupClickListener listener;
    /**
     * Created once in the constructor and reused for every user-info request from this adapter.
     */
    private StudyGroupModel groupModel;


    @Override
    protected void convert(BaseViewHolder helper, StudyGroupData.DataBean.ItemsBean item) {
        convertGroup(helper, item);
    }

    public StudyGroupAdapter(Context context, int layoutId, @Nullable List<StudyGroupData.DataBean.ItemsBean> data,
                             int tab_type) {
        super(context, layoutId, data);
        tabType = tab_type;
        groupModel = new StudyGroupModel();
    }

    /**
     * 绑定学习群条目并设置点击事件的监听
     */
    protected void convertGroup(BaseViewHolder helper, StudyGroupData.DataBean.ItemsBean item) {
        super.convert(helper, item);
        String groupName = item.getGroupTitle();
        String groupId = item.getGroupId();
        String groupTitle = item.getGroupTitle();
        int joined = item.getJoined();
        String memberCount = item.getGroupNum() + "";
        int groupType = item.getGroupType();
        // Captured at bind time and passed unchanged to the listener, so callbacks report the
        // position from the last bind.
        int position = helper.getAdapterPosition();

        String joinText = getJoinText(joined);
        Drawable textBackground;
        int joinTextColor;
        // joined 0 gets the earnings-style background in black; any other value gets the
        // enter-group background in main blue.
        if (joined == 0) {
            textBackground = UiUtils.getDrawable(R.drawable.bg_view_my_earnings);
            joinTextColor = UiUtils.getColor(R.color.black);
        } else {
            textBackground = UiUtils.getDrawable(R.drawable.bg_btn_enter_group);
            joinTextColor = UiUtils.getColor(R.color.y_bg_main_blue);
        }
        final ImageView ivGroupAvatar = helper.getView(R.id.ivGroupAvatar);
        ImageView ivVip = helper.getView(R.id.ivVip);
        TextView tvGroupName = helper.getView(R.id.tvGroupName);
        TextView tvGroupMemberCount = helper.getView(R.id.tvGroupMemberCount);
        TextView tvEnterGroup = helper.getView(R.id.tvEnterGroup);
        // Any groupType other than 0 shows the VIP badge, while the VIP check later applies only
        // to groupType 1; a type 2 group would show the badge with no gate.
        if (groupType == 0) {
            ivVip.setVisibility(View.GONE);
        } else {
            ivVip.setVisibility(View.VISIBLE);
        }
        ImageLoader.loadImage(mContext, item.getGroupPicture(), ivGroupAvatar, R.drawable.answer_img);
        tvGroupName.setText(groupName);
        tvGroupMemberCount.setText(memberCount);
        tvEnterGroup.setText(joinText);
        tvEnterGroup.setBackground(textBackground);
        tvEnterGroup.setTextColor(joinTextColor);

        // The row passes tap type 0 and the button passes type 1; for unjoined groups, notifyClick
        // opens details for 0 and chat for 1.
        helper.itemView.setOnClickListener(view ->
                joinGroup(groupId, groupTitle, joined, groupType, position, 0));
        tvEnterGroup.setOnClickListener(view -> joinGroup(groupId, groupTitle, joined, groupType, position, 1));
    }

    private void joinGroup(String groupId, String groupTitle, int joined, int groupType, int position, int type) {
        HashMap<String, String> key = new HashMap<>();
        key.put("groupId", groupId);
        if (tabType == 0) {
            EventAnalytics.recordEvent("find_new_learn_group_tab_my_group_tab_enter_click", key);
        } else {
            EventAnalytics.recordEvent("find_new_learn_group_tab_group_recomm_tab_join_click", key);
        }
        // Signed-out users get a toast and the sign-in screen; no request is made and no listener
        // callback fires.
        if (!BaseApplication.getInstance().isLoggedIn()) {
            ToastUtil.showToast(mContext, R.string.unlogin);
            SignInNavigator.startSignIn(mContext);
        } else {
            if (listener != null) {
                listener.onRequestStart();
            }
            // The result arrives through this callback; on failure the listener is told the
            // request ended and the server message is shown for 1000 ms.
            groupModel.requestUserInfo(groupId, new StudyGroupModel.OnUserInfoListener() {
                @Override
                public void onSuccess(JoinGroupUserInfoData userInfoData) {
                    handleUserInfo(userInfoData, position, joined, type, groupType, groupId, groupTitle);
                }

                @Override
                public void onFailure(String msg) {
                    if (listener != null) {
                        listener.onRequestEnd();
                    }
                    if (!StringUtils2.isEmpty(msg)) {
                        ToastUtils.show(msg, 1000);
                    } else {
                        ToastUtils.show("", 1000);
                    }
                }
            });
        }
    }

    private void handleUserInfo(JoinGroupUserInfoData userInfoData, int position, int joined, int type, int groupType,
                                String groupId, String groupTitle) {
        // getData() is dereferenced directly, so a successful response must carry a data object.
        boolean isVip = userInfoData.getData().isVip();
        if (joined == 0) {
            notifyClick(position, type, groupType, groupId, groupTitle, isVip, joined);
        } else {
            openChat(isVip, groupType, groupId, groupTitle, joined);
        }
    }

    private void notifyClick(int position, int type, int groupType, String groupId, String groupTitle, boolean isVip, int joined) {
        // Example: a non-VIP user tapping the button of an unjoined group with groupType 1 records
        // the tab click event and raises onVipRequired(0, groupId) instead of onChatOpen.
        if (type == 0) {
            if (groupType == 1) {
                if (isVip) {
                    if (listener != null) {
                        listener.onGroupDetail(groupId, groupTitle, position);
                    }
                } else {
                    if (listener != null) {
                        listener.onVipRequired(joined, groupId);
                    }
                }
            } else {
                if (listener != null) {
                    listener.onGroupDetail(groupId, groupTitle, position);
                }
            }
        } else {
            EventAnalytics.recordEvent("find_new_learn_group_tab_click");
            if (groupType == 1) {
                if (isVip) {
                    if (listener != null) {
                        listener.onChatOpen(groupId, groupTitle, position);
                    }
                } else {
                    if (listener != null) {
                        listener.onVipRequired(joined, groupId);
                    }
                }
            } else {
                if (listener != null) {
                    listener.onChatOpen(groupId, groupTitle, position);
                }
            }
        }
    }

    /**
     * Joined groups open the chat through ImManager unless the group is type 1 and the user is not
     * VIP, which raises onVipRequired instead; onRequestEnd follows in every case.
     */
    private void openChat(boolean isVip, int groupType, String groupId, String groupTitle, int joined) {
        if (groupType == 1) {//vip学习群
            if (isVip) {
                ImManager.openGroupChat(mContext, groupId, groupTitle);
            } else {
                if (listener != null) {
                    listener.onVipRequired(joined, groupId);
                }
            }
        } else {
            ImManager.openGroupChat(mContext, groupId, groupTitle);
        }
        if (listener != null) {
            listener.onRequestEnd();
        }
    }

    private String getJoinText(int joined) {
        return joined == 0 ? "" : "";
    }

    /**
     * Replaces any earlier listener; only one is held.
     */
    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    /**
     * onRequestStart fires before each user-info request; onRequestEnd fires on failure and at the
     * end of openChat.
     */
    public interface OnGroupClickListener {
        void onGroupDetail(String groupId, String groupTitle, int position);

        void onChatOpen(String groupId, String groupTitle, int position);

        void onVipRequired(int joined, String groupId);

        void onRequestStart();

        void onRequestEnd();
    }
}
