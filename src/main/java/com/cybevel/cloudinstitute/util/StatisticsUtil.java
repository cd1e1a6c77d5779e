/*
 * Sends usage events to the Umeng MobclickAgent, mostly with attribute maps carrying the current
 * first and second category names from BaseApplication joined by 、. The practice reports compute a
 * completion percentage from total and doCount. The daily and knowledge-point reports also read
 * and then clear the shared static peepCounts map, so whatever fills that map must do so before
 * calling them. Several methods are thin aliases that send the same bare event.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class StatisticsUtil {
    /**
     * 考试提交参数
     *
     * @param total        总题量
     * @param doCount      做题量
     */
    public static void reportTestResult(Context context, int total, int doCount) {
        BaseApplication baseApplicaiton = BaseApplication.getInstance();
        // The two names are concatenated as they are, so a null name appears as the text null.
        String firstName = baseApplicaiton.getFirstCategoryName();
        String secondName = baseApplicaiton.getSecondCategoryName();
        String categoryName = firstName + "、" + secondName;
        HashMap<String, String> mapCount = new HashMap<>();
        mapCount.put("category", String.valueOf(categoryName));
        mapCount.put("type", "历年真题");
        mapCount.put("total", String.valueOf(total));
        mapCount.put("do_exercise", String.valueOf(doCount));
        // Casting to float before dividing avoids integer truncation: 5 of 20 gives 0.25*100 =
        // 25.0. With total 0 the result is NaN or Infinity rather than an exception.
        float doRate = (float) doCount / total * 100;
        mapCount.put("do_rate", String.valueOf(doRate));
        // This report sends no do_peep attribute and leaves peepCounts untouched.
        MobclickAgent.onEvent(context, "event_test_result", mapCount);
    }

    /**
     * 每日一练提交统计参数
     *
     * @param context
     * @param total
     * @param doCount
     */
    public static void reportDailyPractice(Context context, int total, int doCount) {
        BaseApplication baseApplicaiton = BaseApplication.getInstance();
        String firstName = baseApplicaiton.getFirstCategoryName();
        String secondName = baseApplicaiton.getSecondCategoryName();
        String categoryName = firstName + "、" + secondName;
        HashMap<String, String> mapCount = new HashMap<>();
        mapCount.put("category", String.valueOf(categoryName));
        mapCount.put("type", "每日一练");
        mapCount.put("total", String.valueOf(total));
        mapCount.put("do_exercise", String.valueOf(doCount));
        float doRate = (float) doCount / total * 100;
        mapCount.put("do_rate", String.valueOf(doRate));
        // Only the number of keys in peepCounts matters, not their values; 3 keys with total 12
        // gives do_peep 25.0.
        int peepCount = peepCounts.size();
        if (peepCount > 0) {
            float peepRate = (float) peepCount / total * 100;
            mapCount.put("do_peep", String.valueOf(peepRate));
        } else {
            // Zero is sent as the string 0, while a computed rate looks like 25.0.
            mapCount.put("do_peep", String.valueOf(0));
        }
        // Cleared after every report, whichever branch ran, so the next session starts from an
        // empty map.
        peepCounts.clear();
        // All three practice reports share the event id event_test_result and are told apart by
        // the type attribute.
        MobclickAgent.onEvent(context, "event_test_result", mapCount);
    }

    /**
     * 考点练习提交统计参数
     *
     * @param context
     * @param total
     * @param doCount
     */
    public static void reportKnowledgePractice(Context context, int total, int doCount) {
        BaseApplication baseApplicaiton = BaseApplication.getInstance();
        String firstName = baseApplicaiton.getFirstCategoryName();
        String secondName = baseApplicaiton.getSecondCategoryName();
        String categoryName = firstName + "、" + secondName;
        HashMap<String, String> mapCount = new HashMap<>();
        mapCount.put("category", String.valueOf(categoryName));
        mapCount.put("type", "考点练习");
        mapCount.put("total", String.valueOf(total));
        mapCount.put("do_exercise", String.valueOf(doCount));
        float doRate = (float) doCount / total * 100;
        mapCount.put("do_rate", String.valueOf(doRate));
        int peepCount = peepCounts.size();
        if (peepCount > 0) {
            float peepRate = (float) peepCount / total * 100;
            mapCount.put("do_peep", String.valueOf(peepRate));
        } else {
            mapCount.put("do_peep", String.valueOf(0));
        }
        peepCounts.clear();
        MobclickAgent.onEvent(context, "event_test_result", mapCount);
    }

    /**
     * The event id is whatever the caller passes as submit. chapter and examep are added only when
     * non-empty, while exam_id is always sent.
     */
    public static void reportExam(Context context, String submit, String targetName, String targetTitle, int examId) {
        BaseApplication baseApplicaiton = BaseApplication.getInstance();
        String firstName = baseApplicaiton.getFirstCategoryName();
        String secondName = baseApplicaiton.getSecondCategoryName();
        String categoryName = firstName + "、" + secondName;
        HashMap<String, String> mapCount = new HashMap<>();
        mapCount.put("category", String.valueOf(categoryName));
        if (!TextUtils.isEmpty(targetTitle) ) {
            mapCount.put("chapter", targetTitle);
        }
        if (!TextUtils.isEmpty(targetName)) {
            mapCount.put("examep", targetName);
        }
        mapCount.put("exam_id", String.valueOf(examId));
        MobclickAgent.onEvent(context, submit, mapCount);
    }

    /**
     * 菜单点击
     *
     * @param context
     * @param title
     * @param position
     */
    public static void reportMenuSelected(Context context, String title, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("菜单位置", position + "");
        map.put("菜单名称", title);
        MobclickAgent.onEvent(context, "action_selected_meanu", map);
    }

    // The same records under the names the screens call.
    public static void onMenuClick(Context context, String title, int position) {
        reportMenuSelected(context, title, position);
    }

    /**
     * Same as reportEvent, which sends the bare event with no attributes.
     */
    public static void onEvent(Context context, String eventName) {
        reportEvent(context, eventName);
    }

    /**
     * Sends a single label string instead of an attribute map.
     */
    public static void onEvent(Context context, String eventName, String label) {
        MobclickAgent.onEvent(context, eventName, label);
    }

    /**
     * 类目点击
     *
     * @param context
     */
    public static void reportCategoryEvent(Context context, String evenType) {
        BaseApplication baseApplicaiton = BaseApplication.getInstance();
        String firstName = baseApplicaiton.getFirstCategoryName();
        String secondName = baseApplicaiton.getSecondCategoryName();
        String categoryName = firstName + "、" + secondName;
        Map<String, String> map = new HashMap<>();
        map.put("类目名称", categoryName);
        // The event id comes from the caller, and only the category attribute is attached.
        MobclickAgent.onEvent(context, evenType, map);
    }

    /**
     * 打赏
     *
     * @param context
     */
    public static void reportDonation(Context context, String evenType, String moneyNum) {
        BaseApplication baseApplicaiton = BaseApplication.getInstance();
        String firstName = baseApplicaiton.getFirstCategoryName();
        String secondName = baseApplicaiton.getSecondCategoryName();
        String categoryName = firstName + "、" + secondName;
        Map<String, String> map = new HashMap<>();
        // The amount is attached exactly as passed, as a string, alongside the category.
        map.put("悬赏金额", moneyNum);
        map.put("类目名称", categoryName);
        MobclickAgent.onEvent(context, evenType, map);
    }

    /**
     * 奖品部分
     */
    public static void reportPrize(Context context, String evenType, String position) {
        BaseApplication baseApplicaiton = BaseApplication.getInstance();
        String firstName = baseApplicaiton.getFirstCategoryName();
        String secondName = baseApplicaiton.getSecondCategoryName();
        String categoryName = firstName + "、" + secondName;
        Map<String, String> map = new HashMap<>();
        map.put("奖品位置", position);
        map.put("类目名称", categoryName);
        MobclickAgent.onEvent(context, evenType, map);
    }

    /**
     * 统一统计链接
     *
     * @param context
     * @param eventName
     */
    public static void reportEvent(Context context, String eventName) {
        MobclickAgent.onEvent(context, eventName);
    }

    /**
     * 普通链接
     *
     * @param context
     * @param eventName
     */
    public static void reportSimpleEvent(Context context, String eventName) {
        // Identical to reportEvent and reportPlainEvent; all three send the event without
        // attributes.
        MobclickAgent.onEvent(context, eventName);
    }

    /**
     * 普通链接
     *
     * @param context
     * @param eventName
     */
    public static void reportPlainEvent(Context context, String eventName) {
        MobclickAgent.onEvent(context, eventName);
    }

    public static void reportTestAnswer(Context context, int total, int doCount, String name) {
        HashMap<String, String> mapCount = new HashMap<>();
        // Unlike the other reports this rate stays a fraction: 3 of 4 gives 0.75. It is multiplied
        // by 100 only for doRate, while answerResult embeds the raw 0.75.
        float doRate = (float) (doCount * 1.0 / (total * 1.0));//做题比例
        mapCount.put("type", "考点练习");
        mapCount.put("name", name);
        mapCount.put("totalcount", String.valueOf(total));
        mapCount.put("docount", String.valueOf(doCount));
        mapCount.put("doRate", StringUtils2.formatDecimal(String.valueOf(100 * doRate)));
        mapCount.put("answerResult", "考点练习--testitems_name=" + name + "+" + "&totalcount=" + total + "&docount=" + doCount + "&doRate=" + doRate);
        MobclickAgent.onEvent(context, "event_total_answerresult", mapCount);
    }

    /**
     * Only its size is read here. reportDailyPractice and reportKnowledgePractice clear it after
     * each report, and a repeated key counts once.
     */
    public static ArrayMap<Integer, Integer> peepCounts = new ArrayMap<>();
}
