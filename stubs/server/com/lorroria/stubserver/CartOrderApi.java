// Stand-in for the shop's back end: cart, checkout, orders, payment requests, coupons and addresses (Cart/*, Order/*, Apliay/*, Coupon/*, Address/*).
package com.lorroria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.lorroria.stubserver.Store.fail;
import static com.lorroria.stubserver.Store.find;
import static com.lorroria.stubserver.Store.money;
import static com.lorroria.stubserver.Store.num;
import static com.lorroria.stubserver.Store.ok;
import static com.lorroria.stubserver.Store.str;
import static com.lorroria.stubserver.Store.where;
import static com.lorroria.stubserver.StubServer.obj;

final class CartOrderApi {
    private CartOrderApi() {
    }

    static void register(StubServer s) {
        s.route("Cart/CartList", r -> {
            JsonObject o = ok("");
            o.add("list", groups(r, lines(r, null)));
            return o;
        });
        s.route("Cart/CartAdd", CartOrderApi::cartAdd);
        s.route("Cart/DeleteCartGoods", CartOrderApi::cartDelete);
        s.route("Cart/CartGoodsCheck", CartOrderApi::check);
        s.route("Cart/JsGetCartList", r -> {
            JsonArray list = groups(r, lines(r, r.s("goodsList")));
            if (list.size() == 0) {
                list.add(obj("EntId", r.s("entid"), "EntName", "", "GoodsInfo", new JsonArray()));
            }
            for (JsonElement g : list) {
                JsonObject group = g.getAsJsonObject();
                group.add("GoodsInfo", group.getAsJsonObject("cartlist").get("GoodsInfo"));
                for (JsonElement l : group.getAsJsonArray("GoodsInfo")) {
                    l.getAsJsonObject().addProperty("Price", str(l.getAsJsonObject(), "RealPrice"));
                }
            }
            return Store.list("", list);
        });
        s.route("Cart/AddCartGroup", CartOrderApi::addSetMeal);
        s.route("Cart/SetCarProducts", CartOrderApi::addQuick);
        s.route("Cart/OnceAgain", CartOrderApi::buyAgain);
        s.route("Order/OrderCalculate", r -> {
            Object t = totals(r, lines(r, r.s("goodsList")));
            return t instanceof String ? fail((String) t) : Store.list("", one((JsonObject) t));
        });
        s.route("Order/PaymentType", r -> Store.list("", Store.arr(where(r.st.a("payTypes"),
                o -> str(o, "Rank").equals(r.s("rank").isEmpty() ? "0" : r.s("rank"))))));
        s.route("Order/OrderSave", CartOrderApi::save);
        s.route("Order/OrderStatus", r -> Store.list("", r.st.a("orderStatus")));
        s.route("Order/OrderQuery", CartOrderApi::orders);
        s.route("Order/OrderQueryDt", CartOrderApi::orderDetail);
        s.route("Order/UpOrderStatus", r -> {
            JsonObject o = order(r, r.s("orderid"));
            if (o == null) {
                return fail("订单不存在");
            }
            if ("4".equals(str(o, "Status")) || "9".equals(str(o, "Status"))) {
                return fail("该订单不能确认收货");
            }
            o.addProperty("Status", "4");
            o.addProperty("PaymentStatus", "7");
            o.addProperty("PaymentStatusName", "待评价");
            return ok("确认收货成功");
        });
        s.route("Order/Logistics", CartOrderApi::logistics);
        s.route("Order/ExpenseCalendar", CartOrderApi::expenses);
        s.route("Order/ReturnOrderProduct", r -> {
            JsonObject o = order(r, r.s("orderNo"));
            return o == null ? fail("订单不存在") : Store.list("", o.getAsJsonArray("lines"));
        });
        s.route("Order/UploadReturnProImg", r -> r.files.isEmpty() ? fail("未收到图片")
                : obj("success", true, "message", "上传成功", "imgUrl", r.st.upload(r.files.get(0))));
        s.route("Order/UploadManyReturnProImg", r -> {
            List<String> urls = new ArrayList<>();
            for (byte[] f : r.files) {
                urls.add(r.base + r.st.upload(f));
            }
            return urls.isEmpty() ? fail("未收到图片") : obj("success", true, "message", "上传成功", "imgUrl", String.join(",", urls));
        });
        s.route("Order/UpOrderProStatus", CartOrderApi::returnLine);
        s.route("Apliay/AppPayWeChat", CartOrderApi::weChat);
        s.route("Apliay/StatusPayWeChat", r -> {
            JsonObject a = find(r.st.a("payAttempts"), "outTradeNo", r.s("outTradeNo"));
            JsonObject o = a == null ? null : find(r.st.a("orders"), "Order_No", str(a, "orderNo"));
            if (o == null) {
                return obj("success", true, "code", "1", "message", "支付单不存在");
            }
            boolean paid = !"1".equals(str(o, "PaymentStatus")) && !"0".equals(str(o, "PaymentStatus"));
            return obj("success", true, "code", paid ? "2" : "0", "message", paid ? "支付成功" : "等待支付结果");
        });
        s.route("Apliay/AppPayAlipay", r -> {
            JsonObject o = unpaid(r);
            return o == null ? fail("订单不存在或已支付") : obj("success", true, "message", "", "data",
                    alipay(r.st, str(o, "Order_No"), str(o, "Real_Amount"), "订单" + str(o, "Order_No")));
        });
        s.route("Apliay/IcbcOrderPay", r -> {
            JsonObject o = unpaid(r);
            return o == null ? fail("订单不存在或已支付")
                    : obj("success", true, "message", "", "redirectParam", "page/icbc.html?orderNo=" + str(o, "Order_No"));
        });
        s.route("Coupon/UsableCoupon", CartOrderApi::usableCoupons);
        s.route("Coupon/CouponRedemptionCentre", r -> {
            JsonArray list = new JsonArray();
            // a coupon with a GiveAmount is handed out with an order, not claimed here
            for (JsonObject e : where(r.st.a("coupons"), k -> str(k, "GiveAmount").isEmpty())) {
                JsonObject c = e.deepCopy();
                c.addProperty("IsGet", where(r.st.a("userCoupons"), u -> str(u, "UserId").equals(r.userId())
                        && str(u, "CouponId").equals(str(c, "CouponId"))).isEmpty() ? "N" : "Y");
                list.add(c);
            }
            return Store.list("", list);
        });
        s.route("Coupon/CouponList", r -> {
            String state = r.s("state", "type", "target");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : where(r.st.a("userCoupons"), o -> str(o, "UserId").equals(r.userId()))) {
                JsonObject c = coupon(r.st, u);
                if (state.isEmpty() || state.equals(str(c, "Used")) || "unused".equals(state) && "N".equals(str(c, "Used"))
                        || "used".equals(state) && "Y".equals(str(c, "Used"))) {
                    l.add(c);
                }
            }
            return Store.list("", Store.page(l, r.page(), r.size(20)));
        });
        s.route("Coupon/GetCoupon", r -> {
            JsonObject c = find(r.st.a("coupons"), "CouponId", r.s("couponId", "id"));
            if (r.user() == null || c == null) {
                return fail(c == null ? "优惠券不存在" : "请先登录");
            }
            if (!where(r.st.a("userCoupons"), u -> str(u, "UserId").equals(r.userId()) && str(u, "CouponId").equals(str(c, "CouponId"))).isEmpty()) {
                return fail("您已领取过该优惠券");
            }
            giveCoupon(r, c);
            return ok("领取成功");
        });
        s.route("Address/GetUserAddress", r -> Store.list("", Store.arr(where(r.st.a("addresses"), o -> str(o, "UserId").equals(r.userId())))));
        s.route("Address/UpdateUserAddress", CartOrderApi::saveAddress);
        s.route("Address/DeleteAddress", r -> {
            JsonObject a = find(r.st.a("addresses"), "Id", r.s("Id", "addressId"));
            if (a == null || !str(a, "UserId").equals(r.userId())) {
                return fail("地址不存在");
            }
            Store.remove(r.st.a("addresses"), a);
            List<JsonObject> rest = where(r.st.a("addresses"), o -> str(o, "UserId").equals(r.userId()));
            if ("1".equals(str(a, "IsDefault")) && !rest.isEmpty()) {
                rest.get(0).addProperty("IsDefault", "1");
            }
            return ok("删除成功");
        });
    }

    private static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    /** The user's cart lines, all of them or those whose ids are in the comma-separated list. */
    private static List<JsonObject> lines(Req r, String ids) {
        List<String> wanted = ids == null ? null : Arrays.asList(ids.split("\\s*,\\s*"));
        return where(r.st.a("cart"), o -> str(o, "UserId").equals(r.userId()) && (wanted == null || wanted.contains(str(o, "Id"))));
    }

    private static double unitPrice(Store st, JsonObject line) {
        return line.has("RealPrice") ? num(line, "RealPrice") : st.price(st.goods(str(line, "Article_Id")));
    }

    private static JsonObject lineRow(Store st, JsonObject line) {
        JsonObject row = st.row(st.goods(str(line, "Article_Id")));
        for (String k : new String[]{"Id", "Fabh", "Quantity", "GoodsType"}) {
            row.addProperty(k, str(line, k));
        }
        double price = unitPrice(st, line);
        row.addProperty("RealPrice", money(price));
        row.addProperty("Discount", money(Math.max(0, num(row, "Price") - price)));
        row.addProperty("cxbs", Store.label(str(line, "GoodsType")));
        if ("GZH".equals(str(line, "GoodsType"))) {
            row.addProperty("decaribe", "套餐 " + str(line, "Fabh"));
        }
        return row;
    }

    /** Lines grouped by seller: [{EntId, EntName, cartlist: {GoodsInfo: rows}}]. */
    private static JsonArray groups(Req r, List<JsonObject> lines) {
        Map<String, JsonArray> byEnt = new LinkedHashMap<>();
        for (JsonObject l : lines) {
            byEnt.computeIfAbsent(str(l, "EntId"), k -> new JsonArray()).add(lineRow(r.st, l));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byEnt.entrySet()) {
            out.add(obj("EntId", e.getKey(), "EntName", str(find(r.st.a("enterprises"), "EntId", e.getKey()), "EntName"),
                    "cartlist", obj("GoodsInfo", e.getValue())));
        }
        return out;
    }

    private static JsonObject addLine(Req r, JsonObject g, String fabh, int qty, String type, String realPrice) {
        JsonObject line = null;
        for (JsonObject l : where(r.st.a("cart"), o -> str(o, "UserId").equals(r.userId()) && str(o, "Article_Id").equals(str(g, "Article_Id"))
                && str(o, "Fabh").equals(fabh) && str(o, "GoodsType").equals(type))) {
            line = l;
        }
        if (line == null) {
            line = obj("Id", r.st.next(), "UserId", r.userId(), "EntId", str(g, "EntId"), "Article_Id", str(g, "Article_Id"),
                    "Fabh", fabh, "Quantity", "0", "GoodsType", type);
            if (realPrice != null) {
                line.addProperty("RealPrice", realPrice);
            }
            r.st.a("cart").add(line);
        }
        line.addProperty("Quantity", String.valueOf((int) num(line, "Quantity") + qty));
        return line;
    }

    private static Object cartAdd(Req r) {
        JsonObject g = r.st.goods(r.s("article_Id"));
        if (r.user() == null || g == null) {
            return fail(g == null ? "商品不存在" : "请先登录");
        }
        int stock = (int) num(g, "Stock_Quantity");
        int qty = r.i("quantity");
        String fabh = r.s("fabh");
        if (!"XQ".equals(r.s("bs"))) {
            for (JsonObject l : where(r.st.a("cart"), o -> str(o, "UserId").equals(r.userId()) && str(o, "Article_Id").equals(str(g, "Article_Id"))
                    && str(o, "Fabh").equals(fabh) && !"GZH".equals(str(o, "GoodsType")))) {
                if (qty <= 0) {
                    Store.remove(r.st.a("cart"), l);
                    return ok("已删除");
                }
                l.addProperty("Quantity", String.valueOf(Math.min(qty, stock)));
                return ok(qty > stock ? "库存不足，已调整为" + stock : "修改成功");
            }
        }
        if (stock <= 0) {
            return fail("库存不足");
        }
        if (qty <= 0) {
            return fail("数量错误");
        }
        JsonObject line = addLine(r, g, fabh, qty, r.st.code(g), null);
        if (num(line, "Quantity") > stock) {
            line.addProperty("Quantity", String.valueOf(stock));
            return ok("库存不足，已调整为" + stock);
        }
        return ok("加入购物车成功");
    }

    private static Object cartDelete(Req r) {
        List<JsonObject> l = "all".equals(r.s("dltType")) ? lines(r, null) : lines(r, r.s("cartId"));
        if (l.isEmpty()) {
            return fail("购物车中没有该商品");
        }
        for (JsonObject o : l) {
            Store.remove(r.st.a("cart"), o);
        }
        return ok("删除成功");
    }

    /** Null when every line may be ordered, else what is wrong. */
    private static String stockProblem(Store st, List<JsonObject> lines) {
        if (lines.isEmpty()) {
            return "请选择商品";
        }
        for (JsonObject l : lines) {
            JsonObject g = st.goods(str(l, "Article_Id"));
            if (num(l, "Quantity") > num(g, "Stock_Quantity")) {
                return str(g, "Sub_Title") + " 库存不足";
            }
        }
        return null;
    }

    private static Object check(Req r) {
        List<JsonObject> l = lines(r, r.s("list"));
        if (l.size() < r.s("list").split(",").length) {
            return fail("购物车商品已变化，请刷新");
        }
        String problem = stockProblem(r.st, l);
        return problem == null ? ok("") : fail(problem);
    }

    private static Object addSetMeal(Req r) {
        JsonObject m = find(r.st.a("setMeals"), "Fabh", r.s("fabh"));
        int n = r.i("num");
        if (r.user() == null || m == null) {
            return fail(m == null ? "套餐不存在" : "请先登录");
        }
        if (n <= 0 || n > num(m, "KhAmount")) {
            return fail("套餐剩余" + str(m, "KhAmount") + "套");
        }
        for (JsonElement d : m.getAsJsonArray("PromDt")) {
            JsonObject item = d.getAsJsonObject();
            addLine(r, r.st.goods(str(item, "Article_Id")), str(m, "Fabh"), n * (int) num(item, "Quantity"), "GZH", str(item, "PromPrice"));
        }
        m.addProperty("KhAmount", String.valueOf((int) num(m, "KhAmount") - n));
        return ok("套餐已加入购物车");
    }

    /** IdOrNum: "articleId,num", several such pairs joined by ';' or '|'. */
    private static Object addQuick(Req r) {
        if (r.user() == null) {
            return fail("请先登录");
        }
        int added = 0;
        for (String pair : r.s("IdOrNum").split("[;|]")) {
            String[] p = pair.split("[,:_]");
            JsonObject g = r.st.goods(p[0].trim());
            int qty = p.length > 1 ? (int) Math.round(Double.parseDouble(p[1].trim())) : 1;
            if (g == null || qty <= 0) {
                continue;
            }
            if (num(g, "Stock_Quantity") < qty) {
                return fail(str(g, "Sub_Title") + " 库存不足");
            }
            addLine(r, g, str(g, "Fabh"), qty, r.st.code(g), null);
            added++;
        }
        return added == 0 ? fail("商品不存在") : ok("加入购物车成功");
    }

    private static Object buyAgain(Req r) {
        JsonObject o = find(r.st.a("orders"), "BillNo", r.s("billNo"));
        if (o == null || !str(o, "UserId").equals(r.userId())) {
            return fail("订单不存在");
        }
        for (JsonElement e : o.getAsJsonArray("lines")) {
            JsonObject g = r.st.goods(str(e.getAsJsonObject(), "Article_Id"));
            if (g != null && num(g, "Stock_Quantity") > 0) {
                addLine(r, g, str(g, "Fabh"), (int) Math.min(num(e.getAsJsonObject(), "Quantity"), num(g, "Stock_Quantity")), r.st.code(g), null);
            }
        }
        return ok("已加入购物车");
    }

    private static JsonObject userCoupon(Req r) {
        JsonObject u = find(r.st.a("userCoupons"), "UserCouponId", r.s("couponId"));
        return u != null && str(u, "UserId").equals(r.userId()) && "N".equals(str(u, "Used")) ? u : null;
    }

    private static JsonObject bonus(Req r) {
        JsonObject b = find(r.st.a("redEnvelopes"), "Id", r.s("bonusId"));
        return b != null && str(b, "UserId").equals(r.userId()) && "0".equals(str(b, "State")) ? b : null;
    }

    /** Puts the coupon among the user's coupons, unused. */
    private static JsonObject giveCoupon(Req r, JsonObject c) {
        JsonObject u = obj("UserCouponId", r.st.next(), "CouponId", str(c, "CouponId"), "UserId", r.userId(), "Used", "N");
        r.st.a("userCoupons").add(u);
        return u;
    }

    static JsonObject coupon(Store st, JsonObject userCoupon) {
        JsonObject c = find(st.a("coupons"), "CouponId", str(userCoupon, "CouponId")).deepCopy();
        c.add("UserCouponId", userCoupon.get("UserCouponId"));
        c.add("Used", userCoupon.get("Used"));
        return c;
    }

    private static double sum(Store st, List<JsonObject> lines) {
        double sum = 0;
        for (JsonObject l : lines) {
            sum += Math.round(unitPrice(st, l) * num(l, "Quantity") * 100) / 100.0;
        }
        return sum;
    }

    /** OrdersAmount, the coupon's DiscountAmount, the red envelope's BonusAmount, Postage and the payable RealAmount. */
    private static Object totals(Req r, List<JsonObject> lines) {
        double amount = sum(r.st, lines);
        double discount = 0;
        double bonusAmount = 0;
        if (!r.s("couponId").isEmpty()) {
            JsonObject u = userCoupon(r);
            if (u == null) {
                return "优惠券不可用";
            }
            JsonObject c = coupon(r.st, u);
            if (amount >= num(c, "MinAmount")) {
                discount = "9".equals(str(c, "Types")) ? Math.round(amount * (1 - num(c, "Discount")) * 100) / 100.0 : num(c, "Deduction");
            }
        }
        if (!r.s("bonusId").isEmpty()) {
            JsonObject b = bonus(r);
            if (b == null) {
                return "红包不可用";
            }
            if (amount >= num(b, "MinAmount")) {
                bonusAmount = num(b, "Money");
            }
        }
        int postage = amount > 0 && amount < num(r.st.config, "FreePostage") ? (int) num(r.st.config, "Postage") : 0;
        String ent = lines.isEmpty() ? r.entId() : str(lines.get(0), "EntId");
        return obj("EntId", ent, "OrdersAmount", money(amount), "DiscountAmount", money(discount), "BonusAmount", money(bonusAmount),
                "Postage", String.valueOf(postage), "RealAmount", money(Math.max(0, amount + postage - discount - bonusAmount)));
    }

    private static Object save(Req r) {
        List<JsonObject> lines = lines(r, r.s("goodsList"));
        String problem = stockProblem(r.st, lines);
        if (r.user() == null) {
            return fail("请先登录");
        }
        if (problem != null) {
            return fail(problem);
        }
        if (r.s("contact").isEmpty() || r.s("address").isEmpty()) {
            return fail("请填写收货地址");
        }
        Object t = totals(r, lines);
        if (t instanceof String) {
            return fail((String) t);
        }
        JsonObject totals = (JsonObject) t;
        JsonObject pay = find(r.st.a("payTypes"), "PayId", r.s("payId"));
        boolean online = pay == null || "线上支付".equals(str(pay, "PayType"));
        String seq = r.st.next();
        String stamp = Store.now().replaceAll("\\D", "").substring(0, 8);
        JsonArray orderLines = new JsonArray();
        for (JsonObject l : lines) {
            JsonObject g = r.st.goods(str(l, "Article_Id"));
            double price = unitPrice(r.st, l);
            orderLines.add(obj("Id", r.st.next(), "Article_Id", str(g, "Article_Id"), "Goods_Title", str(g, "Sub_Title"), "ImgUrl", "img/goods.png",
                    "Drug_Spec", str(g, "Drug_Spec"), "Quantity", str(l, "Quantity"), "Real_Price", money(price),
                    "TaxAmount", money(price * num(l, "Quantity")), "Valdate", "2028-06-30", "IsCriticism", "N", "ReturnNum", "0"));
            g.addProperty("Stock_Quantity", String.valueOf((int) (num(g, "Stock_Quantity") - num(l, "Quantity"))));
            Store.remove(r.st.a("cart"), l);
        }
        JsonObject order = obj("Order_No", "DD" + stamp + seq, "BillNo", "XS" + stamp + seq, "UserId", r.userId(),
                "EntId", str(totals, "EntId"), "AddTime", Store.now(), "Accept_Name", r.s("contact"), "Address", r.s("address"),
                "Telphone", r.s("phone"), "remarks", r.s("remarks"), "Status", "1",
                "PaymentStatus", online ? "1" : "0", "PaymentStatusName", online ? "待支付" : "线下支付",
                "PaymentId", r.s("payId"), "PaymentName", pay == null ? "" : str(pay, "PayType"), "PaymentTime", "",
                "Order_Amount", str(totals, "OrdersAmount"), "Discount_Amount", str(totals, "DiscountAmount"),
                "Bonus_Amount", str(totals, "BonusAmount"), "Real_Amount", str(totals, "RealAmount"), "Postage", str(totals, "Postage"),
                "RefundFee", "0.00", "ExpressCode", "", "ExpressName", "", "couponId", r.s("couponId"), "bonusId", r.s("bonusId"),
                "orderSource", r.s("orderSource"), "lines", orderLines);
        r.st.a("orders").add(order);
        if (userCoupon(r) != null) {
            userCoupon(r).addProperty("Used", "Y");
        }
        if (bonus(r) != null) {
            bonus(r).addProperty("State", "1");
        }
        JsonArray given = new JsonArray();
        for (JsonObject c : where(r.st.a("coupons"), k -> !str(k, "GiveAmount").isEmpty() && num(totals, "RealAmount") >= num(k, "GiveAmount"))) {
            given.add(coupon(r.st, giveCoupon(r, c)));
        }
        JsonObject answer = ok(str(order, "Order_No"));
        answer.add("list", given);
        return answer;
    }

    private static JsonObject order(Req r, String orderNo) {
        JsonObject o = find(r.st.a("orders"), "Order_No", orderNo);
        return o != null && str(o, "UserId").equals(r.userId()) ? o : null;
    }

    private static JsonObject unpaid(Req r) {
        JsonObject o = find(r.st.a("orders"), "Order_No", r.s("orderNo"));
        return o != null && ("1".equals(str(o, "PaymentStatus")) || "0".equals(str(o, "PaymentStatus"))) ? o : null;
    }

    private static Object orders(Req r) {
        String status = r.s("status");
        String text = r.s("strWhere");
        int days = r.i("days");
        String since = days > 0 ? new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT)
                .format(new java.util.Date(System.currentTimeMillis() - days * 86400000L)) : "";
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : where(r.st.a("orders"), o -> str(o, "UserId").equals(r.userId()) && (status.isEmpty() || status.equals(str(o, "Status")))
                && str(o, "AddTime").compareTo(since) >= 0 && (Store.has(str(o, "Order_No"), text) || Store.has(str(o, "lines"), text)))) {
            JsonObject row = o.deepCopy();
            row.remove("lines");
            l.add(row);
        }
        Collections.reverse(l);
        return Store.list("", Store.page(l, r.page(), r.size(10)));
    }

    private static Object orderDetail(Req r) {
        JsonObject o = order(r, r.s("orderNo"));
        if (o == null) {
            return fail("订单不存在");
        }
        JsonArray logistics = new JsonArray();
        if (!str(o, "ExpressCode").isEmpty()) {
            logistics.add(obj("ExpressName", str(o, "ExpressName"), "ExpressNum", str(o, "ExpressCode")));
        }
        if (o.has("Parcels")) { // further parcels of an order shipped in several
            logistics.addAll(o.getAsJsonArray("Parcels"));
        }
        return Store.list("", one(obj("Order_No", str(o, "Order_No"), "Postage", str(o, "Postage"), "RefundFee", str(o, "RefundFee"),
                "orderDt", o.getAsJsonArray("lines"), "Logistics", logistics)));
    }

    /** Tracking of a shipment: state 3 (signed for) once the order is received, else 0 (in transit). */
    private static Object logistics(Req r) throws Exception {
        JsonObject o = find(r.st.a("orders"), "ExpressCode", r.s("expressNumber"));
        if (o == null) {
            return fail("未查询到物流信息");
        }
        boolean received = "4".equals(str(o, "Status"));
        String[] steps = {str(o, "ExpressName") + "已揽收", "快件已从杭州转运中心发出", "快件已到达" + str(o, "Address").split(" ")[0] + "营业点，正在派件",
                "已签收，签收人：" + str(o, "Accept_Name")};
        JsonArray list = new JsonArray();
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT);
        long start = f.parse(str(o, "AddTime")).getTime();
        for (int i = received ? 3 : 2; i >= 0; i--) {
            list.add(obj("time", f.format(new java.util.Date(start + i * 8 * 3600000L)), "context", steps[i]));
        }
        JsonObject answer = Store.list("", list);
        answer.addProperty("state", received ? "3" : "0");
        answer.addProperty("expressCompany", str(o, "ExpressName"));
        answer.addProperty("expressNumber", str(o, "ExpressCode"));
        return answer;
    }

    private static Object expenses(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : where(r.st.a("orders"), o -> str(o, "UserId").equals(r.userId()) && !str(o, "PaymentTime").isEmpty())) {
            l.add(obj("Order_No", str(o, "Order_No"), "Amount", "-" + str(o, "Real_Amount"), "AddTime", str(o, "PaymentTime"), "PaymentName", str(o, "PaymentName")));
        }
        for (JsonObject c : where(r.st.a("recharges"), o -> str(o, "UserId").equals(r.userId()) && "1".equals(str(o, "State")))) {
            l.add(obj("Order_No", str(c, "Id"), "Amount", "+" + money(num(c, "Fee") + num(c, "Give")), "AddTime", str(c, "AddTime"), "PaymentName", "充值"));
        }
        l.sort((a, b) -> str(b, "AddTime").compareTo(str(a, "AddTime")));
        return Store.list("", Store.page(l, r.page(), r.size(20)));
    }

    private static Object returnLine(Req r) {
        JsonObject o = order(r, r.s("orderNo"));
        JsonObject line = o == null ? null : find(o.getAsJsonArray("lines"), "Id", r.s("detailsid"));
        if (line == null) {
            return fail("订单商品不存在");
        }
        if (num(line, "ReturnNum") > 0) {
            return fail("该商品已申请退货");
        }
        if (r.s("remak").isEmpty()) {
            return fail("请填写退货原因");
        }
        line.addProperty("ReturnNum", str(line, "Quantity"));
        line.addProperty("ReturnReason", r.s("remak"));
        line.addProperty("ReturnImg", Store.rel(r.s("imgurl")));
        o.addProperty("RefundFee", money(num(o, "RefundFee") + num(line, "TaxAmount")));
        return ok("退货申请已提交");
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032X", new BigInteger(1, d));
    }

    /** A WeChat prepay order for the app's SDK, signed with the stand-in's merchant key; it is recorded for StatusPayWeChat. */
    private static Object weChat(Req r) throws Exception {
        JsonObject o = unpaid(r);
        if (o == null) {
            return fail("订单不存在或已支付");
        }
        String trade = str(o, "Order_No") + "W" + r.st.next();
        r.st.a("payAttempts").add(obj("outTradeNo", trade, "orderNo", str(o, "Order_No"), "payId", r.s("payid")));
        String nonce = md5(trade).substring(0, 16);
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String prepay = "wx" + time + r.st.next();
        String sign = md5("appid=" + str(r.st.config, "AppId") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109&prepayid="
                + prepay + "&timestamp=" + time + "&key=" + str(r.st.config, "PayKey"));
        String xml = "<xml><appid>" + str(r.st.config, "AppId") + "</appid><noncestr>" + nonce + "</noncestr><package>Sign=WXPay</package>"
                + "<partnerid>1900000109</partnerid><prepayid>" + prepay + "</prepayid><timestamp>" + time + "</timestamp><sign>" + sign + "</sign></xml>";
        return obj("success", true, "message", "", "orderNo", trade, "data", xml);
    }

    static String alipay(Store st, String tradeNo, String amount, String subject) throws Exception {
        String content = "app_id=2021000000000000&biz_content={\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + amount
                + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}&charset=utf-8&method=alipay.trade.app.pay"
                + "&sign_type=RSA2&timestamp=" + Store.now() + "&version=1.0";
        // The sign here is the uppercase MD5 hex of the content with the config's PayKey appended.
        // Alipay instead reads sign_type=RSA2 as an SHA256withRSA signature, Base64-encoded, over
        // the parameters.
        return content + "&sign=" + md5(content + str(st.config, "PayKey"));
    }

    private static Object usableCoupons(Req r) {
        double amount = sum(r.st, lines(r, r.s("goodsList")));
        String ent = r.entId();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : where(r.st.a("userCoupons"), o -> str(o, "UserId").equals(r.userId()) && "N".equals(str(o, "Used")))) {
            JsonObject c = coupon(r.st, u);
            if ((str(c, "EntId").isEmpty() || str(c, "EntId").equals(ent)) && amount >= num(c, "MinAmount")
                    && str(c, "EndTime").compareTo(Store.today()) >= 0) {
                l.add(c);
            }
        }
        JsonObject o = ok("");
        o.add("List", Store.page(l, r.page(), r.size(20)));
        return o;
    }

    private static Object saveAddress(Req r) {
        if (r.user() == null) {
            return fail("请先登录");
        }
        String name = r.s("Accept_Name", "acceptName", "name", "contact");
        String phone = r.s("Telphone", "phone", "mobile");
        String detail = r.s("UserAddress", "address");
        if (name.isEmpty() || phone.isEmpty() || detail.isEmpty()) {
            return fail("请填写完整的收货信息");
        }
        JsonObject a = find(r.st.a("addresses"), "Id", r.s("Id", "addressId"));
        if (a == null || !str(a, "UserId").equals(r.userId())) {
            a = obj("Id", r.st.next(), "UserId", r.userId(), "IsDefault", "0");
            r.st.a("addresses").add(a);
        }
        a.addProperty("Accept_Name", name);
        a.addProperty("Telphone", phone);
        a.addProperty("Province", r.s("Province"));
        a.addProperty("City", r.s("City"));
        a.addProperty("Prefecture", r.s("Prefecture", "area", "district"));
        a.addProperty("UserAddress", detail);
        List<JsonObject> mine = where(r.st.a("addresses"), o -> str(o, "UserId").equals(r.userId()));
        if ("1".equals(r.s("IsDefault", "isDefault")) || mine.size() == 1) {
            for (JsonObject o : mine) {
                o.addProperty("IsDefault", "0");
            }
            a.addProperty("IsDefault", "1");
        }
        JsonObject answer = ok("保存成功");
        answer.addProperty("Id", str(a, "Id"));
        return answer;
    }
}
