// Stand-in for the shop's back end: recharge, points mall, lucky draw and sign-in (Recharge/*, IntegralStore/*, Lottery/*, LuckyDraw/*, Prize/*, SignIn/*).
package com.lorroria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.lorroria.stubserver.Store.fail;
import static com.lorroria.stubserver.Store.find;
import static com.lorroria.stubserver.Store.money;
import static com.lorroria.stubserver.Store.num;
import static com.lorroria.stubserver.Store.ok;
import static com.lorroria.stubserver.Store.str;
import static com.lorroria.stubserver.Store.where;
import static com.lorroria.stubserver.StubServer.obj;

final class MineApi {
    private MineApi() {
    }

    static void register(StubServer s) {
        s.route("Recharge/RechargeOptions", r -> Store.list("", r.st.a("rechargeOptions")));
        s.route("Recharge/RechargeType", r -> Store.list("", Store.arr(where(r.st.a("payTypes"), o -> "支付宝".equals(str(o, "PayType"))))));
        s.route("Recharge/RechargeRecord", r -> {
            List<JsonObject> l = where(r.st.a("recharges"), o -> str(o, "UserId").equals(r.userId()));
            Collections.reverse(l);
            return Store.list("", Store.page(l, r.page(), r.size(20)));
        });
        s.route("Recharge/RechargeAppPayAlipay", MineApi::recharge);
        s.route("Recharge/ReturnResultAppPayAlipay", MineApi::rechargeResult);
        s.route("IntegralStore/IntegralFloor", MineApi::pointsFloors);
        s.route("IntegralStore/IntegralGoods", r -> {
            JsonObject g = find(r.st.a("pointsGoods"), "GoodsId", r.s("goodsId"));
            if (g == null) {
                return fail("商品不存在");
            }
            JsonObject o = Store.list("", one(pointsRow(g)));
            o.add("data", pointsRow(g));
            return o;
        });
        s.route("IntegralStore/IntegralCart", MineApi::pointsCart);
        s.route("IntegralStore/SettleAccounts", MineApi::redeem);
        s.route("IntegralStore/IntegralCenter", MineApi::pointsCenter);
        s.route("Lottery/LotteryCount", r -> r.user() == null ? fail("请先登录")
                : obj("success", true, "message", "", "count", draws(r), "Point", str(r.user(), "Point")));
        s.route("Lottery/LotteryHisPre", r -> {
            List<JsonObject> l = where(r.st.a("lotteryHistory"), o -> !"谢谢参与".equals(str(o, "name")));
            Collections.reverse(l);
            return Store.list("", Store.page(l, 1, 20));
        });
        s.route("LuckyDraw/GetLuckyDraw", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement p : r.st.a("prizes")) {
                list.add(prize(p.getAsJsonObject()));
            }
            JsonObject o = Store.list("", list);
            o.addProperty("rule", r.st.db.get("lotteryRule").getAsString());
            return o;
        });
        s.route("Lottery/Lottery", MineApi::draw);
        s.route("Prize/PrizeOnly", r -> {
            JsonObject p = find(r.st.a("prizes"), "bh", r.s("code"));
            if (p == null) {
                return fail("奖品不存在");
            }
            JsonObject o = Store.list("", one(prize(p)));
            o.addProperty("bh", str(p, "bh"));
            o.addProperty("name", str(p, "name"));
            return o;
        });
        s.route("SignIn/SingInCalendar", MineApi::sign);
    }

    private static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private static Object recharge(Req r) throws Exception {
        JsonObject rule = find(r.st.a("rechargeOptions"), "RuleId", r.s("ruleId"));
        if (r.user() == null || rule == null) {
            return fail(rule == null ? "充值金额不存在" : "请先登录");
        }
        String id = "CZ" + Store.now().replaceAll("\\D", "").substring(0, 8) + r.st.next();
        r.st.a("recharges").add(obj("Id", id, "UserId", r.userId(), "RuleId", str(rule, "RuleId"), "Fee", str(rule, "Fee"), "Give", str(rule, "Give"),
                "PayType", "支付宝", "AddTime", Store.now(), "State", "0", "StateName", "待支付"));
        return obj("success", true, "message", "", "orderNo", id, "data", CartOrderApi.alipay(r.st, id, str(rule, "Fee"), "余额充值"));
    }

    /** The app hands on the Alipay SDK's result; a successful one credits the recharge it names. */
    private static Object rechargeResult(Req r) {
        String all = r.s("orderNo").isEmpty() ? r.p.toString() : r.s("orderNo");
        if (!"9000".equals(r.s("resultStatus")) && !r.p.toString().contains("9000")) {
            return fail("支付未完成");
        }
        for (JsonObject c : where(r.st.a("recharges"), o -> "0".equals(str(o, "State")) && all.contains(str(o, "Id")))) {
            JsonObject u = r.st.user(str(c, "UserId"));
            c.addProperty("State", "1");
            c.addProperty("StateName", "已到账");
            u.addProperty("Amount", money(num(u, "Amount") + num(c, "Fee") + num(c, "Give")));
            return ok("充值成功");
        }
        return fail("充值单不存在或已到账");
    }

    private static JsonObject pointsRow(JsonObject g) {
        JsonObject row = g.deepCopy();
        row.addProperty("ImgUrl", "img/points.png");
        return row;
    }

    /** Floors with their first num goods (home); with pageIndex instead, one page of that floor's goods. */
    private static Object pointsFloors(Req r) {
        String type = r.s("flootType");
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : where(r.st.a("pointsGoods"), o -> type.isEmpty() || type.equals(str(o, "flootType")))) {
            goods.add(pointsRow(g));
        }
        if (r.s("num").isEmpty()) {
            return Store.list("", Store.page(goods, r.page(), r.size(20)));
        }
        JsonArray list = new JsonArray();
        for (JsonObject f : where(r.st.a("pointsFloors"), o -> type.isEmpty() || type.equals(str(o, "flootType")))) {
            JsonObject floor = f.deepCopy();
            floor.add("Goods", Store.page(where(Store.arr(goods), o -> str(o, "flootType").equals(str(f, "flootType"))), 1, Math.max(1, r.i("num"))));
            list.add(floor);
        }
        return Store.list("", list);
    }

    private static List<JsonObject> cartOf(Req r) {
        return where(r.st.a("pointsCart"), o -> str(o, "UserId").equals(r.userId()));
    }

    private static Object pointsCart(Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return fail("请先登录");
        }
        String type = r.s("type");
        if ("getGwc".equals(type)) {
            JsonArray list = new JsonArray();
            int total = 0;
            for (JsonObject c : cartOf(r)) {
                JsonObject row = pointsRow(find(r.st.a("pointsGoods"), "GoodsId", str(c, "GoodsId")));
                row.addProperty("Num", str(c, "Num"));
                total += (int) (num(row, "Integral") * num(c, "Num"));
                list.add(row);
            }
            JsonObject o = Store.list("", list);
            o.addProperty("Total", String.valueOf(total));
            o.addProperty("Point", str(u, "Point"));
            return o;
        }
        JsonObject g = find(r.st.a("pointsGoods"), "GoodsId", r.s("goodsId"));
        if (g == null) {
            return fail("商品不存在");
        }
        JsonObject line = null;
        for (JsonObject c : cartOf(r)) {
            if (str(c, "GoodsId").equals(str(g, "GoodsId"))) {
                line = c;
            }
        }
        int n = r.i("num");
        if ("delGoods".equals(type) || "changeNum".equals(type) && n <= 0) {
            if (line != null) {
                Store.remove(r.st.a("pointsCart"), line);
            }
            return ok("删除成功");
        }
        if (!"addgwc".equals(type) && !"changeNum".equals(type)) {
            return fail("未知操作");
        }
        if (line == null) {
            line = obj("UserId", r.userId(), "GoodsId", str(g, "GoodsId"), "Num", "0");
            r.st.a("pointsCart").add(line);
        }
        int total = "addgwc".equals(type) ? (int) num(line, "Num") + Math.max(1, n) : n;
        if (total > num(g, "Stock")) {
            return fail("库存不足");
        }
        line.addProperty("Num", String.valueOf(total));
        return ok("addgwc".equals(type) ? "加入成功" : "修改成功");
    }

    /** Redeems goodsid/num (comma-separated lists) for points. */
    private static Object redeem(Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return fail("请先登录");
        }
        String[] ids = r.s("goodsid").split(",");
        String[] nums = r.s("num").split(",");
        if (r.s("contact").isEmpty() || r.s("address").isEmpty()) {
            return fail("请填写收货地址");
        }
        JsonArray goods = new JsonArray();
        int total = 0;
        for (int i = 0; i < ids.length; i++) {
            JsonObject g = find(r.st.a("pointsGoods"), "GoodsId", ids[i].trim());
            int n = i < nums.length ? (int) Math.round(Double.parseDouble(nums[i].trim())) : 1;
            if (g == null || n <= 0) {
                return fail("商品不存在");
            }
            if (n > num(g, "Stock")) {
                return fail(str(g, "GoodsName") + " 库存不足");
            }
            JsonObject row = pointsRow(g);
            row.addProperty("Num", String.valueOf(n));
            goods.add(row);
            total += (int) num(g, "Integral") * n;
        }
        if (total > num(u, "Point")) {
            return fail("积分不足");
        }
        String djbh = "JF" + Store.now().replaceAll("\\D", "").substring(0, 8) + r.st.next();
        for (JsonElement e : goods) {
            JsonObject g = find(r.st.a("pointsGoods"), "GoodsId", str(e.getAsJsonObject(), "GoodsId"));
            g.addProperty("Stock", String.valueOf((int) (num(g, "Stock") - num(e.getAsJsonObject(), "Num"))));
            for (JsonObject c : cartOf(r)) {
                if (str(c, "GoodsId").equals(str(g, "GoodsId"))) {
                    Store.remove(r.st.a("pointsCart"), c);
                }
            }
        }
        int count = 0;
        for (String n : nums) {
            count += (int) Math.round(Double.parseDouble(n.trim()));
        }
        r.st.a("pointsOrders").add(obj("djbh", djbh, "UserId", r.userId(), "AddTime", Store.now(), "total", String.valueOf(total),
                "num", String.valueOf(count), "contact", r.s("contact"), "phone", r.s("phone"), "address", r.s("address"),
                "remarks", r.s("remarks"), "State", "待发货", "list", goods));
        r.st.addPoints(u, -total, "积分兑换", djbh);
        JsonObject o = ok("兑换成功");
        o.addProperty("djbh", djbh);
        return o;
    }

    private static Object pointsCenter(Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return fail("请先登录");
        }
        String type = r.s("type");
        if ("ddmx".equals(type)) {
            JsonObject o = find(r.st.a("pointsOrders"), "djbh", r.s("djbh"));
            if (o == null || !str(o, "UserId").equals(r.userId())) {
                return fail("订单不存在");
            }
            JsonObject answer = Store.list("", one(o));
            answer.add("data", o);
            return answer;
        }
        List<JsonObject> l = where(r.st.a("getJFLS".equals(type) ? "pointsFlow" : "pointsOrders"), o -> str(o, "UserId").equals(r.userId()));
        Collections.reverse(l);
        JsonObject o = Store.list("", Store.page(l, r.page(), r.size(20)));
        o.addProperty("Point", str(u, "Point"));
        return o;
    }

    private static String draws(Req r) {
        String n = str(r.st.db.getAsJsonObject("lotteryCounts"), r.userId());
        return n.isEmpty() ? "0" : n;
    }

    private static JsonObject prize(JsonObject p) {
        return obj("bh", str(p, "bh"), "name", str(p, "name"), "ImgUrl", "img/points.png", "Point", str(p, "Point"));
    }

    private static Object draw(Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return fail("请先登录");
        }
        int left = Integer.parseInt(draws(r));
        if (left <= 0) {
            return fail("抽奖次数已用完");
        }
        int weights = 0;
        for (JsonElement p : r.st.a("prizes")) {
            weights += (int) num(p.getAsJsonObject(), "Weight");
        }
        int pick = r.st.random.nextInt(weights);
        JsonObject won = null;
        for (JsonElement p : r.st.a("prizes")) {
            won = p.getAsJsonObject();
            pick -= (int) num(won, "Weight");
            if (pick < 0) {
                break;
            }
        }
        left = left - 1 + (int) num(won, "Draws");
        r.st.db.getAsJsonObject("lotteryCounts").addProperty(r.userId(), String.valueOf(left));
        if (num(won, "Point") > 0) {
            r.st.addPoints(u, (int) num(won, "Point"), "抽奖", str(won, "name"));
        }
        String name = str(u, "UserName");
        r.st.a("lotteryHistory").add(obj("UserId", r.userId(), "UserName", name.substring(0, Math.min(2, name.length())) + "***",
                "bh", str(won, "bh"), "name", str(won, "name"), "AddTime", Store.now()));
        return obj("success", true, "message", "谢谢参与".equals(str(won, "name")) ? "谢谢参与" : "恭喜您获得" + str(won, "name"),
                "bh", str(won, "bh"), "count", String.valueOf(left));
    }

    private static List<String> signDays(Req r) {
        List<String> days = new ArrayList<>();
        for (JsonObject d : where(r.st.a("signDays"), o -> str(o, "UserId").equals(r.userId()))) {
            days.add(str(d, "Day"));
        }
        return days;
    }

    private static int streak(List<String> days) {
        int n = 0;
        long t = System.currentTimeMillis();
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT);
        if (!days.contains(f.format(new java.util.Date(t)))) {
            t -= 86400000L;
        }
        while (days.contains(f.format(new java.util.Date(t - n * 86400000L)))) {
            n++;
        }
        return n;
    }

    /** Rule and ReturnSign answer plain JSON; RecordSign answers the document as a JSON string literal (the app unwraps it). */
    private static Object sign(Req r) {
        String type = r.s("type");
        if ("Rule".equals(type)) {
            JsonObject o = Store.list("", one(obj("rule", r.st.db.get("signRule").getAsString())));
            o.addProperty("rule", r.st.db.get("signRule").getAsString());
            return o;
        }
        JsonObject u = r.user();
        if (u == null) {
            return fail("请先登录");
        }
        List<String> days = signDays(r);
        if ("RecordSign".equals(type)) {
            String month = Store.today().substring(0, 7);
            List<JsonObject> l = where(r.st.a("signDays"), o -> str(o, "UserId").equals(r.userId()) && str(o, "Day").startsWith(month));
            Collections.reverse(l);
            JsonObject o = Store.list("", Store.arr(l));
            o.addProperty("days", String.valueOf(streak(days)));
            o.addProperty("Point", str(u, "Point"));
            return Store.GSON.toJson(Store.GSON.toJson(o).replace("\\", "/"));
        }
        if (!"ReturnSign".equals(type)) {
            return fail("未知操作");
        }
        if (days.contains(Store.today())) {
            return fail("今天已经签到过了");
        }
        days.add(Store.today());
        int streak = streak(days);
        int points = (int) num(r.st.config, "SignPoint") + (streak % 7 == 0 ? (int) num(r.st.config, "SignWeekPoint") : 0);
        r.st.a("signDays").add(obj("UserId", r.userId(), "Day", Store.today(), "SignTime", Store.now(), "Point", String.valueOf(points)));
        r.st.addPoints(u, points, "签到", "连续签到" + streak + "天");
        JsonObject o = ok("签到成功，获得" + points + "积分");
        o.addProperty("Point", String.valueOf(points));
        o.addProperty("days", String.valueOf(streak));
        return o;
    }
}
