/*
 * Trims HTML with regular expressions. One method keeps images and formatting tags, one keeps
 * images and line breaks, and one removes all tags and decodes entities to plain text.
 */
package com.cybevel.cloudinstitute2.util;

import android.text.Html;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTML工具类
 * 用于解析保留或剥离HTML标签
 */
public class HtmlUtils {
    // 除图片之外保留的标签
    private static String allowedTags = "u|strong|i|h1|h2|h3|h4|h5|h6|big|small|strike|sub|sup|tt|dfn|em|font|cite|b|span|br";

    /**
     * 解析保留HTML标签
     * @param source
     * @return
     */
    public static String stripTagsKeepFormatting(String source) {
        Pattern rb =   Pattern.compile("(?i)<br[^>]*>", Pattern.CASE_INSENSITIVE);

        Matcher m =rb.matcher(source);
        // Only the first br tag is removed. Later ones stay because br is in allowedTags, so
        // "<br><p>x<br></p>" becomes "x<br>".
        source = m.replaceFirst("");

        // The word boundary keeps only exact tag names: <b> survives but <body> is removed.
        // Closing tags match through the optional slash.
        Pattern pattern = Pattern.compile("(?i)<(?!/?("+"img"+"|" + allowedTags + ")\\b)[^>]*>", Pattern.CASE_INSENSITIVE);

        //匹配图片及保留标签之外的开始结束标签
        Matcher matcher = pattern.matcher(source);
        source = matcher.replaceAll("");
        return source;
    }

    /**
     * 解析剥去HTML标签并保留图片
     * @param source
     * @return
     */
    public static String stripTagsKeepImages(String source) {

        // With no word boundary here, any tag whose name starts with img or br is kept, whether
        // opening or closing.
        Pattern pattern = Pattern.compile("(?i)<(?!/?(" +"img" + "|" + "br" + "))[^>]*>", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(source);
        source = matcher.replaceAll("");

        return source;
    }


    /**
     * 将HTML转化为普通文本
     * @param html
     * @return
     */
    public static String htmlToPlainText(String html) {
        if (StringUtils2.isEmpty(html)) {
            return "";
        } else {
            // Once all tags are stripped, the second pattern can only remove tab and
            // carriage-return characters, so newlines remain. Html.fromHtml then decodes entities
            // such as &amp;.
            String text = html.replaceAll("</?[^>]+>", "")
                    .replaceAll("<a>\\s*|\t|\r|\n</a>", "");
            return Html.fromHtml(text).toString();
        }
    }
}
