// Stand-in for the app's server: the start page and home (ads, banners, menus, content blocks), exam categories,
// server time, version check, sharing, and the H5 pages the app opens in web views.
package com.cybevel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class HomeArea extends Area {
    HomeArea(Store st) {
        super(st);
    }

    @Override
    void routes(StubServer.Router r) {
        r.on("/ks/adv/getAdv", "NewAdData", this::startAd);
        r.on("/api/advertisement/ad_img", "AdvertisementBean", this::homeAd);
        r.on("/ks/home/getBanner", "HomeBannerData", q -> ok(J.out(st.all("banners"))));
        r.on("/ks/home/geMenuInfo", "NewKBMenuData", this::menus);
        r.on("/ks/home/getBlock", "LearningData", this::blocks);
        r.on("/ks/home/getBlockDetail", "LearningMoreData", this::blockDetail);
        r.on("/api/shortmenu/list1", "SignMallBean", this::shortMenus);
        r.on("/api/welfare/api_data", "WelfareData", this::welfare);
        // categories
        r.on("/ks/category/kaoba/four/list", "NewCategoryData", this::categoryTree);
        r.on("/ks/category/kaoba/list", "NewCategoryData", this::categoryTree);
        r.on("/ks/category/getSecondCategory", "NewCategorySecondListData", this::secondCategories);
        r.on("/ks/category/xiaoxi/list", "NewGSECategoryData", this::gseCategories);
        r.on("/api/category/category_list", "NewCategoryData", this::categoryTree);
        r.on("/api/category/child_category", "NewCategorySecondListData", this::childCategories);
        r.on("/api/category/save_usually", "BaseCodeMsg", this::saveCategory);
        r.on("/api/user/update_category", "BaseCodeMsg", this::saveCategory);
        r.on("/ks/sys/serverTime", "ServerTimeBean", q -> okWith("serverTime", J.now(), "data", String.valueOf(System.currentTimeMillis())));
        r.on("/api/version/update", "UpdateBean", this::version);
        // sharing
        r.on("/api/shareLog/add_share", "ShareBean", this::addShare);
        r.on("/api/shareLog/share_callback", "RewardData", this::shareDone);
        r.on("/api/advertisement/share_img", "ShareImgData", this::shareImg);
        r.on("/api/user/invite/save_log", "BaseCodeMsg", q -> ok());
        // web pages
        r.on("/api/user/report/learning_page", null, this::reportPage);
        r.on("/api/announcement/detail", null, this::noticePage);
        r.on("/api/essential/drysaltery_detail_h5", null, this::essentialPage);
        r.on("/api/user/invite/show_code", null, this::invitePage);
        r.on("POST", "/api/user/invite/show_code", "BaseCodeMsg", this::inviteSwitch);
        r.on("/match", null, q -> textPage("match"));
        r.on("/api/xxkb/ques_comm/click", null, this::recommendClick);
        r.on("/api/gold/study_plan_page", null, this::studyPlanPage);
        r.on("/api/goods/no_pass_goods", null, this::goodsReviewPage);
        r.on("/api/user/user_agreement", null, q -> textPage("agreement"));
        r.on("/frontEnd/embedded/privacy-agreement.html", null, q -> textPage("privacy"));
        r.on("/views/share/userAgreement.html", null, q -> textPage("agreement"));
        r.on("/api/user/user_connect_us", null, q -> textPage("contact"));
        r.on("/api/groupbuying/vip_introduce", null, this::productPage);
        r.on("/ks/groupBuying/intro", null, this::productPage);
        r.on("/experMuse.html", null, q -> textPage("experMuse"));
        r.on("/studyGroup.html", null, q -> textPage("studyGroup"));
        r.on("/kyQ&A.html", null, q -> textPage("qa"));
        r.on("/xxOpenApp.html", null, q -> textPage("openApp"));
        r.on("/IntelCorre.html", null, q -> textPage("correction"));
        r.on("/wx/web/review", null, q -> page("预览", "<img src=\"" + esc(q.s("path")) + "\"/>"));
    }

    // ---- start page and home ----

    private long category(Req q) {
        return q.id("categoryId", "category_id");
    }

    private boolean forCategory(JsonObject o, long cat) {
        return cat == 0 || J.l(o, "_categoryId") == 0 || J.l(o, "_categoryId") == cat;
    }

    /** type 1: the start page, type 2: the home pop-up. */
    private Object startAd(Req q) {
        long cat = category(q);
        int type = q.i("type", 1);
        JsonObject ad = st.first("ads", a -> J.i(a, "_type") == type && forCategory(a, cat));
        if (ad == null) return none();
        return ok(J.out(ad));
    }

    private Object homeAd(Req q) {
        long cat = category(q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : st.where("ads", a -> J.i(a, "_type") == 3 && forCategory(a, cat))) list.add(J.out(a));
        if (list.isEmpty()) return none();
        return ok(list);
    }

    /** functionType 0: the home grid, 2: the main tab's quick entry; 1: the question bank. */
    private Object menus(Req q) {
        long cat = category(q);
        int fn = q.i("functionType", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : st.where("menus", m -> J.i(m, "_functionType") == fn && forCategory(m, cat))) {
            JsonObject o = J.out(m);
            if (J.i(m, "menuType") == 30) {
                List<JsonObject> groups = new ArrayList<>();
                for (JsonObject g : st.all("learnGroups")) {
                    groups.add(J.obj("groupId", J.l(g, "id"), "groupName", J.s(g, "name"), "count", J.a(g, "_members").size()));
                }
                o.add("groupList", J.arr(groups));
            }
            list.add(o);
        }
        if (list.isEmpty()) return none();
        return ok(list);
    }

    private Object blocks(Req q) {
        long uid = uid(q);
        long cat = category(q);
        int type = q.i("type", 0);
        List<JsonObject> list = new ArrayList<>();
        if (type == 1) {
            // the question bank's exam-point tabs: one per level, with the user's grasped count of all exam points
            List<JsonObject> levels = new ArrayList<>();
            int count = st.all("testitems").size();
            int grasped = st.where("testitems", t -> J.a(t, "_graspers").contains(J.el(uid))).size();
            for (JsonObject l : st.all("examPointLevels")) {
                levels.add(J.obj("valueId", J.l(l, "id"), "valueTitle", J.s(l, "name"),
                        "testitemInfo", J.obj("count", count, "graspCount", grasped)));
            }
            if (levels.isEmpty()) return none();
            list.add(J.obj("id", 0, "name", "考点", "typeId", 2, "more", 0, "detail", levels));
            return ok(list);
        }
        for (JsonObject b : st.where("blocks", b -> forCategory(b, cat) && (type == 0 || J.i(b, "_page") == type))) {
            List<JsonObject> detail = details(b, uid);
            list.add(J.obj("id", J.l(b, "id"), "name", J.s(b, "name"), "typeId", J.i(b, "typeId"), "more", J.i(b, "more"),
                    "detail", detail.subList(0, Math.min(J.i(b, "_show") > 0 ? J.i(b, "_show") : 4, detail.size()))));
        }
        if (list.isEmpty()) return none();
        return ok(list);
    }

    private Object blockDetail(Req q) {
        JsonObject b = st.get("blocks", q.id("blockItemId", "id"));
        if (b == null) return fail(20004, "模块不存在");
        List<JsonObject> items = pageOrNone(details(b, uid(q)), q, 10);
        return ok(J.obj("items", items));
    }

    /** A block's items, built from the collection it shows. */
    private List<JsonObject> details(JsonObject b, long uid) {
        List<JsonObject> out = new ArrayList<>();
        String src = J.s(b, "_source");
        for (JsonObject o : source(src, J.a(b, "_ids"))) {
            switch (src) {
                case "testitems": {
                    JsonObject v = st.first("videos", x -> J.l(x, "_testitemsId") == J.l(o, "id"));
                    out.add(J.obj("id", J.l(o, "id"), "name", J.s(o, "name"), "rate", J.d(o, "rate"), "questionName", J.s(o, "name"),
                            "imgPath", J.s(o, "img"), "valueImgPath", J.s(o, "img"),
                            "video", v == null ? null : J.obj("vid", J.l(v, "id"), "url", J.s(v, "url"), "cover", J.s(v, "cover"))));
                    break;
                }
                case "announcements":
                    out.add(J.obj("id", J.l(o, "id"), "title", J.s(o, "title"), "img", J.s(o, "cover_img"), "date", J.s(o, "update_time"),
                            "author", J.s(o, "author"), "audio", MediaArea.audio(o), "url", J.s(o, "url")));
                    break;
                case "groupBuyings":
                    out.add(J.obj("id", J.l(o, "id"), "groupName", J.s(o, "groupName"), "subtitle", J.s(o, "subtitle"),
                            "coverImg", J.obj("path", J.s(o, "coverImg"), "width", 750, "height", 420, "order", 0),
                            "virtualSellCount", J.i(o, "virtualSellCount")));
                    break;
                case "menus":
                    out.add(J.obj("id", J.l(o, "id"), "valueId", J.i(o, "menuType"), "valueTitle", J.s(o, "name"),
                            "valueDesc", J.s(o, "desc"), "valueImgPath", J.s(o, "iconImge")));
                    break;
                case "prewarVideos": {
                    boolean open = !J.b(o, "_locked") || MediaArea.prewarBought(st, uid);
                    out.add(J.obj("id", J.l(o, "id"), "title", J.s(o, "title"), "img", J.s(o, "coverUrl"), "open", open ? 1 : 0,
                            "video", open ? J.obj("vid", J.l(o, "id"), "url", J.s(J.o(o, "videoInfo"), "url"), "cover", J.s(o, "coverUrl")) : null));
                    break;
                }
                case "learnGroups":
                    out.add(J.obj("id", J.l(o, "id"), "valueId", J.l(o, "id"), "valueTitle", J.s(o, "name"), "valueImgPath", J.s(o, "cover"),
                            "groupList", J.arr(java.util.Collections.singletonList(J.obj("groupId", J.l(o, "id"), "groupName", J.s(o, "name"),
                                    "count", J.a(o, "_members").size())))));
                    break;
                case "qaAsks": {
                    List<JsonObject> msgs = new ArrayList<>();
                    for (JsonObject x : st.where("qaAnswers", x -> J.l(x, "askId") == J.l(o, "id"))) {
                        JsonObject u = st.user(J.l(x, "userId"));
                        msgs.add(J.obj("askMsgId", J.l(x, "id"), "userId", J.l(x, "userId"), "nickName", u == null ? "" : J.s(u, "nick_name"),
                                "avatar", u == null ? "" : J.s(u, "avatar"), "content", J.s(x, "content"),
                                "like", J.a(x, "_likers").size(), "hasLike", in(x, "_likers", uid) ? 1 : 0));
                    }
                    out.add(J.obj("id", J.l(o, "id"), "askId", J.l(o, "id"), "title", J.s(o, "content"), "askMsgList", msgs));
                    break;
                }
                case "testpapers": {
                    long pid = J.l(o, "id");
                    List<JsonObject> done = st.where("attempts", a -> J.l(a, "_paperId") == pid && J.b(a, "_done"));
                    List<String> avatars = new ArrayList<>();
                    for (JsonObject a : done) {
                        JsonObject u = st.user(J.l(a, "_userId"));
                        if (u != null && avatars.size() < 3) avatars.add(J.s(u, "avatar"));
                    }
                    out.add(J.obj("id", pid, "title", J.s(o, "name"), "doCount", done.size() + J.i(o, "_basePersons"),
                            "totalCount", st.where("questions", x -> J.l(x, "testpaper_id") == pid).size(), "topCount", 0,
                            "status", done.stream().anyMatch(a -> J.l(a, "_userId") == uid) ? 1 : 0, "testitemsSum", 0,
                            "avatarList", avatars));
                    break;
                }
                default:
                    out.add(J.out(o));
            }
        }
        return out;
    }

    private List<JsonObject> source(String coll, JsonArray ids) {
        List<JsonObject> out = new ArrayList<>();
        if (ids.size() == 0) return st.all(coll);
        for (JsonElement id : ids) {
            JsonObject o = st.get(coll, id.getAsLong());
            if (o != null) out.add(o);
        }
        return out;
    }

    private Object shortMenus(Req q) {
        long cat = category(q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : st.where("menus", m -> J.i(m, "_functionType") == 3 && forCategory(m, cat))) list.add(J.out(m));
        if (list.isEmpty()) return none();
        return ok(list);
    }

    private Object welfare(Req q) {
        long cat = category(q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : st.where("welfare", w -> forCategory(w, cat))) list.add(J.out(w));
        if (list.isEmpty()) return none();
        return ok(list);
    }

    // ---- categories ----

    private JsonObject node(JsonObject c) {
        JsonObject o = J.out(c);
        o.addProperty("selected", false);
        o.addProperty("categoryLevel", J.i(c, "level"));
        List<JsonObject> kids = new ArrayList<>();
        for (JsonObject k : st.where("categories", x -> J.l(x, "parentId") == J.l(c, "id"))) kids.add(node(k));
        o.add("childList", J.arr(kids));
        return o;
    }

    private Object categoryTree(Req q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : st.where("categories", c -> J.i(c, "level") == 1)) list.add(node(c));
        if (list.isEmpty()) return none();
        return ok(list);
    }

    private Object secondCategories(Req q) {
        long first = q.id("firstCategoryId", "parentId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : st.where("categories", c -> J.i(c, "level") == 2 && (first == 0 || J.l(c, "parentId") == first))) {
            list.add(node(c));
        }
        if (list.isEmpty()) return none();
        return ok(list);
    }

    private Object childCategories(Req q) {
        long parent = q.id("category_id", "categoryId", "parentId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : st.where("categories", c -> J.l(c, "parentId") == parent)) list.add(node(c));
        return listOrNone(list, q, 100);
    }

    /**
     * The subject chooser: the common subjects and the professional ones of the user's exam (first category),
     * each marked selected when it is the one the user chose last.
     */
    private Object gseCategories(Req q) {
        JsonObject u = me(q);
        long firstId = q.id("firstCategoryId");
        JsonObject first = firstId > 0 ? st.get("categories", firstId) : st.first("categories", c -> J.i(c, "level") == 1);
        if (first == null) return none();
        long chosen = u == null ? 0 : J.l(u, "_categoryId");
        List<JsonObject> common = new ArrayList<>();
        List<JsonObject> profession = new ArrayList<>();
        for (JsonObject c : st.where("categories", c -> J.l(c, "parentId") == J.l(first, "id"))) {
            if ("profession".equals(J.s(c, "_kind"))) {
                for (JsonObject t : st.where("categories", x -> J.l(x, "parentId") == J.l(c, "id"))) {
                    profession.add(gseItem(t, c, chosen));
                }
            } else {
                common.add(gseItem(c, first, chosen));
            }
        }
        return ok(J.obj("firstCategoryId", J.l(first, "id"), "firstCategoryName", J.s(first, "name"),
                "commonList", common, "professionList", profession));
    }

    private JsonObject gseItem(JsonObject c, JsonObject parent, long chosen) {
        return J.obj("id", J.l(c, "id"), "name", J.s(c, "name"), "parentId", J.l(parent, "id"), "parentName", J.s(parent, "name"),
                "categoryLevel", J.i(c, "level"), "groupId", J.l(parent, "id"), "selected", J.l(c, "id") == chosen);
    }

    private Object saveCategory(Req q) {
        JsonObject u = me(q);
        if (u != null) {
            long id = q.id("thirdCategoryId", "categoryId", "category_id");
            if (q.l("thirdCategoryId", 0) <= 0) id = q.id("categoryId", "category_id");
            if (st.get("categories", id) != null) u.addProperty("_categoryId", id);
        }
        return ok();
    }

    private Object version(Req q) {
        JsonObject v = st.first("versions", x -> true);
        if (v == null) return none();
        JsonObject o = J.out(v);
        o.addProperty("code", 1);
        o.addProperty("isUpdate", q.d("version", 0) < J.d(v, "versionName") ? 1 : 0);
        return o;
    }

    // ---- sharing ----

    private Object addShare(Req q) {
        long uid = uid(q);
        JsonObject s = st.add("shares", J.obj("_userId", uid, "_type", q.i("type", 0), "_time", System.currentTimeMillis()));
        JsonObject tpl = st.first("shareTemplates", t -> J.i(t, "_type") == q.i("type", 0));
        if (tpl == null) tpl = st.first("shareTemplates", t -> J.i(t, "_type") == 0);
        JsonObject o = tpl == null ? new JsonObject() : J.out(tpl);
        JsonObject u = st.user(uid);
        o.addProperty("code", 1);
        o.addProperty("shareId", String.valueOf(J.l(s, "id")));
        o.addProperty("shareUrl", J.s(o, "shareUrl") + (J.s(o, "shareUrl").contains("?") ? "&" : "?") + "shareId=" + J.l(s, "id"));
        o.addProperty("icode", u == null ? "" : J.s(u, "_inviteCode"));
        return o;
    }

    /** A finished share completes the share task (its gold is taken from the task list). */
    private Object shareDone(Req q) {
        long uid = J.l(need(q), "id");
        JsonObject s = st.get("shares", q.l("shareId", 0));
        if (s == null || J.l(s, "_userId") != uid) return fail(20004, "分享不存在");
        s.addProperty("_done", true);
        s.addProperty("_platform", q.s("platformCode"));
        return okWith("isUpgrade", 0);
    }

    private Object shareImg(Req q) {
        JsonObject t = st.first("shareTemplates", x -> q.s("tag").equals(J.s(x, "_tag")));
        if (t == null) return none();
        return okWith("shareImg", J.s(t, "iconUrl"));
    }

    // ---- H5 pages ----

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    private Object textPage(String key) {
        JsonObject p = st.first("pages", x -> key.equals(J.s(x, "key")));
        if (p == null) return page("页面不存在", "");
        return page(J.s(p, "title"), J.s(p, "html"));
    }

    private Object reportPage(Req q) {
        long uid = q.l("uid", 0);
        JsonObject u = st.user(uid);
        List<JsonObject> logs = st.where("answerLog", a -> J.l(a, "_userId") == uid);
        long right = logs.stream().filter(a -> J.b(a, "_right")).count();
        return page("学习报告", "<p>" + esc(u == null ? "" : J.s(u, "nick_name")) + "</p><p>累计做题 " + logs.size() + " 道，答对 "
                + right + " 道</p>");
    }

    private Object noticePage(Req q) {
        JsonObject n = st.get("announcements", q.l("id", 0));
        if (n == null) return page("资讯不存在", "");
        return page(J.s(n, "title"), "<p>" + esc(J.s(n, "author")) + " " + esc(J.s(n, "update_time")) + "</p>" + J.s(n, "_html"));
    }

    private Object essentialPage(Req q) {
        JsonObject e = st.get("essentials", q.l("id", 0));
        if (e == null || J.i(e, "audit_status") != 1 && J.l(e, "user_id") != q.l("uid", 0)) return page("干货不存在", "");
        JsonObject u = st.user(J.l(e, "user_id"));
        return page(J.s(e, "title"), "<p>" + esc(u == null ? "" : J.s(u, "nick_name")) + "</p><div>" + esc(J.s(e, "content")) + "</div>");
    }

    private Object invitePage(Req q) {
        JsonObject u = st.user(q.l("uid", 0));
        return page("邀请好友", "<p>我的邀请码：" + esc(u == null ? "" : J.s(u, "_inviteCode")) + "</p>");
    }

    /** Whether sign-up offers the invite-code field (the Yidian address posts here): code 1 yes, 0 no. */
    private Object inviteSwitch(Req q) {
        JsonObject s = st.first("switches", x -> "inviteCode".equals(J.s(x, "_key")));
        return s != null && J.i(s, "status") == 1 ? ok() : fail(0, "");
    }

    /** A click on a recommended question, kept for the recommendations. */
    private Object recommendClick(Req q) {
        st.add("recommendClicks", J.obj("_userId", q.l("uid", 0), "quesId", q.l("quesId", 0), "position", q.i("position", 0),
                "action", q.i("action", 0), "unitType", q.i("unitType", 0), "_time", System.currentTimeMillis()));
        return ok();
    }

    private Object studyPlanPage(Req q) {
        JsonObject p = st.get("studyPlans", q.l("id", q.l("spitem_id", 0)));
        if (p == null) p = st.first("studyPlans", x -> true);
        if (p == null) return page("学习计划", "");
        return page(J.s(p, "name"), "<p>" + esc(J.s(p, "desc")) + "</p><p>¥" + J.d(p, "price") + "</p>");
    }

    private Object goodsReviewPage(Req q) {
        JsonObject g = st.get("goods", q.l("goods_id", 0));
        return page("审核未通过", g == null ? "" : "<p>" + esc(J.s(g, "title")) + "</p><p>" + esc(J.s(g, "_reviewNote")) + "</p>");
    }

    private Object productPage(Req q) {
        long id = q.id("vid", "categoryId");
        JsonObject g = q.has("vid") ? st.get("groupBuyings", id) : st.first("groupBuyings", x -> J.l(x, "categoryId") == id);
        if (g == null) g = st.first("groupBuyings", x -> J.i(x, "isVip") == 1);
        if (g == null) return page("介绍", "");
        return page(J.s(g, "groupName"), "<div>" + J.s(g, "content") + "</div><p>¥" + J.d(g, "sellingPrice") + "</p>");
    }
}
