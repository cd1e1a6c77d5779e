// Stand-in for the app's server: its own copy of the keys of the app's Gson beans (shapes.json, one entry per
// bean: key -> i int, n decimal, b boolean, s string, a any, o:Bean object, l:<code> list). Every answer is cut
// to the keys of the bean its caller parses it into, and each value is given the JSON type that bean's field reads.
package com.cybevel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class Shapes {
    private final JsonObject beans;

    Shapes() {
        InputStream in = Shapes.class.getResourceAsStream("/com/cybevel/server/shapes.json");
        if (in == null) throw new IllegalStateException("shapes.json is not on the class path (stubs/server/resources)");
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            beans = new JsonParser().parse(r).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    boolean has(String bean) {
        return beans.has(bean);
    }

    /** The object cut to the keys of the beans (several when callers of one endpoint parse it differently). */
    JsonObject apply(JsonObject o, String... beanNames) {
        JsonObject fields = fieldsOf(beanNames);
        JsonObject out = object(o, fields);
        // GsonRequest first reads every answer as its envelope (code int, msg string): keep those even where the
        // bean has no such key, so a 30007 still signs the user out
        if (!out.has("code") && o.has("code")) out.add("code", value(o.get("code"), "i"));
        JsonElement msg = o.get("msg");
        if (!fields.has("msg") && msg != null && msg.isJsonPrimitive()) out.add("msg", msg);
        return out;
    }

    /**
     * The keys of several beans together. Where two beans read the same key as an object (or a list of objects) of
     * different beans, the key takes the keys of both ("o:A|B"); otherwise the first bean's type wins.
     */
    private JsonObject fieldsOf(String... beanNames) {
        JsonObject fields = new JsonObject();
        for (String b : beanNames) {
            JsonObject f = beans.getAsJsonObject(b);
            if (f == null) throw new IllegalStateException("no shape for bean " + b);
            for (Map.Entry<String, JsonElement> e : f.entrySet()) {
                JsonElement prev = fields.get(e.getKey());
                fields.add(e.getKey(), prev == null ? e.getValue() : new JsonPrimitive(union(prev.getAsString(), e.getValue().getAsString())));
            }
        }
        return fields;
    }

    private static String union(String a, String b) {
        if (a.startsWith("o:") && b.startsWith("o:")) return a.equals(b) ? a : a + "|" + b.substring(2);
        if (a.startsWith("l:") && b.startsWith("l:")) return "l:" + union(a.substring(2), b.substring(2));
        return a;
    }

    private JsonObject object(JsonObject o, JsonObject fields) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement f = fields.get(e.getKey());
            if (f == null) continue;
            JsonElement v = value(e.getValue(), f.getAsString());
            if (v != null) out.add(e.getKey(), v);
        }
        return out;
    }

    private JsonElement value(JsonElement v, String code) {
        if (v == null || v.isJsonNull()) return JsonNull.INSTANCE;
        switch (code.charAt(0)) {
            case 'i':
            case 'n': {
                if (!v.isJsonPrimitive()) return null;
                JsonPrimitive p = v.getAsJsonPrimitive();
                if (p.isBoolean()) return new JsonPrimitive(p.getAsBoolean() ? 1 : 0);
                double d;
                try {
                    d = p.getAsDouble();
                } catch (NumberFormatException x) {
                    return new JsonPrimitive(0);
                }
                if (code.charAt(0) == 'i') return new JsonPrimitive((long) d);
                return d == Math.rint(d) && Math.abs(d) < 1e15 ? new JsonPrimitive((long) d) : new JsonPrimitive(d);
            }
            case 'b': {
                if (!v.isJsonPrimitive()) return null;
                JsonPrimitive p = v.getAsJsonPrimitive();
                if (p.isBoolean()) return p;
                if (p.isNumber()) return new JsonPrimitive(p.getAsDouble() != 0);
                return new JsonPrimitive("true".equals(p.getAsString()) || "1".equals(p.getAsString()));
            }
            case 's':
                return v.isJsonPrimitive() ? v : new JsonPrimitive(v.toString());
            case 'o': {
                if (!v.isJsonObject()) return null;
                String[] names = code.substring(2).split("\\|");
                for (String n : names) if (!beans.has(n)) return v;
                return object(v.getAsJsonObject(), fieldsOf(names));
            }
            case 'l': {
                if (!v.isJsonArray()) return null;
                JsonArray out = new JsonArray();
                String elem = code.substring(2);
                for (JsonElement x : v.getAsJsonArray()) {
                    JsonElement y = value(x, elem);
                    if (y != null) out.add(y);
                }
                return out;
            }
            default:
                return v;
        }
    }
}
