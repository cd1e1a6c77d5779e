package com.cybevel.cloudinstitute2.util;

import com.daquexian.flexiblerichtextview.Tokenizer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormulaParser {
    private static final Pattern FORMULA_PATTERN = Pattern.compile("(?i)\\$\\$?((.|\\n)+?)\\$\\$?");

    public static List<Tokenizer.FORMULA> parseFormulas(String str) {
        List<Tokenizer.FORMULA> formulas = new ArrayList<>();
        str = HtmlUtils.stripTagsKeepFormatting(str);
        Matcher matcher = FORMULA_PATTERN.matcher(str);
        int groupCount = matcher.groupCount();
        int current = 1;
        // 只在前几次匹配时更新，之后沿用上一次的公式内容
        String formula = null;
        while (matcher.find()) {
            int startInRaw = matcher.start();
            int endInRaw = matcher.end();
            String rawFormula = matcher.group();
            if (current < groupCount) {
                formula = matcher.group(groupCount);
                current++;
            }

            formulas.add(new Tokenizer.FORMULA(startInRaw, formula, endInRaw, rawFormula));
        }
        if (groupCount > 0) {
            return formulas;
        } else {
            return null;
        }
    }
}
