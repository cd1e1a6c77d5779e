/*
 * Adds one emoji filter after the filters the EditText already has, and shows a toast each time
 * that filter changes what was typed or pasted.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import com.cybevel.cloudinstitute2.util.ToastUtil;

/**
 * An EditText that takes no emoji (the server does not store them): emoji typed or pasted are
 * dropped and the user is told so.
 */
public class ContainsEmojiEditText extends AppCompatEditText {

    public ContainsEmojiEditText(Context context) {
        this(context, null);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.editTextStyle);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        InputFilter[] filters = getFilters();
        // Copying the existing filters keeps any already set, such as a length limit from XML,
        // ahead of the new one.
        InputFilter[] withEmoji = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, withEmoji, 0, filters.length);
        withEmoji[filters.length] = new EmojiFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence kept = super.filter(source, start, end, dest, dstart, dend);
                // Under the InputFilter contract a null result keeps the input unchanged, so a
                // non-null result means the emoji filter replaced it, and only then is the user
                // told.
                if (kept != null) {
                    ToastUtil.show(getContext(), "不支持输入表情符号");
                }
                return kept;
            }
        };
        setFilters(withEmoji);
    }
}
