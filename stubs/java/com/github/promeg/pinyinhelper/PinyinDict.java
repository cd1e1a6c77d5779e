// Stand-in for TinyPinyin 2.x (com.github.promeg): only the members the app calls.
package com.github.promeg.pinyinhelper;

import java.util.Set;

/** Words whose reading differs from the first reading of their characters. */
public interface PinyinDict {

    Set<String> words();

    String[] toPinyin(String word);
}
