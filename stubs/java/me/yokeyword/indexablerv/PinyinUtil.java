// Stand-in for IndexableRecyclerView 1.3 (me.yokeyword.indexablerv): only the members the app calls.
package me.yokeyword.indexablerv;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.Locale;

/** Pinyin of a text, lower case, syllables joined without separator. */
public class PinyinUtil {

    public static String getPingYin(String inputString) {
        if (inputString == null || inputString.isEmpty()) {
            return "";
        }
        return Pinyin.toPinyin(inputString, "").toLowerCase(Locale.ROOT);
    }
}
