/*
 * Receives WeChat payment results: onCreate and onNewIntent pass the intent to handleIntent, which
 * calls onResp. Only pay-type responses are acted on, and each of them finishes the activity
 * afterwards. On success it sends broadcasts and many EventBus events so other screens can
 * refresh, records analytics, and, when the group-buy or own-VIP flag in shared preferences is
 * set, queries the order and may open the payment result screen. Cancel and communication failure
 * record analytics and show a dialog; failure also broadcasts. Order details and flags are read
 * from shared preferences, not from the response.
 */
package com.cybevel.ky.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.data.OrderData;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.event.GoodsPaySuccedEvent;
import com.cybevel.cloudinstitute.event.GroupPayEvent;
import com.cybevel.cloudinstitute.event.PlancePaySuccessEvent;
import com.cybevel.cloudinstitute.event.RefreshSmartLearningSettingEvevt;
import com.cybevel.cloudinstitute.event.UpdateAddressBillEvent;
import com.cybevel.cloudinstitute.event.WxGroupPayEvnet;
import com.cybevel.cloudinstitute.event.groupbuying.FinishVipEvent;
import com.cybevel.cloudinstitute.event.intelligence.IntelligencePaySuccessEvent;
import com.cybevel.cloudinstitute.event.learnreport.LearnReportSuccessEvent;
import com.cybevel.cloudinstitute.event.prewar.VideoBuySuccessEvent;
import com.cybevel.cloudinstitute.event.simulation.RefreshCurrentAICorrectEvent;
import com.cybevel.cloudinstitute.event.simulation.RefreshCurrentSimulationEvent;
import com.cybevel.cloudinstitute.event.vip.VipDetailPaySuccessEvent;
import com.cybevel.cloudinstitute.model.UserOrderModel;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.ky.R;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 微信支付回调接口
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	/**
	 * Both order fields are loaded from preferences only on success and communication failure, for
	 * the analytics maps.
	 */
	private String orderTable;
	private String orderId;
	/**
	 * Created in onCreate; onNewIntent reuses it rather than creating another.
	 */
	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pay_result);

		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// Uses the new intent directly and also stores it so getIntent returns it later.
		wxApi.handleIntent(intent, this);
	}

	// 微信发送的请求将回调到onReq方法
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtils.logDebug("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);

		// Responses of any other type are ignored and leave the activity open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					SpUtils.getString(mContext, "seletecd_category");
					// The close broadcast goes out before the dialog, then the gold and balance
					// broadcasts follow.
					sendRechargeCloseBroadcast();
					ToastUtil.showDialog(mContext, true, "\u652f\u4ed8\u6210\u529f", null, null,
							null);
					updateGold();
					sendBalanceBroadcasts();
					// These events are posted on every successful payment, whatever was bought.
					EventBus.getDefault().post(new ExamOverYearsRefreshEvent());
					EventBus.getDefault().post(new PlancePaySuccessEvent());
					EventBus.getDefault().post(new GoodsPaySuccedEvent());
					EventBus.getDefault().post(new GroupPayEvent());
					EventBus.getDefault().post(new RefreshSmartLearningSettingEvevt());
					ExamPointEven examPointEven = new ExamPointEven();
					examPointEven.setRefresh(true);
					EventBus.getDefault().post(examPointEven);
					EventBus.getDefault().post(new VipDetailPaySuccessEvent());
					EventBus.getDefault().post(new VideoBuySuccessEvent());
					EventBus.getDefault().post(new LearnReportSuccessEvent());

					// Stored simulation group id, 0 when absent; a positive value adds two events
					// here and, in navigateToResult, stops navigation after resetting the stored
					// id to 0.
					int simulationGroupId = SpUtils.getInt(this, "wxCurrentSimulationGroupId", 0);
					if (simulationGroupId > 0) {
						EventBus.getDefault().post(new UpdateAddressBillEvent());
						EventBus.getDefault().post(new RefreshCurrentSimulationEvent(simulationGroupId));
					}
					EventBus.getDefault().post(new RefreshCurrentAICorrectEvent());

					String groupName = SpUtil.getString(WXPayEntryActivity.this, "group_name", "group_name", "");
					boolean is_groupBuyhandout = SpUtil.getBoolean(mContext, "isGroupBuy", "isGroupBuy", false);
					boolean isMyVip = SpUtil.getBoolean(mContext, "is_my_vip", "is_my_vip", false);

					// The group-buy and own-VIP flags each trigger navigation. If both are true,
					// navigateToResult runs once, through the group-buy branch.
					if (is_groupBuyhandout) {
						// Umeng event map for the group-buy purchase, tagged with the selected
						// category and group name.
						Map<String, String> map1 = new HashMap<String, String>();
						map1.put("type", "\u56e2\u8d2d");
						map1.put("payType", "\u5fae\u4fe1");
						map1.put("category", SpUtils.getString(this, "seletecd_category"));
						map1.put("GroupPurchase", groupName);
						MobclickAgent.onEvent(WXPayEntryActivity.this, "action_sucePurchase_examiPoint", map1);

						navigateToResult(simulationGroupId);
					} else if (isMyVip) {
						navigateToResult(simulationGroupId);
					}

					// Success analytics: the map carries the order table and id, plus activityFlag
					// only when the GuoQingH5 preference is non-empty.
					orderId = SpUtil.getString(WXPayEntryActivity.this, "orderId", "orderId", "");
					orderTable = SpUtil.getString(this, "order_table", "order_table", "");
					String guoqing = SpUtils.getString(mContext, "GuoQingH5");
					Map<String, String> map1 = new HashMap<String, String>();
					map1.put("tableName", orderTable);
					map1.put("orderId", orderId);
					if (!StringUtils2.isEmpty(guoqing)) {
						map1.put("activityFlag", "GuoQingH5");
					}
					AnalyticsTracker.recordEvent ("xiaoxi_buy_wechart_success", map1);
					XiaoxiAnalytics.recordXiaoxiEvent("study_learningpoint_goods_buynow_paynow_success_click");

					// Cleared after recording so a later payment is not tagged with the same
					// activity flag.
					SpUtils.clearValue(mContext, "GuoQingH5");

					break;
				// Cancel records the drop event and shows a dialog, with no broadcast.
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					XiaoxiAnalytics.recordXiaoxiEvent("study_learningpoint_goods_buynow_paynow_drop_click");
					ToastUtil.showDialog(WXPayEntryActivity.this, false, "\u652f\u4ed8\u53d6\u6d88",
							null, null, null);
					break;
				case BaseResp.ErrCode.ERR_COMM:
					// Communication failure logs the same order fields as success under a fail
					// event, then shows a dialog and sends the failure broadcast.
					orderId = SpUtil.getString(WXPayEntryActivity.this, "orderId", "orderId", "");
					orderTable = SpUtil.getString(this, "order_table", "order_table", "");
					Map<String, String> map = new HashMap<String, String>();
					map.put("tableName", orderTable);
					map.put("orderId", orderId);
					AnalyticsTracker.recordEvent ("xiaoxi_buy_wechart_fail", map);
					XiaoxiAnalytics.recordXiaoxiEvent("study_learningpoint_goods_buynow_paynow_drop_click");
					ToastUtil.showDialog(WXPayEntryActivity.this, false, "\u652f\u4ed8\u5931\u8d25",
							null, null, null);
					sendRechargeFailedBroadcast();
					break;
				// Other codes, such as auth denied, only reach the finish call below.
				default:
					break;
			}
			// Runs after every pay-type response, whichever code it carried.
			finish();
		}
	}

	/**
	 * 页面跳转
	 */
	private void navigateToResult(final int simulationGroupId) {
		// Values are read into finals now so the anonymous callback can capture them.
		final String orderNumber = SpUtil.getString(mContext, "order_id", "order_id");
		final int isHandouts = SpUtil.getInt(mContext, "order_id", "is_handouts");
		final String groupName = SpUtil.getString(mContext, "group_name", "group_name");
		final boolean isMyVip = SpUtil.getBoolean(mContext, "is_my_vip", "is_my_vip", false);
		final int targetId = SpUtils.getIntValue(mContext, "id");
		final String titleName = SpUtils.getString(mContext, "titleName");
		final boolean isLearning = SpUtils.getBoolean(mContext, "ISLEARNING");
		final String baseOrderId = SpUtils.getString(mContext, "baseOrderId");
		SpUtils.getIntValue(mContext, "vipFunctionType");

		EventBus.getDefault().post(new UpdateAddressBillEvent());

		// The result screen opens only when the response is non-null, its code is 1 and the
		// order's pay status is 1; otherwise nothing happens.
		new UserOrderModel(orderNumber).setOnRestOrder(new UserOrderModel.OnRestOrder() {
			@Override
			public void onRestOrder(OrderData data) {
				if (data != null && data.getCode() == 1) {
					if (data.getOrder().getPay_status() == 1) {
						// A simulation purchase resets its stored group id and stops here, with no
						// result screen.
						if (simulationGroupId > 0) {
							SpUtils.setInt(mContext, "wxCurrentSimulationGroupId", 0);
							return;
						}

						// Group type 18 posts IntelligencePaySuccessEvent instead of opening the
						// result screen, and does not finish here.
						if (data.getOrder().getGroupType() == 18) {
							EventBus.getDefault().post(new IntelligencePaySuccessEvent());
						} else {
							// Read with default 0; it reaches the bundle only when the purchase is
							// not the user's own VIP.
							int vipId = SpUtils.getInt(mContext, "id", 0);
							EventBus.getDefault().post(new FinishVipEvent());
							Intent intent = new Intent(mContext, PaymentSuecssltActivity.class);
							Bundle bundle = new Bundle();
							// Later puts replace earlier ones for the same key. The result screen
							// therefore always receives id = targetId.
							if (!isMyVip) {
								// is_handouts goes as a string, unlike the int it was read as.
								bundle.putString("is_handouts", String.valueOf(isHandouts));
								bundle.putInt("id", vipId);
							}
							bundle.putString("orderId", orderNumber);
							bundle.putString("group_name", groupName);
							bundle.putSerializable("orderData", data.getOrder());
							bundle.putBoolean("is_my_vip", isMyVip);
							bundle.putString("baseOrderId", baseOrderId);
							bundle.putBoolean("ISLEARNING", isLearning);
							bundle.putInt("id", targetId);
							bundle.putString("titleName", titleName);
							intent.putExtras(bundle);
							startActivity(intent);
							// Closes this activity once the result screen is started.
							finish();
						}
					}
				}
			}
		});
	}

	/**
	 * 发送余额更新的广播
	 */
	private void sendBalanceBroadcasts() {
		// The video balance broadcast always goes out; is_recharge, true when absent, picks
		// between the balance broadcast with WxGroupPayEvnet and the gold broadcast.
		sendBroadcast(new Intent("UPDATA_VIDEO_BLANCE"));
		if (SpUtil.getBoolean(WXPayEntryActivity.this, "is_recharge", "is_recharge", true)) {
			sendBroadcast(new Intent(" UPDATA_BLANCE"));
			EventBus.getDefault().post(new WxGroupPayEvnet());
		} else {
			sendBroadcast(new Intent("CHANGE_GOLD"));
		}
		sendBroadcast(new Intent(" UPDATA_BUYBOOKS"));
		sendBroadcast(new Intent("UPDATA_WEBVIEW_PAY"));
	}

	/**
	 * 发送充值失败的通知
	 */
	private void sendRechargeFailedBroadcast() {
		// 充值失败
		sendBroadcast(new Intent(" RECHARGE_FAILURE"));
	}

	/**
	 * 发送关闭页面的广播
	 */
	private void sendRechargeCloseBroadcast() {
		// 充值完成关闭界面
		sendBroadcast(new Intent("RECHARGEGOLD_COLSE"));
	}

	/**
	 * Announces that the gold amount changed; called on successful payment, just before the
	 * balance broadcasts.
	 */
	protected void updateGold() {
		// 发送广播
		Intent intent = new Intent("UPDATA_GOLD");
		sendBroadcast(intent);
	}

}
