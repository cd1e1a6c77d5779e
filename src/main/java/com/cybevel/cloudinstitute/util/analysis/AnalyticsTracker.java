/*
 * Records user-behaviour events for two backends through static recordEvent overloads that all end
 * in recordEvent(String, Map, long). That method sends to MobclickAgent when the value is zero or
 * below, and always sends to AnalyticsFacade with a header rebuilt by buildHeaderInfo. The String
 * and int id forms turn the id into a single value_id parameter, and the alias methods only
 * forward to these overloads. recordValue and recordStringValue skip the chain and call
 * AnalyticsFacade's page end and page start methods directly.
 */
package com.cybevel.cloudinstitute.util.analysis;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.cybevel.analytics.AnalyticsFacade;
import com.cybevel.analytics.info.AnalyticsHeaderInfo;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.config.channel.ChannelManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户行为统计跟踪
 */
public class AnalyticsTracker {

    /**
     * Passing an empty id makes the String overload leave params null, so the event goes out with
     * no parameters.
     */
    public static void recordEvent(String event) {
        recordEvent(event, "");
    }

    /**
     * 记录带参数的事件
     *
     * @param event  事件名称
     * @param params 参数
     */
    public static void recordEvent(String event, Map<String, String> params) {
        // The value -1 is below zero, so events recorded through this overload and the others here
        // always reach MobclickAgent as well as AnalyticsFacade.
        recordEvent(event, params, -1);
    }

    /**
     * 记录带int类型id的事件
     *
     * @param event 事件名称
     * @param id    ItemId
     */
    public static void recordEvent(String event, int id) {
        // An id of 42 becomes "42" and is sent as value_id=42; String.valueOf never gives an empty
        // string, so 0 or a negative id is attached too.
        recordEvent(event, String.valueOf(id));
    }

    /**
     * 记录带String类型id的事件
     *
     * @param event 事件名称
     * @param id    id
     */
    public static void recordEvent(String event, String id) {
        // params stays null when id is null or empty, which selects the parameterless branches in
        // the final overload.
        HashMap<String, String> params = null;
        if (!StringUtils.isEmpty(id)) {
            params = new HashMap<>();
            params.put("value_id", id);
        }
        recordEvent(event, params, -1);
    }

    /**
     * 记录带id和参数的事件
     *
     */
    public static void recordEvent(String event, HashMap<String, String> params, String id) {
        // The caller's own map is changed: value_id is added to it or overwritten in it, and a new
        // map is made only when none was passed.
        if (!StringUtils.isEmpty(id)) {
            if (params == null) {
                params = new HashMap<>();
            }

            params.put("value_id", id);
        }

        recordEvent(event, params, -1);
    }

    public static void recordEvent(String event, Map<String, String> params, long value) {
        BaseApplication instance = BaseApplication.getInstance();
        // A positive value skips MobclickAgent, so only callers that pass a value above zero
        // straight to this method send to AnalyticsFacade alone.
        if (value <= 0) {// 值不大于0时，使用友盟统计
            if (params == null) {
                MobclickAgent.onEvent(instance, event);
            } else {
                MobclickAgent.onEvent(instance, event, params);
            }
        }

        // 同时使用自己后台统计
        AnalyticsHeaderInfo headerInfo = buildHeaderInfo();
        // The header is rebuilt for each event, so a change of user or category id applies from
        // the next event on.
        if (params == null) {
            AnalyticsFacade.sendEvent(headerInfo, event, value);
        } else {
            AnalyticsFacade.sendEventWithParams(headerInfo, event, params, value);
        }
    }

    // The same records under the other names the screens call (here and through the tracker
    // classes that extend this one).

    public static void onEvent(String event) {
        recordEvent(event);
    }

    public static void onEvent(String event, String id) {
        recordEvent(event, id);
    }

    public static void onEvent(String event, int id) {
        recordEvent(event, id);
    }

    public static void onEvent(String event, HashMap<String, String> params) {
        recordEvent(event, params);
    }

    public static void track(String event) {
        recordEvent(event);
    }

    public static void track(String event, String id) {
        recordEvent(event, id);
    }

    public static void track(String event, int id) {
        recordEvent(event, id);
    }

    public static void track(String event, HashMap<String, String> params) {
        recordEvent(event, params);
    }

    /**
     * The three-argument forms go through the merging overload, which writes value_id into the map
     * passed in.
     */
    public static void track(String event, HashMap<String, String> params, String id) {
        recordEvent(event, params, id);
    }

    public static void trackEvent(String event) {
        recordEvent(event);
    }

    public static void trackEvent(String event, int id) {
        recordEvent(event, id);
    }

    public static void trackEvent(String event, HashMap<String, String> params) {
        recordEvent(event, params);
    }

    public static void trackEvent(String event, HashMap<String, String> params, String id) {
        recordEvent(event, params, id);
    }

    public static void record(String event) {
        recordEvent(event);
    }

    public static void record(String event, String id) {
        recordEvent(event, id);
    }

    public static void recordClick(String event) {
        recordEvent(event);
    }

    public static void trackClick(String event) {
        recordEvent(event);
    }

    public static void onClickEvent(String event) {
        recordEvent(event);
    }

    public static void recordSimpleEvent(String event) {
        recordEvent(event);
    }

    public static void report(String event) {
        recordEvent(event);
    }

    public static void logEvent(String event, HashMap<String, String> params) {
        recordEvent(event, params);
    }

    /**
     * value is attached as the value_id parameter; the numeric event value passed on stays -1.
     */
    public static void recordEventWithValue(String event, String value) {
        recordEvent(event, value);
    }

    /**
     * 事件数值统计
     *
     * @param event      事件名称
     * @param eventValue 事件值
     */
    public static void recordValue(String event, String eventValue) {
        // An empty or null event name makes this return without sending anything; eventValue
        // itself is not checked.
        if (StringUtils.isEmpty(event)) {
            return;
        }
        AnalyticsHeaderInfo analyticsHeaderInfo = buildHeaderInfo();
        // This goes only to AnalyticsFacade.recordPageEnd, with no MobclickAgent call.
        AnalyticsFacade.recordPageEnd(analyticsHeaderInfo, event, eventValue);
    }

    public static void recordStringValue(String event, String eventValue) {
        if (StringUtils.isEmpty(event)) {
            return;
        }
        AnalyticsHeaderInfo analyticsHeaderInfo = buildHeaderInfo();
        AnalyticsFacade.recordPageStart(analyticsHeaderInfo, event, eventValue);
    }

    /**
     * Package-private, so AnalyticsHeaderSender can reuse it. The category and user ids come from
     * the running BaseApplication, while the version, application id and debug flag are fixed
     * values.
     */
    static AnalyticsHeaderInfo buildHeaderInfo() {
        BaseApplication baseApplication = BaseApplication.getInstance();
        AnalyticsHeaderInfo info = new AnalyticsHeaderInfo();
        info.setCategory_id(String.valueOf(baseApplication.getSecondCategoryId()));// 获取用户二级职业分类id
        info.setUser_id(String.valueOf(baseApplication.getUserId()));
        info.setVersion_code(String.valueOf(850));// App版本号
        info.setVersion_name("4.0");
        info.setApplication_id("com.cybevel.ky");
        info.setDebug(false);
        info.setChannel(ChannelManager.getInstance().getChannel(baseApplication));
        // The phone lookups run in order inside one try, so if one throws, the later ones stay
        // unset; the base URL below is set either way.
        try {
            info.setImei(PhoneUtils.getIMEI());
            info.setSim_operator(PhoneUtils.getSimOperatorByMnc());
            info.setPhone_type(PhoneUtils.getPhoneType());
        } catch (Exception e) {
        }
        info.setUrl(ApiUrls.baseUrl);
        return info;
    }
}
