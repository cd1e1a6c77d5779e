// Stand-in for the app's server: the in-memory store, loaded from the seed data (seed.json on the class
// path). Collections of JSON records with a numeric "id"; keys starting with "_" are internal and never sent.
package com.cybevel.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Store {
    private final Map<String, List<JsonObject>> colls = new LinkedHashMap<>();
    /** login token -> user id */
    final Map<String, Long> tokens = new HashMap<>();
    /** mobile -> last SMS code the send-code endpoint issued */
    final Map<String, String> smsCodes = new HashMap<>();
    final SecureRandom random = new SecureRandom();

    Store() {
        InputStream in = Store.class.getResourceAsStream("/com/cybevel/server/seed.json");
        if (in == null) throw new IllegalStateException("seed.json is not on the class path (stubs/server/resources)");
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject seed = new JsonParser().parse(r).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (!e.getValue().isJsonArray()) continue;
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement el : e.getValue().getAsJsonArray()) list.add(el.getAsJsonObject());
                colls.put(e.getKey(), list);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    List<JsonObject> all(String coll) {
        return colls.computeIfAbsent(coll, k -> new ArrayList<>());
    }

    List<JsonObject> where(String coll, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(coll)) if (p.test(o)) out.add(o);
        return out;
    }

    JsonObject first(String coll, Predicate<JsonObject> p) {
        for (JsonObject o : all(coll)) if (p.test(o)) return o;
        return null;
    }

    JsonObject get(String coll, long id) {
        return first(coll, o -> J.l(o, "id") == id);
    }

    /**
     * Comments, their replies and the /api threads' messages share one numbering: the app reads a reply whose id is its
     * comment's as the comment itself, the group dynamic deletes either by id alone, and a reply's delete names neither
     * the thread nor its kind.
     */
    private static final List<String> SHARED_NUMBERING = Arrays.asList("comments", "commentReplies", "msgs");

    long nextId(String coll) {
        long max = 0;
        for (String numbered : SHARED_NUMBERING.contains(coll) ? SHARED_NUMBERING : Arrays.asList(coll)) {
            for (JsonObject o : all(numbered)) max = Math.max(max, J.l(o, "id"));
        }
        return max + 1;
    }

    /** Adds the record (giving it the next id when it has none) and returns it. */
    JsonObject add(String coll, JsonObject o) {
        if (!o.has("id")) o.addProperty("id", nextId(coll));
        all(coll).add(o);
        return o;
    }

    boolean remove(String coll, long id) {
        return all(coll).removeIf(o -> J.l(o, "id") == id);
    }

    int removeWhere(String coll, Predicate<JsonObject> p) {
        List<JsonObject> l = all(coll);
        int n = l.size();
        l.removeIf(p);
        return n - l.size();
    }

    JsonObject user(long id) {
        return get("users", id);
    }

    JsonObject userByToken(String token) {
        Long id = token == null || token.isEmpty() ? null : tokens.get(token);
        return id == null ? null : user(id);
    }

    String newToken(JsonObject user) {
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(t, J.l(user, "id"));
        user.addProperty("cybevel_token", t);
        return t;
    }

    String newSmsCode(String mobile) {
        String code = String.valueOf(10000 + random.nextInt(90000));
        smsCodes.put(mobile, code);
        return code;
    }
}
