// Stand-in for TinyPinyin's Chinese city lexicon (com.github.promeg.tinypinyin.lexicons.android.cncity): only the
// members the app calls. It holds the place names whose characters are read other than by their first reading.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinDict;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CnCityDict implements PinyinDict {

    private static volatile CnCityDict instance;

    private final Map<String, String[]> mapping = new HashMap<>();

    private CnCityDict() {
        mapping.put("重庆", new String[]{"CHONG", "QING"});
        mapping.put("长沙", new String[]{"CHANG", "SHA"});
        mapping.put("长春", new String[]{"CHANG", "CHUN"});
        mapping.put("长治", new String[]{"CHANG", "ZHI"});
        mapping.put("厦门", new String[]{"XIA", "MEN"});
        mapping.put("蚌埠", new String[]{"BENG", "BU"});
        mapping.put("六安", new String[]{"LU", "AN"});
        mapping.put("乐山", new String[]{"LE", "SHAN"});
        mapping.put("大连", new String[]{"DA", "LIAN"});
        mapping.put("番禺", new String[]{"PAN", "YU"});
        mapping.put("丽水", new String[]{"LI", "SHUI"});
        mapping.put("亳州", new String[]{"BO", "ZHOU"});
    }

    /**
     * This stub ignores the context. The real lexicon loads its words through it, but here only
     * the twelve entries set in the constructor are known.
     */
    public static CnCityDict getInstance(Context context) {
        if (instance == null) {
            synchronized (CnCityDict.class) {
                if (instance == null) {
                    instance = new CnCityDict();
                }
            }
        }
        return instance;
    }

    @Override
    public Set<String> words() {
        return mapping.keySet();
    }

    @Override
    public String[] toPinyin(String word) {
        return mapping.get(word);
    }
}
