// Stand-in for the app's server: products (VIP plans, packages, simulation and video groups), coupons, orders
// and payments (orders stay unpaid unless a test calls StubServer.markPaid), gold spending and the gold shop,
// the goods market, invoices, earnings and withdrawals, the lighthouse distribution programme.
package com.cybevel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ShopArea extends Area {
    private static final long DAY = 86400000L;
    /** The coupon type the course pages list and redeem (通用券). */
    private static final int COURSE_VOUCHER = 7;

    ShopArea(Store st) {
        super(st);
        // a simulation paper's times are set once on the server's clock: the seed gives minutes from its start
        for (JsonObject p : st.where("testpapers", p -> p.has("_startsIn") && !p.has("startTime"))) {
            p.addProperty("startTime", J.date(System.currentTimeMillis() + J.l(p, "_startsIn") * 60000L));
            p.addProperty("endTime", J.date(System.currentTimeMillis() + J.l(p, "_endsIn") * 60000L));
        }
    }

    @Override
    void routes(StubServer.Router r) {
        // products and VIP
        r.on("/ks/groupBuying/vipMain", "VipPackageInfo", q -> vipPlans(q, "vip"));
        r.on("/ks/groupBuying/kyVipMain", "VipPackageInfo", q -> vipPlans(q, "kyVip"));
        r.on("/ks/groupBuying/vipUser", "SecondVipData", this::vipUser);
        r.on("/ks/groupBuying/kyVipUser", "VipUserInfo", this::kyVipUser);
        r.on("/ks/groupBuying/selectVip", "SecondVipRuleData", this::vipRule);
        r.on("/api/groupbuying/user_vip", "VipUserInfoData", this::userVip);
        r.on("/api/groupbuying/call_vip", "CallVipBean", this::callVip);
        r.on("/api/groupbuying/packageIndex", "GroupBuyingBean", this::packageIndex);
        r.on("/api/groupbuying/show_info1", "BulkPurchasing", this::showInfo);
        r.on("/api/groupbuying/show_info", "BulkPurchasing", this::showInfo);
        r.on("/api/groupbuying/groupbuying_info", "BulkPurchasing", this::showInfo);
        r.on("/api/groupbuying/bargain", "BargainBean", this::bargain);
        r.on("/api/groupbuying/bargain_share_callback", "Base", this::bargainShare);
        r.on("/ks/groupBuying/selectTestitemGroupBuying", "SelectTestitemGroupBuyingData", this::testitemGroups);
        r.on("/ks/groupBuying/contactInfo", "ContactInfoData", this::contact);
        r.on("/ks/groupBuying/findGroupByCategory", "AvtivityCategoryData", this::groupsByCategory);
        r.on("/ks/groupBuying/simulationTestList", "SimulationTitleListData", this::simulationTitles);
        r.on("/ks/groupBuying/simulationTest", "SimulationTestListData", this::simulationTests);
        // coupons
        r.on("/ks/coupon/getCoupons", "NewUserCouponData", this::newUserCoupons);
        r.on("/ks/coupon/giveCoupon", "BaseCodeMsg", this::giveCoupon);
        r.on("/ks/coupon/receiveOpenCoupon", "BaseCodeMsg", this::redeemCoupon);
        r.on("/ks/groupBuying/discountList", "DiscountListData", this::discounts);
        r.on("/ks/course/geteCouponList", "ProductLessonUseCouponBean", this::courseCoupons);
        r.on("/ks/course/useCoupon", "BaseData", this::useCourseCoupon);
        r.on("/ks/activity/101", "ActivityDiscountData", this::activityCoupons);
        // orders and payment
        r.on("/api/wxpay/pay_group", "WxOrderBean", q -> wxOrder(q, "group", q.l("groupBuyingId", 0)));
        r.on("/api/wxpay/kyVipPay", "WxOrderBean", q -> wxOrder(q, "group", q.l("groupId", 0)));
        r.on("/api/wxpay/gotoWXPayOrder", "WxOrderBean", q -> wxOrder(q, "gold", q.l("goldActivityId", 0)));
        r.on("/api/wxpay/pay_defense", "WxOrderBean", q -> wxOrder(q, "defense", q.l("activityId", 0)));
        r.on("/api/wxpay/pay_study_plan", "WxOrderBean", q -> wxOrder(q, "studyPlan", q.l("studyPlanId", 0)));
        r.on("/api/wxpay/common_pay", "WechatRequestBean", this::goodsWxOrder);
        r.on("/api/payment/alipay/pay", "AlipayOrderBean", this::alipayOrder);
        r.on("/api/aliopen/alipay/getCreatePayOrder", "AlipayOrderBean", this::alipayOrder);
        r.on("/api/coupon/alipay_auth_code", "AlipayAuthBean", this::alipayAuthInfo);
        r.on("/api/payment/alipay/auth", "AlipayAuthBean", this::alipayBind);
        r.on("/api/order/user_order", "OrderData", this::orderStatus);
        r.on("/api/user/user_order4", "OrderData", this::orderStatus);
        r.on("/api/recharge/payback", "OrderData", this::orderStatus);
        r.on("/api/wxpay/vip_addr", null, this::orderAddress);
        r.on("/ks/order/web", "BaseCodeMsg", this::orderAddress);
        r.on("/ks/user/order", "BoughtOrderBean", this::boughtOrders);
        r.on("/ks/user/recharge", "RechargeData", this::rechargeRecords);
        // gold spending
        r.on("/api/order/confirm_order", "CheckOrderBean", this::confirmGoldOrder);
        r.on("/api/order/submit_package", "OrderBean", q -> goldBuy(q, "package", q.l("packageId", 0)));
        r.on("/api/order/submit_testpaper", "OrderBean", q -> goldBuy(q, "paper", q.id("testpaperId", "testpaper_id")));
        r.on("/api/order/submit_course", "OrderBean", q -> goldBuy(q, "video", q.id("courseId", "course_id")));
        r.on("/api/user/user_order3", "PurchaseHistoryBean", this::goldOrders);
        r.on("/api/gold/gold_activity", "BalanceGlod", this::goldActivities);
        r.on("/api/gold/study_plan_list", "StudyPlanCardBean", this::studyPlans);
        r.on("/ks/api/gold/market", "GoldShopBean|ExchangeCouponData", this::goldMarket);
        r.on("/ks/api/gold/market/expend", "GoldExpendBean", this::goldExpend);
        r.on("/ks/api/goldConfig/findBalanceGold", "AskBalanceGoldBean", this::balanceGold);
        // goods market
        r.on("/api/goods/goods_list", "GoodsListData", this::goodsList);
        r.on("/api/goods/goods_search", "GoodsListData", this::goodsList);
        r.on("/api/goods/goods_item", "GoodsDetailData|GoodsItemBean", this::goodsItem);
        r.on("/api/goods/goods_publish", "PublishSuccessData", this::publishGoods);
        r.on("/api/goods/msg", "Base", this::goodsMsg);
        r.on("/api/goods/my_publish_goods", "SoldGoodsData", this::myGoods);
        r.on("/api/goods/grounding_goods", "Base", q -> goodsStatus(q, 1, "商品已成功上架"));
        r.on("/api/goods/under_goods", "Base", q -> goodsStatus(q, 2, "下架成功"));
        r.on("/api/goods/refresh_goods", "Base", this::refreshGoods);
        r.on("/api/goods/del_goods", "BaseCodeMsg", this::deleteGoods);
        r.on("/api/goods/order/confirm_order", "GoodsConfirmOrder", this::goodsConfirm);
        r.on("/api/goods/sale_goods_list", "SoldGoodsData", q -> goodsOrders(q, true));
        r.on("/api/goods/buyed_goods_list", "SoldGoodsData", q -> goodsOrders(q, false));
        r.on("/api/goods/send_goods", "Base", this::sendGoods);
        r.on("/api/goods/goods_send_info", "SendGoodsInfo", this::sendInfo);
        r.on("/api/goods/confirm_goods", "Base", this::confirmGoods);
        r.on("/api/goods/logistics_list", "DeliveryListData", q -> okWith("logistics_list", J.out(st.all("logistics"))));
        // invoices
        r.on("POST", "/ks/bill", "BillInfo", this::saveBill);
        r.on("/ks/bill/info", "BillInfo", this::billInfo);
        r.on("/ks/bill/make", "BaseCodeMsg", this::makeBill);
        r.prefix("/ks/bill", "BillInfo", this::orderBill);
        // earnings
        r.on("/pay/api/user/cash0", "CashData", this::cash);
        r.on("/pay/api/user/getUserAccount", "AccountData", this::account);
        r.on("/pay/api/user/setUserAccount", "BaseCodeMsg", this::setAccount);
        r.on("/pay/api/user/createTransfer", "BaseCodeMsg", this::withdraw);
        r.on("/pay/api/user/getAdvancelist", "WithdrawListData", this::withdrawals);
        r.on("/api/user/cash_withdraw_select", null, this::withdrawInfo);
        r.on("/api/user/cash_withdraw_post", "BaseCodeMsg", this::withdrawPost);
        r.on("/api/user/cash_withdraw_log", "WithDrawBean", this::withdrawLog);
        r.on("/pay/api/user/getShareLog", "ShareLogData", this::shareLog);
        r.on("/pay/api/user/getShareOrderlist", "CommissionListData", this::commissions);
        r.on("/pay/api/user/setUserCode", "BaseCodeMsg", this::setInviteCode);
        r.on("/pay/api/activity/lighthouseSwitch", "LighthouseSwitchData", q -> ok(J.s(first("lighthouse"), "switch")));
        r.on("/pay/api/activity/getProductPage", "LighthouseBasisData", this::lighthousePage);
        r.on("/pay/api/activity/getPrductList", "LighthouseListData", this::lighthouseProducts);
        r.on("/pay/api/activity/createShare", "ShareLighthouseData", this::lighthouseShare);
    }

    private JsonObject first(String coll) {
        JsonObject o = st.first(coll, x -> true);
        return o == null ? new JsonObject() : o;
    }

    // ---- what a user owns (only paid orders or spent gold grant anything) ----

    static boolean isVip(Store st, long uid) {
        return vipExpiry(st, uid) > System.currentTimeMillis();
    }

    static long vipExpiry(Store st, long uid) {
        long best = 0;
        for (JsonObject p : st.where("purchases", p -> J.l(p, "_userId") == uid && "vip".equals(J.s(p, "_kind")))) {
            best = Math.max(best, J.l(p, "_expire"));
        }
        return best;
    }

    static boolean owns(Store st, long uid, String kind, long id) {
        long now = System.currentTimeMillis();
        return uid > 0 && st.first("purchases", p -> J.l(p, "_userId") == uid && kind.equals(J.s(p, "_kind"))
                && J.l(p, "_refId") == id && (J.l(p, "_expire") == 0 || J.l(p, "_expire") > now)) != null;
    }

    /** Owns a product (group buying) that includes this package, paper, video... */
    static boolean ownsGroupOf(Store st, long uid, String kind, long id) {
        for (JsonObject g : st.all("groupBuyings")) {
            if (!owns(st, uid, "group", J.l(g, "id"))) continue;
            for (JsonElement e : J.a(g, "_" + kind + "s")) if (e.getAsLong() == id) return true;
        }
        return false;
    }

    static void grant(Store st, long uid, String kind, long id, long expire, String orderId) {
        st.add("purchases", J.obj("_userId", uid, "_kind", kind, "_refId", id, "_expire", expire, "_orderId", orderId,
                "_time", System.currentTimeMillis()));
    }

    /** A product (group buying) for its valid days, with the VIP it includes. */
    static void grantGroup(Store st, long uid, long ref, String orderId) {
        JsonObject g = st.get("groupBuyings", ref);
        long days = g == null ? 365 : Math.max(1, J.l(g, "indate"));
        long expire = J.i(g, "isForever") == 1 ? 0 : System.currentTimeMillis() + days * DAY;
        grant(st, uid, "group", ref, expire, orderId);
        if (g != null && J.i(g, "isVip") == 1) {
            long from = Math.max(System.currentTimeMillis(), vipExpiry(st, uid));
            grant(st, uid, "vip", ref, from + days * DAY, orderId);
        }
    }

    /** A test's own call: the payment provider confirms the order. */
    static boolean markPaid(Store st, String orderId) {
        JsonObject o = st.first("orders", x -> orderId.equals(J.s(x, "orderId")));
        if (o == null) return false;
        if (J.i(o, "pay_status") == 1) return true;
        o.addProperty("pay_status", 1);
        o.addProperty("pay_time", J.now());
        o.addProperty("_paidAt", System.currentTimeMillis());
        long uid = J.l(o, "_userId");
        long ref = J.l(o, "_refId");
        JsonObject u = st.user(uid);
        switch (J.s(o, "_type")) {
            case "group":
                grantGroup(st, uid, ref, orderId);
                break;
            case "gold": {
                JsonObject a = st.get("goldActivities", ref);
                if (u != null && a != null) recharge(st, u, orderId, J.l(a, "gold"), J.l(a, "giveGold"), J.s(a, "name"), J.d(a, "price"));
                break;
            }
            case "studyPlan": {
                // the card gives the gold it promises (give_gold) on top of its validity
                grant(st, uid, "studyPlan", ref, 0, orderId);
                JsonObject p = st.get("studyPlans", ref);
                if (u != null && p != null) recharge(st, u, orderId, 0, J.l(p, "giveGold"), J.s(p, "name"), J.d(o, "price"));
                break;
            }
            case "goods": {
                JsonObject go = st.first("goodsOrders", x -> orderId.equals(J.s(x, "_orderId")));
                if (go != null) {
                    go.addProperty("order_status", 1);
                    JsonObject goods = st.get("goods", J.l(go, "goods_id"));
                    if (goods != null) {
                        goods.addProperty("sold_quantity", J.i(goods, "sold_quantity") + 1);
                        goods.addProperty("stock", J.i(goods, "stock") - 1);
                    }
                }
                break;
            }
            default:
                grant(st, uid, J.s(o, "_type"), ref, 0, orderId);
        }
        if (J.l(o, "discountId") > 0) {
            JsonObject c = st.get("coupons", J.l(o, "discountId"));
            if (c != null) c.addProperty("status", 1);
        }
        return true;
    }

    /** Credits the paid gold and the gold the offer gives on top, and records them in the user's recharges. */
    private static void recharge(Store st, JsonObject u, String orderId, long gold, long giveGold, String name, double money) {
        u.addProperty("userGold", J.l(u, "userGold") + gold + giveGold);
        st.add("recharges", J.obj("_userId", J.l(u, "id"), "orderId", orderId, "gold", gold, "giveGold", giveGold,
                "name", name, "money", money, "_time", System.currentTimeMillis()));
    }

    // ---- products ----

    /** A product as the older group-buying pages read it (pay_time set once the user bought it; its page's whole address). */
    static JsonObject legacyGroup(Store st, Req q, JsonObject g, long uid) {
        JsonObject paid = st.first("orders", x -> J.l(x, "_userId") == uid && J.l(x, "_refId") == J.l(g, "id")
                && "group".equals(J.s(x, "_type")) && J.i(x, "pay_status") == 1);
        int sells = J.i(g, "_baseSells") + st.where("orders", x -> J.l(x, "_refId") == J.l(g, "id")
                && "group".equals(J.s(x, "_type")) && J.i(x, "pay_status") == 1).size();
        return J.obj("id", J.l(g, "id"), "group_name", J.s(g, "groupName"), "selling_price", J.d(g, "sellingPrice"),
                "original_price", J.d(g, "originalPrice"), "cover_img", J.s(g, "coverImg"), "content", J.s(g, "content"),
                "end_time", J.s(g, "endTime"), "pay_time", paid != null && owns(st, uid, "group", J.l(g, "id")) ? J.s(paid, "pay_time") : "",
                "sell_count", sells, "is_handouts", J.i(g, "isHandouts"), "groupUrl", q.absolute("/api/groupbuying/vip_introduce?vid=" + J.l(g, "id")));
    }

    JsonObject product(JsonObject g, long uid) {
        JsonObject o = J.out(g);
        boolean bought = owns(st, uid, "group", J.l(g, "id"));
        o.addProperty("buying", bought);
        o.addProperty("isBuy", bought ? 1 : 0);
        o.addProperty("buyStatus", bought ? 1 : 0);
        o.addProperty("sellCount", J.i(g, "_baseSells") + st.where("orders", x -> J.l(x, "_refId") == J.l(g, "id")
                && "group".equals(J.s(x, "_type")) && J.i(x, "pay_status") == 1).size());
        return o;
    }

    /** The VIP plans (group type 2) of the normal membership (type 0); the seed sells no super membership (type 1). */
    private Object vipPlans(Req q, String kind) {
        long uid = uid(q);
        List<JsonObject> list = new ArrayList<>();
        boolean firstOne = true;
        if (q.i("type", 0) != 0) return none();
        for (JsonObject g : st.where("groupBuyings", g -> J.i(g, "isVip") == 1 && J.i(g, "groupType") == 2)) {
            JsonObject o = product(g, uid);
            o.addProperty("selected", firstOne ? 1 : 0);
            firstOne = false;
            list.add(o);
        }
        if (list.isEmpty()) return none();
        return ok(list);
    }

    private JsonObject vipInfo(long uid) {
        JsonObject p = null;
        for (JsonObject x : st.where("purchases", x -> J.l(x, "_userId") == uid && "vip".equals(J.s(x, "_kind")))) {
            if (p == null || J.l(x, "_expire") > J.l(p, "_expire")) p = x;
        }
        if (p == null) return null;
        JsonObject g = st.get("groupBuyings", J.l(p, "_refId"));
        long start = J.l(p, "_time");
        long end = J.l(p, "_expire");
        long now = System.currentTimeMillis();
        int used = (int) Math.max(0, (now - start) / DAY);
        int left = (int) Math.max(0, (end - now + DAY - 1) / DAY);
        return J.obj("groupName", g == null ? "" : J.s(g, "groupName"), "groupDesc", g == null ? "" : J.s(g, "groupDesc"),
                "coverImg", g == null ? "" : J.s(g, "coverImg"), "orderId", J.s(p, "_orderId"), "userId", uid,
                "lastDay", J.date(end).substring(0, 10), "usedDay", used + "天", "remainingDay", left + "天",
                "remainingDayValue", left, "usedDayValue", used, "display", left > 0 ? 1 : 0, "sellCount", 0);
    }

    /**
     * The member card of the VIP page: the normal membership (dataType 0), on sale (display 1), with the user's
     * current membership (order, last day, days left) when there is one.
     */
    private Object vipUser(Req q) {
        long uid = uid(q);
        JsonObject plan = st.first("groupBuyings", g -> J.i(g, "isVip") == 1 && J.i(g, "groupType") == 2);
        if (plan == null) return none();
        JsonObject v = uid == 0 ? null : vipInfo(uid);
        boolean member = v != null && J.i(v, "remainingDayValue") > 0;
        if (!member) {
            v = J.obj("userId", uid, "orderId", "", "lastDay", "", "usedDay", "", "remainingDay", "", "usedDayValue", 0,
                    "remainingDayValue", 0, "groupName", J.s(plan, "groupName"));
        }
        v.addProperty("groupDesc", J.s(plan, "groupDesc"));
        v.addProperty("coverImg", J.s(plan, "coverImg"));
        v.addProperty("sellCount", J.i(product(plan, uid), "sellCount"));
        v.addProperty("display", 1);
        v.addProperty("isRenew", member ? 1 : 0);
        v.addProperty("dataType", 0);
        v.addProperty("vipRenew", member ? 1 : 0);
        v.addProperty("codeMsg", "");
        v.addProperty("displayMsg", "");
        return ok(Collections.singletonList(v));
    }

    /** The membership on sale (display 1) on the older VIP page, with the user's current one (orderId, days) if any. */
    private Object kyVipUser(Req q) {
        long uid = q.user != null ? uid(q) : q.l("userId", 0);
        JsonObject plan = st.first("groupBuyings", g -> J.i(g, "isVip") == 1 && J.i(g, "groupType") == 2);
        JsonObject v = uid == 0 ? null : vipInfo(uid);
        if (v == null || J.i(v, "remainingDayValue") <= 0) {
            if (plan == null) return none();
            v = J.obj("groupName", J.s(plan, "groupName"), "groupDesc", J.s(plan, "groupDesc"), "coverImg", J.s(plan, "coverImg"),
                    "orderId", "", "userId", uid, "lastDay", "", "usedDay", "", "remainingDay", "", "usedDayValue", 0,
                    "remainingDayValue", 0);
        }
        v.addProperty("display", 1);
        v.addProperty("sellCount", plan == null ? 0 : J.i(product(plan, uid), "sellCount"));
        return ok(v);
    }

    /** Which VIP rights exist (vipRightList) and which the user holds (hasRightList). */
    private Object vipRule(Req q) {
        long uid = uid(q);
        List<JsonObject> plans = new ArrayList<>();
        for (JsonObject g : st.where("groupBuyings", g -> J.i(g, "isVip") == 1)) {
            List<JsonObject> rights = new ArrayList<>();
            for (JsonElement id : J.a(g, "_rights")) {
                JsonObject right = st.get("vipRights", id.getAsLong());
                if (right != null) rights.add(J.obj("id", J.l(right, "id"), "name", J.s(right, "name"), "icon", J.s(right, "icon")));
            }
            plans.add(J.obj("id", J.l(g, "id"), "groupName", J.s(g, "groupName"), "rights", rights));
        }
        List<JsonObject> has = new ArrayList<>();
        if (isVip(st, uid)) {
            for (JsonObject p : st.where("purchases", p -> J.l(p, "_userId") == uid && "vip".equals(J.s(p, "_kind")))) {
                JsonObject g = st.get("groupBuyings", J.l(p, "_refId"));
                boolean valid = J.l(p, "_expire") > System.currentTimeMillis();
                for (JsonElement id : J.a(g, "_rights")) has.add(J.obj("rightId", id.getAsLong(), "isValid", valid ? 1 : 0));
            }
        }
        return ok(J.obj("vipRightList", plans, "hasRightList", has, "showVipType", 1));
    }

    private Object userVip(Req q) {
        long uid = uid(q);
        JsonObject v = uid == 0 ? null : vipInfo(uid);
        boolean vip = isVip(st, uid);
        return ok(J.obj("isVip", vip ? 1 : 0, "vipInfo", v, "expirationTime", vip ? J.date(vipExpiry(st, uid)) : ""));
    }

    private Object callVip(Req q) {
        long uid = uid(q);
        JsonObject g = st.first("groupBuyings", x -> J.i(x, "isVip") == 1);
        return okWith("group_buying", g == null ? null : product(g, uid), "isVip", isVip(st, uid) ? 1 : 0);
    }

    /** The package product of the current category: its title, counts and buying options. */
    private Object packageIndex(Req q) {
        long uid = uid(q);
        long cat = q.id("categoryId", "category_id");
        List<JsonObject> groups = st.where("groupBuyings", g -> J.i(g, "groupType") == 1
                && (cat == 0 || J.l(g, "categoryId") == cat));
        if (groups.isEmpty()) groups = st.where("groupBuyings", g -> J.i(g, "groupType") == 1);
        if (groups.isEmpty()) return none();
        List<JsonObject> info = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        int items = 0;
        int elite = 0;
        for (JsonObject g : groups) {
            ids.add(String.valueOf(J.l(g, "id")));
            info.add(J.obj("group_buying_id", J.l(g, "id"), "name", J.s(g, "groupName"), "selling_price", J.d(g, "sellingPrice"),
                    "original_price", J.d(g, "originalPrice"), "isBuy", owns(st, uid, "group", J.l(g, "id")), "flag", info.isEmpty()));
            for (JsonElement p : J.a(g, "_packages")) {
                for (JsonObject ch : st.where("chapters", c -> J.l(c, "_packageId") == p.getAsLong())) {
                    for (JsonObject t : st.where("testitems", t -> J.l(t, "_chapterId") == J.l(ch, "id"))) {
                        items++;
                        if (J.i(t, "is_elite") == 1) elite++;
                    }
                }
            }
        }
        JsonObject g0 = groups.get(0);
        return ok(J.obj("id", J.l(g0, "id"), "title", J.s(g0, "groupName"), "banner", J.s(g0, "coverImg"),
                "category_id", J.l(g0, "categoryId"), "group_buying_ids", String.join(",", ids), "group_buying_info", info,
                "testitemsCount", items, "testitemsEssenceCount", elite, "sale_num", J.i(product(g0, uid), "sellCount"),
                "state", 1, "deadline", J.s(g0, "endTime"), "has_plan", 0));
    }

    private Object showInfo(Req q) {
        long uid = uid(q);
        long key = q.id("keyId", "groupBuyingId", "id");
        JsonObject g = key > 0 ? st.get("groupBuyings", key) : null;
        if (g == null) {
            long cat = q.id("categoryId");
            long third = q.id("thirdCategoryId");
            // products are filed under the subject (third category) the app also sends
            g = st.first("groupBuyings", x -> J.i(x, "groupType") == 1 && (cat == 0 || J.l(x, "categoryId") == cat
                    || J.l(x, "categoryId") == third));
        }
        if (g == null) return none();
        JsonObject p = product(g, uid);
        JsonObject legacy = legacyGroup(st, q, g, uid);
        JsonObject best = bestCoupon(uid, J.d(g, "sellingPrice"));
        return okWith("groupBuying", legacy, "groupBuyingMap", J.obj("groupBuying", p, "discount", best), "nowTime", J.now());
    }

    /** Bargaining: each call (and each share) takes a little off, down to a floor; it is a coupon in effect. */
    private Object bargain(Req q) {
        // a signed-out user's page asks too: it gets the empty answer, not a sign-out
        long uid = J.l(reader(q), "id");
        JsonObject g = st.get("groupBuyings", q.l("groupBuyingId", 0));
        if (g == null) return fail(20004, "商品不存在");
        JsonObject b = st.first("bargains", x -> J.l(x, "_userId") == uid && J.l(x, "_groupId") == J.l(g, "id"));
        if (b == null) {
            b = st.add("bargains", J.obj("_userId", uid, "_groupId", J.l(g, "id"), "amount", 5.0, "shareCount", 0));
        }
        JsonObject coupon = bargainCoupon(uid, g, J.d(b, "amount"));
        double price = J.d(g, "sellingPrice");
        return okWith("bargain", true, "groupBuyingMap", J.obj("sellingPrice", price, "bargainPrice", J.d(b, "amount"),
                "totalPrice", Math.max(0, price - J.d(b, "amount")), "discount", J.obj("id", J.l(coupon, "id"), "subtract", J.d(coupon, "subtract"))),
                "share", J.obj("callbackId", String.valueOf(J.l(b, "id")), "title", "帮我砍一刀：" + J.s(g, "groupName"),
                        "subtitle", J.s(g, "groupDesc"), "link", "/api/groupbuying/vip_introduce?vid=" + J.l(g, "id"),
                        "iconUrl", J.s(g, "coverImg"), "sinaIconUrl", J.s(g, "coverImg")));
    }

    /** The user's unspent bargain coupon on the product: one a paid order spent leaves the next bargain a new one. */
    private JsonObject bargainCoupon(long uid, JsonObject g, double amount) {
        JsonObject c = st.first("coupons", x -> J.l(x, "_userId") == uid && J.l(x, "_bargainGroup") == J.l(g, "id")
                && J.i(x, "status") == 0);
        if (c == null) {
            c = st.add("coupons", J.obj("_userId", uid, "_bargainGroup", J.l(g, "id"), "discountName", "砍价优惠",
                    "full", 0, "subtract", amount, "status", 0, "deadlineStr", J.date(System.currentTimeMillis() + 7 * DAY).substring(0, 10),
                    "_deadline", System.currentTimeMillis() + 7 * DAY, "type", 1));
        }
        c.addProperty("subtract", amount);
        return c;
    }

    private Object bargainShare(Req q) {
        long uid = J.l(need(q), "id");
        JsonObject b = st.get("bargains", q.l("callbackId", 0));
        if (b == null || J.l(b, "_userId") != uid) return fail(20004, "砍价不存在");
        JsonObject g = st.get("groupBuyings", J.l(b, "_groupId"));
        double amount = Math.min(J.d(g, "sellingPrice") * 0.3, J.d(b, "amount") + 2);
        b.addProperty("amount", amount);
        b.addProperty("shareCount", J.i(b, "shareCount") + 1);
        bargainCoupon(uid, g, amount);
        return AccountArea.base("砍价成功");
    }

    private Object contact(Req q) {
        JsonObject c = first("contacts");
        List<JsonObject> ways = new ArrayList<>();
        for (JsonObject w : J.objs(c, "ways")) ways.add(J.out(w));
        return ok(J.obj("title", J.s(c, "title"), "subtitle", J.s(c, "subtitle"), "contactInfo", ways));
    }

    private Object testitemGroups(Req q) {
        long uid = uid(q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : st.where("groupBuyings", g -> J.i(g, "groupType") == 1)) list.add(product(g, uid));
        if (list.isEmpty()) return none();
        return ok(list);
    }

    private Object groupsByCategory(Req q) {
        long uid = uid(q);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.where("groupBuyings", g -> J.i(g, "groupType") == 1 || J.i(g, "isVip") == 1)) {
            out.add(J.obj("id", J.l(g, "categoryId"), "gruopId", J.l(g, "id")));
        }
        return ok(out);
    }

    private Object simulationTitles(Req q) {
        long cat = q.id("categoryId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : st.where("groupBuyings", g -> J.i(g, "groupType") == 7 && (cat == 0 || J.l(g, "categoryId") == cat))) {
            list.add(J.obj("id", J.l(g, "id"), "dateName", J.s(g, "dateName").isEmpty() ? J.s(g, "groupName") : J.s(g, "dateName")));
        }
        if (list.isEmpty()) return none();
        return ok(list);
    }

    private Object simulationTests(Req q) {
        long uid = uid(q);
        JsonObject g = st.get("groupBuyings", q.l("groupBuyId", 0));
        if (g == null) return fail(20004, "模考不存在");
        boolean bought = owns(st, uid, "group", J.l(g, "id"));
        List<JsonObject> tests = new ArrayList<>();
        // a paper's status on the server's clock, as the app reads it: 0 not started, 1 on, 2 over (a make-up entry)
        String now = J.now();
        for (JsonElement id : J.a(g, "_papers")) {
            JsonObject p = st.get("testpapers", id.getAsLong());
            if (p == null) continue;
            JsonObject a = st.first("attempts", x -> J.l(x, "_userId") == uid && J.l(x, "_paperId") == J.l(p, "id"));
            boolean done = a != null && J.b(a, "_done");
            JsonObject result = null;
            if (done) {
                JsonObject r = new ExamArea(st).result(st.where("questions", x -> J.l(x, "testpaper_id") == J.l(p, "id") && !x.has("_parent")),
                        J.o(a, "_answers"), J.i(a, "_seconds"));
                JsonObject res = J.o(r, "result");
                result = J.obj("score", J.d(res, "score"), "rate", Math.round(J.d(res, "right_rate") * 100) + "%", "useTime", J.i(a, "_seconds"),
                        "submitTime", J.l(a, "_time"), "averageScore", J.d(res, "score"), "highestScore", J.d(res, "score"));
            }
            tests.add(J.obj("testpaperId", J.l(p, "id"), "groupBuyingId", J.l(g, "id"), "name", J.s(p, "name"),
                    "testStartTime", J.s(p, "startTime"), "testEndTime", J.s(p, "endTime"), "testTimeDesc", J.s(p, "startTime") + " 开考",
                    "serverTime", now, "sessionNumber", "第" + (tests.size() + 1),
                    "status", now.compareTo(J.s(p, "startTime")) < 0 ? 0 : now.compareTo(J.s(p, "endTime")) < 0 ? 1 : 2, "itemType", 1,
                    "testStatus", a == null ? 0 : done ? 2 : 1, "introImgUrl", "", "width", 0, "height", 0,
                    "video", J.s(p, "video").isEmpty() ? null : J.obj("url", J.s(p, "video"), "vid", J.s(p, "_videoVid"), "cover", ""), "testResult", result));
        }
        JsonObject o = product(g, uid);
        o.addProperty("buyStatus", bought ? 1 : 0);
        o.add("simulationTestList", J.arr(tests));
        o.add("avatorList", new JsonArray());
        o.add("intro", J.arr(Collections.singletonList(J.obj("url", J.s(g, "coverImg"), "width", 750, "height", 1000))));
        o.addProperty("videoDesc", J.s(g, "groupDesc"));
        return ok(o);
    }

    // ---- coupons ----

    static int giveCoupons(Store st, long uid, List<JsonObject> templates) {
        int n = 0;
        for (JsonObject t : templates) {
            long tid = J.l(t, "id");
            if (st.first("coupons", c -> J.l(c, "_userId") == uid && J.l(c, "_templateId") == tid) != null) continue;
            long deadline = System.currentTimeMillis() + Math.max(1, J.l(t, "days")) * DAY;
            st.add("coupons", J.obj("_userId", uid, "_templateId", tid, "discountName", J.s(t, "name"), "full", J.d(t, "full"),
                    "subtract", J.d(t, "subtract"), "status", 0, "type", J.i(t, "type"), "_deadline", deadline,
                    "deadlineStr", J.date(deadline).substring(0, 10)));
            n++;
        }
        return n;
    }

    private Object newUserCoupons(Req q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : st.where("couponTemplates", c -> J.b(c, "_newUser"))) {
            list.add(J.obj("id", J.l(t, "id"), "full", J.d(t, "full"), "subtract", J.d(t, "subtract"), "days", J.i(t, "days"),
                    "deadline", J.date(System.currentTimeMillis() + J.l(t, "days") * DAY).substring(0, 10)));
        }
        return ok(J.obj("title", "新人专享礼包", "introduce", "注册即可领取，下单立减", "couponList", list));
    }

    private Object giveCoupon(Req q) {
        JsonObject u = need(q);
        List<JsonObject> templates = new ArrayList<>();
        for (Long id : ExamArea.ids(q.s("couponIds"))) {
            JsonObject t = st.get("couponTemplates", id);
            if (t != null && J.b(t, "_newUser")) templates.add(t);
        }
        if (templates.isEmpty()) return fail(30024, "只有新用户可领取！");
        if (giveCoupons(st, J.l(u, "id"), templates) == 0) return fail(30025, "您已经领取过了");
        return ok();
    }

    /** Redeem code (as the coupon screens read the codes): 20004 wrong code, 30025 taken already, 30026 none left. */
    private Object redeemCoupon(Req q) {
        long uid = J.l(need(q), "id");
        String code = q.s("code").trim();
        JsonObject t = st.first("couponTemplates", c -> !code.isEmpty() && code.equalsIgnoreCase(J.s(c, "_code")));
        if (t == null) return fail(20004, "兑换码有误");
        if (st.first("coupons", c -> J.l(c, "_userId") == uid && J.l(c, "_templateId") == J.l(t, "id")) != null) {
            return fail(30025, "已领取过");
        }
        if (J.i(t, "_left") <= 0) return fail(30026, "优惠券兑换完了");
        t.addProperty("_left", J.i(t, "_left") - 1);
        giveCoupons(st, uid, Collections.singletonList(t));
        return J.obj("code", 1, "msg", "兑换成功");
    }

    private List<JsonObject> usableCoupons(long uid, double price) {
        long now = System.currentTimeMillis();
        return st.where("coupons", c -> J.l(c, "_userId") == uid && J.i(c, "status") == 0 && J.l(c, "_deadline") > now
                && (price <= 0 || J.d(c, "full") <= price));
    }

    JsonObject bestCoupon(long uid, double price) {
        JsonObject best = null;
        for (JsonObject c : usableCoupons(uid, price)) if (best == null || J.d(c, "subtract") > J.d(best, "subtract")) best = c;
        return best == null ? null : J.out(best);
    }

    private Object discounts(Req q) {
        long uid = J.l(reader(q), "id");
        double price = q.d("price", 0);
        List<JsonObject> list = new ArrayList<>();
        JsonObject best = bestCoupon(uid, price);
        long now = System.currentTimeMillis();
        // the course pages ask for one type (couponType 7, the course vouchers)
        int type = q.i("couponType", 0);
        for (JsonObject c : st.where("coupons", c -> J.l(c, "_userId") == uid && (type == 0 || J.i(c, "type") == type))) {
            JsonObject o = J.out(c);
            o.addProperty("describe", J.d(c, "full") > 0 ? "满" + J.i(c, "full") + "减" + J.i(c, "subtract") : "无门槛立减" + J.i(c, "subtract"));
            o.addProperty("subtract", String.valueOf(J.i(c, "subtract")));
            boolean expired = J.l(c, "_deadline") <= now;
            // as the coupon rows read it: 1 usable (the row itself greys one whose threshold is above the price),
            // 2 no longer valid (used or expired)
            o.addProperty("status", J.i(c, "status") == 1 || expired ? 2 : 1);
            o.addProperty("best", best != null && J.l(best, "id") == J.l(c, "id") ? 1 : 0);
            list.add(o);
        }
        return listOrNone(list, q, 10);
    }

    private Object courseCoupons(Req q) {
        return discounts(q);
    }

    private Object useCourseCoupon(Req q) {
        long uid = J.l(need(q), "id");
        JsonObject c = st.get("coupons", q.l("couponId", 0));
        if (c == null || J.l(c, "_userId") != uid || J.i(c, "status") != 0 || J.i(c, "type") != COURSE_VOUCHER) {
            return fail(20004, "优惠券不可用");
        }
        c.addProperty("status", 1);
        grantGroup(st, uid, q.l("courseId", 0), "");
        return ok();
    }

    private Object activityCoupons(Req q) {
        long uid = uid(q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : st.where("couponTemplates", c -> J.b(c, "_activity"))) {
            boolean got = uid > 0 && st.first("coupons", c -> J.l(c, "_userId") == uid && J.l(c, "_templateId") == J.l(t, "id")) != null;
            list.add(J.obj("title", J.s(t, "name"), "content", "满" + J.i(t, "full") + "减" + J.i(t, "subtract"), "code", J.s(t, "_code"),
                    "type", J.i(t, "type"), "hasCoucon", got ? 1 : 0));
        }
        if (list.isEmpty()) return none();
        return ok(J.obj("coupon", list));
    }

    // ---- orders (real money: created unpaid) ----

    private JsonObject newOrder(long uid, String type, long ref, double price, String name, int groupType, long discountId) {
        String orderId = String.valueOf(20240000 + st.nextId("orders"));
        return st.add("orders", J.obj("orderId", orderId, "_userId", uid, "_type", type, "_refId", ref, "price", price,
                "pay_status", 0, "groupType", groupType, "groupName", name, "create_time", J.now(), "discountId", discountId));
    }

    /** What the order costs after its coupon; -1 when there is nothing to sell. */
    private double priceOf(String type, long ref, long uid, long discountId, Req q) {
        double price;
        switch (type) {
            case "group": {
                JsonObject g = st.get("groupBuyings", ref);
                price = g == null ? -1 : J.d(g, "sellingPrice");
                break;
            }
            case "gold": {
                JsonObject a = st.get("goldActivities", ref);
                price = a == null ? -1 : J.d(a, "price");
                break;
            }
            case "studyPlan": {
                JsonObject p = st.get("studyPlans", ref);
                price = p == null ? -1 : J.d(p, "price");
                break;
            }
            case "defense": {
                JsonObject a = st.get("defenseActivities", ref);
                price = a == null ? -1 : J.d(a, "price");
                break;
            }
            default:
                price = -1;
        }
        if (price > 0 && discountId > 0) {
            JsonObject c = st.get("coupons", discountId);
            if (c != null && J.l(c, "_userId") == uid && J.i(c, "status") == 0 && J.d(c, "full") <= price) {
                price = Math.max(0.01, price - J.d(c, "subtract"));
            }
        }
        return price;
    }

    private String nameOf(String type, long ref) {
        String coll = "group".equals(type) ? "groupBuyings" : "gold".equals(type) ? "goldActivities"
                : "studyPlan".equals(type) ? "studyPlans" : "defenseActivities";
        JsonObject o = st.get(coll, ref);
        return o == null ? "" : J.s(o, "groupName").isEmpty() ? J.s(o, "name") : J.s(o, "groupName");
    }

    private JsonObject wxParams(JsonObject order) {
        // Here appid, partnerid and sign come back empty, and prepayid is just "wx" plus the order
        // id. WeChat Pay's app payment instead takes the merchant's app id and merchant id, a
        // prepay id issued by WeChat for the order, and a signature over these fields.
        return J.obj("appid", "", "partnerid", "", "prepayid", "wx" + J.s(order, "orderId"), "noncestr",
                Long.toHexString(st.random.nextLong()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", "", "package", "Sign=WXPay", "outTradeNo", J.s(order, "orderId"));
    }

    private Object wxOrder(Req q, String type, long ref) {
        long uid = J.l(need(q), "id");
        long discount = q.l("discountId", -1);
        double price = priceOf(type, ref, uid, discount, q);
        if (price < 0) return fail(30015, "商品不存在");
        if ("group".equals(type) && owns(st, uid, "group", ref) && J.i(st.get("groupBuyings", ref), "isVip") == 0) {
            return fail(30015, "您已购买过该商品");
        }
        JsonObject g = "group".equals(type) ? st.get("groupBuyings", ref) : null;
        JsonObject order = newOrder(uid, type, ref, price, nameOf(type, ref), g == null ? 0 : J.i(g, "groupType"), Math.max(0, discount));
        return okWith("orderId", J.s(order, "orderId"), "groupBuyingName", J.s(order, "groupName"),
                "isHandouts", g == null ? 0 : J.i(g, "isHandouts"), "resultMap", wxParams(order));
    }

    private JsonObject goodsOrder(Req q, long uid) {
        JsonObject goods = st.get("goods", q.l("goods_id", 0));
        if (goods == null || J.i(goods, "status") != 1) throw new Halt(fail(30015, "商品不存在"));
        if (J.l(goods, "user_id") == uid) throw new Halt(fail(30015, "不能购买自己的商品"));
        if (q.s("receiver_name").isEmpty()) throw new Halt(fail(30015, "请填写收货地址"));
        double price = J.d(goods, "sale_price") + J.d(goods, "transport_fee");
        JsonObject order = newOrder(uid, "goods", J.l(goods, "id"), price, J.s(goods, "title"), 0, 0);
        st.add("goodsOrders", J.obj("_orderId", J.s(order, "orderId"), "goods_id", J.l(goods, "id"), "_buyerId", uid,
                "_sellerId", J.l(goods, "user_id"), "order_status", 0, "receiver_name", q.s("receiver_name"),
                "telephone", q.s("telephone"), "area", q.s("area"), "location", q.s("location"), "note", q.s("note"),
                "price", price, "create_time", J.now(), "logist_name", "", "logist_no", ""));
        return order;
    }

    private Object goodsWxOrder(Req q) {
        JsonObject order = goodsOrder(q, J.l(need(q), "id"));
        return okWith("paramMap", wxParams(order));
    }

    /** The Alipay order string the SDK would take; the order stays unpaid. */
    private Object alipayOrder(Req q) {
        long uid = J.l(need(q), "id");
        JsonObject order;
        if (q.has("goods_id")) {
            order = goodsOrder(q, uid);
        } else {
            String type = q.has("goldActivityId") ? "gold" : q.has("studyPlanId") ? "studyPlan"
                    : q.has("activityId") ? "defense" : "group";
            long ref = q.id("groupBuyingId", "groupId", "goldActivityId", "studyPlanId", "activityId", "id");
            long discount = q.l("discountId", -1);
            double price = priceOf(type, ref, uid, discount, q);
            if (price < 0) return fail(30015, "商品不存在");
            JsonObject g = "group".equals(type) ? st.get("groupBuyings", ref) : null;
            order = newOrder(uid, type, ref, price, nameOf(type, ref), g == null ? 0 : J.i(g, "groupType"), Math.max(0, discount));
        }
        // The order string holds only out_trade_no and total_amount, with no signature. The string
        // that the Alipay SDK's pay call takes also carries the app id, the order details
        // (biz_content) and a signature.
        String info = "out_trade_no=" + J.s(order, "orderId") + "&total_amount=" + J.d(order, "price");
        JsonObject g = "group".equals(J.s(order, "_type")) ? st.get("groupBuyings", J.l(order, "_refId")) : null;
        return okWith("orderId", J.s(order, "orderId"), "orderInfo", info, "isHandouts", g == null ? 0 : J.i(g, "isHandouts"));
    }

    private JsonObject orderOut(JsonObject o) {
        JsonObject c = J.out(o);
        c.addProperty("id", J.s(o, "orderId"));
        c.addProperty("detailName", J.s(o, "groupName"));
        return c;
    }

    private Object orderStatus(Req q) {
        String id = q.s("orderId", "order_id", "id");
        JsonObject o = st.first("orders", x -> id.equals(J.s(x, "orderId")));
        if (o == null) return fail(20004, "订单不存在");
        if (q.user != null && J.l(o, "_userId") != uid(q)) return fail(20004, "订单不存在");
        return okWith("order", orderOut(o));
    }

    private Object orderAddress(Req q) {
        String id = q.s("orderId", "id");
        JsonObject o = st.first("orders", x -> id.equals(J.s(x, "orderId")));
        if (o == null) return fail(20004, "订单不存在");
        if (q.user != null && J.l(o, "_userId") != uid(q)) return fail(20004, "订单不存在");
        JsonObject addr = q.has("addr") ? J.obj("name", q.s("name"), "mobile", q.s("mobile"), "addr", q.s("addr"))
                : J.obj("receiver", q.s("receiver"), "telephone", q.s("telephone"), "province", q.s("province"),
                "city", q.s("city"), "region", q.s("region"), "location", q.s("location"));
        o.add("address", addr);
        return ok();
    }

    /** Paid orders, as the "bought" list shows them. */
    private Object boughtOrders(Req q) {
        long uid = J.l(reader(q), "id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : st.where("orders", x -> J.l(x, "_userId") == uid && J.i(x, "pay_status") == 1
                && ("group".equals(J.s(x, "_type")) || "studyPlan".equals(J.s(x, "_type"))))) {
            JsonObject g = st.get("groupBuyings", J.l(o, "_refId"));
            List<JsonObject> details = new ArrayList<>();
            if (g != null) {
                // 1 once the user has commented on the product (its evaluations)
                int hadMsg = st.first("msgs", m -> "buy".equals(J.s(m, "_kind")) && J.l(m, "_target") == J.l(g, "id")
                        && J.l(m, "user_id") == uid) != null ? 1 : 0;
                for (JsonElement p : J.a(g, "_packages")) {
                    JsonObject pk = st.get("packages", p.getAsLong());
                    if (pk != null) details.add(J.obj("id", J.l(pk, "id"), "detailType", 1, "packageId", J.l(pk, "id"),
                            "detailName", J.s(pk, "title"), "groupBuyingId", J.l(g, "id"), "hadMsg", hadMsg, "courseId", 0, "testpaperId", 0));
                }
            }
            // 4: a group-buying order (the adapter's invite code and review); a study plan keeps 1
            list.add(J.obj("id", J.s(o, "orderId"), "groupType", J.i(o, "groupType"),
                    "orderType", "group".equals(J.s(o, "_type")) ? 4 : 1,
                    "coverImg", g == null ? "" : J.s(g, "coverImg"), "payTime", J.l(o, "_paidAt"),
                    "price", J.d(o, "price"), "integral", 0, "isVipGroup", g != null && J.i(g, "isVip") == 1 ? 1 : 0,
                    "isBill", st.first("bills", b -> J.s(b, "orderId").equals(J.s(o, "orderId"))) != null ? 1 : 0,
                    "receiptDisplay", 1, "isShare", J.s(o, "_inviteCode").isEmpty() ? 0 : 1, "inviteCount", 0, "shareUserCode", J.s(o, "_inviteCode"),
                    "categoryId", g == null ? 0 : J.l(g, "categoryId"), "orderDetailList", details));
        }
        List<JsonObject> page = pageOrNone(newestFirst(list), q, 10);
        return okWith("orderPage", J.obj("list", page));
    }

    private Object rechargeRecords(Req q) {
        long uid = J.l(reader(q), "id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : st.where("recharges", x -> J.l(x, "_userId") == uid)) {
            list.add(J.obj("id", Long.parseLong(J.s(r, "orderId")), "activityName", J.s(r, "name"), "activityFee", J.d(r, "money"),
                    "activity_gold", J.l(r, "gold"), "activity_give_gold", J.l(r, "giveGold"), "payTime", J.l(r, "_time"),
                    "existsBill", st.first("bills", b -> J.s(b, "orderId").equals(J.s(r, "orderId"))) != null ? 1 : 0, "receiptDisplay", 1));
        }
        List<JsonObject> page = pageOrNone(newestFirst(list), q, 10);
        int size = q.size(10);
        return ok(J.obj("items", page, "page", q.page(), "size", size, "totalNum", list.size(),
                "totalPage", (list.size() + size - 1) / size, "isFirst", q.page() == 1));
    }

    // ---- spending gold (earned by check-in and tasks) ----

    private Object confirmGoldOrder(Req q) {
        JsonObject u = reader(q);
        JsonObject t = st.get("testitems", q.id("testitemsId"));
        JsonObject ch = t == null ? null : st.get("chapters", J.l(t, "_chapterId"));
        JsonObject pk = ch == null ? st.get("packages", q.id("packageId")) : st.get("packages", J.l(ch, "_packageId"));
        if (pk == null) return fail(20004, "考点包不存在");
        long pid = J.l(pk, "id");
        int items = 0;
        for (JsonObject c : st.where("chapters", c -> J.l(c, "_packageId") == pid)) {
            items += st.where("testitems", x -> J.l(x, "_chapterId") == J.l(c, "id")).size();
        }
        return okWith("packageInfo", J.obj("id", pid, "title", J.s(pk, "title"), "integral", J.i(pk, "integral"),
                "share_num", 0, "testitemsCount", items), "testitems", t == null ? null : J.obj("id", J.l(t, "id"),
                "name", J.s(t, "name"), "rate", Math.round(J.d(t, "rate") * 100)), "userGold", J.l(u, "userGold"),
                "userLevels", J.s(u, "levels"), "levelsName", "Lv" + Math.max(1, J.i(u, "levels")), "discountGold", 0);
    }

    private Object goldBuy(Req q, String kind, long id) {
        JsonObject u = need(q);
        long uid = J.l(u, "id");
        JsonObject item = "video".equals(kind) ? st.first("courseVideos", x -> J.l(x, "course_id") == id)
                : st.get("package".equals(kind) ? "packages" : "testpapers", id);
        if (item == null) return fail(20004, "商品不存在");
        String name = "video".equals(kind) ? J.s(item, "courseTitle") : J.s(item, "title").isEmpty() ? J.s(item, "name") : J.s(item, "title");
        if (owns(st, uid, kind, id)) return okWith("productName", name);
        long price = J.l(item, "integral");
        if (J.l(u, "userGold") < price) return fail(30017, "学金币不足，请立即充值");
        u.addProperty("userGold", J.l(u, "userGold") - price);
        grant(st, uid, kind, id, 0, "");
        st.add("goldOrders", J.obj("_userId", uid, "detail_type", "package".equals(kind) ? 1 : "paper".equals(kind) ? 2 : 3,
                "integral", price, "price", 0, "invite_count", 0, "pay_time", J.now(),
                "orderDetailList", J.arr(Collections.singletonList(J.obj("detail_name", name)))));
        return okWith("productName", name);
    }

    private Object goldOrders(Req q) {
        long uid = J.l(reader(q), "id");
        List<JsonObject> list = st.where("goldOrders", x -> J.l(x, "_userId") == uid);
        List<JsonObject> page = pageOrNone(newestFirst(list), q, 10);
        return okWith("orderPage", J.obj("list", J.out(page)));
    }

    private Object goldActivities(Req q) {
        JsonObject u = me(q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : st.all("goldActivities")) {
            list.add(J.obj("id", J.l(a, "id"), "name", J.s(a, "name"), "gold", J.l(a, "gold"), "give_gold", J.l(a, "giveGold"),
                    "fee", J.d(a, "price"), "discountId", 0, "subtract", 0));
        }
        return okWith("pageGoldActivity", J.obj("list", slice(list, q, 20)), "userGold", u == null ? 0 : J.l(u, "userGold"));
    }

    private Object studyPlans(Req q) {
        long uid = uid(q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : st.all("studyPlans")) {
            JsonObject order = st.first("orders", o -> J.l(o, "_userId") == uid && "studyPlan".equals(J.s(o, "_type"))
                    && J.l(o, "_refId") == J.l(p, "id") && J.i(o, "pay_status") == 1);
            list.add(J.obj("id", J.l(p, "id"), "plan_price", J.d(p, "price"), "give_gold", J.i(p, "giveGold"), "total_gold", J.i(p, "giveGold"),
                    "order_id", order == null ? 0 : Long.parseLong(J.s(order, "orderId")),
                    // a monthly card: valid for 30 days from payment
                    "order_end_time", order == null ? "" : J.date(J.l(order, "_paidAt") + 30 * DAY)));
        }
        if (list.isEmpty()) return none();
        return okWith("list", list);
    }

    /** GET lists what gold buys; POST exchanges gold for the item (sid). */
    private Object goldMarket(Req q) {
        if ("GET".equals(q.method) || !q.has("sid")) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject m : st.all("goldMarket")) {
                items.add(J.obj("id", J.l(m, "id"), "title", J.s(m, "name"), "cover", J.s(m, "img"), "description", J.s(m, "desc"),
                        "gold", J.l(m, "gold"), "type", m.has("_couponTemplate") ? 1 : 2));
            }
            List<JsonObject> page = pageOrNone(items, q, 10);
            return ok(J.obj("items", page));
        }
        JsonObject u = need(q);
        JsonObject item = st.get("goldMarket", q.l("sid", 0));
        if (item == null) return fail(20004, "商品不存在");
        long price = J.l(item, "gold");
        if (J.l(u, "userGold") < price) return J.obj("code", 30017, "msg", "学金币不足", "data", J.obj("tips", "学金币不足，请先赚取学金币"));
        if (J.i(item, "stock") <= 0) return J.obj("code", 30025, "msg", "已兑完", "data", J.obj("tips", "该商品已兑换完"));
        u.addProperty("userGold", J.l(u, "userGold") - price);
        item.addProperty("stock", J.i(item, "stock") - 1);
        if (item.has("_couponTemplate")) {
            giveCoupons(st, J.l(u, "id"), Collections.singletonList(st.get("couponTemplates", J.l(item, "_couponTemplate"))));
        }
        // the app reads createTime with new Date(String), which takes "yyyy/MM/dd HH:mm:ss"
        st.add("goldExpends", J.obj("_userId", J.l(u, "id"), "description", "兑换" + J.s(item, "name"), "gold", price,
                "createTime", J.now().replace('-', '/')));
        return J.obj("code", 1, "msg", "兑换成功", "data", J.obj("tips", "兑换成功，可在[我的-优惠券]查看"));
    }

    private Object goldExpend(Req q) {
        long uid = J.l(reader(q), "id");
        List<JsonObject> list = st.where("goldExpends", x -> J.l(x, "_userId") == uid);
        List<JsonObject> page = pageOrNone(newestFirst(list), q, 10);
        return ok(J.obj("items", J.out(page)));
    }

    private Object balanceGold(Req q) {
        JsonObject u = reader(q);
        boolean vip = isVip(st, J.l(u, "id"));
        int used = st.where("qaAsks", a -> J.l(a, "userId") == J.l(u, "id") && J.i(a, "isVip") == 1).size();
        JsonObject g = st.first("groupBuyings", x -> J.i(x, "isVip") == 1);
        List<JsonObject> rewards = new ArrayList<>();
        for (int gold : new int[]{0, 10, 20, 50, 100}) rewards.add(J.obj("rewardGold", gold, "checked", gold == 0));
        return okWith("data", rewards, "balanceGold", J.l(u, "userGold"),
                "isRackingVip", vip ? 1 : 0, "num", vip ? Math.max(0, 10 - used) : 0, "remind", false,
                "vipPayPrice", g == null ? 0 : J.d(g, "sellingPrice"));
    }

    // ---- goods market ----

    private JsonObject goodsOut(JsonObject g, long viewer) {
        JsonObject o = J.out(g);
        JsonObject seller = st.user(J.l(g, "user_id"));
        o.addProperty("seller_name", seller == null ? "" : J.s(seller, "nick_name"));
        o.addProperty("seller_avatar", seller == null ? "" : J.s(seller, "avatar"));
        // the goods detail reads is_del 0 as "taken down" (商品已下架)
        o.addProperty("is_del", J.i(g, "status") == 2 ? 0 : 1);
        return o;
    }

    private Object goodsList(Req q) {
        long cat = q.l("category_id", 0);
        String key = q.s("keyword", "title");
        int label = q.i("label_type", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : st.where("goods", g -> J.i(g, "status") == 1 && (cat == 0 || J.l(g, "category_id") == cat)
                && (label == 0 || J.i(g, "label_type") == label) && (key.isEmpty() || J.s(g, "title").contains(key)))) {
            list.add(goodsOut(g, uid(q)));
        }
        List<JsonObject> page = pageOrNone(newestFirst(list), q, 10);
        return okWith("goods", J.obj("list", page));
    }

    private Object goodsItem(Req q) {
        long uid = uid(q);
        JsonObject g = st.get("goods", q.l("goods_id", 0));
        if (g == null) return fail(20004, "商品不存在");
        JsonObject order = st.first("goodsOrders", x -> J.l(x, "goods_id") == J.l(g, "id") && J.l(x, "_buyerId") == uid
                && J.i(x, "order_status") >= 1);
        return okWith("goods", goodsOut(g, uid), "hasBuy", order == null ? 0 : 1, "order_id", order == null ? 0 : J.l(order, "id"),
                "order_status", order == null ? 0 : J.i(order, "order_status"), "title", J.s(g, "title"),
                "sub_title", J.s(g, "desc"), "icon_url", J.s(g, "cover_img"), "link", "");
    }

    /** A message on a goods item (a comment of type 5, which its comment list shows), or a reply to one (parent_id). */
    private Object goodsMsg(Req q) {
        JsonObject u = need(q);
        JsonObject g = st.get("goods", q.l("goods_id", 0));
        if (g == null) return fail(20004, "商品不存在");
        if (q.s("content").trim().isEmpty()) return J.obj("code", 30002, "message", "留言内容不能为空");
        JsonObject parent = q.has("parent_id") ? st.get("comments", q.l("parent_id", 0)) : null;
        if (parent != null) {
            long to = q.l("to_user_id", J.l(parent, "userId"));
            addReply(J.l(parent, "id"), 0, q.s("content"), J.l(u, "id"), to, 5);
        } else {
            st.add("comments", J.obj("type", 5, "typeId", J.l(g, "id"), "userId", J.l(u, "id"), "content", q.s("content"),
                    "createTime", J.now(), "status", 1));
        }
        return AccountArea.base("发送成功");
    }

    private Object publishGoods(Req q) {
        long uid = J.l(need(q), "id");
        if (q.s("title").trim().isEmpty()) return fail(30001, "请填写商品标题");
        JsonObject g = q.l("id", 0) > 0 ? st.get("goods", q.l("id", 0)) : null;
        if (g != null && J.l(g, "user_id") != uid) return fail(20004, "商品不存在");
        if (g == null) g = st.add("goods", J.obj("user_id", uid, "status", 1, "sold_quantity", 0, "create_time", J.now()));
        for (String k : new String[]{"title", "desc", "cover_img", "img_ids", "college_name", "professional", "label_type", "ver_type"}) {
            if (q.params.containsKey(k)) g.addProperty(k, q.params.get(k));
        }
        // the form leaves the photo fields out when it has no photos: kept as empty text, as a server keeps them
        for (String k : new String[]{"cover_img", "img_ids"}) if (!q.params.containsKey(k)) g.addProperty(k, "");
        for (String k : new String[]{"category_id", "college_id", "stock"}) if (q.has(k)) g.addProperty(k, q.l(k, 0));
        for (String k : new String[]{"orig_price", "sale_price", "transport_fee"}) if (q.has(k)) g.addProperty(k, q.d(k, 0));
        return okWith("id", J.l(g, "id"));
    }

    /** status 1 on sale, 2 taken down, 0 all. */
    private Object myGoods(Req q) {
        long uid = J.l(reader(q), "id");
        int status = q.i("status", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : st.where("goods", g -> J.l(g, "user_id") == uid && (status == 0 || J.i(g, "status") == status))) {
            JsonObject o = goodsOut(g, uid);
            o.addProperty("goods_status", J.i(g, "status"));
            list.add(o);
        }
        List<JsonObject> page = pageOrNone(newestFirst(list), q, 10);
        return okWith("goods", J.obj("list", page));
    }

    private JsonObject ownGoods(Req q) {
        long uid = J.l(need(q), "id");
        JsonObject g = st.get("goods", q.l("goods_id", 0));
        if (g == null || J.l(g, "user_id") != uid) throw new Halt(fail(20004, "商品不存在"));
        return g;
    }

    private Object goodsStatus(Req q, int status, String msg) {
        ownGoods(q).addProperty("status", status);
        return AccountArea.base(msg);
    }

    private Object refreshGoods(Req q) {
        JsonObject g = ownGoods(q);
        st.all("goods").remove(g);
        st.all("goods").add(g);
        g.addProperty("create_time", J.now());
        return AccountArea.base("刷新成功");
    }

    private Object deleteGoods(Req q) {
        st.remove("goods", J.l(ownGoods(q), "id"));
        return J.obj("code", 1, "msg", "删除商品成功");
    }

    private Object goodsConfirm(Req q) {
        long uid = J.l(reader(q), "id");
        JsonObject g = st.get("goods", q.l("goods_id", 0));
        if (g == null || J.i(g, "status") != 1) return fail(20004, "商品不存在");
        List<JsonObject> addrs = st.where("addresses", a -> J.l(a, "_userId") == uid);
        return okWith("goods", goodsOut(g, uid), "user_address", addrs.isEmpty() ? null : J.out(addrs.get(0)));
    }

    private JsonObject goodsOrderOut(JsonObject o) {
        JsonObject c = J.out(o);
        JsonObject g = st.get("goods", J.l(o, "goods_id"));
        if (g != null) {
            c.addProperty("title", J.s(g, "title"));
            c.addProperty("cover_img", J.s(g, "cover_img"));
            c.addProperty("sale_price", J.d(g, "sale_price"));
            c.addProperty("orig_price", J.d(g, "orig_price"));
            c.addProperty("stock", J.i(g, "stock"));
        }
        // a sold / bought row's id is its goods: the row opens the goods detail, which leads on to the order
        c.addProperty("id", J.l(o, "goods_id"));
        c.addProperty("order_id", J.l(o, "id"));
        c.addProperty("goods_status", J.i(o, "order_status"));
        return c;
    }

    private Object goodsOrders(Req q, boolean sold) {
        long uid = J.l(reader(q), "id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : st.where("goodsOrders", x -> J.l(x, sold ? "_sellerId" : "_buyerId") == uid && J.i(x, "order_status") >= 1)) {
            list.add(goodsOrderOut(o));
        }
        List<JsonObject> page = pageOrNone(newestFirst(list), q, 10);
        return okWith("goods", J.obj("list", page));
    }

    private JsonObject goodsOrderOf(Req q, String side) {
        long uid = J.l(need(q), "id");
        JsonObject o = st.get("goodsOrders", q.l("order_id", 0));
        if (o == null || J.l(o, side) != uid) throw new Halt(fail(20004, "订单不存在"));
        return o;
    }

    private Object sendGoods(Req q) {
        JsonObject o = goodsOrderOf(q, "_sellerId");
        if (J.i(o, "order_status") != 1) return fail(30001, "订单状态不对");
        o.addProperty("logist_name", q.s("logist_name"));
        o.addProperty("logist_no", q.s("logist_no"));
        o.addProperty("order_status", 2);
        return AccountArea.base("发货成功");
    }

    private Object sendInfo(Req q) {
        long uid = J.l(reader(q), "id");
        JsonObject o = st.get("goodsOrders", q.l("order_id", 0));
        if (o == null || J.l(o, "_sellerId") != uid && J.l(o, "_buyerId") != uid) return fail(20004, "订单不存在");
        return okWith("data", goodsOrderOut(o));
    }

    private Object confirmGoods(Req q) {
        JsonObject o = goodsOrderOf(q, "_buyerId");
        if (J.i(o, "order_status") != 2) return fail(30001, "卖家尚未发货");
        o.addProperty("order_status", 3);
        return AccountArea.base("确认收货成功");
    }

    // ---- invoices ----

    private static final String[] BILL_KEYS = {"type", "billType", "header", "taxNo", "email", "tel", "address", "bank", "account", "remarks"};

    private Object saveBill(Req q) {
        long uid = J.l(need(q), "id");
        JsonObject b = st.first("billInfos", x -> J.l(x, "userId") == uid);
        if (b == null) b = st.add("billInfos", J.obj("userId", uid));
        for (String k : BILL_KEYS) if (q.params.containsKey(k)) b.addProperty(k, q.params.get(k));
        return ok(J.out(b));
    }

    /** The user's saved invoice details; none saved yet: empty ones (id 0), which the invoice form reads as "nothing saved". */
    private Object billInfo(Req q) {
        long uid = J.l(reader(q), "id");
        JsonObject b = st.first("billInfos", x -> J.l(x, "userId") == uid);
        if (b != null) return ok(J.out(b));
        // every text key present (empty), as the form sends them all back on saving
        JsonObject empty = J.obj("id", 0, "userId", uid);
        for (String k : BILL_KEYS) empty.addProperty(k, "");
        empty.addProperty("type", 1);
        empty.addProperty("billType", 1);
        return ok(empty);
    }

    private Object makeBill(Req q) {
        long uid = J.l(need(q), "id");
        String orderId = q.s("orderId");
        JsonObject o = st.first("orders", x -> orderId.equals(J.s(x, "orderId")) && J.l(x, "_userId") == uid);
        if (o == null || J.i(o, "pay_status") != 1) return fail(20004, "订单不存在");
        JsonObject info = st.first("billInfos", x -> J.l(x, "userId") == uid);
        if (info == null) return fail(30001, "请先填写发票信息");
        JsonObject bill = J.out(info);
        bill.remove("id");
        bill.addProperty("orderId", orderId);
        bill.addProperty("orderType", q.i("orderType", 1));
        bill.addProperty("status", 0);
        bill.addProperty("price", J.d(o, "price"));
        bill.addProperty("content", J.s(o, "groupName"));
        bill.addProperty("createTime", System.currentTimeMillis());
        st.add("bills", bill);
        return ok();
    }

    private Object orderBill(Req q) {
        long uid = J.l(reader(q), "id");
        String orderId = q.s("_tail");
        JsonObject b = st.first("bills", x -> orderId.equals(J.s(x, "orderId")) && J.l(x, "userId") == uid);
        return b == null ? none() : ok(J.out(b));
    }

    // ---- earnings and withdrawal ----

    private Object cash(Req q) {
        JsonObject u = reader(q);
        double total = 0;
        for (JsonObject c : st.where("commissions", x -> J.l(x, "_userId") == J.l(u, "id"))) total += J.d(c, "amount");
        return ok(J.obj("userId", J.l(u, "id"), "sumAmount", J.d(u, "_cash"), "frozenAmount", J.d(u, "_cashFrozen"),
                "totalIncome", total));
    }

    private Object account(Req q) {
        JsonObject u = reader(q);
        String acc = J.s(u, "_alipayAccount");
        if (acc.isEmpty()) return none();
        return ok(J.obj("zfbNickName", acc));
    }

    private Object setAccount(Req q) {
        JsonObject u = need(q);
        if (q.s("accountNumber").trim().isEmpty()) return fail(30001, "请输入支付宝账号");
        u.addProperty("_alipayAccount", q.s("accountNumber").trim());
        return J.obj("code", 1, "msg", "绑定成功");
    }

    /** What the Alipay SDK's account authorisation takes. */
    private Object alipayAuthInfo(Req q) {
        long uid = J.l(need(q), "id");
        return okWith("authInfo", "apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get&target_id=" + uid
                + "&auth_type=AUTHACCOUNT&scope=kuaijie");
    }

    /** Binds the Alipay account the authorisation code names (for withdrawals). */
    private Object alipayBind(Req q) {
        JsonObject u = need(q);
        if (q.s("authCode").isEmpty()) return fail(30001, "授权失败");
        u.addProperty("_alipayAccount", "alipay:" + q.s("authCode"));
        return J.obj("code", 1, "msg", "授权成功");
    }

    private Object withdrawInfo(Req q) {
        JsonObject u = reader(q);
        return ok(J.obj("balance", (int) J.d(u, "_cash"), "has_authorization_binding", !J.s(u, "_alipayAccount").isEmpty(),
                "rate", "0", "warm_t", Collections.singletonList("提现金额须大于1元，1-3个工作日到账")));
    }

    /** A withdrawal from the cash balance (/api form: amount, 10004 when it cannot be made). */
    private Object withdrawPost(Req q) {
        return withdraw(need(q), q.d("amount", 0), 10004);
    }

    private Object withdrawLog(Req q) {
        long uid = J.l(reader(q), "id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : st.where("withdrawals", x -> J.l(x, "_userId") == uid)) {
            list.add(J.obj("create_time", J.s(w, "createTime"), "out_biz_no", "W" + J.l(w, "id"), "reason", 0,
                    "status", J.i(w, "status"), "withdraw_name", "提现" + J.d(w, "money") + "元"));
        }
        List<JsonObject> page = pageOrNone(newestFirst(list), q, 20);
        return okWith("withdrawList", J.obj("list", page));
    }

    private Object withdraw(Req q) {
        JsonObject u = need(q);
        // no account yet: 30005, on which the withdraw dialog opens the binding screen
        if (J.s(u, "_alipayAccount").isEmpty()) return fail(30005, "请先绑定支付宝账户");
        return withdraw(u, q.d("money", 0), 30011);
    }

    private JsonObject withdraw(JsonObject u, double money, int failCode) {
        if (J.s(u, "_alipayAccount").isEmpty()) return fail(failCode, "请先绑定支付宝账户");
        if (money <= 1) return fail(failCode, "提现金额须大于1元");
        if (money > J.d(u, "_cash")) return fail(failCode, "余额不足");
        u.addProperty("_cash", J.d(u, "_cash") - money);
        u.addProperty("_cashFrozen", J.d(u, "_cashFrozen") + money);
        st.add("withdrawals", J.obj("_userId", J.l(u, "id"), "money", money, "createTime", J.now(), "status", 0,
                "accountNumber", J.s(u, "_alipayAccount")));
        return J.obj("code", 1, "msg", "提现申请已提交，1-3个工作日到账");
    }

    private Object withdrawals(Req q) {
        long uid = J.l(reader(q), "id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : st.where("withdrawals", x -> J.l(x, "_userId") == uid)) {
            list.add(J.obj("money", J.d(w, "money"), "status", J.i(w, "status"), "updateTime", J.s(w, "createTime")));
        }
        List<JsonObject> page = pageOrNone(newestFirst(list), q, 10);
        return ok(J.obj("items", page));
    }

    private Object shareLog(Req q) {
        long uid = J.l(reader(q), "id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : st.where("lighthouseShares", x -> J.l(x, "_userId") == uid)) {
            JsonObject g = st.get("groupBuyings", J.l(s, "_groupId"));
            list.add(J.obj("groupName", g == null ? "" : J.s(g, "groupName"), "coverImg", g == null ? "" : J.s(g, "coverImg"),
                    "orders", st.where("commissions", c -> J.l(c, "_shareId") == J.l(s, "id")).size(), "views", J.i(s, "views")));
        }
        if (list.isEmpty()) return none();
        return ok(list);
    }

    private Object commissions(Req q) {
        long uid = J.l(reader(q), "id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : st.where("commissions", x -> J.l(x, "_userId") == uid)) {
            JsonObject buyer = st.user(J.l(c, "_buyerId"));
            list.add(J.obj("detailName", J.s(c, "groupName"), "nickName", buyer == null ? "" : J.s(buyer, "nick_name"),
                    "payTime", J.s(c, "createTime"), "reward", String.valueOf(J.d(c, "amount")), "status", 1));
        }
        List<JsonObject> page = pageOrNone(list, q, 10);
        return ok(J.obj("items", page));
    }

    /** An invite code on a paid order: the code's owner earns a commission. */
    private Object setInviteCode(Req q) {
        long uid = J.l(need(q), "id");
        String code = q.s("code");
        String orderId = q.s("orderId");
        JsonObject o = st.first("orders", x -> orderId.equals(J.s(x, "orderId")) && J.l(x, "_userId") == uid);
        JsonObject owner = st.first("users", x -> code.equals(J.s(x, "_inviteCode")));
        if (o == null || owner == null || J.l(owner, "id") == uid || J.i(o, "pay_status") != 1) return fail(30001, "邀请码无效，请重新输入");
        if (!J.s(o, "_inviteCode").isEmpty()) return fail(30024, "已填写过邀请码");
        o.addProperty("_inviteCode", code);
        double amount = Math.round(J.d(o, "price") * 10) / 100.0;
        owner.addProperty("_cash", J.d(owner, "_cash") + amount);
        st.add("commissions", J.obj("_userId", J.l(owner, "id"), "_buyerId", uid, "orderId", orderId, "amount", amount, "groupName",
                J.s(o, "groupName"), "createTime", J.now()));
        st.add("cashLogs", J.obj("_userId", J.l(owner, "id"), "earnings_name", "推荐佣金", "money", amount, "fee", 0,
                "create_time", J.now()));
        return J.obj("code", 1, "msg", "邀请码记录成功");
    }

    private Object lighthousePage(Req q) {
        JsonObject u = reader(q);
        return ok(J.obj("content", J.s(first("lighthouse"), "content"), "shareUrl", J.s(first("lighthouse"), "shareUrl"),
                "userInfo", J.obj("code", J.s(u, "_inviteCode"), "userId", J.l(u, "id"), "nickName", J.s(u, "nick_name"))));
    }

    /** What the programme pays a bonus for: type 0 the VIP cards (a normal membership: dataType 0), type 1 the products. */
    private Object lighthouseProducts(Req q) {
        long uid = uid(q);
        boolean vipCards = q.i("type", 1) == 0;
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject g : st.where("groupBuyings", g -> J.d(g, "bonus") > 0 && (J.i(g, "isVip") == 1) == vipCards)) {
            items.add(J.obj("groupId", J.l(g, "id"), "groupName", J.s(g, "groupName"), "sellingPrice", J.d(g, "sellingPrice"),
                    "bonus", J.d(g, "bonus"), "categoryId", J.l(g, "categoryId"), "content", J.s(g, "groupDesc"),
                    "dataType", vipCards ? 0 : J.i(g, "groupType")));
        }
        List<JsonObject> page = pageOrNone(items, q, 10);
        return ok(J.obj("title", J.s(first("lighthouse"), "title"), "items", page));
    }

    private Object lighthouseShare(Req q) {
        long uid = J.l(need(q), "id");
        JsonObject s = st.add("lighthouseShares", J.obj("_userId", uid, "_groupId", q.l("groupId", q.l("id", 0)),
                "shareType", q.i("shareType", 0), "createTime", J.now(), "views", 0));
        return ok(J.obj("id", J.l(s, "id")));
    }

    // ---- pay info for gated features (detection, learning report): only a bought product opens them ----

    static Object payInfo(Store st, Req q, String feature) {
        long uid = uid(q);
        JsonObject g = st.first("groupBuyings", x -> feature.equals(J.s(x, "_feature")));
        if (g == null) return none();
        JsonObject p = new ShopArea(st).product(g, uid);
        boolean open = owns(st, uid, "group", J.l(g, "id")) || isVip(st, uid) && J.i(g, "isVip") == 1;
        p.addProperty("buying", open);
        int tries = Math.max(0, J.i(g, "_freeTries") - st.where("detections", d -> J.l(d, "_userId") == uid).size());
        return ok(J.obj("bGroupBuying", p, "userTryCount", open ? 99 : tries));
    }

    static Object reportPayInfo(Store st, Req q) {
        long uid = uid(q);
        JsonObject g = st.first("groupBuyings", x -> "report".equals(J.s(x, "_feature")));
        if (g == null) return none();
        JsonObject p = new ShopArea(st).product(g, uid);
        boolean open = owns(st, uid, "group", J.l(g, "id")) || isVip(st, uid);
        p.addProperty("buying", open);
        JsonObject u = st.user(uid);
        // no free period: for a user who has not bought it, access ended when the account was made
        long since = u == null ? System.currentTimeMillis() : parseTime(J.s(u, "create_time"));
        return ok(J.obj("groupBuying", p, "expirationTime", String.valueOf(open ? vipExpiry(st, uid) : since),
                "nowTime", String.valueOf(System.currentTimeMillis())));
    }

    static long parseTime(String s) {
        try {
            return J.format("yyyy-MM-dd HH:mm:ss").parse(s).getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }
}
