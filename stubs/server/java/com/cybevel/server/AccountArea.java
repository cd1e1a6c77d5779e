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

/**
 * Binds the account endpoints on the router and answers them from the shared store. Most handlers
 * report errors by returning a fail(...) object with a numeric code rather than throwing.
 * ownAddress is the exception: it aborts with a Halt.
 */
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
        // WeChat and QQ sign-in always fail with 30003. Only password and SMS sign-in issue a
        // token.
        r.on("/loginApi/login/loginWeixin", "LoginData", q -> fail(30003, "授权失败"));
        r.on("/loginApi/login/loginQQ", "LoginData", q -> fail(30003, "授权失败"));
        r.on("/api/user/register/check_account", null, this::checkAccount);
        r.on("/api/user/sendMessage/send", null, this::sendCode);
        r.on("/api/user/retrieve_password1_check_valid_code", null, this::checkCode);
        r.on("/api/user/retrieve_password1", null, this::resetPassword);
        r.on("/api/user/bind_mobile", null, this::bindMobile);
        r.on("/api/user/signin/check_extend_invite_code", null, this::checkInviteCode);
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
        r.on("/api/testitemsFeedback/add", "Base", this::feedback);
        r.on("/api/user/ranking/know", "KnowBean", q -> ranking(q, true));
        r.on("/api/user/ranking/learning", "LearningBean", q -> ranking(q, false));
        r.on("/api/user/ranking/packageReceive", "Base", this::rankingPackage);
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
        // fansCount counts follows that target this user, while followerCount counts the follows
        // this user makes.
        o.addProperty("fansCount", st.where("follows", f -> J.l(f, "followUserId") == id).size());
        o.addProperty("followerCount", st.where("follows", f -> J.l(f, "userId") == id).size());
        o.addProperty("dynamicCount", st.where("asks", a -> J.l(a, "user_id") == id).size());
        o.addProperty("attentionAskCount", st.where("askAttentions", a -> J.l(a, "userId") == id).size());
        // isVip and member both carry the same ShopArea.isVip result as 1 or 0.
        boolean vip = ShopArea.isVip(st, id);
        o.addProperty("isVip", vip ? 1 : 0);
        o.addProperty("member", vip ? 1 : 0);
        o.addProperty("hasAddress", !addressesOf(id).isEmpty());
        o.addProperty("second_category", "");
        // the study plan the user holds (id 0: none), as the user bean always carries it
        JsonObject plan = st.first("purchases", p -> J.l(p, "_userId") == id && "studyPlan".equals(J.s(p, "_kind")));
        o.add("study_plan", J.obj("id", plan == null ? 0 : J.l(plan, "_refId")));
        return o;
    }

    static JsonObject college(JsonObject u) {
        return J.obj("collegeName", J.s(u, "college_name"), "majorName", J.s(u, "major_name"));
    }

    /**
     * A new token is issued before the reply is built. As a result, every password sign-in, SMS
     * sign-in and password reset ends with a fresh session.
     */
    private JsonObject loginReply(JsonObject u) {
        st.newToken(u);
        return okWith("isNotGive", 0, "user", userOut(u), "college", college(u));
    }

    /**
     * The account string is matched against both mobile and email, so password sign-in accepts
     * either, and the first match wins. bindMobile also goes through this method, so a mobile
     * equal to another user's email counts as taken.
     */
    private JsonObject byMobile(String mobile) {
        return st.first("users", u -> mobile.equals(J.s(u, "mobile")) || mobile.equals(J.s(u, "email")));
    }

    /**
     * The string must be exactly eleven digits starting with 1. For example, 10000000000 passes,
     * while 1000000000 (ten digits) and +8610000000000 fail.
     */
    static boolean isMobile(String s) {
        return s.matches("1\\d{10}");
    }

    /** The password as sent: DES/ECB/PKCS5 with the app's key, then Base64 (or hex); else taken as it is. */
    static String plainPassword(String sent) {
        // Base64 is tried first and hex second. Any decode, key or padding failure falls through
        // to the next form. A string that fits neither form comes back unchanged, so encrypted and
        // plain passwords both end up compared in plain form.
        for (int form = 0; form < 2; form++) {
            try {
                // The MIME decoder skips line breaks and other characters outside the Base64
                // alphabet, so wrapped Base64 still decodes.
                byte[] raw = form == 0 ? Base64.getMimeDecoder().decode(sent) : hex(sent);
                Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
                // DESKeySpec uses the first 8 bytes of the key's UTF-8 form. A new cipher is built
                // for each attempt.
                c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                        .generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
                return new String(c.doFinal(raw), StandardCharsets.UTF_8);
            } catch (Exception ignored) {
                // not this encoding
            }
        }
        return sent;
    }

    /**
     * Odd lengths and non-hex characters throw IllegalArgumentException, which plainPassword
     * catches. For example, "0aFF" gives the bytes {10, -1}.
     */
    private static byte[] hex(String s) {
        if (s.length() % 2 != 0 || !s.matches("[0-9a-fA-F]+")) throw new IllegalArgumentException();
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    /**
     * An unknown account answers 30004 before any password is compared. The stored _password holds
     * the plain form, which is also what resetPassword writes.
     */
    private Object loginPassword(Req q) {
        JsonObject u = byMobile(q.s("account"));
        if (u == null) return fail(30004, "账号不存在");
        if (!J.s(u, "_password").equals(plainPassword(q.s("password")))) return fail(30003, "用户名或密码错误");
        return loginReply(u);
    }

    /** Consumes the code when it matches the last one sent to the mobile. */
    private boolean takeCode(String mobile, String code) {
        String sent = st.smsCodes.get(mobile);
        // Codes are single use, because a match removes the code. A code that checkCode has marked
        // with ":checked" no longer equals the plain code, so it is refused here.
        if (sent == null || !sent.equals(code)) return false;
        st.smsCodes.remove(mobile);
        return true;
    }

    private Object loginMobile(Req q) {
        String mobile = q.s("mobile");
        // The format is checked first, so a malformed mobile never consumes a pending code.
        if (!isMobile(mobile)) return fail(10003, "手机号格式错误");
        if (!takeCode(mobile, q.s("validCode"))) return fail(30006, "验证码错误");
        JsonObject u = byMobile(mobile);
        boolean fresh = u == null;
        if (fresh) u = register(mobile);
        JsonObject reply = loginReply(u);
        // newAccount is set on the reply after loginReply builds it. It therefore reflects whether
        // this call registered the user, not the stored flag.
        J.o(reply, "user").addProperty("newAccount", fresh);
        return reply;
    }

    /**
     * The nickname ends in the last four digits of the mobile: 13912345678 gives 学员5678. The
     * invite code is 100000 plus the new id, so user 7 gets "100007".
     */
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

    /**
     * Only the format is checked; this does not look up whether the mobile is registered. The key
     * is a fresh random hex string on each call.
     */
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

    /**
     * First step of the password reset. A matching code is replaced by itself plus ":checked", so
     * 4821 becomes 4821:checked, which resetPassword then requires. Checking a second time fails
     * because the stored value no longer equals the plain code.
     */
    private Object checkCode(Req q) {
        String mobile = q.s("mobile");
        String sent = st.smsCodes.get(mobile);
        if (sent == null || !sent.equals(q.s("validCode"))) return fail(30002, "验证码错误");
        st.smsCodes.put(mobile, sent + ":checked");
        return ok();
    }

    /**
     * Second step of the reset. Only a code already marked by checkCode is accepted. It is
     * removed, so the same check can't reset twice. The new password is stored in plain form and
     * the user is signed in with a new token.
     */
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
        // Without a session, the uid parameter names the user instead.
        JsonObject u = q.user != null ? q.user : st.user(q.l("uid", 0));
        if (u == null) return fail(30007, "未登录");
        String mobile = q.s("mobile");
        JsonObject other = byMobile(mobile);
        // A mobile already bound to this same user passes. The code is consumed only after this
        // ownership check succeeds.
        if (other != null && other != u) return fail(30001, "该手机号已绑定其他账号");
        if (!takeCode(mobile, q.s("validCode"))) return fail(30006, "验证码错误");
        u.addProperty("mobile", mobile);
        return ok();
    }

    private Object checkInviteCode(Req q) {
        String code = q.s("extend_invite_code");
        // This matches the _inviteCode that register stores, such as "100007".
        return st.first("users", u -> code.equals(J.s(u, "_inviteCode"))) != null ? ok() : fail(30024, "邀请码无效");
    }

    /** The Base answer of the app's writes, with what the write earned. */
    static JsonObject base(String message) {
        // Every earning field starts at 0. Callers that paid gold overwrite addGoldValue.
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
        // These flags are compared against the old values before the loop below overwrites them.
        // Sending the same nickname or avatar again sets nothing, so the missions only see real
        // changes.
        if (q.has("nickname") && !q.s("nickname").equals(J.s(u, "nick_name"))) u.addProperty("_nickChanged", true);
        if (q.has("avatar") && !q.s("avatar").equals(J.s(u, "avatar"))) u.addProperty("_avatarSet", true);
        // Only parameters present in the request are copied. Each pair maps the app's parameter
        // name to the stored field name.
        for (String[] k : keys) if (q.params.containsKey(k[0])) u.addProperty(k[1], q.params.get(k[0]));
        int gold = 0;
        // Every once-only mission that is now done and not yet taken pays out here. Changing the
        // nickname therefore returns its gold in this same reply, and takeMission records it so it
        // is never paid twice.
        for (JsonObject m : st.where("missions", m -> !J.b(m, "_daily"))) {
            if (missionDone(u, m) && !J.a(u, "_missionsTaken").contains(J.el(takenKey(m)))) gold += J.i(takeMission(u, m), "addGoldValue");
        }
        JsonObject o = base("修改成功");
        o.addProperty("addGoldValue", gold);
        return o;
    }

    private Object themes(Req q) {
        JsonObject u = me(q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : st.all("themes")) {
            // checked marks the theme whose URL equals the user's coverImage. When me(q) gives no
            // user, nothing is checked.
            list.add(J.obj("themeUrl", J.s(t, "themeUrl"), "checked", u != null && J.s(t, "themeUrl").equals(J.s(u, "coverImage"))));
        }
        return ok(list);
    }

    private Object updateCover(Req q) {
        // Any string is stored; it is not compared with the theme list.
        need(q).addProperty("coverImage", q.s("coverImage"));
        return ok();
    }

    // ---- gold: only check-in and tasks earn it ----

    static void earnGold(Store st, JsonObject u, int gold, String what) {
        u.addProperty("userGold", J.l(u, "userGold") + gold);
        st.add("goldLogs", J.obj("_userId", J.l(u, "id"), "earningsName", what, "getGold", gold, "fee", gold, "payTime", J.now()));
    }

    /**
     * A second check-in on the same day changes nothing and answers 20003, but the reply still
     * carries the current figures. For example, a streak of 3 ending yesterday becomes 4 and pays
     * 20 gold, while a gap of two days resets the streak to 1 and pays 5.
     */
    private Object checkIn(Req q) {
        JsonObject u = reader(q);
        String today = J.today();
        boolean done = today.equals(J.s(u, "_checkInDate"));
        if (!done) {
            // This is 24 hours before now. The streak continues only when _checkInDate holds
            // exactly that day's string.
            String yesterday = J.format("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 86400000L));
            int streak = yesterday.equals(J.s(u, "_checkInDate")) ? J.i(u, "_checkInStreak") + 1 : 1;
            u.addProperty("_checkInStreak", streak);
            u.addProperty("_checkInCount", J.i(u, "_checkInCount") + 1);
            // The previous date is kept before it is overwritten; it is sent as check_in_lastday.
            u.addProperty("_checkInLast", J.s(u, "_checkInDate"));
            u.addProperty("_checkInDate", today);
            earnGold(st, u, checkInGold(streak), "签到");
        }
        // The streak is read again here so the new and already-done cases build the same reply.
        int streak = J.i(u, "_checkInStreak");
        JsonObject o = done ? fail(20003, "今日已签到") : ok();
        o.addProperty("check_in_day", J.i(u, "_checkInCount"));
        o.addProperty("check_in_gold", checkInGold(streak));
        o.addProperty("check_in_lastday", J.s(u, "_checkInLast"));
        o.addProperty("checkInCount", streak);
        o.addProperty("android_show", 1);
        o.addProperty("plan_pic", "");
        o.addProperty("isUpgrade", 0);
        o.addProperty("currentLevel", J.i(u, "levels"));
        // The 5 experience points appear only in the reply for the day's first check-in.
        o.addProperty("addExperienceValue", done ? 0 : 5);
        o.addProperty("addExperienceAdditionalValue", 0);
        o.addProperty("addIntegralValue", 0);
        return o;
    }

    private static int checkInGold(int streak) {
        // Pays 5 gold per streak day, capped at 7 days: a streak of 1 gives 5, 4 gives 20, and 7
        // or more gives 35.
        return Math.min(streak, 7) * 5;
    }

    private Object dayCheck(Req q) {
        List<JsonObject> pics = st.all("checkInPictures");
        if (pics.isEmpty()) return none();
        // The index is J.day(...) modulo the picture count, so every user gets the same picture on
        // the same day. For example, 20000 with 3 pictures gives index 2.
        int day = J.day(System.currentTimeMillis()) % pics.size();
        JsonObject p = pics.get(day);
        return ok(J.obj("id", J.l(p, "id"), "shareImgs", J.s(p, "shareImgs")));
    }

    private Object bigPackage(Req q) {
        JsonObject u = need(q);
        // This is a one-time gift. The reply here is built by hand with msg as an object, not
        // through fail().
        if (J.i(u, "_bigPackage") == 1) return J.obj("code", 10002, "msg", J.obj("message", "您已经领取过了"));
        // The flag is set before the coupons are given, and the reply reports how many coupons
        // giveCoupons returned.
        u.addProperty("_bigPackage", 1);
        int n = ShopArea.giveCoupons(st, J.l(u, "id"), st.where("couponTemplates", c -> J.b(c, "_newUser")));
        return J.obj("code", 1, "msg", J.obj("message", "领取成功，获得" + n + "张优惠券"));
    }

    /** The day's key of a mission the user took gold for (once-only missions have no day). */
    private static String takenKey(JsonObject m) {
        // A daily mission of type 4 gives "4@" followed by today's string, so its key changes
        // every day and it can be taken again. A once-only mission of type 4 gives just "4".
        return J.b(m, "_daily") ? J.i(m, "missionType") + "@" + J.today() : String.valueOf(J.i(m, "missionType"));
    }

    private Object missions(Req q) {
        JsonObject u = reader(q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : st.all("missions")) {
            boolean done = missionDone(u, m);
            boolean taken = J.a(u, "_missionsTaken").contains(J.el(takenKey(m)));
            int isGet;
            // isGet works as follows. For check-in it is 2 after today's check-in and otherwise 1.
            // For once-only missions it is 2 when done, since updateUser pays them at once, and
            // otherwise 0. For daily missions it is 2 when taken, 1 when done and waiting, and 0
            // when not done.
            if ("checkIn".equals(J.s(m, "_kind"))) isGet = done ? 2 : 1;
            else if (!J.b(m, "_daily")) isGet = done ? 2 : 0;
            else isGet = taken ? 2 : done ? 1 : 0;
            // For check-in, the gold shown is today's pay once checked in; otherwise it is what a
            // streak one day longer would pay.
            int gold = "checkIn".equals(J.s(m, "_kind")) ? checkInGold(done ? J.i(u, "_checkInStreak") : J.i(u, "_checkInStreak") + 1)
                    : J.i(m, "gold");
            list.add(J.obj("missionType", J.i(m, "missionType"), "name", J.s(m, "name"), "isGet", isGet,
                    "currentCount", done ? 1 : 0, "totalCount", 1, "addGoldValue", gold, "addExperienceValue", 0,
                    "addIntegralValue", 0, "isRandom", "0", "checkInCount", J.i(u, "_checkInStreak"), "changeGoldToExperience", false));
        }
        JsonObject o = ok(list);
        o.addProperty("isUpgrade", 0);
        return o;
    }

    /** A mission is done when what it counts has happened (today, for the daily ones). */
    private boolean missionDone(JsonObject u, JsonObject m) {
        long id = J.l(u, "id");
        String today = J.today();
        // An unknown _kind is never done. The daily kinds compare against today's string: paper
        // uses the attempt's formatted time, and post uses the ask's create_time prefix.
        switch (J.s(m, "_kind")) {
            case "checkIn":
                return today.equals(J.s(u, "_checkInDate"));
            case "everyday":
                return st.first("dailies", d -> J.l(d, "_userId") == id && today.equals(J.s(d, "_date"))) != null;
            case "paper":
                return st.first("attempts", a -> J.l(a, "_userId") == id && J.b(a, "_done")
                        && J.date(J.l(a, "_time")).startsWith(today)) != null;
            case "post":
                return st.first("asks", a -> J.l(a, "user_id") == id && J.s(a, "create_time").startsWith(today)) != null;
            case "avatar":
                return J.b(u, "_avatarSet");
            case "nickname":
                return J.b(u, "_nickChanged");
            default:
                return false;
        }
    }

    /** Gold for a done mission, once (a day for the daily ones); the app names the mission by its type. */
    private JsonObject takeMission(JsonObject u, JsonObject m) {
        // Completion is checked before the taken state, so an undone mission answers 20004 even
        // when its key exists.
        if (m == null || !missionDone(u, m)) return fail(20004, "任务未完成");
        JsonArray taken = J.a(u, "_missionsTaken");
        if (taken.contains(J.el(takenKey(m)))) return fail(20003, "已领取");
        // The array is stored back on the user after the key is added, and only then is the gold
        // paid.
        taken.add(takenKey(m));
        u.add("_missionsTaken", taken);
        earnGold(st, u, J.i(m, "gold"), J.s(m, "name"));
        JsonObject o = base("领取成功");
        o.addProperty("addGoldValue", J.i(m, "gold"));
        return o;
    }

    private Object missionGold(Req q) {
        JsonObject u = need(q);
        // missionType is the fallback for the first lookup. Check-in missions are excluded because
        // checkIn pays them, and an unknown type leaves no mission, which gives 20004.
        int type = q.i("", q.i("missionType", 0));
        return takeMission(u, st.first("missions", m -> J.i(m, "missionType") == type && !"checkIn".equals(J.s(m, "_kind"))));
    }

    private Object levelInfo(Req q) {
        JsonObject u = reader(q);
        // The level is at least 1 and the next threshold is level × 100, so Lv3 needs 300
        // experience.
        int level = Math.max(1, J.i(u, "levels"));
        JsonObject o = ok(J.obj("levels", level, "levelsName", "Lv" + level, "userGold", J.l(u, "userGold"),
                "experience", J.i(u, "_experience"), "nextExperience", level * 100));
        o.addProperty("isUpgrade", 0);
        return o;
    }

    private Object goldLog(Req q) {
        long id = J.l(reader(q), "id");
        List<JsonObject> logs = st.where("goldLogs", g -> J.l(g, "_userId") == id);
        // Gold log rows come 20 to a page, newest first.
        return okWith("earningsLogPage", page(newestFirst(logs), q, 20));
    }

    private Object cashLog(Req q) {
        JsonObject u = reader(q);
        long id = J.l(u, "id");
        List<JsonObject> logs = st.where("cashLogs", g -> J.l(g, "_userId") == id);
        // has_authorization_binding is true once an _alipayAccount is stored. Cash rows keep their
        // stored order, unlike goldLog.
        return okWith("balance", J.d(u, "_cash"), "balanceFrozen", 0, "has_authorization_binding",
                !J.s(u, "_alipayAccount").isEmpty(), "earningsLogPage", page(logs, q, 20));
    }

    // ---- medals ----

    private boolean hasMedal(long uid, JsonObject m) {
        // _owners holds the ids of the users who earned the medal.
        return J.a(m, "_owners").contains(J.el(uid));
    }

    private Object medals(Req q) {
        long id = uid(q);
        List<JsonObject> list = new ArrayList<>();
        int got = 0;
        for (JsonObject m : st.all("medals")) {
            boolean has = hasMedal(id, m);
            // a medal not yet earned shows its grey picture
            list.add(J.obj("id", J.l(m, "id"), "name", J.s(m, "name"), "imge", J.s(m, has ? "img" : "grayImg"),
                    "tagerDesc", J.s(m, "desc"), "userGrasp", has ? 1 : 0));
            if (has) got++;
        }
        // The requested page of medals is wrapped in a single element under metalArray, while
        // dataCount counts every owned medal, not only those on the page.
        JsonObject o = ok(Collections.singletonList(J.obj("metalArray", slice(list, q, 20))));
        o.addProperty("dataCount", got);
        return o;
    }

    private Object medalDialog(Req q) {
        long id = J.l(reader(q), "id");
        int type = q.i("type", 0);
        // Each earned medal is shown once per user. The first owned medal of the type not yet
        // shown is returned and the user is added to its _shown list, so the next call finds the
        // next medal or answers isGet 0.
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
        // At most one medal is granted per call: the first of the type the user lacks. The break
        // stops after it, so finishing again earns the next one.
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
        // As in bindMobile, the uid parameter stands in when there is no session.
        JsonObject u = q.user != null ? q.user : st.user(q.l("uid", 0));
        if (u == null) return fail(30007, "未登录");
        if (q.s("receiver").isEmpty() || q.s("telephone").isEmpty()) return fail(30001, "请完善收货信息");
        JsonObject a = J.obj("_userId", J.l(u, "id"));
        for (String k : ADDRESS_KEYS) a.addProperty(k, q.s(k));
        st.add("addresses", a);
        // The id is read after the store has added the row.
        return okWith("address_id", J.l(a, "id"));
    }

    /**
     * A missing address and another user's address both throw a Halt carrying 20004, so callers
     * need no checks of their own. need(q) runs first, so signed-out requests never reach the
     * lookup.
     */
    private JsonObject ownAddress(Req q) {
        long uid = J.l(need(q), "id");
        JsonObject a = st.get("addresses", q.l("address_id", 0));
        if (a == null || J.l(a, "_userId") != uid) throw new Halt(fail(20004, "地址不存在"));
        return a;
    }

    private Object updateAddress(Req q) {
        JsonObject a = ownAddress(q);
        // Only the keys present in the request are changed.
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
        // user_addr answers none() when the user has no address. my_addr answers ok with an empty
        // list and a null userAddress. userAddress is the first stored address.
        if (list.isEmpty() && q.path.endsWith("user_addr")) return none();
        return okWith("address_list", J.out(list), "userAddress", list.isEmpty() ? null : J.out(list.get(0)));
    }

    private Object address(Req q) {
        // address_list is left empty and only the one address is returned.
        return okWith("address_list", new JsonArray(), "userAddress", J.out(ownAddress(q)));
    }

    private Object vipSwitch(Req q) {
        long id = q.l("_tail", 0);
        JsonObject s = st.get("switches", id);
        return s == null ? fail(20004, "no such switch") : ok(J.out(s));
    }

    /** Feedback on the app, a question (question_id, error_type) or an exam point (testitemsId); signed out too. */
    private Object feedback(Req q) {
        // A request that sends a non-empty cybevel_token header without resolving to a user is
        // refused. Without that header, the feedback is accepted anonymously.
        if (q.user == null && !q.header("cybevel_token").isEmpty()) return fail(30007, "未登录");
        if (q.s("content").trim().isEmpty()) return fail(30001, "反馈内容不能为空");
        // Both feedback routes share this handler; the stored path tells them apart.
        st.add("feedback", J.obj("_userId", uid(q), "content", q.s("content"), "contact", q.s("contact"), "type", q.s("type"),
                "question_id", q.l("question_id", 0), "error_type", q.s("error_type"), "testitems_id", q.l("testitemsId", 0),
                "img", q.s("img"), "path", q.path, "create_time", J.now()));
        return base("反馈成功");
    }

    // ---- rankings: exam points grasped (knowledge) and questions answered this week (learning) ----

    private static final int[] PACKAGE_STEPS = {20, 50, 100};
    private static final int[] PACKAGE_GOLD = {5, 10, 20};

    /**
     * Returns the latest Monday 00:00 in J.ZONE that is not after now. When the calendar's week
     * starts on Sunday, setting Monday on a Sunday lands on tomorrow, so the check steps back 7
     * days.
     */
    private long weekStart() {
        java.util.Calendar c = java.util.Calendar.getInstance(J.ZONE);
        c.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        if (c.getTimeInMillis() > System.currentTimeMillis()) c.add(java.util.Calendar.DAY_OF_YEAR, -7);
        return c.getTimeInMillis();
    }

    private int score(long uid, boolean know) {
        // The knowledge score counts, over all time, the exam points whose _graspers include the
        // user. The learning score counts answerLog rows since this week's Monday.
        if (know) return st.where("testitems", t -> J.a(t, "_graspers").contains(J.el(uid))).size();
        long from = weekStart();
        return st.where("answerLog", a -> J.l(a, "_userId") == uid && J.l(a, "_time") >= from).size();
    }

    private Object ranking(Req q, boolean know) {
        JsonObject me = reader(q);
        List<JsonObject> users = new ArrayList<>(st.all("users"));
        // Scores are recomputed inside the comparator, highest first. List.sort is stable, so tied
        // users keep the store's order.
        users.sort((a, b) -> score(J.l(b, "id"), know) - score(J.l(a, "id"), know));
        List<JsonObject> list = new ArrayList<>();
        JsonObject mine = null;
        int rank = 0;
        for (JsonObject u : users) {
            int n = score(J.l(u, "id"), know);
            // Users with a score of 0 get no rank. Ranks count only users with a positive score.
            if (n == 0) continue;
            rank++;
            JsonObject row = J.obj("ranking", String.valueOf(rank), "nickname", J.s(u, "nick_name"), "image", J.s(u, "avatar"),
                    "testing", String.valueOf(n));
            // Only the top 50 rows are sent, but mine is found among all ranks, so rank 73 still
            // comes back as the user's own row.
            if (rank <= 50) list.add(row);
            if (u == me) mine = row;
        }
        // A user without a rank gets a zero row with ranking "0".
        if (mine == null) mine = J.obj("ranking", "0", "nickname", J.s(me, "nick_name"), "image", J.s(me, "avatar"), "testing", "0");
        JsonObject star = list.isEmpty() ? null : list.get(0);
        // This is true only when the top row is the same object as this user's row.
        boolean iAmStar = star != null && star == mine;
        long from = weekStart();
        // The share card covers the previous week: from seven days before this Monday up to this
        // Monday.
        JsonObject share = J.obj("title", know ? "知识榜" : "学习榜", "subtitle", "一起来备考吧", "nickname", J.s(me, "nick_name"),
                "image", J.s(me, "avatar"), "link", "/api/user/invite/show_code?uid=" + J.l(me, "id"), "iconUrl", "", "sinaIconUrl", "",
                "lastStartTime", J.date(from - 7 * 86400000L), "lastEndTime", J.date(from));
        List<String> rule = java.util.Arrays.asList(know ? "按掌握的考点数排名" : "按本周做题数排名", "每周一零点更新");
        if (know) {
            return okWith("knowList", list, "myKnow", mine, "rule", rule, "share", share,
                    "starOfKnow", J.obj("starOfKnowUser", star));
        }
        int n = score(J.l(me, "id"), false);
        JsonArray taken = J.a(me, "_rankPackages");
        List<JsonObject> packages = new ArrayList<>();
        for (int i = 0; i < PACKAGE_STEPS.length; i++) {
            // The key i@weekStart matches the one rankingPackage stores, so get returns to 0 each
            // week.
            packages.add(J.obj("get", taken.contains(J.el(i + "@" + from)) ? 1 : 0, "receive", n >= PACKAGE_STEPS[i] ? 1 : 0));
        }
        return okWith("learningList", list, "myLearning", mine, "rule", rule, "share", share, "packageX", packages,
                "starOfStudy", J.obj("isStarOfStudy", iAmStar ? 1 : 0, "starOfStudyUser", star),
                "startTime", J.now(), "endTime", J.date(from + 7 * 86400000L), "lastEndTime", J.date(from));
    }

    /** A weekly learning package: gold once the week's answers reach its step. */
    private Object rankingPackage(Req q) {
        JsonObject u = need(q);
        int i = q.i("type", -1);
        // The order of checks is: index 0 to 2, then this week's score, then already taken. The
        // key includes this Monday's millisecond value, so each package can be taken once per
        // week.
        if (i < 0 || i >= PACKAGE_STEPS.length) return fail(20004, "礼包不存在");
        if (score(J.l(u, "id"), false) < PACKAGE_STEPS[i]) return fail(20004, "本周做题数未达到");
        String key = i + "@" + weekStart();
        JsonArray taken = J.a(u, "_rankPackages");
        if (taken.contains(J.el(key))) return fail(20003, "已领取");
        taken.add(key);
        u.add("_rankPackages", taken);
        earnGold(st, u, PACKAGE_GOLD[i], "学习榜礼包");
        JsonObject o = base("领取成功，获得" + PACKAGE_GOLD[i] + "学金币");
        o.addProperty("addGoldValue", PACKAGE_GOLD[i]);
        return o;
    }

    // ---- notices and follows ----

    private Object noticeCount(Req q) {
        JsonObject u = me(q);
        long id = u == null ? 0 : J.l(u, "id");
        // Signed out, the id is 0, so unread broadcast notices (_userId 0) are counted. Signed in,
        // only unread notices addressed to the user are counted.
        int sys = st.where("notices", n -> J.l(n, "_userId") == id && !J.b(n, "_read")).size();
        return okWith("sysMsgCount", sys, "askAttentionCount", 0,
                "askMsgCount", st.where("askMsgs", m -> J.l(m, "_askOwner") == id && !J.b(m, "_read")).size(),
                "testpaperMsgCount", 0, "vipAskMsgCount", 0, "recentType", 0);
    }

    private Object notices(Req q) {
        long id = J.l(reader(q), "id");
        // The user's own notices and broadcasts are listed. Only the user's own are marked read,
        // because broadcast rows are shared. Marking happens before paging, so notices on later
        // pages are marked too.
        List<JsonObject> list = st.where("notices", n -> J.l(n, "_userId") == id || J.l(n, "_userId") == 0);
        for (JsonObject n : list) if (J.l(n, "_userId") == id) n.addProperty("_read", true);
        return ok(page(list, q, 10));
    }

    private boolean follows(long uid, long other) {
        // A row means userId follows followUserId.
        return st.first("follows", f -> J.l(f, "userId") == uid && J.l(f, "followUserId") == other) != null;
    }

    /** type 1 follows, 2 unfollows; 10001 when it is so already. */
    private Object follow(Req q) {
        long me = J.l(need(q), "id");
        long other = q.l("attentionUserId", 0);
        if (st.user(other) == null) return fail(20004, "用户不存在");
        // Any type other than 2 follows.
        boolean on = q.i("type", 1) != 2;
        // Asking for the current state again answers 10001 and changes nothing.
        if (on == follows(me, other)) return J.obj("code", 10001, "msg", on ? "已关注" : "已取消", "attentionStatus", on ? 1 : 0);
        if (on) st.add("follows", J.obj("userId", me, "followUserId", other, "create_time", J.now()));
        else st.removeWhere("follows", f -> J.l(f, "userId") == me && J.l(f, "followUserId") == other);
        // The status is 0 after unfollowing, 1 when following, and 2 when the other user follows
        // back.
        return okWith("attentionStatus", on ? (follows(other, me) ? 2 : 1) : 0);
    }

    /** type 1: the user's fans, type 2: whom the user follows. */
    private Object followList(Req q) {
        long uid = q.l("uid", 0);
        long viewer = uid(q);
        boolean fans = q.i("type", 1) == 1;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : st.where("follows", f -> J.l(f, fans ? "followUserId" : "userId") == uid)) {
            // Rows whose user is no longer in the store are skipped.
            JsonObject u = st.user(J.l(f, fans ? "userId" : "followUserId"));
            // Each row's relation comes from a new CommunityArea built on the same store.
            if (u != null) list.add(new CommunityArea(st).relation(u, viewer));
        }
        int size = q.size(20);
        // lastPage is true once page × size covers the list. For example, 45 fans with size 20 on
        // page 3 gives 60 ≥ 45.
        return ok(J.obj("list", slice(list, q, 20), "firstPage", q.page() == 1, "lastPage", q.page() * size >= list.size()));
    }

    private Object homepage(Req q) {
        long uid = q.l("uid", 0);
        JsonObject u = st.user(uid);
        if (u == null) return fail(20004, "用户不存在");
        long viewer = uid(q);
        // The status is -1 on one's own page, 0 when not following, 1 when following, and 2 when
        // the follow is mutual.
        int att = viewer == uid ? -1 : follows(viewer, uid) ? (follows(uid, viewer) ? 2 : 1) : 0;
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject a : newestFirst(st.where("asks", a -> J.l(a, "user_id") == uid))) {
            posts.add(CommunityArea.timelineItem(st, a, viewer));
        }
        JsonObject pg = page(posts, q, 15);
        // The list from page() is replaced by the timeline items of the requested page, 15 to a
        // page.
        pg.add("list", J.arr(slice(posts, q, 15)));
        JsonObject user = userOut(u);
        return okWith("user", user, "attStatus", att, "attsCount", J.i(user, "followerCount"),
                "fansCount", J.i(user, "fansCount"), "dynamicCount", posts.size(), "msgPage", pg);
    }

    private Object vote(Req q) {
        long me = J.l(need(q), "id");
        JsonObject poll = st.get("polls", q.l("pollId", 0));
        // A missing poll and a closed poll both answer 10001.
        if (poll == null || J.b(poll, "closed")) return fail(10001, "投票已截止");
        JsonArray voters = J.a(poll, "_voters");
        // Each user votes once per poll; the voter's id is added to _voters.
        if (voters.contains(J.el(me))) return fail(10002, "每个用户只能投票一次");
        voters.add(me);
        poll.add("_voters", voters);
        return base("投票成功");
    }
}
