/*
 * Shows the signed-in user's IM conversation list, with loading, error and empty states laid over
 * the list. A kefu info request runs first, and the conversation layout is set up only in that
 * request's onAfter hook, using the current user id and the kefu identifier, if any. The init
 * callback saves the provider's data source in conversationInfos, and the unread watcher reads
 * that same field to decide whether the empty view should show. Clicking a one-to-one conversation
 * opens it at once, but a group conversation first fetches the viewer's group info through
 * StudyGroupModel and may stop at a VIP prompt.
 */
package com.cybevel.cloudinstitute.ui.im;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.FragmentImConversationBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseBindingFragment;
import com.cybevel.cloudinstitute.data.JoinGroupUserInfoData;
import com.cybevel.cloudinstitute.data.im.KefuBean;
import com.cybevel.cloudinstitute.model.StudyGroupModel;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.dialog.OpenVipTipDialog;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.dorrivex.baselibrary.util.ToastUtils;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

public class IMConversationFragment extends BaseBindingFragment<FragmentImConversationBinding> {


    /**
     * Stays null until initDefault succeeds, and the unread watcher treats null the same as an
     * empty list.
     */
    private List<ConversationInfo> conversationInfos = null;

    /**
     * Created in onViewCreated before any click listener is installed, so onConversationClicked
     * can always use it.
     */
    private StudyGroupModel studyGroupModel;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_conversation;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // The loading state stays up until the initDefault callback replaces it with the hidden or
        // error layout.
        binding.loadingTip.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        ConversationLayout conversationLayout = binding.conversationLayout;
        conversationLayout.getTitleBar().setVisibility(View.GONE);   //关闭默认标题栏

        studyGroupModel = new StudyGroupModel();

        ImManager.fetchKefuInfo(new HttpUtil.HttpCallback<KefuBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                // Null when ImManager.kefuInfo was not filled in, and it is passed to initDefault
                // as is.
                String kefuIdentifier = ImManager.kefuInfo != null ? ImManager.kefuInfo.getData().getCustomerId() : null;

                conversationLayout.setOnIMListener(identifier -> {
                    // The env suffix is stripped, so analytics receives the bare id.
                    XiaoxiAnalytics.recordXiaoxiEvent("mine_notify_latter_tab_chat_delete_click", ImManager.stripEnvSuffix(identifier));
                });
                String userId = String.valueOf(BaseApplication.getInstance().getUserId());
                conversationLayout.initDefault(userId, R.drawable.answer_img, kefuIdentifier, new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        binding.loadingTip.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                        ConversationProvider provider = (ConversationProvider) data;
                        conversationInfos = provider.getDataSource();    //获取会话列表数据源
                        // The empty view shows for a null source as well as a zero-size one.
                        if (null == conversationInfos || conversationInfos.size() == 0) {
                            binding.emptyView.setVisibility(View.VISIBLE);
                        } else {
                            binding.emptyView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        // The empty view is hidden so that only the error layout shows.
                        binding.loadingTip.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                        binding.emptyView.setVisibility(View.GONE);
                    }
                });

                conversationLayout.getConversationList().enableItemRoundIcon(true);
                conversationLayout.getConversationList().setOnItemClickListener((view1, position, conversationInfo) -> {
                    onConversationClicked(conversationInfo);
                });
            }

            @Override
            public void onResponse(KefuBean kefuBean) {
                onKefuLoaded(kefuBean);
            }

            public void onKefuLoaded(KefuBean kefuBean) {

            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        //监听会话列表的未读消息通知
        ConversationManagerKit.getInstance().addUnreadWatcher(count -> {
            // A positive unread count always hides the empty view, but a count of 0 shows it only
            // when the list is still empty, so a loaded list with nothing unread keeps its rows
            // visible.
            if (count > 0) {
                binding.emptyView.setVisibility(View.GONE);
            } else if (null == conversationInfos || conversationInfos.size() == 0) {
                binding.emptyView.setVisibility(View.VISIBLE);
            }
        });

        String userId = String.valueOf(BaseApplication.getInstance().getUserId());
        // Runs right away, before the kefu request's onAfter sets up the layout.
        ConversationManagerKit.getInstance().setUserId(userId);
    }

    private void onConversationClicked(ConversationInfo conversationInfo) {
        if (conversationInfo.isGroup()) {
            // The loading shown here is dismissed either in onFailure or in openGroupChat.
            showLoading();
            String identifier = conversationInfo.getId();
            studyGroupModel.requestUserInfo(identifier, new StudyGroupModel.OnUserInfoListener() {
                @Override
                public void onSuccess(JoinGroupUserInfoData data) {
                    boolean isVip = data.getData().isVip();
                    int groupType = data.getData().getGroupType();
                    String groupName = data.getData().getGroupName();

                    openGroupChat(isVip, groupType, identifier, groupName);
                }

                @Override
                public void onFailure(String s) {
                    dismissLoading();
                    if (!StringUtils2.isEmpty(s)) {
                        ToastUtils.show(s, 1000);
                    } else {
                        ToastUtils.show("", 1000);
                    }
                }
            });
        } else {
            // The conversation's own kefu flag is passed, and the final false marks this as not a
            // group chat.
            ImManager.openChat(context, conversationInfo.getId(), conversationInfo.getTitle(), conversationInfo.isKefu(), false);
            XiaoxiAnalytics.recordXiaoxiEvent("mine_notify_latter_tab_chat_click", ImManager.stripEnvSuffix(conversationInfo.getId()));

        }
    }

    //群聊
    private void openGroupChat(boolean isVip, int groupType, String groupId, String groupName) {
        // Only groupType 1 is gated on VIP status, and every other value opens the group directly.
        if (groupType == 1) {//收费群 只有VIP用户才能进入群聊
            dismissLoading();
            if (isVip) {
                ImManager.openChat(context, groupId, groupName, false, true);
            } else {
                // A non-VIP user gets the dialog instead of the chat, and loading has already been
                // dismissed above.
                OpenVipTipDialog.getInstance(3, groupId).show(getFragmentManager(), "openVipTip");
            }
        } else {
            dismissLoading();
            ImManager.openChat(context, groupId, groupName, false, true);
        }
    }
}
