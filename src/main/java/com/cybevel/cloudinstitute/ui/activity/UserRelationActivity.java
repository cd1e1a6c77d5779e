/*
 * Shows one of four paged user lists, chosen by the relation_type extra: a user's followers, the
 * users they follow, or the users who liked a Q&A item or a note. As an
 * OtherPullToListViewActivity it supplies the URL, request parameters, parsing, response check and
 * empty text, and getUrl, getRequestParams and getEmptyText each choose their result by
 * relationType. onCreate first reads the intent extras, and the title, adapter and first reload
 * all depend on those fields. When the server reports a list that is both empty and a single page,
 * parseRelationList shows an empty header instead, and for another user's follower list that
 * header offers a follow action handled by onRightClick.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.adapter.FollowListAdapter;
import com.cybevel.cloudinstitute.databinding.EmptyListBaseBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.OtherPullToListViewActivity;
import com.cybevel.cloudinstitute.data.FollowBean;
import com.cybevel.cloudinstitute.data.UserRelation;
import com.cybevel.cloudinstitute.data.UserRelationBean;
import com.cybevel.cloudinstitute.util.TimelineActions;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.HashMap;
import java.util.List;

public class UserRelationActivity extends OtherPullToListViewActivity {
    /**
     * Any value outside 0 to 3 makes getUrl and getRequestParams return null and leaves the title
     * unset.
     */
    private int relationType = 0;// 0：粉丝列表；1：关注列表；2：问答点赞列表；3：笔记点赞列表
	private String nickname = "";
	/**
	 * Owner of the list; comparing it with the signed-in user id decides whether watchUid is sent
	 * and whether the empty follower header offers a follow action.
	 */
	private int uid;
	private int askId;
    private int noteId;
	private FollowListAdapter adapter;

    @Override
    public Object parseResponse(String response) {
        return parseRelation(response);
    }

    @Override
    public List parseList(Object response) {
        return parseRelationList((UserRelation) response);
    }

    @Override
    public boolean[] checkResponse(Object response) {
        return checkRelationResult((UserRelation) response);
    }

    @Override
    public String getUrl() {
        // Followers and followings share one endpoint; getRequestParams tells them apart by
        // sending type 1 or 2.
        if (relationType == 0) {
            return ApiEndpoints.attentionList;
        } else if (relationType == 1) {
            return ApiEndpoints.attentionList;
        } else if (relationType == 2) {
            return ApiEndpoints.askTopList;
        } else if (relationType == 3) {
            return ApiEndpoints.noteTopList;
        }
        return null;
    }

    /**
     * Returns the page's items, or null when the response, its data or its list is missing or
     * empty. The empty header is shown only when the server marks the page as both first and last,
     * so an empty later page just ends paging with no header. Type 2 never gets a header.
     */
    public List<UserRelationBean.UserRelationData> parseRelationList(UserRelation response) {
        if (response == null || response.getData() == null || response.getData().getList().size() <= 0) {
            if (response != null && response.getData() != null && response.getData().getList().size() == 0 && response.getData().isLastPage() && response.getData().isFirstPage()) {
                // Checked before the plain relationType == 0 branch, so an empty follower list of
                // another user gets a header with a follow action, while the user's own empty list
                // falls to the plain header below.
                if (uid != BaseApplication.getInstance().getUserId() && relationType == 0) {// 查看别人的粉丝列表
                    setHeader("暂无粉丝","",true,"关注ta");
                    ((EmptyListBaseBinding) binding).centerAddLayout.setVisibility(View.VISIBLE);
                } else if (relationType == 1) {
                    setHeader(getEmptyText(),"",false,"");
                    ((EmptyListBaseBinding) binding).centerAddLayout.setVisibility(View.VISIBLE);
                } else if (relationType == 0) {
                    setHeader(getEmptyText(),"",false,"");
                    ((EmptyListBaseBinding) binding).centerAddLayout.setVisibility(View.VISIBLE);
                } else if (relationType == 3) {
                    setHeader(getEmptyText(),"",false,"");
                    ((EmptyListBaseBinding) binding).centerAddLayout.setVisibility(View.VISIBLE);
                }
            }
            return null;
        }
        return response.getData().getList();
    }

    public UserRelation parseRelation(String response) {
        return GsonProvider.getGson().fromJson(response, UserRelation.class);
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        HttpParamsMap params = new HttpParamsMap();
        // For followers and followings the type value is 1 and 2. watchUid is added only when
        // viewing someone else: signed-in user 5 viewing uid 9's followers sends uid=9, type=1,
        // watchUid=5.
        if (relationType == 0) {
            params.put("uid", String.valueOf(uid));
            params.put("type", String.valueOf(1));
            if(BaseApplication.getInstance().getUserId() != uid) {
                params.put("watchUid",String.valueOf(BaseApplication.getInstance().getUserId()));
            }
            return params;
        } else if (relationType == 1) {
            params.put("uid", String.valueOf(uid));
            params.put("type", String.valueOf(2));
            if(BaseApplication.getInstance().getUserId() != uid) {
                params.put("watchUid",String.valueOf(BaseApplication.getInstance().getUserId()));
            }
            return params;
        } else if (relationType == 2) {
            // Q&A likes request 20 entries per page for askId.
            params.put("pageSize", String.valueOf(20));
            params.put("askId", String.valueOf(askId));
            params.put("type", String.valueOf(1));
            if(BaseApplication.getInstance().getUserId() != uid) {
                params.put("watchUid",String.valueOf(BaseApplication.getInstance().getUserId()));
            }
            return params;
        } else if (relationType == 3) {
            // Note likes send the signed-in user's id as uid, not the uid extra, along with
            // note_id.
            int id = BaseApplication.getInstance().getUserId();
            params.put("note_id", String.valueOf(noteId));
            params.put("uid", String.valueOf(id));
            return params;
        }
        return null;
    }

    public boolean[] checkRelationResult(UserRelation response) {
        // Codes 1 and 20002 are both accepted; any other code or a null response gives the failure
        // array, and the second element is false in every case.
        if (response != null && (response.getCode() == 1 || response.getCode() == 20002)) {
            return new boolean[] { true, false };
        }
        return new boolean[] { false, false};
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Must run before the switch below, since it sets relationType, nickname and the ids that
        // the title, adapter and reload depend on.
        updateLastUpdateTime();
        TitleBar titleBar = (TitleBar) findViewById(R.id.id_title_bar);
        titleBar.setViewLineVisible(View.VISIBLE);
        titleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        switch (relationType) {
            case 0 :
                // Without a nickname the title refers to the signed-in user's own list; with one
                // it names that user.
                if (StringUtils2.isEmpty(nickname)) {
                    titleBar.setTitle("我的粉丝");
                } else {
                    titleBar.setTitle(nickname + "的粉丝");
                }
                break;
            case 1 :
                if (StringUtils2.isEmpty(nickname)) {
                    titleBar.setTitle("我的关注");
                } else {
                    titleBar.setTitle(nickname + "的关注");
                }
                break;
            case 2 :
            case 3 :
                titleBar.setTitle("点赞列表");
                break;
        }
        adapter = new FollowListAdapter(activity, getDataList(), R.layout.item_relation_list);
        setAdapter(adapter);
        reload(false);
	}

    /**
     * Missing int extras default to 0. When uid, askId and noteId are all 0 finish() is called,
     * but onCreate still carries on through titling and reload after this returns.
     */
    private void updateLastUpdateTime() {
        Intent intent = getIntent();
        if (intent != null) {
            uid = intent.getIntExtra("uid", 0);
            askId = intent.getIntExtra("askId", 0);
            noteId = intent.getIntExtra("note_id", 0);
            nickname = intent.getStringExtra("nickname");
            relationType = intent.getIntExtra("relation_type", 0);
        }
        if (uid == 0 && askId == 0 && uid==0&& noteId ==0) {
            finish();
        }
    }

    @Override
    public String getEmptyText() {
        // Type 3 has no text of its own and gets the generic one.
        if (relationType == 0) {
            return "暂无粉丝";
        } else if (relationType == 1) {
            return "暂无关注";
        } else if (relationType == 2) {
            return "暂无点赞";
        }
        return "暂无内容";
    }

    @Override
    public String getNoMoreText() {
        return "已加载全部";
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        TimelineActions.sendFollow(activity, uid, TimelineActions.FollowType.follow, new TimelineActions.SuccessCallback() {
            @Override
            public void onSuccess(Object object) {
                handleFollowResult((FollowBean) object);
            }

            public void handleFollowResult(FollowBean bean) {
                reload(false);
                ((EmptyListBaseBinding) binding).centerAddLayout.setVisibility(View.GONE);
                ((EmptyListBaseBinding) binding).errorLayout.setVisibility(View.GONE);
                ((EmptyListBaseBinding) binding).listView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return super.isPullRefreshEnabled();
    }

}
