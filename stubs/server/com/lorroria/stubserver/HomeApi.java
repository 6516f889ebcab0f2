// Stand-in for the shop's back end: home page, start images, Mine modules, notices, board and the legacy .ashx paths.
package com.lorroria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.lorroria.stubserver.Store.fail;
import static com.lorroria.stubserver.Store.ok;
import static com.lorroria.stubserver.Store.str;
import static com.lorroria.stubserver.Store.where;
import static com.lorroria.stubserver.StubServer.obj;

final class HomeApi {
    private HomeApi() {
    }

    static void register(StubServer s) {
        s.route("Img/AppUpdateEdition", r -> {
            JsonObject c = r.st.config;
            JsonObject o = ok("");
            o.add("obj", obj("Version_No", str(c, "Version_No"), "DownloaUrl", "download/lorroria.apk",
                    "Description", str(c, "Description"), "To_update", str(c, "To_update")));
            return o;
        });
        s.route("Img/GetFloorInfo", HomeApi::floors);
        s.route("Img/GetAppModule", r -> {
            JsonObject o = ok("");
            o.add("list", obj("AppModul", icons(r.st.a("modules")), "Carousel", r.st.a("carousel")));
            return o;
        });
        s.route("home/GetIndexAdvert", r -> {
            JsonObject o = ok("");
            o.add("list", r.st.db.get("advert"));
            return o;
        });
        s.route("Home/GetWebConfig", r -> Store.list("", Store.arr(where(r.st.a("webConfig"),
                o -> r.s("imgType").isEmpty() || r.s("imgType").equals(str(o, "ImgType"))))));
        s.route("Img/GerPerModult", HomeApi::mine);
        s.route("Img/GetCategory", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : r.st.a("categories")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("ImgUrl", "img/module.png");
                list.add(c);
            }
            return Store.list("", list);
        });
        s.route("Article/GetTopArticle", r -> Store.list("", Store.page(where(r.st.a("articles"),
                o -> r.s("articleId").isEmpty() || r.s("articleId").equals(str(o, "Id"))), r.page(), r.size(20))));
        s.route("Messageboard/GetMessageList", r -> {
            List<JsonObject> mine = where(r.st.a("boardMessages"), o -> str(o, "user_id").equals(r.userId()));
            Collections.reverse(mine);
            JsonObject o = ok("");
            o.add("lists", Store.page(mine, r.page(), r.size(20)));
            return o;
        });
        s.route("Messageboard/AddMessageBoard", r -> {
            if (r.user() == null) {
                return fail("请先登录");
            }
            if (r.s("content").isEmpty()) {
                return fail("留言内容不能为空");
            }
            r.st.a("boardMessages").add(obj("user_id", r.userId(), "content", r.s("content"), "sb_time", Store.now(), "reply", ""));
            return ok("留言成功");
        });
        s.route("jiekou/app_system_time.ashx", r -> {
            JsonObject o = ok("");
            o.add("Result", obj("system_time", Store.now()));
            return o;
        });
        s.route("jiekou/app_payment_status.ashx", HomeApi::paymentStatus);
        s.route("jiekou/app_baopin_list.ashx", HomeApi::hotSections);
        s.route("jiekou/app_login.ashx", r -> {
            JsonObject u = Store.find(r.st.a("users"), "UserName", r.s("name"));
            JsonArray result = new JsonArray();
            for (JsonObject q : where(r.st.a("qualifications"), o -> u != null && str(o, "UserId").equals(str(u, "UserId")) && !str(o, "ImgUrl").isEmpty())) {
                result.add(obj("CertName", str(q, "Name"), "ValDate", "2028-12-31"));
            }
            JsonObject o = ok("");
            o.add("Result", result);
            return o;
        });
        s.route("jiekou/app_crash_value.ashx", r -> ok("收到" + r.files.size() + "个日志文件"));
    }

    private static JsonArray icons(JsonArray modules) {
        JsonArray out = new JsonArray();
        for (JsonElement e : modules) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("ImgPath", "img/module.png");
            out.add(m);
        }
        return out;
    }

    private static Object floors(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : r.st.a("floors")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            JsonArray detail = f.has("FloorDetail") ? f.getAsJsonArray("FloorDetail") : new JsonArray();
            if ("44".equals(str(f, "FloorId"))) {
                for (JsonElement b : r.st.a("brands")) {
                    JsonObject brand = b.getAsJsonObject().deepCopy();
                    brand.addProperty("ImgUrl", "img/brand.png");
                    detail.add(brand);
                }
            }
            if (f.has("Goods")) {
                for (JsonElement id : f.getAsJsonArray("Goods")) {
                    JsonObject g = r.st.goods(id.getAsString());
                    detail.add(obj("ImgUrl", "img/goods.png", "SubTitle", str(g, "Sub_Title"), "Price", str(g, "Price"), "ArticleId", id.getAsString()));
                }
                f.remove("Goods");
            }
            f.add("FloorDetail", detail);
            list.add(f);
        }
        return Store.list("", list);
    }

    private static Object mine(Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return fail("请先登录");
        }
        JsonArray list = icons(r.st.a("mineModules"));
        for (JsonElement e : list) {
            e.getAsJsonObject().addProperty("Point", str(u, "Point"));
            e.getAsJsonObject().addProperty("Amount", str(u, "Amount"));
        }
        JsonObject o = Store.list("", list);
        o.addProperty("stockNum", where(r.st.a("declarations"),
                d -> str(d, "UserId").equals(str(u, "UserId")) && "Y".equals(str(d, "whetherReply"))).size());
        return o;
    }

    /** The app reports what the payment SDK answered; a reported payment marks the order paid. */
    private static Object paymentStatus(Req r) {
        JsonObject order = Store.find(r.st.a("orders"), "Order_No", r.s("djbh"));
        if (order == null || !str(order, "UserId").equals(r.s("czy"))) {
            return fail("订单不存在");
        }
        if (!"1".equals(str(order, "PaymentStatus")) && !"0".equals(str(order, "PaymentStatus"))) {
            return ok("订单已支付");
        }
        order.addProperty("PaymentStatus", "2");
        order.addProperty("PaymentStatusName", "已支付");
        order.addProperty("PaymentName", r.s("pay"));
        order.addProperty("PaymentTime", Store.now());
        return ok("支付成功");
    }

    private static Object hotSections(Req r) {
        JsonArray result = new JsonArray();
        for (String zone : new String[]{"诊所专区", "药店专区"}) {
            JsonArray items = new JsonArray();
            for (JsonObject g : where(r.st.a("goods"), o -> zone.equals(str(o, "Zone")))) {
                items.add(obj("img_url_w", "img/goods.png", "sub_title", str(g, "Sub_Title"), "drug_spec", str(g, "Drug_Spec"),
                        "factories_choosing", str(r.st.row(g), "Drug_Factory"), "article_id", str(g, "Article_Id"),
                        "stock_quantity", str(g, "Stock_Quantity"), "valdate", "2028-06-30", "price", str(g, "Price")));
            }
            result.add(obj("title", zone, "list", items));
        }
        JsonObject o = ok("");
        o.add("Result", result);
        return o;
    }

    /** The plain web pages banners and bank payment open. */
    static String page(Store st, String path, String query) {
        String body;
        if (path.startsWith("page/icbc")) {
            body = "<h3>银联支付</h3><p>订单 " + (query == null ? "" : query.replaceAll("[^0-9A-Za-z=&_]", ""))
                    + "</p><p>本机没有银行支付通道，无法在此完成支付。</p>";
        } else {
            List<String> titles = new ArrayList<>();
            for (JsonElement a : st.a("articles")) {
                titles.add("<li>" + str(a.getAsJsonObject(), "Title") + "</li>");
            }
            body = "<h3>平台公告</h3><ul>" + String.join("", titles) + "</ul>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
    }
}
