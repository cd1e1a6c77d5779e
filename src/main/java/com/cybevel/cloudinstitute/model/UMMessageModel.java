/*
 * Receives custom push messages from the Umeng push SDK, converts their extras into a PushBean,
 * tells the rest of the app to refresh, and, when the message asks for it, posts a local
 * notification whose tap opens a screen chosen from the bean's type fields. init() must run first:
 * it captures the application context, creates the Handler on the calling thread, registers the
 * device and installs mMessageHandler. Each custom message then flows from dealWithCustomMessage
 * through dealCustomMessage, posted to that Handler, into reFreshMessages and, if isMessage is
 * "0", into dealMessageWithNotification, which asks getClickIntent for the target. getClickIntent
 * itself posts EventBus and analytics events, so those fire when the notification is built, not
 * when it is tapped.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import com.blankj.utilcode.util.ImageUtils;
import com.google.gson.Gson;
import com.cybevel.analytics.util.DeviceUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.channel.SplashImageProvider;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.PushBean;
import com.cybevel.cloudinstitute.data.menu.NewKBMenuData;
import com.cybevel.cloudinstitute.event.InformationEvent;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.event.UpdateGoldEvent;
import com.cybevel.cloudinstitute.ui.activity.CommentListActivity;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.ErrorExamActivity;
import com.cybevel.cloudinstitute.ui.activity.EverydayLearningGoActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsListActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsListNewActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsOrderDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.InformationActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.MerchandiseDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.MyMembership;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailVipActivity;
import com.cybevel.cloudinstitute.ui.activity.RankingActivity;
import com.cybevel.cloudinstitute.ui.activity.ReviewExActivity;
import com.cybevel.cloudinstitute.ui.activity.SmartLearningSettingNewActivity;
import com.cybevel.cloudinstitute.ui.activity.TimelineDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.UserCashActivity;
import com.cybevel.cloudinstitute.ui.activity.VideoListActivity;
import com.cybevel.cloudinstitute.ui.activity.askanswer.AskAnswerDetail;
import com.cybevel.cloudinstitute.ui.activity.college.CollegeMajorContainerActivity;
import com.cybevel.cloudinstitute.ui.activity.intelligenceInvestigative.IntelligenceInvestigativeActivity;
import com.cybevel.cloudinstitute.ui.activity.learngroup.LearningGroupDynamicActivity;
import com.cybevel.cloudinstitute.ui.activity.learngroup.LearningGroupListActivity;
import com.cybevel.cloudinstitute.ui.activity.learnreport.LearnReportContainerActivity;
import com.cybevel.cloudinstitute.ui.activity.prewar.PreWarListActivity;
import com.cybevel.cloudinstitute.ui.activity.simulation.SimulationActivity;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.yidian.config.YidianApiConfig;
import com.cybevel.yidian.ui.activity.YidianMatchActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 通知推送的model类
 */
@SuppressWarnings("unused")
public class UMMessageModel {
    /**
     * Values matched against PushBean.getType() in the switch of getClickIntent; a switch on
     * String compares with equals(), so the push payload must carry exactly these digit strings.
     */
    private static final String FLAG_MAIN_ACTIVITY = "0";
    private static final String FLAG_QUESTION_FIRST_ACTIVITY = "1";
    private static final String FLAG_COMMENT_TIMELINE_ACTIVITY = "2";
    private static final String FLAG_QUESTION_SECOND_ACTIVITY = "3";
    private static final String FLAG_QUESTION_VIP_ACTIVITY = "4";
    private static final String FLAG_GOODS_ORDER_DETAIL_ACTIVITY = "5";
    private static final String FLAG_GOODS_DETAIL_ACTIVITY = "6";
    private static final String FLAG_GOODS_LIST_ACTIVITY = "7";
    /**
     * There is no "8" type constant, and "10" below has no case in getClickIntent, so a push with
     * either type reaches the default branch and gets no click action.
     */
    private static final String FLAG_ASKANSWER_ACTIVITY = "9";
    private static final String FLAG_ARTICLE_ACTIVITY = "10";
    private static final String FLAG_INFORMATION_ACTIVITY = "11";
    private static final String FLAG_CHIEF_CRITIC = "12";
    private static final String FLAG_CASH_ACTIVITY = "13";
    /**
     * Type "14" is further split by PushBean.getMenuType() in getClickIntent, with its own set of
     * menu values.
     */
    private static final String FLAG_MENU_CLICK = "14";
    private static final String FLAG_ASKANSWER_TEACHER_ACTIVITY = "15";
    /**
     * Unlike the other flags, this one is compared with getMenuType() inside the "14" branch, not
     * with getType().
     */
    private static final String FLAG_MAIN_ACTIVITI_NEW = "99";    //跳到首页

    /**
     * Compared with PushBean.isMessage(); only an exact "0" causes a notification to be posted,
     * any other or empty value only triggers the refresh.
     */
    private static final String IS_SHOW_NOTIFICATION = "0";             //是否显示通知栏消息
    /**
     * Values of PushBean.getIsDynamic() for type "2": "1" opens the timeline detail, "0" the
     * comment list, anything else gives no click target.
     */
    private static final String IS_DYNAMIC_TRUE = "1";
    private static final String IS_DYNAMIC_FALSE = "0";

    /**
     * Application context set by init(); getClickIntent builds every Intent against it, so it must
     * be set before any message arrives, which holds because the message handler is installed in
     * init().
     */
    private Context mContext;
    /**
     * Bound to the Looper of the thread that calls init(); new Handler() with no argument throws
     * if that thread has no Looper.
     */
    private Handler mHandler;

    /**
     * Must be called once before messages can be handled, because it sets both fields used by the
     * message path and is where mMessageHandler gets registered with the SDK.
     */
    public void init() {
        mContext = BaseApplication.getAppContext();
        mHandler = new Handler();

        PushAgent mPushAgent = PushAgent.getInstance(mContext);
        // Package name the SDK uses to look up its resources; it is passed as a literal rather
        // than taken from the context.
        mPushAgent.setResourcePackageName("com.cybevel.ky");
        mPushAgent.setDebugMode(false);
        mPushAgent.setNotificationPlaySound(1);
        // Registration runs asynchronously; exactly one of the two callbacks below reports the
        // outcome.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // An empty or null token is not stored, so whatever token was saved before stays
                // in preferences.
                if (!StringUtils2.isEmpty(deviceToken)) {
                    // 保存deviceToken到首选项
                    SpUtils.putString(mContext, "deviceToken", deviceToken);
                    LogUtils.logDebug("------deviceToken-------->" + deviceToken);
                }
            }

            @Override
            public void onFailure(String code, String desc) {
                // Failure is only logged; no retry is attempted here, and the stored token, if
                // any, is left unchanged.
                LogUtils.logDebug("------s-------->" + code + "------s1------>" + desc);
            }
        });
        //App渠道
        mPushAgent.setMessageChannel(SplashImageProvider.getInstance().getChannel(mContext));
        // mMessageHandler is a field initializer, so it was already assigned when the object was
        // constructed and is non-null here even though it is declared below this method.
        mPushAgent.setMessageHandler(mMessageHandler);

        // The alias is the device id under the alias type "ALL"; what UMAliasAndTagModel does with
        // it beyond receiving the agent is outside this class.
        UMAliasAndTagModel mUMAliasAndTagModel = new UMAliasAndTagModel(mPushAgent);
        //添加Alias
        mUMAliasAndTagModel.addAlias(DeviceUtils.getDeviceId(mContext), "ALL");
    }

    /**
     * 自定义消息的回调方法
     */
    private UmengMessageHandler mMessageHandler = new UmengMessageHandler() {
        @Override
        public void dealWithCustomMessage(final Context context, final UMessage uMessage) {
            // The SDK's context argument is ignored; later steps use mContext or BaseApplication
            // instead.
            dealCustomMessage(uMessage);
        }
    };

    /**
     * 处理消息
     *
     * @param msg
     */
    private void dealCustomMessage(final UMessage msg) {
        // Posting to mHandler moves all processing, including notification building and EventBus
        // posts, onto the thread that called init(), whatever thread the SDK invoked the callback
        // on.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                // The click is reported to Umeng tracking as soon as the message is handled,
                // before any notification is shown or tapped.
                UTrack.getInstance(BaseApplication.getInstance()).trackMsgClick(msg);
                if (msg != null) {
                    Gson mGson = GsonProvider.getGson();
                    // extra is cast to a String-to-String map; the values stay strings, which is
                    // why all PushBean fields compared below are strings such as "0" or "14".
                    HashMap<String, String> mExtra = (HashMap<String, String>) msg.extra;
                    if (mExtra != null) {// 获取所有传递的参数
                        // Round-tripping the map through JSON lets Gson fill PushBean by its own
                        // field mapping, so an extra keyed to a PushBean field lands in that field
                        // and unknown keys are dropped.
                        String mS1 = mGson.toJson(mExtra);
                        if (!StringUtils2.isEmpty(mS1)) {
                            PushBean mPushBean = mGson.fromJson(mS1, PushBean.class);
                            if (mPushBean != null) {
                                // The refresh happens for every bean that parses, whether or not a
                                // notification is shown.
                                reFreshMessages(mContext, mPushBean);
                                // For example, extras whose isMessage is "0" and type is "5"
                                // refresh the counts and then post a notification that opens the
                                // order detail; the same extras with isMessage "1" only refresh.
                                String isShowNotification = mPushBean.isMessage();
                                if (!StringUtils2.isEmpty(isShowNotification)) {
                                    if (isShowNotification.equals(IS_SHOW_NOTIFICATION))   //自定义通知栏
                                        dealMessageWithNotification(mPushBean, msg);
                                }
                            }
                        }
                    }
                }


            }
        });
    }

    //刷新消息
    private void reFreshMessages(Context context, PushBean bean) {
        // A null bean does nothing; the only caller already checks, so this is a second guard.
        if (bean != null) {
            Intent intent = new Intent();
            // Ordered broadcast with action MESSAGE_COUNT and the bean as extra "PushBean";
            // receivers registered for that action get it one at a time by priority and may abort
            // it.
            intent.setAction("MESSAGE_COUNT");
            intent.putExtra("PushBean", bean);
            context.sendOrderedBroadcast(intent, null);

            // EventBus posts are synchronous by default, so subscribers on the posting thread run
            // before this method returns.
            EventBus.getDefault().post(new InformationEvent(bean));		//通知消息中心刷新消息
            // The 7005 code is passed through unchanged to UpdateGoldEvent subscribers.
            EventBus.getDefault().post(new UpdateGoldEvent(7005));
        }
    }

    /**
     * 自定义通知栏处理
     *
     * @param bean
     */
    private void dealMessageWithNotification(PushBean bean, UMessage msg) {
        // Uses the Application instance rather than mContext; both refer to application-level
        // contexts, so activities launched from the PendingIntent need FLAG_ACTIVITY_NEW_TASK,
        // which getClickIntent adds.
        Context context = BaseApplication.getInstance();
        NotificationCompat.Builder notificationCompatBuilder;
        Notification notification;//建立通知栏
        Intent clickIntent;//点击通知后跳转到目标页面
        PendingIntent clickPI = null;//点击通知后跳转到目标页
        NotificationManager nm;//通知管理器
        Bitmap bitmap;

        //获取点击通知时的跳转页面
        clickIntent = getClickIntent(bean);
        if (clickIntent != null) {
            // The request code is the current time truncated to int so each notification gets its
            // own PendingIntent; reusing one code with FLAG_UPDATE_CURRENT would overwrite the
            // extras of earlier, still visible notifications.
            clickPI = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Title comes from the parsed bean, while body text and ticker come straight from the raw
        // UMessage fields.
        String title = bean.getTitle();         //通知栏标题
        String text = msg.custom;                //Text，通常会以正文的方式在通知中显示
        String ticker = msg.ticker;             //通知栏提示文字
        // The large icon is the launcher drawable scaled to 64 by 64 pixels; if decoding yields
        // null the notification simply has no large icon.
        bitmap = ImageUtils.getBitmap(R.drawable.ic_launcher, 64, 64);          //大图标
        // The channel id is the app's package name; the same id is set again below and used when
        // the channel is created on Android O and later.
        notificationCompatBuilder = new NotificationCompat.Builder(context, context.getPackageName());
        notificationCompatBuilder.setSmallIcon(R.drawable.ic_launcher).setAutoCancel(true);

        // 设置本条通知产生的时间戳。
        // 通知栏里，如果设置了setContentTitle或者setContentText，
        // 将通知时间戳显示到其右侧。如果既没有设置ContentTitle也
        // 没有设置ContentText，会将时间戳显示到左侧图标的右侧。
        // 如果两者都没设置，那么时间戳就不会被显示的。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // setShowWhen exists from API 17; below that the builder's default decides whether the
            // time is shown.
            notificationCompatBuilder.setShowWhen(true);
        }
        if (bitmap != null) {
            notificationCompatBuilder.setLargeIcon(bitmap);
        }

        if (!StringUtils2.isEmpty(title)) {
            notificationCompatBuilder.setContentTitle(title);
        }

        // Text empty or null leaves the notification without a body line rather than showing an
        // empty one.
        if (!StringUtils2.isEmpty(text)) {
            notificationCompatBuilder.setContentText(text);
        }

        if (!StringUtils2.isEmpty(ticker)) {
            notificationCompatBuilder.setTicker(ticker);
        }

        // With no PendingIntent, for example for an unknown type, tapping the notification only
        // dismisses it through setAutoCancel.
        if (clickPI != null) {
            notificationCompatBuilder.setContentIntent(clickPI);
        }

        notificationCompatBuilder.setChannelId(context.getPackageName());
        // The notification is built before the channel exists; that is fine because the channel is
        // only looked up when notify() is called.
        notification = notificationCompatBuilder.build();
        nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        //创建ChannelId
        int notifyId = (int) System.currentTimeMillis();
        // On Android O and later a notification whose channel does not exist is not shown, so the
        // channel with the package-name id is created before notify(); creating an existing
        // channel again does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "tag";
            NotificationChannel mChannel = new NotificationChannel(context.getPackageName(), channelName, NotificationManager.IMPORTANCE_DEFAULT);
            nm.createNotificationChannel(mChannel);
        }
        //发送通知
        if (nm != null) {
            // notifyId is also time-based, so each push adds a separate entry instead of replacing
            // the previous one.
            nm.notify(notifyId, notification);
        }
    }

    /**
     * Maps a bean to the activity its notification should open, or null when the type is missing,
     * empty or not handled; some branches also post EventBus or analytics events immediately as a
     * side effect.
     */
    private Intent getClickIntent(PushBean bean) {
        Intent clickIntent = null;
        if (bean == null) return null;
        String menuType = bean.getType();
        // Null or empty type means no click target, and the notification is then posted without a
        // content intent.
        if (StringUtils2.isEmpty(menuType)) return null;
        switch (menuType) {
            case FLAG_MAIN_ACTIVITY:
                // For type "0" the url decides between the home screen and a web page.
                String actionUrl = bean.getUrl();
                if (StringUtils2.isEmpty(actionUrl)) {
                    ArrayList<PushBean> mMessages = new ArrayList<>();
                    mMessages.add(bean);
                    // With no url the home screen receives the bean in a one-element list under
                    // "pushbeans" and tab type 0.
                    clickIntent = new Intent(mContext, MainActivity.class);
                    clickIntent.putExtra("pushbeans", mMessages);
                    clickIntent.putExtra("type", 0);
                    // This event is posted now, while the notification is being built, not when
                    // the user taps it.
                    EventBus.getDefault().post(new MainIndexEvent(1, 0));
                } else {
                    clickIntent = new Intent(mContext, CommonWebViewActivity.class);
                    Bundle mBundle = new Bundle();
                    // Urls that isLocalApiUrl accepts get YidianApiConfig.BASE_URL prepended;
                    // others are opened as given.
                    if (StringUtils2.isLocalApiUrl(actionUrl))
                        mBundle.putString("url", YidianApiConfig.BASE_URL + actionUrl);
                    else
                        mBundle.putString("url", actionUrl);
                    mBundle.putBoolean("right_share_visible", true);
                    // The title and share button apply only to the web-view path of type "0".
                    mBundle.putString("titleName", "系统通知");
                    clickIntent.putExtras(mBundle);
                }
                break;
            // Types "1", "3" and "15" all open AskAnswerDetail with the whole bean as extra
            // "PushBean"; only "15" also records an analytics event.
            case FLAG_QUESTION_FIRST_ACTIVITY:
                clickIntent = new Intent(mContext, AskAnswerDetail.class);
                clickIntent.putExtra("PushBean", bean);
                break;
            case FLAG_COMMENT_TIMELINE_ACTIVITY:
                String isDynamic = bean.getIsDynamic();
                if (!StringUtils2.isEmpty(isDynamic)) {
                    // Values other than "0" and "1", or an empty value, leave clickIntent null.
                    if (isDynamic.equals(IS_DYNAMIC_FALSE)) {
                        clickIntent = new Intent(mContext, CommentListActivity.class);
                        clickIntent.putExtra("PushBean", bean);
                    } else if (isDynamic.equals(IS_DYNAMIC_TRUE)) {
                        clickIntent = new Intent(mContext, TimelineDetailActivity.class);
                        String keyId = bean.getKey_id();
                        // When present, key_id must be a decimal integer, because Integer.valueOf
                        // throws NumberFormatException on any other text; an empty key_id just
                        // omits askId.
                        if (!StringUtils2.isEmpty(keyId))
                            clickIntent.putExtra("askId", Integer.valueOf(keyId));
                    }
                }
                break;
            case FLAG_QUESTION_SECOND_ACTIVITY:

                clickIntent = new Intent(mContext, AskAnswerDetail.class);
                clickIntent.putExtra("PushBean", bean);
                break;
            case FLAG_QUESTION_VIP_ACTIVITY:

                // The VIP question screen also reads its data from the bean passed as "PushBean".
                clickIntent = new Intent(mContext, QuestionDetailVipActivity.class);
                clickIntent.putExtra("PushBean", bean);
                break;
            case FLAG_GOODS_ORDER_DETAIL_ACTIVITY:
                clickIntent = new Intent(mContext, GoodsOrderDetailActivity.class);
                // For types "5" and "6" key_id is passed as a string extra, order_id or goods_id;
                // if it is empty the screen opens without an id.
                String orderId = bean.getKey_id();
                if (!StringUtils2.isEmpty(orderId))
                    clickIntent.putExtra("order_id", orderId);
                break;
            case FLAG_GOODS_DETAIL_ACTIVITY:
                clickIntent = new Intent(mContext, MerchandiseDetailActivity.class);
                String goodsId = bean.getKey_id();
                if (!StringUtils2.isEmpty(goodsId))
                    clickIntent.putExtra("goods_id", goodsId);
                break;
            case FLAG_GOODS_LIST_ACTIVITY:
                // Opens the goods list with no extras, unlike menu "16", which picks between two
                // list screens.
                clickIntent = new Intent(mContext, GoodsListActivity.class);
                break;
            case FLAG_INFORMATION_ACTIVITY:
                clickIntent = new Intent(mContext, InformationActivity.class);
                clickIntent.putExtra("PushBean", bean);
                break;
            case FLAG_CHIEF_CRITIC:
                clickIntent = new Intent(mContext, YidianMatchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("titleName", "");
                // Unlike type "0", the url here is always prefixed with BASE_URL, without the
                // isLocalApiUrl check.
                bundle.putString("url", YidianApiConfig.BASE_URL + bean.getUrl());
                bundle.putString("mobpathagent_name", "");
                clickIntent.putExtras(bundle);
                break;
            case FLAG_CASH_ACTIVITY:
                clickIntent = new Intent(mContext, UserCashActivity.class);
                break;
            case FLAG_MENU_CLICK:
                // A null menu type breaks out with clickIntent still null; a menu value matching
                // none of the branches below also ends with null.
                if (bean.getMenuType() == null) break;
                // Menu "1" opens the video list with no login check.
                if (bean.getMenuType().equals("1"))
                    clickIntent = new Intent(mContext, VideoListActivity.class);
                else if (bean.getMenuType().equals("3")) {
                    List<PushBean> pushBeans = new ArrayList<>();
                    pushBeans.add(bean);
                    clickIntent = new Intent(mContext, MainActivity.class);
                    // Menu "3" opens the home screen with tab type 2 and posts MainIndexEvent(2,
                    // 0); the one-element list built above is not put on the Intent.
                    clickIntent.putExtra("type", 2);
                    EventBus.getDefault().post(new MainIndexEvent(2, 0));
                } else if (bean.getMenuType().equals("4")) {
                    // Menus "4", "5", "6", "8", "12", "13", "14", "15" and "16" use isLoggedIn();
                    // when it is false each of them falls back to the home screen with type 0 and
                    // posts MainIndexEvent(1, 0).
                    if (BaseApplication.getInstance().isLoggedIn()) {
                        clickIntent = new Intent(mContext, ErrorExamActivity.class);
                        clickIntent.putExtra("exam_type", 0);
                    } else {
                        List<PushBean> pushBeans = new ArrayList<>();
                        pushBeans.add(bean);
                        clickIntent = new Intent(mContext, MainActivity.class);
                        clickIntent.putExtra("type", 0);
                        EventBus.getDefault().post(new MainIndexEvent(1, 0));
                    }
                } else if (bean.getMenuType().equals("5")) {
                    if (BaseApplication.getInstance().isLoggedIn()) {
                        clickIntent = new Intent(mContext, EverydayLearningGoActivity.class);
                    } else {
                        List<PushBean> pushBeans = new ArrayList<>();
                        pushBeans.add(bean);
                        clickIntent = new Intent(mContext, MainActivity.class);
                        clickIntent.putExtra("type", 0);
                        EventBus.getDefault().post(new MainIndexEvent(1, 0));
                    }
                } else if (bean.getMenuType().equals("6")) {
                    if (BaseApplication.getInstance().isLoggedIn()) {
                        clickIntent = new Intent(mContext, MyMembership.class);
                    } else {
                        List<PushBean> pushBeans = new ArrayList<>();
                        pushBeans.add(bean);
                        clickIntent = new Intent(mContext, MainActivity.class);
                        clickIntent.putExtra("type", 0);
                        EventBus.getDefault().post(new MainIndexEvent(1, 0));
                    }
                } else if (bean.getMenuType().equals("8")) {
                    if (BaseApplication.getInstance().isLoggedIn()) {
                        clickIntent = new Intent(mContext, RankingActivity.class);
                    } else {
                        List<PushBean> pushBeans = new ArrayList<>();
                        pushBeans.add(bean);
                        clickIntent = new Intent(mContext, MainActivity.class);
                        clickIntent.putExtra("type", 0);
                        EventBus.getDefault().post(new MainIndexEvent(1, 0));
                    }
                } else if (bean.getMenuType().equals("12")) {
                    if (BaseApplication.getInstance().isLoggedIn()) {
                        clickIntent = new Intent(mContext, SmartLearningSettingNewActivity.class);
                    } else {
                        List<PushBean> pushBeans = new ArrayList<>();
                        pushBeans.add(bean);
                        clickIntent = new Intent(mContext, MainActivity.class);
                        clickIntent.putExtra("type", 0);
                        EventBus.getDefault().post(new MainIndexEvent(1, 0));
                    }
                } else if (bean.getMenuType().equals("13")) {
                    // For menus "13", "14" and "15" the analytics event is sent while the
                    // notification is being built, whether or not the user ever taps it.
                    if (BaseApplication.getInstance().isLoggedIn()) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("special_subject", "学习报告");
                        // The category value joins the first and second category names with a
                        // Chinese enumeration comma.
                        map.put("category", BaseApplication.getInstance().getFirstCategoryName() + "、" + BaseApplication.getInstance().getSecondCategoryName());
                        MobclickAgent.onEvent(mContext, "action_special_subject_button", map);

                        clickIntent = new Intent(mContext, CommonWebViewActivity.class);
                        clickIntent.putExtra("titleName", "学习报告");
                        // For example, with user id 42 and second category id 7 the url becomes
                        // ApiEndpoints.learningPage followed by "?uid=42&cid=7".
                        clickIntent.putExtra("url", ApiEndpoints.learningPage + "?uid=" + BaseApplication.getInstance().getUserId() + "&cid=" + BaseApplication.getInstance().getSecondCategoryId());
                    } else {
                        List<PushBean> pushBeans = new ArrayList<>();
                        pushBeans.add(bean);
                        clickIntent = new Intent(mContext, MainActivity.class);
                        clickIntent.putExtra("type", 0);
                        EventBus.getDefault().post(new MainIndexEvent(1, 0));
                    }
                } else if (bean.getMenuType().equals("14")) {
                    if (BaseApplication.getInstance().isLoggedIn()) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("special_subject", "温故知新");
                        map.put("category", BaseApplication.getInstance().getFirstCategoryName() + "、" + BaseApplication.getInstance().getSecondCategoryName());
                        MobclickAgent.onEvent(mContext, "action_special_subject_button", map);

                        clickIntent = new Intent(mContext, ReviewExActivity.class);
                        // Menus "14" and "15" open the same activity and differ only in the "type"
                        // extra, "reviewex" or "errorex".
                        clickIntent.putExtra("type", "reviewex");
                    } else {
                        List<PushBean> pushBeans = new ArrayList<>();
                        pushBeans.add(bean);
                        clickIntent = new Intent(mContext, MainActivity.class);
                        clickIntent.putExtra("type", 0);
                        EventBus.getDefault().post(new MainIndexEvent(1, 0));
                    }
                } else if (bean.getMenuType().equals("15")) {
                    if (BaseApplication.getInstance().isLoggedIn()) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("special_subject", "易错考点");
                        map.put("category", BaseApplication.getInstance().getFirstCategoryName() + "、" + BaseApplication.getInstance().getSecondCategoryName());
                        MobclickAgent.onEvent(mContext, "action_special_subject_button", map);

                        clickIntent = new Intent(mContext, ReviewExActivity.class);
                        clickIntent.putExtra("type", "errorex");
                    } else {
                        List<PushBean> pushBeans = new ArrayList<>();
                        pushBeans.add(bean);
                        clickIntent = new Intent(mContext, MainActivity.class);
                        clickIntent.putExtra("type", 0);
                        EventBus.getDefault().post(new MainIndexEvent(1, 0));
                    }
                } else if (bean.getMenuType().equals("16")) {
                    if (BaseApplication.getInstance().isLoggedIn()) {
                        // The goods list screen is chosen by the first category id: exactly 79
                        // selects GoodsListActivity, any other id GoodsListNewActivity.
                        if (BaseApplication.getInstance().getFirstCategoryId() == 79) {
                            clickIntent = new Intent(mContext, GoodsListActivity.class);
                        } else
                            clickIntent = new Intent(mContext, GoodsListNewActivity.class);
                    } else {
                        List<PushBean> pushBeans = new ArrayList<>();
                        pushBeans.add(bean);
                        clickIntent = new Intent(mContext, MainActivity.class);
                        clickIntent.putExtra("type", 0);
                        EventBus.getDefault().post(new MainIndexEvent(1, 0));
                    }
                } else if (bean.getMenuType().equals("17")) {
                    // Menus "17" and "19" open their screens with no login check.
                    clickIntent = new Intent(mContext, SimulationActivity.class);
                } else if (bean.getMenuType().equals("18")) {    //智能考点
                    // Menus "18", "20", "21" and "30" gate on getUserId() > 0 instead of
                    // isLoggedIn(); a zero or negative id falls back to the home screen.
                    if (BaseApplication.getInstance().getUserId() > 0) {
                        clickIntent = new Intent(mContext, IntelligenceInvestigativeActivity.class);
                    } else {
                        List<PushBean> pushBeans = new ArrayList<>();
                        pushBeans.add(bean);
                        clickIntent = new Intent(mContext, MainActivity.class);
                        clickIntent.putExtra("type", 0);
                        EventBus.getDefault().post(new MainIndexEvent(1, 0));
                    }
                } else if (bean.getMenuType().equals("19")) {  //预科
                    clickIntent = new Intent(mContext, PreWarListActivity.class);
                } else if (bean.getMenuType().equals("20")) {  //选大学选专业
                    if (BaseApplication.getInstance().getUserId() > 0) {
                        clickIntent = new Intent(mContext, CollegeMajorContainerActivity.class);
                    } else {
                        List<PushBean> pushBeans = new ArrayList<>();
                        pushBeans.add(bean);
                        clickIntent = new Intent(mContext, MainActivity.class);
                        clickIntent.putExtra("type", 0);
                        EventBus.getDefault().post(new MainIndexEvent(1, 0));
                    }
                } else if (bean.getMenuType().equals("21")) {   //新版学习报告
                    if (BaseApplication.getInstance().getUserId() > 0) {
                        clickIntent = new Intent(mContext, LearnReportContainerActivity.class);
                    } else {
                        List<PushBean> pushBeans = new ArrayList<>();
                        pushBeans.add(bean);
                        clickIntent = new Intent(mContext, MainActivity.class);
                        clickIntent.putExtra("type", 0);
                        EventBus.getDefault().post(new MainIndexEvent(1, 0));
                    }
                } else if (bean.getMenuType().equals("30")) {   //学习圈
                    if (BaseApplication.getInstance().getUserId() > 0) {
                        // The learning-group data is read from the local cache under
                        // "learninggroup"; the cast assumes the cached object is a
                        // NewKBMenuData.DataBean.
                        NewKBMenuData.DataBean data = (NewKBMenuData.DataBean) CacheManager.get(mContext).getAsObject("learninggroup");
                        if (data != null) {
                            // A cached bean whose group list is null leaves clickIntent null, so
                            // the notification has no click action.
                            if (data.getGroupList() != null) {
                                // Exactly one group opens that group's feed directly with its id;
                                // an empty list or several groups open the list screen with the
                                // whole list.
                                if (data.getGroupList().size() == 1) {
                                    clickIntent = new Intent(mContext, LearningGroupDynamicActivity.class);
                                    clickIntent.putExtra("groupId", data.getGroupList().get(0).getGroupId());
                                } else {
                                    clickIntent = new Intent(mContext, LearningGroupListActivity.class);
                                    clickIntent.putExtra("groupList", data.getGroupList());
                                }
                            }
                        } else {    //数据为空的情况下返回到首页
                            List<PushBean> pushBeans = new ArrayList<>();
                            pushBeans.add(bean);
                            clickIntent = new Intent(mContext, MainActivity.class);
                            clickIntent.putExtra("type", 0);
                            EventBus.getDefault().post(new MainIndexEvent(1, 0));
                        }
                    } else {    //未登录的情况下
                        List<PushBean> pushBeans = new ArrayList<>();
                        pushBeans.add(bean);
                        clickIntent = new Intent(mContext, MainActivity.class);
                        clickIntent.putExtra("type", 0);
                        EventBus.getDefault().post(new MainIndexEvent(1, 0));
                    }
                } else if (bean.getMenuType().equals(FLAG_MAIN_ACTIVITI_NEW)) {     //默认打开到首页
                    List<PushBean> pushBeans = new ArrayList<>();
                    pushBeans.add(bean);
                    clickIntent = new Intent(mContext, MainActivity.class);
                    clickIntent.putExtra("type", 0);
                    EventBus.getDefault().post(new MainIndexEvent(1, 0));
                }
                break;
            case FLAG_ASKANSWER_TEACHER_ACTIVITY:
                // The event is recorded with key_id at notification time, before any tap.
                XiaoxiAnalytics.recordXiaoxiEvent("app_push_question_click", bean.getKey_id());
                clickIntent = new Intent(mContext, AskAnswerDetail.class);
                clickIntent.putExtra("PushBean", bean);
                break;
            // Unhandled types, such as "10", return null and the notification is shown without a
            // click action.
            default:
                break;
        }

        if (clickIntent != null) {
            // NEW_TASK is needed because the Intent is started from an application context through
            // a PendingIntent; CLEAR_TOP reuses an existing instance of the target activity and
            // closes the activities above it.
            clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return clickIntent;
    }
}
