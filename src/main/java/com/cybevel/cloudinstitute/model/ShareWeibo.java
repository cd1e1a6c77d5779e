/*
 * Sends a share to Weibo through the SDK share handler. The text is built from the ShareBean, and
 * a bitmap is attached when one was given. share() reads the token stored in preferences under
 * "SHARE_WEIBO_TOKEN". If the token is empty, share() runs SSO authorization first, and the auth
 * listener saves the token and then continues into shareWeibo(). Otherwise share() shares at once.
 * Share results come back only when the host passes its result intent to doResultIntent. The SDK
 * then calls one of the three WbShareCallback methods, and each one reports to the
 * WeiboShareListener. The two flags and the listener should be set before share() is called,
 * because the callbacks call the listener without a null check.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

public class ShareWeibo implements WbShareCallback {
    /**
     * 分享数据信息
     */
    private ShareBean mShareBean;
    /**
     * 微博授权信息
     */
    private Oauth2AccessToken mAccessToken;
    /**
     * 微博客户端分享
     */
    private WbShareHandler wbShareHandler;
    /**
     * Assigned only when share() has to authorize, and returned by share() to the caller.
     */
    private SsoHandler ssoHandler;
    /**
     * 分享的图片
     */
    private Bitmap mBitmap;

    /**
     * Used for preferences, toasts, running auth results on the UI thread, and finishing the
     * screen when there is no share data.
     */
    private Activity mActivity;

    /**
     * Receives true only from onWbShareSuccess. It receives false on share cancel or failure, on
     * an invalid session after authorization, and on authorization cancel or failure.
     */
    public interface WeiboShareListener {
        void onComplete(boolean isOk);
    }

    /**
     * 分享回调
     */
    private WeiboShareListener mWeiboShareListener;

    /**
     * 是否只是分享图片
     */
    private boolean isWeiBoOnlyPic = false;
    /**
     * 是否显示微博分享标题
     */
    private boolean isShowWeiboTitle;
    //获取是否显示标题
    public boolean isShowWeiboTitle() {
        return isShowWeiboTitle;
    }
    //设置是否显示标题
    public void setShowWeiboTitle(boolean showWeiboTitle) {
        isShowWeiboTitle = showWeiboTitle;
    }

    //设置是否只分享图片
    public void setWeiBoOnlyPic(boolean weiBoOnlyPic) {
        isWeiBoOnlyPic = weiBoOnlyPic;
    }
    //获取是否只分享图片
    public boolean isWeiBoOnlyPic() {
        return isWeiBoOnlyPic;
    }

    /**
     * The app is registered with the share handler here, so it is already registered when
     * shareWeibo() sends a message.
     */
    public ShareWeibo(Activity activity, Bitmap bitmap, ShareBean shareBean) {
        mActivity = activity;
        mBitmap = bitmap;
        mShareBean = shareBean;
        wbShareHandler = new WbShareHandler(mActivity);
        wbShareHandler.registerApp();
    }

    /**
     * An empty or missing token starts SSO authorization, and a non-empty one shares directly. The
     * result is the SsoHandler created in this call or an earlier one on the same object, and it
     * is null if no authorization was ever started.
     */
    public SsoHandler share() {
        String token = SpUtils.getString(mActivity, "SHARE_WEIBO_TOKEN");
        if (TextUtils.isEmpty(token)) {
            ssoHandler = new SsoHandler(mActivity);
            ssoHandler.authorize(new ShareWeiboAuthListener());
        } else {
            shareWeibo();
        }
        return ssoHandler;
    }

    @Override
    public void onWbShareSuccess() {
        mWeiboShareListener.onComplete(true);
    }

    @Override
    public void onWbShareCancel() {
        mWeiboShareListener.onComplete(false);
        ToastUtil.showToast(mActivity, "分享取消！");
    }

    @Override
    public void onWbShareFail() {
        mWeiboShareListener.onComplete(false);
        ToastUtil.showToast(mActivity, "分享失败！");
    }

    /**
     * Builds the message and hands it to the share handler. If mShareBean is null, the activity is
     * finished and no listener call is made. In picture-only mode the text stays "". For example,
     * with app name N, title T and URL U, the title mode gives "#N#T :U (来自@N)", and the subtitle
     * mode puts the subtitle in place of T.
     */
    private void shareWeibo() {
        String weiBoShareText;
        if (mShareBean == null) {
            mActivity.finish();
            return;
        } else {
            weiBoShareText = "";
            //是否是只是分享图片
            if(!isWeiBoOnlyPic){
                String name = BaseApplication.getAppContext().getString(R.string.app_name);
                if(isShowWeiboTitle()){
                    weiBoShareText = "#" + name + "#" + mShareBean.getShowTitle() + " :" + mShareBean.getShareUrl() + " (来自@" + name + ")";
                }else {
                    weiBoShareText = "#" + name + "#" + mShareBean.getShowSubtitle() + " :" + mShareBean.getShareUrl() + " (来自@" + name + ")";
                }
            }
        }
        TextObject textObject = new TextObject();
        textObject.text = weiBoShareText.toString();

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = textObject;

        //如果有Bitmap再添加Bitmap
        if (mBitmap != null) {
            ImageObject imageObject = new ImageObject();
            imageObject.setImageObject(mBitmap);
            weiboMessage.imageObject = imageObject;
        }

        //执行分享
        wbShareHandler.shareMessage(weiboMessage, false);
    }


    public void setOnWeiboShareListener(WeiboShareListener listener) {
        mWeiboShareListener = listener;
    }

    /**
     * Each callback switches to the UI thread before it touches the listener, the preferences or
     * the share handler.
     */
    private class ShareWeiboAuthListener implements WbAuthListener {

        @Override
        public void onSuccess(final Oauth2AccessToken oauth2AccessToken) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only a session that is still valid is saved and used. Saving it lets later
                    // share() calls skip authorization.
                    mAccessToken = oauth2AccessToken;
                    if (mAccessToken.isSessionValid()) {
                        SpUtils.putString(mActivity, "SHARE_WEIBO_TOKEN", mAccessToken.getToken());
                        shareWeibo();
                    } else {
                        mWeiboShareListener.onComplete(false);
                    }
                }
            });
        }

        @Override
        public void cancel() {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(mActivity, "分享取消！");
                    mWeiboShareListener.onComplete(false);
                }
            });
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWeiboShareListener.onComplete(false);
                    // Empties the stored token after an authorization failure, so the next share()
                    // authorizes again.
                    clear(mActivity);
                }
            });
        }
    }

    /**
     * 清除微博授权信息
     */
    public static void clear(Context context) {
        // Writes "" instead of removing the key. TextUtils.isEmpty in share() treats "" the same
        // as a missing token.
        SpUtils.putString(context, "SHARE_WEIBO_TOKEN", "");
    }

    /**
     * Passing this object as the callback is what routes the share outcome to the three onWbShare
     * methods above.
     */
    public void doResultIntent(Intent intent) {
        wbShareHandler.doResultIntent(intent, this);
    }
}
