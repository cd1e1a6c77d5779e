/*
 * Turns a PayConfig into a WeChat PayReq and sends it through an IWXAPI created and registered in
 * the constructor, with no install check and no order request.
 */
package com.cybevel.cloudinstitute.wxapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayHelper2 {

	private static final String TAG = "WXPayHelper";
    IWXAPI msgApi = null;
	PayReq req;
	StringBuffer sb;
	private Context context;
    
    /**
     * 微信支付类构造函数，供具体类自行初始化
     * @param context 上下文
     */
    public WXPayHelper2(Context context) {
    	this.context=context;
        msgApi = WXAPIFactory.createWXAPI(context, "");
        req = new PayReq();
    	sb = new StringBuffer();        
        msgApi.registerApp("");
    }
    
    /**
     * Sends without checking whether WeChat is installed; the signature printout grows with each
     * call because sb is never cleared.
     */
    public void doPay(PayConfig config){
    	req.appId = config.getAppid();		
		req.partnerId = config.getPartnerid();
		req.prepayId = config.getPrepayid();
		req.nonceStr = config.getNoncestr();
		req.timeStamp = String.valueOf(config.getTimestamp());
		req.sign = config.getSign();
		req.packageValue = "Sign=WXPay";
		
		req.sign = config.getSign();
		sb.append("sign\n"+req.sign+"\n\n");
		
		System.out.println(sb.toString());

        sendPayReq();
    }
    


	/**
	 * Registers again before each send, as in the constructor.
	 */
	private void sendPayReq() {
		msgApi.registerApp("");
		msgApi.sendReq(req);
	}
}
