// Stand-in for the Qiyu customer service SDK (com.qiyukf, unicorn + nim uikit): only the members the app calls.
package com.qiyukf.nim.uikit.session.helper;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.util.Linkify;

public class TextLinkHelper {

    /** Web links, e-mail addresses and phone numbers in {@code text} made clickable. */
    public static Spannable parseLinks(Context context, CharSequence text) {
        SpannableString spannable = new SpannableString(text);
        Linkify.addLinks(spannable, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        return spannable;
    }
}
