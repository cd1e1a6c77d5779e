// Stand-in for the app's server: one parsed request. Query string, form body, JSON body and multipart
// string parts all end up in params; multipart file parts in files.
package com.cybevel.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Req {
    final String method;
    final String path;
    final Headers headers;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final Map<String, String> fileNames = new LinkedHashMap<>();
    /** The signed-in user the token names, or null. */
    JsonObject user;

    Req(String method, String rawUri, Headers headers, byte[] body) {
        this.method = method.toUpperCase();
        this.headers = headers;
        int q = rawUri.indexOf('?');
        String p = q < 0 ? rawUri : rawUri.substring(0, q);
        // doubled slashes in a path count as one, as on a web server
        p = p.replaceAll("/{2,}", "/");
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        this.path = p;
        if (q >= 0) form(rawUri.substring(q + 1));
        if (body != null && body.length > 0) body(body);
    }

    private void body(byte[] body) {
        String type = headers.getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("multipart/")) {
            int b = type.indexOf("boundary=");
            if (b >= 0) {
                String boundary = headers.getFirst("Content-Type").substring(b + 9).split(";")[0].trim();
                if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
                multipart(body, boundary);
            }
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.contains("json") || text.startsWith("{")) {
            try {
                JsonElement e = new JsonParser().parse(text);
                if (e.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                        JsonElement v = en.getValue();
                        params.put(en.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                    return;
                }
            } catch (RuntimeException ignored) {
                // not JSON after all: read it as a form
            }
        }
        form(text);
    }

    private void form(String s) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int e = pair.indexOf('=');
            String k = dec(e < 0 ? pair : pair.substring(0, e));
            String v = e < 0 ? "" : dec(pair.substring(e + 1));
            params.put(k, v);
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(body, dataStart, dataEnd - dataStart);
            if (name != null) {
                if (fileName != null) {
                    files.put(name, out.toByteArray());
                    fileNames.put(name, fileName);
                } else {
                    params.put(name, new String(out.toByteArray(), StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    boolean has(String k) {
        String v = params.get(k);
        return v != null && !v.isEmpty();
    }

    /** The first non-empty value among the keys, or "". */
    String s(String... keys) {
        for (String k : keys) if (has(k)) return params.get(k);
        return "";
    }

    long l(String key, long def) {
        try {
            return has(key) ? (long) Double.parseDouble(params.get(key).trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    int i(String key, int def) {
        return (int) l(key, def);
    }

    /** The first key that holds a number. */
    long id(String... keys) {
        for (String k : keys) {
            long v = l(k, Long.MIN_VALUE);
            if (v != Long.MIN_VALUE) return v;
        }
        return 0;
    }

    double d(String key, double def) {
        try {
            return has(key) ? Double.parseDouble(params.get(key).trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    int page() {
        return Math.max(1, i("page", i("pageNumber", i("pageNum", 1))));
    }

    int size(int def) {
        return Math.max(1, i("pageSize", i("page_size", i("limit", def))));
    }

    /** A path on this server as a full address (for what the app hands straight to a player). */
    String absolute(String path) {
        return path.startsWith("/") && !header("Host").isEmpty() ? "http://" + header("Host") + path : path;
    }

    String header(String k) {
        String v = headers.getFirst(k);
        return v == null ? "" : v;
    }
}
