/*
 * Handles the phone-number account flows: sending an SMS code, checking an account, quick login by
 * code, binding a mobile, checking invite and validation codes, resetting a password, and asking
 * whether to show the invite-code field. Each public method builds a parameter map, sends it
 * through a new JsonRequestSender (HttpUtil in showInviteCode) and passes the server's integer
 * "code" back through a small listener interface, with toasts and sometimes a loading dialog along
 * the way. Quick login and password reset both finish in dealWithRegisterSuccess, which stores the
 * returned user in BaseApplication, records analytics and logs into ImManager before calling its
 * RegistInter with 1. The constructor's Context is used for toasts, dialogs, the device id and the
 * channel lookup.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.cybevel.analytics.util.DeviceUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.network.JsonRequestSender;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.VerifyBean;
import com.cybevel.cloudinstitute.event.SMSErrorEvent;
import com.cybevel.cloudinstitute.ui.im.ImManager;
import com.cybevel.cloudinstitute.util.ChannelUtils;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.view.dialog.DialogFactory;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.pay.wxpay.Md5Utils;
import com.cybevel.yidian.config.YidianApiConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

public class ForgetAndRegisterModel {
	
	private Context mContext;
	/**
	 * Each request method assigns a new sender here, so this field only refers to the most recent
	 * request.
	 */
	private JsonRequestSender jsonParser;
	
	public ForgetAndRegisterModel(Context context) {
        this.mContext = context;
    }
	
	
	
	/**
	 * Asks the server to text a code to mobile and reports the outcome through getInter. The token
	 * sent is the MD5 of a query-style string that is built only when key is non-empty; otherwise
	 * md5Txt is hashed unchanged.
	 */
	public void getPhoneCode(int type,final String mobile,final String inviteCode,String key
            ,final ForgetGetCodeInter getInter){
    	String md5Txt = "";
        if (!StringUtils2.isEmpty(key)){
            // The pairs are joined in a fixed order and spelling, and all of them feed the hash,
            // so changing any of them changes the token.
            md5Txt = "cybevel=" + "examplecorp" + "&key=" + key + "&privateKey=" + "YOUR_PRIVATE_KEY" + "&type=android";
        }
        String token = Md5Utils.md5(md5Txt);
        Map<String,String> paramsMap = new HttpParamsMap(true);
        paramsMap.put("terminal", "22");
		paramsMap.put("type", type+"");
		paramsMap.put("token",token);
        paramsMap.put("mobile",mobile);
        if (!StringUtils2.isEmpty(inviteCode)) {
            paramsMap.put("extend_invite_code",inviteCode);
        }
        // Only type 5 also sends the logged-in user's id; verifyCode and checkValidCode follow the
        // same rule.
        if (type == 5) {
            paramsMap.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        }
        paramsMap.put("deviceId", DeviceUtils.getDeviceId(mContext));

        String url = ApiEndpoints.sendMessage;
		jsonParser = new JsonRequestSender();
		jsonParser.setDebug(true);
		jsonParser.sendRequest(url, paramsMap);
        //请求获取验证码
        jsonParser.setCallback(new JsonRequestSender.ResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // This runs before any branch, and the error path makes the same call, so the
                // caller's progress indicator closes whatever the outcome.
                getInter.dismissProgress(true);
                String responseString = response.toString();
                if(responseString!=null && !TextUtils.isEmpty(responseString)){
                    try {
                        JSONObject responseJson = new JSONObject(responseString);
                        int codeResult = responseJson.optInt("code");
                        // Only codes 1, 10003 and 10008 call getPhoneCodeSuccess, and only 10001
                        // resets the caller's timer; every other code, including a missing one
                        // (optInt gives 0), just shows a toast.
                        if(1==codeResult){
                            ToastUtil.showToast(mContext,"");
                            getInter.getPhoneCodeSuccess(mobile,inviteCode);
                        }else if(10001==codeResult){
                            ToastUtil.showToast(mContext,"");
                            getInter.resetTimerCount(true);
                        }else if(10002==codeResult || 10005==codeResult || 10006==codeResult){
                            ToastUtil.showToast(mContext,"\u53d1\u9001\u5931\u8d25\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d\u4eba\u5458\uff01");
                        }else if(10003==codeResult || 10008==codeResult){
                            // Here the success callback fires before the toast, the reverse of the
                            // order used for code 1.
                            getInter.getPhoneCodeSuccess(mobile,inviteCode);
                            ToastUtil.showToast(mContext,"\u53d1\u9001\u6210\u529f\uff0c\u8bf7\u67e5\u6536\u77ed\u4fe1\uff01");
                        }else if(10004 == codeResult){
                            ToastUtil.showToast(mContext, "");
                        }else if(10007==codeResult){
                            ToastUtil.showToast(mContext, "");
                        }else if(30018 == codeResult){
                            ToastUtil.showToast(mContext, "");
                        }else{
                            ToastUtil.showToast(mContext,"");
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        ToastUtil.showToast(mContext,"");
                    }
                }else{
                    ToastUtil.showToast(mContext,"");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                getInter.dismissProgress(true);
                ToastUtil.showToast(mContext,"");
            }
        });
    }
    
    
    
    /**
     * Callbacks for getPhoneCode. Both of its callback paths pass true to dismissProgress.
     */
    public interface ForgetGetCodeInter {

        //重新设置计数
        public void resetTimerCount(boolean isReset);

        //获取验证码成功
        public void getPhoneCodeSuccess(String mobile, String inviteCode);

        public void dismissProgress(boolean isDismiss);
    }
    
    /**
     * 注册或登录成功后的处理
     */
    private void dealWithRegisterSuccess(JSONObject jsonObject,final String pwd,final RegistInter registInter){
        // Builds a User from the response's "user" object and the optional "college" object, marks
        // the app as logged in, stores the user, sends analytics events and then logs into
        // ImManager. registInter.response(1) fires only from the ImManager callback, after the IM
        // step. A missing "user" object or "newAccount" flag throws a JSONException, which is only
        // printed, so registInter is never called in that case.
        try {
			User user = new User();
			JSONObject collegeJson = jsonObject.optJSONObject("college");
			// When "college" is present, only names that are non-empty are copied, so empty names
			// leave those User fields unset.
			if (collegeJson!=null) {
				String collegeName = collegeJson.optString("collegeName");
				String majorName = collegeJson.optString("majorName");
				if (!StringUtils2.isEmpty(collegeName)) {
					user.setCollege_name(collegeName);
				}
				if (!StringUtils2.isEmpty(majorName)) {
					user.setMajor_name(majorName);
				}
			}
            JSONObject registObject = jsonObject.getJSONObject("user");

            String avatar = registObject.optString("avatar");
            if (!StringUtils2.isEmpty(avatar)){
                // A relative avatar is appended directly to ApiEndpoints.baseUrl with no separator
                // added. Absolute and empty values are kept as they are.
                if (StringUtils2.isRelativeUrl(avatar)){
                    avatar = ApiEndpoints.baseUrl+avatar;
                }
            }
            user.setAvatar(avatar);
            user.setNick_name(registObject.optString("nick_name"));
            user.setId(registObject.optInt(""));
            // The password is stored as given: quick login passes an empty string and
            // retrievePassword passes the new password.
            user.setPassword(pwd);
            user.setNewAccount(registObject.getBoolean("newAccount"));
            user.setMobile(registObject.optString("mobile"));
            user.setSex(registObject.optInt(""));
            user.setBirthday(registObject.optString("create_time"));
            user.setRememberMe(true);
            user.setCybevel_token(registObject.optString("cybevel_token"));
            user.setLevels(registObject.optString("levels"));
          	user.setIs_phd(registObject.optBoolean(""));
          	user.setIs_wechat_or_qq(registObject.optInt("is_wechat_or_qq"));
            // The stored user and the logged-in flag are in place before ImManager.login is called
            // below.
            BaseApplication.getInstance().setLoggedIn(true);
            BaseApplication.getInstance().updateUser(user);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("event","");
            MobclickAgent.onEvent(mContext, "event_register_sucess", map);
            MobclickAgent.onEvent(mContext,"action_successfully_register","");
            MobclickAgent.onProfileSignIn("" + registObject.optInt(""));
          	// When IM login completes, this clears every registered ImManager callback, not only
          	// this one, and then reports success with code 1.
          	ImManager.addCallback(new ImManager.ImCallback() {
				@Override
				public void onAfter() {
					super.onAfter();
					ImManager.clearCallbacks();
					registInter.response(1);
				}
			});
          	// The callback is added before login starts, so a login that finishes right away still
          	// reaches it.
          	ImManager.login();
		} catch (JSONException e) {
			e.printStackTrace();
		}

    }
    
    /**
     * Gets a VerifyBean for any non-null response, and null for a null response or a network
     * error.
     */
    public interface VerifyPhoneListener{
        public void verifyPhoneBean(VerifyBean verifyBean);
    }
    
    /**
     * Queries checkAccount for mobile. type is a String compared with equals, so a null type
     * throws. The invite code is sent only for type "0", whereas getPhoneCode sends it for any
     * type.
     */
    public void verifyCode(String type, String mobile, String inviteCode, final VerifyPhoneListener verifyPhoneListener){
        HashMap<String,String> params = new HttpParamsMap();
        params.put("mobile",mobile);
        if (!StringUtils2.isEmpty(inviteCode) && type.equals("0")){
            params.put("extend_invite_code",inviteCode);
        }
        params.put("terminal","22");
        params.put("type",type);
        if (type.equals("5")) {
            params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        }
        JsonRequestSender requestSender = new JsonRequestSender();
        requestSender.sendRequest(ApiEndpoints.checkAccount,params);
        requestSender.setCallback(new JsonRequestSender.ResponseCallback() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The bean always carries the code (0 when absent). key is set only when the
                // response has a non-empty one.
                if (jsonObject != null){
                        int code = jsonObject.optInt("code");
                        String key = jsonObject.optString("key");
                        VerifyBean verifyBean = new VerifyBean();
                        verifyBean.setCode(code);
                        if (!StringUtils2.isEmpty(key)){
                            verifyBean.setKey(key);
                        }
                        verifyPhoneListener.verifyPhoneBean(verifyBean);
                }else{
                    verifyPhoneListener.verifyPhoneBean(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                verifyPhoneListener.verifyPhoneBean(null);
            }
        });
    }
    
    /**
     * The int is either the raw server code (checkValidCode) or 1 after dealWithRegisterSuccess
     * completes the IM login.
     */
    public interface RegistInter{
        public void response(int code);
    }
    
    /**
     * 快捷登录
     * @param mobile 手机号
     * @param validcode 验证码
     */
    public void fastLoginMobile(String mobile,String validcode,String inviteCode,final RegistInter registInter){
        // Sends type 4 and terminal "1", while the SMS-code requests use terminal "22". The
        // loading dialog stays up until dealWithFastLoginSuccess handles the result.
        Map<String, String> paramsMap = new HttpParamsMap();
        paramsMap.put("mobile", mobile);
        paramsMap.put("validCode", validcode);
        paramsMap.put("type", String.valueOf(4));
        paramsMap.put("terminal", "1");
        paramsMap.put("startLevel", "0");
        paramsMap.put("channel", ChannelUtils.getChannel(mContext));
        paramsMap.put("message", "1");
        if (!StringUtils2.isEmpty(inviteCode)) {
            paramsMap.put("extend_invite_code",inviteCode);
        }

        LoadingDialog dialog = DialogFactory.createLoadingDialog(mContext,mContext.getString(R.string.progress_login));
        dialog.show();
        jsonParser = new JsonRequestSender();
        jsonParser.sendRequest(ApiUrls.loginMobileUrl, paramsMap);
        //请求输入手机号登录
        jsonParser.setCallback(new JsonRequestSender.ResponseCallback() {

            @Override
            public void onResponse(JSONObject response) {
                // Results that arrive after the context has died are dropped, so neither the
                // dialog nor registInter is touched.
                if (ActivityUtils2.isContextAlive(mContext)) {
                    dealWithFastLoginSuccess(dialog,response,registInter);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (ActivityUtils2.isContextAlive(mContext)) {
                    dialog.dismiss();
                    ToastUtil.showToast(mContext,"");
                }
            }
        });
    }
    
    
    
    /**
     * 处理快捷登录结果
     */
    private void dealWithFastLoginSuccess(LoadingDialog dialog,JSONObject response
            ,RegistInter registInter){
        // The dialog is dismissed here only for codes other than 1. On code 1 this method leaves
        // it open, and dealWithRegisterSuccess does not dismiss it either.
        try {
            String responseString = response.toString();
            if (TextUtils.isEmpty(responseString)) {
                ToastUtil.showMessage(mContext,"");
                return;
            }
            JSONObject jsonObject = new JSONObject(responseString);
            int code = jsonObject.optInt("code");
            if(code != 1){
                dialog.dismiss();
            }
            switch (code){
                case 1:   //登录成功
                    AnalyticsTracker.onEvent("quicklogin_success");
                    dealWithRegisterSuccess(jsonObject,"",registInter);
                    break;
                // 30006 also posts an SMSErrorEvent on the default EventBus. Every code other than
                // 1 records quicklogin_fail.
                case 30006:
                    AnalyticsTracker.onEvent("quicklogin_fail");
                    EventBus.getDefault().post(new SMSErrorEvent());
                    ToastUtil.showMessage(mContext,"");
                    break;
                default:
                    AnalyticsTracker.onEvent("quicklogin_fail");
                    ToastUtil.showMessage(mContext,"");
                    break;
            }
        } catch (Exception e) {
            AnalyticsTracker.onEvent("quicklogin_fail");
            e.printStackTrace();
        }
    }

    /**
     * Used by both bindMobile and checkExtendInviteCode, which pass the raw server code.
     */
    public interface BindMobileListener{
        public void bindMobileCallBack(int code);
    }

    /**
     * A uid of 0 or below falls back to the logged-in user's id; the three-argument overload
     * relies on this.
     */
    public void bindMobile(int uid,String mobile,String code,final BindMobileListener listener){
        Map<String, String> paramsMap = new HttpParamsMap();
        paramsMap.put("mobile", mobile);
        if (uid>0){
            paramsMap.put("uid", String.valueOf(uid));
        }else{
            paramsMap.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        }
        paramsMap.put("validCode", code);
        paramsMap.put("channel", ChannelUtils.getChannel(mContext));
        paramsMap.put("message", "1");
        final LoadingDialog dialog = DialogFactory.createLoadingDialog(mContext,"");
        dialog.show();
        jsonParser = new JsonRequestSender();
        jsonParser.sendRequest(ApiEndpoints.bindMobile, paramsMap);
        //请求绑定手机号
        jsonParser.setCallback(new JsonRequestSender.ResponseCallback() {

            @Override
            public void onResponse(JSONObject response) {
                // Dismissal is skipped for a dead context, but parsing and the listener call still
                // run.
                if (ActivityUtils2.isContextAlive(mContext)) {
                  dialog.dismiss();
                }

                String responseString = response.toString();
                if (TextUtils.isEmpty(responseString)) {
                    ToastUtil.showMessage(mContext,"");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    int code = jsonObject.optInt("code");
                    listener.bindMobileCallBack(code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (ActivityUtils2.isContextAlive(mContext)) {
                    dialog.dismiss();
                }
                ToastUtil.showToast(mContext,"");
            }
        });
    }

    /**
     * Passing 0 makes the request use the current user's id.
     */
    public void bindMobile(String mobile,String code,final BindMobileListener listener){
        bindMobile(0,mobile,code,listener);
    }

    /**
     * When inviteCode is not numeric, the method returns before any request is made, so the
     * listener is never called.
     */
    public void checkExtendInviteCode(String inviteCode,final BindMobileListener listener){
        Map<String, String> paramsMap = new HttpParamsMap();
        if (!StringUtils2.isNumeric(inviteCode)){
            return;
        }
        paramsMap.put("extend_invite_code", inviteCode);
        paramsMap.put("channel", ChannelUtils.getChannel(mContext));
        paramsMap.put("message", "1");
        jsonParser = new JsonRequestSender();
        jsonParser.sendRequest(ApiEndpoints.checkExtendInviteCode, paramsMap);
        //请求校验邀请码
        jsonParser.setCallback(new JsonRequestSender.ResponseCallback() {

            @Override
            public void onResponse(JSONObject response) {

                String responseString = response.toString();
                if (TextUtils.isEmpty(responseString)) {
                    ToastUtil.showMessage(mContext,"");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    int code = jsonObject.optInt("code");
                    listener.bindMobileCallBack(code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showToast(mContext,"");
            }
        });
    }

    /**
     * 校验验证码
     */
    public void checkValidCode(String mobile,String validcode,final int type,final RegistInter registInter){
        // A non-numeric code returns before any request is made, with no callback. The server code
        // goes straight to registInter, while retrievePassword turns most codes into messages.
        Map<String, String> paramsMap = new HttpParamsMap();
        if (!StringUtils2.isNumeric(validcode)){
            return;
        }
        paramsMap.put("validCode", validcode);
        paramsMap.put("mobile", mobile);
        if (type == 5) {
            paramsMap.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        }
        paramsMap.put("channel", ChannelUtils.getChannel(mContext));
        paramsMap.put("message", "1");
        paramsMap.put("type", String.valueOf(type));
        jsonParser = new JsonRequestSender();
        jsonParser.sendRequest(ApiEndpoints.retrievePassword1Check, paramsMap);
        //请求校验验证码
        jsonParser.setCallback(new JsonRequestSender.ResponseCallback() {

            @Override
            public void onResponse(JSONObject response) {
                String responseString = response.toString();
                if (TextUtils.isEmpty(responseString)) {
                    ToastUtil.showMessage(mContext,"");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    int code = jsonObject.optInt("code");
                    registInter.response(code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showToast(mContext,"");
            }
        });
    }

    /**
     * 找回密码
     * @param mobile 手机号
     * @param pwd 新密码
     */
    public void retrievePassword(String mobile,final String pwd,final int type,final RegistInter registInter){
        // Always sends the current user's id, whatever the type. On code 1 the response is treated
        // as a login, and pwd is stored in the User.
        Map<String, String> paramsMap = new HttpParamsMap();
        paramsMap.put("password", pwd);
        paramsMap.put("mobile", mobile);
        paramsMap.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        paramsMap.put("channel", ChannelUtils.getChannel(mContext));
        paramsMap.put("message", "1");
        paramsMap.put("type", String.valueOf(type));
        LoadingDialog dialog = DialogFactory.createLoadingDialog(mContext,"");
        dialog.show();
        jsonParser = new JsonRequestSender();
        jsonParser.sendRequest(ApiEndpoints.retrievePassword1, paramsMap);
        //请求找回密码
        jsonParser.setCallback(new JsonRequestSender.ResponseCallback() {

            @Override
            public void onResponse(JSONObject response) {
                if (ActivityUtils2.isContextAlive(mContext)) {
                    dialog.dismiss();
                }

                String responseString = response.toString();
                if (TextUtils.isEmpty(responseString)) {
                    ToastUtil.showMessage(mContext,"");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    int code = jsonObject.optInt("code");
                    // Only code 1 reaches registInter, through dealWithRegisterSuccess. Codes
                    // 30002, 30004 and all others only show a message, so the caller gets no
                    // callback for them.
                    switch (code){
                        case 1:
                            dealWithRegisterSuccess(jsonObject,pwd,registInter);
                            break;
                        case 30002:
                            ToastUtil.showMessage(mContext,"");
                            break;
                        case 30004:
                            ToastUtil.showMessage(mContext,"");
                            break;
                        default:
                            ToastUtil.showMessage(mContext,"");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (ActivityUtils2.isContextAlive(mContext)) {
                    dialog.dismiss();
                }
                ToastUtil.showToast(mContext,"");
            }
        });
    }

    public interface ShowInviteCodeListener{
        public void showInviteCodeCallBack(int code);
    }


    /**
     * Uses HttpUtil with a typed BaseCodeMsg response instead of JsonRequestSender. A network
     * error is reported as code 0, which the listener cannot tell apart from a server reply whose
     * code is 0.
     */
    public void showInviteCode(final ShowInviteCodeListener listener){
        HttpUtil.request(1, YidianApiConfig.inviteCodeUrl, null, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg baseCodeMsg) {
                listener.showInviteCodeCallBack(baseCodeMsg.getCode());
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.showInviteCodeCallBack(0);
            }
        });
    }
}
