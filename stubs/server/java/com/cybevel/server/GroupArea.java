// Stand-in for the app's server: learning groups (dynamics, their comments and likes, daily study, members,
// ranking) and the IM side (study groups, the IM signature, account import, customer service). The IM service
// itself is the vendor's; this keeps the groups the app manages through the server.
package com.cybevel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps each learning-group and IM route to a handler that reads and changes JSON records kept in
 * the shared Store, in collections such as learnGroups, dynamics, comments (those with type
 * DYNAMIC_COMMENT), commentReplies, answerLog, rankings, imGroups, invites and follows. When
 * group() or imGroup() finds no group, it throws a Halt that carries the failure reply. Likes and
 * memberships are id lists that toggle() updates in place. Daily study and ranking figures are
 * counted from answerLog each time they are asked for. Inviting a member only adds a record to
 * invites. acceptInvite later consumes that record and adds the user through join(), which
 * enforces the VIP and 200-member limits.
 */
final class GroupArea extends Area {
    /** Comments on group dynamics live with the other comments under this type. */
    static final int DYNAMIC_COMMENT = 15;
    private static final int MAX_MEMBERS = 200;

    GroupArea(Store st) {
        super(st);
    }

    @Override
    void routes(StubServer.Router r) {
        r.on("/ks/group/dynamic/home", "LearnGroupBaseData", this::groupHome);
        r.on("/ks/group/dynamic/list", "DynamicListData", this::dynamics);
        r.on("POST", "/ks/group/dynamic", "BaseCodeMsg", this::addDynamic);
        r.on("DELETE", "/ks/group/dynamic", "BaseCodeMsg", this::deleteDynamic);
        r.on("GET", "/ks/group/dynamic/msg", "LearningGroupCommentData", this::dynamicComments);
        r.on("POST", "/ks/group/dynamic/msg", "TimeLineAddReplyCommentSuccessData", this::addDynamicComment);
        r.on("PUT", "/ks/group/dynamic/msg", "BaseCodeMsg", this::praiseDynamicComment);
        r.on("DELETE", "/ks/group/dynamic/msg", "BaseCodeMsg", this::deleteDynamicComment);
        r.on("/ks/group/dynamic/msgReplyList", "ReplyListData", this::replyList);
        r.on("GET", "/ks/group/dynamic/praise", "DynamicPraiseList", this::praiseList);
        r.on("POST", "/ks/group/dynamic/praise", "BaseCodeBean", this::praiseDynamic);
        r.on("/ks/group/dynamic/daliy", "DynamicDaliyData", this::daily);
        r.on("/ks/group/dynamic/gruopUsers", "LearnGroupMemberListData", this::members);
        r.prefix("/ks/group/dynamic", "DynamicDetailData", this::dynamicDetail);
        r.on("/ks/group/ranking", "LearnRankData", this::ranking);
        r.on("/ks/group/ranking/praise", "RankingPraiseData", this::praiseRanking);
        r.on("/ks/daliy/learn", "LearnDaliyData", this::dailyLearn);
        // IM
        r.on("/txIm/im/getSig", "UserSigBean", this::sig);
        r.on("/txIm/im/accountImport", "BaseCodeMsg", q -> ok());
        r.on("/txIm/im/checkBlack", "CheckBlackBean", this::checkBlack);
        r.on("/txIm/im/imGroupInit", "CreateGroupSwitchData", q -> ok(J.obj("status", J.i(st.first("switches", s -> J.l(s, "id") == 100), "status"))));
        r.on("/txIm/im/findUserGroupList", "StudyGroupData", this::studyGroups);
        r.on("/txIm/im/createGroup", "CreateGroupData", this::createGroup);
        r.on("/txIm/im/findAttentionList", "AttentionListData", this::attentionList);
        r.on("/txIm/im/findImGroupInfo", "ImGroupInfoBean", this::groupInfo);
        r.on("/txIm/im/userInfo", "JoinGroupUserInfoData", this::joinInfo);
        r.on("/txIm/im/addGroupUser", "AddUserJoinStudyGroupData", this::addMembers);
        r.on("/txIm/im/delGroupUser", "delUserFromStudyGroupData", this::removeMembers);
        r.on("/txIm/im/addGruopStatus", "BaseCodeMsg", this::acceptInvite);
        r.on("/txIm/im/updateGroup", "UpdateGroupData", this::renameGroup);
        r.on("/txIm/im/destroyGroup", "CreateGroupData", this::destroyGroup);
        r.on("/txIm/customer/findByAppType", "KefuBean", this::kefu);
        r.on("/txIm/customer/getCustomer", "CustomerServiceData", this::customer);
        r.on("/txIm/customer/sendCustomerMsg", null, q -> ok());
    }

    // ---- learning groups ----

    private JsonObject group(Req q) {
        long id = q.l("groupId", 0);
        // no group named (the debug list opens the pages without one): the signed-in user's own group
        JsonObject g = id > 0 ? st.get("learnGroups", id)
                : st.first("learnGroups", x -> J.a(x, "_members").contains(J.el(uid(q))));
        if (g == null) throw new Halt(fail(20004, "小组不存在"));
        return g;
    }

    private List<JsonObject> avatars(JsonObject g, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : J.a(g, key)) {
            JsonObject u = st.user(e.getAsLong());
            if (u != null) out.add(J.obj("userId", J.l(u, "id"), "avatar", J.s(u, "avatar"), "nickName", J.s(u, "nick_name")));
        }
        return out;
    }

    /** How many members studied today (answered a question). */
    private JsonObject study(JsonObject g) {
        String today = J.today();
        JsonArray members = J.a(g, "_members");
        int studied = 0;
        for (JsonElement e : members) {
            long uid = e.getAsLong();
            if (st.first("answerLog", a -> J.l(a, "_userId") == uid && J.date(J.l(a, "_time")).startsWith(today)) != null) studied++;
        }
        int total = members.size();
        return J.obj("totalNum", total, "studyNum", studied, "total_num", total, "study_num", studied, "today", today,
                "percent", total == 0 ? 0 : studied * 100 / total);
    }

    private Object groupHome(Req q) {
        JsonObject g = group(q);
        return ok(J.obj("name", J.s(g, "name"), "cover", J.s(g, "cover"), "intro", J.s(g, "intro"),
                "teachers", avatars(g, "_teachers"), "students", avatars(g, "_members"), "study", study(g)));
    }

    private JsonObject dynamicOut(JsonObject d, long viewer) {
        JsonObject o = J.out(d);
        JsonObject u = st.user(J.l(d, "userId"));
        if (u == null) u = new JsonObject();
        // the list and the detail carry the time as epoch milliseconds
        o.addProperty("createTime", ShopArea.parseTime(J.s(d, "createTime")));
        o.addProperty("nickName", J.s(u, "nick_name"));
        o.addProperty("headImage", J.s(u, "avatar"));
        o.addProperty("collegeName", J.s(u, "college_name"));
        o.addProperty("majorName", J.s(u, "major_name"));
        o.addProperty("isTeacher", J.i(u, "isCertifiedTeacher"));
        o.addProperty("isVip", ShopArea.isVip(st, J.l(u, "id")) ? 1 : 0);
        o.addProperty("level", J.i(u, "levels"));
        o.addProperty("praiseNum", J.a(d, "_praisers").size());
        o.addProperty("isPraise", in(d, "_praisers", viewer) ? 1 : 0);
        o.addProperty("commentNum", st.where("comments", c -> J.i(c, "type") == DYNAMIC_COMMENT && J.l(c, "typeId") == J.l(d, "id")).size());
        o.addProperty("imgCount", J.a(d, "img").size());
        JsonArray imgs = new JsonArray();
        int index = 0;
        for (JsonObject i : J.objs(d, "img")) {
            JsonObject c = J.out(i);
            c.addProperty("index", index++);
            imgs.add(c);
        }
        o.add("img", imgs);
        o.addProperty("isAttention", st.first("follows", f -> J.l(f, "userId") == viewer && J.l(f, "followUserId") == J.l(d, "userId")) != null ? 1 : 0);
        return o;
    }

    private Object dynamics(Req q) {
        JsonObject g = group(q);
        long viewer = uid(q);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject d : newestFirst(st.where("dynamics", d -> J.l(d, "groupId") == J.l(g, "id")))) {
            all.add(dynamicOut(d, viewer));
        }
        List<JsonObject> page = pageOrNone(all, q, 10);
        return ok(J.obj("items", page, "page", q.page(), "size", q.size(10)));
    }

    private Object addDynamic(Req q) {
        JsonObject u = need(q);
        JsonObject g = group(q);
        if (q.s("content").trim().isEmpty() && q.s("img").isEmpty()) return fail(30001, "请输入内容");
        JsonElement img = J.parse(q.s("img"));
        JsonObject d = st.add("dynamics", J.obj("groupId", J.l(g, "id"), "userId", J.l(u, "id"), "content", q.s("content"),
                "createTime", J.now()));
        d.add("img", img != null && img.isJsonArray() ? img : new JsonArray());
        return J.obj("code", 1, "msg", "发布成功");
    }

    private Object deleteDynamic(Req q) {
        long uid = J.l(need(q), "id");
        JsonObject d = st.get("dynamics", q.l("id", 0));
        if (d == null || J.l(d, "userId") != uid) return fail(20004, "动态不存在");
        st.remove("dynamics", J.l(d, "id"));
        st.removeWhere("comments", c -> J.i(c, "type") == DYNAMIC_COMMENT && J.l(c, "typeId") == J.l(d, "id"));
        return J.obj("code", 1, "msg", "删除成功");
    }

    private Object dynamicDetail(Req q) {
        JsonObject d = st.get("dynamics", q.l("_tail", 0));
        if (d == null) return fail(20004, "动态不存在");
        return ok(dynamicOut(d, uid(q)));
    }

    private Object dynamicComments(Req q) {
        return ok(commentPage(q, DYNAMIC_COMMENT, q.l("id", 0)));
    }

    /** rootId 0 comments on the dynamic (its id comes as groupId), rootId > 0 replies to that comment (flowId: the reply answered). */
    private Object addDynamicComment(Req q) {
        JsonObject u = need(q);
        if (q.s("content").trim().isEmpty()) return fail(30001, "请输入内容");
        long root = q.l("rootId", 0);
        if (root > 0) {
            JsonObject c = st.get("comments", root);
            if (c == null) return fail(20004, "评论不存在");
            JsonObject f = st.get("commentReplies", q.l("flowId", 0));
            long to = f == null ? J.l(c, "userId") : J.l(f, "replyer");
            JsonObject r = addReply(root, q.l("flowId", 0), q.s("content"), J.l(u, "id"), to, DYNAMIC_COMMENT);
            return ok(replyOut(r));
        }
        long dynamic = q.l("groupId", 0);
        if (st.get("dynamics", dynamic) == null) return fail(20004, "动态不存在");
        JsonObject c = st.add("comments", J.obj("type", DYNAMIC_COMMENT, "typeId", dynamic, "userId", J.l(u, "id"),
                "content", q.s("content"), "createTime", J.now(), "status", 1));
        JsonObject o = J.obj("id", J.l(c, "id"), "commentId", J.l(c, "id"), "content", J.s(c, "content"),
                "createTime", J.s(c, "createTime"), "commentUser", J.l(u, "id"), "userNickname", J.s(u, "nick_name"), "status", 1);
        return ok(o);
    }

    private Object praiseDynamicComment(Req q) {
        long uid = J.l(need(q), "id");
        JsonObject c = st.get("comments", q.id("commentId", "msg_id", "id", ""));
        if (c == null) return fail(20004, "评论不存在");
        boolean on = !in(c, "_likers", uid);
        toggle(c, "_likers", uid, on);
        return ok();
    }

    private Object deleteDynamicComment(Req q) {
        long uid = J.l(need(q), "id");
        int n = 0;
        for (Long id : ExamArea.ids(q.s("ids", "id"))) {
            JsonObject c = st.get("comments", id);
            if (c != null && J.l(c, "userId") == uid) {
                st.remove("comments", id);
                st.removeWhere("commentReplies", r -> J.l(r, "commentId") == id);
                n++;
            } else {
                JsonObject r = st.get("commentReplies", id);
                if (r != null && J.l(r, "replyer") == uid) {
                    st.remove("commentReplies", id);
                    n++;
                }
            }
        }
        return n == 0 ? fail(20004, "评论不存在") : J.obj("code", 1, "msg", "删除成功");
    }

    private Object replyList(Req q) {
        long root = q.l("rootId", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : st.where("commentReplies", x -> J.l(x, "commentId") == root)) list.add(replyOut(r));
        return ok(list);
    }

    private Object praiseList(Req q) {
        JsonObject d = st.get("dynamics", q.l("id", 0));
        if (d == null) return fail(20004, "动态不存在");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : J.a(d, "_praisers")) {
            JsonObject u = st.user(e.getAsLong());
            if (u != null) items.add(J.obj("id", e.getAsLong(), "userId", e.getAsLong(), "nickname", J.s(u, "nick_name"),
                    "avatar", J.s(u, "avatar"), "note_id", 0, "create_time", ""));
        }
        return ok(J.obj("items", slice(items, q, 20)));
    }

    /** Toggles the like; answers the new state. */
    private Object praiseDynamic(Req q) {
        long uid = J.l(need(q), "id");
        JsonObject d = st.get("dynamics", q.l("id", 0));
        if (d == null) return fail(20004, "动态不存在");
        boolean on = !in(d, "_praisers", uid);
        toggle(d, "_praisers", uid, on);
        return J.obj("code", 1, "msg", on ? "点赞成功" : "已取消点赞", "data", J.obj("status", on ? 1 : 0));
    }

    private Object daily(Req q) {
        return ok(study(group(q)));
    }

    private Object members(Req q) {
        JsonObject g = group(q);
        List<JsonObject> teachers = new ArrayList<>();
        List<JsonObject> students = new ArrayList<>();
        for (JsonElement e : J.a(g, "_members")) {
            JsonObject u = st.user(e.getAsLong());
            if (u == null) continue;
            boolean teacher = J.a(g, "_teachers").contains(e);
            (teacher ? teachers : students).add(J.obj("user_id", J.l(u, "id"), "nick_name", J.s(u, "nick_name"),
                    "avatar", J.s(u, "avatar"), "itemType", teacher ? 1 : 2));
        }
        List<JsonObject> page = slice(students, q, 20);
        if (page.isEmpty() && q.page() > 1) return none();
        return ok(J.obj("teacher", q.page() == 1 ? teachers : new ArrayList<>(), "student", page));
    }

    /** Members ranked by questions answered in the group's time (all time here). */
    private Object ranking(Req q) {
        JsonObject g = group(q);
        long viewer = uid(q);
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : J.a(g, "_members")) {
            long uid = e.getAsLong();
            JsonObject u = st.user(uid);
            if (u == null) continue;
            int n = st.where("answerLog", a -> J.l(a, "_userId") == uid).size();
            JsonObject rank = st.first("rankings", x -> J.l(x, "_groupId") == J.l(g, "id") && J.l(x, "_userId") == uid);
            if (rank == null) rank = st.add("rankings", J.obj("_groupId", J.l(g, "id"), "_userId", uid));
            items.add(J.obj("id", J.l(rank, "id"), "userId", uid, "nickName", J.s(u, "nick_name"), "headImage", J.s(u, "avatar"),
                    "studyNum", n, "studyTime", "今日学习" + n + "题", "praiseNum", J.a(rank, "_praisers").size(),
                    "isPraise", in(rank, "_praisers", viewer) ? 1 : 0));
        }
        items.sort((a, b) -> J.i(b, "studyNum") - J.i(a, "studyNum"));
        int i = 1;
        List<JsonObject> self = new ArrayList<>();
        for (JsonObject x : items) {
            x.addProperty("ranking", i++);
            if (J.l(x, "userId") == viewer) self.add(x);
        }
        return ok(J.obj("ranks", J.obj("items", slice(items, q, 20)), "self", self));
    }

    private Object praiseRanking(Req q) {
        long uid = J.l(need(q), "id");
        JsonObject r = st.get("rankings", q.l("rankingId", 0));
        if (r == null) return fail(20004, "排名不存在");
        if (!toggle(r, "_praisers", uid, true)) return fail(20003, "已点赞");
        return ok(String.valueOf(J.a(r, "_praisers").size()));
    }

    /** The group's study trace: who did what, newest first (answers and posts). */
    private Object dailyLearn(Req q) {
        JsonObject g = group(q);
        List<JsonObject> trace = new ArrayList<>();
        for (JsonElement e : J.a(g, "_members")) {
            long uid = e.getAsLong();
            JsonObject u = st.user(uid);
            if (u == null) continue;
            for (JsonObject a : st.where("answerLog", a -> J.l(a, "_userId") == uid)) {
                trace.add(J.obj("avatar", J.s(u, "avatar"), "desc", J.s(u, "nick_name") + " 完成了一道练习题", "time", J.date(J.l(a, "_time")),
                        "_t", J.l(a, "_time")));
            }
            for (JsonObject d : st.where("dynamics", d -> J.l(d, "userId") == uid && J.l(d, "groupId") == J.l(g, "id"))) {
                trace.add(J.obj("avatar", J.s(u, "avatar"), "desc", J.s(u, "nick_name") + " 发布了动态", "time", J.s(d, "createTime"),
                        "_t", ShopArea.parseTime(J.s(d, "createTime"))));
            }
        }
        trace.sort((a, b) -> Long.compare(J.l(b, "_t"), J.l(a, "_t")));
        return listOrNone(trace, q, 20);
    }

    // ---- IM ----

    /** A signature for the IM login; the IM service itself is the vendor's, so it only has to be stable. */
    private Object sig(Req q) {
        String id = q.s("identifier");
        if (id.isEmpty()) return fail(30001, "identifier required");
        return ok(Long.toHexString(id.hashCode() & 0xffffffffL) + Long.toHexString(st.random.nextLong()));
    }

    private Object checkBlack(Req q) {
        List<JsonObject> items = new ArrayList<>();
        for (String to : q.s("toAccountOne", "To_Account").split(",")) {
            if (!to.isEmpty()) items.add(J.obj("To_Account", to, "Relation", "BlackCheckResult_Type_NO", "ResultCode", 0, "ResultInfo", ""));
        }
        return ok(J.obj("ActionStatus", "OK", "ErrorCode", 0, "ErrorInfo", "", "ErrorDisplay", "", "BlackListCheckItem", items));
    }

    private JsonObject studyGroupItem(JsonObject g, long uid) {
        return J.obj("groupId", J.s(g, "groupId"), "groupTitle", J.s(g, "groupTitle"), "groupPicture", J.s(g, "groupPicture"),
                "groupType", J.i(g, "groupType"), "groupNum", J.a(g, "_members").size(),
                "joined", in(g, "_members", uid) ? 1 : 0);
    }

    /** type 0 my groups, 1 groups to join. */
    private Object studyGroups(Req q) {
        long uid = J.l(reader(q), "id");
        boolean mine = q.i("type", 0) == 0;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : st.all("imGroups")) {
            if (mine != in(g, "_members", uid)) continue;
            list.add(studyGroupItem(g, uid));
        }
        List<JsonObject> page = pageOrNone(list, q, 10);
        return ok(J.obj("items", page, "page", q.page(), "size", q.size(10)));
    }

    private Object createGroup(Req q) {
        JsonObject u = need(q);
        if (J.i(st.first("switches", s -> J.l(s, "id") == 100), "status") == 0) return fail(30011, "暂未开放建群");
        String title = q.s("gruopTitle", "groupTitle").trim();
        // CreateGroupActivity sends no title: the group is named after its creator
        if (title.isEmpty()) title = J.s(u, "nick_name") + "的学习小组";
        String groupId = "@TGS#" + (1000 + st.nextId("imGroups"));
        JsonObject g = st.add("imGroups", J.obj("groupId", groupId, "groupTitle", title, "groupPicture", q.s("groupPicture"),
                "groupType", 0, "groupDesc", "", "createTime", System.currentTimeMillis(), "userId", J.l(u, "id"),
                "categoryId", q.l("secondCategoryId", 0)));
        JsonArray members = new JsonArray();
        members.add(J.l(u, "id"));
        for (Long id : ExamArea.ids(q.s("reqUserId", "userIds"))) if (id != J.l(u, "id") && st.user(id) != null) members.add(id);
        g.add("_members", members);
        return ok(J.obj("GroupId", groupId, "GroupName", title, "ActionStatus", "OK", "ErrorCode", 0, "ErrorInfo", ""));
    }

    private Object attentionList(Req q) {
        long uid = J.l(reader(q), "id");
        // "input" is a flag the callers send as "0" or "1", not a name to search for
        JsonObject g = st.first("imGroups", x -> J.s(x, "groupId").equals(q.s("groupId")));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : st.where("follows", f -> J.l(f, "userId") == uid)) {
            JsonObject u = st.user(J.l(f, "followUserId"));
            if (u == null) continue;
            list.add(J.obj("userId", J.l(u, "id"), "nickName", J.s(u, "nick_name"), "avatar", J.s(u, "avatar"),
                    "joined", g != null && in(g, "_members", J.l(u, "id"))));
        }
        return ok(list);
    }

    private JsonObject imGroup(Req q) {
        String id = q.s("groupId");
        JsonObject g = st.first("imGroups", x -> id.equals(J.s(x, "groupId")));
        if (g == null) throw new Halt(fail(20004, "小组不存在"));
        return g;
    }

    private Object groupInfo(Req q) {
        JsonObject g = imGroup(q);
        long viewer = uid(q);
        JsonObject o = J.out(g);
        o.addProperty("groupNum", J.a(g, "_members").size());
        o.addProperty("joined", in(g, "_members", viewer) ? 1 : 0);
        o.addProperty("groupStatus", 1);
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement e : J.a(g, "_members")) {
            JsonObject u = st.user(e.getAsLong());
            if (u == null) continue;
            users.add(J.obj("Member_Account", String.valueOf(J.l(u, "id")), "Role", J.l(u, "id") == J.l(g, "userId") ? "Owner" : "Member",
                    "JoinTime", 0, "MsgSeq", 0, "MsgFlag", "AcceptAndNotify", "LastSendMsgTime", 0, "ShutUpUntil", 0,
                    "UserInfo", J.obj("userId", J.l(u, "id"), "nickName", J.s(u, "nick_name"), "avatar", J.s(u, "avatar"),
                            "isCertifiedTeacher", J.i(u, "isCertifiedTeacher"), "isVip", ShopArea.isVip(st, J.l(u, "id")) ? 1 : 0)));
        }
        o.add("groupUserList", J.arr(users));
        return ok(o);
    }

    private Object joinInfo(Req q) {
        JsonObject g = imGroup(q);
        long uid = uid(q) > 0 ? uid(q) : q.l("userId", 0);
        return ok(J.obj("groupName", J.s(g, "groupTitle"), "groupType", J.i(g, "groupType"), "vip", ShopArea.isVip(st, uid)));
    }

    /** A member invites others; a user who is not a member asks to add themselves (joining the group). */
    private Object addMembers(Req q) {
        long uid = J.l(need(q), "id");
        JsonObject g = imGroup(q);
        List<Long> ids = ExamArea.ids(q.s("reqUserId"));
        List<JsonObject> result = new ArrayList<>();
        if (ids.equals(Collections.singletonList(uid)) && !in(g, "_members", uid)) {
            JsonObject refused = join(g, uid);
            if (refused != null) return refused;
            result.add(J.obj("Member_Account", String.valueOf(uid), "Result", 1));
        } else {
            if (!in(g, "_members", uid)) return fail(30011, "您不在该小组中");
            JsonArray members = J.a(g, "_members");
            for (Long id : ids) {
                if (members.size() >= MAX_MEMBERS) return fail(30011, "小组成员已满200人");
                // an invitation: the user joins by accepting it (addGruopStatus)
                st.add("invites", J.obj("_groupId", J.s(g, "groupId"), "_userId", id, "_from", uid, "uuid",
                        Long.toHexString(st.random.nextLong())));
                result.add(J.obj("Member_Account", String.valueOf(id), "Result", 2));
            }
        }
        return ok(J.obj("ActionStatus", "OK", "ErrorCode", 0, "ErrorInfo", "", "MemberList", result));
    }

    /** Adds the user to the group; null, or the refusal (a members-only group for a user without VIP, a full group). */
    private JsonObject join(JsonObject g, long uid) {
        if (J.i(g, "groupType") == 1 && !ShopArea.isVip(st, uid)) return fail(30026, "该小组仅限会员加入");
        if (J.a(g, "_members").size() >= MAX_MEMBERS) return fail(30011, "小组成员已满200人");
        toggle(g, "_members", uid, true);
        return null;
    }

    private Object acceptInvite(Req q) {
        long uid = J.l(need(q), "id");
        String uuid = q.s("uuid");
        JsonObject inv = st.first("invites", x -> uuid.equals(J.s(x, "uuid")) || uuid.isEmpty() && J.l(x, "_userId") == uid);
        if (inv == null || J.l(inv, "_userId") != uid) return fail(30011, "该邀请已失效");
        JsonObject g = st.first("imGroups", x -> J.s(x, "groupId").equals(J.s(inv, "_groupId")));
        st.remove("invites", J.l(inv, "id"));
        if (g == null) return fail(30011, "该邀请已失效");
        JsonObject refused = join(g, uid);
        return refused != null ? refused : J.obj("code", 1, "msg", "加入小组成功");
    }

    private Object removeMembers(Req q) {
        long uid = J.l(need(q), "id");
        JsonObject g = imGroup(q);
        List<Long> ids = ExamArea.ids(q.s("userId"));
        if (J.l(g, "userId") != uid && !(ids.size() == 1 && ids.get(0) == uid)) return fail(30011, "只有群主可以移除成员");
        for (Long id : ids) toggle(g, "_members", id, false);
        return ok("OK");
    }

    private Object renameGroup(Req q) {
        long uid = J.l(need(q), "id");
        JsonObject g = imGroup(q);
        if (J.l(g, "userId") != uid) return fail(30011, "只有群主可以修改");
        String name = q.s("groupName").trim();
        if (name.isEmpty()) return fail(30011, "请输入小组名称");
        g.addProperty("groupTitle", name);
        return ok(J.obj("ActionStatus", "OK", "ErrorCode", 0, "ErrorInfo", ""));
    }

    private Object destroyGroup(Req q) {
        long uid = J.l(need(q), "id");
        JsonObject g = imGroup(q);
        if (J.l(g, "userId") != uid) return fail(30011, "只有群主可以解散");
        st.remove("imGroups", J.l(g, "id"));
        return ok(J.obj("GroupId", J.s(g, "groupId"), "GroupName", J.s(g, "groupTitle"), "ActionStatus", "OK",
                "ErrorCode", 0, "ErrorInfo", ""));
    }

    private Object kefu(Req q) {
        JsonObject k = st.first("customerServices", x -> true);
        if (k == null) return none();
        return ok(J.obj("customerId", String.valueOf(J.l(k, "userId")), "nickName", J.s(k, "nickName"), "userId", J.l(k, "userId")));
    }

    /** The customer service agent that serves this user (the same one each time). */
    private Object customer(Req q) {
        List<JsonObject> all = st.all("customerServices");
        if (all.isEmpty()) return none();
        JsonObject k = all.get((int) (uid(q) % all.size()));
        return ok(J.obj("customerId", String.valueOf(J.l(k, "userId")), "customerName", J.s(k, "nickName"), "onlineStatus", J.i(k, "onlineStatus")));
    }
}
