package com.cybevel.cloudinstitute.view;

import android.text.InputFilter;
import android.text.Spanned;

import com.cybevel.cloudinstitute2.util.ContentEncodeUtils;

/**
 * An InputFilter that keeps emoji out of the field: typed or pasted text loses its emoji, the
 * rest goes in.
 */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String text = source.subSequence(start, end).toString();
        if (!ContentEncodeUtils.containsEmoji(text)) {
            return null;
        }
        return ContentEncodeUtils.encode(text);
    }
}
