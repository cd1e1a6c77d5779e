/*
 * Handles the WeChat Pay result for the app and spreads it to the rest of the UI. onCreate and
 * onNewIntent pass the incoming intent to the WeChat API, which calls back onResp. For a pay-type
 * response, onResp shows a toast, records analytics, notifies other screens through EventBus
 * events and broadcasts, and then closes. After a successful group-buy or VIP payment, it also
 * queries the order through getUserOrder and may open the payment-success screen. Order details
 * and purchase flags are read from shared preferences, not from the WeChat response.
 */
package com.cybevel.cloudinstitute.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.cybevel.cloudinstitute.R;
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
import com.cybevel.cloudinstitute.event.groupbuying.FinishActivityEvent;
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
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";
	/**
	 * Created in onCreate and reused by onNewIntent, so a new intent can only be handled after
	 * onCreate has run.
	 */
	private IWXAPI api;
	/**
	 * Both order fields are reloaded from preferences on each success or failure and sent only in
	 * the analytics maps.
	 */
	private String orderId;
	private String orderTable;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pay_result);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// handleIntent reads the launch intent and dispatches the result to onReq or onResp on
		// this handler.
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the reused activity before the new result is
		// dispatched.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtils.log(TAG, "onPayFinish, errCode = " + resp.errCode);
		// 5: 微信支付的回调类型
		if(resp.getType() == 5){

			// Any other errCode matches no case and only reaches the finish call below.
			switch (resp.errCode){
				case BaseResp.ErrCode.ERR_OK://支付成功
					sendCloseGold();
					ToastUtil.showSuccess(mContext,"支付成功");
					sendUpdataGold();
					sendUpVipdata();
					EventBus.getDefault().post(new ExamOverYearsRefreshEvent());//支付成功刷新真题列表
					EventBus.getDefault().post(new PlancePaySuccessEvent());//主要是刷新计划
					EventBus.getDefault().post(new GoodsPaySuccedEvent());//商品支付成功重新请求商品列表
					EventBus.getDefault().post(new GroupPayEvent());
					EventBus.getDefault().post(new RefreshSmartLearningSettingEvevt());//重新请求阶段信息
					EventBus.getDefault().post(new FinishActivityEvent());//用团购购买的界面要关闭
					EventBus.getDefault().post(new VipDetailPaySuccessEvent());
					EventBus.getDefault().post(new VideoBuySuccessEvent());//购买成功刷新视频列表
					EventBus.getDefault().post(new LearnReportSuccessEvent());

					// A stored value of 0 means no simulation group is pending. Only a positive id
					// posts the refresh event, and the same id is passed to getUserOrder.
					int wxCurrentSimulationGroupId = SpUtils.getInt(this, "wxCurrentSimulationGroupId", 0);
					if (wxCurrentSimulationGroupId > 0){
						EventBus.getDefault().post(new RefreshCurrentSimulationEvent(wxCurrentSimulationGroupId));
					}

					EventBus.getDefault().post(new RefreshCurrentAICorrectEvent());

					//告诉当前考试点刷新
					ExamPointEven examPointEven = new ExamPointEven();
					examPointEven.setRefresh(true);
					EventBus.getDefault().post(examPointEven);
					String group_name = SpUtil.getString(this, "group_name", "group_name", "");
					boolean isGroupBuy = SpUtil.getBoolean(mContext, "isGroupBuy", "isGroupBuy", false);
					boolean isMyVip = SpUtil.getBoolean(mContext, "is_my_vip", "is_my_vip", false);
					// Both flags can be true at once, in which case getUserOrder is called twice.
					if (isGroupBuy) {
						//统计成功购买的埋点
						HashMap<String, String> map = new HashMap<>();
						map.put("type", "团购");
						map.put("payType", "微信");
						map.put("category", SpUtils.getString(this, "seletecd_category"));
						map.put("GroupPurchase", group_name);
						MobclickAgent.onEvent(this, "action_sucePurchase_examiPoint", map);
						getUserOrder(wxCurrentSimulationGroupId);
					}
					if (isMyVip) {

						getUserOrder(wxCurrentSimulationGroupId);
					}
					// These keys, "orderId" and "order_table", are separate from the "order_id"
					// key that getUserOrder reads.
					orderId = SpUtil.getString(this, "orderId", "orderId", "");
					orderTable = SpUtil.getString(this, "order_table", "order_table", "");
					String guoQingH5Value = SpUtils.getString(mContext, "GuoQingH5");
					HashMap<String, String> map = new HashMap<>();
					map.put("tableName", orderTable);
					map.put("orderId", orderId);
					// The activity flag is added only when GuoQingH5 is non-empty. The key is
					// removed after recording, so the flag marks just this one success.
					if (!StringUtils2.isEmpty(guoQingH5Value)) {
						map.put("activityFlag", "GuoQingH5");
					}
					AnalyticsTracker.recordEvent("xiaoxi_buy_wechart_success", map);
					XiaoxiAnalytics.recordXiaoxiEvent("study_learningpoint_goods_buynow_paynow_success_click");
					SpUtils.remove(mContext, "GuoQingH5");
					break;
				case BaseResp.ErrCode.ERR_COMM://支付失败
					// The failure event carries the same tableName and orderId pair as the success
					// event, so the two can be matched by order.
					orderId = SpUtil.getString(this, "orderId", "orderId", "");
					orderTable = SpUtil.getString(this, "order_table", "order_table", "");
					HashMap<String, String> failMap = new HashMap<>();
					failMap.put("tableName", orderTable);
					failMap.put("orderId", orderId);
					AnalyticsTracker.recordEvent("xiaoxi_buy_wechart_fail", failMap);
					XiaoxiAnalytics.recordXiaoxiEvent("study_learningpoint_goods_buynow_paynow_drop_click");
					ToastUtil.showShort(this,"支付失败");
					sendRechargeFailure();
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL://支付取消
					// A cancel records only the drop event, with no order map and no failure
					// broadcast.
					XiaoxiAnalytics.recordXiaoxiEvent("study_learningpoint_goods_buynow_paynow_drop_click");
					ToastUtil.showShort(this,"支付取消");
					break;
			}
			// Every pay-type response closes the screen, including unmatched codes. Responses of
			// other types leave it open.
			finish();
		}

	}

	//查询订单支付状态，成功后打开支付成功页面
	private void getUserOrder(final int groupBuyId) {

		// All preference values are read before the request and captured as finals, so the
		// callback sees them as they were when getUserOrder was called.
		final String orderId = SpUtil.getString(mContext, "order_id", "order_id");
		final int is_handouts = SpUtil.getInt(mContext, "order_id", "is_handouts");
		final String group_name = SpUtil.getString(mContext, "group_name", "group_name");
		final boolean isVip = SpUtil.getBoolean(mContext, "is_my_vip", "is_my_vip", false);
		final int packageId = SpUtils.getInt(mContext, "id");
		final String packageName = SpUtils.getString(mContext, "titleName");
		final boolean isLearning = SpUtils.getBoolean(mContext, "ISLEARNING");
		final String baseorderid = SpUtils.getString(mContext, "baseOrderId");
		EventBus.getDefault().post(new UpdateAddressBillEvent());//更新订单详情中地址信息和发票信息
		UserOrderModel userOrderModel = new UserOrderModel(orderId);
		userOrderModel.setOnRestOrder(new UserOrderModel.OnRestOrder() {
			@Override
			public void onRestOrder(OrderData data) {
				// The callback continues only when code is 1 and pay_status is 1. A null result or
				// any other value does nothing.
				if (data != null && data.getCode() == 1) {
					if (data.getOrder().getPay_status() == 1) {
						// 支付成功
						AnalyticsTracker.recordEvent("kb_study_learningpoint_goods_buynow_paynow_success_click", orderId);
						// For a simulation group purchase, the stored group id is reset to 0 so a
						// later success does not refresh that group again. No success screen is
						// opened.
						if (groupBuyId > 0) {
							SpUtils.putInt(mContext, "wxCurrentSimulationGroupId", 0);
						} else {
							// Orders with group type 18 only post IntelligencePaySuccessEvent.
							// Every other type opens PaymentSuecssltActivity.
							if (data.getOrder().getGroupType() == 18) {
								EventBus.getDefault().post(new IntelligencePaySuccessEvent());
							} else {
								int vipId = SpUtils.getInt(mContext, "id", 0);
								EventBus.getDefault().post(new FinishVipEvent());
								/**
								 * 开通成功的页面
								 */
								Intent intent = new Intent(mContext, PaymentSuecssltActivity.class);
								Bundle bundle = new Bundle();
								// For non-VIP orders, vipId is put under "id", but the later
								// putInt of packageId under the same key replaces it. So packageId
								// is what the next screen receives.
								if (!isVip) {
									bundle.putString("is_handouts", String.valueOf(is_handouts));
									bundle.putInt("id", vipId);
								}
								bundle.putString("orderId", orderId);
								bundle.putString("group_name", group_name);
								bundle.putSerializable("orderData", data.getOrder());
								bundle.putBoolean("is_my_vip", isVip);
								bundle.putString("baseOrderId", baseorderid);
								bundle.putBoolean("ISLEARNING", isLearning);
								bundle.putInt("id", packageId);
								bundle.putString("titleName", packageName);
								bundle.putBoolean("is_my_vip", isVip);
								intent.putExtras(bundle);
								startActivity(intent);
								finish();
							}
						}
					}
				}
			}
		});
	}

	//支付成功刷新视频和钱包
	private void sendUpVipdata(){
		sendBroadcast(new Intent("UPDATA_VIDEO_BLANCE"));
		// is_recharge defaults to true, so a missing preference takes the recharge branch, which
		// also posts WxGroupPayEvnet.
		boolean isRecharge = SpUtil.getBoolean(this, "is_recharge", "is_recharge", true);
		if(isRecharge){
			sendBroadcast(new Intent(" UPDATA_BLANCE"));
			EventBus.getDefault().post(new WxGroupPayEvnet());
		}else {
			sendBroadcast(new Intent("CHANGE_GOLD"));
		}
		/**
		 * 购买教辅之后的返回广播
		 */
		sendBroadcast(new Intent(" UPDATA_BUYBOOKS"));
		/**
		 * 通知网页支付完成
		 */
		sendBroadcast(new Intent("UPDATA_WEBVIEW_PAY"));


	}

	//充值失败刷新数据
	private void sendRechargeFailure(){
		sendBroadcast(new Intent(" RECHARGE_FAILURE"));
	}

	//关闭充值
	private void sendCloseGold() {
		sendBroadcast(new Intent("RECHARGEGOLD_COLSE"));
	}

	/**
	 * 用于充值
	 */
	protected void sendUpdataGold() {
		sendBroadcast(new Intent("UPDATA_GOLD"));
	}

}
