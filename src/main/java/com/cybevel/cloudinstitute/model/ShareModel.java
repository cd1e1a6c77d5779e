/*
 * Drives the share sheet for a ShareBean. A click on any of many button ids maps to a platform key
 * ("wechat", "wcircle", "qq", "qzone", "blog", "copyToClipboard"). startShare first waits, behind
 * a loading dialog, for a ShareBitmapBean to build its bitmap, then shareNow hands off to
 * ShareUtil, records analytics and closes the sheet. The sheet is a Dialog or a PopupWindow
 * depending on which constructor ran. QQ, Qzone and Weibo results return through onActivityResult,
 * which the host activity must forward; a confirmed share ends in setSuccess, which posts a
 * ShareSuccessEvent and reports to the server.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.RewardData;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.event.ShareClickEvent;
import com.cybevel.cloudinstitute.event.ShareDismissEvent;
import com.cybevel.cloudinstitute.event.ShareSuccessEvent;
import com.cybevel.cloudinstitute.ui.activity.WeiboShareActivity;
import com.cybevel.cloudinstitute.util.ShareUtil;
import com.cybevel.cloudinstitute.util.UpgradeDialogUtils;
import com.cybevel.cloudinstitute.util.analysis.AnalysisUtils;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.ShareInviteCodePopWindow;
import com.cybevel.cloudinstitute.view.SharePopWindow;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.view.dialog.DialogFactory;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.yidian.data.ChiefData;
import com.cybevel.yidian.view.dialogs.SharePopupDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ShareModel implements View.OnClickListener {
	protected Activity mActivity;
	protected ShareBean shareBean;
	/**
	 * No constructor sets both this and sharePopuWindown, though resetsharePopuWindown can add a
	 * popup later; show() uses the dialog whenever it is non-null.
	 */
	protected Dialog shareDialog;
	protected PopupWindow sharePopuWindown;
	/**
	 * Set when a QQ, Qzone or Weibo share is launched, so onActivityResult only handles results
	 * for a share this model started.
	 */
	protected boolean QQOrWeiboSharing;
	/**
	 * When false, dismiss() does nothing and the sheet stays open after a share; the (ShareBean,
	 * Activity) constructor turns it off.
	 */
	private boolean dismissEnable = true;
	protected ShareUtil shareUtil;
	private LoadingDialog waitDialog;
	private boolean mDialogWithPic;
	/**
	 * Cached cast of shareBean, filled lazily by getBitmapBean and cleared by resetShareBean so a
	 * new bean is cast again.
	 */
	private ShareBitmapBean shareBitmapBean = null;
	protected int mShareUrlType = 1;
	private boolean isShowWeiboTitle;
	private boolean isChiefCommentaries;
	private int mArticleId;
	private String analyticsMainType;// 友盟统计中的标识
	private String analyticsEventType;// 友盟统计中的标识
	/**
	 * Parameters of the last requestShareData call, compared with the next call's parameters to
	 * decide whether the cached shareBean can be reused.
	 */
	private HashMap<String, String> mParams;
	private ShareInviteCodePopWindow shareInviteCodePopWindow;
	/**
	 * Sent to WeiboShareActivity as the isWeiBoOnlyPic extra.
	 */
	protected boolean mIsWeiBoOnlyPic;
	private ChiefData mChiefData;

	/**
	 * Creates no popup, so show() only opens the given dialog, and only when it is non-null.
	 */
	public ShareModel(Activity mActivity, Dialog shareDialog, ShareBean shareBean) {
		this.mActivity = mActivity;
		this.shareBean = shareBean;
		waitDialog = DialogFactory.createLoadingDialog(mActivity, mActivity.getResources().getString(R.string.loading));
		this.shareDialog = shareDialog;
		shareUtil = new ShareUtil(mActivity);
	}

	public boolean ismIsWeiBoOnlyPic() {
		return mIsWeiBoOnlyPic;
	}

	public void setIsWeiBoOnlyPic(boolean mIsWeiBoOnlyPic) {
		this.mIsWeiBoOnlyPic = mIsWeiBoOnlyPic;
	}

	public boolean isShowWeiboTitle() {
		return isShowWeiboTitle;
	}

	public void setShowWeiboTitle(boolean showWeiboTitle) {
		isShowWeiboTitle = showWeiboTitle;
	}

	@Deprecated
	public ShareModel(Activity mActivity, ShareBean shareBean) {
		this.mActivity = mActivity;
		this.shareBean = shareBean;
		waitDialog = DialogFactory.createLoadingDialog(mActivity, mActivity.getResources().getString(R.string.loading));
		shareInviteCodePopWindow = new ShareInviteCodePopWindow(mActivity, this, shareBean);
		sharePopuWindown = new SharePopWindow(mActivity, this);
		shareUtil = new ShareUtil(mActivity);
	}

	public void setCardArticleId(int articleId) {
		this.mArticleId = articleId;
	}

	public ShareModel(Activity mActivity, ShareBean shareBean, boolean isShowWeiboTitle) {
		this.mActivity = mActivity;
		this.shareBean = shareBean;
		this.isShowWeiboTitle = isShowWeiboTitle;
		waitDialog = DialogFactory.createLoadingDialog(mActivity, mActivity.getResources().getString(R.string.loading));
		sharePopuWindown = new SharePopWindow(mActivity, this);
		shareUtil = new ShareUtil(mActivity);
	}

	/**
	 * isChiefCommentaries also turns on the extra analytics event sent by agentEvent.
	 */
	public ShareModel(Activity mActivity, ShareBean shareBean, boolean isShowWeiboTitle, boolean isChiefCommentaries) {
		this.mActivity = mActivity;
		this.shareBean = shareBean;
		this.isShowWeiboTitle = isShowWeiboTitle;
		this.isChiefCommentaries = isChiefCommentaries;
		waitDialog = DialogFactory.createLoadingDialog(mActivity, mActivity.getResources().getString(R.string.loading));
		sharePopuWindown = new SharePopWindow(mActivity, isChiefCommentaries, this);
		shareUtil = new ShareUtil(mActivity);
	}

	protected ShareBitmapBean getBitmapBean() {
		// Unchecked cast: callers must check isBitmapBean first, or a plain ShareBean raises
		// ClassCastException.
		if (shareBitmapBean == null) {
			shareBitmapBean = (ShareBitmapBean) shareBean;
		}
		return shareBitmapBean;
	}

	protected boolean isBitmapBean() {
		return shareBean instanceof ShareBitmapBean;
	}

	/**
	 * With hideLayout true neither a popup nor a dialog exists, so show() does nothing and
	 * startShare must be called directly.
	 */
	public ShareModel(Activity mActivity, boolean hideLayout, ShareBean shareBean) {
		this.mActivity = mActivity;
		this.shareBean = shareBean;
		waitDialog = DialogFactory.createLoadingDialog(mActivity, mActivity.getResources().getString(R.string.loading));
		if (!hideLayout) {
			sharePopuWindown = new SharePopWindow(mActivity, this);
		}
		shareUtil = new ShareUtil(mActivity);
	}

	/**
	 * The SharePopupDialog reports its clicks to onClick; with dismiss turned off below, the
	 * dialog stays open after each share.
	 */
	public ShareModel(ShareBean shareBean, Activity mActivity) {
		this.mActivity = mActivity;
		this.shareBean = shareBean;
		waitDialog = DialogFactory.createLoadingDialog(mActivity, mActivity.getResources().getString(R.string.loading));
		shareUtil = new ShareUtil(mActivity);
		shareInviteCodePopWindow = new ShareInviteCodePopWindow(mActivity, this, shareBean);
		shareDialog = new SharePopupDialog(mActivity);
		((SharePopupDialog) shareDialog).setShareListener(this);
		//设置微博项，只发图片
		setIsWeiBoOnlyPic(true);
		//设置分享至微博的时候，是否要显示标题
		setShowWeiboTitle(true);
		setDismiss(false);
	}

	@Override
	public void onClick(View v) {
		// The ShareClickEvent is posted before dispatch, so subscribers see every click, including
		// ids that match no platform below.
		ShareClickEvent event = new ShareClickEvent();
		event.id = v.getId();
		EventBus.getDefault().post(event);
		// Several ids map to one platform because different sheet layouts use different buttons
		// for it.
		switch (v.getId()) {
		case R.id.copy_link:
			startShare("copyToClipboard");
			break;
		case R.id.share_weixin:
		case R.id.share_weixin1:
		case R.id.tvShareWeXin:
		case R.id.img_share_weixin_person:
			startShare("wechat");
			break;
		case R.id.share_timeline:
		case R.id.share_timeline1:
		case R.id.tvShareWeXinCircle:
		case R.id.img_share_weixin_circle:
			startShare("wcircle");
			break;
		case R.id.share_qq:
		case R.id.share_qq1:
		case R.id.tvShareQQ:
		case R.id.img_share_qq_person:
			startShare("qq");
			break;
		case R.id.share_qqzone:
		case R.id.share_qqzone1:
		case R.id.img_share_qq_zone:
		case R.id.tvShareQQZone:
			startShare("qzone");
			break;
		case R.id.share_weibo:
		case R.id.share_weibo1:
		case R.id.tvShareWeiBo:
		case R.id.img_share_weibo:
			startShare("blog");
			break;
		}
	}

	/**
	 * Rebuilds the popup so its layout follows the new flag; without an activity the call changes
	 * nothing.
	 */
	public void resetsharePopuWindown(boolean isChiefCommentries) {
		if (mActivity == null) {
			return;
		}
		this.isChiefCommentaries = isChiefCommentries;
		sharePopuWindown = new SharePopWindow(mActivity, isChiefCommentries, this);
	}

	/**
	 * Only has an effect when a SharePopWindow exists; with the dialog-based constructors it does
	 * nothing.
	 */
	public void setReportShow(boolean reportShow) {
		if (sharePopuWindown != null && sharePopuWindown instanceof SharePopWindow) {
			((SharePopWindow) sharePopuWindown).setShowReport(reportShow);
		}
	}

	public void setChiefData(ChiefData chiefData) {
		// A null chiefData leaves the popup and article id unchanged; otherwise the popup is
		// rebuilt and agentEvent uses the new article id.
		if (chiefData != null) {
			resetsharePopuWindown(chiefData.isChiefCommentaries());
			mArticleId = chiefData.getArticleId();
		}
	}

	public void hideWeiboIcon() {
		if (shareDialog != null && shareDialog instanceof SharePopupDialog) {
			((SharePopupDialog) shareDialog).hideWeibo();
		}
	}

	public void showIntelligentShareView() {
		if (shareDialog != null && shareDialog instanceof SharePopupDialog) {
			((SharePopupDialog) shareDialog).showShareLayout();
		}
	}

	public void resetShareBean(ShareBean shareBean) {
		this.shareBean = shareBean;
		// Clearing the cache makes getBitmapBean cast the new bean instead of returning the old
		// one.
		this.shareBitmapBean = null;
	}

	public void showCopyLink() {
		if (shareDialog != null && shareDialog instanceof SharePopupDialog) {
			((SharePopupDialog) shareDialog).setCopyLinkVisibility(View.VISIBLE);
		}
	}

	public void showDialogPic(Bitmap bitmap, int itemType) {
		// Only acts for a bitmap share bean, a SharePopupDialog and a non-null bitmap; otherwise
		// the call is ignored.
		if (isBitmapBean()) {
			if (shareDialog != null && shareDialog instanceof SharePopupDialog) {
				if (bitmap != null) {
					((SharePopupDialog) shareDialog).setImageByType(bitmap, itemType);
					((SharePopupDialog) shareDialog).setAnimation(R.style.AnimBottomOnlyEnter);
				}
			}
		}
	}

	public void showAppCircle() {
		if (shareDialog != null && shareDialog instanceof SharePopupDialog) {
			((SharePopupDialog) shareDialog).setCircleVisibility(View.VISIBLE);
		}
	}

	/**
	 * Stores the share id and platform in the static SaveShareWXInfo before dispatch, so other
	 * code can read them later; an empty share id leaves the previous id there. An unknown key
	 * skips every case and still updates SaveShareWXInfo, sends agentEvent and closes the sheet.
	 */
	protected void shareNow(final String shareType) {
		String shareId = shareBean.getShareId();
		if (!StringUtils2.isEmpty(shareId)) {
			SaveShareWXInfo.shareId = shareId;
		}
		SaveShareWXInfo.shareType = shareType;
		shareUtil.setShareBean(shareBean);
		agentEvent();
		switch (shareType) {
		case "wechat":
			// ShareUtil gets scene 0 here and 1 in the wcircle case; besides the share text, that
			// index is all that separates the two WeChat paths.
			if (isBitmapBean()) {
				ShareBitmapBean bitmapBean = getBitmapBean();
				if (bitmapBean != null) {
					shareUtil.shareImage(0, bitmapBean.getBitmap());
				}
			} else {
				shareUtil.shareWebpage(0);
			}
			shareUtil.setShareText("wechat");
			setAnalytics("微信好友");
			break;
		case "wcircle":
			if (isBitmapBean()) {
				shareUtil.shareImage(1, getBitmapBean().getBitmap());
			} else {
				shareUtil.shareWebpage(1);
			}
			shareUtil.setShareText("wcircle");
			setAnalytics("微信朋友圈");
			break;
		case "qq":
			// The QQ SDK calls run on the UI thread; when shareNow is called off it, dismiss()
			// below may run before this runnable sets the flag.
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					QQOrWeiboSharing = true;
					if (isBitmapBean()) {
						// QQ image shares take a saved file path rather than the bitmap.
						shareUtil.shareImageToQQ(mActivity, new BaseUiListener(), getBitmapBean().getSaveBitmapPath(mActivity));
					} else {
						shareUtil.shareWebToQQ(mActivity, new BaseUiListener());
					}
					shareUtil.setShareText("qq");
					setAnalytics("QQ好友");
				}
			});
			break;
		case "qzone":
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					QQOrWeiboSharing = true;
					if (isBitmapBean()) {
						shareUtil.shareImageToQZone(mActivity, new BaseUiListener(), getBitmapBean().getSaveBitmapPath(mActivity));
					} else {
						shareUtil.shareWebToQZone(mActivity, new BaseUiListener());
					}
					shareUtil.setShareText("qzone");
					setAnalytics("QQ空间");
				}
			});
			break;
		case "blog":
			// Weibo goes through WeiboShareActivity, whose result arrives in onActivityResult with
			// request code 30001.
			QQOrWeiboSharing = true;
			shareUtil.setShareText("blog");
			shareWeibo();
			setAnalytics("微博");
			break;
		case "copyToClipboard":
			shareUtil.copyShareLink();
			setAnalytics("复制链接");
			break;
		}
		// Honors dismissEnable, so a sheet built by the (ShareBean, Activity) constructor stays
		// open.
		dismiss();
	}

	private void agentEvent() {
		if (isChiefCommentaries)
			AnalysisUtils.onEvent("bkt_commentofficer_invite_share_click", mArticleId);
	}

	public void setDismiss(boolean dismiss) {
		dismissEnable = dismiss;
	}

	public void setShareUrlType(int shareUrlType) {
		this.mShareUrlType = shareUrlType;
	}

	public void dismiss() {
		if (!dismissEnable) {
			return;
		}
		if (shareDialog != null && shareDialog.isShowing()) {
			shareDialog.dismiss();
		}
		if (sharePopuWindown != null && sharePopuWindown.isShowing()) {
			sharePopuWindown.dismiss();
		}
	}

	/**
	 * Receives Tencent SDK callbacks for QQ and Qzone, both as passed to the share call and as
	 * replayed from onActivityResult; completion reports success with the platform key last set on
	 * shareUtil.
	 */
	public class BaseUiListener implements IUiListener {
		@Override
		public void onComplete(Object o) {
			setSuccess(mActivity, shareBean.getShareId(), shareUtil.getShareText());
		}

		@Override
		public void onError(UiError e) {
			ToastUtil.showErrorToast(mActivity, e.errorMessage);
		}

		@Override
		public void onCancel() {
			ToastUtil.showErrorToast(mActivity, "分享取消!");
		}
	}

	protected void shareWeibo() {
		// Only the fields the Weibo screen needs are copied into a fresh ShareBean, so the bitmap
		// itself stays out of the intent and the image travels as a saved file path.
		Intent intent = new Intent(mActivity, WeiboShareActivity.class);
		ShareBean sharebean = new ShareBean();
		sharebean.setShareUrl(shareBean.getShareUrl());
		String shareId = shareBean.getShareId();
		if (!StringUtils2.isEmpty(shareId)) {
			sharebean.setShareId(shareId);
		}
		sharebean.setShowSubtitle(shareBean.getShowSubtitle());
		sharebean.setCode(shareBean.getCode());
		sharebean.setIconUrl(shareBean.getIconUrl());
		sharebean.setLinkShowTitle(shareBean.getLinkShowTitle());
		sharebean.setSinaIconUrl(shareBean.getSinaIconUrl());
		sharebean.setShowTitle(shareBean.getShowTitle());
		intent.putExtra("isWeiBoOnlyPic", mIsWeiBoOnlyPic);
		intent.putExtra("type", isShowWeiboTitle);
		intent.putExtra("intent_key_share_weibo", sharebean);
		if (isBitmapBean()) {
			intent.putExtra("intent_key_share_weibo_bitmap", getBitmapBean().getSaveBitmapPath(mActivity));
		}
		// Request code 30001 is matched in onActivityResult.
		mActivity.startActivityForResult(intent, 30001);
	}

	protected void setAnalytics(String str) {
		// Sends nothing until analytics() has set both the main and the event type; the map holds
		// the main type and the platform label passed in.
		if (TextUtils.isEmpty(analyticsEventType) || TextUtils.isEmpty(analyticsMainType))
			return;
		HashMap<String, String> map = new HashMap<>();
		map.put("type", analyticsMainType);
		map.put("share_type", str);
		MobclickAgent.onEvent(mActivity, analyticsEventType, map);
	}

	public void startShare(final String shareType) {
		// A null shareBean makes the whole call do nothing.
		if (shareBean == null) {
			return;
		}
		// For a ShareBitmapBean the bitmap is built for the chosen platform before sharing; once
		// it is ready, shareNow runs on the UI thread after the loading dialog closes. A null
		// bitmap skips shareNow, so the sheet stays open and nothing is shared.
		if (isBitmapBean()) {
			waitDialog.show();
			getBitmapBean().setOnCreateBitmapListener(shareType, new ShareBitmapBean.OnCreateBitmapListener() {
				@Override
				public void ok() {
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							waitDialog.dismiss();
							if (getBitmapBean().getBitmap() != null) {
								shareNow(shareType);
							}
						}
					});
				}
			});
		} else {
			shareNow(shareType);
		}
	}

	public void show(View v) {
		// Does nothing once the activity is no longer alive.
		if (ActivityUtils2.isActivityAlive(mActivity)) {
			if (shareDialog != null) {
				shareDialog.show();
			} else if (v != null) {
				// The popup needs an anchor view and opens only when it is not already showing;
				// backgroundAlpha then adds a listener that posts ShareDismissEvent when it
				// closes, and any exception from showing it is printed and dropped.
				if (sharePopuWindown != null && !sharePopuWindown.isShowing()) {
					try {
						sharePopuWindown.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
						backgroundAlpha();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Opens the dialog if one exists, and also the invite-code popup, which is refreshed from the
	 * current shareBean before it opens.
	 */
	public void showInvitePopuWindow(View v) {
		if (ActivityUtils2.isActivityAlive(mActivity)) {
			if (shareDialog != null) {
				shareDialog.show();
			}
			if (shareInviteCodePopWindow != null && !shareInviteCodePopWindow.isShowing()) {
				shareInviteCodePopWindow.setInviteCode(shareBean);
				try {
					shareInviteCodePopWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					shareInviteCodePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							EventBus.getDefault().post(new ShareDismissEvent());
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			} 
		}
	}

	/**
	 * Must be called from the host activity's onActivityResult. The flag is cleared before any
	 * other check, so only the first result after a QQ, Qzone or Weibo launch is handled. A Weibo
	 * result only closes the loading dialog; the listed Tencent request codes go to
	 * Tencent.onActivityResultData with a fresh BaseUiListener, which leads to setSuccess or an
	 * error toast.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (!QQOrWeiboSharing) {
			return;
		}
		QQOrWeiboSharing = false;
		if (shareBean == null) {
			return;
		}
		if (requestCode == 30001) {
			waitDialog.dismiss();
		} else if (requestCode == 10103 || requestCode == 10105 || requestCode == 10104 || requestCode == 11103 || requestCode == 11104) {
			shareUtil.getTencent();
			Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());
		}
	}

	public void analytics(String type, String eventType) {
		this.analyticsMainType = type;
		this.analyticsEventType = eventType;
	}

	/**
	 * 请求分享所需的URL等信息
	 * 
	 * @param params
	 * @param callback
	 */
	public void requestShareData(HashMap<String, String> params, HttpUtil.HttpCallback<ShareBean> callback) {
		// The user id is added under both uid and userId before the comparison, so these keys
		// count in the change check.
		if (BaseApplication.getInstance().isLoggedIn()) {
			int userId = BaseApplication.getInstance().getUserId();
			params.put("uid", String.valueOf(userId));
			params.put("userId", String.valueOf(userId));
		}

		// change stays false only if both maps are non-null and, with appKey removed from both,
		// every key of params is non-empty and present in mParams with an equal value (null
		// compared as empty), and the sizes match. Example: cached {uid=5, id=9} and new {uid=5,
		// id=9} reuse shareBean; a new {uid=5, id=10} or {uid=5} posts a request.
		boolean change = false;
		if (this.mParams != null && params != null) {
			this.mParams.remove("appKey");
			params.remove("appKey");
			for (Map.Entry<String, String> entry : params.entrySet()) {
				String thisKey = entry.getKey();
				String thisValue = entry.getValue();
				thisValue = thisValue == null ? "" : thisValue;
				if (TextUtils.isEmpty(thisKey)) {
					change = true;
					break;
				}
				if (!this.mParams.containsKey(thisKey)) {
					change = true;
					break;
				}
				for (Map.Entry<String, String> entry1 : this.mParams.entrySet()) {
					String key = entry1.getKey();
					String value = entry1.getValue();
					value = value == null ? "" : value;
					// An empty cached key marks a change, but the scan goes on; the check below
					// the inner loop then ends the outer loop.
					if (TextUtils.isEmpty(key)) {
						change = true;
						continue;
					}
					if (thisKey.equals(key)) {
						if (!thisValue.equals(value)) {
							change = true;
							break;
						}
					}
				}

				if (change) {
					break;
				}
			}

			if (mParams.size() != params.size()) {
				change = true;
			}
		} else {
			change = true;
		}

		// The new params become the cache even when a request is posted, so the next call compares
		// against them.
		this.mParams = params;
		// A cached bean is handed to the callback at once; otherwise the addShare endpoint is
		// called and its response goes to the callback.
		if (shareBean != null && !change) {
			callback.onResponse(shareBean);
		} else {
			HttpUtil.post(ApiEndpoints.baseUrl + ApiEndpoints.addShare, params, callback);
		}
	}

	/**
	 * Always posts ShareSuccessEvent first. An empty or "0" share id, or a logged-out user, gets a
	 * plain success toast with no server call. Otherwise shareCallback receives the uid, share id
	 * and platform key; a response with code 1 shows a reward toast and, when isUpgrade is 1, an
	 * upgrade dialog, while any other response or a network error shows the plain toast.
	 */
	public static void setSuccess(final Context context, String shareId, String shareType) {
		ShareSuccessEvent shareSuccessEvent = new ShareSuccessEvent();
		shareSuccessEvent.shareType = shareType;
		EventBus.getDefault().post(shareSuccessEvent);
		if (TextUtils.isEmpty(shareId) || shareId.equals("0")) {
			ToastUtil.showToast(context, "分享成功!");
			return;
		}
		final HashMap<String, String> map = new HashMap<>();
		int userId = BaseApplication.getInstance().getUserId();
		if (BaseApplication.getInstance().isLoggedIn()) {
			map.put("uid", String.valueOf(userId));
			if (!StringUtils2.isEmpty(shareId)) {
				map.put("shareId", shareId);
			}
			map.put("platformCode", shareType);
		} else {
			ToastUtil.showToast(context, "分享成功!");
			return;
		}
		HttpUtil.post(ApiEndpoints.baseUrl + ApiEndpoints.shareCallback, map, new HttpUtil.HttpCallback<RewardData>() {
			@Override
			public void onResponse(RewardData response) {
				if (response != null && response.getCode() == 1) {
					ToastUtil.showRewardToast(context, "分享成功", response);
					if (response.getIsUpgrade() == 1) {
						UpgradeDialogUtils.showUpgradeDialog(context, response);
					}
				} else {
					ToastUtil.showToast(context, "分享成功!");
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.showToast(context, "分享成功!");
			}
		});
	}

	/* 分享退出时使用 */
	public void backgroundAlpha() {
		sharePopuWindown.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				EventBus.getDefault().post(new ShareDismissEvent());
			}
		});
	}

	public ShareBean getShareBean() {
		return this.shareBean;
	}

	/**
	 * Process-wide static holder written by shareNow; clear() resets both fields to empty strings.
	 */
	public static class SaveShareWXInfo {
		public static String shareId;
		public static String shareType;

		public static void clear() {
			shareId = "";
			shareType = "";
		}
	}
}
