// Stand-in for the app's server: comments (the /ks/comment ones on notices, goods, videos, notes) and the
// message threads of the /api areas, likes, Q&A (questions, answers, adopting, following), the community
// timeline (posts, their comments and likes), topics, notes and "essential" posts.
package com.cybevel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CommunityArea extends Area {
    CommunityArea(Store st) {
        super(st);
    }

    @Override
    void routes(StubServer.Router r) {
        // /ks/comment: comments with replies, on any item (type, typeId)
        r.on("/ks/comment/getCommentList", "TimelineUpdatingCommentBean", this::commentList);
        r.on("/ks/comment/insertComment", "BaseCodeMsg", this::addComment);
        r.on("/ks/comment/insertCommnetReply", "AddReplyCommentSuccessData", this::addReply);
        r.on("/ks/comment/getCommentRelpy", "KBCommentReplyBean", this::replies);
        r.on("/ks/comment/like", "BaseCodeMsg", q -> likeComment(q, true));
        r.on("/ks/comment/cancelLike", "BaseCodeMsg", q -> likeComment(q, false));
        r.on("/ks/comment/insertCommentLove", "BaseCodeMsg", q -> likeItem(q, true));
        r.on("/ks/comment/deleteCommentLove", "BaseCodeMsg", q -> likeItem(q, false));
        r.on("/ks/comment/delComment", "BaseCodeMsg", this::delComment);
        r.on("/ks/comment/delCommentReply", "BaseCodeMsg", this::delReply);
        // /api message threads
        for (String kind : new String[]{"ask", "questionmsg", "buy", "announcement", "advertisement", "essential"}) {
            String base = "/api/" + kind;
            r.on(base + "/msg/parise", "BaseCodeMsg", q -> praiseMsg(q, true));
            r.on(base + "/msg/praise", "BaseCodeMsg", q -> praiseMsg(q, true));
            r.on(base + "/msg/cancel_parise", "BaseCodeMsg", q -> praiseMsg(q, false));
            r.on(base + "/msg/cancel_praise", "BaseCodeMsg", q -> praiseMsg(q, false));
            r.on(base + "/msg/del_msg", "BaseCodeMsg", this::delMsg);
            r.on(base + "/del_msg", "BaseCodeMsg", this::delMsg);
        }
        r.on("/api/questionmsg/parise", "BaseCodeMsg", q -> praiseMsg(q, true));
        r.on("/api/questionmsg/cancel_parise", "BaseCodeMsg", q -> praiseMsg(q, false));
        r.on("/api/essential/drysaltery_msg_give", "BaseCodeMsg", q -> praiseMsg(q, true));
        r.on("/api/essential/drysaltery_delmsg", "BaseCodeMsg", this::delMsg);
        r.on("/api/ask/add_msg", "Base", q -> addMsg(q, "ask", q.id("", "ask_id", "askId"), askFollow(q.id("", "ask_id", "askId"), q.l("followId", 0))));
        r.on("/api/ask/msg_list1", "TimelineUpdatingCommentBean", q -> msgList(q, "ask", q.id("ask_id", "askId")));
        r.on("/api/ask/msg_list", "TimelineUpdatingCommentBean", q -> msgList(q, "ask", q.id("ask_id", "askId")));
        r.on("/api/questionmsg/addmsg", "Base", q -> addMsg(q, "questionmsg", q.l("question_id", 0), q.l("followId", q.l("first_id", 0))));
        r.on("/api/questionmsg/list1", "TimelineUpdatingCommentBean|ExameVipReply.ReplyListData", q -> msgList(q, "questionmsg", q.l("question_id", 0)));
        r.on("/api/questionmsg/list", "TimelineUpdatingCommentBean", q -> msgList(q, "questionmsg", q.l("question_id", 0)));
        r.on("/api/questionmsg/total_count", "Base", this::questionMsgCount);
        r.on("/api/buy/msg/add_msg", "BaseCodeMsg", q -> addMsg(q, buyKind(q), buyTarget(q), q.l("followId", 0)));
        r.on("/api/buy/msg/msg_list", "EvaluateDetailBean", this::evaluations);
        r.on("/api/buy/msg/msg_list1", "TimelineUpdatingCommentBean", q -> msgList(q, buyKind(q), buyTarget(q)));
        r.on("/api/buy/msg/msg_list2", "TimelineUpdatingCommentBean", q -> msgList(q, buyKind(q), buyTarget(q)));
        r.on("/api/buy/msg/msg_list3", "TimelineUpdatingCommentBean", q -> msgList(q, buyKind(q), buyTarget(q)));
        // a notice's messages are the /ks/comment comments (type 3) that the notice screen lists, likes and deletes
        r.on("/api/announcement/msg/add_msg", "BaseCodeMsg", q -> q.has("announ_id") ? addComment(q)
                : addMsg(q, "advertisement", q.id("adver_id"), q.l("msg_id", 0)));
        r.on("/api/announcement/msg/parise", "BaseCodeMsg", q -> likeComment(q, true));
        r.on("/api/announcement/msg/cancel_parise", "BaseCodeMsg", q -> likeComment(q, false));
        r.on("/api/announcement/msg/del_msg", "BaseCodeMsg", this::delComment);
        r.on("/api/advertisement/msg/add_msg", "BaseCodeMsg", q -> addMsg(q, q.has("announ_id") && !q.has("adver_id") ? "announcement" : "advertisement",
                q.id("adver_id", "announ_id"), q.l("msg_id", 0)));
        r.on("/api/announcement/msg/msg_list", "TimelineUpdatingCommentBean", q -> msgList(q, "announcement", q.id("announ_id", "id")));
        r.on("/api/announcement/msg/msg_list1", "TimelineUpdatingCommentBean", q -> msgList(q, "announcement", q.id("announ_id", "id")));
        r.on("/api/advertisement/msg/msg_list", "TimelineUpdatingCommentBean", q -> msgList(q, "advertisement", q.id("adver_id", "id")));
        r.on("/api/essential/drysaltery_addmsg", "Base", q -> addMsg(q, "essential", q.id("id", "essential_id"), q.l("followId", 0)));
        r.on("/api/essential/drysaltery_detail_comment", "TimelineUpdatingCommentBean", q -> msgList(q, "essential", q.id("id", "essential_id")));
        // a note's messages are the /ks/comment comments (type 1) that the note screen lists, replies to and deletes
        r.on("/api/note/add_msg", "BaseCodeMsg", this::addComment);
        r.on("/api/note/msg/parise", "BaseCodeMsg", q -> likeComment(q, true));
        r.on("/api/note/msg/cancel_parise", "BaseCodeMsg", q -> likeComment(q, false));
        // likes on the items themselves
        for (String p : new String[]{"/api/advertisement/praise", "/api/announcement/parise", "/api/essential/drysaltery_give"}) {
            r.on(p, "BaseCodeMsg", q -> likeItem(q, true));
        }
        for (String p : new String[]{"/api/advertisement/cancel_praise", "/api/announcement/cancel_parise"}) {
            r.on(p, "BaseCodeMsg", q -> likeItem(q, false));
        }
        // Q&A
        r.on("/ks/api/ask/findAskInfoList", "QuestionAnswerBean", this::questions);
        r.on("/ks/api/ask/askByTypeList", "QuestionAnswerBean", this::questions);
        r.on("/ks/api/ask/getMyAttentionList", "QuestionAnswerBean", this::followedQuestions);
        r.on("/ks/api/ask/addAsk", "BaseCodeMsg", this::ask);
        r.on("/ks/api/ask/delAskByMyself", "Base", this::deleteQuestion);
        r.on("/ks/api/ask/isRecommend", "RecommendAskBean", this::recommend);
        r.on("/ks/api/ask/isTestitemsPermission", "TestitemsPermissionBean", this::testitemPermission);
        r.on("/ks/api/ask/vipAskQuestionsPay", "BaseCodeMsg", this::vipAskPay);
        r.on("/ks/api/askMsg/findAskMsgDetails", "AskAnswerDetailBean", this::questionDetail);
        r.on("/ks/api/askMsg/answerQuestion", "Base", this::answer);
        r.on("/ks/api/askMsg/adoptToAnswer", "AdoptToAnswerBean", this::adopt);
        r.on("/ks/api/askMsg/usefulQuestion", "LikeAskBean", q -> useful(q, true));
        r.on("/ks/api/askMsg/cencelUsefulQuestion", "LikeAskBean", q -> useful(q, false));
        r.on("/ks/api/askMsg/vipSurplusAskNum", "AskNumBean", this::vipAskNum);
        r.on("/ks/api/askAttention/addAskAttention", "Base", q -> followQuestion(q, true));
        r.on("/ks/api/askAttention/cancelAskAttention", "Base", q -> followQuestion(q, false));
        // timeline
        r.on("/api/ask/add_ask", "Base|data.DynamicData", this::post);
        r.on("/api/ask/detail", "TimelineDetailBean", this::postDetail);
        r.on("/api/ask/del_dynamic", "Base", this::deletePost);
        r.on("/api/ask/testitems_list", "AskListActivity.AskListData", this::examPointPosts);
        r.on("/api/ask/accept_msg", "Base", this::acceptMsg);
        r.on("/api/ask/edit_ask", "Base", this::editPost);
        r.on("/api/ask/ask_top_count", "BaseCodeMsg", q -> praisePost(q, "asks", q.l("askId", 0)));
        r.on("/api/ask/top_list", "UserRelation", q -> praisers(q, "asks", q.l("askId", 0)));
        r.on("/api/friends/circle/index_list2", "TimelineDataBean", this::timeline);
        r.on("/api/friends/circle/index_list1", "TimelineDataBean", this::timeline);
        r.on("/api/friends/circle/index_list", "TimelineDataBean", this::timeline);
        r.on("/api/topic/detail", "TopicDetailData", this::topicPosts);
        r.on("/api/topic/home_topic", "HomeTopicData", this::homeTopics);
        r.on("/api/topic/square", "HomeTopicData", this::homeTopics);
        r.on("/api/topic/list_by_name", "HomeTopicData", this::topicsByName);
        r.on("/api/topic/add", "BaseCodeMsg", this::addTopic);
        r.on("/api/shareLog/topic", "ShareCorrelationData", this::shareTopics);
        r.on("/api/vipAsk/vip_ask_index", "AskIndexData", q -> vipAsks(q, false));
        r.on("/api/vipAsk/vip_my_msg_list", "AskIndexData", q -> vipAsks(q, true));
        // notes
        r.on("/api/note/add_note", "Base|BaseCodeMsg", this::addNote);
        r.on("/api/note/update_note", "BaseCodeMsg", this::updateNote);
        r.on("/api/note/del_note", "BaseCodeMsg", this::deleteNote);
        r.on("/api/note/show_note", "ExamPointNoteData", this::showNote);
        r.on("/api/note/note_item", "NoteDetailData", this::noteItem);
        r.on("/api/note/user_note", "UserNoteListData", this::userNotes);
        r.on("/api/note/top_count", "BaseCodeMsg", q -> praisePost(q, "notes", q.l("note_id", 0)));
        r.on("/api/note/top_list", "UserRelation", q -> praisers(q, "notes", q.l("note_id", 0)));
        // essentials
        r.on("/api/essential/list", "EssentialListData", q -> essentials(q, false));
        r.on("/api/essential/rank_list", "EssentialListData", q -> essentials(q, true));
        r.on("/api/essential/publish_essential", "BaseCodeMsg", this::publishEssential);
        r.on("/api/essential/exist_essential", "Base", this::hasEssentials);
        r.on("/api/essential/drysaltery_detail", "EssentialDetailData", this::essentialDetail);
    }

    // ---- who wrote it ----

    /** The author keys the /api threads use. */
    JsonObject author(long uid) {
        JsonObject u = st.user(uid);
        if (u == null) u = new JsonObject();
        return J.obj("user_id", uid, "user_name", J.s(u, "nick_name"), "user_img", J.s(u, "avatar"),
                "levels", J.s(u, "levels"), "level", J.i(u, "levels"), "college_name", J.s(u, "college_name"),
                "major_name", J.s(u, "major_name"), "isVip", ShopArea.isVip(st, uid) ? 1 : 0,
                "isCertifiedTeacher", J.i(u, "isCertifiedTeacher"), "isAssistant", J.i(u, "isAssistant"),
                "member", ShopArea.isVip(st, uid) ? 1 : 0, "second_category", "");
    }

    static void merge(JsonObject into, JsonObject from) {
        for (java.util.Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue());
    }

    // ---- /ks/comment ----

    /** The likes of the commented item itself (notice, video...). */
    private JsonObject itemLikes(int type, long typeId) {
        JsonObject l = st.first("itemLikes", x -> J.i(x, "_type") == type && J.l(x, "_typeId") == typeId);
        if (l == null) l = st.add("itemLikes", J.obj("_type", type, "_typeId", typeId));
        return l;
    }

    private int itemType(Req q) {
        if (q.has("type")) return q.i("type", 0);
        if (q.has("announ_id")) return 3;
        if (q.has("adver_id")) return 4;
        if (q.has("essential_id")) return 6;
        if (q.has("note_id")) return 1;
        return 0;
    }

    private long itemId(Req q) {
        return q.id("typeId", "goods_id", "announ_id", "adver_id", "essential_id", "note_id");
    }

    private Object commentList(Req q) {
        int type = itemType(q);
        long typeId = itemId(q);
        // the video package's comments (type 6) are posted on the app's category (third, else second) and listed without typeId
        if (type == 6 && !q.has("typeId")) typeId = q.l("thirdCategoryId", 0) > 0 ? q.l("thirdCategoryId", 0) : q.l("categoryId", 0);
        JsonObject page = commentPage(q, type, typeId);
        int total = J.i(page, "total");
        JsonObject likes = itemLikes(type, typeId);
        JsonObject data = J.obj("commentList", page, "msgCount", total, "likeCount", J.a(likes, "_likers").size(), "currentLike", in(likes, "_likers", uid(q)) ? 1 : 0,
                "totalRow", total, "firstPage", q.page() == 1, "lastPage", page.get("isLastPage"), "list", new JsonArray());
        return ok(data);
    }

    private Object addComment(Req q) {
        JsonObject u = need(q);
        if (q.s("content").trim().isEmpty()) return fail(30001, "评论内容不能为空");
        st.add("comments", J.obj("type", itemType(q), "typeId", itemId(q), "userId", J.l(u, "id"), "content", q.s("content"),
                "createTime", J.now(), "status", 1));
        return ok();
    }

    private Object addReply(Req q) {
        JsonObject u = need(q);
        JsonObject c = st.get("comments", q.l("commentId", 0));
        if (c == null) return fail(20004, "评论不存在");
        if (q.s("content").trim().isEmpty()) return fail(30001, "回复内容不能为空");
        long to = q.l("userId", J.l(c, "userId"));
        JsonObject r = addReply(J.l(c, "id"), q.l("parentId", 0), q.s("content"), J.l(u, "id"), to, J.i(c, "type"));
        return ok(replyOut(r));
    }

    private Object replies(Req q) {
        long cid = q.l("commentId", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : slice(st.where("commentReplies", x -> J.l(x, "commentId") == cid), q, 10)) list.add(replyOut(r));
        return ok(list);
    }

    private Object likeComment(Req q, boolean on) {
        long uid = J.l(need(q), "id");
        JsonObject c = st.get("comments", q.id("commentId", "msg_id"));
        if (c == null) return fail(20004, "评论不存在");
        if (!toggle(c, "_likers", uid, on)) return fail(20003, on ? "已点赞" : "已取消点赞");
        return ok();
    }

    private Object likeItem(Req q, boolean on) {
        long uid = J.l(need(q), "id");
        JsonObject l = itemLikes(itemType(q), itemId(q));
        if (!toggle(l, "_likers", uid, on)) return fail(20003, on ? "已点赞" : "已取消点赞");
        return ok();
    }

    private Object delComment(Req q) {
        long uid = J.l(need(q), "id");
        long id = q.id("id", "msgId", "msg_id");
        JsonObject c = st.get("comments", id);
        if (c == null) {
            // the group dynamics share the delete model: ids=[id]
            for (Long x : ExamArea.ids(q.s("ids"))) c = st.get("comments", x);
        }
        if (c == null || J.l(c, "userId") != uid) return fail(20004, "评论不存在");
        long cid = J.l(c, "id");
        st.remove("comments", cid);
        st.removeWhere("commentReplies", r -> J.l(r, "commentId") == cid);
        return ok();
    }

    private Object delReply(Req q) {
        long uid = J.l(need(q), "id");
        JsonObject r = st.get("commentReplies", q.l("id", 0));
        // a reply in an /api thread (a post's, an essential's...) is a message of that thread
        if (r == null && st.get("msgs", q.l("id", 0)) != null) return delMsg(q);
        if (r == null || J.l(r, "replyer") != uid) return fail(20004, "回复不存在");
        st.remove("commentReplies", J.l(r, "id"));
        return ok();
    }

    // ---- /api message threads ----

    JsonObject msgOut(JsonObject m, long viewer) {
        JsonObject o = J.out(m);
        merge(o, author(J.l(m, "user_id")));
        o.addProperty("top_count", J.a(m, "_praisers").size());
        o.addProperty("parise_status", in(m, "_praisers", viewer) ? 1 : 0);
        o.addProperty("isOwn", J.l(m, "user_id") == viewer);
        // the replies of the thread, as the adapters read them under the message (KBCommentBean): writer to whom
        List<JsonObject> kids = new ArrayList<>();
        for (JsonObject k : st.where("msgs", x -> J.l(x, "first_id") == J.l(m, "id"))) {
            kids.add(J.obj("id", J.l(k, "id"), "commentId", J.l(m, "id"), "parentId", J.l(k, "parent_id"),
                    "content", J.s(k, "content"), "createTime", J.s(k, "create_time"), "status", J.i(k, "status"),
                    "replyer", J.l(k, "user_id"), "replyerNickname", J.s(author(J.l(k, "user_id")), "user_name"),
                    "forUserId", J.l(k, "to_user_id"), "commentUser", J.l(k, "to_user_id"), "userNickname", J.s(k, "to_user_name")));
        }
        o.addProperty("replyCount", kids.size());
        o.addProperty("child_count", kids.size());
        o.add("list", J.arr(kids));
        o.addProperty("commentId", J.l(m, "id"));
        return o;
    }

    /** A message: followId names the message it answers (its thread root becomes first_id). */
    private Object addMsg(Req q, String kind, long target, long follow) {
        JsonObject u = need(q);
        if (q.s("content").trim().isEmpty()) return fail(30001, "内容不能为空");
        JsonObject parent = follow > 0 ? st.get("msgs", follow) : null;
        if (parent != null) target = J.l(parent, "_target");
        if (target <= 0) return fail(20004, "内容不存在");
        long first = parent == null ? 0 : J.l(parent, "first_id") > 0 ? J.l(parent, "first_id") : J.l(parent, "id");
        JsonObject to = parent == null ? null : st.user(J.l(parent, "user_id"));
        st.add("msgs", J.obj("_kind", kind, "_target", target, "user_id", J.l(u, "id"), "content", q.s("content"),
                "create_time", J.now(), "first_id", first, "follow_id", parent == null ? 0 : J.l(parent, "id"),
                "parent_id", parent == null ? 0 : J.l(parent, "id"), "to_user_id", to == null ? 0 : J.l(to, "id"),
                "to_user_name", to == null ? "" : J.s(to, "nick_name"), "to_content", parent == null ? "" : J.s(parent, "content"),
                "status", 1, "type", 0));
        if ("ask".equals(kind)) {
            JsonObject post = st.get("asks", target);
            if (post != null && J.l(post, "user_id") != J.l(u, "id")) {
                st.add("askMsgs", J.obj("_askOwner", J.l(post, "user_id"), "_read", false));
            }
        }
        return AccountArea.base("发布成功");
    }

    /** A post's reply names in followId the user it answers: it goes under that user's latest message on the post. */
    private long askFollow(long ask, long user) {
        List<JsonObject> his = newestFirst(st.where("msgs", m -> "ask".equals(J.s(m, "_kind")) && J.l(m, "_target") == ask && J.l(m, "user_id") == user));
        return his.isEmpty() ? 0 : J.l(his.get(0), "id");
    }

    private Object msgList(Req q, String kind, long target) {
        long viewer = uid(q);
        List<JsonObject> all = newestFirst(threadMsgs(kind, target));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : slice(all, q, 10)) list.add(msgOut(m, viewer));
        if (list.isEmpty() && q.page() > 1) return none();
        int size = q.size(10);
        JsonObject data = J.obj("list", list, "totalRow", all.size(), "firstPage", q.page() == 1,
                "lastPage", q.page() * size >= all.size(), "msgCount", all.size(), "begin_time", J.now());
        if ("ask".equals(kind) && target > 0 && viewer > 0) {
            JsonObject post = st.get("asks", target);
            if (post != null && J.l(post, "user_id") == viewer) st.removeWhere("askMsgs", m -> J.l(m, "_askOwner") == viewer);
        }
        if ("buy".equals(kind)) {
            JsonObject g = st.get("groupBuyings", target);
            if (g != null) data.add("group_buying", J.obj("id", J.l(g, "id"), "group_name", J.s(g, "groupName"),
                    "content", J.s(g, "content"), "cover_img", J.s(g, "coverImg"), "selling_price", J.d(g, "sellingPrice"),
                    "original_price", J.d(g, "originalPrice")));
            data.addProperty("buy_status", ShopArea.owns(st, viewer, "group", target) ? 1 : 0);
        }
        if ("questionmsg".equals(kind)) {
            JsonObject qn = st.get("questions", target);
            if (qn != null) data.add("question", J.obj("id", target, "title", J.s(qn, "pic_title"), "type", J.i(qn, "type")));
        }
        return ok(data);
    }

    /** Evaluations of a paper (group_buying_id 0, testpaper_id given) are a thread of their own. */
    private static String buyKind(Req q) {
        return q.l("group_buying_id", 0) <= 0 && q.l("testpaper_id", 0) > 0 ? "buypaper" : "buy";
    }

    private static long buyTarget(Req q) {
        return "buypaper".equals(buyKind(q)) ? q.l("testpaper_id", 0) : q.l("group_buying_id", 0);
    }

    /** A product's evaluations with the product itself (its page reads the product from here). */
    private Object evaluations(Req q) {
        long viewer = uid(q);
        long gid = q.l("group_buying_id", 0);
        JsonObject g = st.get("groupBuyings", gid);
        if (g == null) return fail(20004, "商品不存在");
        List<JsonObject> all = newestFirst(threadMsgs("buy", gid));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : slice(all, q, 10)) list.add(msgOut(m, viewer));
        boolean mine = all.stream().anyMatch(m -> J.l(m, "user_id") == viewer);
        return ok(J.obj("total_count", all.size(), "totalRow", all.size(), "begin_time", J.now(),
                "user_msg", mine ? new JsonObject() : null, "group_buying", ShopArea.legacyGroup(st, q, g, viewer),
                "msg_list", J.obj("list", list)));
    }

    private Object questionMsgCount(Req q) {
        long qid = q.id("questionId", "question_id");
        return ok(threadMsgs("questionmsg", qid).size());
    }

    /** A thread's messages that answer none (first_id 0): the ones its pages list and count. */
    private List<JsonObject> threadMsgs(String kind, long target) {
        return st.where("msgs", m -> kind.equals(J.s(m, "_kind")) && J.l(m, "_target") == target && J.l(m, "first_id") == 0);
    }

    private Object praiseMsg(Req q, boolean on) {
        long uid = J.l(need(q), "id");
        JsonObject m = st.get("msgs", q.id("commentId", "msg_id", "id"));
        if (m == null) return fail(20004, "评论不存在");
        if (!toggle(m, "_praisers", uid, on)) return fail(20003, on ? "已点赞" : "已取消点赞");
        return ok();
    }

    private Object delMsg(Req q) {
        long uid = J.l(need(q), "id");
        JsonObject m = st.get("msgs", q.id("id", "msgId", "msg_id"));
        if (m == null || J.l(m, "user_id") != uid) return fail(20004, "评论不存在");
        long id = J.l(m, "id");
        st.remove("msgs", id);
        st.removeWhere("msgs", x -> J.l(x, "first_id") == id);
        return ok();
    }

    // ---- Q&A ----

    private JsonObject questionItem(JsonObject a) {
        JsonObject o = J.out(a);
        JsonObject u = st.user(J.l(a, "userId"));
        o.addProperty("userName", u == null ? "" : J.s(u, "nick_name"));
        o.addProperty("avatar", u == null ? "" : J.s(u, "avatar"));
        o.addProperty("collegeName", u == null ? "" : J.s(u, "college_name"));
        List<JsonObject> answers = st.where("qaAnswers", x -> J.l(x, "askId") == J.l(a, "id"));
        o.addProperty("answerNum", answers.size());
        JsonObject best = null;
        for (JsonObject x : answers) if (best == null || J.i(x, "isAccept") == 1) best = x;
        if (best != null) {
            JsonObject bu = st.user(J.l(best, "userId"));
            o.add("askMsg", J.obj("userId", J.l(best, "userId"), "userName", bu == null ? "" : J.s(bu, "nick_name"),
                    "avatar", bu == null ? "" : J.s(bu, "avatar"), "content", J.s(best, "content"),
                    "isCertifiedTeacher", bu == null ? 0 : J.i(bu, "isCertifiedTeacher"), "toUserId", J.l(a, "userId"),
                    "toUserName", J.s(o, "userName")));
        }
        JsonObject t = st.get("testitems", J.l(a, "testitemsId"));
        o.addProperty("testitemsName", t == null ? "" : J.s(t, "name"));
        return o;
    }

    /** A question in the category (or in none) that the viewer may see: an open one, or their own. */
    private static boolean visible(JsonObject a, long cat, long viewer) {
        return (cat <= 0 || J.l(a, "categoryId") == cat || J.l(a, "categoryId") == 0)
                && (J.i(a, "isOpen") != 0 || J.l(a, "userId") == viewer);
    }

    /** type 1 newest, 2 unanswered, 3 with reward, 4 mine. */
    private Object questions(Req q) {
        long cat = q.id("categoryId");
        int type = q.i("type", 1);
        long viewer = uid(q);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : newestFirst(st.all("qaAsks"))) {
            if (!visible(a, cat, viewer)) continue;
            boolean answered = !st.where("qaAnswers", x -> J.l(x, "askId") == J.l(a, "id")).isEmpty();
            if (type == 2 && answered || type == 3 && J.i(a, "rewardGold") <= 0 || type == 4 && J.l(a, "userId") != viewer) continue;
            all.add(questionItem(a));
        }
        List<JsonObject> items = pageOrNone(all, q, 10);
        return ok(J.obj("items", items, "page", q.page(), "size", q.size(10), "total", all.size()));
    }

    private Object followedQuestions(Req q) {
        long uid = J.l(reader(q), "id");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject f : st.where("askAttentions", f -> J.l(f, "userId") == uid)) {
            JsonObject a = st.get("qaAsks", J.l(f, "askId"));
            if (a != null) all.add(questionItem(a));
        }
        List<JsonObject> items = pageOrNone(all, q, 10);
        return ok(J.obj("items", items, "page", q.page(), "size", q.size(10), "total", all.size()));
    }

    /** Asking with a reward puts the gold aside; adopting an answer hands it over. */
    private Object ask(Req q) {
        JsonObject u = need(q);
        String content = q.s("content").trim();
        if (content.isEmpty()) return fail(30001, "请输入问题内容");
        int reward = q.i("rewardGold", 0);
        boolean vipAsk = q.i("isVip", 0) == 1;
        if (vipAsk && !ShopArea.isVip(st, J.l(u, "id")) && J.i(u, "_paidVipAsks") <= 0) return fail(30026, "请开通会员");
        if (reward > J.l(u, "userGold")) return fail(30017, "学金币不足，请立即充值");
        u.addProperty("userGold", J.l(u, "userGold") - reward);
        if (vipAsk && !ShopArea.isVip(st, J.l(u, "id"))) u.addProperty("_paidVipAsks", J.i(u, "_paidVipAsks") - 1);
        st.add("qaAsks", J.obj("userId", J.l(u, "id"), "content", content, "imgList", q.s("imgList"), "img", firstImg(q.s("imgList")),
                "rewardGold", reward, "rewardStatus", 0, "isOpen", q.i("isOpen", 1), "isVip", vipAsk ? 1 : 0,
                "testitemsId", q.l("testitemsId", 0), "categoryId", q.l("categoryId", 0), "createTime", J.now()));
        return J.obj("code", 1, "msg", "提交成功");
    }

    static String firstImg(String list) {
        JsonElement e = J.parse(list);
        if (e != null && e.isJsonArray() && e.getAsJsonArray().size() > 0) {
            JsonElement f = e.getAsJsonArray().get(0);
            return f.isJsonObject() ? J.s(f.getAsJsonObject(), "path") : f.getAsString();
        }
        return list.contains(",") ? list.substring(0, list.indexOf(',')) : list;
    }

    private Object deleteQuestion(Req q) {
        long uid = J.l(need(q), "id");
        JsonObject a = st.get("qaAsks", q.l("askId", 0));
        if (a == null || J.l(a, "userId") != uid) return fail(20004, "问题不存在");
        st.remove("qaAsks", J.l(a, "id"));
        st.removeWhere("qaAnswers", x -> J.l(x, "askId") == J.l(a, "id"));
        return J.obj("code", 1, "msg", "删除成功");
    }

    private Object recommend(Req q) {
        JsonObject u = me(q);
        boolean vip = u != null && ShopArea.isVip(st, J.l(u, "id"));
        JsonObject g = st.first("groupBuyings", x -> J.i(x, "isVip") == 1);
        // the 推荐 tab shows once the reader's category has an answered question it may see
        long cat = q.id("categoryId");
        long viewer = uid(q);
        boolean answered = st.first("qaAnswers", x -> {
            JsonObject a = st.get("qaAsks", J.l(x, "askId"));
            return a != null && visible(a, cat, viewer);
        }) != null;
        return ok(J.obj("content", "", "isVip", vip, "num", vip ? 10 : 0, "vipPayPrice", g == null ? 0 : J.i(g, "sellingPrice"),
                "isRecommend", answered, "isRemind", false, "isRackingVip", vip ? 1 : 0));
    }

    private Object testitemPermission(Req q) {
        long uid = uid(q);
        JsonObject t = st.get("testitems", q.l("testitemsId", 0));
        if (t == null) return fail(20004, "考点不存在");
        JsonObject ch = st.get("chapters", J.l(t, "_chapterId"));
        JsonObject pk = ch == null ? null : st.get("packages", J.l(ch, "_packageId"));
        boolean open = J.i(t, "is_elite") == 0 || pk != null && (J.i(pk, "integral") == 0
                || ShopArea.owns(st, uid, "package", J.l(pk, "id")) || ShopArea.ownsGroupOf(st, uid, "package", J.l(pk, "id")));
        long group = 0;
        for (JsonObject g : st.all("groupBuyings")) {
            if (pk != null && J.a(g, "_packages").contains(J.el(J.l(pk, "id")))) group = J.l(g, "id");
        }
        return ok(J.obj("isPermission", open ? 1 : 0, "groupBuyingId", group));
    }

    /** Paying gold for extra VIP questions (count questions for goldAmount). */
    private Object vipAskPay(Req q) {
        JsonObject u = need(q);
        int gold = q.i("goldAmount", 0);
        int count = Math.max(1, q.i("count", 1));
        if (gold <= 0) return fail(30026, "请开通会员");
        if (J.l(u, "userGold") < gold) return fail(30017, "学金币不足");
        u.addProperty("userGold", J.l(u, "userGold") - gold);
        u.addProperty("_paidVipAsks", J.i(u, "_paidVipAsks") + count);
        return ok();
    }

    private Object vipAskNum(Req q) {
        JsonObject u = reader(q);
        boolean vip = ShopArea.isVip(st, J.l(u, "id"));
        int used = st.where("qaAsks", a -> J.l(a, "userId") == J.l(u, "id") && J.i(a, "isVip") == 1).size();
        return okWith("data", (vip ? Math.max(0, 10 - used) : 0) + J.i(u, "_paidVipAsks"));
    }

    private Object questionDetail(Req q) {
        long viewer = uid(q);
        JsonObject a = st.get("qaAsks", q.l("askId", 0));
        if (a == null) return fail(20004, "问题不存在");
        JsonObject o = questionItem(a);
        List<JsonObject> answers = st.where("qaAnswers", x -> J.l(x, "askId") == J.l(a, "id"));
        answers.sort((x, y) -> J.i(y, "isAccept") - J.i(x, "isAccept"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject x : slice(answers, q, 10)) {
            JsonObject c = J.out(x);
            JsonObject u = st.user(J.l(x, "userId"));
            c.addProperty("userName", u == null ? "" : J.s(u, "nick_name"));
            c.addProperty("avatar", u == null ? "" : J.s(u, "avatar"));
            c.addProperty("isCertifiedTeacher", u == null ? 0 : J.i(u, "isCertifiedTeacher"));
            c.addProperty("likeCount", J.a(x, "_likers").size());
            c.addProperty("isMyLike", in(x, "_likers", viewer) ? 1 : 0);
            c.addProperty("toUserId", J.l(a, "userId"));
            items.add(c);
        }
        o.addProperty("createTime", J.s(a, "createTime"));
        o.addProperty("acceptFlag", answers.stream().anyMatch(x -> J.i(x, "isAccept") == 1) ? 1 : 0);
        o.addProperty("isAttention", st.first("askAttentions", f -> J.l(f, "userId") == viewer && J.l(f, "askId") == J.l(a, "id")) != null ? 1 : 0);
        // the header shows askCount as "N条回答"
        o.addProperty("askCount", answers.size());
        o.add("pageAskMsg", J.obj("items", items, "page", q.page(), "size", q.size(10)));
        return ok(o);
    }

    private Object answer(Req q) {
        JsonObject u = need(q);
        JsonObject a = st.get("qaAsks", q.l("askId", 0));
        if (a == null) return fail(20004, "问题不存在");
        if (q.s("content").trim().isEmpty()) return fail(30001, "请输入回答内容");
        st.add("qaAnswers", J.obj("askId", J.l(a, "id"), "userId", J.l(u, "id"), "content", q.s("content"), "img", q.s("img"),
                "createTime", System.currentTimeMillis(), "isAccept", 0));
        return AccountArea.base("提交成功");
    }

    private Object adopt(Req q) {
        long uid = J.l(need(q), "id");
        JsonObject a = st.get("qaAsks", q.l("askId", 0));
        JsonObject x = st.get("qaAnswers", q.l("askMsgId", 0));
        if (a == null || x == null || J.l(a, "userId") != uid || J.l(x, "askId") != J.l(a, "id")) return fail(20004, "回答不存在");
        if (st.first("qaAnswers", y -> J.l(y, "askId") == J.l(a, "id") && J.i(y, "isAccept") == 1) != null) {
            return fail(10002, "已采纳过回答");
        }
        x.addProperty("isAccept", 1);
        a.addProperty("rewardStatus", 1);
        JsonObject winner = st.user(J.l(x, "userId"));
        if (winner != null && J.i(a, "rewardGold") > 0) {
            AccountArea.earnGold(st, winner, J.i(a, "rewardGold"), "回答被采纳");
        }
        return okWith("askId", J.l(a, "id"), "askMsgId", J.l(x, "id"));
    }

    private Object useful(Req q, boolean on) {
        long uid = J.l(need(q), "id");
        JsonObject x = st.get("qaAnswers", q.l("askMsgId", 0));
        if (x == null) return fail(20004, "回答不存在");
        toggle(x, "_likers", uid, on);
        return okWith("id", J.l(x, "id"), "sate", on ? 1 : 0);
    }

    private Object followQuestion(Req q, boolean on) {
        long uid = J.l(need(q), "id");
        long askId = q.l("askId", 0);
        if (st.get("qaAsks", askId) == null) return fail(20004, "问题不存在");
        st.removeWhere("askAttentions", f -> J.l(f, "userId") == uid && J.l(f, "askId") == askId);
        if (on) st.add("askAttentions", J.obj("userId", uid, "askId", askId));
        return AccountArea.base(on ? "关注成功" : "已取消关注");
    }

    // ---- timeline ----

    static JsonObject timelineItem(Store st, JsonObject a, long viewer) {
        JsonObject o = J.out(a);
        JsonObject u = st.user(J.l(a, "user_id"));
        if (u == null) u = new JsonObject();
        o.addProperty("nick_name", J.s(u, "nick_name"));
        o.addProperty("avatar", J.s(u, "avatar"));
        o.addProperty("levels", J.s(u, "levels"));
        o.addProperty("college_name", J.s(u, "college_name"));
        o.addProperty("major_name", J.s(u, "major_name"));
        o.addProperty("isCertifiedTeacher", J.i(u, "isCertifiedTeacher"));
        o.addProperty("isAssistant", J.i(u, "isAssistant"));
        o.addProperty("isVip", ShopArea.isVip(st, J.l(u, "id")) ? 1 : 0);
        o.addProperty("praiseCount", J.a(a, "_praisers").size());
        o.addProperty("top_status", in(a, "_praisers", viewer) ? 1 : 0);
        // a post: the app likes an item whose note_type is not -1 as a note (TimelineActions.praiseNote)
        o.addProperty("note_type", -1);
        o.addProperty("commentCount", String.valueOf(st.where("msgs", m -> "ask".equals(J.s(m, "_kind")) && J.l(m, "_target") == J.l(a, "id")).size()));
        o.addProperty("follow", st.first("follows", f -> J.l(f, "userId") == viewer && J.l(f, "followUserId") == J.l(a, "user_id")) != null);
        List<JsonObject> praise = new ArrayList<>();
        for (JsonElement p : J.a(a, "_praisers")) {
            JsonObject pu = st.user(p.getAsLong());
            if (pu != null) praise.add(J.obj("id", p.getAsLong(), "user_id", p.getAsLong(), "user_name", J.s(pu, "nick_name"),
                    "avatar", J.s(pu, "avatar"), "note_id", 0, "create_time", ""));
        }
        o.add("praiseList", J.arr(praise));
        return o;
    }

    private Object timeline(Req q) {
        long viewer = uid(q);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : newestFirst(st.all("asks"))) all.add(timelineItem(st, a, viewer));
        JsonObject pg = page(all, q, 10);
        pg.add("list", J.arr(slice(all, q, 10)));
        return okWith("list", pg, "followBtn", 0, "rankingRedDot", 0, "notFollowList", new JsonArray(), "userList", new JsonArray());
    }

    private Object post(Req q) {
        JsonObject u = need(q);
        String content = q.s("content").trim();
        if (content.isEmpty() && q.s("img").isEmpty()) return fail(30001, "请输入内容");
        JsonObject a = st.add("asks", J.obj("user_id", J.l(u, "id"), "content", content, "img", q.s("img"),
                "img_info", q.s("img_info"), "video_info", q.s("video_info"), "create_time", J.now(), "dtype", q.i("type", 1),
                "status", 1, "testitems_id", q.l("testitemsId", 0), "at", q.s("at"), "categoryId", q.l("categoryId", 0)));
        JsonElement topics = J.parse(q.s("topicList"));
        if (topics != null && topics.isJsonArray()) {
            a.add("topic_list", topics);
        } else if (q.has("topicList")) {
            // the topics' ids, comma separated (NewDynamicActivity.buildTopicString)
            List<JsonObject> list = new ArrayList<>();
            for (String id : q.s("topicList").split(",")) {
                JsonObject t = id.trim().matches("\\d+") ? st.get("topics", Long.parseLong(id.trim())) : null;
                if (t != null) list.add(J.obj("topicId", J.l(t, "id"), "topicName", J.s(t, "name")));
            }
            a.add("topic_list", J.arr(list));
        }
        if (q.l("shareId", 0) != 0) {
            a.add("shareInfo", J.obj("type", q.i("shareType", 0), "key_id", q.l("shareId", 0), "title", q.s("shareTitle"),
                    "msg", q.s("shareSummary"), "unlock", false, "time", System.currentTimeMillis()));
        }
        JsonObject o = AccountArea.base("发布成功");
        o.addProperty("data", J.l(a, "id"));
        return o;
    }

    private Object postDetail(Req q) {
        long viewer = uid(q);
        JsonObject a = st.get("asks", q.id("askId", "id"));
        // the detail screen reads 20002 as "not found"
        if (a == null) return none();
        JsonObject ask = J.out(a);
        merge(ask, author(J.l(a, "user_id")));
        ask.addProperty("top_count", J.a(a, "_praisers").size());
        ask.addProperty("top_status", in(a, "_praisers", viewer) ? 1 : 0);
        int msgs = st.where("msgs", m -> "ask".equals(J.s(m, "_kind")) && J.l(m, "_target") == J.l(a, "id")).size();
        ask.addProperty("msg_count", msgs);
        ask.addProperty("follow_state", st.first("follows", f -> J.l(f, "userId") == viewer && J.l(f, "followUserId") == J.l(a, "user_id")) != null ? 1 : 0);
        List<JsonObject> top = new ArrayList<>();
        for (JsonElement p : J.a(a, "_praisers")) {
            JsonObject pu = st.user(p.getAsLong());
            if (pu != null) top.add(J.obj("id", p.getAsLong(), "userId", p.getAsLong(), "nickname", J.s(pu, "nick_name"),
                    "avatar", J.s(pu, "avatar"), "note_id", 0, "create_time", ""));
        }
        return okWith("ask", ask, "commentSum", msgs, "msgSum", msgs, "topPage", top, "topState", in(a, "_praisers", viewer) ? 1 : 0,
                "topSum", top.size());
    }

    /** The posts asked about one exam point (AddAnswerAsk posts them with its id). */
    private Object examPointPosts(Req q) {
        long item = q.l("testitems_id", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : newestFirst(st.where("asks", a -> J.l(a, "testitems_id") == item && item > 0))) {
            JsonObject u = st.user(J.l(a, "user_id"));
            list.add(J.obj("id", J.l(a, "id"), "content", J.s(a, "content"), "nick_name", J.s(u, "nick_name"), "avatar", J.s(u, "avatar")));
        }
        return okWith("testitemsAskPage", J.obj("list", slice(list, q, 10), "totalRow", list.size()));
    }

    /** The post's author takes a comment as the best answer (one per post). */
    private Object acceptMsg(Req q) {
        long uid = J.l(need(q), "id");
        JsonObject m = st.get("msgs", q.id("msgId", "msg_id"));
        if (m == null || !"ask".equals(J.s(m, "_kind"))) return fail(20004, "评论不存在");
        JsonObject post = st.get("asks", J.l(m, "_target"));
        if (post == null || J.l(post, "user_id") != uid) return J.obj("code", 30001, "message", "只有提问者可以采纳");
        if (J.l(m, "user_id") == uid) return J.obj("code", 30001, "message", "不能采纳自己的回答");
        if (st.first("msgs", x -> "ask".equals(J.s(x, "_kind")) && J.l(x, "_target") == J.l(post, "id") && J.i(x, "is_accept") == 1) != null) {
            return J.obj("code", 30001, "message", "已采纳过回答");
        }
        m.addProperty("is_accept", 1);
        return AccountArea.base("采纳成功");
    }

    private Object deletePost(Req q) {
        long uid = J.l(need(q), "id");
        JsonObject a = st.get("asks", q.l("id", 0));
        if (a == null || J.l(a, "user_id") != uid) return fail(20004, "动态不存在");
        st.remove("asks", J.l(a, "id"));
        st.removeWhere("msgs", m -> "ask".equals(J.s(m, "_kind")) && J.l(m, "_target") == J.l(a, "id"));
        return AccountArea.base("删除成功");
    }

    private Object editPost(Req q) {
        long uid = J.l(need(q), "id");
        JsonObject a = st.get("asks", q.l("askId", 0));
        if (a == null || J.l(a, "user_id") != uid) return fail(20004, "动态不存在");
        a.addProperty("content", q.s("content"));
        return AccountArea.base("编辑成功");
    }

    /** status 1 likes, 0 takes the like back; 20003 when it is so already. */
    private Object praisePost(Req q, String coll, long id) {
        long uid = J.l(need(q), "id");
        JsonObject a = st.get(coll, id);
        if (a == null) return fail(20004, "内容不存在");
        boolean on = q.i("status", 1) == 1;
        if (!toggle(a, "_praisers", uid, on)) return fail(20003, on ? "已点赞" : "已取消点赞");
        return J.obj("code", 1, "msg", on ? "点赞成功" : "已取消点赞");
    }

    private Object praisers(Req q, String coll, long id) {
        JsonObject a = st.get(coll, id);
        if (a == null) return fail(20004, "内容不存在");
        long viewer = uid(q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement p : J.a(a, "_praisers")) {
            JsonObject u = st.user(p.getAsLong());
            if (u != null) list.add(relation(u, viewer));
        }
        List<JsonObject> page = slice(list, q, 20);
        int size = q.size(20);
        return ok(J.obj("list", page, "firstPage", q.page() == 1, "lastPage", q.page() * size >= list.size()));
    }

    JsonObject relation(JsonObject u, long viewer) {
        long id = J.l(u, "id");
        boolean follows = st.first("follows", f -> J.l(f, "userId") == viewer && J.l(f, "followUserId") == id) != null;
        return J.obj("userId", id, "nickname", J.s(u, "nick_name"), "avatar", J.s(u, "avatar"), "levels", J.s(u, "levels"),
                "college_name", J.s(u, "college_name"), "major_name", J.s(u, "major_name"), "second_category", "",
                "isCertifiedTeacher", J.i(u, "isCertifiedTeacher"), "isAssistant", J.i(u, "isAssistant"),
                "member", ShopArea.isVip(st, id) ? 1 : 0, "status", follows ? 1 : 0);
    }

    private Object topicPosts(Req q) {
        long topic = q.l("topicId", 0);
        JsonObject t = st.get("topics", topic);
        if (t == null) return fail(20004, "话题不存在");
        long viewer = uid(q);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : newestFirst(st.all("asks"))) {
            for (JsonElement e : J.a(a, "topic_list")) {
                if (e.isJsonObject() && (J.l(e.getAsJsonObject(), "topicId") == topic || J.s(e.getAsJsonObject(), "topicName").equals(J.s(t, "name")))
                        || e.isJsonPrimitive() && e.getAsString().equals(J.s(t, "name"))) {
                    JsonObject item = timelineItem(st, a, viewer);
                    item.addProperty("is_follow", J.b(item, "follow") ? 1 : 0);
                    item.addProperty("showStatus", 1);
                    // the topic's list shows a post's text as ask_title
                    item.addProperty("ask_title", J.s(a, "content"));
                    all.add(item);
                    break;
                }
            }
        }
        List<JsonObject> page = slice(all, q, 10);
        if (page.isEmpty() && q.page() > 1) return none();
        return okWith("topic", J.obj("name", J.s(t, "name"), "describe", J.s(t, "desc"), "img", J.s(t, "img"), "msg_count", all.size()),
                "msg", J.obj("list", page));
    }

    private Object homeTopics(Req q) {
        List<JsonObject> list = J.out(st.all("topics"));
        if (list.isEmpty()) return none();
        return okWith("topicList", list, "data", list);
    }

    private Object topicsByName(Req q) {
        String name = q.s("name", "topicName", "keyword");
        return listOrNone(J.out(st.where("topics", t -> J.s(t, "name").contains(name))), q, 20);
    }

    private Object addTopic(Req q) {
        need(q);
        String name = q.s("name", "topicName").trim();
        if (name.isEmpty()) return fail(30001, "请输入话题");
        JsonObject t = st.first("topics", x -> name.equals(J.s(x, "name")));
        if (t == null) t = st.add("topics", J.obj("name", name, "title", name, "desc", "", "img", "", "count", 0));
        return ok(J.out(t));
    }

    private Object shareTopics(Req q) {
        List<JsonObject> list = J.out(st.all("topics"));
        return okWith("topicList", list, "data", list);
    }

    private Object vipAsks(Req q, boolean mine) {
        long uid = J.l(reader(q), "id");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : newestFirst(st.where("qaAsks", a -> J.i(a, "isVip") == 1 && (!mine || J.l(a, "userId") == uid)))) {
            all.add(questionItem(a));
        }
        if (slice(all, q, 10).isEmpty()) return none();
        return ok(page(all, q, 10));
    }

    // ---- notes ----

    private JsonObject noteOut(JsonObject n, long viewer) {
        JsonObject o = J.out(n);
        merge(o, author(J.l(n, "user_id")));
        o.addProperty("top_count", J.a(n, "_praisers").size());
        o.addProperty("top_status", in(n, "_praisers", viewer) ? 1 : 0);
        int msgs = st.where("comments", c -> J.i(c, "type") == 1 && J.l(c, "typeId") == J.l(n, "id")).size();
        o.addProperty("msg_count", msgs);
        o.addProperty("msgCount", msgs);
        o.addProperty("note_id", J.l(n, "id"));
        List<JsonObject> top = new ArrayList<>();
        for (JsonElement p : J.a(n, "_praisers")) {
            JsonObject u = st.user(p.getAsLong());
            if (u != null) top.add(J.obj("id", p.getAsLong(), "note_id", J.l(n, "id"), "user_id", p.getAsLong(),
                    "user_name", J.s(u, "nick_name"), "user_img", J.s(u, "avatar"), "create_time", ""));
        }
        o.add("top_count_list", J.arr(top));
        return o;
    }

    private Object addNote(Req q) {
        JsonObject u = need(q);
        if (q.s("content").trim().isEmpty()) return fail(30001, "请输入笔记内容");
        st.add("notes", J.obj("user_id", J.l(u, "id"), "content", q.s("content"), "img_info", q.s("img_info"),
                "img", ExamArea.ids(q.s("img_info")).isEmpty() ? firstImg(q.s("img_info")) : "", "question_id", q.l("question_id", 0),
                "testitems_id", q.l("testitems_id", 0), "show_status", q.i("show_status", 1), "create_time", J.now(),
                "status", 1, "note_type", q.l("question_id", 0) > 0 ? 1 : 2, "note_title", ""));
        return AccountArea.base("保存成功");
    }

    private JsonObject ownNote(Req q) {
        long uid = J.l(need(q), "id");
        JsonObject n = st.get("notes", q.l("note_id", 0));
        if (n == null || J.l(n, "user_id") != uid) throw new Halt(fail(20004, "笔记不存在"));
        return n;
    }

    private Object updateNote(Req q) {
        JsonObject n = ownNote(q);
        for (String k : new String[]{"content", "img_info"}) if (q.params.containsKey(k)) n.addProperty(k, q.params.get(k));
        if (q.has("show_status")) n.addProperty("show_status", q.i("show_status", 1));
        return J.obj("code", 1, "msg", "修改成功");
    }

    private Object deleteNote(Req q) {
        JsonObject n = ownNote(q);
        st.remove("notes", J.l(n, "id"));
        st.removeWhere("comments", c -> J.i(c, "type") == 1 && J.l(c, "typeId") == J.l(n, "id"));
        return J.obj("code", 1, "msg", "删除成功");
    }

    /** The user's own note on a question (or exam point), and how many public notes it has. */
    private Object showNote(Req q) {
        long uid = J.l(reader(q), "id");
        long question = q.l("question_id", 0);
        long item = q.l("testitems_id", 0);
        List<JsonObject> notes = st.where("notes", n -> question > 0 ? J.l(n, "question_id") == question : J.l(n, "testitems_id") == item);
        JsonObject mine = null;
        for (JsonObject n : notes) if (J.l(n, "user_id") == uid) mine = n;
        return ok(J.obj("show_note", mine == null ? null : noteOut(mine, uid), "note_count", notes.size()));
    }

    private Object noteItem(Req q) {
        long viewer = uid(q);
        JsonObject n = st.get("notes", q.l("note_id", 0));
        if (n == null) return fail(20004, "笔记不存在");
        return ok(J.obj("note", noteOut(n, viewer)));
    }

    /** The notes on a question or an exam point (shown ones and the user's own), else the user's own notes. */
    private Object userNotes(Req q) {
        long uid = J.l(reader(q), "id");
        long question = q.l("question_id", 0);
        long item = q.l("testitems_id", 0);
        boolean all = question == 0 && item == 0;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : newestFirst(st.where("notes", n -> all ? J.l(n, "user_id") == uid
                : (question == 0 || J.l(n, "question_id") == question) && (item == 0 || J.l(n, "testitems_id") == item)
                && (J.i(n, "show_status") == 1 || J.l(n, "user_id") == uid)))) {
            list.add(noteOut(n, uid));
        }
        List<JsonObject> page = pageOrNone(list, q, 10);
        return ok(J.obj("user_note_list", page));
    }

    // ---- essentials ----

    private JsonObject essentialOut(JsonObject e, long viewer) {
        JsonObject o = J.out(e);
        merge(o, author(J.l(e, "user_id")));
        o.addProperty("praise_count", J.a(itemLikes(6, J.l(e, "id")), "_likers").size());
        o.addProperty("msg_count", st.where("msgs", m -> "essential".equals(J.s(m, "_kind")) && J.l(m, "_target") == J.l(e, "id")).size());
        return o;
    }

    /** type 0 all approved posts, 1 mine (any review state); rank orders by likes. */
    private Object essentials(Req q, boolean rank) {
        long viewer = uid(q);
        boolean mine = q.i("type", 0) == 1;
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject e : newestFirst(st.all("essentials"))) {
            if (mine ? J.l(e, "user_id") != viewer : J.i(e, "audit_status") != 1) continue;
            all.add(essentialOut(e, viewer));
        }
        if (rank) all.sort((a, b) -> J.i(b, "praise_count") - J.i(a, "praise_count"));
        List<JsonObject> page = pageOrNone(all, q, 10);
        return ok(J.obj("list", page));
    }

    private Object publishEssential(Req q) {
        JsonObject u = need(q);
        if (q.s("title").trim().isEmpty() || q.s("content").trim().isEmpty()) return fail(30001, "请填写标题和内容");
        JsonObject e = q.l("id", 0) > 0 ? st.get("essentials", q.l("id", 0)) : null;
        if (e != null && J.l(e, "user_id") != J.l(u, "id")) return fail(20004, "干货不存在");
        if (e == null) e = st.add("essentials", J.obj("user_id", J.l(u, "id"), "create_time", J.now(), "browse_count", 0));
        e.addProperty("title", q.s("title"));
        e.addProperty("content", q.s("content"));
        e.addProperty("img_info", q.s("img_info"));
        e.addProperty("category_id", q.l("category_id", 0));
        e.addProperty("audit_status", 0);
        e.addProperty("audit_time", "");
        return J.obj("code", 1, "msg", "提交成功，等待审核");
    }

    private Object hasEssentials(Req q) {
        long cat = q.id("categoryId", "category_id");
        boolean any = st.first("essentials", e -> J.i(e, "audit_status") == 1 && (cat == 0 || J.l(e, "category_id") == cat)) != null;
        return okWith("data", any ? 1 : 0, "status", any ? 1 : 0);
    }

    private Object essentialDetail(Req q) {
        JsonObject e = st.get("essentials", q.id("id", "essential_id"));
        if (e == null) return fail(20004, "干货不存在");
        e.addProperty("browse_count", J.i(e, "browse_count") + 1);
        long viewer = uid(q);
        JsonObject o = essentialOut(e, viewer);
        List<JsonObject> praise = new ArrayList<>();
        for (JsonElement p : J.a(itemLikes(6, J.l(e, "id")), "_likers")) {
            JsonObject u = st.user(p.getAsLong());
            if (u != null) praise.add(J.obj("user_id", p.getAsLong(), "user_img", J.s(u, "avatar")));
        }
        o.add("essential_praise", J.arr(praise));
        o.addProperty("isParise", in(itemLikes(6, J.l(e, "id")), "_likers", viewer) ? 1 : 0);
        o.addProperty("introduce", J.s(e, "content"));
        return ok(o);
    }
}
