/*
 * Collects static string helpers: coloured spans on TextViews, classifying server URL paths,
 * turning "yyyy-MM-dd HH:mm:ss" timestamps into Chinese relative-time labels, lenient number
 * parsing, GBK byte-length measuring and truncation, and recursive conversion of org.json values
 * into maps and lists. Most helpers lean on isEmpty, which also treats the text "null" and
 * whitespace as empty. Date parsing goes through per-thread SimpleDateFormat instances.
 */
package com.cybevel.cloudinstitute2.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 字符串操作工具包
 */
public class StringUtils2 {



    /*
    设置局部字体颜色
     */
    public static void setColoredText(int color, int start, int end, TextView tv, String text) {
        // Empty text, including "null", leaves the TextView as it was. start and end are char
        // indexes, and SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at end take the colour too. A
        // range outside the text makes setSpan throw.
        if (isEmpty(text)) {
            return;
        }

        color = UiUtils.getColor(color);
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(style);
    }

    /**
     * 设局部置字体颜色利风格
     */
    public static void setSpannedText(int color, int start, int end, TextView tv, String text, StyleSpan span) {
        if (isEmpty(text)) {
            return;
        }

        color = UiUtils.getColor(color);
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // With a null style span the result matches setColoredText.
        if (span != null) {
            style.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        tv.setText(style);
    }

    /**
     * Each thread gets its own formatter because SimpleDateFormat keeps mutable state while
     * parsing and formatting. Both patterns work in the device's default time zone.
     */
    private static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };
    private static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };


    private static Date parseDateTime(String source) {
        return parseDate(source, dateTimeFormat.get());
    }

    /**
     * Any parse failure, including a null source, is swallowed and yields null, which callers must
     * check.
     */
    private static Date parseDate(String source, SimpleDateFormat format) {
        Date d = null;
        try {
            d = format.parse(source);
        } catch (Exception e) {
        }
        return d;
    }

    //本地api url
    public static boolean isLocalApiUrl(String url) {
        return !isEmpty(url) && !url.startsWith("http") && !url.startsWith("https") &&
                (url.startsWith("/api") || url.startsWith("/wx") ||url.startsWith("/weChat") || url.startsWith("/views"));
    }

    // A server path that still needs the server's address in front.
    public static boolean isRelativePath(String url) {
        return isLocalApiUrl(url);
    }

    public static boolean isRelativeUrl(String url) {
        return isLocalApiUrl(url);
    }

    public static boolean needsBaseUrl(String url) {
        return isLocalApiUrl(url);
    }

    public static boolean isUrl(String url) {
        // Unlike isLocalApiUrl, absolute http(s) URLs pass here, while paths under "/weChat" and
        // "/views" do not.
        return !isEmpty(url) && (url.startsWith("http") || url.startsWith("https") ||
                url.startsWith("/api") || url.startsWith("/wx"));
    }

    //返回结果:某时间前(xx小时前,前天,昨天,3天前,一个月前,2个月前,3个月前)
    public static String toRelativeTime(String strDate) {
        try {
            Date dt;

            // Input is read as GMT+8 wall time; on a device in another zone the parsed Date is
            // passed through TimeUtils.convertTimeZone from GMT+8 to the device zone.
            if (TimeUtils.isDefaultTimeZoneGmt8()) {
                dt = parseDateTime(strDate);
            } else {
                dt = TimeUtils.convertTimeZone(parseDateTime(strDate), TimeZone.getTimeZone("GMT+08"),
                        TimeZone.getDefault());
            }

            if (dt == null) {
                return "Unknown";
            }

            Calendar cdt = Calendar.getInstance();
            String currentDateStr = dateFormat.get().format(cdt.getTime());
            String convertedDateStr = dateFormat.get().format(dt);

            // The same local calendar date gives minutes or hours. 3h20m ago gives hour 3, "3小时前";
            // 40 seconds ago gives 0 minutes, raised to 1 by Math.max, "1分钟前".
            if (currentDateStr.equals(convertedDateStr)) {
                int hour = (int) ((cdt.getTimeInMillis() - dt.getTime()) / 3_600_000);
                if (hour == 0) {
                    return Math.max((cdt.getTimeInMillis() - dt.getTime()) / (60 * 1000), 1) + "分钟前";
                } else {
                    return hour + "小时前";
                }
            } else {
                // Day numbers are epoch millis divided by 86,400,000, i.e. UTC days, so two
                // different local dates can still give days 0; that case repeats the hour logic.
                // Bands: 1 and 2 are yesterday and the day before, 3 to 30 count days, 31 to 62 is
                // one month, up to 93 two months, up to 124 three months, and beyond that the
                // plain date.
                long currentDays = cdt.getTimeInMillis() / 86_400_000;
                long convertedDays = dt.getTime() / 86_400_000;
                int days = (int) (currentDays - convertedDays);
                if (days == 0) {
                    int hour = (int) ((cdt.getTimeInMillis() - dt.getTime()) / 3_600_000);
                    if (hour == 0) {
                        return Math.max((cdt.getTimeInMillis() - dt.getTime()) / (60 * 1000), 1) + "分钟前";
                    } else {
                        return hour + "小时前";
                    }
                } else if (days == 1) {
                    return "昨天";
                } else if (days == 2) {
                    return "前天 ";
                } else if (days > 2 && days < 31) {
                    return days + "天前";
                } else if (days >= 31 && days <= 62) {
                    return "一个月前";
                } else if (days > 62 && days <= 93) {
                    return "2个月前";
                } else if (days > 93 && days <= 124) {
                    return "3个月前";
                } else {
                    return dateFormat.get().format(dt);
                }
            }
        } catch (Exception e) {
            //直接返回原格式
            return strDate;
        }
    }

    // (14小时前)
    public static String toRelativeTimeShort(String strDate) {
        try {
            Date dt;

            if (TimeUtils.isDefaultTimeZoneGmt8()) {
                dt = parseDateTime(strDate);
            } else {
                dt = TimeUtils.convertTimeZone(parseDateTime(strDate), TimeZone.getTimeZone("GMT+08"),
                        TimeZone.getDefault());
            }

            if (dt == null) {
                return "Unknown";
            }

            Calendar cdt = Calendar.getInstance();
            String currentDateStr = dateFormat.get().format(cdt.getTime());
            String convertedDateStr = dateFormat.get().format(dt);

            if (currentDateStr.equals(convertedDateStr)) {
                int hour = (int) ((cdt.getTimeInMillis() - dt.getTime()) / 3_600_000);
                if (hour == 0) {
                    return Math.max((cdt.getTimeInMillis() - dt.getTime()) / (60 * 1000), 1) + "分钟前";
                } else {
                    return hour + "小时前";
                }
            } else {
                long currentDays = cdt.getTimeInMillis() / 86_400_000;
                long convertedDays = dt.getTime() / 86_400_000;
                int days = (int) (currentDays - convertedDays);
                if (days == 0) {
                    int hour = (int) ((cdt.getTimeInMillis() - dt.getTime()) / 3_600_000);
                    if (hour == 0) {
                        return Math.max((cdt.getTimeInMillis() - dt.getTime()) / (60 * 1000), 1) + "分钟前";
                    } else {
                        return hour + "小时前";
                    }
                } else {
                    // Unlike toRelativeTime, every non-zero day difference, yesterday included, is
                    // shown as a yyyy-MM-dd date.
                    return dateFormat.get().format(dt);
                }
            }
        } catch (Exception e) {
            //直接返回原格式
            return strDate;
        }
    }

    // 使用 gbk 编码，每个字节加 8 后重新生成字符串
    public static String shiftGbkBytes(String s) {
        // Empty input gives "". Each GBK byte gets 8 added with byte wraparound (0xFC becomes
        // 0x04), and the bytes are decoded as GBK again, so sequences that are no longer valid GBK
        // decode to replacement characters.
        if (isEmpty(s)) return "";
        try {
            byte[] temp = s.getBytes("gbk");
            for (int i = 0; i < temp.length; i++) {
                temp[i] += 8;
            }
            String tempResult = new String(temp, "gbk");
            return tempResult;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * 判断给定字符串是否空白串。
     * 空白串是指由空格、制表符、回车符、换行符组成的字符串
     * 若输入字符串为null、空字符串或"null"，返回true
     */
    public static boolean isEmpty(String input) {
        // null, "" and "null" in any case are empty; after that, any string whose trim is
        // non-empty and not "null" is non-empty. The loop only sees strings that trim to "" or
        // "null". So "  \n" is empty, while " null " and "\f" are not, because trim drops every
        // char up to space but the loop accepts only space, tab, CR and LF.
        if (input == null || "".equals(input) || input.toLowerCase().equals("null"))
            return true;

        if (input != null && !"".equalsIgnoreCase(input.trim()) && !"null".equalsIgnoreCase(input.trim())) {
            return false;
        }

        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }

        return true;
    }


    public static int parseIntOrDefault(String num, int defVal) {
        try {
            // Null, blank, decimal or out-of-int-range text all return defVal; for example "12.5"
            // gives defVal.
            return Integer.parseInt(num);
        } catch (Exception e) {
            return defVal;
        }
    }

    public static boolean parseBooleanOrDefault(String val, boolean defVal) {
        try {
            // Boolean.parseBoolean does not throw; it is true only for "true" in any case and
            // false for anything else, null included.
            return Boolean.parseBoolean(val);
        } catch (Exception e) {
            return defVal;
        }
    }

    public static int parseInt(String num, int defVal) {
        return parseIntOrDefault(num, defVal);
    }

    public static boolean parseBoolean(String val, boolean defVal) {
        return parseBooleanOrDefault(val, defVal);
    }

    public static int toInt(String num) {
        return parseIntOrDefault(num, 0);
    }

    /**
     * Object 转 int
     */
    public static int objectToInt(Object val) {
        if (val == null) {
            return 0;
        }

        // Goes through toString, so an Integer 5 gives 5, but a Double 5.0 gives "5.0", which
        // fails to parse and yields 0.
        return parseIntOrDefault(val.toString(), 0);
    }

    // 返回结果: x天前、x小时前、x分钟前、x秒前 或 刚刚
    public static String toTimeAgo(String date) {
        StringBuffer timeBuf = new StringBuffer();
        date.replaceAll(" ", "");
        date.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "");
        Date currDate = new Date(System.currentTimeMillis());
        String timestampMillis;
        try {
            // Input must match yyyy-MM-dd HH:mm:ss; otherwise the original string comes back
            // unchanged.
            timestampMillis = dateToTimestamp(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }

        long currTimestampMillis = System.currentTimeMillis();
        long compareTimestampMillis = Long.parseLong(timestampMillis);
        long diffTimestampMillis = currTimestampMillis - compareTimestampMillis;

        // second is divided as longs, so Math.ceil sees a whole number and seconds are floored;
        // the other three are divided by a float, so any part unit rounds up. For example, 90
        // minutes gives minute 90, hour ceil(1.5) = 2 and day 1, so the hour branch returns
        // "2小时前". A gap under 2 seconds, or a future time, gives "刚刚" without "前".
        long second = (long) Math.ceil(diffTimestampMillis / 1000);
        long minute = (long) Math.ceil(diffTimestampMillis / 60 / 1000f);
        long hour = (long) Math.ceil((diffTimestampMillis / 60 / 60 / 1000f));
        long day = (long) Math.ceil((diffTimestampMillis / 24 / 60 / 60 / 1000f));

        if (day - 1 > 0) {
            timeBuf.append(day + "天");
        } else if (hour - 1 > 0) {
            // hour reaches 24 here only for a gap just over 23 hours, while day is still 1; in the
            // same way, minute 60 and second 60 are shown as the next unit.
            if (hour >= 24) {
                timeBuf.append("1天");
            } else {
                timeBuf.append(hour + "小时");
            }
        } else if (minute - 1 > 0) {
            if (minute == 60) {
                timeBuf.append("1小时");
            } else {
                timeBuf.append(minute + "分钟");
            }
        } else if (second - 1 > 0) {
            if (second == 60) {
                timeBuf.append("1分钟");
            } else {
                timeBuf.append(second + "秒");
            }
        } else {
            timeBuf.append("刚刚");
        }

        if (!timeBuf.toString().equals("刚刚")) {
            timeBuf.append("前");
        }

        return timeBuf.toString();
    }

    private static String[] chineseDigits = new String[]{
            "零", "一", "二", "三", "四", "五", "六", "七", "八", "九"
    };

    private static String[] chineseUnits = new String[]{
            "", "十", "百", "千"
    };

    private static String[] chineseBigUnits = new String[]{
            "", "万", "亿"
    };

    /**
     * 把数字逐位转换为汉字数字
     *
     * @param number 例如 122
     * @return 例如 一两两
     */
    public static String numberToChinese(int number) {
        // Maps each decimal digit to its character, writing 2 as "两", so 105 gives "一零五". For a
        // negative number, the "-" makes Integer.parseInt throw NumberFormatException.
        String[] d = new String[]{"零", "一", "两", "三", "四", "五", "六", "七", "八", "九"};
        String chineseResult = "";                //转换后的汉字串先定义为空串
        char[] intTemp = String.valueOf(number).toCharArray();    //把数字转换为字符数组
        for (int i = 0; i < intTemp.length; i++) {
            chineseResult += d[Integer.parseInt("" + intTemp[i])];
        }
        return chineseResult;
    }

    /*
    int[] 字符串化
    */
    public static String arrayToString(int[] arr) {
        // Non-empty arrays come out without brackets, {1, 2, 3} as "1, 2, 3", while an empty array
        // gives "[]" and null gives the text "null".
        if (arr == null) {
            return "null";
        }
        if (arr.length == 0) {
            return "[]";
        }

        StringBuilder str = new StringBuilder();

        for (int i = 0; i < arr.length; i++) {
            str.append(arr[i]);

            if (i != arr.length - 1) {
                str.append(", ");
            }
        }

        return str.toString();
    }

    //保留2位小数、去掉0
    public static String formatDecimal(String s) {
        if (s.indexOf(".") != -1) {
            int length = s.indexOf(".");
            // s must be non-null. The digits after the first dot are padded to two and cut to two
            // without rounding: "12.5" gives "12.50" and "3.456" gives "3.45". "3.007" and "7.0"
            // drop the fraction, giving "3" and "7".
            String decimal = s.replace(s.substring(0, length + 1), "");

            if (decimal.length() < 2) {
                decimal = decimal + "0";
            }
            String s1 = decimal.substring(0, 2);
            if (s1.equals("0") || s1.equals("00")) {
                s = s.substring(0, length);
            } else {
                s = s.substring(0, length) + "." + decimal.substring(0, 2);
            }
        } else if (s.equals("100.0") || s.equals("100.00")) {
            s = "100";
        }

        return s;
    }

    // A price as the buy buttons show it, see formatDecimal.
    public static String formatPrice(String price) {
        return formatDecimal(price);
    }

    public static String dateToTimestamp(String date) throws ParseException {
        // A new formatter parses in the device's default zone on each call. The epoch millis come
        // back as a decimal string, and text the pattern cannot read throws ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timestampMillis = String.valueOf(sdf.parse(date).getTime());
        return timestampMillis;
    }

    /**
     * remove unused 0
     * ( change 2.00000 to 2, change 2.40000 to 2.4 )
     */
    public static String trimTrailingZeros(String num) {
        // Only acts when a dot follows at least one character, so "100" keeps its zeros and ".50"
        // is left as it is. The anchored pattern strips every trailing zero, then a bare trailing
        // dot: "2.000" becomes "2." and then "2".
        if (num.indexOf(".") > 0) {
            //去掉多余的0
            num = num.replaceAll("0+?$", "");
            //如果最后一位是.则去掉
            num = num.replaceAll("[.]$", "");
        }

        return num;
    }

    /**
     * 字符串截取第一个空格前的内容
     */
    public static String firstWord(String words) {
        StringBuffer sb = new StringBuffer("");

        // Non-empty input without a space is returned whole.
        if (!isEmpty(words)) {
            // Only the space character splits, so a tab-separated string comes back whole, and a
            // leading space gives "".
            int space = words.indexOf(" ");
            sb.append(space == -1 ? words : words.substring(0, space));
        }

        return sb + "";
    }

    public static HashMap<String, Object> jsonToMap(JSONObject json) throws JSONException {
        HashMap<String, Object> retMap = new HashMap<String, Object>();

        return fillMapFromJson(retMap, json);
    }

    private static HashMap<String, Object> fillMapFromJson(HashMap<String, Object> retMap, JSONObject json) throws JSONException {
        Iterator<String> keysItr = json.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = json.get(key);

            // Nested objects become HashMaps and arrays become Lists, as jsonToMap and
            // jsonArrayToList call each other at any depth. Other values, JSONObject.NULL
            // included, are stored as they are.
            if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = jsonToMap((JSONObject) value);
            }
            retMap.put(key, value);
        }
        return retMap;
    }

    private static List<Object> jsonArrayToList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);

            if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = jsonToMap((JSONObject) value);
            }

            list.add(value);
        }
        return list;
    }

    /**
     * 类型转化
     */
    public static String floatToString(float f) {
        // Whole values print without a fraction through a long cast, 3.0f as "3" and 1e10f as
        // "10000000000"; other values use Float's own text, 2.5f as "2.5".
        if (f % 1 == 0) {
            return (long) f + "";
        }

        return f + "";
    }

    /**
     * 判断字符串是否为数字
     */
    public static boolean isNumeric(String str) {
        if (!isEmpty(str)) {
            // Only ASCII digits pass, so "-5", "+1" and "1.5" are false; blank and "null" are
            // false through isEmpty.
            Pattern pattern = Pattern.compile("[0-9]*");
            return pattern.matcher(str).matches();
        } else {
            return false;
        }
    }

    /**
     * Map<String, Object> 转 Map<String, String>
     */
    public static HashMap<String, String> mapToStringMap(HashMap<String, Object> map) {
        HashMap<String, String> stringMap = new HashMap<>();
        for (String key : map.keySet()) {
            // String.valueOf turns null values into "null" and other values into their toString
            // text.
            stringMap.put(key, String.valueOf(map.get(key)));
        }
        return stringMap;
    }

    public static boolean isInteger(String value) {
        try {
            // parseInt throws NumberFormatException for null too, so null gives false. A leading
            // sign passes, and values beyond int range give false.
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 返回字符串的长度,汉字为2个字节长度，英文字母(数字)为1个字节长度
     * 中文只占两个字节
     */
    public static int gbkLength(String value) throws UnsupportedEncodingException {
        int valueLength = 0;
        if (value == null || value == "") {
            return valueLength;
        } else {
            // Counts GBK bytes, so "ab中" is 4; null gives 0.
            return value.getBytes("gbk").length;
        }
    }

    /**
     * 按字节长度截取字符串
     * <p/>
     * 根据byte计算汉字占两个字节
     *
     * @param value  要截取的对象
     * @param start  开始位置
     * @param length 要截取的长度
     */
    public static String substringByGbkRange(String value, int start, int length) {
        // Null or empty input, and a non-positive length, return value unchanged; a start at or
        // past the GBK byte length returns null.
        if (value == null || "".equals(value)) {
            return value;
        }
        if (length <= 0) {
            return value;
        }
        if (start < 0) {
            start = 0;
        }
        StringBuffer sb = new StringBuffer();
        try {
            if (start >= gbkLength(value)) {
                return null;
            }
            char[] chars = value.toCharArray();
            int currentLength = 0;
            for (int i = 0; i < chars.length; i++) {
                char c = value.charAt(i);
                // Bytes are counted per char in GBK, 2 for a CJK character. From the start, chars
                // are taken until the next one would pass length, so a 2-byte char is never split:
                // "中a" with length 1 gives "". With start above 0, a char is kept when its end
                // offset lies in (start, start + length], so "ab中文" with start 2 and length 2
                // gives "中".
                if (start == 0) {
                    currentLength += String.valueOf(c).getBytes("gbk").length;
                    if (currentLength > length) {
                        break;
                    } else {
                        sb.append(c);
                    }
                } else {
                    currentLength += String.valueOf(c).getBytes("gbk").length;
                    if (currentLength > start && currentLength <= start + length) {
                        sb.append(c);
                    }
                    if (currentLength > start + length) {
                        break;
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new String(sb);
    }

    public static String substringToGbkLength(String value, int length) {
        return substringByGbkRange(value, 0, length);
    }

    public static String ellipsizeShort(String value) {
        return ellipsize(12, value);
    }

    public static String ellipsize(int length, String value) {
        if (!isEmpty(value)) {
            try {
                // The limit counts GBK bytes. With 12, a string of 8 CJK characters (16 bytes)
                // becomes its first 6 characters plus "...". Empty or "null" input gives "", and
                // ellipsizeLong applies the same rule with 18.
                if (gbkLength(value) > length) {
                    return StringUtils2.substringToGbkLength(value, length) + "...";
                } else {
                    return value;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String ellipsizeLong(String value) {
        if (!isEmpty(value)) {
            try {
                if (gbkLength(value) > 18) {
                    return StringUtils2.substringToGbkLength(value, 18) + "...";
                } else {
                    return value;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static List<Integer> indexesOf(String string, String query) {
        List<Integer> indexes = new ArrayList<>();
        int index;
        int fromIndex = 0;

        while (fromIndex <= string.length() && (index = string.indexOf(query, fromIndex)) != -1) {
            indexes.add(index);
            // Searching resumes after each whole match, so matches never overlap: "aaaa" with "aa"
            // gives [0, 2]. An empty query advances by one and also matches at the end, so "ab"
            // gives [0, 1, 2], and the fromIndex bound ends the loop there.
            fromIndex = index + Math.max(query.length(), 1);
        }
        return indexes;
    }

    public static String removeBrackets(String str) {
        if (isEmpty(str)) {
            return "";
        }

        // Every square bracket anywhere is dropped, so "[a, b]" becomes "a, b"; empty or "null"
        // input gives "".
        str = str.replace("[", "");
        str = str.replace("]", "");
        return str;
    }
}
