package com.cybevel.cloudinstitute2.util;

/**
 * Text the user typed, made fit for the server: emoji are not supported there.
 */
public class ContentEncodeUtils {

    private static boolean isEmoji(int codePoint) {
        return codePoint > 0xFFFF                                   // emoji planes (surrogate pairs)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)     // symbols and dingbats
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)     // arrows and stars
                || codePoint == 0x200D || codePoint == 0xFE0F || codePoint == 0x20E3;
    }

    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    /**
     * The text without its emoji (so text of emoji only comes back empty).
     */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (!isEmoji(codePoint)) {
                out.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return out.toString();
    }
}
