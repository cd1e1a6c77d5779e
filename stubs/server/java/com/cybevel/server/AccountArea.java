// Stand-in for the app's server: sign-in (password, SMS code), the user and profile, check-in and tasks (the
// only source of gold), medals, addresses, follows, notices and feedback.
package com.cybevel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

final class AccountArea extends Area {
    /** The server's copy of the key the app DES-encrypts passwords with (DesUtils). */
    private static final String DES_KEY = "YOUR_DES_KEY";

    AccountArea(Store st) {
        super(st);
    }

    @Override
    void routes(StubServer.Router r) {
        r.on("/loginApi/login/loginPW", "LoginData", this::loginPassword);
        r.on("/loginApi/login/loginMobile", null, this::loginMobile);
        r.on("/loginApi/login/loginWeixin", "LoginData", q -> fail(30003, "授权失败"));
        r.on("/loginApi/login/loginQQ", "LoginData", q -> fail(30003, "授权失败"));
        r.on("/api/user/register/check_account", null, this::checkAccount);
        r.on("/api/user/sendMessage/send", null, this::sendCode);
        r.on("/api/user/retrieve_password1_check_valid_code", null, this::checkCode);
        r.on("/api/user/retrieve_password1", null, this::resetPassword);
        r.on("/api/user/bind_mobile", null, this::bindMobile);
        r.on("/api/user/signin/check_extend_invite_code", null, this::checkInviteCode);
        r.on("/yidianApi/api/user/inviteCode", "BaseCodeMsg", q -> ok());
        r.on("/api/user/user_info", "UserInfo", q -> okWith("user", userOut(need(q))));
        r.on("/api/user/update_user", "Base", this::updateUser);
        r.on("/ks/user/updateCoverImg", "BaseCodeMsg", this::updateCover);
        r.on("/ks/userTheme/findAll", "UserHomeThemeBean", this::themes);
        r.on("/api/user/check_in", "CheckInData", this::checkIn);
        r.on("/ks/api/checkIn/dayCheck", "SignInPictureData", this::dayCheck);
        r.on("/api/user/signin/is_get", "BigPackageIsGetBean", q -> okWith("isGet", J.i(need(q), "_bigPackage")));
        r.on("/api/user/signin/getting", "BigPackageIsGettingBean", this::bigPackage);
        r.on("/api/user/signin/app_open", null, q -> ok());
        r.on("/api/user/signin/app_signout", "BaseCodeMsg", q -> ok());
        r.on("/api/user/mission/list_v3", "MissionListData", this::missions);
        r.on("/api/user/mission/gold_get", "GetGoldData", this::missionGold);
        r.on("/api/user/level_info2", "UserLevelData", this::levelInfo);
        r.on("/api/user/earnings_log", "EarningsLogPage", this::goldLog);
        r.on("/api/user/cash_profit_log", "CashProfitLog", this::cashLog);
        r.on("/ks/home/getMedal", "MedalListData", this::medals);
        r.on("/ks/user/medal", "ShowMedalData", this::medalDialog);
        r.on("/ks/testitems/resultForMedal", "BaseCodeMsg", this::medalResult);
        r.on("/api/userAddress/add_addr", null, this::addAddress);
        r.on("/api/userAddress/update_addr", "Base", this::updateAddress);
        r.on("/api/userAddress/del_addr", "Base", this::delAddress);
        r.on("/api/userAddress/user_addr", "UserAddressBean", this::addresses);
        r.on("/api/userAddress/my_addr", "UserAddressBean", this::addresses);
        r.on("/api/userAddress/addr_item", "UserAddressBean", this::address);
        r.prefix("/ks/vip/config/switch", "SwitchData", this::vipSwitch);
        r.on("/api/feedback/add", "Base", this::feedback);
        r.on("/api/notice/totalCount", "TotalCountBean", this::noticeCount);
        r.on("/api/notice/list", "InformationBaseData", this::notices);
        r.on("/api/user/attention", "FollowBean", this::follow);
        r.on("/api/user/attention_list", "UserRelation", this::followList);
        r.on("/api/friends/circle/personal_homepage", "UserHomeData", this::homepage);
        r.on("/api/user/vote/callback", "Base", this::vote);
        r.on("/api/third/party/appConvert", "BaseCodeMsg", q -> ok());
        r.on("/api/analytics/appconvert", "BaseCodeMsg", q -> ok());
        r.on("/api/third/party/sendWbActivateInfo", "BaseCodeMsg", q -> ok());
    }

    // ---- the user as the app's User bean sees it ----

    JsonObject userOut(JsonObject u) {
        JsonObject o = J.out(u);
        long id = J.l(u, "id");
        o.addProperty("fansCount", st.where("follows", f -> J.l(f, "followUserId") == id).size());
        o.addProperty("followerCount", st.where("follows", f -> J.l(f, "userId") == id).size());
        o.addProperty("dynamicCount", st.where("asks", a -> J.l(a, "user_id") == id).size());
        o.addProperty("attentionAskCount", st.where("askAttentions", a -> J.l(a, "userId") == id).size());
        boolean vip = ShopArea.isVip(st, id);
        o.addProperty("isVip", vip ? 1 : 0);
        o.addProperty("member", vip ? 1 : 0);
        o.addProperty("hasAddress", !addressesOf(id).isEmpty());
        o.addProperty("second_category", "");
        return o;
    }

    static JsonObject college(JsonObject u) {
        return J.obj("collegeName", J.s(u, "college_name"), "majorName", J.s(u, "major_name"));
    }

    private JsonObject loginReply(JsonObject u) {
        st.newToken(u);
        return okWith("isNotGive", 0, "user", userOut(u), "college", college(u));
    }

    private JsonObject byMobile(String mobile) {
        return st.first("users", u -> mobile.equals(J.s(u, "mobile")) || mobile.equals(J.s(u, "email")));
    }

    static boolean isMobile(String s) {
        return s.matches("1\\d{10}");
    }

    /** The password as sent: DES/ECB/PKCS5 with the app's key, then Base64 (or hex); else taken as it is. */
    static String plainPassword(String sent) {
        for (int form = 0; form < 2; form++) {
            try {
                byte[] raw = form == 0 ? Base64.getMimeDecoder().decode(sent) : hex(sent);
                Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
                c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                        .generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
                return new String(c.doFinal(raw), StandardCharsets.UTF_8);
            } catch (Exception ignored) {
                // not this encoding
            }
        }
        return sent;
    }

    private static byte[] hex(String s) {
        if (s.length() % 2 != 0 || !s.matches("[0-9a-fA-F]+")) throw new IllegalArgumentException();
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    private Object loginPassword(Req q) {
        JsonObject u = byMobile(q.s("account"));
        if (u == null) return fail(30004, "账号不存在");
        if (!J.s(u, "_password").equals(plainPassword(q.s("password")))) return fail(30003, "用户名或密码错误");
        return loginReply(u);
    }

    /** Consumes the code when it matches the last one sent to the mobile. */
    private boolean takeCode(String mobile, String code) {
        String sent = st.smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) return false;
        st.smsCodes.remove(mobile);
        return true;
    }

    private Object loginMobile(Req q) {
        String mobile = q.s("mobile");
        if (!isMobile(mobile)) return fail(10003, "手机号格式错误");
        if (!takeCode(mobile, q.s("validCode"))) return fail(30006, "验证码错误");
        JsonObject u = byMobile(mobile);
        boolean fresh = u == null;
        if (fresh) u = register(mobile);
        JsonObject reply = loginReply(u);
        J.o(reply, "user").addProperty("newAccount", fresh);
        return reply;
    }

    private JsonObject register(String mobile) {
        JsonObject u = J.obj("nick_name", "学员" + mobile.substring(7), "avatar", "", "mobile", mobile,
                "levels", "1", "sex", 0, "birthday", "", "create_time", J.now(), "userGold", 0, "isVip", 0,
                "isCertifiedTeacher", 0, "isAssistant", 0, "myReply", 0, "shop_enter_status", 0,
                "wait_comment_count", 0, "newAccount", true, "publish_count", 0, "saled_count", 0, "buyed_count", 0,
                "is_phd", false, "is_wechat_or_qq", 0, "major_name", "", "college_name", "", "needBind", 0,
                "appKey", "GSE", "planName", "", "planId", 0, "introduce", "", "coverImage", "");
        u.addProperty("id", st.nextId("users"));
        u.addProperty("_inviteCode", String.valueOf(100000 + J.l(u, "id")));
        return st.add("users", u);
    }

    private Object checkAccount(Req q) {
        String mobile = q.s("mobile");
        if (!isMobile(mobile)) return fail(10003, "手机号格式错误");
        return okWith("key", Long.toHexString(st.random.nextLong()));
    }

    private Object sendCode(Req q) {
        String mobile = q.s("mobile");
        if (!isMobile(mobile)) return fail(10002, "发送失败");
        st.newSmsCode(mobile);
        return ok();
    }

    private Object checkCode(Req q) {
        String mobile = q.s("mobile");
        String sent = st.smsCodes.get(mobile);
        if (sent == null || !sent.equals(q.s("validCode"))) return fail(30002, "验证码错误");
        st.smsCodes.put(mobile, sent + ":checked");
        return ok();
    }

    private Object resetPassword(Req q) {
        String mobile = q.s("mobile");
        JsonObject u = byMobile(mobile);
        if (u == null) return fail(30004, "账号不存在");
        String sent = st.smsCodes.get(mobile);
        if (sent == null || !sent.endsWith(":checked")) return fail(30002, "验证码错误");
        st.smsCodes.remove(mobile);
        u.addProperty("_password", plainPassword(q.s("password")));
        return loginReply(u);
    }

    private Object bindMobile(Req q) {
        JsonObject u = q.user != null ? q.user : st.user(q.l("uid", 0));
        if (u == null) return fail(30007, "未登录");
        String mobile = q.s("mobile");
        JsonObject other = byMobile(mobile);
        if (other != null && other != u) return fail(30001, "该手机号已绑定其他账号");
        if (!takeCode(mobile, q.s("validCode"))) return fail(30006, "验证码错误");
        u.addProperty("mobile", mobile);
        return ok();
    }

    private Object checkInviteCode(Req q) {
        String code = q.s("extend_invite_code");
        return st.first("users", u -> code.equals(J.s(u, "_inviteCode"))) != null ? ok() : fail(30024, "邀请码无效");
    }

    /** The Base answer of the app's writes, with what the write earned. */
    static JsonObject base(String message) {
        return J.obj("code", 1, "message", message, "isUpgrade", 0, "currentLevel", 0, "addGoldValue", 0,
                "addExperienceValue", 0, "addExperienceAdditionalValue", 0, "additionExperienceValue", 0,
                "addIntegralValue", 0, "discountGoldValue", 0, "upgradeGoldValue", 0, "hasAnswerRedEnvelopes", 0,
                "hasAuthorizationBinding", 0);
    }

    private Object updateUser(Req q) {
        JsonObject u = need(q);
        String[][] keys = {{"nickname", "nick_name"}, {"avatar", "avatar"}, {"birthday", "birthday"},
                {"collegeName", "college_name"}, {"majorName", "major_name"}, {"introduce", "introduce"},
                {"identityType", "identity_type"}, {"sex", "sex"}};
        for (String[] k : keys) if (q.params.containsKey(k[0])) u.addProperty(k[1], q.params.get(k[0]));
        return base("修改成功");
    }

    private Object themes(Req q) {
        JsonObject u = me(q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : st.all("themes")) {
            list.add(J.obj("themeUrl", J.s(t, "themeUrl"), "checked", u != null && J.s(t, "themeUrl").equals(J.s(u, "coverImage"))));
        }
        return ok(list);
    }

    private Object updateCover(Req q) {
        need(q).addProperty("coverImage", q.s("coverImage"));
        return ok();
    }

    // ---- gold: only check-in and tasks earn it ----

    static void earnGold(Store st, JsonObject u, int gold, String what) {
        u.addProperty("userGold", J.l(u, "userGold") + gold);
        st.add("goldLogs", J.obj("_userId", J.l(u, "id"), "earningsName", what, "getGold", gold, "fee", gold, "payTime", J.now()));
    }

    private Object checkIn(Req q) {
        JsonObject u = need(q);
        String today = J.today();
        boolean done = today.equals(J.s(u, "_checkInDate"));
        if (!done) {
            String yesterday = new java.text.SimpleDateFormat("yyyy-MM-dd")
                    .format(new java.util.Date(System.currentTimeMillis() - 86400000L));
            int streak = yesterday.equals(J.s(u, "_checkInDate")) ? J.i(u, "_checkInStreak") + 1 : 1;
            u.addProperty("_checkInStreak", streak);
            u.addProperty("_checkInCount", J.i(u, "_checkInCount") + 1);
            u.addProperty("_checkInLast", J.s(u, "_checkInDate"));
            u.addProperty("_checkInDate", today);
            earnGold(st, u, checkInGold(streak), "签到");
        }
        int streak = J.i(u, "_checkInStreak");
        JsonObject o = done ? fail(20003, "今日已签到") : ok();
        o.addProperty("check_in_day", streak);
        o.addProperty("check_in_gold", checkInGold(streak));
        o.addProperty("check_in_lastday", J.s(u, "_checkInLast"));
        o.addProperty("checkInCount", J.i(u, "_checkInCount"));
        o.addProperty("android_show", 1);
        o.addProperty("plan_pic", "");
        o.addProperty("isUpgrade", 0);
        o.addProperty("currentLevel", J.i(u, "levels"));
        o.addProperty("addExperienceValue", done ? 0 : 5);
        o.addProperty("addExperienceAdditionalValue", 0);
        o.addProperty("addIntegralValue", 0);
        return o;
    }

    private static int checkInGold(int streak) {
        return Math.min(streak, 7) * 5;
    }

    private Object dayCheck(Req q) {
        List<JsonObject> pics = st.all("checkInPictures");
        if (pics.isEmpty()) return none();
        int day = (int) (System.currentTimeMillis() / 86400000L % pics.size());
        JsonObject p = pics.get(day);
        return ok(J.obj("id", J.l(p, "id"), "shareImgs", J.s(p, "shareImgs")));
    }

    private Object bigPackage(Req q) {
        JsonObject u = need(q);
        if (J.i(u, "_bigPackage") == 1) return J.obj("code", 10002, "msg", J.obj("message", "您已经领取过了"));
        u.addProperty("_bigPackage", 1);
        int n = ShopArea.giveCoupons(st, J.l(u, "id"), st.where("couponTemplates", c -> J.b(c, "_newUser")));
        return J.obj("code", 1, "msg", J.obj("message", "领取成功，获得" + n + "张优惠券"));
    }

    private Object missions(Req q) {
        JsonObject u = reader(q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : st.all("missions")) {
            JsonObject o = J.out(m);
            o.addProperty("status", missionDone(u, m) ? (J.a(u, "_missionsTaken").contains(J.el(J.l(m, "id"))) ? 2 : 1) : 0);
            list.add(o);
        }
        JsonObject o = ok(list);
        o.addProperty("isUpgrade", 0);
        return o;
    }

    /** A task is done when what it counts has happened (checked in today, posted, answered...). */
    private boolean missionDone(JsonObject u, JsonObject m) {
        long id = J.l(u, "id");
        switch (J.s(m, "_kind")) {
            case "checkIn":
                return J.today().equals(J.s(u, "_checkInDate"));
            case "post":
                return !st.where("asks", a -> J.l(a, "user_id") == id).isEmpty();
            case "comment":
                return !st.where("comments", c -> J.l(c, "userId") == id).isEmpty();
            case "share":
                return !st.where("shares", s -> J.l(s, "_userId") == id).isEmpty();
            default:
                return false;
        }
    }

    private Object missionGold(Req q) {
        JsonObject u = need(q);
        long mid = q.id("", "missionId", "id");
        JsonObject m = st.get("missions", mid);
        if (m == null || !missionDone(u, m)) return fail(20004, "任务未完成");
        JsonArray taken = J.a(u, "_missionsTaken");
        if (taken.contains(J.el(mid))) return fail(20003, "已领取");
        taken.add(mid);
        u.add("_missionsTaken", taken);
        earnGold(st, u, J.i(m, "gold"), J.s(m, "name"));
        JsonObject o = ok();
        o.addProperty("isUpgrade", 0);
        o.addProperty("addGoldValue", J.i(m, "gold"));
        return o;
    }

    private Object levelInfo(Req q) {
        JsonObject u = reader(q);
        int level = Math.max(1, J.i(u, "levels"));
        JsonObject o = ok(J.obj("levels", level, "levelsName", "Lv" + level, "userGold", J.l(u, "userGold"),
                "experience", J.i(u, "_experience"), "nextExperience", level * 100));
        o.addProperty("isUpgrade", 0);
        return o;
    }

    private Object goldLog(Req q) {
        long id = J.l(reader(q), "id");
        List<JsonObject> logs = st.where("goldLogs", g -> J.l(g, "_userId") == id);
        java.util.Collections.reverse(logs);
        return okWith("earningsLogPage", page(logs, q, 20));
    }

    private Object cashLog(Req q) {
        JsonObject u = reader(q);
        long id = J.l(u, "id");
        List<JsonObject> logs = st.where("cashLogs", g -> J.l(g, "_userId") == id);
        return okWith("balance", J.d(u, "_cash"), "balanceFrozen", 0, "has_authorization_binding",
                !J.s(u, "_alipayAccount").isEmpty(), "earningsLogPage", page(logs, q, 20));
    }

    // ---- medals ----

    private boolean hasMedal(long uid, JsonObject m) {
        return J.a(m, "_owners").contains(J.el(uid));
    }

    private Object medals(Req q) {
        long id = uid(q);
        List<JsonObject> list = new ArrayList<>();
        int got = 0;
        for (JsonObject m : st.all("medals")) {
            JsonObject o = J.out(m);
            boolean has = hasMedal(id, m);
            o.addProperty("isGet", has ? 1 : 0);
            if (has) got++;
            list.add(o);
        }
        JsonObject o = ok(Collections.singletonList(J.obj("metalArray", slice(list, q, 20))));
        o.addProperty("dataCount", got);
        return o;
    }

    private Object medalDialog(Req q) {
        long id = J.l(reader(q), "id");
        int type = q.i("type", 0);
        JsonObject m = st.first("medals", x -> J.i(x, "type") == type && hasMedal(id, x) && !J.a(x, "_shown").contains(J.el(id)));
        if (m == null) return ok(J.obj("isGet", 0));
        JsonArray shown = J.a(m, "_shown");
        shown.add(id);
        m.add("_shown", shown);
        return ok(J.obj("isGet", 1, "example", J.obj("name", J.s(m, "name"), "imge", J.s(m, "img"), "tagerDesc", J.s(m, "desc"))));
    }

    /** Finishing an exam point may earn the medal of its kind. */
    private Object medalResult(Req q) {
        long id = J.l(need(q), "id");
        int type = q.i("type", 1);
        for (JsonObject m : st.where("medals", x -> J.i(x, "type") == type && !hasMedal(id, x))) {
            JsonArray owners = J.a(m, "_owners");
            owners.add(id);
            m.add("_owners", owners);
            break;
        }
        return ok();
    }

    // ---- addresses ----

    private static final String[] ADDRESS_KEYS = {"receiver", "telephone", "province", "city", "region", "location"};

    private Object addAddress(Req q) {
        JsonObject u = q.user != null ? q.user : st.user(q.l("uid", 0));
        if (u == null) return fail(30007, "未登录");
        if (q.s("receiver").isEmpty() || q.s("telephone").isEmpty()) return fail(30001, "请完善收货信息");
        JsonObject a = J.obj("_userId", J.l(u, "id"));
        for (String k : ADDRESS_KEYS) a.addProperty(k, q.s(k));
        st.add("addresses", a);
        return okWith("address_id", J.l(a, "id"));
    }

    private JsonObject ownAddress(Req q) {
        long uid = J.l(need(q), "id");
        JsonObject a = st.get("addresses", q.l("address_id", 0));
        if (a == null || J.l(a, "_userId") != uid) throw new Halt(fail(20004, "地址不存在"));
        return a;
    }

    private Object updateAddress(Req q) {
        JsonObject a = ownAddress(q);
        for (String k : ADDRESS_KEYS) if (q.params.containsKey(k)) a.addProperty(k, q.params.get(k));
        return base("修改成功");
    }

    private Object delAddress(Req q) {
        st.remove("addresses", J.l(ownAddress(q), "id"));
        return base("删除成功");
    }

    List<JsonObject> addressesOf(long uid) {
        return st.where("addresses", a -> J.l(a, "_userId") == uid);
    }

    private Object addresses(Req q) {
        List<JsonObject> list = addressesOf(J.l(reader(q), "id"));
        if (list.isEmpty() && q.path.endsWith("user_addr")) return none();
        return okWith("address_list", J.out(list), "userAddress", list.isEmpty() ? null : J.out(list.get(0)));
    }

    private Object address(Req q) {
        return okWith("address_list", new JsonArray(), "userAddress", J.out(ownAddress(q)));
    }

    private Object vipSwitch(Req q) {
        long id = q.l("_tail", 0);
        JsonObject s = st.get("switches", id);
        return s == null ? fail(20004, "no such switch") : ok(J.out(s));
    }

    private Object feedback(Req q) {
        JsonObject u = need(q);
        if (q.s("content").trim().isEmpty()) return fail(30001, "反馈内容不能为空");
        st.add("feedback", J.obj("_userId", J.l(u, "id"), "content", q.s("content"), "contact", q.s("contact"),
                "type", q.s("type"), "create_time", J.now()));
        return base("反馈成功");
    }

    // ---- notices and follows ----

    private Object noticeCount(Req q) {
        JsonObject u = me(q);
        long id = u == null ? 0 : J.l(u, "id");
        int sys = st.where("notices", n -> J.l(n, "_userId") == id && !J.b(n, "_read")).size();
        return okWith("sysMsgCount", sys, "askAttentionCount", 0,
                "askMsgCount", st.where("askMsgs", m -> J.l(m, "_askOwner") == id && !J.b(m, "_read")).size(),
                "testpaperMsgCount", 0, "vipAskMsgCount", 0, "recentType", 0);
    }

    private Object notices(Req q) {
        long id = J.l(reader(q), "id");
        List<JsonObject> list = st.where("notices", n -> J.l(n, "_userId") == id || J.l(n, "_userId") == 0);
        for (JsonObject n : list) if (J.l(n, "_userId") == id) n.addProperty("_read", true);
        return ok(page(list, q, 10));
    }

    private boolean follows(long uid, long other) {
        return st.first("follows", f -> J.l(f, "userId") == uid && J.l(f, "followUserId") == other) != null;
    }

    /** type 1 follows, 2 unfollows; 10001 when it is so already. */
    private Object follow(Req q) {
        long me = J.l(need(q), "id");
        long other = q.l("attentionUserId", 0);
        if (st.user(other) == null) return fail(20004, "用户不存在");
        boolean on = q.i("type", 1) != 2;
        if (on == follows(me, other)) return J.obj("code", 10001, "msg", on ? "已关注" : "已取消", "attentionStatus", on ? 1 : 0);
        if (on) st.add("follows", J.obj("userId", me, "followUserId", other, "create_time", J.now()));
        else st.removeWhere("follows", f -> J.l(f, "userId") == me && J.l(f, "followUserId") == other);
        return okWith("attentionStatus", on ? (follows(other, me) ? 2 : 1) : 0);
    }

    /** type 1: the user's fans, type 2: whom the user follows. */
    private Object followList(Req q) {
        long uid = q.l("uid", 0);
        long viewer = uid(q);
        boolean fans = q.i("type", 1) == 1;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : st.where("follows", f -> J.l(f, fans ? "followUserId" : "userId") == uid)) {
            JsonObject u = st.user(J.l(f, fans ? "userId" : "followUserId"));
            if (u != null) list.add(new CommunityArea(st).relation(u, viewer));
        }
        int size = q.size(20);
        return ok(J.obj("list", slice(list, q, 20), "firstPage", q.page() == 1, "lastPage", q.page() * size >= list.size()));
    }

    private Object homepage(Req q) {
        long uid = q.l("uid", 0);
        JsonObject u = st.user(uid);
        if (u == null) return fail(20004, "用户不存在");
        long viewer = uid(q);
        int att = viewer == uid ? -1 : follows(viewer, uid) ? (follows(uid, viewer) ? 2 : 1) : 0;
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject a : CommunityArea.newestFirst(st.where("asks", a -> J.l(a, "user_id") == uid))) {
            posts.add(CommunityArea.timelineItem(st, a, viewer));
        }
        JsonObject pg = page(posts, q, 15);
        pg.add("list", J.arr(slice(posts, q, 15)));
        JsonObject user = userOut(u);
        return okWith("user", user, "attStatus", att, "attsCount", J.i(user, "followerCount"),
                "fansCount", J.i(user, "fansCount"), "dynamicCount", posts.size(), "msgPage", pg);
    }

    private Object vote(Req q) {
        long me = J.l(need(q), "id");
        JsonObject poll = st.get("polls", q.l("pollId", 0));
        if (poll == null || J.b(poll, "closed")) return fail(10001, "投票已截止");
        JsonArray voters = J.a(poll, "_voters");
        if (voters.contains(J.el(me))) return fail(10002, "每个用户只能投票一次");
        voters.add(me);
        poll.add("_voters", voters);
        return base("投票成功");
    }
}
