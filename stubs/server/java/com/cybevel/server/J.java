// Stand-in for the app's server: small JSON helpers (read with defaults, build, copy without internal keys).
package com.cybevel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class J {
    private J() {
    }

    static JsonElement get(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e;
    }

    static long l(JsonObject o, String k) {
        JsonElement e = get(o, k);
        try {
            return e != null && e.isJsonPrimitive() ? (long) e.getAsDouble() : 0;
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    static int i(JsonObject o, String k) {
        return (int) l(o, k);
    }

    static double d(JsonObject o, String k) {
        JsonElement e = get(o, k);
        try {
            return e != null && e.isJsonPrimitive() ? e.getAsDouble() : 0;
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    static String s(JsonObject o, String k) {
        JsonElement e = get(o, k);
        return e == null ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = get(o, k);
        if (e == null || !e.isJsonPrimitive()) return false;
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? p.getAsBoolean() : p.isNumber() ? p.getAsDouble() != 0 : "true".equals(p.getAsString());
    }

    static JsonObject o(JsonObject o, String k) {
        JsonElement e = get(o, k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray a(JsonObject o, String k) {
        JsonElement e = get(o, k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The objects of an array key. */
    static List<JsonObject> objs(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a(o, k)) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) return arr((Collection<?>) v);
        throw new IllegalArgumentException(v.getClass().getName());
    }

    /** obj("k1", v1, "k2", v2, ...) */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object v : items) a.add(el(v));
        return a;
    }

    /** A deep copy without the internal "_" keys. */
    static JsonObject out(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().startsWith("_")) continue;
            c.add(e.getKey(), outEl(e.getValue()));
        }
        return c;
    }

    private static JsonElement outEl(JsonElement e) {
        if (e.isJsonObject()) return out(e.getAsJsonObject());
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(outEl(x));
            return a;
        }
        return e;
    }

    static List<JsonObject> out(List<JsonObject> l) {
        List<JsonObject> c = new ArrayList<>();
        for (JsonObject o : l) c.add(out(o));
        return c;
    }

    /** A copy of the given keys only (missing keys are left out). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) if (o.has(k)) c.add(k, outEl(o.get(k)));
        return c;
    }

    /** A JSON value sent as a string parameter (e.g. img_info), or null. */
    static JsonElement parse(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        try {
            return new JsonParser().parse(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The server's clock is China time, as the app reads its times (StringUtils2.toRelativeTime). */
    static final TimeZone ZONE = TimeZone.getTimeZone("GMT+08:00");

    static SimpleDateFormat format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(ZONE);
        return f;
    }

    /** The number of the day (in the server's clock) that holds the time. */
    static int day(long ms) {
        return (int) ((ms + ZONE.getOffset(ms)) / 86400000L);
    }

    static String now() {
        return format("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return format("yyyy-MM-dd").format(new Date());
    }

    static String date(long ms) {
        return format("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }
}
