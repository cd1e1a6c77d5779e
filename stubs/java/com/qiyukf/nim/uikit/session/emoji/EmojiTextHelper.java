// Stand-in for the Qiyu customer service SDK (com.qiyukf, unicorn + nim uikit): only the members the app calls.
package com.qiyukf.nim.uikit.session.emoji;

import android.content.Context;
import android.text.SpannableString;

public class EmojiTextHelper {

    /** The text as shown; there are no emoji images here, so emoji codes stay as typed. */
    public static SpannableString replaceEmoji(Context context, String text, String sessionId) {
        return new SpannableString(text == null ? "" : text);
    }
}
