// Stand-in for the app's server: what the handler groups share (the envelope, paging, sign-in).
package com.cybevel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

abstract class Area {
    final Store st;

    Area(Store st) {
        this.st = st;
    }

    abstract void routes(StubServer.Router r);

    /** A response that ends the handler at once (e.g. not signed in). */
    static final class Halt extends RuntimeException {
        final JsonObject body;

        Halt(JsonObject body) {
            super(null, null, false, false);
            this.body = body;
        }
    }

    static JsonObject ok() {
        return J.obj("code", 1, "msg", "success");
    }

    static JsonObject ok(Object data) {
        JsonObject o = ok();
        o.add("data", J.el(data));
        return o;
    }

    /** Success with the payload at the top level: okWith("user", u, "college", c). */
    static JsonObject okWith(Object... kv) {
        JsonObject o = ok();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], J.el(kv[i + 1]));
        return o;
    }

    static JsonObject fail(int code, String msg) {
        return J.obj("code", code, "msg", msg);
    }

    /** The empty-list answer the list screens know. */
    static JsonObject none() {
        return fail(20002, "暂无数据");
    }

    /** The signed-in user (from the token the app sends), or null. */
    static JsonObject me(Req q) {
        return q.user;
    }

    /** The signed-in user, for a change to the user's data; answers 30007 when the app sent no valid token. */
    static JsonObject need(Req q) {
        if (q.user == null) throw new Halt(fail(30007, "未登录"));
        return q.user;
    }

    /**
     * The signed-in user for a read of the user's own data. Without a token (signed out) the answer is the empty
     * one (20002), as the app reads lists for a signed-out user; with a token that is no longer valid, 30007.
     */
    static JsonObject reader(Req q) {
        if (q.user != null) return q.user;
        if (q.header("cybevel_token").isEmpty()) throw new Halt(none());
        throw new Halt(fail(30007, "未登录"));
    }

    static long uid(Req q) {
        return q.user == null ? 0 : J.l(q.user, "id");
    }

    static <T> List<T> slice(List<T> all, Req q, int def) {
        int size = q.size(def);
        int from = (q.page() - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A page in the server's usual shape: list, pageNumber, pageSize, totalPage, totalRow, firstPage, lastPage. */
    static JsonObject page(List<JsonObject> all, Req q, int def) {
        int size = q.size(def);
        int total = all.size();
        int pages = (total + size - 1) / size;
        int n = q.page();
        return J.obj("list", J.out(slice(all, q, def)), "pageNumber", n, "pageSize", size, "totalPage", pages,
                "totalRow", total, "firstPage", n == 1, "lastPage", n >= pages);
    }

    /** The page's items; answers 20002 when the page is empty. */
    static List<JsonObject> pageOrNone(List<JsonObject> all, Req q, int def) {
        List<JsonObject> l = slice(all, q, def);
        if (l.isEmpty()) throw new Halt(none());
        return l;
    }

    /** The page's items, or 20002 when the page is empty; data holds the list itself. */
    static JsonObject listOrNone(List<JsonObject> all, Req q, int def) {
        return ok(J.out(pageOrNone(all, q, def)));
    }

    static List<JsonObject> newestFirst(List<JsonObject> l) {
        List<JsonObject> c = new ArrayList<>(l);
        Collections.reverse(c);
        return c;
    }

    static boolean in(JsonObject o, String key, long uid) {
        return J.a(o, key).contains(J.el(uid));
    }

    /** Adds or removes uid from the list key; false when that changed nothing. */
    static boolean toggle(JsonObject o, String key, long uid, boolean on) {
        JsonArray a = J.a(o, key);
        boolean had = a.contains(J.el(uid));
        if (on == had) return false;
        if (on) a.add(uid);
        else a.remove(J.el(uid));
        o.add(key, a);
        return true;
    }

    /** Stores a reply to a comment: its writer as the replyer, the one it answers as commentUser and forUserId. */
    JsonObject addReply(long commentId, long parentId, String content, long writer, long to, int commentType) {
        return st.add("commentReplies", J.obj("commentId", commentId, "parentId", parentId, "content", content,
                "createTime", J.now(), "status", 1, "commentUser", to, "replyer", writer, "forUserId", to,
                "commentType", commentType));
    }

    /** A reply to a comment, with the nicknames of who wrote it and to whom. */
    JsonObject replyOut(JsonObject r) {
        JsonObject o = J.out(r);
        JsonObject to = st.user(J.l(r, "commentUser"));
        JsonObject from = st.user(J.l(r, "replyer"));
        o.addProperty("userNickname", to == null ? "" : J.s(to, "nick_name"));
        o.addProperty("replyerNickname", from == null ? "" : J.s(from, "nick_name"));
        return o;
    }

    /** A comment with its author, likes and first three replies. */
    JsonObject commentOut(JsonObject c, long viewer) {
        JsonObject o = J.out(c);
        long uid = J.l(c, "userId");
        JsonObject u = st.user(uid);
        if (u == null) u = new JsonObject();
        o.addProperty("userNickname", J.s(u, "nick_name"));
        o.addProperty("userImg", J.s(u, "avatar"));
        o.addProperty("userLevel", J.s(u, "levels"));
        o.addProperty("userCollege", J.s(u, "college_name"));
        o.addProperty("majorName", J.s(u, "major_name"));
        o.addProperty("secondCategory", "");
        o.addProperty("isVip", ShopArea.isVip(st, uid) ? 1 : 0);
        o.addProperty("member", ShopArea.isVip(st, uid) ? 1 : 0);
        o.addProperty("isCertifiedTeacher", J.i(u, "isCertifiedTeacher"));
        o.addProperty("isAssistant", J.i(u, "isAssistant"));
        o.addProperty("likeCount", J.a(c, "_likers").size());
        o.addProperty("likeStatus", in(c, "_likers", viewer) ? 1 : 0);
        List<JsonObject> replies = st.where("commentReplies", x -> J.l(x, "commentId") == J.l(c, "id"));
        o.addProperty("replyCount", replies.size());
        o.addProperty("isShowMore", replies.size() > 3);
        List<JsonObject> first = new ArrayList<>();
        for (JsonObject x : replies.subList(0, Math.min(3, replies.size()))) first.add(replyOut(x));
        o.add("list", J.arr(first));
        return o;
    }

    /** One page (10 by default) of the comments on an item, newest first: list, isLastPage, total. */
    JsonObject commentPage(Req q, int type, long typeId) {
        List<JsonObject> all = newestFirst(st.where("comments", c -> J.i(c, "type") == type && J.l(c, "typeId") == typeId));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : slice(all, q, 10)) list.add(commentOut(c, uid(q)));
        return J.obj("list", list, "isLastPage", q.page() * q.size(10) >= all.size(), "total", all.size());
    }
}
