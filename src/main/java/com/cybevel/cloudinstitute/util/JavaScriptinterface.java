/*
 * Exposes methods that page JavaScript calls through a WebView bridge, turning each call into an
 * Android action: copying text, opening image previews or screens, and handing parsed share, pay,
 * menu and analytics data to callback objects. Each constructor supplies only the callbacks a
 * given page needs and leaves the others null, and the callback-based methods mostly skip the call
 * when their callback is null. JSON from the page is parsed with Gson or org.json into data beans
 * before a callback is invoked. Every call to mainListener is posted to a main-looper Handler,
 * because bridge methods run off the UI thread. The shareBean field is shared by the share
 * methods, and each of them overwrites it.
 */
package com.cybevel.cloudinstitute.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.cybevel.analytics.device.DeviceUtils;
import com.cybevel.cloudinstitute.data.EssentialWebImgData;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.data.PreGroupPurchaseBean;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.data.menu.NewKBMenuData;
import com.cybevel.cloudinstitute.event.PermissionEvent;
import com.cybevel.cloudinstitute.interf.IndexCallback;
import com.cybevel.cloudinstitute.interf.MenuCallback;
import com.cybevel.cloudinstitute.interf.PayCallback;
import com.cybevel.cloudinstitute.interf.ProgressCallback;
import com.cybevel.cloudinstitute.interf.ScaleCallback;
import com.cybevel.cloudinstitute.interf.ShareCallback;
import com.cybevel.cloudinstitute.interf.WebShareCallback;
import com.cybevel.cloudinstitute.ui.activity.DragImagePreviewActivity;
import com.cybevel.cloudinstitute.ui.activity.MyMembership;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.analysis.EventReporter;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.permission.PermissionHelper;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript与安卓交互的接口
 */

public class JavaScriptinterface implements WebShareCallback{
    /**
     * Used for system services and for starting activities; goTaskList also casts it to
     * AppCompatActivity.
     */
    private Context mContext;
    /**
     * Receives UI-thread calls for the article, comment and explore actions; only the
     * seven-argument constructor sets it.
     */
    private WebShareCallback mainListener;
    /**
     * This field is public and can also be set through setOnLoadFailure; while it is null,
     * loadFailure does nothing.
     */
    public LoadFailureCallback mOnLoadFailure;
    /**
     * Holds the last share data parsed from the page. The delayed callback in shareDialog(String)
     * reads whatever the field holds when the delay ends, not the value it held when the call
     * arrived.
     */
    private ShareBean shareBean;
    private PayCallback payListener;
    /**
     * Target of the share calls and also of setShareButton, onBackPressed and loadingUrl.
     */
    private ShareCallback webShareCallBack;
    private IndexCallback listener;
    /**
     * Receives menu, weekly-report and question-index results from appPost, weekReport,
     * moduleIntroduceClickAction and intelCorreClickAction.
     */
    private MenuCallback weeklyBack;
    private ProgressCallback rechargeListener;
    /**
     * Only the (Context, ScaleCallback) constructor sets this field, and fetchHeight relies on it
     * being set.
     */
    private ScaleCallback mContentHeightBack;
    private ScaleCallback webContentHeightBack;
    /**
     * Bound to the main looper, so runnables posted from the bridge thread run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Minimal form: only the Context is kept, so every callback stays null.
     */
    public JavaScriptinterface(Context c) {
        this.mContext = c;
    }

    public JavaScriptinterface(Context mContext, ScaleCallback mContentHeightBack) {
        this.mContext = mContext;
        this.mContentHeightBack=mContentHeightBack;

    }
    public JavaScriptinterface(Context c, ShareCallback webShareCallBack) {
        this.mContext = c;
        this.webShareCallBack = webShareCallBack;
    }

    /**
     * Sets the share, index and pay callbacks; the menu, progress and main callbacks stay null.
     */
    public JavaScriptinterface(Context c,ShareCallback webShareCallBack,IndexCallback listener,PayCallback payListener) {
        this.mContext = c;
        this.webShareCallBack=webShareCallBack;
        this.listener=listener;
        this.payListener=payListener;
    }

    public JavaScriptinterface(Context c,PayCallback payListener) {
        this.mContext = c;
        this.payListener=payListener;
    }

    /**
     * Full form: sets every callback except the two ScaleCallback fields and the load-failure
     * callback, and stores progressCallback as rechargeListener.
     */
    public JavaScriptinterface(Context c, ShareCallback webShareCallBack, IndexCallback listener, PayCallback payListener,MenuCallback weeklyBack, ProgressCallback progressCallback,WebShareCallback mainListener) {
        this.mContext = c;
        this.webShareCallBack=webShareCallBack;
        this.listener=listener;
        this.payListener=payListener;
        this.weeklyBack=weeklyBack;
        this.rechargeListener=progressCallback;
        this.mainListener=mainListener;
    }




    /**
     * 可供JS调用并且复制成功
     *
     * @param text 复制文字
     */
    @JavascriptInterface
    public void copyToClipboard(String text) {
        // The clip carries the raw string from the page; "text" is only the clip's label.
        ClipData clipData = ClipData.newPlainText("text", text);
        ((ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(clipData);
        ToastUtil.showToast(mContext, "");
    }

    /**
     * 登录
     */
    @JavascriptInterface
    public void login(int evaluation) {
        // Only 0 opens the sign-in screen; any other value is ignored.
        if (evaluation == 0) {
            SignInNavigator.startSignIn(mContext);
        }
    }

    @JavascriptInterface
    public void clickWebPic(int posizition, String imgUrls) {
        // Null or empty input returns before parsing, so no preview opens.
        if (StringUtils2.isEmpty(imgUrls)) {
            return;
        }

        // Expects a JSON array of image entries. For example, three entries where one is null and
        // one has an empty image yield a list of one url.
        List<EssentialWebImgData> imageList = GsonProvider.getGson().fromJson(imgUrls,
                new TypeToken<List<EssentialWebImgData>>() {
                }.getType());

        ArrayList<String> list = new ArrayList<>();

        for (EssentialWebImgData data : imageList) {
            if (data == null) {
                continue;
            }
            String url = data.getImg();
            if (!StringUtils2.isEmpty(url)) {
                list.add(url);
            }
        }

        // posizition is passed as is, so it indexes the filtered list, not the page's original
        // array.
        DragImagePreviewActivity.start(mContext, posizition,list);
    }

    @JavascriptInterface
    public void voteTo(int posizition) {
        // listener is set only by the four- and seven-argument constructors. The call runs
        // directly on the bridge thread and is not posted to mHandler.
        listener.onIndexSelected(posizition);
    }

    @JavascriptInterface
    public void vote_share(String callbackName, String json, String bannerUrl) {

        // bannerUrl replaces any share URL the JSON carried before the bean is handed on together
        // with callbackName.
        shareBean = GsonProvider.getGson().fromJson(json, ShareBean.class);
        shareBean.setShareUrl(bannerUrl);
        if (webShareCallBack != null)
            webShareCallBack.onShareUrlWithBean(callbackName, shareBean);
    }
    @JavascriptInterface
    public void shareDialog(String json) {
        // Each getString throws if its key is missing. The catch then leaves a bean with only the
        // fields set before that key, while an unparseable string leaves the previous shareBean in
        // place.
        try {
            JSONObject jsonObject = new JSONObject(json);
            shareBean = new ShareBean();
            shareBean.setIconUrl(jsonObject.getString("iconUrl"));
            shareBean.setLinkShowTitle(jsonObject.getString("title"));
            shareBean.setShareUrl(jsonObject.getString("link"));
            shareBean.setShowSubtitle(jsonObject.getString("subtitle"));
            shareBean.setShowTitle(jsonObject.getString("title"));
            shareBean.setSinaIconUrl(jsonObject.getString("sinaIconUrl"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mHandler.post(new Runnable() {
            public void run() {
            }
        });
        // new Handler() binds to the calling thread's looper, not the main one. After 100 ms it
        // passes the current shareBean to onShareFailed.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if(webShareCallBack !=null){
                    webShareCallBack.onShareFailed(shareBean);
                }
            }
        }, 100);


    }
    @JavascriptInterface
    public String getUuid() {
        return String.valueOf(DeviceUtils.getUuid(mContext));
    }
    @JavascriptInterface
    public void share(String info) {
        // Gson maps the whole JSON onto ShareBean, and the bean goes to onShareFailed, the same
        // target used by shareDialog(String).
        shareBean = GsonProvider.getGson().fromJson(info, ShareBean.class);
        if (webShareCallBack != null)
            webShareCallBack.onShareFailed(shareBean);

    }

    /**
     * 分享到微信回调
     */
    @JavascriptInterface
    public void shareWechat(String info) {
        // Parses the same way as share(String), but delivers the bean through onShareSuccess.
        shareBean = GsonProvider.getGson().fromJson(info, ShareBean.class);
        if (webShareCallBack != null)
            webShareCallBack.onShareSuccess(shareBean);

    }

    /**
     * js分享,单独传值回调
     */
    @JavascriptInterface
    public void shareDialog(String callbackName, String partionName) {
        // Parses key by key and keeps a partial bean on failure, like shareDialog(String), but
        // delivers it at once with callbackName instead of after a delay.
        try {
            JSONObject jsonObject = new JSONObject(partionName);
            shareBean = new ShareBean();
            shareBean.setIconUrl(jsonObject.getString("iconUrl"));
            shareBean.setLinkShowTitle(jsonObject.getString("title"));
            shareBean.setShareUrl(jsonObject.getString("link"));
            shareBean.setShowSubtitle(jsonObject.getString("subtitle"));
            shareBean.setShowTitle(jsonObject.getString("title"));
            shareBean.setSinaIconUrl(jsonObject.getString("sinaIconUrl"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (webShareCallBack != null)
            webShareCallBack.onShareMessageWithBean(callbackName, shareBean);


    }

    /**
     * js分享
     */
    @JavascriptInterface
    public void share(String callbackName, String partionName, String subtitle, String imageUrl, String modulename, String linkTittle, String shareTitle, String url) {
        // The seven strings after callbackName become the shared shareBean before it is passed on.
        setShareBean(partionName, subtitle, imageUrl, modulename, linkTittle, shareTitle, url);
        if (webShareCallBack != null)
            webShareCallBack.onShareUrlWithBean(callbackName, shareBean);
    }

    /**
     * 设置分享按钮的可见
     *
     * @param flag true可见
     */
    @JavascriptInterface
    public void setShareButton(boolean flag) {
        if (webShareCallBack != null)
            webShareCallBack.onShareToggled(flag);
    }

    @JavascriptInterface
    public void onBackPressed(String isBack) {
        // isBack is passed on as a raw string; nothing is parsed here.
        if (webShareCallBack != null)
            webShareCallBack.onShareUrl(isBack);
    }

    private void setShareBean(String partionName, String subtitle, String imageUrl, String modulename, String linkTittle, String shareTitle, String url) {
        shareBean = new ShareBean(partionName, subtitle, imageUrl, modulename, linkTittle, shareTitle, url);
    }

    @JavascriptInterface
    public void vipBuyingNow(int id) {
        if (payListener != null) {
            // The numeric id becomes the string id. For example, 42 gives new PayInfo("42", 1, "",
            // "").
            PayInfo info = new PayInfo(id + "", 1, "", "");
            payListener.onPay(info);
        }

    }

    @JavascriptInterface
    public void buyingNow(String json) {
        if (payListener != null) {
            PayInfo info = GsonProvider.getGson().fromJson(json, PayInfo.class);
            // The id is taken from groupBuyingId, so groupBuyingId 15 gives id "15". Pay type 1
            // and group type -1 are then set regardless of what the JSON held.
            info.setId(String.valueOf(info.getGroupBuyingId()));
            info.setPayType(1);
            info.setGroupType(-1);
            payListener.onPay(info);
        }

    }

    @JavascriptInterface
    public void showImg(String bigImgUrl) {
        DragImagePreviewActivity.start(mContext, bigImgUrl);
    }

    @JavascriptInterface
    public void perparePayActivity(String json) {
        if (payListener != null) {
            PayInfo payInfo = GsonProvider.getGson().fromJson(json, PayInfo.class);
            // Pay type 3 overrides any type sent by the page; the rest of PayInfo comes straight
            // from the JSON.
            payInfo.setPayType(3);

            payListener.onPay(payInfo);
        }

    }

    @JavascriptInterface
    public void commonPay(final String params) throws JSONException {
        if (payListener != null) {

            JSONObject jsonObject = new JSONObject(params);

            // The JSON is turned into a map, printed entry by entry, and then converted to string
            // values for onCommonPay.
            HashMap<String, Object> locationMap = StringUtils2.jsonToMap(jsonObject);

            for (Map.Entry<String, Object> entry : locationMap.entrySet()) {
                System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
            }

            HashMap<String, String> dataMap = StringUtils2.mapToStringMap(locationMap);

            // put overwrites any unitType the page sent, so the value passed on is always "1".
            dataMap.put("unitType",String.valueOf(1));
            payListener.onCommonPay(dataMap);
        }


    }

    @JavascriptInterface
    public void getAuthCode(int scene) {
        if (payListener != null)
            payListener.onGetAuthCode(scene);
    }

    @JavascriptInterface
    public void appPost(String jasonString) throws JSONException {
        // Follows the same parse, print and convert path as commonPay, but the string map goes to
        // onMenuParamsSelected with nothing added to it.
        if (weeklyBack != null) {
            System.out.println("jasonString = " + jasonString);
            JSONObject jsonObject = new JSONObject(jasonString);

            HashMap<String, Object> locationMap = StringUtils2.jsonToMap(jsonObject);

            for (Map.Entry<String, Object> entry : locationMap.entrySet()) {
                System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
            }

            HashMap<String, String> dateMap = StringUtils2.mapToStringMap(locationMap);

            weeklyBack.onMenuParamsSelected(dateMap);
        }

    }
    @Override
    @JavascriptInterface
    public void closeActivity() {
        // Runs on the UI thread and requires mainListener to be set, since it is called without a
        // null check.
        mHandler.post(new Runnable() {
            public void run() {
                mainListener.closeActivity();
            }
        });
    }

    @Override
    @JavascriptInterface
    public void getArticleHeight(final String id,final String title) {
        // Forwards id and title on the UI thread under the same requirement that mainListener is
        // set.
        mHandler.post(new Runnable() {
            public void run() {
                mainListener.getArticleHeight(id,title);
            }
        });

    }
    /**
     * 跳转进会员中心
     */
    @JavascriptInterface
    public void goTaskList(int action) {
        // MyMembership starts before the current screen finishes, and the event is reported only
        // when action is 1. The cast requires mContext to be an AppCompatActivity.
        Intent intent = new Intent(mContext, MyMembership.class);
        mContext.startActivity(intent);
        if (action == 1) {
            StatisticsUtil.reportPlainEvent(mContext, "action_member_to_misssion");
        }
        ((AppCompatActivity) mContext).finish();

    }

    @JavascriptInterface
    public void weekReport(String result) {
        if (weeklyBack != null) {
            weeklyBack.onMenuTitle(result);
        }
    }

    /**
     * 图片保存到本地
     */
    @JavascriptInterface
    public void savePhotoToLocal(final String url) {
        // An empty url returns early. With permission, the image is downloaded and saved right
        // here and a toast reports the result; without it, a PermissionEvent carrying the url is
        // posted on EventBus for a subscriber to handle.
        if (StringUtils2.isEmpty(url)) {
            return;
        }
        // 检测权限
        String[] permissions = {
        };

        boolean hasPermission = PermissionHelper.hasPermissions(mContext, permissions);
        if(hasPermission){
            if(ImageLoader.downloadAndSaveImage(mContext, url)){
                ToastUtil.showMessage(mContext,"二维码已保存");
            }else{
                ToastUtil.showMessage(mContext,"");
            }
        }else{
            de.greenrobot.event.EventBus.getDefault().post(new PermissionEvent(url));
        }

    }

    /**
     * @Description 充值中心
     */
    @JavascriptInterface
    public void gotoRecharge() {
        if (rechargeListener != null) {
            rechargeListener.onCompleted();
        }
    }

    @JavascriptInterface
    public  void jumpPage(String json){
        // The JSON is parsed into a timeline share-info bean and handed, together with the
        // context, to TimelineActions.handleShare.
        TimelineDataBean.ShareInfoBean shareInfoBean =
                GsonProvider.getGson().fromJson(json,
                        TimelineDataBean.ShareInfoBean.class);
        TimelineActions.handleShare(mContext, shareInfoBean);
    }


    @JavascriptInterface
    public void loadingUrl(String url){
        // The url goes to onShareMessage unchanged; nothing is loaded here.
        if(webShareCallBack!=null)
            webShareCallBack.onShareMessage(url);
    }


    @JavascriptInterface
    public void vipToBuying(String json) {
        if (payListener != null) {
            // Only the group-buying id, price, group name and discount are copied. For example,
            // groupBuyingId 8 gives id "8" with second argument 1, and the result goes to
            // vipToBuying rather than onPay.
            PreGroupPurchaseBean bean = GsonProvider.getGson().fromJson(json, PreGroupPurchaseBean.class);
            PayInfo info = new PayInfo(bean.getGroupBuyingId() + "", 1, "", "");
            info.setSellingPrice(bean.getSellingPrice());
            info.setGroupName(bean.getGroupName());
            info.setDiscount(bean.getDiscount());
            payListener.vipToBuying(info);
        }
    }
    @JavascriptInterface
    public void analytics(String type,String paramsArr) {
        try {
            Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
            // A non-empty object such as {"page":"home"} is tracked with its map, while {} is
            // tracked by type alone. Null input makes fromJson return null and malformed input
            // throws; in either case the catch tracks by type alone.
            HashMap<String,String> map = gson.fromJson(paramsArr, new TypeToken<HashMap<String,String>>(){}.getType());
            if(map.size()>0){
                AnalyticsTracker.track(type,map);
            }else{
                AnalyticsTracker.track(type);
            }
        } catch (Exception e) {
            AnalyticsTracker.track(type);
        }
    }

    @JavascriptInterface
    public void analytics(String type,String paramsArr,String extras) {
        try {
            Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
            // Unlike the two-argument form, an empty map is tracked together with extras, and on
            // failure the raw paramsArr string is tracked instead.
            HashMap<String,String> map = gson.fromJson(paramsArr, new TypeToken<HashMap<String,String>>(){}.getType());
            if(map.size()>0){
                AnalyticsTracker.track(type,map);
            }else{
                AnalyticsTracker.track(type,map,extras);
            }
        } catch (Exception e) {
            AnalyticsTracker.track(type,paramsArr);
        }
    }
    @Override
    @JavascriptInterface
    public void commentOrReply(final String origin) {
        // Skipped when mainListener is null; otherwise forwarded on the UI thread. The methods
        // after this one follow the same pattern.
        if (mainListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mainListener.commentOrReply(origin);
                }
            });
        }
    }
    @Override
    @JavascriptInterface
    public void subCountAndCollect(final String origin) {
        if (mainListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mainListener.subCountAndCollect(origin);
                }
            });
        }
    }
    @Override
    @JavascriptInterface
    public void openNewBrowser(final String url) {
        if (mainListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mainListener.openNewBrowser(url);
                }
            });
        }
    }
    @Override
    @JavascriptInterface
    public void explore(final String faqs,final String origin) {
        if(mainListener!=null){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The click is reported on the UI thread before mainListener handles the
                    // explore action.
                    EventReporter.report("bkt_interestlearning_detailsofthearticle_explore_click");

                    mainListener.explore(faqs,origin);
                }
            });
        }
    }
    @Override
    @JavascriptInterface
    public void doExplore(final int status) {
        if(mainListener!=null){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mainListener.doExplore(status);
                }
            });
        }

    }
    @JavascriptInterface
    public void fetchHeight(float height) {
        // Works only with the (Context, ScaleCallback) constructor; the height is forwarded as the
        // page reported it.
        mContentHeightBack.onScaleChanged(height);
    }

    @JavascriptInterface
    public void moduleIntroduceClickAction(String json) {
        LogUtils.logInfo("--moduleIntroduceClickAction="+json);
        // Parsing happens before the null check, so the JSON is logged and parsed even when
        // weeklyBack is absent.
        NewKBMenuData.DataBean data = GsonProvider.getGson().fromJson(json, NewKBMenuData.DataBean.class);
        if (weeklyBack != null) {
            weeklyBack.onMenuItemSelected(data);
        }
    }



    @JavascriptInterface
    public void intelCorreClickAction(String id) {
        LogUtils.logInfo("--intelCorreClickAction="+id);
        // faqs stays 0 if the string is not JSON or lacks an int questionId. For example,
        // {"questionId":7} gives 7 and {} gives 0.
        int faqs = 0;
        try {
            JSONObject jsonObject = new JSONObject(id);
            // This also replaces the shared shareBean with an empty bean.
            shareBean = new ShareBean();
            faqs = jsonObject.getInt("questionId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (weeklyBack != null) {
            weeklyBack.onMenuIndex(faqs);
        }
    }

    @JavascriptInterface
    public void loadFailure(){
        if(mOnLoadFailure!=null)
        {
            mOnLoadFailure.onLoadFailure();
        }
    }
    /**
     * Replaces the public mOnLoadFailure field; passing null makes loadFailure do nothing.
     */
    public void setOnLoadFailure(LoadFailureCallback mOnLoadFailure){
        this.mOnLoadFailure=mOnLoadFailure;
    }
    /**
     * This is a class rather than an interface, so callers subclass it and override onLoadFailure;
     * the base method does nothing.
     */
    public static  class LoadFailureCallback{
        public void onLoadFailure(){

        }
    }
}
