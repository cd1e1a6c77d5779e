package com.cybevel.cloudinstitute.ui.im;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.ImChatBinding;
import com.cybevel.cloudinstitute.databinding.ImChatTitleBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.AddUserJoinStudyGroupData;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.JoinGroupUserInfoData;
import com.cybevel.cloudinstitute.data.im.CheckBlackBean;
import com.cybevel.cloudinstitute.data.im.ImGroupInfoBean;
import com.cybevel.cloudinstitute.model.StudyGroupModel;
import com.cybevel.cloudinstitute.ui.activity.selectfriends.SelectRemindUserActivity;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.util.img_preview.UserViewInfo;
import com.cybevel.cloudinstitute.view.dialog.OpenVipTipDialog;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.yidian.nav.StatusBarUtils;
import com.previewlibrary.GPreviewBuilder;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack4;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.event.GroupEvent;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Chat screen for the C2C or group conversation given in the "CHAT_INFO" extra. Through
 * IUIKitCallBack4, the input layout hands this activity a callback, which receives the picked
 * photo in onActivityResult.
 */
public class IMChatActivity extends DataBindingBaseActivity<ImChatBinding> implements IUIKitCallBack4 {
	private ImChatTitleBinding titleBinding;
	protected ChatLayout chatLayout;
	private ChatInfo chatInfo;
	private StudyGroupModel studyGroupModel;
	private IUIKitCallBack uiKitCallback;
	private boolean showOtherUnreadMsg=true;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_im_chat;
	}

	@Override
	protected boolean isRawRootView() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		StatusBarUtils.setStatusBarDark(true,this);
		chatLayout = binding.chatLayout;
		MessageLayout messageLayout = chatLayout.getMessageLayout();
		initStudyGroupModel();
		// The list position is one ahead of the data source index, so position - 1 is the clicked
		// message's index. The same offset appears in onMessageLongClick and collectImageInfos.
		chatLayout.setOnImageItemClickListener((position, imageInfo) -> {
			List<UserViewInfo> data = new ArrayList<>();
			int i = collectImageInfos(position - 1, messageLayout, data);
			GPreviewBuilder.from(IMChatActivity.this)
					.setData(data)
					.setCurrentIndex(i)
					.setType(GPreviewBuilder.IndicatorType.Number)
					.start();
		});
		// chatInfo is assigned further down in onCreate. This listener only runs on a user tap,
		// after it is set.
		chatLayout.setOnRequestJoinGroupListener((requestGroup, groupInfoBean) -> {
			HashMap<String, String> map = new HashMap<>();
			map.put("groupId", chatInfo.getId());
			XiaoxiAnalytics.recordXiaoxiEvent("chat_new_learn_group_join_click", map);
			studyGroupModel = new StudyGroupModel();
			String groupId = requestGroup.getGroupId();
			String title = requestGroup.getGroupTitle();
			studyGroupModel.requestUserInfo(groupId, new StudyGroupModel.OnUserInfoListener() {
				@Override
				public void onSuccess(JoinGroupUserInfoData joinGroupUserInfoData) {
					if (joinGroupUserInfoData != null) {
						JoinGroupUserInfoData.DataBean data = joinGroupUserInfoData.getData();
						if (data != null) {
							// VIP users can join any group. Other users can join only groups of
							// type 0 and are otherwise shown the open-VIP dialog.
							if (data.isVip()) {
								joinStudyGroup(ImManager.stripEnvSuffix(chatInfo.getId()), groupId, title, groupInfoBean.getId());
							} else {
								if (data.getGroupType() == 0) {
									joinStudyGroup(ImManager.stripEnvSuffix(chatInfo.getId()), groupId, title, groupInfoBean.getId());
								} else {
									OpenVipTipDialog.getInstance(2, groupId)
											.show(getSupportFragmentManager(), "openVipTip");
								}
							}
						}
					}
				}

				@Override
				public void onFailure(String errMsg) {
					// Falls back to a fixed message when the server gives no text.
					if (!StringUtils2.isEmpty(errMsg)) {
						ToastUtil.show(mContext, errMsg);
					} else {
						ToastUtil.show(mContext, "请求失败");
					}
				}
			});
		});

		messageLayout.setBackgroundColor(getResources().getColor(R.color.main_bg_color));
		messageLayout.setAvatarRadius(50);
		messageLayout.setChatTimeBubble(new ColorDrawable(Color.TRANSPARENT));
		messageLayout.setChatTimeFontColor(Color.parseColor("#89969B"));
		//上面两行用于去掉聊天时间的背景以及更改字体颜色
		messageLayout.setAvatar(R.drawable.answer_img);//设置默认头像
		InputLayout inputLayout = chatLayout.getInputLayout();
		inputLayout.disableAudioInput(true);// 隐藏语音按钮
		inputLayout.replaceMoreInput(v -> {
			inputLayout.startSendPhoto2(IMChatActivity.this);
		});
		//初始化聊天布局
		chatLayout.initDefault();
		//获取会话信息
		chatInfo = (ChatInfo) getIntent().getSerializableExtra("CHAT_INFO");
		showOtherUnreadMsg = getIntent().getBooleanExtra("IS_SHOW_OTHER_UN_READ_MSG", true);
		chatLayout.getTitleBar().setLeftIcon(R.drawable.icon_back);
		// 群聊
		if (chatInfo.getType() == TIMConversationType.Group) {
			chatLayout.getTitleBar().setRightIcon(R.drawable.ic_group_details);
			chatLayout.getTitleBar().getRightIcon().setOnClickListener(v -> {
				HashMap<String, String> map = new HashMap<>();
				map.put("groupId", chatInfo.getId());
				XiaoxiAnalytics.recordXiaoxiEvent("find_new_learn_group_tab_my_group_tab_info_click", map);
				Intent intent = new Intent(this, IMInfoActivity.class);
				intent.putExtra("groupId", chatInfo.getId());
				intent.putExtra("group_name", chatInfo.getChatName());
				// Request code 1: a result with "is_quit" set closes this chat.
				startActivityForResult(intent, 1);
			});
			inputLayout.setOnRemindListener(position -> {
				Intent intent = new Intent(IMChatActivity.this, SelectRemindUserActivity.class);
				Bundle extras = new Bundle();
				String groupId = chatInfo.getId();
				extras.putString("groupId", groupId);
				intent.putExtras(extras);
				// Request code 0: the result carries the users picked for @ reminders.
				startActivityForResult(intent, 0);
			});
		} else {
			chatLayout.getTitleBar().getMiddleTitle().setOnClickListener(v -> {
				if (chatInfo.getType() == TIMConversationType.C2C) {
					String uid = chatInfo.getId();
					Intent intent = new Intent(this, IMUserActivity.class);
					intent.putExtra("uid", ImManager.stripEnvSuffix(uid));
					startActivity(intent);
					XiaoxiAnalytics.recordXiaoxiEvent("mine_notify_latter_tab_chat_setup_click", ImManager.stripEnvSuffix(uid));
				}
			});
		}
		if (chatInfo.isKefu()) {
			Drawable kefuDrawable = getResources().getDrawable(R.drawable.chat_icon_kefu);
			kefuDrawable.setBounds(0, 0, kefuDrawable.getMinimumWidth(), kefuDrawable.getMinimumHeight());
			chatLayout.getTitleBar().getMiddleTitle().setCompoundDrawables(null, null, kefuDrawable, null);
		}
		// For imported accounts, chat info reaches the layout only after the profile update
		// succeeds.
		setupChatInfo();
		String id = chatInfo.getId();
		// This listener is asked before a send. Only server code 1 with a first item of relation
		// AWithB counts as blocked. Every other outcome, including a network error, reports not
		// blocked, so the send goes ahead.
		C2CChatManagerKit.getInstance().setCheckBlackListener(callback -> {
			XiaoxiAnalytics.recordXiaoxiEvent("mine_notify_latter_tab_chat_send_click", ImManager.stripEnvSuffix(id));
			HttpParamsMap paramsMap = new HttpParamsMap();
			paramsMap.put("fromAccount", id);
			paramsMap.put("toAccountOne", ImManager.getImIdentifier());
			paramsMap.put("CheckType", "BlackCheckResult_Type_Single");
			HttpUtil.post(ApiUrls.imCheckBlackUrl, paramsMap, new HttpUtil.HttpCallback<CheckBlackBean>() {
				@Override
				public void onResponse(CheckBlackBean response) {
					handleBlackCheck(response);
				}

				public void handleBlackCheck(CheckBlackBean checkBlackBean) {
					if (checkBlackBean.getCode() == 1) {
						List<CheckBlackBean.DataBean.BlackListCheckItemBean> blackListCheckItem = checkBlackBean
								.getData().getBlackListCheckItem();
						if (blackListCheckItem != null && blackListCheckItem.size() > 0) {
							CheckBlackBean.DataBean.BlackListCheckItemBean blackListCheckItemBean = blackListCheckItem.get(0);
							String relation = blackListCheckItemBean.getRelation();
							boolean isBlock = "BlackCheckResult_Type_AWithB".equals(relation);
							callback.check(isBlock);
						} else {
							callback.check(false);
						}
					} else {
						callback.check(false);
					}
				}

				@Override
				public void onErrorResponse(VolleyError volleyError) {
					callback.check(false);
				}
			});
		});
		//对MessageLayout设置点击监听
		chatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
			@Override
			public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
				// Converts the adapter position to a data source index, as the image click handler
				// does.
				chatLayout.getMessageLayout().showDialog(view, position - 1, messageInfo);
			}

			@Override
			public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
				// Rows without an underlying message have no sender to open.
				if (messageInfo == null || messageInfo.getTIMMessage() == null) {
					return;
				}
				Intent intent = new Intent(IMChatActivity.this, IMUserActivity.class);
				String fromUser = messageInfo.getFromUser();
				intent.putExtra("uid", ImManager.stripEnvSuffix(fromUser));
				startActivity(intent);
				XiaoxiAnalytics.recordXiaoxiEvent("mine_notify_latter_tab_chat_setup_click", ImManager.stripEnvSuffix(fromUser));
			}
		});
		// Shows the current count once, then follows later changes through the watcher.
		if(showOtherUnreadMsg){
			showUnreadCount(ConversationManagerKit.getInstance().getUnReadCount());
			ConversationManagerKit.getInstance().addUnreadWatcher(count -> showUnreadCount(count));
		}

	}

	/**
	 *  显示未读消息数量
	 * @param unreadCount 未读消息数量
	 */
	private void showUnreadCount(int unreadCount){
		chatLayout.getTitleBar().setLeftTitleVisible(View.VISIBLE);
		if (unreadCount>100){
			chatLayout.getTitleBar().setTitle("99+", ITitleBarLayout.POSITION.LEFT);
		}else if (unreadCount>0){
			chatLayout.getTitleBar().setTitle(String.valueOf(unreadCount), ITitleBarLayout.POSITION.LEFT);
		}else {
			chatLayout.getTitleBar().setLeftTitleVisible(View.GONE);
			chatLayout.getTitleBar().setTitle(String.valueOf(unreadCount), ITitleBarLayout.POSITION.LEFT);
		}
	}

	private void initStudyGroupModel() {
		studyGroupModel = new StudyGroupModel();
	}

	/**
	 * Two steps: the invitation status is checked first. Only code 20002 goes on to add the user;
	 * any other code or a request error reports the invitation as expired. A successful join posts
	 * GroupEvent(4) and opens the group's chat.
	 */
	private void joinStudyGroup(String uid, String groupId, String groupTitle, String statusId) {
		// Every path below hides this dialog again.
		showWaitDialog();
		studyGroupModel.addGroupStatus(statusId, new HttpUtil.HttpCallback<BaseCodeMsg>() {
			@Override
			public void onResponse(BaseCodeMsg response) {
				handleAddStatus(response);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				// 请求失败
				hideWaitDialog();
				ToastUtil.showToast(mContext, "该邀请已失效");
			}

			public void handleAddStatus(BaseCodeMsg baseCodeMsg) {
				if (baseCodeMsg != null && baseCodeMsg.getCode() == 20002) {
					studyGroupModel.addGroupUser(groupId, uid, new StudyGroupModel.OnAddUserJoinGroupListener() {
						@Override
						public void onSuccess(AddUserJoinStudyGroupData addUserJoinStudyGroupData) {
							hideWaitDialog();
							ToastUtil.showToast(mContext, "加入小组成功");
							EventBus.getDefault().post(new GroupEvent(4));
							ImManager.openChat(mContext, groupId, groupTitle, false, true);
						}

						@Override
						public void onFailure(String errMsg) {
							hideWaitDialog();
							ToastUtil.showToast(mContext, errMsg);
						}
					});
				} else {
					hideWaitDialog();
					ToastUtil.showToast(mContext, "该邀请已失效");
				}

			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		//退出聊天
		chatLayout.exitChat();
		// Pairs with the register call in onCreate.
		EventBus.getDefault().unregister(this);
	}

	public ChatInfo getChatInfo() {
		return chatInfo;
	}

	// 导入的账号需先更新资料，成功后再设置聊天信息
	private void setupChatInfo() {
		// The wait dialog is hidden in onAfter whatever the outcome. If the update fails or
		// returns a code other than 1, the layout never receives the chat info.
		boolean isAccountImport = getIntent().getBooleanExtra("accountImport", false);
		if (isAccountImport) {
			showWaitDialog();
			String avatar = getIntent().getStringExtra("avatar");
			ImManager.updateProfile(chatInfo.getId(), chatInfo.getChatName(), avatar, new HttpUtil.HttpCallback<BaseCodeMsg>() {
				@Override
				public void onResponse(BaseCodeMsg response) {
					handleProfileResult(response);
				}

				public void handleProfileResult(BaseCodeMsg baseCodeMsg) {
					if (baseCodeMsg != null && baseCodeMsg.getCode() == 1) {
						chatLayout.setChatInfo(chatInfo);
						chatLayout.setUserId(String.valueOf(BaseApplication.getInstance().getUserId()));
						List<String> users = new ArrayList<>();
						users.add(chatInfo.getId());
						TIMFriendshipManager.getInstance().getUsersProfile(users, false, new TIMValueCallBack() {
							@Override
							public void onSuccess(Object o) {
								List<TIMUserProfile> profiles = (List<TIMUserProfile>) o;
								handleProfiles(profiles);
							}

							public void handleProfiles(List<TIMUserProfile> profiles) {

							}

							@Override
							public void onError(int i, String s) {

							}
						});
					}
				}

				@Override
				public void onAfter() {
					super.onAfter();
					hideWaitDialog();
				}

				@Override
				public void onErrorResponse(VolleyError volleyError) {
					// 更新失败
				}
			});
		} else {
			chatLayout.setChatInfo(chatInfo);
			chatLayout.setUserId(String.valueOf(BaseApplication.getInstance().getUserId()));
		}
	}

	/**
	 * Fills data with the image messages that have a large-image URL and returns the index of the
	 * clicked one within data. For example, with messages [text, image, text, image] and
	 * ignorePosition 3, data holds two entries and the method returns 1.
	 */
	private int collectImageInfos(int ignorePosition, MessageLayout messageLayout, List<UserViewInfo> data) {
		// A negative index returns 0 and leaves data empty.
		if (ignorePosition < 0) {
			return 0;
		}
		MessageListAdapter adapter = (MessageListAdapter) messageLayout.getAdapter();
		List<MessageInfo> dataSource = adapter.getDataSource();
		List<UserViewInfo> sourceData = new ArrayList<>();
		// sourceData包含所有消息，图片消息带有大图地址
		for (int i = 0; i < dataSource.size(); i++) {
			MessageInfo messageInfo = dataSource.get(i);
			TIMMessage timMessage = messageInfo.getTIMMessage();
			// Every message gets an entry so that indices match dataSource. Only image messages
			// that have a Large image get a URL.
			UserViewInfo userViewInfo = new UserViewInfo(messageInfo.getDataPath());
			if (timMessage != null) {
				// Only the first element of each message is inspected.
				TIMElem timElem = timMessage.getElement(0);
				if (timElem instanceof TIMImageElem) {
					TIMImageElem timImageElem = (TIMImageElem) timElem;
					List<TIMImage> imageList = timImageElem.getImageList();
					for (TIMImage timImage : imageList) {
						if (timImage.getType() == TIMImageType.Large) {
							userViewInfo.setUrl(timImage.getUrl());
							break;
						}
					}
				}
			}
			sourceData.add(userViewInfo);
		}
		// 从第一个可见位置开始获取图片区域
		LinearLayoutManager layoutManager = (LinearLayoutManager) messageLayout.getLayoutManager();
		int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
		// Walks the on-screen rows, where position i maps to sourceData index i - 1. Rows without
		// a visible image view are skipped, so only images on screen get bounds for the preview.
		for (int i = firstItemPosition; i < (sourceData.size() + 1); i++) {
			View child = layoutManager.findViewByPosition(i);
			Rect rect = new Rect();
			if (child == null) {
				continue;
			}
			View imageView = child.findViewById(R.id.content_image_iv);
			if (imageView == null) {
				continue;
			}
			imageView.getGlobalVisibleRect(rect);
			// 一屏幕以内的图片填充rect
			if (i <= sourceData.size()) {
				sourceData.get(i - 1).setBounds(rect);
			}
		}
		int selected = 0;
		// 计算被选中图片的位置
		for (int i = 0, j = 0; i < sourceData.size(); i++) {
			UserViewInfo info = sourceData.get(i);
			if (TextUtils.isEmpty(info.getUrl())) {
				continue;
			}
			if (ignorePosition == i) {
				selected = j;
			}
			data.add(info);
			j++;
		}
		return selected;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Photo pick result for the input layout. A cancelled pick is ignored.
		if (1012 == requestCode) {
			// 只处理确认选择的结果
			if (resultCode != Activity.RESULT_OK) {
				return;
			}
			Uri uri = data.getData();
			if (uiKitCallback != null) {
				uiKitCallback.onSuccess(uri);
			}
		} else if (requestCode == 0) {
			if (data != null) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					ArrayList<ImGroupInfoBean.DataBean.GroupUserListBean> serializable = (ArrayList<ImGroupInfoBean.DataBean.GroupUserListBean>) bundle
							.getSerializable("group_remind_info_list");
					handleRemindInfo(serializable);
				}
			}
		} else if (requestCode == 1) {
			if (data != null) {
				boolean isQuit = data.getBooleanExtra("is_quit", false);
				if (isQuit) {
					finish();
				}
			}
		}
	}

	@Override
	public void setCallback(IUIKitCallBack uiKitCallback) {
		this.uiKitCallback = uiKitCallback;
	}

	private void handleRemindInfo(ArrayList<ImGroupInfoBean.DataBean.GroupUserListBean> serializable) {
		// Each selected user is added as a reminder by user id and nickname.
		for (ImGroupInfoBean.DataBean.GroupUserListBean user : serializable) {
			chatLayout.setRemindInfo(String.valueOf(user.getUserInfo().getUserId()), user.getUserInfo().getNickName());
		}
	}

	/**
	 * Only group chats react, and only to event type 2, which carries the edited group name.
	 */
	public void onEventMainThread(GroupEvent event) {
		if (event == null) {
			return;
		}
		if (chatInfo.getType() == TIMConversationType.Group) {
			if (event.getEventType() == 2) {
				chatInfo.setChatName(event.getEditGroupName());
				titleBinding.titleText.setText(chatInfo.getChatName());
			}
		}
	}

	@Override
	public Activity getActivity() {
		return this;
	}
}
