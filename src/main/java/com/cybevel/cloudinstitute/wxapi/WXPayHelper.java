/*
 * Requests a prepaid WeChat order from a backend and hands the returned signing fields to the
 * WeChat SDK to open the payment screen. Each getWxOrederToPay overload builds POST parameters
 * from a PayInfo, a caller's map or an HttpParamsMap, and sends them through Volley or HttpUtil.
 * On a success code the payment fields go to a doPayCall overload. doPayCall checks that WeChat is
 * installed and supports payment, fills the shared PayReq and sends it through the IWXAPI. Order
 * details such as the order table, order id and group-buying/VIP flags are written to preferences
 * through SpUtil along the way.
 */
package com.cybevel.cloudinstitute.wxapi;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.data.WechatRequestBean;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.NetworkUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.view.dialog.DialogFactory;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class WXPayHelper {

    private static final String TAG = "WXPayHelper";
    private IWXAPI msgApi = null;
    private Context context;
    /**
     * One PayReq is reused for every payment made through this instance; each doPay or doPayCall
     * overwrites all of its fields before sending.
     */
    private PayReq req;
    /**
     * Appended to on every payment and never cleared, so each printout also contains the
     * signatures of earlier payments on this instance.
     */
    private StringBuffer sb;
    private PayConfig payConfig;
    /**
     * Set only by the two Volley-based getWxOrederToPay overloads and cleared by hideWaitDialog
     * once either response callback runs.
     */
    private LoadingDialog _waitDialog;
    private WxOrderBean wxOrderBean;
    /*无法安装微信或者版本低*/
    public static final int NO_OR_LOW_WX = 1;
    /*参数错误*/
    public static final int ERROR_PAY_PARAM = 2;
    /*支付错误*/
    public static final int ERROR_PAY = 3;
    private static WXPayHelper mWXPay;
    /**
     * Set to true only by the PayInfo overload for pay type 1 and never reset here; persisted by
     * setWxOrderBean.
     */
    private boolean mIsGroupBuying;// 是否是团购
    private HashMap<String, String> mMap;
    private String localIpAddress;
    private PayInfo mPayInfo;

    /**
     * Set to true only by the PayInfo overload for pay type 7 and never reset here; persisted by
     * setWxOrderBean.
     */
    private boolean isVip;// 是否是会员

    /**
     * Leaves every field null; isWXAppInstalled and check then report false, but the payment
     * methods need the Context constructor.
     */
    public WXPayHelper() {
    }

    /**
     * 微信支付类构造函数，供具体类自行初始化
     *
     * @param context 上下文
     */
    public WXPayHelper(Context context) {
        // Registering the app right after creating the API handle prepares it for sendReq;
        // sendPayReq registers again before each send.
        this.context = context;
        msgApi = WXAPIFactory.createWXAPI(context, "");
        req = new PayReq();
        sb = new StringBuffer();
        msgApi.registerApp("");
    }

    /**
     * Each call builds a fresh helper and overwrites the static reference, so no state is shared
     * with earlier instances.
     */
    public static WXPayHelper getInstance(Context context) {
        mWXPay = new WXPayHelper(context);
        return mWXPay;
    }

    /**
     * 返回微信API实例
     *
     * @return IWXAPI
     */
    public IWXAPI getWXApi() {
        return msgApi;
    }

    /**
     * 是否已安装微信
     *
     * @return
     */
    public boolean isWXAppInstalled() {
        boolean isInstall = false;
        if (msgApi != null) {
            isInstall = msgApi.isWXAppInstalled();
        }
        return isInstall;
    }

    /**
     * Sends the request without checking the WeChat install, so callers should go through
     * doPayCall, which calls check first.
     */
    public void doPay(PayConfig config) {
        ToastUtil.show(context, "");

        req.appId = config.getAppid();
        req.partnerId = config.getPartnerid();
        req.prepayId = config.getPrepayid();
        // The package field is a fixed literal rather than a server value; only the other six
        // fields come from the config.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = config.getNoncestr();
        // The config's timestamp is turned into a string because PayReq stores every field as
        // text.
        req.timeStamp = String.valueOf(config.getTimestamp());
        req.sign = config.getSign();

        sb.append("sign\n" + req.sign + "\n\n");
        System.out.println(sb.toString());

        sendPayReq();
    }

    /**
     * 接口回调方式
     *
     * @param payConfig
     */
    public void doPayCall(PayConfig payConfig) {
        // Stored before the install check, so the last config is kept even when payment is
        // refused.
        this.payConfig = payConfig;
        if (!check()) {
            ToastUtil.showToast("您还没安装微信!");
            return;
        }
        doPay(payConfig);
    }

    private void sendPayReq() {
        // Registration is repeated before every send, so a request still goes out on an instance
        // whose earlier registration was lost.
        msgApi.registerApp("");
        msgApi.sendReq(req);
    }

    /**
     * Passes only when msgApi exists, WeChat is installed, and the app's supported API level is at
     * least the threshold below; any lower level counts as not installed.
     */
    private boolean check() {
        boolean result = false;
        if (msgApi != null && msgApi.isWXAppInstalled()) {
            int wxVersion = msgApi.getWXAppSupportAPI();
            // 微信版本需支持支付接口
            if (wxVersion >= 570425345) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 获取微信订单，并直接调用微信接口调起微信支付
     */
    public void getWxOrederToPay(final PayInfo payInfo) {
        // Called with a PayInfo whose pay type picks the endpoint and the type-specific
        // parameters; the shared parameters are added after the switch.
        mPayInfo = payInfo;
        String wxUrl = "";
        // Without a connection, no dialog is shown and no request is made; only a toast appears.
        if (NetworkUtil.isConnected()) {
            localIpAddress = NetworkUtil.getLocalIpAddress(context);
            _waitDialog = DialogFactory.createLoadingDialog(context, "");
            _waitDialog.show();
            RequestQueue mQueue = BaseApplication.getRequestQueue();
            HashMap<String, String> param = new HashMap<>();
            // Types 1, 2, 3 and 7 are handled; any other type adds no type-specific parameters and
            // leaves wxUrl empty.
            switch (payInfo.getPayType()) {
                case 1:
                    SpUtil.putString(context, "order_table", "order_table", "b_order");
                    wxUrl = ApiEndpoints.BASE_URL + ApiEndpoints.wxPayPayGroup;;
                    param.put("groupBuyingId", String.valueOf(payInfo.getId()));
                    mIsGroupBuying = true;
                    // A missing discount is sent as "-1": a discountId of 0 or below gives "-1",
                    // while 5 gives "5".
                    if (payInfo.getDiscountId() > 0) {
                        param.put("discountId", String.valueOf(payInfo.getDiscountId()));
                    } else {
                        param.put("discountId", String.valueOf(-1));
                    }
                    break;

                case 2:
                    SpUtil.putString(context, "order_table", "order_table", "b_recharge_log");
                    wxUrl = ApiEndpoints.BASE_URL + ApiEndpoints.wxPayGotoOrder;
                    param.put("goldActivityId", String.valueOf(payInfo.getId()));
                    if (payInfo.getDiscountId() <= 0) {
                        param.put("discountId", "-1");
                    } else {
                        param.put("discountId", String.valueOf(payInfo.getDiscountId()));
                    }
                    break;

                case 3:
                    wxUrl = ApiEndpoints.BASE_URL + ApiEndpoints.payDefense;
                    param.put("activityId", String.valueOf(payInfo.getId()));
                    param.put("mobile", String.valueOf(payInfo.getMobile()));
                    param.put("nickname", String.valueOf(payInfo.getNickname()));
                    break;

                // Unlike the other cases, this URL is used as-is without the BASE_URL prefix.
                case 7:// VIP支付
                    isVip = true;
                    SpUtil.putString(context, "order_table", "order_table", "b_order");;
                    wxUrl = ApiEndpoints.kyVipPay;
                    param.put("groupId", String.valueOf(payInfo.getId()));
                    // baseOrderId is sent only when the PayInfo has a non-empty value; otherwise
                    // the key is left out.
                    if (!StringUtils2.isEmpty(payInfo.getBaseorderid())) {
                        param.put("baseOrderId", payInfo.getBaseorderid());
                    }
                    if (payInfo.getDiscountId() <= 0) {
                        param.put("discountId", "-1");
                    } else {
                        param.put("discountId", String.valueOf(payInfo.getDiscountId()));
                    }
                    break;
            }
            param.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
            param.put("unitType", String.valueOf(1));
            // String.valueOf turns a null address into the text "null" rather than dropping the
            // key.
            param.put("spbillCreateIp", String.valueOf(localIpAddress));

            LogUtils.logInfo(TAG, "groupBuyingId=" + payInfo.getId());

            GsonRequest<WxOrderBean> request = new GsonRequest<>(Request.Method.POST,
                    wxUrl, WxOrderBean.class, param, new Response.Listener<WxOrderBean>() {

                @Override
                public void onResponse(WxOrderBean response) {
                    hideWaitDialog();
                    // A payment starts only when code is 1 and resultMap is present;
                    // setWxOrderBean runs first so the order data is stored before WeChat opens.
                    if (response.getCode() == 1 && response.getResultMap() != null) {// 1:请求成功
                        LogUtils.logInfo(TAG, "onResponse----OK");
                        setWxOrderBean(response);
                        doPayCall(response.getResultMap());
                    } else {
                        LogUtils.logInfo(TAG, "onResponse----BAD");
                        ToastUtil.show(context, "");
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    hideWaitDialog();
                    LogUtils.logInfo(TAG, "onErrorResponse" + error.toString());
                    ToastUtil.show(context, "");
                }
            });
            // Volley's policy here allows a single retry: the first attempt waits 20 s and the 1f
            // multiplier doubles the timeout to 40 s for the retry.
            request.setRetryPolicy(new DefaultRetryPolicy(20000, //默认超时时间，应设置一个稍微大点儿的
                    1, //默认最大尝试次数
                    1f));
            mQueue.add(request);

        } else {
            ToastUtil.show(context, "您还没有安装微信!");
        }
    }

    /**
     * 获取微信订单，并直接调用微信接口调起微信支付
     */
    public void getWxOrederToPay(final HashMap<String, String> map) {
        // The order table is stored before the network check, so it is written even when no
        // request is sent.
        SpUtil.putString(context, "order_table", "order_table", "b_study_plan_order");
        mMap = map;
        String wxUrl = "";
        // The endpoint path is carried inside the caller's map under wecharCallback; without that
        // key the request goes to BASE_URL alone.
        if (map.containsKey("wecharCallback")) {
            wxUrl = map.get("wecharCallback").toString();
        }
        if (NetworkUtil.isConnected()) {
            localIpAddress = NetworkUtil.getLocalIpAddress(context);
            // The caller's own map is changed in place, and every entry, including wecharCallback,
            // is posted as a parameter.
            map.put("spbillCreateIp", String.valueOf(localIpAddress));

            _waitDialog = DialogFactory.createLoadingDialog(context, "");
            _waitDialog.show();
            RequestQueue mQueue = BaseApplication.getRequestQueue();

            GsonRequest<WxOrderBean> request = new GsonRequest<>(Request.Method.POST,
                    ApiEndpoints.BASE_URL + wxUrl, WxOrderBean.class, map, new Response.Listener<WxOrderBean>() {

                @Override
                public void onResponse(WxOrderBean response) {
                    hideWaitDialog();
                    if (response.getCode() == 1 && response.getResultMap() != null) {// 1:请求成功
                        LogUtils.logInfo(TAG, "onResponse----OK");
                        setWxOrderBean(response);
                        doPayCall(response.getResultMap());
                    } else {
                        LogUtils.logInfo(TAG, "onResponse----BAD");
                        // A server message is shown when present; otherwise a fixed toast is shown
                        // instead.
                        if (StringUtils2.isEmpty(response.getMsg())) {
                            ToastUtil.show(context, "");
                        } else {
                            ToastUtil.show(context, response.getMsg());
                        }
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    hideWaitDialog();
                    LogUtils.logInfo(TAG, "onErrorResponse" + error.toString());
                    ToastUtil.show(context, "");
                }
            });
            request.setRetryPolicy(new DefaultRetryPolicy(20000, //默认超时时间，应设置一个稍微大点儿的
                    1, //默认最大尝试次数
                    1f));
            mQueue.add(request);

        } else {
            ToastUtil.show(context, "您还没有安装微信!");
        }
    }

    /**
     * 获取微信订单 新接口
     *
     * @param map
     * @param url
     */
    public void getWxOrederToPay(HttpParamsMap map, String url) {
        // Adds the client IP, unitType 1 and payType 6 to the caller's map before posting; this
        // path shows no loading dialog.
        map.put("spbillCreateIp", NetworkUtil.getLocalIpAddress(context));
        map.put("unitType", String.valueOf(1));
        map.put("payType", "6");
        HttpUtil.post(url, map, new HttpUtil.HttpCallback<WechatRequestBean>() {
            @Override
            public void onResponse(WechatRequestBean response) {
                // A null response is ignored without any message to the user.
                if (null != response) {
                    int code = response.getCode();
                    switch (code) {
                        case 1:
                            // On success the order table and the server's outTradeNo are stored
                            // before the payment request is sent.
                            SpUtil.putString(context, "order_table", "order_table", "b_goods_order");
                            SpUtil.putString(context, "order_id", "order_id", response.getParamMap().getOutTradeNo());
                            doPayCall(response.getParamMap());
                            break;
                        // Code 30015 shows the server's own message; any other non-success code
                        // shows a fixed toast.
                        case 30015:
                            ToastUtil.show(context, response.getMsg());
                            break;
                        default:
                            ToastUtil.show(context, "");
                            break;
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.show(context, "");
            }
        });

    }

    /**
     * 微信支付服务器打通直接调用微信SDK
     *
     * @param data 服务器返回包装的数据
     */
    private void doPayCall(WechatRequestBean.ParamMapEntity data) {
        // The install check runs before the null check, so a missing install is reported even when
        // data is null.
        if (!check()) {
            ToastUtil.showToast("您还没安装微信!");
            return;
        }
        if (data == null) {
            return;
        }
        ToastUtil.show(context, "");

        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = data.getNoncestr();
        req.timeStamp = String.valueOf(data.getTimestamp());
        req.sign = data.getSign();

        sb.append("sign\n" + req.sign + "\n\n");
        System.out.println(sb.toString());

        sendPayReq();
    }

    /**
     * Nulling the field after dismissing makes repeated calls harmless; if dismiss throws, the
     * error is printed and the field stays set.
     */
    public void hideWaitDialog() {
        if (_waitDialog != null) {
            try {
                _waitDialog.dismiss();
                _waitDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public WxOrderBean getWxOrderBean() {
        return wxOrderBean;
    }

    /**
     * Does not check for null, so wxOrderBean must be non-null; both Volley success paths pass a
     * response already checked for code 1.
     */
    public void setWxOrderBean(WxOrderBean wxOrderBean) {
        this.wxOrderBean = wxOrderBean;
        SpUtil.putBoolean(context, "isGroupBuy", "isGroupBuy", mIsGroupBuying);
        SpUtil.putBoolean(context, "is_my_vip", "is_my_vip", isVip);
        SpUtil.putString(context, "order_id", "order_id", wxOrderBean.getOrderId());
        SpUtil.putInt(context, "order_id", "is_handouts", wxOrderBean.getIsHandouts());
        SpUtil.putString(context, "group_name", "group_name", wxOrderBean.getGroupBuyingName());
    }

    /**
     * Does nothing but store the field when wxOrderBean is null; otherwise it saves the same
     * preferences as the single-argument setter and then reports handouts and order id to the
     * listener.
     */
    public void setWxOrderBean(WxOrderBean wxOrderBean, WxPayHelperListener wxPayHelperListener) {
        this.wxOrderBean = wxOrderBean;
        if (wxOrderBean != null) {
            SpUtil.putBoolean(context, "isGroupBuy", "isGroupBuy", mIsGroupBuying);
            SpUtil.putBoolean(context, "is_my_vip", "is_my_vip", isVip);
            SpUtil.putString(context, "order_id", "order_id", wxOrderBean.getOrderId());
            SpUtil.putInt(context, "order_id", "is_handouts", wxOrderBean.getIsHandouts());
            SpUtil.putString(context, "group_name", "group_name", wxOrderBean.getGroupBuyingName());
            wxPayHelperListener.wxPayHelperDeliverTo(wxOrderBean.getIsHandouts(), wxOrderBean.getOrderId());
        }
    }

    /**
     * Callback through which setWxOrderBean passes the order's handouts value and order id to its
     * caller.
     */
    public interface WxPayHelperListener {
        void wxPayHelperDeliverTo(int handouts, String orderId);
    }
}
