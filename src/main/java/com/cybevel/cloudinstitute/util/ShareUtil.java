/*
 * Shares a ShareBean to WeChat or QQ, or copies its link to the clipboard. The constructor sets up
 * the WeChat API, the Tencent instance and the clipboard manager once. The web page, QQ web and
 * copy methods read shareBean, so setShareBean must come first for them, while the image methods
 * take their image as an argument instead. Every link goes through getShareUrl, which rewrites two
 * query parameters. WeChat sends are gated on the app being installed and supporting the API, and
 * a Glide image load can make the web page send asynchronous.
 */
package com.cybevel.cloudinstitute.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.VideoThumbTransformation;
import com.cybevel.pay.wxpay.WxThumbUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * 分享工具类
 */

public class ShareUtil {
    /**
     * shareWebpage, shareWebToQQ, shareWebToQZone and copyShareLink read this without a null
     * check, so it must be set before any of them is called.
     */
    private ShareBean shareBean;
    private Context context;
    private IWXAPI wxApi;
    // 第三方接口
    private Tencent tencent;
    private String shareText;
    private ClipboardManager clipboardManager;

    public ShareUtil(Context context) {
        this.context = context;
        initSdk();
    }

    /**
     * 设置分享的内容
     */
    public void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public Tencent getTencent() {
        return tencent;
    }

    /**
     * 设置sdk
     */
    public void initSdk() {
        // The API object is created and then registered with the same app id, before any send can
        // use it.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
        // Built from the given context and exposed through getTencent for callers that need the
        // instance.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * 分享网页到微信
     *
     * @param msg   链接
     * @param scene 分享类型
     */
    private void sendWebpage(WXMediaMessage msg, int scene) {
        // Each request gets a transaction of webpage followed by the current milliseconds, so
        // separate sends are told apart by time.
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("webpage");
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    /**
     * 分享网页到微信
     *
     * @param scene 分享类型
     */
    public void shareWebpage(int scene) {
        // Two checks run before anything is built: a missing WeChat app gives one toast, an app
        // without API support gives another, and neither case sends.
        if (wxApi.isWXAppInstalled()) {
            if (wxApi.isWXAppSupportAPI()) {
                WXWebpageObject webpage = new WXWebpageObject();
                // getShareUrl returns an empty string here when the bean has no share URL.
                webpage.webpageUrl = getShareUrl(shareBean);
                WXMediaMessage msg = new WXMediaMessage(webpage);
                String wxTimelineTitle = shareBean.getWxTimelineTitle();
                // The WeChat-specific title wins when it is set, and the general show title is the
                // fallback.
                msg.title = TextUtils.isEmpty(wxTimelineTitle) ? shareBean.getShowTitle() : wxTimelineTitle;
                msg.description = shareBean.getShowSubtitle();
                String wxCoverPath = shareBean.getWxCoverPath();
                Drawable wxCoverDrawable = shareBean.getWxCoverDrawable();
                // 优先使用本地位图作为缩略图
                if (wxCoverDrawable != null) {
                    Bitmap bmp = ConvertUtils.drawable2Bitmap(wxCoverDrawable);
                    msg.thumbData = WxThumbUtils.bmpToByteArray(bmp, true);
                    sendWebpage(msg, scene);
                } else {
                    if (TextUtils.isEmpty(wxCoverPath)) {
                        Drawable shareIconDrawable = UiUtils.getDrawable(R.drawable.icon_share_base);
                        Bitmap bmp = ConvertUtils.drawable2Bitmap(shareIconDrawable);
                        bmp.getByteCount();
                        msg.thumbData = WxThumbUtils.bmpToByteArray(bmp, true);
                        sendWebpage(msg, scene);
                    } else if (!TextUtils.isEmpty(wxCoverPath)) {
                        // 使用网络图片作为缩略图
                        RequestOptions options = new RequestOptions().transform(new VideoThumbTransformation());
                        // Loads with the application context, and the callback captures msg and
                        // scene to finish the send.
                        Glide.with(BaseApplication.getAppContext()).asBitmap().apply(options).load(wxCoverPath).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                msg.thumbData = WxThumbUtils.bmpToByteArray(resource, true);
                                sendWebpage(msg, scene);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // A failed cover load still sends the page, just without a
                                // thumbnail.
                                sendWebpage(msg, scene);
                            }
                        });
                    }
                }
            } else {
                String tip = "您的微信暂时不支持分享";
                Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
            }
        } else {
            String tip = "您还没安装微信";
            Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 分享图片到微信
     *
     * @param scene   分享类型
     * @param bitmap  图片
     */
    public void shareImage(int scene, Bitmap bitmap) {
        if (wxApi.isWXAppInstalled()) {
            if (wxApi.isWXAppSupportAPI()) {
                //初始化WXImageObject和WXMediaMessage对象
                WXImageObject imageObject = new WXImageObject(bitmap);
                WXMediaMessage mediaMessage = new WXMediaMessage(imageObject);
                mediaMessage.mediaObject = imageObject;
                //构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = appendTimestamp("img");
                req.message = mediaMessage;
                req.scene = scene;
                //调用api接口发送数据到微信
                wxApi.sendReq(req);
            } else {
                String tip = "您的微信暂时不支持分享";
                Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
            }
        } else {
            String tip = "您还没安装微信";
            Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
        }
    }

    private String appendTimestamp(String prefix) {
        // A null prefix gives just the millisecond count; otherwise the count is appended to the
        // prefix, for example img followed by the digits.
        return prefix == null ? String.valueOf(System.currentTimeMillis()) : prefix + System.currentTimeMillis();
    }

    /**
     * QQ分享网页
     */
    public void shareWebToQQ(Activity activity, IUiListener listener) {
        // Uses request type 1 with title, summary and link. A local cover path in the bean is sent
        // as imageLocalUrl; otherwise the bean's icon URL is sent as imageUrl.
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", shareBean.getShowTitle());
        bundle.putString("summary", shareBean.getShowSubtitle());
        bundle.putString("targetUrl", getShareUrl(shareBean));
        if (StringUtils2.isEmpty(shareBean.getShareLinkCoverLocalUrl())) {
            bundle.putString("imageUrl", shareBean.getIconUrl());
        } else {
            bundle.putString("imageLocalUrl", shareBean.getShareLinkCoverLocalUrl());
        }
        tencent.shareToQQ(activity, bundle, listener);
    }

    /**
     * 分享网页到QQ空间
     */
    public void shareWebToQZone(Activity activity, IUiListener listener) {
        // Builds the same bundle as shareWebToQQ plus cflag 1, and still sends it through
        // shareToQQ.
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        //分享的标题。
        bundle.putString("title", shareBean.getShowTitle());
        bundle.putString("summary", shareBean.getShowSubtitle());
        //分享的跳转地址。
        bundle.putString("targetUrl", getShareUrl(shareBean));
        //通过cflag分享到QQ空间
        bundle.putInt("cflag", 1);
        if (StringUtils2.isEmpty(shareBean.getShareLinkCoverLocalUrl())) {
            bundle.putString("imageUrl", shareBean.getIconUrl());
        } else {
            bundle.putString("imageLocalUrl", shareBean.getShareLinkCoverLocalUrl());
        }
        tencent.shareToQQ(activity, bundle, listener);
    }

    /**
     * 分享图片到QQ
     *
     * @param imgUrl   图片地址
     */
    public void shareImageToQQ(Activity activity, IUiListener listener, String imgUrl) {
        LogUtils.logVerbose("ShareUtil", imgUrl + "------------->");
        // The image is sent by local path as request type 5, labelled with the app name from
        // resources.
        String appName = context.getResources().getString(R.string.app_name);
        Bundle mBundle = new Bundle();
        mBundle.putString("imageLocalUrl", imgUrl);
        mBundle.putString("appName", appName);
        mBundle.putInt("req_type", 5);
        tencent.shareToQQ(activity, mBundle, listener);
    }

    /**
     * 分享图片到QQ空间
     *
     * @param imgUrl     图片地址
     */
    public void shareImageToQZone(Activity activity, IUiListener listener, String imgUrl) {
        LogUtils.logVerbose("ShareUtil", imgUrl + "------------->");
        String appName = context.getResources().getString(R.string.app_name);
        //分享图片
        Bundle mBundle = new Bundle();
        mBundle.putInt("req_type", 5);
        mBundle.putString("imageLocalUrl", imgUrl);
        mBundle.putString("appName", appName);
        //通过cflag分享到QQ空间
        mBundle.putInt("cflag", 1);
        // Differs from shareImageToQQ only by the added cflag value.
        tencent.shareToQQ(activity, mBundle, listener);
    }

    /**
     * 复制分享链接
     */
    public void copyShareLink() {
        // The clipboard text is the subtitle, a space and colon, the rewritten link, and the app
        // name in parentheses; a null subtitle would appear as the text null.
        String clip = shareBean.getShowSubtitle() + " :" + getShareUrl(shareBean) + " (来自@" + context.getResources().getString(R.string.app_name) + ")";
        ClipData clipData = ClipData.newPlainText("text", clip);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtil.showTip(context, "复制成功");
    }

    /**
     * 构造分享链接
     */
    private String getShareUrl(ShareBean bean) {
        // Returns an empty string for a null bean or an empty URL. Otherwise it forces
        // isShareYidian=0 and appKey=GSE into the query, replacing any parameter whose text
        // contains either name and appending each one that is absent.
        if (bean == null) {
            return "";
        }
        String shareUrl = bean.getShareUrl();
        if (StringUtils2.isEmpty(shareUrl))
            return "";
        // Adding a ? first keeps the path in urls[0] after the split. For a bare path, split drops
        // the trailing empty piece, so urls has length 1 and no parameters are copied.
        if (!shareUrl.contains("?")){
            shareUrl += "?";
        }
        String[] urls = shareUrl.split("\\?");
        String urlSubStr = "";
        if (urls.length >= 2) {
            String args = urls[1];
            String[] params = args.split("&");
            // Example: for h/p?a=1&appKey=X the parameters become a=1 and appKey=GSE and are
            // rejoined as a=1&appKey=GSE& with a trailing ampersand.
            for (int i = 0; i < params.length; i++) {
                if (params[i].contains("isShareYidian")) {
                    params[i] = "isShareYidian=0";
                }
                if (params[i].contains("appKey")) {
                    params[i] = "appKey=GSE";
                }
            }
            for (int i = 0; i < params.length; i++) {
                urlSubStr += params[i] + "&";
            }
        }

        shareUrl = urls[0] + "?" + urlSubStr;
        // Continuing the example, isShareYidian is missing, so the result is
        // h/p?a=1&appKey=GSE&&isShareYidian=0; appKey is already present and is not appended
        // again.
        if (!shareUrl.contains("isShareYidian")) {
            shareUrl += "&isShareYidian=0";
        }
        if (!shareUrl.contains("appKey")) {
            shareUrl += "&appKey=GSE";
        }
        return shareUrl;
    }
}
