/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent both build an IWXAPI and hand it the
 * current intent, and the SDK then calls onReq or onResp on this activity. onReq only logs, while
 * onResp finishes the activity in every branch after acting on the result. A successful login
 * posts the auth code on the default EventBus as a WeChatLoginEvent, and a successful share is
 * reported through ShareModel or shown as a toast. A cancelled login posts an event with an empty
 * code. Share details come from the static fields of ShareModel.SaveShareWXInfo, not from the
 * response.
 */
package com.cybevel.cloudinstitute.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.yidian.event.WeChatLoginEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI iwxapi;

    /**
     * Copied from ShareModel.SaveShareWXInfo when a share succeeds or is cancelled.
     */
    private String shareId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtils.printWithTag("------------------>", req.toString());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        int type = baseResp.getType();
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:    //用户拒绝授权
                finish();
                break;
            case BaseResp.ErrCode.ERR_COMM:

                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:                //发送成功

                // Type 1 is the SDK's send-auth command and type 2 its send-message command. Any
                // other type only clears the saved share info and finishes.
                if (type == 1) {
                    //登录
                    if (baseResp instanceof SendAuth.Resp) {
                        String  code = ((SendAuth.Resp) baseResp).code;
                        // On success an empty code is not posted; only the cancel branch posts an
                        // empty-code event.
                        if (!StringUtils2.isEmpty(code)) {
                            EventBus.getDefault().post(new WeChatLoginEvent(code));
                        }
                    }
                } else if (type == 2) {
                    //分享
                    shareId = ShareModel.SaveShareWXInfo.shareId;
                    String shareType=ShareModel.SaveShareWXInfo.shareType;
                    // With a saved shareId, the result goes to ShareModel.setSuccess along with
                    // the saved share type. Without one, only a toast is shown.
                    if (!TextUtils.isEmpty(shareId)) {
                      ShareModel.setSuccess(this,shareId,shareType);
                    } else {
                        ToastUtil.showToast(this, true, "分享成功!", null, null, null);
                    }
                }

                // Runs for every successful response, so saved share info is reset after a
                // successful login as well as after a share.
                ShareModel.SaveShareWXInfo.clear();

                finish();
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:     //发送失败

                finish();
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:       //不支持错误

                finish();

                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:    //发送取消

                //登录
                if (type == 1) {
                    // A cancelled login carries no code: it posts an empty-code event.
                    if (baseResp instanceof SendAuth.Resp && StringUtils2.isEmpty(((SendAuth.Resp) baseResp).code)) {
                         EventBus.getDefault().post(new WeChatLoginEvent(""));

                        //统计登录——微信登录——取消登录
                        EventAnalytics.onEvent("quicklogin_wechat_logincancel");
                    }

                } else if (type == 2) {
                    //分享

                    shareId = ShareModel.SaveShareWXInfo.shareId;
                    if(StringUtils2.isEmpty(shareId)) {
                        ToastUtil.show(this,"分享取消!");
                    } else {
                       ToastUtil.show(this,"分享取消!");
                    }
                }
                finish();
                break;

            default:
                finish();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent first lets initData pass the new intent, not the one that started
        // the activity, to handleIntent.
        setIntent(intent);
        initData();
    }

    private void initData() {
        //通过WXAPIFactory工厂，获取IWXAPI的示例
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        //将应用的appId注册到微信
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");

        iwxapi.handleIntent(getIntent(), this);
    }


}
