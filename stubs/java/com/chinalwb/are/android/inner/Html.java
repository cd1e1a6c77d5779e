// Stand-in for AndroidRichEditor's (com.chinalwb.are) Html, which no registry serves: only the member the app calls,
// handing on to android.text.Html.
package com.chinalwb.are.android.inner;

import android.text.Spanned;

public class Html {

    public static Spanned fromHtml(String source) {
        return android.text.Html.fromHtml(source);
    }
}
