/*
 * Adds a xiaoxi_ prefix to event names and forwards them to AnalyticsTracker, turning a non-empty
 * value into the value_id parameter. The deprecated recordEvent forms ignore event and pageName
 * and forward eventThree without the prefix. The alias methods at the end route to one path or the
 * other.
 */
package com.cybevel.cloudinstitute.util.analysis;

import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.HashMap;

public class XiaoxiAnalytics {

    @Deprecated
    public static void recordEvent(String event, String eventThree,
                                   String pageName, String value) {
        // An empty eventThree records nothing, and unlike recordXiaoxiEvent this path adds no
        // prefix.
        if (StringUtils2.isEmpty(eventThree)) {
            return;
        }

        if (!StringUtils2.isEmpty(value)) {
            AnalyticsTracker.recordEvent(eventThree, value);
        } else {
            AnalyticsTracker.recordEvent(eventThree);
        }
    }

    @Deprecated
    public static void recordEvent(String event, String eventThree,
                                   String value) {
        recordEvent(event, eventThree, null, value);
    }

    /**
     * 埋点记录
     *
     * @param eventThree 事件第三段
     */
    public static void recordXiaoxiEvent(String eventThree) {
        recordXiaoxiEvent(eventThree, "");
    }

    /**
     * 埋点记录
     *
     * @param eventThree 事件第三段
     * @param value      事件值
     */
    public static void recordXiaoxiEvent(String eventThree, String value) {
        if (StringUtils2.isEmpty(eventThree)) {
            return;
        }

        // For example "share" becomes "xiaoxi_share", while "xiaoxi_share" is left as is, so the
        // prefix is never doubled.
        if (!eventThree.startsWith("xiaoxi_")) {
            eventThree = "xiaoxi_" + eventThree;
        }

        if (!StringUtils2.isEmpty(value)) {
            AnalyticsTracker.recordEvent(eventThree, value);
        } else {
            AnalyticsTracker.recordEvent(eventThree);
        }
    }

    /**
     * 埋点记录
     *
     * @param eventThree 事件第三段
     */
    public static void recordXiaoxiEvent(String eventThree,
                                         HashMap<String, String> params) {
        recordXiaoxiEvent(eventThree, params, "");
    }

    /**
     * 埋点记录
     *
     * @param eventThree 事件第三段
     * @param params     参数
     * @param value      事件值
     */
    public static void recordXiaoxiEvent(String eventThree,
                                         HashMap<String, String> params, String value) {
        if (StringUtils2.isEmpty(eventThree)) {
            return;
        }

        if (!eventThree.startsWith("xiaoxi_")) {
            eventThree = "xiaoxi_" + eventThree;
        }

        // With params, AnalyticsTracker's merging overload adds value_id to this same map when
        // value is non-empty; an empty value leaves the map as passed.
        if (params != null) {
            if (!StringUtils2.isEmpty(value)) {
                AnalyticsTracker.recordEvent(eventThree, params, value);
            } else {
                AnalyticsTracker.recordEvent(eventThree, params, "");
            }
        } else {
            if (!StringUtils2.isEmpty(eventThree)) {
                // With no params, a map holding only value_id is created when value is non-empty;
                // otherwise the bare event is sent.
                AnalyticsTracker.recordEvent(eventThree, null, value);
            } else {
                AnalyticsTracker.recordEvent(eventThree, null, "");
            }
        }
    }

    // The same records under the other names the screens call.

    public static void onEvent(String eventThree) {
        recordXiaoxiEvent(eventThree);
    }

    public static void onPageEvent(String eventThree) {
        recordXiaoxiEvent(eventThree);
    }

    public static void recordXiaoxiClick(String eventThree) {
        recordXiaoxiEvent(eventThree);
    }

    /**
     * This two-argument track adds the prefix, whereas the three-argument track, onClickEvent and
     * onFlavorEvent use the deprecated path and do not.
     */
    public static void track(String eventThree, String value) {
        recordXiaoxiEvent(eventThree, value);
    }

    public static void track(String event, String eventThree, String value) {
        recordEvent(event, eventThree, value);
    }

    public static void onClickEvent(String event, String eventThree, String value) {
        recordEvent(event, eventThree, value);
    }

    public static void onFlavorEvent(String event, String eventThree, String value) {
        recordEvent(event, eventThree, value);
    }

}
