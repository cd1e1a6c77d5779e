/*
 * Receives WeChat SDK callbacks for login and sharing. On create and on every new intent it
 * registers the app and passes the current intent to handleIntent, which calls onReq or onResp. A
 * successful login posts a YidianLoginEvent with the returned code over EventBus; a cancelled
 * login without a code posts one with an empty code and records an analytics event. Share results
 * read the pending share info held in ShareModel.SaveShareWXInfo. Every response, whatever its
 * code, finishes the activity.
 */
package com.cybevel.ky.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.yidian.event.YidianLoginEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 微信授权登录API回调接口
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Set from the pending share info during share callbacks and read only within onResp.
	 */
	private String shareId;
	private IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerWxApi();
	}

	@Override
	public void onReq(BaseReq req) {
		LogUtils.logVerbose("------------------>", req.toString());
	}

	@Override
	public void onResp(BaseResp baseResp) {
		final int type = baseResp.getType();
		switch (baseResp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				if (type == ConstantsAPI.COMMAND_SENDAUTH) { // 微信授权登录回调
					if (baseResp instanceof SendAuth.Resp) {
						String code = ((SendAuth.Resp) baseResp).code;
						// A successful login with an empty code posts no event.
						if(!StringUtils2.isEmpty(code)){
							EventBus.getDefault().post(new YidianLoginEvent(code));
						}
					}
				} else if(type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){//  微信发送请求回调
					shareId = ShareModel.SaveShareWXInfo.shareId;
					String shareType = ShareModel.SaveShareWXInfo.shareType;
					if (!TextUtils.isEmpty(shareId)) {
						ShareModel.setSuccess(this, shareId, shareType);
					}else{
						ToastUtil.showDialog(this, true, "\u5206\u4eab\u6210\u529f!", null, null, null);
					}
				}

				// Runs for every ERR_OK response type, while the cancel path leaves the share info
				// in place.
				ShareModel.SaveShareWXInfo.clear();
				finish();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				if(type == ConstantsAPI.COMMAND_SENDAUTH){ // 微信授权登录回调
					if(baseResp instanceof SendAuth.Resp){
						String code = ((SendAuth.Resp) baseResp).code;
						if(StringUtils2.isEmpty(code)){
							EventBus.getDefault().post(new YidianLoginEvent(""));
							XiaoxiAnalytics.recordXiaoxiEvent("quicklogin_wechat_logincancel");
						}
					}
				} else if(type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){// 微信发送请求回调
					shareId = ShareModel.SaveShareWXInfo.shareId;
					if(!StringUtils2.isEmpty(shareId)){
						ToastUtil.showToast(this,"\u5206\u4eab\u53d6\u6d88!");
					}else{
						ToastUtil.showToast(this,"\u5206\u4eab\u53d6\u6d88!");
					}
				}

				finish();
				break;
			// Denied, unsupported and any other code just close the activity, with no event or
			// message.
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				finish();
				break;
			case BaseResp.ErrCode.ERR_UNSUPPORT:
				finish();
				break;
			default:
				finish();
				break;
		}
	}

	// 第一步:监听onNewIntent
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent matters because registerWxApi reads getIntent(), which would
		// otherwise still return the launch intent.
		setIntent(intent);
		registerWxApi();
	}

	private void registerWxApi() {
		// Runs again for each new intent, creating a fresh API object with signature checking on.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		// 第二步:把APP_ID注册到微信(将应用的appid注册到微信)
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		// 第三步:将WXEntryActivity接收到的intent及实现了IWXAPIEventHandler接口的对象传递给handleIntent()方法
		wxApi.handleIntent(getIntent(), this);
	}

}
