/*
 * Wraps the Tencent IM SDK and its TUIKit UI for the app: it sets up the SDK, logs the app user in
 * with a per-user signature, shows system notifications for new messages, and opens chat screens.
 * The signature lives in the shared static userSig and in an MMKV entry keyed by user id;
 * fetchSigAndLogin either reuses it or fetches it from the server, optionally imports the profile
 * first, and then calls loginTUIKit. Every login outcome is reported to each registered
 * ImCallback. Chat openers build a ChatInfo for IMChatActivity and send signed-out users to
 * sign-in with that intent as the target. init must run once before any other call, because it
 * initializes MMKV and TUIKit.
 */
package com.cybevel.cloudinstitute.ui.im;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.im.ImGroupInfoBean;
import com.cybevel.cloudinstitute.data.im.KefuBean;
import com.cybevel.cloudinstitute.data.im.UserSigBean;
import com.cybevel.cloudinstitute.event.LogoutEvent;
import com.cybevel.cloudinstitute.event.LogoutSuccessEvent;
import com.cybevel.cloudinstitute.model.StudyGroupModel;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImManager {
    /**
     * Listeners for the login flow. The copy-on-write list lets the loops below run while
     * callbacks are added or cleared from another thread, and each loop sees a fixed snapshot.
     */
    private static final CopyOnWriteArrayList<ImCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Only forwards to loginTUIKit; the flag decides whether a later signature refetch also
     * re-imports the profile.
     */
    static void loginCached(boolean success) {
        loginTUIKit(success);
    }

    /**
     * Base class with empty hooks, so subclasses override only what they need. Each login attempt
     * calls onSuccess or onError on every registered callback, followed by onAfter.
     */
    public static class ImCallback {
        public void onSuccess() {}
        public void onError() {}
        public void onAfter() {}
    }

    /**
     * Duplicates are found with contains, which uses equals, so adding the same instance twice
     * still gives one notification per event.
     */
    public static void addCallback(ImCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * Callbacks stay registered until this is called; nothing removes them after a login finishes.
     */
    public static void clearCallbacks() {
        callbacks.clear();
    }
    
    /**
     * MMKV has to be initialized here before fetchSigAndLogin at the end reads the cached
     * signature.
     */
    public static void init(Application application) {
        MMKV.initialize(application);

        TUIKitConfigs configs = TUIKit.getConfigs();
        configs.setSdkConfig(new TIMSdkConfig(1400246350));
        configs.setCustomFaceConfig(new CustomFaceConfig());
        configs.setGeneralConfig(new GeneralConfig());
        TUIKit.init(application, 1400246350, configs);
        TUIKit.setIMEventListener(new IMEventListener() {
            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
                // Clearing the cached signature makes fetchSigAndLogin ask the server for a new
                // one instead of retrying the old one.
                userSig = "";
                MMKV.defaultMMKV().putString(getSigCacheKey(), userSig);
                fetchSigAndLogin(false);
            }

            @Override
            public void onForceOffline() {
                super.onForceOffline();
                // Clears the signature so the next login starts by fetching a new one, then
                // signals logout through the event bus and the application.
                userSig = "";
                MMKV.defaultMMKV().putString(getSigCacheKey(), userSig);
                EventBus.getDefault().post(new LogoutEvent());
                EventBus.getDefault().post(new LogoutSuccessEvent());
                BaseApplication.getInstance().logout();
            }

            @Override
            public void onNewMessages(List<TIMMessage> msgs) {
                super.onNewMessages(msgs);
                try {
                    // Only the newest message in the batch is used, so one notification covers the
                    // whole batch. An empty list throws here, and the catch below swallows it.
                    Activity activity = ActivityUtils.getTopActivity();
                    TIMMessage message = msgs.get(msgs.size() - 1);
                    String loginUserId = String.valueOf(BaseApplication.getInstance().getUserId());
                    MessageInfo msgInfo;
                    // Group messages are converted with the group flag set; showNotification later
                    // reads that flag back through isGroup.
                    if (message.getConversation().getType().equals(TIMConversationType.Group)) {
                        msgInfo = MessageInfoUtil.TIMMessage2MessageInfo(loginUserId, message, true);
                    } else {
                        msgInfo = MessageInfoUtil.TIMMessage2MessageInfo(loginUserId, message, false);
                    }
                    // No notification is shown when the chat for this conversation's peer is
                    // already on top.
                    if (activity instanceof IMChatActivity) {
                        ChatInfo info = ((IMChatActivity) activity).getChatInfo();
                        if (info != null && info.getId().equals(message.getConversation().getPeer())) {
                            // 消息已经显示过了，直接return
                            return;
                        }
                    }

                    List<String> user = new ArrayList<>();
                    user.add(message.getSender());
                    // The sender profile supplies the nickname used as the title. If the lookup
                    // fails, the raw sender id becomes the title.
                    TIMFriendshipManager.getInstance().getUsersProfile(user, false, new TIMValueCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            List<TIMUserProfile> profiles = (List<TIMUserProfile>) data;
                            handleProfiles(profiles);
                        }

                        @Override
                        public void onError(int code, String desc) {
                            try {
                                showNotification(application, message, msgInfo, message.getSender());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        private void handleProfiles(List<TIMUserProfile> profiles) {
                            try {
                                // If the profile list is empty, get(0) throws, the catch swallows
                                // it, and no notification is shown.
                                TIMUserProfile profile = profiles.get(0);
                                String nickname = profile.getNickName();
                                if (TextUtils.isEmpty(nickname)) {
                                    nickname = message.getSender();
                                }
                                String title;
                                // Group notifications are titled with the group name; one-to-one
                                // notifications use the sender's nickname, or the sender id when
                                // the nickname is empty.
                                if (message.getConversation().getType().equals(TIMConversationType.Group)) {
                                    title = message.getConversation().getGroupName();
                                } else {
                                    title = nickname;
                                }
                                showNotification(application, message, msgInfo, title);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 未读数变化时记录recentType
        ConversationManagerKit.getInstance().addUnreadWatcher((i) ->
                SpUtils.putInt(application, "recentType", 5));

        // 登录
        fetchSigAndLogin(false);
    }

    /**
     * Builds the chat target from the message, wraps it in a PendingIntent, and posts one system
     * notification.
     */
    private static void showNotification(Context context, TIMMessage message, MessageInfo msgInfo, String title) {
        // 点击通知栏消息后跳转到对应会话
        Intent intent = new Intent(context, IMChatActivity.class);
        ChatInfo info = new ChatInfo();
        // A group chat is identified by the conversation peer, a one-to-one chat by the sender id.
        if (msgInfo.isGroup()) {
            info.setId(message.getConversation().getPeer());
            info.setType(TIMConversationType.Group);
        } else {
            info.setType(TIMConversationType.C2C);
            info.setId(message.getSender());
        }
        BaseApplication.getInstance().isShowingFloatWindow();
        info.setChatName(title);
        intent.putExtra("CHAT_INFO", info);
        intent.putExtra("IS_SHOW_OTHER_UN_READ_MSG", false);
        // CLEAR_TOP with SINGLE_TOP brings an existing IMChatActivity to the front instead of
        // stacking a second copy on it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent whose extras are replaced by the latest message.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,0, intent, PendingIntent.FLAG_UPDATE_CURRENT );
        NotificationManager notificationManager = (NotificationManager) context.getSystemService
                (Context.NOTIFICATION_SERVICE);
        // The channel id is the package name, which matches the channel created below for Android
        // O and later.
        NotificationCompat.Builder builder=new NotificationCompat.Builder(context, context
                .getPackageName());
        // The message extra is parsed as HTML and flattened to plain text for the body; the ticker
        // uses the raw extra text.
        builder.setContentTitle(title).setContentText(com.chinalwb.are.android.inner.Html.fromHtml(msgInfo.getExtra().toString()).toString())
                .setContentIntent(pendingIntent)
                .setNumber(2)//显示的数字
                .setTicker(title+":"+msgInfo.getExtra().toString())
                .setWhen(System.currentTimeMillis())//发送时间
                .setDefaults(Notification.DEFAULT_ALL)//设置默认的提示音，振动方式，灯光
                .setSmallIcon(R.drawable.ic_launcher);//设置通知小ICON
        Notification notification=builder.build();
        // Auto-cancel removes the notification once the user taps it.
        notification.flags|=Notification.FLAG_AUTO_CANCEL;
        // The channel is created before notify on Android O and later; creating an existing
        // channel again does nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(context.getPackageName(), "TAG", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        // The fixed id makes each new message replace the previous notification rather than add
        // another one.
        notificationManager.notify(100001, notification);
    }

    /**
     * Keyed per user, so switching accounts never reuses another user's signature. For example,
     * user 42 maps to "user_sig_cache_key42". The id is read at call time, so the user must
     * already be set.
     */
    private static final String getSigCacheKey() {
        return "user_sig_cache_key" + BaseApplication.getInstance().getUserId();
    }

    /**
     * Explicit login; unlike the automatic paths, this one imports the profile before logging in
     * when a new signature has to be fetched.
     */
    public static void login() {
        fetchSigAndLogin(true);
    }

    /**
     * Current signature, shared by the login flow, the SDK listener and logout2; an empty value
     * means it must be fetched again.
     */
    public static String userSig;
    public static void fetchSigAndLogin(boolean updateProfile) {
        // Returns without calling any callback when nobody is signed in, so listeners waiting for
        // onAfter get nothing.
        if (!BaseApplication.getInstance().isLoggedIn()) {
            return;
        }
        new StudyGroupModel().findAttentionList(null);

        // The key is captured now, so the fetched signature is stored under the user who started
        // the request.
        final String sigCacheKey = getSigCacheKey();
        userSig = MMKV.defaultMMKV().getString(sigCacheKey, "");
        // With a cached signature the profile is not re-imported, even when updateProfile is true.
        if (!TextUtils.isEmpty(userSig)){
            loginTUIKit(updateProfile);
        } else {
            // 没有缓存的UserSig，从服务器获取
            HashMap<String, String> params = new HashMap<>();
            params.put("identifier", getImIdentifier());
            HttpUtil.post(ApiUrls.IM_SIG_URL, params, new HttpUtil.HttpCallback<UserSigBean>(){
                @Override
                public void onResponse(UserSigBean userSigBean) {
                    handleSig(userSigBean);
                }

                void handleSig(UserSigBean sig) {
                    // A null body or a code other than 1 ends here and reports an error to the callbacks.
                    if (sig == null || sig.getCode() != 1) {
                        for (ImCallback callback : callbacks) {
                            if (callback != null) {
                                callback.onError();
                                callback.onAfter();
                            }
                        }
                        return;
                    }

                    if (sig.getCode() == 1) {
                        userSig = sig.getData();
                        MMKV.defaultMMKV().putString(sigCacheKey, userSig);

                        // The profile import happens only on this fresh-signature path, before the
                        // SDK login.
                        if (updateProfile) {
                            updateProfileAndLogin();
                        } else {
                            loginCached(false);
                        }
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    for (ImCallback callback : callbacks) {
                        if (callback != null) {
                            callback.onError();
                            callback.onAfter();
                        }
                    }
                }
            });
        }
    }

    /**
     * The cache is cleared first, so the next login fetches a new signature even if the SDK logout
     * fails. TUIKit is torn down only when the logout succeeds.
     */
    public static void logout2() {
        userSig = "";
        MMKV.defaultMMKV().putString(getSigCacheKey(), userSig);
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess() {
                TUIKit.unInit();
            }
        });
    }

    /**
     * Expects a signed-in user. A relative avatar path is made absolute with the API base URL
     * before it is sent to the IM account import.
     */
    public static void updateProfileAndLogin() {
        User user = BaseApplication.getInstance().getCurrentUser();
        String url = user.getAvatar();
        if (!StringUtils2.isEmpty(url) && StringUtils2.isLocalApiUrl(url)) {
            url = ApiEndpoints.baseUrl + url;
        }
        updateProfile(getImIdentifier(), user.getNick_name(), url, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg baseCodeMsg) {
                handleUpdateResponse(baseCodeMsg);
            }

            void handleUpdateResponse(BaseCodeMsg response) {
                // Only code 1 counts as success and goes on to login with the refresh flag set;
                // any other code or a null body is reported as an error.
                if (response != null && response.getCode() == 1) {
                    loginCached(true);
                } else {
                    for (ImCallback callback : callbacks) {
                        if (callback != null) {
                            callback.onError();
                            callback.onAfter();
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                for (ImCallback callback : callbacks) {
                    if (callback != null) {
                        callback.onError();
                        callback.onAfter();
                    }
                }
            }
        });
    }

    /**
     * Posts the IM identifier, nickname and avatar URL to the account import endpoint; the
     * caller's callback handles the result.
     */
    public static void updateProfile(String identifier, String nick, String avatar, HttpUtil.HttpCallback<BaseCodeMsg> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Identifier", identifier);
        params.put("Nick", nick);
        params.put("FaceUrl", avatar);
        HttpUtil.post(ApiUrls.IM_ACCOUNT_IMPORT_URL, params, callback);
    }

    /**
     * Logs into TUIKit with the current userSig. On success every callback gets onSuccess then
     * onAfter.
     */
    private static void loginTUIKit(boolean shouldRefresh) {
        TUIKit.login(getImIdentifier(), userSig, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                for (ImCallback callback : callbacks) {
                    if (callback != null) {
                        callback.onSuccess();
                        callback.onAfter();
                    }
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // For error code 6206 the cached signature is dropped and a new one is fetched
                // with the same refresh flag, and callbacks hear only the result of that retry.
                // Any other error is reported to the callbacks straight away.
                if (errCode == 6206) {
                    // 清除缓存的UserSig后重新获取并登录
                    userSig = "";
                    String sigCacheKey = getSigCacheKey();
                    MMKV.defaultMMKV().putString(sigCacheKey, userSig);
                    fetchSigAndLogin(shouldRefresh);
                } else {
                    for (ImCallback callback : callbacks) {
                        if (callback != null) {
                            callback.onError();
                            callback.onAfter();
                        }
                    }
                }

                // Every login error is logged, whichever branch handled it.
                LogUtils.logVerbose("TUIKitLogin:" + module + " " + errCode + " " + errMsg);
            }
        });
    }

    /**
     * Every branch returns the user id plus the environment suffix; for user 42 this gives
     * "42_x_release".
     */
    public static String getImIdentifier() {
        int userId = BaseApplication.getInstance().getUserId();
        if ("GSE".equals("GSE")) {
            return userId + getEnvSuffix();
        } else if ("GSE".equals("ALL")) {
            return userId + getEnvSuffix();
        } else  {
            return userId + getEnvSuffix();
        }
    }

    /**
     * The first comparison matches, so the suffix is "_x_release"; the other branches are never
     * taken.
     */
    public static String getEnvSuffix() {
        if ("GSE".equals("GSE")) {
            return "_x_release";
        } else if ("GSE".equals("ALL")) {
            return "_k_release";
        } else {
            return "";
        }
    }

    /**
     * Reverses getImIdentifier: "42_x_release" becomes "42". Null, empty or unsuffixed ids are
     * returned unchanged.
     */
    public static String stripEnvSuffix(String id) {
        if (!TextUtils.isEmpty(id) && id.endsWith(getEnvSuffix())) {
            return id.substring(0, id.length() - getEnvSuffix().length());
        } else {
            return id;
        }
    }

    /**
     * Changes the signed-in user's own IM profile; the avatar is set only when non-empty, and the
     * location is always reset to an empty string.
     */
    public static void updateSelfProfile(String nick, String avatar) {
        HashMap<String, Object> profileMap = new HashMap<>();
        if (!TextUtils.isEmpty(avatar)) {
            profileMap.put("Tag_Profile_IM_Image", avatar);
        }
        profileMap.put("Tag_Profile_IM_Nick", nick);
        profileMap.put("Tag_Profile_IM_Location", "");
        TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
            @Override
            public void onError(int i, String s) { }

            @Override
            public void onSuccess() { }
        });

        String id = "" + BaseApplication.getInstance().getUserId();
        // The server identifier uses the current suffix when it ends with "_x_release" and
        // "_k_release" otherwise. Results of both updates are ignored.
        if (getEnvSuffix().endsWith("_x_release")) {
            id += "_x_release";
        } else {
            id += "_k_release";
        }
        updateProfile(id, nick, avatar, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg data) {
                handleResponse(data);
            }

            void handleResponse(BaseCodeMsg baseCodeMsg) {

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * 计算未读消息数量
     */

    public static int lastUnreadTotal;

    /**
     * When isRight is true, the SDK total is added to the given count. Otherwise the part of
     * unread above the last recorded total is kept and added to the new total. Example:
     * lastUnreadTotal 3, unread 5, SDK total 4 gives move 2 and returns 6, and 4 is saved as the
     * new baseline.
     */
    public static int updateUnreadCount(boolean isRight, int unread) {
        if (isRight) {
            unread += ConversationManagerKit.getInstance().getUnreadTotal();
        } else {
            int move = (unread-lastUnreadTotal);
            lastUnreadTotal = ConversationManagerKit.getInstance().getUnreadTotal();
            unread = lastUnreadTotal + move;
        }

        return unread;
    }


    /**
     * Cached customer-service info, set only after a valid response and never cleared.
     */
    public static KefuBean kefuInfo;
    public static void fetchKefuInfo(HttpUtil.HttpCallback<KefuBean> callback) {
        // A cached result goes to the callback synchronously, followed by onAfter, with no
        // request. With a null callback a request is made even when cached.
        if (kefuInfo != null && callback != null) {
            callback.onResponse(kefuInfo);
            callback.onAfter();
            return;
        }

        HttpParamsMap params = new HttpParamsMap();
        // The constant comparison matches, so appType "1" is sent.
        params.put("appType", "GSE".equals("GSE")?"1":"2");
        HttpUtil.get(ApiUrls.CUSTOMER_FIND_BY_APP_TYPE_URL, params, new HttpUtil.HttpCallback<KefuBean>() {
            @Override
            public void onResponse(KefuBean kefuBean) {
                handleKefu(kefuBean);
            }

            void handleKefu(KefuBean bean) {
                // A null body, a code other than 1 or missing data is passed on as onErrorResponse
                // with a null error, so callers must allow a null VolleyError.
                if (bean == null || bean.getCode() != 1 || bean.getData() == null) {
                    if (callback != null) {
                        callback.onErrorResponse(null);
                    }
                    return;
                }

                kefuInfo = bean;
                if (callback != null) {
                    callback.onResponse(bean);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onErrorResponse(error);
                }
            }

            // onAfter is forwarded so callers can release UI on both success and failure.
            @Override
            public void onAfter() {
                super.onAfter();
                if (callback != null) {
                    callback.onAfter();
                }
            }
        });
    }

    /**
     * The wait dialog shown here is hidden in onAfter, which fetchKefuInfo calls on both the
     * cached and the network paths.
     */
    public static void openKefuChat(BaseActivity activity) {
        activity.showWaitDialog();
        fetchKefuInfo(new HttpUtil.HttpCallback<KefuBean>() {
            @Override
            public void onResponse(KefuBean kefu) {
                handleKefu(kefu);
            }

            // fetchKefuInfo only calls onResponse when getData is non-null, so the data can be
            // read without a null check.
            void handleKefu(KefuBean bean) {
                ChatInfo info = new ChatInfo();
                info.setType(TIMConversationType.C2C);
                info.setId(bean.getData().getCustomerId());
                info.setChatName(bean.getData().getNickName());
                info.setKefu(true);

                Intent intent = new Intent(activity, IMChatActivity.class);
                intent.putExtra("CHAT_INFO", info);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Signed-out users go to sign-in with this chat intent as the target, so the chat
                // can open after login.
                if (BaseApplication.getInstance().isLoggedIn()) {
                    activity.startActivity(intent);
                } else {
                    SignInNavigator.startSignInWithTarget(activity, intent);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.show(activity, "网络错误,请稍后重试");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                activity.hideWaitDialog();
            }
        });
    }

    /**
     * Opens a one-to-one chat that is not customer service, and passes the account-import flag and
     * avatar as extras for the chat screen.
     */
    public static void openC2CChat(Context context, String id, String name, String avatar, boolean import_account) {
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        info.setId(id);
        info.setChatName(name);
        info.setKefu(false);

        Intent intent = new Intent(context, IMChatActivity.class);
        intent.putExtra("CHAT_INFO", info);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("accountImport", import_account);
        intent.putExtra("avatar", avatar);
        if (BaseApplication.getInstance().isLoggedIn()) {
            context.startActivity(intent);
        } else {
            SignInNavigator.startSignInWithTarget(context, intent);
        }
    }

    /**
     * General opener: the conversation type comes from isGroup and the customer-service flag from
     * isKefu; no unread-display extra is set.
     */
    public static void openChat(Context context, String id, String name, boolean isKefu, boolean isGroup) {
        ChatInfo info = new ChatInfo();
        if (isGroup) {
            info.setType(TIMConversationType.Group);
        } else {
            info.setType(TIMConversationType.C2C);
        }
        info.setId(id);
        info.setChatName(name);
        info.setKefu(isKefu);

        Intent intent = new Intent(context, IMChatActivity.class);
        intent.putExtra("CHAT_INFO", info);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (BaseApplication.getInstance().isLoggedIn()) {
            context.startActivity(intent);
        } else {
            SignInNavigator.startSignInWithTarget(context, intent);
        }
    }
    /**
     * Group chat opener that sets the unread-display extra to false, as the notification path
     * does.
     */
    public static void openGroupChat(Context context, String id, String name) {
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.Group);
        info.setId(id);
        info.setChatName(name);
        info.setKefu(false);

        Intent intent = new Intent(context, IMChatActivity.class);
        intent.putExtra("CHAT_INFO", info);
        intent.putExtra("IS_SHOW_OTHER_UN_READ_MSG", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (BaseApplication.getInstance().isLoggedIn()) {
            context.startActivity(intent);
        } else {
            SignInNavigator.startSignInWithTarget(context, intent);
        }
    }


    /**
     * Customer-service chat opened from a known id and name, without the lookup done by
     * openKefuChat.
     */
    public static void startKefuChat(Context context, String id, String name) {
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        info.setId(id);
        info.setChatName(name);
        info.setKefu(true);

        Intent intent = new Intent(context, IMChatActivity.class);
        intent.putExtra("CHAT_INFO", info);
        intent.putExtra("IS_SHOW_OTHER_UN_READ_MSG", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (BaseApplication.getInstance().isLoggedIn()) {
            context.startActivity(intent);
        } else {
            SignInNavigator.startSignInWithTarget(context, intent);
        }
    }

    /**
     * Posts the group id to the group-info endpoint; parsing and errors are left to the caller's
     * callback.
     */
    public static void fetchGroupInfo(String groupId, HttpUtil.HttpCallback<ImGroupInfoBean> callback) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("groupId", groupId);
        HttpUtil.post(ApiUrls.FIND_IM_GROUP_INFO_URL, params, callback);
    }
}
