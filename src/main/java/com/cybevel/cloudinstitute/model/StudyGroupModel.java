/*
 * Wraps the study-group HTTP calls. Each public method builds an HttpParamsMap, usually stamped
 * with the user id held by BaseApplication, and sends it through HttpUtil. It then turns the
 * parsed reply into one call on a nested listener. A reply counts as success only when its code is
 * 1 and its data is non-null; otherwise the listener gets a Chinese message chosen from the code,
 * and network errors pass on the VolleyError message. No state is kept between calls, so the
 * methods may be called in any order, and addGroupStatus alone hands its raw callback straight to
 * HttpUtil.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.AddUserJoinStudyGroupData;
import com.cybevel.cloudinstitute.data.AttentionListData;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.CreateGroupData;
import com.cybevel.cloudinstitute.data.CreateGroupSwitchData;
import com.cybevel.cloudinstitute.data.JoinGroupUserInfoData;
import com.cybevel.cloudinstitute.data.StudyGroupData;
import com.cybevel.cloudinstitute.data.UpdateGroupData;
import com.cybevel.cloudinstitute.data.delUserFromStudyGroupData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

/**
 * 功能: 圈子小组模型层
 */
public class StudyGroupModel {

	// 获取小组列表
	public void requestGroupList(int type,int page,int pageSize,
								 final OnStudyGroupListListener listener) {
		// Every value is sent as a string; type, page and pageSize are passed through unchecked,
		// so paging limits are left to the caller and the endpoint.
		HttpParamsMap params = new HttpParamsMap();
		params.put("userId", String.valueOf(BaseApplication.getInstance().getUserId()));
		params.put("type", String.valueOf(type));
		params.put("page", String.valueOf(page));
		params.put("pageSize", String.valueOf(pageSize));

		// Fetched with GET, while most other calls here use POST; the reply is parsed into
		// StudyGroupData.
		HttpUtil.get(ApiUrls.findUserGroupListUrl,params, new HttpUtil.HttpCallback<StudyGroupData>() {
			@Override
			public void onResponse(StudyGroupData response) {
				// With a null listener the reply is dropped silently.
				if (listener == null) {
					return;
				}
				// Code 1 with null data is reported the same way as any other failing code.
				if (response.getCode() == 1 && response.getData() != null) {
					listener.onSuccess(response);
				}else {
					listener.onFailure("数据请求失败");
				}
			}
			@Override
			public void onErrorResponse(VolleyError error) {
				// Throwable.getMessage may return null, in which case onFailure receives null
				// rather than a text.
				if (error != null) {
					listener.onFailure(error.getMessage());
				}else {
					listener.onFailure("数据请求失败");
				}
			}
		});

	}

	// 创建小组
	public void createGroup(String groupTitle,String picture,final OnCreateGroupListener listener) {
		HttpParamsMap params = new HttpParamsMap();
		// Both category ids and the user id are read from BaseApplication at call time, not passed
		// in by the caller.
		String firstCategoryId = String.valueOf(BaseApplication.getInstance().getFirstCategoryId());
		String secondCateId = String.valueOf(BaseApplication.getInstance().getSecondCategoryId());
		String userId = String.valueOf(BaseApplication.getInstance().getUserId());

		// Key strings are sent exactly as written, so editing one changes what the endpoint
		// receives.
		params.put("gruopTitle", groupTitle);
		params.put("groupPicture", picture);
		params.put("userId", userId);
		params.put("firstCategoryId", firstCategoryId);
		params.put("secondCategoryId", secondCateId);

		HttpUtil.post(ApiUrls.createGroupUrl, params, new HttpUtil.HttpCallback<CreateGroupData>() {
			@Override
			public void onResponse(CreateGroupData response) {
				if (listener == null) {
					return;
				}
				if (response.getCode() == 1 && response.getData() != null) {
					listener.onSuccess(response);
				}else {
					listener.onFailure("数据请求失败");
				}
			}
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error != null) {
					listener.onFailure(error.getMessage());
				}else {
					listener.onFailure("数据请求失败");
				}
			}
		});

	}

	// 拉取关注列表
	public void findAttentionList(final OnFindAttentionListListener listener) {
		HttpParamsMap params = new HttpParamsMap();
		// input is always the constant 1, sent alongside the user id.
		params.put("input", "1");
		params.put("userId", String.valueOf(BaseApplication.getInstance().getUserId()));

		HttpUtil.post(ApiUrls.findAttentionListUrl, params, new HttpUtil.HttpCallback<AttentionListData>() {
			@Override
			public void onResponse(AttentionListData response) {
				if (listener == null) {
					return;
				}
				if (response.getCode() == 1 && response.getData() != null) {
					listener.onSuccess(response);
				}else {
					listener.onFailure("数据请求失败");
				}
			}
			@Override
			public void onErrorResponse(VolleyError error) {
				if (listener == null) {
					return;
				}
				if (error != null) {
					listener.onFailure(error.getMessage());
				}else {
					listener.onFailure("数据请求失败");
				}
			}
		});

	}

	/**
	 * Posts status under the key uuid together with the current user id; the caller's callback
	 * gets HttpUtil's raw BaseCodeMsg result or VolleyError, with no code translation.
	 */
	public void addGroupStatus(String status,HttpUtil.HttpCallback<BaseCodeMsg> callback){
		String userId = String.valueOf(BaseApplication.getInstance().getUserId());
		HttpParamsMap params = new HttpParamsMap();
		params.put("uuid",status);
		params.put("userId",userId);
		HttpUtil.post(ApiUrls.addGroupStatusUrl,params,callback);
	}

	// 添加用户加入群组
	public void addGroupUser(String groupId,String reqUserId,final OnAddUserJoinGroupListener listener) {
		HttpParamsMap params = new HttpParamsMap();
		// userId comes from BaseApplication while reqUserId is the caller's argument, so the two
		// may differ.
		params.put("userId", String.valueOf(BaseApplication.getInstance().getUserId()));
		params.put("groupId", groupId);
		params.put("reqUserId", reqUserId);

		HttpUtil.post(ApiUrls.addGroupUserUrl, params, new HttpUtil.HttpCallback<AddUserJoinStudyGroupData>() {
			@Override
			public void onResponse(AddUserJoinStudyGroupData response) {
				if (listener == null) {
					return;
				}
				// Codes are checked in order: 1 with data succeeds, 0 is split by the nested
				// errorCode, 10007 and 30011 map to fixed outcomes, and anything else reports
				// 加入失败.
				int code = response.getCode();
				if (code == 1 && response.getData() != null) {
					listener.onSuccess(response);
				}
				else if (code == 0) {
					// Example: code 0 with data.errorCode 10038 reports 该小组成员已满; code 0 with null
					// data or any other errorCode reports 操作失败.
					if (response.getData() != null && response.getData().getErrorCode() == 10038) {
						listener.onFailure("该小组成员已满");
					}else {
						listener.onFailure("操作失败");
					}
				}
				else if (code == 10007) {
					listener.onFailure("操作权限不足");
				}
				else if (code == 30011) {
					// Code 30011 is reported as success with a null payload, so every
					// OnAddUserJoinGroupListener.onSuccess must handle null data.
					listener.onSuccess(null);
				}else {
					listener.onFailure("加入失败");
				}
			}
			@Override
			public void onErrorResponse(VolleyError error) {
				if (listener == null) {
					return;
				}
				if (error != null) {
					listener.onFailure(error.getMessage());
				}else {
					listener.onFailure("数据请求失败");
				}
			}
		});
	}

	// 踢出某个成员
	public void delGroupUser(String reqUserId,String groupId,String userId,final OnDelUserFromGroupListener listener) {
		// Here userId is the caller's argument rather than the id from BaseApplication, unlike
		// addGroupUser.
		HttpParamsMap params = new HttpParamsMap();
		params.put("userId", userId);
		params.put("groupId", groupId);
		params.put("reqUserId", reqUserId);

		HttpUtil.post(ApiUrls.delGroupUserUrl, params, new HttpUtil.HttpCallback<delUserFromStudyGroupData>() {
			@Override
			public void onResponse(delUserFromStudyGroupData response) {
				if (listener == null) {
					return;
				}
				// Example: code 0 gives 操作失败, 10007 gives 操作权限不足, and code 1 with null data falls
				// through to 数据请求失败.
				int code = response.getCode();
				if (code == 1 && response.getData() != null) {
					listener.onSuccess(response);
				}
				else if (code == 0) {
					listener.onFailure("操作失败");
				}
				else if (code == 10007) {
					listener.onFailure("操作权限不足");
				}else {
					listener.onFailure("数据请求失败");
				}
			}
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error != null) {
					listener.onFailure(error.getMessage());
				}else {
					listener.onFailure("数据请求失败");
				}
			}
		});
	}

	// 删除小组
	public void destroyGroup(String groupId,final OnDestroyGroupListener listener) {
		HttpParamsMap params = new HttpParamsMap();
		// Only groupId is sent, with no user id, and the reply is parsed with the same
		// CreateGroupData type that createGroup uses.
		params.put("groupId", groupId);

		HttpUtil.post(ApiUrls.destroyGroupUrl, params, new HttpUtil.HttpCallback<CreateGroupData>() {
			@Override
			public void onResponse(CreateGroupData response) {
				if (listener == null) {
					return;
				}
				if (response.getCode() == 1 && response.getData() != null) {
					listener.onSuccess(response);
				}else {
					listener.onFailure("数据请求失败");
				}
			}
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error != null) {
					listener.onFailure(error.getMessage());
				}else {
					listener.onFailure("数据请求失败");
				}
			}
		});
	}

	// 获取用户在小组中的属性
	public void requestUserInfo(String groupId,final OnUserInfoListener listener) {
		HttpParamsMap params = new HttpParamsMap();
		params.put("userId", String.valueOf(BaseApplication.getInstance().getUserId()));
		params.put("groupId", groupId);

		HttpUtil.post(ApiUrls.imUserInfoUrl, params, new HttpUtil.HttpCallback<JoinGroupUserInfoData>() {
			@Override
			public void onResponse(JoinGroupUserInfoData response) {
				if (listener == null) {
					return;
				}
				// Code 20002 maps to 该小组已解散, so a dissolved group reaches the caller as a failure
				// message rather than as data.
				int code = response.getCode();
				if (code == 1 && response.getData() != null) {
					listener.onSuccess(response);
				}
				else if (code == 0) {
					listener.onFailure("操作失败");
				}
				else if (code == 10007) {
					listener.onFailure("操作权限不足");
				}
				else if (code == 20002) {
					listener.onFailure("该小组已解散");
				}else {
					listener.onFailure("数据请求失败");
				}
			}
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error != null) {
					listener.onFailure(error.getMessage());
				}else {
					listener.onFailure("数据请求失败");
				}
			}
		});
	}

	// 修改圈子名称，groupAnnounce 未被发送
	public void editGroupName(String groupId,String groupName,String groupAnnounce,
							  String reqUserId,final OnEditGroupListener listener) {
		HttpParamsMap params = new HttpParamsMap();
		params.put("userId", String.valueOf(BaseApplication.getInstance().getUserId()));
		params.put("groupId", groupId);
		params.put("reqUserId", reqUserId);
		params.put("groupName", groupName);

		HttpUtil.post(ApiUrls.updateGroupUrl, params, new HttpUtil.HttpCallback<UpdateGroupData>() {
			@Override
			public void onResponse(UpdateGroupData response) {
				if (listener == null) {
					return;
				}
				// Same mapping as delGroupUser: 0, 10007 and any other failing code each give
				// their own message.
				int code = response.getCode();
				if (code == 1 && response.getData() != null) {
					listener.onSuccess(response);
				}
				else if (code == 0) {
					listener.onFailure("操作失败");
				}
				else if (code == 10007) {
					listener.onFailure("操作权限不足");
				}else {
					listener.onFailure("数据请求失败");
				}
			}
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error != null) {
					listener.onFailure(error.getMessage());
				}else {
					listener.onFailure("数据请求失败");
				}
			}
		});
	}

	// 请求限制群创建
	public void createGroupSwitch(final OnCreateGroupSwitchListener listener) {
		// The map stays empty, so this GET carries no user id or category.
		HttpParamsMap params = new HttpParamsMap();

		HttpUtil.get(ApiUrls.imGroupInitUrl,params, new HttpUtil.HttpCallback<CreateGroupSwitchData>() {
			@Override
			public void onResponse(CreateGroupSwitchData response) {
				if (listener == null) {
					return;
				}
				if (response.getCode() == 1 && response.getData() != null) {
					listener.onSuccess(response);
				}else {
					listener.onFailure("数据请求失败");
				}
			}
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error != null) {
					listener.onFailure(error.getMessage());
				}else {
					listener.onFailure("数据请求失败");
				}
			}
		});

	}

	/**
	 * Each listener pairs onSuccess, which gets the parsed reply (null only in addGroupUser's code
	 * 30011 case), with onFailure, which gets a display message or the VolleyError message.
	 */
	public interface OnStudyGroupListListener {
		void onSuccess(StudyGroupData data);
		void onFailure(String msg);
	}

	public interface OnCreateGroupListener {
		void onSuccess(CreateGroupData data);
		void onFailure(String msg);
	}

	public interface OnFindAttentionListListener {
		void onSuccess(AttentionListData data);
		void onFailure(String msg);
	}

	public interface OnAddUserJoinGroupListener {
		void onSuccess(AddUserJoinStudyGroupData data);
		void onFailure(String msg);
	}

	public interface OnDelUserFromGroupListener {
		void onSuccess(delUserFromStudyGroupData data);
		void onFailure(String msg);
	}

	public interface OnDestroyGroupListener {
		void onSuccess(CreateGroupData data);
		void onFailure(String msg);
	}

	public interface OnUserInfoListener {
		void onSuccess(JoinGroupUserInfoData data);
		void onFailure(String msg);
	}

	public interface OnEditGroupListener {
		void onSuccess(UpdateGroupData data);
		void onFailure(String msg);
	}

	public interface OnCreateGroupSwitchListener {
		void onSuccess(CreateGroupSwitchData data);
		void onFailure(String msg);
	}
}
