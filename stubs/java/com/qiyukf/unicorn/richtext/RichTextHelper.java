// Stand-in for the Qiyu customer service SDK (com.qiyukf, unicorn + nim uikit): only the members the app calls.
package com.qiyukf.unicorn.richtext;

import android.text.Html;
import android.widget.TextView;

public class RichTextHelper {

    /** Shows HTML text; images are not loaded, so {@code maxImageWidth} and {@code mode} change nothing. */
    public static void setRichText(TextView textView, String html, int maxImageWidth, String sessionId, int mode) {
        textView.setText(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY));
    }
}
