/*
 * Shows one goods item and the messages left on it. The goods id comes from the launching intent.
 * GoodsItemModel fetches the goods, and the result fills a data-bound header view. The inherited
 * list machinery loads the messages from getUrl with getRequestParams, then passes them through
 * parseResponse, checkResponse and parseList into commentList, which the adapter shows below that
 * header. The bottom buttons lead to checkout, to the order detail or to the input bar. Submit
 * sends either a top-level message over HttpUtil or a reply through NoticeCommentModel, chosen by
 * isReplyingToComment. EventBus handlers edit commentList in place and keep msgCount in step.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.KeyboardUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.adapter.TimelineDetailAdapter;
import com.cybevel.cloudinstitute.databinding.GoodsDetailBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.DeliverNoticeComment;
import com.cybevel.cloudinstitute.data.GoodsItemBean;
import com.cybevel.cloudinstitute.data.KBCommentBean;
import com.cybevel.cloudinstitute.data.KBCommentDataBean;
import com.cybevel.cloudinstitute.data.KBCommentReplyBean;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.event.DeleteCommentReplySuccessEvent;
import com.cybevel.cloudinstitute.event.DeleteCommentSuccessEvent;
import com.cybevel.cloudinstitute.event.NewCommentPraiseEvent;
import com.cybevel.cloudinstitute.event.ReplyCommentSuccessEvent;
import com.cybevel.cloudinstitute.event.UpdateGoodsDetailEvent;
import com.cybevel.cloudinstitute.event.newcomment.AddReplyCommentDeliverSuccessEvent;
import com.cybevel.cloudinstitute.model.GoodsItemModel;
import com.cybevel.cloudinstitute.model.NoticeCommentModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.util.img_preview.ImagePreviewHelper;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute.view.widgets.CommentDataUtils;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.SoftKeyboardHelper;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MerchandiseDetailActivity extends BaseSmartRefreshActivity
		implements TimelineDetailAdapter.OnCommentClickListener, GoodsItemModel.GoodsItemInterface, NoticeCommentModel.OnCommentChangeListener, TitleBar.OnShareButtonListener {
	/**
	 * Read from the intent, but overwritten with the target's goods id when a comment is selected
	 * or a message is submitted. It feeds both the list request and the posted messages.
	 */
	private String goodsId;
	private RelativeLayout centerAddLayout, editLayout;
	private TextView tvEmptyTip;
	/**
	 * Message the user chose to answer; null makes submitReply address the goods owner and omit
	 * parent_id.
	 */
	private TimelineUpdatingCommentBean.AskMsgPageBean.ListBean replyTarget;
	/**
	 * Header view inflated once and added to the adapter at position 0, so commentList index i
	 * sits at adapter position i + 1.
	 */
	private GoodsDetailBinding binding;
	private GoodsItemBean goodsBean;
	/**
	 * Set when the goods request fails, so the later list answer does not clear the error view.
	 */
	private boolean goodsFailed;
	/**
	 * Message total from the server, then adjusted locally by the add and delete event handlers.
	 */
	private int msgCount;
	private TimelineDetailAdapter commentAdapter;
	private LinearLayout bottomLayout;
	private TextView btn_submit, btn_pay, btn_message;
	private EditText replyEdit;
	/**
	 * The same instance is handed to the adapter, so in-place edits here appear after a notify
	 * call.
	 */
	private ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> commentList = new ArrayList<>();
	private GoodsItemModel goodsItemModel;
	private int orderStatus = 0;//1代表已购买且待发货
	/**
	 * When false, the pay button opens checkout; when true, it opens the order detail only if
	 * orderStatus is 1.
	 */
	private boolean isBought = false;
	/**
	 * Chooses between submitCommentReply (reply to a message) and submitReply (top-level message)
	 * on submit.
	 */
	private boolean isReplyingToComment = false;
	/**
	 * Reply payload built by prepareReplyComment and completed with text and position in
	 * submitCommentReply.
	 */
	private DeliverNoticeComment pendingComment;
	/**
	 * Adapter position of the message being replied to, counting the header.
	 */
	private int replyPosition;
	private TimelineUpdatingCommentBean.AskMsgPageBean askMsgPage;
	private TitleBar titleBar;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_merchandise_detail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered for the activity's whole life and unregistered in onDestroy. bindViews must
		// run before setupAdapter, because it inflates the binding whose root becomes the adapter
		// header.
		EventBus.getDefault().register(this);
		initViews();
		bindViews();
		initBinding();
		initModel();
		setupAdapter();
		requestGoodsDetail();
	}

	@Override
	protected int getStartPage() {
		return 0;
	}

	@Override
	protected boolean isDividerEnabled() {
		return false;
	}

	@Override
	protected boolean isRefreshDisabled() {
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public boolean isErrorViewEnabled() {
		return false;
	}

	/**
	 * 初始化intent中的数据
	 */
	public void initViews() {
		// Yields null when the launcher put no goods_id extra.
		this.goodsId = getIntent().getStringExtra("goods_id");
	}

	private void initModel() {
		goodsItemModel = new GoodsItemModel();
	}

	private void requestGoodsDetail() {
		// The activity is the callback, so the answer arrives in getGoodsItemSuceed or
		// getGoodsItemFail.
		goodsItemModel.getGoodsItem(goodsId, this);
	}

	/**
	 * 绑定点击事件监听
	 */
	private void bindViews() {
		btn_submit = (TextView) findViewById(R.id.btn_submit);
		btn_pay = (TextView) findViewById(R.id.btn_pay);
		btn_message = (TextView) findViewById(R.id.btn_message);
		editLayout = (RelativeLayout) findViewById(R.id.linear_edit);
		replyEdit = (EditText) findViewById(R.id.et_reply);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		centerAddLayout = (RelativeLayout) findViewById(R.id.ll_center_add);
		tvEmptyTip = (TextView) findViewById(R.id.tv_empty_tip);
		// The activity handles all three buttons in its onClick, dispatching on the view id.
		btn_submit.setOnClickListener(this);
		btn_pay.setOnClickListener(this);
		btn_message.setOnClickListener(this);
		titleBar = TitleBarUtils.getTitleBar(this);
		titleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
		// The share button is hidden here even though the activity is registered as its listener.
		titleBar.getShareButton().setVisibility(View.GONE);
		titleBar.setOnShareButtonListener(this);
		// Inflated here already, so the same null check in initBinding finds a binding and does
		// nothing.
		if (binding == null) {
			binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.view_merchandise_detail, null, false);
		}
		// Ties the input bar to the soft keyboard: it shows while the keyboard is up and hides
		// when it goes down.
		SoftKeyboardHelper.register(this, new SoftKeyboardHelper.VisibilityListener() {
			@Override
			public void onKeyboardShown() {
				editLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onKeyboardHidden() {
				editLayout.setVisibility(View.GONE);
			}
		});
	}

	private void initBinding() {
		if (binding == null) {
			binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.view_merchandise_detail, null, false);
		}
	}

	private void setupAdapter() {
		if (commentAdapter == null) {
			// Created only once, bound to the shared commentList.
			commentAdapter = new TimelineDetailAdapter(mContext, commentList, R.layout.activity_timeline_detail_item);
		}
		commentAdapter.setCommentType(9);
		commentAdapter.setOnCommentClickListener(this);
		// Because of this header every list index is shifted by one in adapter positions, which
		// the handlers below account for.
		commentAdapter.addHeaderView(binding.getRoot());
		setAdapter(commentAdapter);
		// Starts the first message-list request through the base class, using getUrl and
		// getRequestParams.
		reload(false);
	}

	@Override
	protected void onLoadMore() {
		requestGoodsDetail();
	}

	@Override
	public String getUrl() {
		return ApiUrls.getCommentListUrl;
	}

	@Override
	public List parseList(Object response) {
		return parseComments((TimelineUpdatingCommentBean) response);
	}

	/**
	 * Returns null when the answer has no data or no messages; otherwise it returns the
	 * accumulated commentList itself. The count shown in the header is updated before the
	 * emptiness check, so it reflects the server even when no messages come back.
	 */
	public List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> parseComments(TimelineUpdatingCommentBean result) {
		if (result == null || result.getData() == null) {
			return null;
		}

		ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> topComment =
				(ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean>) result.getData().getList();

		List<KBCommentDataBean> commentList = new ArrayList<>();

		askMsgPage = result.getData();
		if (askMsgPage != null && askMsgPage.getCommentList() != null) {
			commentList = askMsgPage.getCommentList().getList();
		}

		// Taken from the server on every page, which replaces any local adjustments made by the
		// event handlers.
		msgCount = result.getData().getMsgCount();
		updateMsgCount(msgCount);

		// An empty page returns without clearing, so messages already shown stay in place.
		if (commentList.size() <= 0) {
			return null;
		}

		// Only a first-page load drops the old messages; later pages append to them.
		if (isRefreshingFirstPage()) {
			this.commentList.clear();
		}

		// 在这里将获取到的数据（KBCommentDataBean）转化（ListBean）
		CommentDataUtils.convertListData(commentList, topComment);

		// Turns the fetched message data plus the top comments into the list items the adapter
		// draws.
		this.commentList.addAll(CommentDataUtils.convertListData(commentList, topComment));
		LogUtils.logInfo("---------------mList=" + this.commentList.size());
		return this.commentList;
	}

	@Override
	public Object parseResponse(String response) {
		return parseResponse2(response);
	}

	public TimelineUpdatingCommentBean parseResponse2(String response) {
		return GsonProvider.getGson().fromJson(response, TimelineUpdatingCommentBean.class);
	}

	@Override
	public HashMap<String, String> getRequestParams() {
		// The user id is sent under both uid and userId, and the goods id under both goods_id and
		// typeId. The same type value 5 is used for the reply payloads below.
		int userId = BaseApplication.getInstance().getUserId();
		HttpParamsMap params = new HttpParamsMap();
		params.put("uid", String.valueOf(userId));
		params.put("goods_id", goodsId);
		params.put("userId", String.valueOf(userId));
		params.put("type", String.valueOf(5));
		params.put("typeId", String.valueOf(goodsId));
		return params;
	}

	@Override
	public boolean[] checkResponse(Object response) {
		return checkResponse((TimelineUpdatingCommentBean) response);
	}

	public boolean[] checkResponse(TimelineUpdatingCommentBean response) {
		// A response counts as good when its code is 1 or 20002; the second flag is false in every
		// case.
		return new boolean[]{response != null && (response.getCode() == 1 || response.getCode() == 20002), false};
	}

	private boolean isRefreshingFirstPage() {
		return getPage() == 1 && isLoading();
	}

	/**
	 * 进行信息填充
	 *
	 * @param data
	 */
	private void showGoodsDetail(GoodsItemBean data) {
		WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = windowManager.getDefaultDisplay().getWidth() / 3;
		// The avatar field holds a path that is appended to the image base URL.
		ImageLoader.loadWithPlaceholder(this, ApiEndpoints.imageBaseUrl + data.getGoods().getSeller_avatar(), binding.sellerAvatar);

		// A zero sold count hides the label; for 12 sold it reads "已售12".
		if (data.getGoods().getSold_quantity() == 0) {
			binding.soldCountText.setVisibility(View.GONE);
		} else {
			binding.soldCountText.setVisibility(View.VISIBLE);
			binding.soldCountText.setText("已售" + data.getGoods().getSold_quantity());
		}

		binding.titleText.setText(data.getGoods().getTitle());
		// A zero original price hides that label. The strike-through flag is set on the view
		// whatever the price.
		if (data.getGoods().getOrig_price() == 0) {
			binding.origPriceText.setVisibility(View.GONE);
		} else {
			binding.origPriceText.setVisibility(View.VISIBLE);
			binding.origPriceText.setText("￥" + String.valueOf(data.getGoods().getOrig_price()));
		}

		binding.salePriceText.setText(String.valueOf(data.getGoods().getSale_price()));
		binding.origPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
		binding.sellerNameText.setText(data.getGoods().getSeller_name());
		binding.descLayout.introduceText.setText(data.getGoods().getDesc());

		// When is_del is 0, the bottom bar is replaced by the centered "商品已下架" tip.
		if (data.getGoods().getIs_del() == 0) {
			bottomLayout.setVisibility(View.GONE);
			centerAddLayout.setVisibility(View.VISIBLE);
			tvEmptyTip.setText("商品已下架");
		}
		int userId = BaseApplication.getInstance().getUserId();
		//如果未购买
		if (data.getHasBuy() == 0) {
			switch (data.getGoods().getStatus()) {
				case 0:
					btn_pay.setText("已下架");
					btn_pay.setBackgroundResource(R.drawable.bg_button_normal8);
					btn_pay.setClickable(false);
					break;
				case 1:
					if (userId == data.getGoods().getUser_id()) {
						btn_pay.setText("已上架");
						btn_pay.setClickable(false);
						btn_pay.setBackgroundResource(R.drawable.bg_button_normal8);
					} else {
						btn_pay.setText("购买");
						isBought = false;
						btn_pay.setBackgroundResource(R.drawable.shape_big_blue_white);
						btn_pay.setClickable(true);
					}
					break;
				case 2:
					if (userId == data.getGoods().getUser_id()) {
						btn_pay.setText("已上架");
						btn_pay.setClickable(false);
						btn_pay.setBackgroundResource(R.drawable.bg_button_normal8);
					} else {
						btn_pay.setText("购买");
						isBought = false;
						btn_pay.setBackgroundResource(R.drawable.shape_big_blue_white);
						btn_pay.setClickable(true);
					}
					break;
				case 3:
					btn_pay.setText("已下架");
					btn_pay.setBackgroundResource(R.drawable.bg_button_normal8);
					btn_pay.setClickable(false);
					break;
				case 4:
					btn_pay.setText("审核中");
					btn_pay.setClickable(false);
					btn_pay.setBackgroundResource(R.drawable.bg_button_normal8);
					btn_message.setVisibility(View.GONE);
					break;
				case 5:
					btn_pay.setText("不通过");
					btn_pay.setClickable(false);
					btn_pay.setBackgroundResource(R.drawable.bg_button_normal8);
					btn_message.setVisibility(View.GONE);
					break;
			}
		} else {
			// Bought: only order_status 1 keeps the button clickable and sets isBought and
			// orderStatus so a tap opens the order. Statuses 2 and 3 disable it.
			if (data.getOrder_status() == 1) {
				btn_pay.setText("待发货");
				orderStatus = 1;
				isBought = true;
				btn_pay.setBackgroundResource(R.drawable.shape_big_blue_white);
				btn_pay.setClickable(true);
			} else if (data.getOrder_status() == 2) {
				btn_pay.setText("已发货");
				btn_pay.setBackgroundResource(R.drawable.bg_button_normal8);
				btn_pay.setClickable(false);
			} else if (data.getOrder_status() == 3) {
				btn_pay.setText("已完成");
				btn_pay.setBackgroundResource(R.drawable.bg_button_normal8);
				btn_pay.setClickable(false);
			}
		}

		// Each comma-separated id becomes one full-width image, so "a,b" adds two views. A tap
		// previews that id.
		final String[] imgSplit = data.getGoods().getImg_ids().split(",");
		for (final String imgId : imgSplit) {
			final ImageView img = new ImageView(this);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			img.setAdjustViewBounds(true);
			ImageLoader.loadWithDefaultPlaceholder(this, ApiEndpoints.imageBaseUrl + imgId, img);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			binding.descLayout.imgListLayout.addView(img, params);
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ImagePreviewHelper.show(MerchandiseDetailActivity.this, imgId, img);
				}
			});
		}
		// An empty listener makes the header clickable, so taps on it do nothing.
		binding.getRoot().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
	}

	@Override
	public void getGoodsItemSuceed(GoodsItemBean data) {
		// Kept for later use by submitReply (owner id), the pay button (order id) and sharing.
		this.goodsBean = data;
		showGoodsDetail(data);
	}

	@Override
	public void getGoodsItemFail(GoodsItemBean data) {
		// Marks the failure so onDataLoaded can show the error view again after the list answer.
		goodsFailed = true;
		emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
	}

	/** The messages' answer hides the error view; goods that failed to load keep showing it. */
	@Override
	public void onDataLoaded(int page, Object response, List dataList) {
		if (goodsFailed) {
			emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
		}
	}

	/**
	 * 点击事件响应
	 *
	 * @param view
	 */
	@Override
	public void onClick(View view) {
		// The base class handles the click first, then the switch handles this screen's ids.
		super.onClick(view);
		switch (view.getId()) {
			case R.id.zhuce1_back://返回键点击事件
				finish();
				break;
			case R.id.btn_submit://提交按钮点击事件
				// A logged-out user is sent to sign-in instead of submitting.
				if (BaseApplication.getInstance().isLoggedIn()) {
					if (isReplyingToComment) {
						submitCommentReply();
					} else {
						submitReply();
					}
				} else {
					SignInNavigator.startSignIn(mContext);
				}
				break;
			case R.id.btn_pay://购买按钮点击事件
				// Records an analytics event, then opens checkout with the goods id.
				if (!isBought) {
					EventAnalytics.recordEvent("bkt_home_goods_buy_click", null, String.valueOf(goodsId));
					Intent intent = new Intent(this, BalanceMerchandiseActivity.class);
					intent.putExtra("goods_id", goodsId);
					startActivity(intent);
				} else if (orderStatus == 1) {//待发货
					// Uses the order id from the goods answer, so it relies on getGoodsItemSuceed
					// having run.
					Intent intent = new Intent(this, GoodsOrderDetailActivity.class);
					intent.putExtra("order_id", goodsBean.getOrder_id());
					startActivity(intent);
				}
				break;
			case R.id.btn_message://留言按钮点击事件
				editLayout.setVisibility(View.VISIBLE);
				replyEdit.setHint("来和学霸们讨论下...");
				// Clearing the target and the reply flag makes the next submit a top-level message
				// to the goods owner.
				replyTarget = null;
				isReplyingToComment = false;
				DensityUtil.showKeyboard(mContext, replyEdit, true);
				break;
		}
	}

	/**
	 * 提交回复数据
	 */
	private void submitReply() {
		// Whitespace-only text is rejected with a toast before any request or wait dialog starts.
		String info = replyEdit.getText().toString();
		if (TextUtils.isEmpty(info.trim())) {
			ToastUtil.showErrorToast(mContext, "回复内容不能为空");
			return;
		}
		showWaitDialog("正在提交...");

		int to_user_id = 0;
		// With a target, both the goods id and the recipient come from that message; otherwise the
		// recipient falls back to the goods owner.
		if (replyTarget != null) {
			goodsId = String.valueOf(replyTarget.getGoods_id());
			to_user_id = replyTarget.getUser_id();
		}

		int userId = BaseApplication.getInstance().getUserId();
		HttpParamsMap params = new HttpParamsMap();
		params.put("uid", String.valueOf(userId));
		params.put("content", info);
		params.put("goods_id", goodsId);
		// A recipient id of 0 counts as absent, so the owner id is sent in its place.
		if (to_user_id != 0) {
			params.put("to_user_id", String.valueOf(to_user_id));
		} else {
			params.put("to_user_id", String.valueOf(goodsBean.getGoods().getUser_id()));
		}
		if (replyTarget != null) {
			// parent_id links the new message to the one being answered and is sent only when a
			// target exists.
			params.put("parent_id", String.valueOf(replyTarget.getId()));
		}

		HttpUtil.OnHttpCallBack<Base> callBack = new HttpUtil.OnHttpCallBack<Base>() {
			@Override
			public void onResponse(Base response) {
				// Code 1 goes through resetReplyInput, which also closes the dialog. The codes
				// 20004 and 30002 and any other code hide the input bar and close the dialog
				// themselves, each with its own toast.
				if (response.getCode() == 1) {
					ToastUtil.showToast(mContext, "发送成功");
					resetReplyInput();
				} else if (response.getCode() == 20004) {
					editLayout.setVisibility(View.GONE);
					ToastUtil.showToast(mContext, "商品不存在");
					hideWaitDialog();
				} else if (response.getCode() == 30002) {
					editLayout.setVisibility(View.GONE);
					ToastUtil.showToast(mContext, response.getMessage());
					hideWaitDialog();
				} else {
					editLayout.setVisibility(View.GONE);
					ToastUtil.showToast(mContext, "回复失败,请检查网络!");
					hideWaitDialog();
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				editLayout.setVisibility(View.GONE);
				ToastUtil.showToast(mContext, "回复失败,请检查网络!");
				hideWaitDialog();
			}

			@Override
			public void onAfter() {
				super.onAfter();
			}
		};

		// The answer comes back to the callback above.
		HttpUtil.post(ApiEndpoints.goodsMsg, params, callBack);
	}

	/**
	 * Reloads the list and clears the input, the target and the keyboard. Only a top-level message
	 * scrolls to position 1, the first row under the header.
	 */
	private void resetReplyInput() {
		reload(false);
		editLayout.setVisibility(View.GONE);
		hideWaitDialog();
		replyTarget = null;
		replyEdit.setText("");
		replyEdit.setHint("来和学霸们讨论下...");
		KeyboardUtils.hideSoftInput(this);
		if (!isReplyingToComment) {
			getRecyclerView().scrollToPosition(1);
		}
	}

	/**
	 * 提交评论回复
	 */
	private void submitCommentReply() {
		// Same empty-text check as submitReply, so a blank reply never reaches the model.
		String content = replyEdit.getText().toString();

		if (TextUtils.isEmpty(content.trim())) {
			ToastUtil.showErrorToast(mContext, "回复内容不能为空");
			return;
		}

		showWaitDialog("正在提交...");
		if (replyTarget != null) {
			goodsId = String.valueOf(replyTarget.getGoods_id());
			int replyer = replyTarget.getUser_id();
			int replyId = replyTarget.getId();
			String replyerNickname = replyTarget.getUser_name();
		}


		// The payload comes from prepareReplyComment, run by onCommentSelected or
		// onReplyMenuClick. The model reports back through addNoticeCommentSuccess or
		// addNoticeCommentFailure. The list update is handled separately by the
		// AddReplyCommentDeliverSuccessEvent handler.
		DeliverNoticeComment data = getPendingComment();
		data.setContent(content);
		data.setPosition(replyPosition);
		NoticeCommentModel.addCommentReply(data, this);
	}

	/**
	 * 标题栏的点击事件
	 */
	@Override
	public ShareBean onClick() {
		// Share data is built from goodsBean, so it depends on the goods answer having arrived.
		// The return value is null in every case.
		shareGoods(goodsBean);
		return null;
	}

	/***
	 * 分享商品
	 *
	 */
	private void shareGoods(GoodsItemBean goodsItemBean) {
		ShareBean shareBean = new ShareBean();
		shareBean.setShowTitle(goodsItemBean.getTitle());
		shareBean.setIconUrl(ApiEndpoints.imageBaseUrl + goodsItemBean.getIcon_url());
		shareBean.setShareUrl(goodsItemBean.getLink());
		shareBean.setShowSubtitle(goodsItemBean.getSub_title());

		ShareModel shareModel = new ShareModel(this, shareBean);
		shareModel.show(getWindow().getDecorView());
	}

	@Override
	public void onCommentSelected(TimelineUpdatingCommentBean.AskMsgPageBean.ListBean item, int adapterPosition) {
		// Messages with status 2 cannot be answered. For others, the reply context is set up and
		// the list scrolls one row past the chosen message.
		if (item.getStatus() != 2) {
			if (item != null) {
				editLayout.setVisibility(View.VISIBLE);
				DensityUtil.showKeyboard(mContext, replyEdit, true);
				String replyerNickName = item.getUser_name();
				this.goodsId = String.valueOf(item.getGoods_id());
				int replyer = item.getUser_id();
				int commentID = item.getId();
				String replyerNickname = item.getUser_name();
				if (!StringUtils2.isEmpty(replyerNickName)) {
					replyEdit.setHint("回复" + replyerNickName);
				}
				isReplyingToComment = true;
				replyPosition = adapterPosition;
				KBCommentBean commentBean = new KBCommentBean();
				commentBean.setCommentId(commentID);
				commentBean.setReplyer(replyer);
				commentBean.setReplyerNickname(replyerNickname);
				// A direct reply to a top-level message uses parent id 0.
				commentBean.setParentId(0);
				prepareReplyComment(commentBean, replyPosition);
				getRecyclerView().scrollToPosition(adapterPosition + 1);
				replyTarget = item;
			}
		}
	}

	@Override
	public void onReplyMenuClick(KBCommentBean item, int replyType, int adapterPosition) {
		if (item != null) {
			replyPosition = adapterPosition;
			editLayout.setVisibility(View.VISIBLE);
			DensityUtil.showKeyboard(mContext, replyEdit, true);
			isReplyingToComment = true;
			prepareReplyComment(item, replyPosition);
			replyTarget = null;
		}
	}

	@Override
	public void onCommentMenuClick(KBCommentBean bean, int commentType, final int adapterPosition) {
		// Loads the next page of replies under one message and splices it in where the "more"
		// entry was.
		LogUtils.logInfo("MerchandiseDetailActivity的adpterPosition:" + adapterPosition);
		ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> mlist = commentList;

		String lastCommentTime = "";
		// adapterPosition counts the header, so adapterPosition - 1 is the commentList index.
		if (mlist != null && adapterPosition > 0) {
			TimelineUpdatingCommentBean.AskMsgPageBean.ListBean result = mlist.get(adapterPosition - 1);
			if (result != null) {
				List<KBCommentBean> bestComment = result.getList();
				if (bestComment != null) {
					int count = bestComment.size();
					// With two or more replies, the second-to-last one's time is sent. For [r1,
					// r2, more] that is r2's time. Fewer than two replies send an empty string.
					if (count > 1) {
						KBCommentBean KBCommentBean = bestComment.get(count - 2);
						String createTime = KBCommentBean.getCreateTime();
						lastCommentTime = !StringUtils2.isEmpty(createTime) ? createTime : "";
					}
				}
			}
		}
		DeliverNoticeComment data = new DeliverNoticeComment();
		data.setType(5);
		final int commentId = bean.getCommentId();
		int page = bean.getPage();
		data.setPage(page);
		data.setCreateTime(lastCommentTime);
		data.setCommentId(bean.getCommentId());
		NoticeCommentModel.getCommentMore(data, new NoticeCommentModel.OnCommentMoreListener() {
			@Override
			public void getCommentMoreSuccess(KBCommentReplyBean result) {
				// An empty page only refreshes the adapter. The scan stops at the first null
				// message or at the first message whose id matches commentId.
				List<KBCommentBean> mList = result.getData();
				boolean isEmpty = mList == null || mList.size() <= 0;
				if (isEmpty) {
					commentAdapter.notifyDataSetChanged();
					return;
				}
				if (commentList == null) {
					return;
				}
				for (TimelineUpdatingCommentBean.AskMsgPageBean.ListBean comment : commentList) {
					if (comment == null) {
						return;
					}
					if (comment.getId() == commentId) {
						List<KBCommentBean> replyList = comment.getList();
						// The MORE_COMMENT entry is removed and the fetched page appended, and only
						// if the list still contains one. The break right after remove/addAll
						// matters: continuing the for-each over a list that was just modified
						// would throw ConcurrentModificationException.
						for (KBCommentBean item : replyList) {
							if (item.getParentId() == KBCommentBean.MORE_COMMENT) {
								replyList.remove(item);
								replyList.addAll(mList);
								commentAdapter.notifyItemChanged(adapterPosition);
								break;
							}
						}
						return;
					}
				}
			}

			@Override
			public void getCommentMoreCommentFailure() {

			}
		});
	}

	public DeliverNoticeComment getPendingComment() {
		return pendingComment;
	}

	/**
	 * Builds the reply payload and stores it in pendingComment. goodsId must parse as an integer
	 * here, or Integer.valueOf throws NumberFormatException.
	 */
	private void prepareReplyComment(KBCommentBean result, int position) {
		int commentId = result.getCommentId();
		int replyer = result.getReplyer();
		String replyerNickname = result.getReplyerNickname();

		DeliverNoticeComment deliverNoticeComment = new DeliverNoticeComment();
		deliverNoticeComment.setAtUserId(replyer);
		deliverNoticeComment.setMsgId(commentId);
		deliverNoticeComment.setAnnounceId(Integer.valueOf(goodsId));
		deliverNoticeComment.setType(5);
		deliverNoticeComment.setReply(true);
		deliverNoticeComment.setPosition(position);
		// The parent id is copied from the bean's id, not from its comment id.
		deliverNoticeComment.setParentId(result.getId());

		if (!StringUtils2.isEmpty(replyerNickname)) {
			deliverNoticeComment.setToUserName(replyerNickname);
			replyEdit.setHint("回复" + replyerNickname);
		}

		pendingComment = deliverNoticeComment;
	}

	/**
	 * The hint shows only when the count is 0 or less; the number is shown either way. For 0, the
	 * hint is visible and the text reads "0".
	 */
	private void updateMsgCount(int msgCount) {
		if (msgCount > 0) {
			binding.msgCountHint.setVisibility(View.GONE);
		} else {
			binding.msgCountHint.setVisibility(View.VISIBLE);
		}
		binding.msgCountText.setText("" + msgCount);
	}

	/**
	 * Removes a deleted top-level message and subtracts it plus its replies. For msgCount 10 and
	 * replyCount 3, the new total is 6. The break after the removal keeps the for-each off the
	 * modified list, and the scan stops at the first null entry.
	 */
	public void onEventMainThread(DeleteCommentSuccessEvent event) {
		ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> mlist = commentList;
		if (mlist == null) {
			return;
		}
		int deleteId = event.getDeleteId();
		for (TimelineUpdatingCommentBean.AskMsgPageBean.ListBean comment : mlist) {
			if (comment == null) {
				return;
			}
			if (comment.getId() == deleteId) {
				mlist.remove(comment);
				commentAdapter.notifyDataSetChanged();
				msgCount = msgCount - 1 - comment.getReplyCount();
				updateMsgCount(msgCount);
				break;
			}
		}
	}

	/**
	 * Reloads only the message list; the goods header is not fetched again.
	 */
	public void onEventMainThread(UpdateGoodsDetailEvent event) {
		if (event != null) {
			reload(false);
		}
	}

	/**
	 * Searches every message's replies for the deleted id and subtracts one. The break leaves only
	 * the inner loop, so later messages are still scanned.
	 */
	public void onEventMainThread(DeleteCommentReplySuccessEvent event) {
		ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> mList = commentList;
		if (mList == null) {
			return;
		}
		int deleteId = event.getDeleteId();
		for (TimelineUpdatingCommentBean.AskMsgPageBean.ListBean item : mList) {
			if (item == null) {
				return;
			}
			List<KBCommentBean> replyList = item.getList();
			for (KBCommentBean reply : replyList) {
				if (reply.getId() == deleteId) {
					replyList.remove(reply);
					commentAdapter.notifyDataSetChanged();
					msgCount = msgCount - 1;
					updateMsgCount(msgCount);
					break;
				}
			}
		}
	}

	/**
	 * Adds or removes one praise on the matching message and sets its status to 1 or 0. The +1
	 * offset turns the list index into the adapter position past the header.
	 */
	public void onEventMainThread(NewCommentPraiseEvent event) {
		int praiseId = event.getPraiseId();
		boolean isLike = event.isLike();
		for (TimelineUpdatingCommentBean.AskMsgPageBean.ListBean item : commentList) {
			if (item == null) {
				return;
			}
			if (item.getId() != praiseId) {
				continue;
			}
			int praseCount = item.getTop_count();
			if (isLike) {
				praseCount++;
				item.setTop_count(praseCount);
			} else {
				praseCount--;
				item.setTop_count(praseCount);
			}
			item.setParise_status(isLike ? 1 : 0);
			commentAdapter.notifyItemChanged(commentList.indexOf(item) + 1);
			break;
		}
	}

	/**
	 * The reply flag is cleared first, so resetReplyInput scrolls back to the top of the list.
	 */
	public void onEventMainThread(ReplyCommentSuccessEvent event) {
		if (event != null && !event.isReplay) {
			isReplyingToComment = false;
			resetReplyInput();
		}
	}

	/**
	 * 在onEventMainThread接收到数据后要进行数据的更新
	 *
	 * @param event
	 */
	public void onEventMainThread(AddReplyCommentDeliverSuccessEvent event) {
		// Inserts a newly posted reply under its message. Only positions from 1 to
		// commentList.size() are used; they map to index position - 1.
		if (event == null) {
			return;
		}
		LogUtils.logInfo("MerchandiseDetailactivity中的AddReply1:");
		KBCommentBean replySuccessData = event.getReplySuccessData();
		if (replySuccessData == null) {
			LogUtils.logInfo("MerchandiseDetailactivity中的AddReply2:");
			return;
		}
		int adapterPosition = replySuccessData.getCommentAdapterPosition();
		if (commentList == null) {
			LogUtils.logInfo("MerchandiseDetailactivity中的AddReply3:");
			return;
		}
		int count = commentList.size();
		if (adapterPosition <= count && adapterPosition > 0) {
			TimelineUpdatingCommentBean.AskMsgPageBean.ListBean hotComment = commentList.get(adapterPosition - 1);
			List<KBCommentBean> mList = hotComment.getList();
			if (mList != null) {
				count = mList.size();
				if (count >= 0) {
					// When a "more" entry exists, the reply goes just before the last entry. [a,
					// b, more] becomes [a, b, new, more]. Otherwise it is appended.
					if (hasMoreComment(mList)) {
						mList.add(count - 1, replySuccessData);
					} else {
						mList.add(count, replySuccessData);
					}
					LogUtils.logInfo("MerchandiseDetailactivity中的AddReply4:" + count);
				}
			}
		}
		LogUtils.logInfo("MerchandiseDetailactivity中的AddReply5:" + adapterPosition);
		commentAdapter.setShowMore(true);
		commentAdapter.notifyItemChanged(adapterPosition);
		// The count rises by one on this path even when the position was out of range and nothing
		// was inserted.
		msgCount = msgCount + 1;
		updateMsgCount(msgCount);
		isReplyingToComment = false;
	}

	/**
	 * True as soon as any non-null entry has the MORE_COMMENT parent id; null entries are skipped.
	 */
	private boolean hasMoreComment(List<KBCommentBean> mList) {
		if (mList != null) {
			int count = mList.size();
			for (int position = 0; position < count; position++) {
				KBCommentBean comment = mList.get(position);
				if (comment == null) {
					continue;
				}
				if (comment.getParentId() == KBCommentBean.MORE_COMMENT) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void addNoticeCommentSuccess(BaseCodeMsg result) {
		// Only the wait dialog is handled here, on success and on failure alike.
		hideWaitDialog();
	}

	@Override
	public void addNoticeCommentFailure() {
		hideWaitDialog();
	}
}
