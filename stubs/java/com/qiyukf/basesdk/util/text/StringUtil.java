// Stand-in for the Qiyu customer service SDK (com.qiyukf, unicorn + nim uikit): only the members the app calls.
package com.qiyukf.basesdk.util.text;

public class StringUtil {

    /** Text for a bubble: line breaks normalised, surrounding blank space removed. */
    public static String formatText(String text) {
        return text == null ? "" : text.replace("\r\n", "\n").trim();
    }
}
