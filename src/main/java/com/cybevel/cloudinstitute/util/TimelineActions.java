/*
 * Static helpers for timeline items, all working through the shared BaseApplication instance for
 * the user id, category id and login state. Praise and follow actions send an HTTP post. On a
 * success code they update the list item in place and post a TimelineUpdateItemEvent on EventBus
 * so that other screens can refresh the same item. buildStyledContent turns post text into a
 * SpannableStringBuilder with clickable #topic# and [@id] mentions, and sets it on the given
 * TextView. handleShare maps a share card's numeric type to an activity, EventBus event, dialog or
 * web page. Some share types first require a signed-in user.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.DeliverDynamicContentStyle;
import com.cybevel.cloudinstitute.data.FollowBean;
import com.cybevel.cloudinstitute.data.PackagePageList;
import com.cybevel.cloudinstitute.data.PageTest;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.data.TopicModelTemp;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.event.SelectTabExamEvent;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.ui.activity.ActivityDiscountActivity;
import com.cybevel.cloudinstitute.ui.activity.BalanceActivity;
import com.cybevel.cloudinstitute.ui.activity.BalanceExNewActivity;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointDetailsActivity;
import com.cybevel.cloudinstitute.ui.activity.GroupBuyingActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.MyMembership;
import com.cybevel.cloudinstitute.ui.activity.OverYearsReadingQuestionsActivity;
import com.cybevel.cloudinstitute.ui.activity.RechargeGoldCoinActivity;
import com.cybevel.cloudinstitute.ui.activity.StudyPlanCardActivity;
import com.cybevel.cloudinstitute.ui.activity.TestQuestionActivity;
import com.cybevel.cloudinstitute.ui.activity.TopicDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.UserCashActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.VipBuyActivity;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;
import com.cybevel.cloudinstitute.ui.im.ImManager;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.LinkMovementUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.yidian.ui.activity.YidianMatchActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimelineActions {

    /**
     * Package-private entry to postIdentifier. sendFollow calls it on code 1 with the followed
     * user's id plus ImManager's environment suffix.
     */
    static void reportIdentifier(String identifier) {
        postIdentifier(identifier);
    }

    /**
     * These values are sent as the follow request's "type" parameter and compared again in follow
     * to decide the local state. The fields are public static and not final, so reassigning them
     * changes both the request and that branching.
     */
    public static class FollowType {
        public static int follow = 1;
        public static int unfollow = 2;
    }

    /**
     * Same as the five-argument praise with no callback. The success path there checks the
     * callback for null before calling it.
     */
    public static void praise(final Context context, final boolean userHome, final int praiseType, final TimeLineNewDataBean.DataBean.ListBean data) {
        praise(context, userHome, praiseType, data, null);
    }

    /**
     * Called only on success paths. Failures end in a toast, so a caller gets no call at all when
     * a request fails.
     */
    public interface SuccessCallback<T> {
        void onSuccess(T result);
    }

    /**
     * Does nothing for null data. Otherwise praiseNote picks the endpoint from the item's dtype
     * and note_type. Only after a success code does the item change locally, so the count never
     * moves on a failed request.
     */
    public static void praise(final Context context, final boolean userHome, final int praiseType, final TimeLineNewDataBean.DataBean.ListBean data, final SuccessCallback<Base> callback) {
        if (data == null)
            return;

        praiseNote(data.getDtype(), data.getNote_type(), context, data.getId(), praiseType, new SuccessCallback<Base>() {
            @Override
            public void onSuccess(Base result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
                // The caller's callback has already run here. With no current user the method
                // returns without changing the count or posting the event.
                TimelineUpdateItemEvent updateItemEvent = new TimelineUpdateItemEvent();
                updateItemEvent.userHome = userHome;
                if (BaseApplication.getInstance().getCurrentUser() == null) {
                    return;
                }
                // Example: a count of 5 with praiseType praise becomes 6 with top_status 1. Any
                // other praiseType is treated as cancel, so 5 becomes 4 with top_status 0. The
                // count is not clamped at zero.
                if (praiseType == PraiseType.praise) {
                    data.setPraiseCount(data.getPraiseCount() + 1);
                    data.setTop_status(1);
                } else {
                    data.setTop_status(0);
                    data.setPraiseCount(data.getPraiseCount() - 1);
                }
                // The event carries both the list bean and a TimelineBean converted from it, so
                // listeners of either model can find and redraw the item.
                updateItemEvent.timeNewLineBean = data;
                updateItemEvent.timelineBean = TimelineDataConverter.toTimelineBean(data);
                EventBus.getDefault().post(updateItemEvent);
            }
        });

    }

    /**
     * Sent as the "status" parameter of the praise request.
     */
    public static class PraiseType {
        public static int praise = 1;
        public static int cancelPraise = 0;
    }

    // The praise states under the names the comment views use.
    public static class LikeAction {
        /**
         * These copy PraiseType's values when LikeAction is first initialised. Later reassignment
         * of PraiseType fields is not seen here.
         */
        public static int LIKE = PraiseType.praise;
        public static int UNLIKE = PraiseType.cancelPraise;
    }

    /**
     * The type chooses both the parameter set and the endpoint. Type 1 sends uid, askId and status
     * to the ask endpoint. Type 2 adds the second-level category id and sends note_id to the note
     * endpoint. praiseNote only ever passes 1 or 2.
     */
    private static void sendPraise(int type, final Context context, int id, final int praiseType, final SuccessCallback<Base> callback) {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        if (type == 1) {
            paramsMap.put("uid", String.valueOf(userId));
            paramsMap.put("askId", String.valueOf(id));
            paramsMap.put("status", String.valueOf(praiseType));
        } else if (type == 2) {
            int categoryId = BaseApplication.getInstance().getSecondCategoryId();
            paramsMap.put("categoryId", String.valueOf(categoryId));
            paramsMap.put("uid", String.valueOf(userId));
            paramsMap.put("note_id", String.valueOf(id));
            paramsMap.put("status", String.valueOf(praiseType));
        }

        String url = "";
        if (type == 1) {
            url = ApiEndpoints.askTopCountTop;
        } else if (type == 2) {
            url = ApiEndpoints.noteTopCount;
        }

        // Code 1 shows a success or cancelled toast chosen by praiseType, then calls the callback
        // without a null check. Direct callers of praiseNote must therefore pass a callback;
        // praise always does.
        HttpUtil.post(url, paramsMap, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if (response != null) {
                    Base base = new Base();
                    base.setCode(response.getCode());
                    if (base.getCode() == 1) {
                        ToastUtil.showToast(context, praiseType == PraiseType.praise ? "点赞成功" : "已取消点赞");
                        callback.onSuccess(base);
                    } else if (response.getCode() == 20003) {
                        ToastUtil.showToast(context, "已点赞");
                    } else {
                        ToastUtil.showErrorToast(context, "请稍后再试");
                    }
                } else {
                    // A null parsed response is reported with the same network-error toast as a
                    // Volley error.
                    ToastUtil.showErrorToast(context, "网络错误");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showErrorToast(context, "网络错误");
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        });
    }

    /**
     * Chooses request type 2 when category_type is 8 or note_type is anything but -1, otherwise
     * type 1. Example: (8, -1) gives 2, (3, 5) gives 2, (3, -1) gives 1.
     */
    public static void praiseNote(int category_type, int note_type, final Context context, int id, final int praiseType, final SuccessCallback<Base> callback) {
        sendPraise(category_type == 8 || note_type != -1 ? 2 : 1, context, id, praiseType, callback);
    }

    /**
     * Same as the five-argument follow with no callback.
     */
    public static void follow(final Context context, final boolean userHome, final int followType, final TimeLineNewDataBean.DataBean.ListBean data) {
        follow(context, userHome, followType, data, null);
    }

    /**
     * The callback is a raw type and receives the FollowBean from the server. A null data item is
     * ignored before any request is sent.
     */
    public static void follow(final Context context, final boolean userHome, final int followType, final TimeLineNewDataBean.DataBean.ListBean data, final SuccessCallback callback) {
        if (data == null)
            return;
        sendFollow(context, data.getUser_id(), followType, new SuccessCallback<FollowBean>() {
            @Override
            public void onSuccess(FollowBean result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
                // The converted TimelineBean may be null, which is why the event's timelineBean is
                // only filled inside the check.
                TimelineUpdateItemEvent updateItemEvent = new TimelineUpdateItemEvent();
                updateItemEvent.timeNewLineBean = data;
                TimelineDataBean.TimelineBean timeLineBean = TimelineDataConverter.toTimelineBean(data);
                if (timeLineBean != null) {
                    if (followType == FollowType.follow) {
                        timeLineBean.setFollow(true);
                    } else if (followType == FollowType.unfollow) {
                        timeLineBean.setFollow(false);
                    }
                    updateItemEvent.timelineBean = timeLineBean;
                }
                // Sets is_follow to 1 or 0 and localIsFollow on the list bean so a rebind shows
                // the new state. A followType other than follow or unfollow leaves these fields
                // untouched.
                if (followType == FollowType.follow) {
                    timeLineBean.setFollow(true);
                    data.setIs_follow(1);
                    data.localIsFollow = true;
                } else if (followType == FollowType.unfollow) {
                    timeLineBean.setFollow(false);
                    data.setIs_follow(0);
                    data.localIsFollow = false;
                }
                updateItemEvent.userHome = userHome;
                EventBus.getDefault().post(updateItemEvent);
            }
        });
    }

    /**
     * Posts the current user's id, the target user's id and followType. Codes 1 and 10001 both
     * count as success; any other code or a null response only toasts.
     */
    public static void sendFollow(final Context context, final int attentionUid, final int followType, final SuccessCallback<FollowBean> callback) {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(userId));
        paramsMap.put("attentionUserId", String.valueOf(attentionUid));
        paramsMap.put("type", String.valueOf(followType));

        HttpUtil.post(ApiEndpoints.userAttentionAdd, paramsMap, new HttpUtil.HttpCallback<FollowBean>() {
            @Override
            public void onResponse(FollowBean response) {
                if (response != null) {
                    if (response.getCode() == 1 || response.getCode() == 10001) {
                        // Code 10001 shows a shorter toast and skips reportIdentifier. Only code 1
                        // reports the followed user's id before its toast.
                        if (response.getCode() == 10001) {
                            ToastUtil.showInfoToast(context, followType == FollowType.unfollow ? "已取消" : "已关注");
                        } else {
                            TimelineActions.reportIdentifier(attentionUid + ImManager.getEnvSuffix());
                            ToastUtil.showInfoToast(context, followType == FollowType.unfollow ? "已取消关注" : "成功关注");
                        }
                        // Sent on both success codes before the callback runs, so receivers hear
                        // of the change even if the callback throws.
                        context.sendBroadcast(new Intent("ERROETEXT_CHANGED"));
                        // No null check here. follow always passes a non-null callback, but direct
                        // callers of sendFollow must pass one too.
                        callback.onSuccess(response);

                    } else {
                        ToastUtil.showErrorToast(context, "请稍后再试");
                    }
                } else {
                    ToastUtil.showErrorToast(context, "网络错误");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showErrorToast(context, "网络错误");
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        });
    }

    /**
     * Posts a single "Identifier" parameter with a null callback, so the result is ignored and
     * nothing reports failure.
     */
    private static void postIdentifier(String identifier) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Identifier", identifier);
        HttpUtil.post(ApiUrls.imAccountImportUrl, params, null);
    }


    /**
     * 解析处理内容
     *
     * @return 内容
     */
    public static SpannableStringBuilder buildStyledContent(DeliverDynamicContentStyle bean) {
        // All fields are read before the checks. A null TextView returns null without touching any
        // view. Empty content hides the view and returns null. Topic spans are added before
        // mention replacement changes the text length; the builder shifts spans that are already
        // set when later replacements change its text.
        TextView textView = bean.getTextView();
        String content = bean.getContent();
        int dynamicType = bean.getmDynamicType();
        List<TimelineDataBean.TimelineBean.AtUser> atUsers = bean.getAt();
        ArrayList<TopicModelTemp> topics = bean.getTopicModels();
        final int fouceTopicId = bean.getTopicId();
        if (textView == null)
            return null;
        if (StringUtils2.isEmpty(content)) {
            textView.setVisibility(View.GONE);
            return null;
        }
        textView.setVisibility(View.VISIBLE);
        // A single space appended after each replaced nickname; addAtSpans counts its length into
        // the running offset.
        String atNickName = " ";
        SpannableStringBuilder builder = new SpannableStringBuilder(content);

        addTopicSpans(dynamicType, topics, content, builder, fouceTopicId);
        addAtSpans(dynamicType, atUsers, content, builder, atNickName);

        // setMovementMethod also makes the TextView clickable and long-clickable, so those flags
        // are reset after it. Only the ClickableSpans then react to taps, and the view itself
        // takes no clicks.
        textView.setMovementMethod(LinkMovementUtil.getInstance());
        textView.setClickable(false);
        textView.setLongClickable(false);

        textView.setText(builder);
        // This appends to the TextView's own text, not to the builder, so the returned builder
        // lacks the trailing space.
        textView.append(" ");
        return builder;
    }

    /**
     * Does nothing when topics is null. For each topic, every occurrence of #name# in the original
     * content gets its own span. Example: topic "#Java#" is stripped to "Java". In "learn #Java#
     * now" that gives a span over indices 6 to 12.
     */
    private static void addTopicSpans(final int dynamicType, ArrayList<TopicModelTemp> topics, String content, SpannableStringBuilder builder, final int fouceTopicId) {
        if (topics == null)
            return;

        int topicsCount = topics.size();
        for (int i = 0; i < topicsCount; i++) {
            TopicModelTemp topicModelTemp = topics.get(i);
            String topicName = topicModelTemp.getTopicName();
            final String topicId = topicModelTemp.getTopicId();
            if (topicName.contains("#")) {
                topicName = topicName.replaceAll("#", "");
            }
            // Pattern.quote makes characters in the topic name match literally instead of as regex
            // syntax.
            Pattern pattern = Pattern.compile("#" + Pattern.quote(topicName) + "#");
            Matcher matcher = pattern.matcher(content);
            while (matcher.find()) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // dynamicType 1 and 2 choose the list or detail analytics event. Any other
                        // value tracks nothing.
                        if (dynamicType == 1) {
                            AnalyticsTracker.track("bkt_community_dynamic_topic_click");
                        } else if (dynamicType == 2) {
                            AnalyticsTracker.track("bkt_community_dynamic_details_topic_click");
                        }
                        // An empty id ends the click after tracking. Tapping the topic whose page
                        // is already shown (fouceTopicId) also does nothing, so the same detail
                        // page is not opened again on top of itself.
                        if (StringUtils2.isEmpty(topicId)) {
                            return;
                        }
                        int intTopicId = Integer.parseInt(topicId);
                        if (intTopicId == fouceTopicId)
                            return;
                        Context context = view.getContext();
                        Intent intent = new Intent(context, TopicDetailActivity.class);
                        intent.putExtra("topicId", intTopicId);
                        context.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        //设置字体颜色
                        ds.setColor(Color.parseColor("#4C7DB4"));
                        //去掉下划线
                        ds.setUnderlineText(false);
                        //清除阴影
                        ds.clearShadowLayer();

                    }
                };
                // Start and end come from the original content. They still fit the builder because
                // no mention has been replaced yet at this point.
                builder.setSpan(clickableSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

    }

    private static void addAtSpans(final int dynamicType, List<TimelineDataBean.TimelineBean.AtUser> atUsers, String content, SpannableStringBuilder builder, String atNickName) {
        Pattern pattern = Pattern.compile("\\[@\\d+\\]");
        Matcher matcher = pattern.matcher(content);
        int offset = 0;
        while (matcher.find()) {
            final String atString = matcher.group();
            // Strips the @ and the brackets, leaving only the digits; for example "[@12]" becomes
            // "12".
            String sId = atString.replaceAll("[@\\[\\]]", "");
            int start = matcher.start();
            int end = matcher.end();
            try {
                final int userId = Integer.parseInt(sId);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (dynamicType == 1) {
                            AnalyticsTracker.track("bkt_community_dynamic_at_remind_click");
                        } else if (dynamicType == 2) {
                            AnalyticsTracker.track("bkt_community_dynamic_details_at_remind_click");
                        }
                        Context context = view.getContext();
                        Intent intent = new Intent(context, UserHomeActivity.class);
                        intent.putExtra("uid", userId);
                        context.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        //设置字体颜色
                        ds.setColor(Color.parseColor("#4C7DB4"));
                        //去掉下划线
                        ds.setUnderlineText(false);
                        //清除阴影
                        ds.clearShadowLayer();

                    }
                };
                for (TimelineDataBean.TimelineBean.AtUser atUser : atUsers) {
                    if (atUser.getId() == userId) {
                        String atNickNameGenerate = "@" + atUser.getNick_name();
                        // Example: in "hi [@12] and [@7]" with user 12 named Tommy, the first
                        // match spans 3 to 8 at offset 0. It is replaced by "@Tommy " (7
                        // characters). The offset grows by (6 - 5) + 1 = 2, so the second match at
                        // 13 to 17 maps to 15 to 19 in the builder.
                        int newStart = start + offset;
                        int newEnd = end + offset;
                        // The change in length is the nickname text minus the placeholder, plus
                        // the trailing separator appended by the replacement below.
                        offset = offset + (atNickNameGenerate.length() - atString.length()) + atNickName.length();
                        // The span is set on the placeholder's range in the builder, and the same
                        // range is then replaced with the nickname text.
                        builder.setSpan(clickableSpan, newStart, newEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //替换后字符串
                        String replaceString = atNickNameGenerate + atNickName;
                        builder.replace(newStart, newEnd, replaceString);
                        // Only the first AtUser with a matching id is used. The same id appearing
                        // twice in the content is handled again on each match.
                        break;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The outer switch handles share types that need no login check. Every other type goes through
     * the default branch, which sends a signed-out user to sign-in and dispatches the rest in an
     * inner switch. Unknown inner types show an update-the-app toast. All card fields are read
     * once up front.
     */
    public static void handleShare(int dynamicType, Context context, TimelineDataBean.ShareInfoBean shareInfoBean) {
        int type = shareInfoBean.getType();
        int keyId = shareInfoBean.getKey_id();
        boolean unlock = shareInfoBean.getUnlock();
        String title = shareInfoBean.getTitle();
        int userId = BaseApplication.getInstance().getUserId();
        String url = shareInfoBean.getUrl();
        int group_type = shareInfoBean.getGroup_type();

        switch (type) {
            case -1:
                // The double-click guard is keyed on the url, so repeated taps on the same link
                // open only one web page.
                if (DoubleClickUtils.isFastDoubleClick(url)) {
                    return;
                }
                CommonWebViewActivity.launch(context, "", "", url);
                break;
            case 1:
                if (dynamicType == 1) {
                    AnalyticsTracker.track("bkt_community_dynamic_sharebook_click");
                } else if (dynamicType == 2) {
                    AnalyticsTracker.track("bkt_community_dynamic_details_sharebook_click");
                }
                // No activity is started here; a subscriber of SelectTabExamEvent handles the
                // navigation.
                EventBus.getDefault().post(new SelectTabExamEvent());
                break;
            case 7: {
                Intent intent = new Intent(context, TopicDetailActivity.class);
                intent.putExtra("topicId", keyId);
                context.startActivity(intent);
                break;
            }
            case 9:
                // MainActivity is started first, then a MainIndexEvent carries the tab (index 2)
                // and sub-tab (childIndex 2) for a subscriber to select.
                context.startActivity(new Intent(context, MainActivity.class));
                MainIndexEvent message9 = new MainIndexEvent();
                message9.index = 2;
                message9.childIndex = 2;
                EventBus.getDefault().post(message9);
                break;
            case 12:
                // Same as type 9, but with childIndex 1.
                context.startActivity(new Intent(context, MainActivity.class));
                MainIndexEvent message12 = new MainIndexEvent();
                message12.index = 2;
                message12.childIndex = 1;
                EventBus.getDefault().post(message12);
                break;
            case 13://分享有奖
                // The invite page URL gets the current user id as the uid query parameter.
                String actiUrl = ApiEndpoints.baseUrl + ApiEndpoints.inviteShowCode + "?uid=" + String.valueOf(userId);
                CommonWebViewActivity.launch(context, "", "分享有奖", actiUrl);
                break;
            case 16:
                context.startActivity(new Intent(context, MainActivity.class));
                // childIndex is 4 when the stored "hasEssential" flag is true and 3 otherwise, so
                // the sub-tab position follows that stored flag.
                boolean hasEssential = SpUtils.getBoolean(context, "hasEssential", false);
                MainIndexEvent message16 = new MainIndexEvent();
                message16.index = 3;
                if (hasEssential) {
                    message16.childIndex = 4;
                } else {
                    message16.childIndex = 3;
                }
                EventBus.getDefault().post(message16);
                break;
            case 19:
                if (DoubleClickUtils.isFastDoubleClick(19)) {
                    return;
                }
                break;
            case 20:
                YidianMatchActivity.launch(context, "", "", url);
                break;
            case 21:
                // Types 21 and 22 check login inline rather than in the default branch, because
                // the outer switch handles them.
                if (BaseApplication.getInstance().isLoggedIn()) {
                    context.startActivity(new Intent(context, UserCashActivity.class));
                } else {
                    SignInNavigator.startSignIn(context);
                }
                break;
            case 22:
                if (BaseApplication.getInstance().isLoggedIn()) {
                    context.startActivity(new Intent(context, StudyPlanCardActivity.class));
                } else {
                    SignInNavigator.startSignIn(context);
                }
                break;
            case 23:
                // Only the title is passed; no key id goes to this activity.
                Intent detail = new Intent(context, ActivityDiscountActivity.class);
                detail.putExtra("title", title);
                context.startActivity(detail);
                break;
            default:
                // the remaining share types need a signed-in user
                if (!BaseApplication.getInstance().isLoggedIn()) {
                    SignInNavigator.startSignIn(context);
                    return;
                }
                switch (type) {
                    case 2:
                        if (dynamicType == 1) {
                            AnalyticsTracker.track("bkt_community_dynamic_sharechapter_click");
                        } else if (dynamicType == 2) {
                            AnalyticsTracker.track("bkt_community_dynamic_details_sharechapter_click");
                        }
                        // An unlocked item opens its details with the id passed as a String.
                        // Receivers must read these extras with the same types as they are put
                        // here.
                        if (unlock) {//已解锁则直接跳转至考点详情
                            Intent examDetails = new Intent(context, ExamPointDetailsActivity.class);
                            examDetails.putExtra("id", String.valueOf(keyId));
                            examDetails.putExtra("titleName", title);
                            context.startActivity(examDetails);
                        } else {
                            // With a non-empty stored orderId the VIP detail page opens instead of
                            // the purchase page.
                            String orderId = SpUtils.getString(context, "orderId");
                            if (!StringUtils2.isEmpty(orderId)) {
                                Intent vipList = new Intent(context, SecondVipDetailActivity.class);
                                context.startActivity(vipList);
                            } else {
                                // Builds the purchase page input. keyId goes both into the
                                // serialized PackagePageList and under "categoryId", and
                                // timeline_id links the purchase back to the timeline entry.
                                PackagePageList pbean = new PackagePageList();
                                pbean.setPackageBuyed(1);
                                pbean.setTitle(title);
                                pbean.setId(keyId);
                                pbean.setShareLock(false);
                                SpUtil.recordEvent(context, "recharge_amount", "recharge_amount", "考点购买");
                                Intent intent = new Intent(context, BalanceExNewActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("PackagePageList", pbean);
                                //购买页面的id参数名是categoryId
                                bundle.putInt("categoryId", keyId);
                                bundle.putInt("timeline_id", shareInfoBean.timeline_id);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        }
                        break;
                    case 3:
                    case 6: {
                        if (dynamicType == 1) {
                            AnalyticsTracker.track("bkt_community_dynamic_sharepractisetestingcentre_click");
                        } else if (dynamicType == 2) {
                            AnalyticsTracker.track("bkt_community_dynamic_details_sharepractisetestingcentre_click");
                        }
                        // Types 3 and 6 share this path. Here the id is put as an int extra with
                        // index 0, unlike the String id used for type 2.
                        Intent intent = new Intent(context, ExamPointActivity.class);
                        intent.putExtra("id", keyId);
                        intent.putExtra("index", 0);
                        context.startActivity(intent);
                        break;
                    }
                    case 4:
                        if (dynamicType == 1) {
                            AnalyticsTracker.track("bkt_community_dynamic_shareatestpaper_click");
                        } else if (dynamicType == 2) {
                            AnalyticsTracker.track("bkt_community_dynamic_details_shareatestpaper_click");
                        }
                        // An unlocked paper opens directly with its id as a String; otherwise a
                        // PageTest with id and title goes to the balance page together with
                        // timeline_id.
                        if (unlock) {
                            Intent intent = new Intent(context, OverYearsReadingQuestionsActivity.class);
                            intent.putExtra("testpaperId", String.valueOf(keyId));
                            context.startActivity(intent);
                        } else {
                            PageTest pbean = new PageTest();
                            pbean.setId(keyId);
                            pbean.setName(title);
                            SpUtil.recordEvent(context, "recharge_amount", "recharge_amount", "试卷购买");
                            Intent intent = new Intent(context, BalanceActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("pageTest", pbean);
                            bundle.putInt("timeline_id", shareInfoBean.timeline_id);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                        break;
                    case 5: {
                        if (dynamicType == 1) {
                            AnalyticsTracker.track("bkt_community_dynamic_sharesubject_click");
                        } else if (dynamicType == 2) {
                            AnalyticsTracker.track("bkt_community_dynamic_details_sharesubject_click");
                        }
                        // The question id is put as an int under "qid" together with the title.
                        Intent intent = new Intent(context, TestQuestionActivity.class);
                        intent.putExtra("qid", keyId);
                        intent.putExtra("title", title);
                        context.startActivity(intent);
                        break;
                    }
                    case 10:
                        // Shows the card's own message in a dialog whose only button dismisses it.
                        CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
                        customBuilder.setTitle("温馨提示");
                        customBuilder.setMessage(shareInfoBean.getMsg());
                        customBuilder.setPositiveButton("我知道了",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        CustomDialog customDialog = customBuilder.create();
                        customBuilder.setRightTextColor(R.color.tab_main_text_orange1);
                        customDialog.show();
                        break;
                    case 11:
                        context.startActivity(new Intent(context, RechargeGoldCoinActivity.class));
                        break;
                    case 14:
                        context.startActivity(new Intent(context, MyMembership.class));
                        // When called from the common web view, that activity is finished after
                        // the membership page starts, so going back does not return to the web
                        // page.
                        if (context instanceof CommonWebViewActivity) {
                            ((AppCompatActivity) context).finish();
                        }
                        break;
                    case 15:
                        Intent toGroupBuyingActivity = new Intent(context, GroupBuyingActivity.class);
                        // The group type and keyId pass through unchanged to the group-buying
                        // page.
                        toGroupBuyingActivity.putExtra("type", group_type);
                        toGroupBuyingActivity.putExtra("groupBuyingId", keyId);
                        context.startActivity(toGroupBuyingActivity);
                        break;
                    case 17:
                        VipBuyActivity.launch(context, keyId, url);
                        break;
                    case 18:
                        // The guard is keyed on keyId, so repeated fast taps on the same user open
                        // one home page.
                        if (DoubleClickUtils.isFastDoubleClick(keyId)) {
                            return;
                        }
                        UserHomeActivity.start(context, keyId);
                        break;
                    default:
                        ToastUtil.showUpdateToast(context, "请更新至最新版本");
                        break;
                }
                break;
        }
    }

    /**
     * Passes dynamicType 0, which matches neither 1 nor 2, so no analytics events fire for these
     * shares.
     */
    public static void handleShare(Context context, TimelineDataBean.ShareInfoBean shareInfoBean) {
        handleShare(0, context, shareInfoBean);
    }
}
