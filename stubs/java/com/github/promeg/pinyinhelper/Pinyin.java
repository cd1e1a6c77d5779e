// Stand-in for TinyPinyin 2.x (com.github.promeg): only the members the app and the IndexableRecyclerView stand-in
// call. Single characters are read by pinyin4j; the dictionaries given to init() decide the words they know.
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.List;

public final class Pinyin {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private static volatile List<PinyinDict> dicts = new ArrayList<>();

    private Pinyin() {
    }

    public static void init(Config config) {
        dicts = config == null ? new ArrayList<PinyinDict>() : new ArrayList<>(config.dicts);
    }

    public static Config newConfig() {
        return new Config();
    }

    public static boolean isChinese(char c) {
        // Only U+4E00 to U+9FA5 counts as Chinese in this stub; TinyPinyin also counts the
        // character 〇 (U+3007).
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    /** Upper-case reading of a Chinese character without tone, other characters as they are. */
    public static String toPinyin(char c) {
        if (!isChinese(c)) {
            return String.valueOf(c);
        }
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            if (readings != null && readings.length > 0) {
                return readings[0];
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // the format above is a valid combination
        }
        return String.valueOf(c);
    }

    /** Readings joined by separator; the longest dictionary word starting at each position wins. */
    public static String toPinyin(String str, String separator) {
        if (str == null || str.length() == 0) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            String word = null;
            PinyinDict wordDict = null;
            for (PinyinDict dict : dicts) {
                for (String w : dict.words()) {
                    if ((word == null || w.length() > word.length()) && str.startsWith(w, i)) {
                        word = w;
                        wordDict = dict;
                    }
                }
            }
            if (word != null) {
                for (String reading : wordDict.toPinyin(word)) {
                    if (sb.length() > 0) {
                        sb.append(separator);
                    }
                    sb.append(reading);
                }
                i += word.length();
            } else {
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(toPinyin(str.charAt(i)));
                i++;
            }
        }
        return sb.toString();
    }

    public static final class Config {

        private final List<PinyinDict> dicts = new ArrayList<>();

        public Config with(PinyinDict dict) {
            if (dict != null) {
                dicts.add(dict);
            }
            return this;
        }
    }
}
