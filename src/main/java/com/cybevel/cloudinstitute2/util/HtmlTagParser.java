package com.cybevel.cloudinstitute2.util;

import android.text.Editable;

import org.xml.sax.Attributes;

/**
 * Tags of HTML text handed to the app with their attributes (see HtmlSpanParser).
 */
public class HtmlTagParser {

    public interface TagHandler {
        /**
         * @return true when the tag was handled and the standard conversion must skip it
         */
        boolean handleTag(boolean isStart, String tag, Editable output, Attributes attributes);
    }

    public static String getAttribute(Attributes attributes, String name) {
        return attributes == null ? null : attributes.getValue(name);
    }
}
