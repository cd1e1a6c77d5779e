/*
 * Finds formulas delimited by $ or $$ after HtmlUtils.stripTagsKeepFormatting has removed tags,
 * and returns one Tokenizer.FORMULA per match with its span, content and raw text.
 */
package com.cybevel.cloudinstitute2.util;

import com.daquexian.flexiblerichtextview.Tokenizer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormulaParser {
    /**
     * Group 1 is the shortest run of any characters, newlines included, between delimiters.
     * Opening and closing counts need not agree, so "$$a$" also matches.
     */
    private static final Pattern FORMULA_PATTERN = Pattern.compile("(?i)\\$\\$?((.|\\n)+?)\\$\\$?");

    public static List<Tokenizer.FORMULA> parseFormulas(String text) {
        List<Tokenizer.FORMULA> formulas = new ArrayList<>();
        text = HtmlUtils.stripTagsKeepFormatting(text);
        Matcher matcher = FORMULA_PATTERN.matcher(text);
        int groupCount = matcher.groupCount();
        // 每次匹配时更新为本次匹配的公式内容
        String formula = null;
        while (matcher.find()) {
            // Offsets refer to the tag-stripped text, not the caller's string. In "a $x$ b" the
            // match spans 2 to 5 and its content is x.
            int startInRaw = matcher.start();
            int endInRaw = matcher.end();
            String rawFormula = matcher.group();
            formula = matcher.group(1);

            formulas.add(new Tokenizer.FORMULA(startInRaw, formula, endInRaw, rawFormula));
        }
        // The pattern declares two groups, so groupCount is 2 and the list, possibly empty, is
        // returned.
        if (groupCount > 0) {
            return formulas;
        } else {
            return null;
        }
    }
}
