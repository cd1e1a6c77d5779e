/*
 * Builds styled text for comment lists: "name: content" lines, "a 回复 b: content" reply lines, and
 * a "查看更多" link with an arrow image at the end. Each user-name range gets a TopicClickSpan, which
 * colours it and shows a toast when tapped.
 */
package com.cybevel.cloudinstitute.util.span;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.view.span.CenterImageSpan;

/**
 * Description: 富文本辅助
 */

public class SpannableUtils {

    /**
     * The name spans from 0 to its length, which matches the start of the formatted text. An empty
     * name gets no span.
     */
    public static SpannableStringBuilder createUserSpan(Context context, String userName, String content) {
        String originalStr = String.format("%s: %s", userName, content);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(originalStr);
        if (!TextUtils.isEmpty(userName)) {
            spanBuilder.setSpan(new TopicClickSpan(context, userName), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanBuilder;
    }

    /**
     * 回复的字段
     * @param commentUserName 评论人
     * @param beCommentUserName 被评论人
     */
    public static SpannableStringBuilder createReplySpan(Context context, String commentUserName, String beCommentUserName, String content) {
        // The span offsets below depend on this exact layout.
        String originalStr = String.format("%s 回复 %s: %s", commentUserName,beCommentUserName, content);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(originalStr);
        int userStart = 0, userEnd = 0;
        if (!TextUtils.isEmpty(commentUserName)) {
            userEnd = commentUserName.length();
            spanBuilder.setSpan(new TopicClickSpan(context, commentUserName), userStart, userEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(beCommentUserName)) {
            // 4 is the length of " 回复 " (space, two characters, space). With commenter "Ann", the
            // first span is 0–3 and the second name starts at 7. With an empty commenter, userEnd
            // stays 0 and the second name starts at 4.
            userStart = userEnd + 4;
            userEnd = userStart + beCommentUserName.length();
            spanBuilder.setSpan(new TopicClickSpan(context, beCommentUserName), userStart, userEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanBuilder;
    }

    /**
     * The text is 6 characters long: indices 0–3 are coloured, index 4 stays as a space gap, and
     * the image span covers index 5.
     */
    public static SpannableStringBuilder createMoreSpan(Context context) {
        String originalStr = "查看更多  ";
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(originalStr);
        final CenterImageSpan imgSpan = new CenterImageSpan(context, R.drawable.comment_arr_more);
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.parseColor("#3B7EB9"));
        spanBuilder.setSpan(fgcspan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(imgSpan, originalStr.length() - 1, originalStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanBuilder;
    }



}
