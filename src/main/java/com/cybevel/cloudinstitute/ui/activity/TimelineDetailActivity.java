/*
 * Shows one timeline post with its author, text, images or video, share card and likers in a list
 * header, and pages its comments below through the base refresh activity. onCreate reads askId and
 * an optional timelineBean from the intent, then builds the comment views, starts the comment list
 * request with reload(false) and the post request with loadDetail. When the post arrives,
 * onDetailLoaded stores detailBean and askBean and bindHeaderData fills the header from them.
 * EventBus handlers on the main thread then edit the shared comment list, the counts in detailBean
 * and the liker list in place. Subclasses adjust behaviour through the small protected hooks near
 * the end.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.adapter.FullyGridLayoutManager;
import com.cybevel.cloudinstitute.adapter.GridImageShowAdapter;
import com.cybevel.cloudinstitute.adapter.TimelineDetailAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.data.DeliverDynamicContentStyle;
import com.cybevel.cloudinstitute.data.DeliverNoticeComment;
import com.cybevel.cloudinstitute.data.DeliverTimeLineDetailComment;
import com.cybevel.cloudinstitute.data.KBCommentBean;
import com.cybevel.cloudinstitute.data.TimeLineAddReplyCommentSuccessData;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.data.TimelineDetailBean;
import com.cybevel.cloudinstitute.data.TimelineLikeUserBean;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.event.DeleteCommentReplySuccessEvent;
import com.cybevel.cloudinstitute.event.DeleteCommentSuccessEvent;
import com.cybevel.cloudinstitute.event.DeleteDynamicSuccessEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.NewCommentPraiseEvent;
import com.cybevel.cloudinstitute.event.NewTimeLineAddReplySuccessEvent;
import com.cybevel.cloudinstitute.event.PraiseBottomSuccessEvent;
import com.cybevel.cloudinstitute.event.ReplyCommentSuccessEvent;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.util.TimelineActions;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.util.img_preview.ImagePreviewHelper;
import com.cybevel.cloudinstitute.util.img_preview.UserViewInfo;
import com.cybevel.cloudinstitute.util.TimelineDataConverter;
import com.cybevel.cloudinstitute.view.ShareDeletePopWindow;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.UserInfoView;
import com.cybevel.cloudinstitute.view.comment.CommentReplyView;
import com.cybevel.cloudinstitute.view.comment.CommentUpVoteListView;
import com.cybevel.cloudinstitute.view.decoration.SpacesItemDecoration;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.data.FileWidthHeightData;
import com.cybevel.cloudinstitute2.data.ImageSizeCalculator;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.ImageSizeUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.DelayTask;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.SoftKeyboardHelper;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.yidian.view.dialogs.DeleteSubjectDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The raw response type is Object, so parseResponse, parseList and checkResponse each cast it back
 * to TimelineUpdatingCommentBean, which only holds because parseResponse always returns that type.
 */
public class TimelineDetailActivity extends BaseSmartRefreshActivity<Object, TimelineUpdatingCommentBean.AskMsgPageBean.ListBean>
		implements TimelineDetailAdapter.OnCommentClickListener {

	private View shareView;
	protected View deleteView;
	protected View headerView;
	protected RecyclerView multiRecyclerView;
	protected ImageView coverImage, videoPlayImage;
	protected View emptyView;
	protected UserInfoView userInfoView;
	protected TextView contentText, dataText, sharePointText, typeNameText;
	public View goodsLayout;
	public ImageView goodsCoverImage;
	public TextView goodsNameText, salePriceText, origPriceText;

	protected RelativeLayout shareTypeLayout;
	protected TextView shareTypeText;
	protected ImageView shareLockImage, shareLinkImage;
	protected GridImageShowAdapter imageAdapter;
	protected View indexView;
	protected TimelineDetailAdapter commentAdapter;

	protected CommentReplyView commentReplyView;

	protected CommentUpVoteListView commentUpVoteList;
	/**
	 * Comment the user last tapped to reply to; set in onCommentSelected.
	 */
	protected TimelineUpdatingCommentBean.AskMsgPageBean.ListBean selectedComment;
	/**
	 * Like state of the post: taken from detailBean.getTopState() on load and overwritten by
	 * updateLikeList.
	 */
	protected int likeState;

	/**
	 * Set when the share/delete popup is dismissed; a menu tap less than 200 ms later is ignored.
	 */
	private long lastMenuClickTime;
	protected ShareDeletePopWindow shareDeletePopWindow;
	private int currentUserId;

	private int askId;

	protected TimelineDetailBean detailBean;
	protected TimelineDetailBean.AskBean askBean;
	/**
	 * screenX and menuY are filled once by the global layout listener; location is the reused
	 * buffer for getLocationOnScreen.
	 */
	private int screenX;
	private int menuY;
	private int indexViewHeight = 0;
	int[] location = new int[2];

	/**
	 * Optional list item from the intent; when present it picks the follow path and lets a comment
	 * update be posted back to the list screen.
	 */
	protected TimeLineNewDataBean.DataBean.ListBean timelineBean;

	private boolean mFollowEnable = true;//是否可关注

	@Override
	public Object parseResponse(String json) {
		return parseUpdatingComment(json);
	}

	@Override
	public List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> parseList(Object resp) {
		return extractList((TimelineUpdatingCommentBean) resp);
	}

	@Override
	public boolean[] checkResponse(Object resp) {
		return checkSuccess((TimelineUpdatingCommentBean) resp);
	}

	/**
	 * Pull-to-refresh is off; the list is reloaded only through reload and autoRefresh calls made
	 * in this class.
	 */
	@Override
	protected boolean isRefreshDisabled() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// readIntent must run before initCommentViews, because askId and timelineBean are used
		// there to build the reply and follow data.
		getWindow().setBackgroundDrawable(null);
		initWindow();
		registerEventBus();
		readIntent();
		initCommentViews();
		setTitle("动态详情");
		// Hook for subclasses, called after every view and request has been set up.
		onAfterCreate();
	}

	private void initCommentViews() {
		// Cached once here and compared with the post author in onDetailLoaded to decide whether
		// the menu and delete entry are shown.
		currentUserId = BaseApplication.getInstance().getUserId();

		commentReplyView = (CommentReplyView) findViewById(R.id.commentReplyTimeLine);
		// Carries the post id, and the list item when there is one, to the reply bar.
		DeliverTimeLineDetailComment deliverTimeLineDetailComment = new DeliverTimeLineDetailComment();
		deliverTimeLineDetailComment.setMainId(getAskId());
		if (null != timelineBean) {
			deliverTimeLineDetailComment.setListBean(timelineBean);
		}
		commentReplyView.setTimeLineDetailDeliver(deliverTimeLineDetailComment, false);
		commentReplyView.setActivity(this);
		// initViews supplies the comment type; it is read for the reply bar, the adapter and the
		// upvote list, so one override changes all three.
		commentReplyView.setCommentType(initViews());

		// The reply bar switches to its input form while the soft keyboard is up and back to its
		// click form when it hides.
		SoftKeyboardHelper.register(this, new SoftKeyboardHelper.VisibilityListener() {
			@Override
			public void onKeyboardShown() {
				AnalyticsTracker.onEvent("bkt_community_dynamic_details_comment_click");
				commentReplyView.showClickOrInput(false);
			}

			@Override
			public void onKeyboardHidden() {
				commentReplyView.showClickOrInput(true);
			}
		});

		// The adapter is bound to the same list getDataList returns, so the event handlers below
		// edit that list and then notify the adapter.
		commentAdapter = new TimelineDetailAdapter(mContext, getDataList(), R.layout.activity_timeline_detail_item);
		commentAdapter.setCommentType(initViews());
		commentAdapter.setOnCommentClickListener(this);
		commentAdapter.setReplyExpandable(showShareView());
		// The header takes adapter position 0, so data index i is adapter position i + header
		// count; the praise and reply handlers rely on this offset.
		commentAdapter.addHeaderView(createHeaderView());
		setAdapter(commentAdapter);
		// Two separate requests start here: reload(false) for the comment page and loadDetail for
		// the post itself.
		reload(false);

		loadDetail();

		indexView = getTitleBar().getIndexView();
		indexView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removed on the first call so the menu position is measured once, after the title
				// bar has been laid out.
				indexView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				indexViewHeight = indexView.getMeasuredHeight();
				indexView.getLocationOnScreen(location);
				screenX = location[0];
				menuY = location[1];
				// The popup sits 40 dp below the index view. For example, a view top at 100 px
				// with height 48 px on a 3x screen gives 100 + 48 + 120 = 268.
				menuY += indexViewHeight + DensityUtil.dp2px(40.0F);
			}
		});
		shareDeletePopWindow = new ShareDeletePopWindow(this, indexView);
		shareDeletePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Restores the dimming applied when the menu opened, and records the time for the
				// 200 ms guard.
				backgroundAlpha(1f);
				lastMenuClickTime = System.currentTimeMillis();
			}
		});
		getTitleBar().setOnMenuButtonListener(new TitleBar.OnIndexButtonListener() {
			@Override
			public void onClick() {
				// Ignores taps within 200 ms of a dismissal so the popup is not reopened by the
				// same touch that closed it.
				if (System.currentTimeMillis() - lastMenuClickTime > 200) {
					AnalyticsTracker.onEvent("bkt_community_dynamic_details_index_icon_click");
					backgroundAlpha(0.7f);
					shareDeletePopWindow.setmViewY(menuY);
					shareDeletePopWindow.show();
				}
			}
		});

		// Stays hidden until onDetailLoaded finds the current user is the author.
		indexView.setVisibility(View.GONE);

		shareDeletePopWindow.setOnMenuClickListener(new ShareDeletePopWindow.OnDeleteClickListener() {
			@Override
			public void delete() {
				AnalyticsTracker.onEvent("bkt_community_dynamic_details_delete_click");
				DeleteSubjectDialog deleteDialog = new DeleteSubjectDialog(mContext);
				deleteDialog.setEnsureBackground(R.drawable.shape_big_white_black);
				deleteDialog.setCancelBackground(R.drawable.shape_big_white_blue);
				deleteDialog.setEnsureTextColor(R.color.black);
				deleteDialog.setCancelTextColor(R.color.y_bg_main_blue);
				deleteDialog.setTexts(getDeleteMessage(), "取消", "确定");
				deleteDialog.setCancelListener(new DeleteSubjectDialog.CancelListener() {
					@Override
					public void bindRight() {
						onDeleteConfirmed();
					}
				});
				deleteDialog.show();
			}

			@Override
			public void share() {
				// Sharing is delegated to the reply bar, which gathers the share data itself.
				commentReplyView.getShareData();
			}
		});
		deleteView = shareDeletePopWindow.getDeleteView();
		// Both popup entries start hidden; onDetailLoaded shows the delete entry for the author
		// only, and nothing in this class shows the share entry.
		deleteView.setVisibility(View.GONE);

		shareView = shareDeletePopWindow.getShareView();
		shareView.setVisibility(View.GONE);

		// Called last so a subclass override sees every view and listener above already in place.
		onInit();
	}

	protected View createHeaderView() {
		// Inflates the list header and keeps its views in fields; the binders and the empty-view
		// helpers dereference these fields, so this must run before any data arrives.
		headerView = getLayoutInflater().inflate(R.layout.activity_timeline_detail_header, null);
		commentUpVoteList = (CommentUpVoteListView) headerView.findViewById(R.id.commentUpVoteList);
		commentUpVoteList.setNewData(false);
		commentUpVoteList.setCommentType(initViews());
		commentUpVoteList.hideLikeAll();
		multiRecyclerView = (RecyclerView) headerView.findViewById(R.id.recyclerMultiple);

		coverImage = (ImageView) headerView.findViewById(R.id.imgOnly);
		videoPlayImage = (ImageView) headerView.findViewById(R.id.imgVideoPlay);
		userInfoView = (UserInfoView) headerView.findViewById(R.id.view_user_info);
		emptyView = headerView.findViewById(R.id.relEmpty);
		contentText = (TextView) headerView.findViewById(R.id.tv_content);
		dataText = (TextView) headerView.findViewById(R.id.tv_data);
		sharePointText = (TextView) headerView.findViewById(R.id.tv_share_point);
		// Label inside the user info view; bindShareInfo writes to it.
		typeNameText = userInfoView.getTypeNameTView();
		goodsLayout = headerView.findViewById(R.id.ll_buy_goods);
		goodsCoverImage = (ImageView) headerView.findViewById(R.id.iv_goods_cover);
		goodsNameText = (TextView) headerView.findViewById(R.id.tv_goods_name);
		salePriceText = (TextView) headerView.findViewById(R.id.tv_sale_price);
		origPriceText = (TextView) headerView.findViewById(R.id.tv_orig_price);

		shareTypeLayout = (RelativeLayout) headerView.findViewById(R.id.relShareType);
		shareLockImage = (ImageView) headerView.findViewById(R.id.imgShareLock);
		shareTypeText = (TextView) headerView.findViewById(R.id.tvShareType);
		shareLinkImage = (ImageView) headerView.findViewById(R.id.imgShareLink);
		return headerView;
	}

	private void initWindow() {
		getTitleBar().setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
		getTitleBar().setVisibility(View.VISIBLE);
		getTitleBar().setViewLineVisible(View.VISIBLE);
	}

	@Override
	protected void onLoadMore() {
		loadDetail();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterEventBus();
	}

	protected int getAskId() {
		return askId;
	}

	protected void onDeleteConfirmed() {
		deleteDynamicRequest();
	}

	private void registerEventBus() {
		// The isRegistered check keeps a second register call from throwing, which EventBus does
		// for an already registered subscriber.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	private void unregisterEventBus() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	protected void readIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra leaves askId at 0 and timelineBean null.
			askId = intent.getIntExtra("askId", 0);

			timelineBean = (TimeLineNewDataBean.DataBean.ListBean) intent.
					getSerializableExtra("timeline_bean");
		}
	}

	@Override
	public String getUrl() {
		return getRequestUrl();
	}

	/**
	 * Subclasses override this to point the comment list at another endpoint.
	 */
	protected String getRequestUrl() {
		return ApiEndpoints.askMsgList1;
	}

	/**
	 * Turns one comment page into list items and, as a side effect, updates the empty placeholder
	 * and the adapter's expand states for that page.
	 */
	public List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> extractList(TimelineUpdatingCommentBean resp) {
		TimelineUpdatingCommentBean.AskMsgPageBean data = resp.getData();
		// A response without data yields null for the base class to handle.
		if (data == null) return null;
		ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> list =
				(ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean>) data.getList();
		updateEmptyView(list);

		// Guarded because commentAdapter is only assigned inside initCommentViews.
		if (commentAdapter != null) {
			commentAdapter.initExpandStates(list);
		}

		return list;
	}

	/**
	 * Shows the placeholder only when the held list and the incoming page together have no items.
	 */
	protected void updateEmptyView(ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> list) {
		int itemCount = countItems(list);
		if (itemCount > 0) {
			commentUpVoteList.hideCommentEmpty(true);
			emptyView.setVisibility(View.GONE);
		} else {
			commentUpVoteList.hideCommentEmpty(false);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Adds the size of the list already held to the size of the new page. For example, 0 held and
	 * a page of 3 gives 3, so the placeholder hides; null page and empty list give 0.
	 */
	protected int countItems(ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> pageList) {
		int count = 0;
		List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> currentList = getDataList();
		count = currentList != null ? currentList.size() : count;
		count = pageList != null ? count + pageList.size() : count;

		return count;
	}

	public TimelineUpdatingCommentBean parseUpdatingComment(String json) {
		// Gson throws JsonSyntaxException on malformed JSON rather than returning null.
		return GsonProvider.getGson().fromJson(json, TimelineUpdatingCommentBean.class);
	}

	@Override
	public HashMap<String, String> getRequestParams() {
		HttpParamsMap map = new HttpParamsMap();
		map.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
		// This request names the post id ask_id; loadDetail sends askId to its own endpoint.
		map.put("ask_id", String.valueOf(askId));
		map.put("categoryId", String.valueOf(BaseApplication.getInstance().getSecondCategoryId()));
		return map;
	}

	public boolean[] checkSuccess(TimelineUpdatingCommentBean resp) {
		// Code 1 or 20002 counts as success here; the second flag is always false. loadDetail, by
		// contrast, treats 20002 as a missing post.
		boolean success = resp != null && (resp.getCode() == 1 || resp.getCode() == 20002);
		boolean empty = false;
		return new boolean[]{success, empty};
	}

	//删除评论
	public void onEventMainThread(DeleteCommentSuccessEvent event) {
		List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> list =
				(ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean>) getDataList();
		if (list == null) return;
		int deleteId = event.getDeleteId();
		for (TimelineUpdatingCommentBean.AskMsgPageBean.ListBean bean : list) {
			// A null item ends the whole search, not just that entry.
			if (bean == null) return;
			int commentId = bean.getId();
			if (commentId == deleteId) {
				list.remove(bean);
				commentAdapter.notifyDataSetChanged();
				int commentSum = detailBean.getCommentSum();
				detailBean.setCommentSum(--commentSum);
				commentUpVoteList.updateCommentCount(commentSum);

				if (commentSum == 0) {
					commentUpVoteList.hideCommentEmpty(false);
				} else {
					commentUpVoteList.hideCommentEmpty(true);
				}
				// Leaving the loop right after removal avoids a ConcurrentModificationException
				// from the for-each iterator.
				break;
			}
		}
	}

	//点赞成功更新
	public void onEventMainThread(PraiseBottomSuccessEvent event) {
		updateLikeList(event.getLike(), event.getUser());
	}

	//点赞/取消点赞评论
	public void onEventMainThread(NewCommentPraiseEvent event) {
		// Adds or removes one like on the matching comment and sets its status to 1 or 0; the
		// header offset is added when notifying, so data index 2 with one header redraws position
		// 3.
		int praiseId = event.getPraiseId();
		boolean praise = event.isLike();
		int praiseState = praise ? 1 : 0;
		List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> list = getDataList();
		if (list == null) {
			return;
		}
		int size = list.size();
		for (int i = 0; i < size; i++) {
			TimelineUpdatingCommentBean.AskMsgPageBean.ListBean bean = list.get(i);
			// A null item ends the search; later comments are not checked.
			if (bean == null) {
				return;
			}
			int oprateId = bean.getId();
			if (oprateId == praiseId) {
				int topCount = bean.getTop_count();
				if (praise) {
					topCount++;
					bean.setTop_count(topCount);
				} else {
					topCount--;
					bean.setTop_count(topCount);
				}
				bean.setParise_status(praiseState);
				commentAdapter.notifyItemChanged(i + commentAdapter.getHeaderLayoutCount());
				break;
			}
		}
	}

	public void onEventMainThread(LoginSuccessEvent event) {
		// After sign-in both the post and its comments are requested again so that user-specific
		// state is refreshed.
		loadDetail();
		autoRefresh();
	}

	/**
	 * Hides the follow button when the event says the author is already followed, and shows it
	 * otherwise, but only for another user's post; with no askBean yet the post counts as the
	 * user's own and nothing changes.
	 */
	public void onEventMainThread(TimelineUpdateItemEvent event) {
		TimelineDataBean.TimelineBean timelineBean = event.timelineBean;

		boolean myDynamic = true;
		int userId = BaseApplication.getInstance().getUserId();

		if (askBean != null && askBean.getUser_id() != userId) {
			myDynamic = false;
		}

		if (!myDynamic && timelineBean != null) {
			userInfoView.getFollowButton().setVisibility(timelineBean.follow ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * Adds or removes the current user in the likers list and adjusts the like total by memo.
	 * Unliking with the user present gives memo -1, so a total of 3 becomes 2; if the user is
	 * absent memo stays 0. Liking prepends a new entry and adds 1.
	 */
	protected void updateLikeList(int like, User currentUser) {
		this.likeState = like;
		int memo = likeState == TimelineActions.PraiseType.praise ? 1 : 0;
		List<TimelineLikeUserBean> list = detailBean.getTopPage();
		if (list == null) {
			list = new ArrayList<>();
		}
		List<TimelineLikeUserBean> empNewList = new ArrayList<>();

		if (memo == 0) {
			//移除“我”
			for (TimelineLikeUserBean likeUser : list) {
				if (likeUser.getUserId() == currentUser.getId()) {
					// The list is detailBean's own list, edited in place before being copied;
					// breaking at once avoids a ConcurrentModificationException.
					list.remove(likeUser);
					memo--;
					break;
				}
			}
			empNewList.addAll(list);

		} else {
			//添加“我”
			TimelineLikeUserBean likeUser = new TimelineLikeUserBean();
			likeUser.setAvatar(currentUser.getAvatar());
			likeUser.setUserId(currentUser.getId());
			empNewList.add(likeUser);
			empNewList.addAll(list);
		}

		detailBean.setTopSum(detailBean.getTopSum() + memo);
		detailBean.setTopPage(empNewList);
		refreshTopLikes();
	}

	protected void onFollowClick() {
		// Guests are sent to sign in instead of sending a follow request.
		if (!BaseApplication.getInstance().isLoggedIn()) {
			ToastUtil.show(mContext, R.string.unlogin);
			SignInNavigator.startSignIn(mContext);
			return;
		}

		// With a list item the follow goes through that item; otherwise it is sent by post id.
		// Either way the button hides on success.
		if (timelineBean != null) {
			TimelineActions.follow(mContext, false, TimelineActions.FollowType.follow,
					timelineBean, new TimelineActions.SuccessCallback() {
						@Override
						public void onSuccess(Object resp) {
							userInfoView.getFollowButton().setVisibility(View.GONE);
						}
					});
		} else {
			TimelineActions.sendFollow(mContext, askId, TimelineActions.FollowType.follow,
					new TimelineActions.SuccessCallback() {
						@Override
						public void onSuccess(Object resp) {
							userInfoView.getFollowButton().setVisibility(View.GONE);
						}
					});
		}
	}

	/**
	 * Unlike updateEmptyView, counts only the list already held, with no incoming page.
	 */
	protected void refreshEmptyView() {
		List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> currentList = getDataList();
		int currentCount = currentList != null ? currentList.size() : 0;
		emptyView.setVisibility(currentCount > 0 ? View.GONE : View.VISIBLE);
	}

	/**
	 * 是否可关注
	 */
	protected boolean isFollowEnabled() {
		return mFollowEnable;
	}

	/**
	 * Fills the header from askBean and detailBean, which onDetailLoaded has set; both are
	 * dereferenced without checks.
	 */
	protected void bindHeaderData() {
		boolean myDynamic = true;
		int userId = BaseApplication.getInstance().getUserId();
		mFollowEnable = isFollowEnabled();

		if (mFollowEnable) {
			if (askBean.getUser_id() != userId) {
				myDynamic = false;
			}
			// The follow button shows only when follow_state is 0 and the post belongs to someone
			// else.
			userInfoView.getFollowButton().setVisibility(askBean.getFollow_state() == 0 && !myDynamic ? View.VISIBLE : View.GONE);
			userInfoView.getFollowButton().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AnalyticsTracker.onEvent("bkt_community_dynamic_details_followbutton_click");
					onFollowClick();
				}
			});
		} else {
			userInfoView.getFollowButton().setVisibility(View.GONE);
		}

		// Both the user info view and the content style get dynamic type 2.
		userInfoView.setDynamicType(2);
		userInfoView.setData(askBean);

		DeliverDynamicContentStyle style = DeliverDynamicContentStyle.createDeliver(contentText,
				askBean.getContent(), askBean.getAtsUserList(), askBean.getTopic_list());
		style.setmDynamicType(2);
		TimelineActions.buildStyledContent(style);

		refreshEmptyView();
		commentUpVoteList.updateCommentCount(detailBean.getCommentSum());
		String ts = StringUtils2.toRelativeTimeShort(askBean.getCreate_time());
		dataText.setText(ts);

		// Images and likers are bound before the share card, which also sets the label inside the
		// user info view.
		bindImages();
		refreshTopLikes();

		bindShareInfo();
	}

	/**
	 * Lays out the post media from img_info JSON: one entry gives a single cover image, possibly
	 * with a video play mark, and more entries give a three-column grid. An empty img_info leaves
	 * both views unchanged; an empty JSON list hides both.
	 */
	protected void bindImages() {
		final FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
		multiRecyclerView.setLayoutManager(manager);
		multiRecyclerView.addItemDecoration(new SpacesItemDecoration(8, 16));
		String imageInfo = askBean.getImg_info();

		if (!StringUtils2.isEmpty(imageInfo)) {
			ArrayList<FileWidthHeightData> list = GsonProvider.getGson().fromJson(imageInfo,
					new TypeToken<List<FileWidthHeightData>>() {
					}.getType());
			int size = list.size();
			if (size > 0) {
				if (size == 1) {
					multiRecyclerView.setVisibility(View.GONE);

					// A video counts as present only when video_info parses to a non-empty list;
					// that drives the play icon and what a tap opens.
					String videoInfo = askBean.getVideo_info();
					ArrayList<FileWidthHeightData> videoList = null;
					if (!StringUtils2.isEmpty(videoInfo)) {
						videoList = GsonProvider.getGson().fromJson(videoInfo,
								new TypeToken<List<FileWidthHeightData>>() {
								}.getType());
					}
					int videoSize = 0;
					if (videoList != null) {
						videoSize = videoList.size();
						if (videoSize > 0) {
							videoPlayImage.setVisibility(View.VISIBLE);
						} else {
							videoPlayImage.setVisibility(View.GONE);
						}
					} else {
						videoPlayImage.setVisibility(View.GONE);
					}

					final String path = list.get(0).getPath();
					if (!StringUtils2.isEmpty(path)) {
						coverImage.setVisibility(View.VISIBLE);
						FileWidthHeightData bean = list.get(0);
						// Height is passed before width to size the cover from the stored
						// dimensions.
						ImageSizeUtils.adjustImageSize(ImageSizeCalculator.create(bean.getHeight(), bean.getWidth(),
								(RelativeLayout.LayoutParams) coverImage.getLayoutParams(), coverImage));
						if (videoSize > 0) {
							// The reply bar gets the cover path only for video posts.
							commentReplyView.setCoverPath(path);
						}
						final ArrayList<FileWidthHeightData> finalVideoList = videoList;
						// A relative path such as img/a.jpg becomes ApiEndpoints.baseUrl +
						// img/a.jpg; other paths are used unchanged.
						final String cover = StringUtils2.isRelativePath(path) ? ApiEndpoints.baseUrl + path : path;
						ImageLoader.loadWithDefaultPlaceholder(mContext, cover, coverImage);
						coverImage.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Taps within 1000 ms of the last one on this view are dropped.
								if (!DoubleClickUtils.isFastViewClick(coverImage, 1000)) {
									AnalyticsTracker.onEvent("bkt_community_dynamic_details_picture_click");
									if (finalVideoList != null && finalVideoList.size() > 0) {
										String videoPath = finalVideoList.get(0).getPath();
										if (!StringUtils2.isEmpty(videoPath)) {
											// The video path is prefixed with baseUrl whenever it
											// is not empty, without the relative-path check the
											// cover uses.
											videoPath = ApiEndpoints.baseUrl + videoPath;
										}
										AnalyticsTracker.onEvent("bkt_community_dynamic_details_video_click");
										VideoPlayingActivity.start(mContext, cover, videoPath, askId);

									} else {
										ImagePreviewHelper.showSingle(TimelineDetailActivity.this, cover, coverImage);
									}
								}
							}
						});
					} else {
						coverImage.setVisibility(View.GONE);
					}

				} else {
					multiRecyclerView.setVisibility(View.VISIBLE);
					coverImage.setVisibility(View.GONE);
					imageAdapter = new GridImageShowAdapter(this, R.layout.item_img, list);
					multiRecyclerView.setAdapter(imageAdapter);
					// Paths are built once from the image list; each tap turns them into preview
					// entries and takes bounds from the visible grid cells, starting at the first
					// visible position and using the imgItem view id.
					final ArrayList filePaths = TimelineDataConverter.getFilePaths(list);
					imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
						@Override
						public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
							if (!DoubleClickUtils.isFastViewClick(view, 1000)) {
								AnalyticsTracker.onEvent("bkt_community_dynamic_details_picture_click");
								ArrayList<UserViewInfo> previewList = ImagePreviewHelper.toViewInfoList(filePaths);
								int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
								ImagePreviewHelper.computeBounds(manager, previewList, firstVisibleItemPosition, R.id.imgItem);
								ImagePreviewHelper.showList(TimelineDetailActivity.this, previewList, position);
							}
						}
					});
				}
			} else {
				multiRecyclerView.setVisibility(View.GONE);
				coverImage.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Binds the share card from askBean's share info: type 8 shows the goods card, any other type
	 * shows a labelled link with an icon, and no share info hides all three views. The user label
	 * is set afterwards from isAskShare in every case.
	 */
	protected void bindShareInfo() {
		final TimelineDataBean.ShareInfoBean shareInfo = askBean.getShareInfo();
		if (shareInfo != null) {
			int type = shareInfo.getType();
			String title = shareInfo.getTitle();
			shareTypeLayout.setVisibility(View.VISIBLE);
			//分享商品
			if (type == 8) {
				goodsLayout.setVisibility(View.VISIBLE);
				sharePointText.setVisibility(View.GONE);
				shareTypeLayout.setVisibility(View.GONE);
				goodsLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Opens the goods page with the key id sent as a string goods_id extra.
						if (!DoubleClickUtils.isFastClick()) {
							AnalyticsTracker.onEvent("bkt_community_dynamic_details_sharecommodity_click");
							Intent intent = new Intent(mContext, MerchandiseDetailActivity.class);
							intent.putExtra("goods_id", String.valueOf(shareInfo.getKey_id()));
							mContext.startActivity(intent);
						}
					}
				});
				goodsNameText.setText(title);
				TimelineDataBean.ShareInfoSummaryBean summaryBean = shareInfo.getShareSummary();
				if (summaryBean != null) {
					String imageUrl = summaryBean.getImg();
					String price = summaryBean.getPrice();
					String sale = summaryBean.getSale();
					double originPrice = 0;
					double salePrice = 0;
					// An unparsable or null price leaves 0, so "abc" shows as ￥0.0 while "12.5"
					// shows as ￥12.5.
					try {
						originPrice = Double.parseDouble(price);
					} catch (Exception ignored) {
					}
					try {
						salePrice = Double.parseDouble(sale);
					} catch (Exception ignored) {
					}
					// The goods image URL is always prefixed with baseUrl.
					ImageLoader.loadWithDefaultPlaceholder(mContext, ApiEndpoints.baseUrl + imageUrl, goodsCoverImage);
					salePriceText.setText("￥" + salePrice);
					origPriceText.setText("￥" + originPrice);
					// setFlags replaces every paint flag, so only strike-through and anti-aliasing
					// stay on the original price.
					origPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				}
			} else {
				shareInfo.getUnlock();
				sharePointText.setText(title);
				sharePointText.setVisibility(View.VISIBLE);
				goodsLayout.setVisibility(View.GONE);

				shareLockImage.setVisibility(View.GONE);
				shareTypeLayout.setVisibility(View.VISIBLE);
				shareTypeLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!DoubleClickUtils.isFastClick()) {
							// Tapping the card hands the share info to TimelineActions.handleShare
							// with source 2.
							TimelineActions.handleShare(2,
									TimelineDetailActivity.this.mContext, shareInfo);
						}
					}
				});
				// Defaults used by types not listed below; types 3, 9 and 10 change only the text
				// and keep icon_center.
				String typeString = "分享章节";
				int icon = R.drawable.icon_center;
				switch (type) {
				case 1:
					typeString = "分享书本";
					icon = R.drawable.icon_book;
					break;
				case 2:
					typeString = "分享章节";
					icon = R.drawable.icon_chapter;
					break;
				case 3:
					typeString = "分享考点练习";
					break;
				case 4:
					typeString = "分享试卷";
					icon = R.drawable.icon_papers;
					break;
				case 5:
					typeString = "分享题目";
					icon = R.drawable.icon_questions;
					break;
				case 9:
					typeString = "分享笔记";
					break;
				case 10:
					typeString = "分享笔记";
					break;
				default:
					break;
				}
				shareTypeText.setText(typeString);
				shareLinkImage.setImageResource(icon);
			}
		} else {
			shareTypeLayout.setVisibility(View.GONE);
			sharePointText.setVisibility(View.GONE);

			goodsLayout.setVisibility(View.GONE);
		}

		if (askBean.isAskShare()) {
			typeNameText.setText("分享了干货：");
		} else {
			typeNameText.setText("");
		}
	}

	protected void refreshTopLikes() {
		// The liker list may be null; it is passed to the upvote view as is.
		List<TimelineLikeUserBean> top = detailBean.getTopPage();
		commentUpVoteList.updateStretchListView(top);
	}

	/**
	 * Requests the post itself, showing the loading state first. Code 1 goes to onDetailLoaded,
	 * code 20002 shows the not-found message, and any other code, null response or network error
	 * shows the error state.
	 */
	protected void loadDetail() {
		emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
		int userId = BaseApplication.getInstance().getUserId();
		int categoryId = BaseApplication.getInstance().getSecondCategoryId();
		HttpParamsMap map = new HttpParamsMap();
		map.put("uid", String.valueOf(userId));
		map.put("askId", String.valueOf(askId));
		map.put("vtype", String.valueOf(1));
		map.put("categoryId", String.valueOf(categoryId));
		HttpUtil.post(ApiEndpoints.askDetail, map, new HttpUtil.HttpCallback<TimelineDetailBean>() {
			@Override
			public void onResponse(TimelineDetailBean resp) {
				if (resp != null && resp.getCode() == 1) {
					onDetailLoaded(resp);
				} else if (resp != null && resp.getCode() == 20002) {
					emptyLayout.setNoDataContent("动态找不到了");
					emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
				} else {
					emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
			}
		});
	}

	/**
	 * A response without ask data is shown as an error and leaves the header untouched. Otherwise
	 * the menu button and delete entry become visible only when the current user wrote the post.
	 */
	private void onDetailLoaded(TimelineDetailBean resp) {
		this.detailBean = resp;
		askBean = detailBean.getAsk();
		if (askBean == null) {
			emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
			return;
		}
		commentUpVoteList.setLikeListId(askBean.getId());
		emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);

		likeState = detailBean.getTopState();
		commentReplyView.setLikeStatus(likeState);
		int visibility = currentUserId == askBean.getUser_id() ? View.VISIBLE : View.GONE;
		indexView.setVisibility(visibility);
		deleteView.setVisibility(visibility);

		bindHeaderData();
	}

	//回复成功
	public void onEventMainThread(NewTimeLineAddReplySuccessEvent event) {
		if (event.isReply()) {
			commentReplyView.clearStatus(true, false);

			TimeLineAddReplyCommentSuccessData data = event.getData();
			if (data == null) return;
			KBCommentBean bean = data.getData();
			if (bean == null) return;
			int position = event.getPosition();
			TimelineUpdatingCommentBean.AskMsgPageBean.ListBean listBean = getDataList().get(position - 1);
			if (listBean != null) {
				List<KBCommentBean> replyList = listBean.getList();
				// When a "more" marker exists the reply goes just before the last element, which
				// assumes the marker is last: [r1, r2, MORE] of size 3 becomes [r1, r2, new,
				// MORE]. Otherwise it is appended.
				if (replyList != null && replyList.size() >= 0) {
					int size = replyList.size();
					if (hasMoreComment(replyList)) {
						replyList.add(size - 1, bean);
					} else {
						replyList.add(size, bean);
					}
				}
			}
			commentAdapter.setShowMore(true);
			commentAdapter.notifyItemChanged(position);

			// The total is raised by one; detailBean must already be loaded.
			int commentSum = detailBean.getCommentSum();
			detailBean.setCommentSum(++commentSum);
			commentUpVoteList.updateCommentCount(commentSum);
		}
	}

	/**
	 * Returns true when any reply carries the MORE_COMMENT marker as its parent id; null entries
	 * are skipped and a null list gives false.
	 */
	private boolean hasMoreComment(List<KBCommentBean> replyList) {
		if (replyList != null) {
			int size = replyList.size();
			for (int i = 0; i < size; i++) {
				KBCommentBean bean = replyList.get(i);
				if (bean != null) {
					if (bean.getParentId() == KBCommentBean.MORE_COMMENT) {
						return true;
					}
				}
			}
			return false;
		} else {
			return false;
		}
	}

	//评论成功
	public void onEventMainThread(ReplyCommentSuccessEvent event) {
		if (!event.isReplay) {
			reload(false);
			getRecyclerView().scrollToPosition(1);
			commentReplyView.clearStatus(true, false);
			// The comment total is raised and the list reloaded a second time only after 1000 ms,
			// and only while the screen is still open; the total only once the detail has loaded.
			// The list cell is updated through a TimelineUpdateItemEvent only when the screen was
			// opened with a timelineBean.
			new DelayTask().start(1000, new DelayTask.Callback() {
				@Override
				public void onTimeUp() {
					if (!isDestroyed()) {
						reload(false);
						if (detailBean != null) {
							int commentSum = detailBean.getCommentSum();
							detailBean.setCommentSum(++commentSum);
							commentUpVoteList.updateCommentCount(commentSum);
						}

						refreshEmptyView();
					}

					//更新评论数
					if (timelineBean != null) {
						TimelineUpdateItemEvent event = new TimelineUpdateItemEvent();
						String count = timelineBean.getCommentCount();
						int dataCount = 1;
						// An unparsable count falls back to 1, so "7" becomes "8" and "" becomes
						// "1".
						try {
							dataCount = Integer.parseInt(count) + 1;
						} catch (Exception ignored) {
						}
						timelineBean.setCommentCount(String.valueOf(dataCount));
						event.timeNewLineBean = timelineBean;

						// When the converter returns null, the event keeps its default
						// timelineBean field.
						TimelineDataBean.TimelineBean timeLineBean = TimelineDataConverter.toTimelineBean(timelineBean);
						if (timeLineBean != null) {
							event.timelineBean = timeLineBean;
						}
						EventBus.getDefault().post(event);
					}
				}
			});
		}
	}

	/**
	 * Sends the delete request for the loaded post; without askBean no id is sent and the success
	 * event carries 0. On success it posts DeleteDynamicSuccessEvent and closes the screen;
	 * onAfter hides the wait dialog.
	 */
	private void deleteDynamicRequest() {
		showWaitDialog("");
		int userId = BaseApplication.getInstance().getUserId();
		HttpParamsMap httpParams = new HttpParamsMap();
		httpParams.put("uid", String.valueOf(userId));
		int id = 0;
		if (askBean != null) {
			id = askBean.getId();
			httpParams.put("id", String.valueOf(id));
		}
		final int deleteId = id;
		HttpUtil.post(ApiEndpoints.delDynamic, httpParams, new HttpUtil.HttpCallback<Base>() {
			@Override
			public void onResponse(Base resp) {
				if (resp != null && resp.getCode() == 1) {
					ToastUtil.showText(mContext, "删除成功");
					EventBus.getDefault().post(new DeleteDynamicSuccessEvent(deleteId));
					finish();
				} else {
					ToastUtil.showText(mContext, "删除失败");
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.showText(mContext, "删除失败,请检查网络");
			}

			@Override
			public void onAfter() {
				super.onAfter();
				hideWaitDialog();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key first closes an open popup, and the key is still passed on to super.
		if (shareDeletePopWindow != null) {
			if (shareDeletePopWindow.isShowing()) {
				shareDeletePopWindow.dismiss();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCommentMenuClick(KBCommentBean bean, int subPosition, int position) {

	}

	@Override
	public void onCommentSelected(TimelineUpdatingCommentBean.AskMsgPageBean.ListBean listBean, int position) {
		this.selectedComment = listBean;
		if (selectedComment != null) {
			AnalyticsTracker.onEvent("bkt_community_dynamic_details_commenttext_click");
			int commentId = selectedComment.getId();
			int replyer = selectedComment.getUser_id();
			DeliverNoticeComment deliverNoticeComment = new DeliverNoticeComment();
			deliverNoticeComment.setAtUserId(replyer);
			deliverNoticeComment.setMsgId(commentId);
			deliverNoticeComment.setAnnounceId(getAskId());
			deliverNoticeComment.setType(1);
			deliverNoticeComment.setReply(true);
			deliverNoticeComment.setPosition(position);

			commentReplyView.setNoticeDeliver(deliverNoticeComment, true);
			AnalyticsTracker.onEvent("bkt_dynamicdetailsreview_reply_click");
			getRecyclerView().scrollToPosition(position);
		}
	}

	@Override
	public void onReplyMenuClick(KBCommentBean item, int subPosition, int position) {
		if (item != null) {
			int commentId = item.getCommentId();
			int replyer = item.getReplyer();
			String nickname = item.getReplyerNickname();

			DeliverNoticeComment deliverNoticeComment = new DeliverNoticeComment();
			deliverNoticeComment.setAtUserId(replyer);
			deliverNoticeComment.setMsgId(commentId);
			deliverNoticeComment.setAnnounceId(getAskId());
			deliverNoticeComment.setType(1);
			deliverNoticeComment.setReply(true);
			deliverNoticeComment.setPosition(position);
			deliverNoticeComment.setParentId(item.getId());
			if (!StringUtils2.isEmpty(nickname)) {
				deliverNoticeComment.setToUserName(nickname);
			}

			commentReplyView.setNoticeDeliver(deliverNoticeComment, true);
		}
	}

	@Override
	public boolean isErrorViewEnabled() {
		return false;
	}

	@Override
	public boolean isDividerEnabled() {
		return false;
	}

	/**
	 * Removes a nested reply by id from every comment's reply list, calling onReplyDeleted after
	 * each removal. break leaves only the inner loop, and a null top-level item stops the whole
	 * search.
	 */
	public void onEventMainThread(DeleteCommentReplySuccessEvent event) {
		List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> list =
				(ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean>) getDataList();
		if (list == null) return;
		int deleteId = event.getDeleteId();
		for (TimelineUpdatingCommentBean.AskMsgPageBean.ListBean bean : list) {
			if (bean == null) return;
			List<KBCommentBean> commentList = bean.getList();
			if (commentList == null) continue;
			for (KBCommentBean commentBean : commentList) {
				int commentId = commentBean.getId();
				if (commentId == deleteId) {
					commentList.remove(commentBean);
					commentAdapter.notifyDataSetChanged();
					onReplyDeleted();
					break;
				}
			}
		}
	}

	/**
	 * Returns the comment type handed to the reply bar, the adapter and the upvote list; 1 here.
	 */
	protected int initViews() {
		return 1;
	}

	protected void onInit() {

	}

	/**
	 * Text of the delete confirmation dialog; subclasses may override it.
	 */
	protected String getDeleteMessage() {
		return "删除后将无法继续查看该动态及评论，您确定要删除吗？";
	}

	protected void onReplyDeleted() {

	}

	protected void onAfterCreate(){

	}

	/**
	 * Passed to the adapter as setReplyExpandable; true here.
	 */
	protected boolean showShareView(){
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_timeline_detail;
	}
}
