// Stand-in for FlexibleRichTextView (com.daquexian.flexiblerichtextview): only the members the app calls.
package com.daquexian.flexiblerichtextview;

/** Tokens of rich text; the app uses the formula token only. */
public class Tokenizer {

    /** A formula found in a text: its content and where its source ($...$) starts and ends. */
    public static class FORMULA {

        public final int position;
        public final CharSequence content;
        public final int end;
        public final String value;

        public FORMULA(int position, CharSequence content, int end, String value) {
            this.position = position;
            this.content = content;
            this.end = end;
            this.value = value;
        }
    }
}
