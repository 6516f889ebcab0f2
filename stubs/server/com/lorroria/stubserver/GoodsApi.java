// Stand-in for the shop's back end: catalogue, search, favourites, reports, reviews, promotions and brands (Goods/*, Prom/*, Brand/*).
package com.lorroria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.lorroria.stubserver.Store.fail;
import static com.lorroria.stubserver.Store.find;
import static com.lorroria.stubserver.Store.has;
import static com.lorroria.stubserver.Store.num;
import static com.lorroria.stubserver.Store.ok;
import static com.lorroria.stubserver.Store.str;
import static com.lorroria.stubserver.Store.where;
import static com.lorroria.stubserver.StubServer.obj;

final class GoodsApi {
    private GoodsApi() {
    }

    static void register(StubServer s) {
        s.route("Goods/GoodsDetails", GoodsApi::details);
        s.route("Goods/GetActivity", GoodsApi::activity);
        s.route("Goods/AddGoodsCollection", GoodsApi::addFavourite);
        s.route("Goods/DltCollectionQuery", r -> {
            JsonObject f = find(r.st.a("favourites"), "CollectId", r.s("id"));
            if (f == null || !str(f, "UserId").equals(r.userId())) {
                return fail("未收藏该商品");
            }
            Store.remove(r.st.a("favourites"), f);
            return ok("已取消收藏");
        });
        s.route("Goods/GoodsCollectionQuery", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject f : where(r.st.a("favourites"), o -> str(o, "UserId").equals(r.userId()))) {
                JsonObject row = r.st.row(r.st.goods(str(f, "Article_Id")));
                row.addProperty("CollectId", str(f, "CollectId"));
                list.add(row);
            }
            return Store.list("", Store.page(listOf(list), r.page(), r.size(20)));
        });
        s.route("Goods/AddGoodsArrival", GoodsApi::declare);
        s.route("Goods/SeachDeclare", r -> {
            List<JsonObject> l = where(r.st.a("declarations"), o -> str(o, "UserId").equals(r.userId())
                    && (r.s("mold").isEmpty() || r.s("mold").equals(str(o, "Mold")))
                    && (r.s("whetherReply").isEmpty() || r.s("whetherReply").equals(str(o, "whetherReply")))
                    && has(str(o, "GoodsName"), r.s("strWhere")));
            Collections.reverse(l);
            return Store.list("", Store.page(l, r.page(), r.size(20)));
        });
        s.route("Goods/SearchIndex", GoodsApi::suggest);
        s.route("Goods/SearchGoodsList", GoodsApi::search);
        s.route("Goods/SearchFastGoods", r -> lists(r.st.rows(match(r, r.s("searchValue")))));
        s.route("Goods/OftenBuy", GoodsApi::oftenBuy);
        s.route("Goods/GetZqGoodsList", r -> Store.list("", Store.goodsInfo(Store.page(listOf(r.st.rows(
                where(r.st.a("goods"), o -> "保健".equals(str(o, "Zone"))))), r.page(), r.size(20)))));
        s.route("Goods/GoodsCriticisms", r -> {
            String id = r.s("articleId", "id", "article_Id");
            List<JsonObject> l = where(r.st.a("reviews"), o -> str(o, "Article_Id").equals(id));
            Collections.reverse(l);
            return Store.list("", Store.page(l, r.page(), r.size(20)));
        });
        s.route("Goods/RedactCriticism", GoodsApi::review);
        s.route("Goods/QueryReply", r -> {
            List<JsonObject> l = where(r.st.a("wants"), o -> str(o, "UserId").equals(r.userId()));
            Collections.reverse(l);
            JsonObject o = ok("");
            o.add("requrementList", obj("Requrements", Store.page(l, r.page(), r.size(20))));
            return o;
        });
        s.route("Goods/InsertReply", r -> {
            if (r.user() == null) {
                return fail("请先登录");
            }
            if (r.s("buyGoods").isEmpty() || r.s("buyTel").isEmpty()) {
                return fail("请填写药品名称和联系电话");
            }
            r.st.a("wants").add(obj("UserId", r.userId(), "BuyName", r.s("buyName"), "BuyTel", r.s("buyTel"), "BuyGoods", r.s("buyGoods"),
                    "ProductName", r.s("productName"), "BuySpec", r.s("buySpec"), "BuyPrice", r.s("buyPrice"), "BuyNumber", r.s("buyNumber"),
                    "Message", r.s("message"), "RecordDate", Store.now()));
            return ok("提交成功");
        });
        s.route("Prom/GetTopPromSingle", r -> {
            JsonArray list = new JsonArray();
            String[] codes = r.s("promType").isEmpty() ? new String[]{"DZK", "DHG", "DMZ", "DMJ"} : new String[]{r.s("promType")};
            for (String code : codes) {
                List<JsonObject> l = where(r.st.a("goods"), o -> r.st.code(o).equals(code) && has(text(r.st, o), r.s("sqlWhere")));
                list.add(obj("Name", code, "PromList", Store.page(listOf(r.st.rows(l)), r.page(), r.size(20))));
            }
            return Store.list("", list);
        });
        s.route("Prom/GetGroup", GoodsApi::setMeals);
        s.route("Prom/FlashSale", GoodsApi::flashSale);
        s.route("Brand/GetBrandList", GoodsApi::brands);
        s.route("Brand/GetPharmacy", GoodsApi::pharmacy);
    }

    static List<JsonObject> listOf(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    private static String text(Store st, JsonObject g) {
        JsonObject r = st.row(g);
        return str(r, "Sub_Title") + " " + str(r, "Drug_Factory") + " " + str(r, "GoodsCode") + " " + str(r, "ApprovalNumber") + " " + str(r, "Drug_Spec");
    }

    private static List<JsonObject> match(Req r, String text) {
        return where(r.st.a("goods"), o -> has(text(r.st, o), text));
    }

    private static JsonObject lists(JsonArray rows) {
        JsonObject o = ok("");
        o.add("lists", Store.goodsInfo(rows));
        return o;
    }

    private static String collectId(Store st, String userId, String articleId) {
        for (JsonObject f : where(st.a("favourites"), o -> str(o, "UserId").equals(userId) && str(o, "Article_Id").equals(articleId))) {
            return str(f, "CollectId");
        }
        return "0";
    }

    private static Object details(Req r) {
        JsonObject g = r.st.goods(r.s("articleId"));
        if (g == null) {
            // a goods no longer on sale: its entry comes without GoodsInfo
            JsonArray gone = new JsonArray();
            gone.add(new JsonObject());
            return Store.list("", gone);
        }
        JsonObject row = r.st.row(g);
        row.addProperty("Cxbs", r.st.code(g));
        row.addProperty("CollectId", collectId(r.st, r.userId(), str(g, "Article_Id")));
        JsonArray images = new JsonArray();
        images.add(obj("ImgUrl", "img/goods.png"));
        images.add(obj("ImgUrl", "img/banner.png"));
        row.add("ImgList", images);
        row.addProperty("Content", "<p>" + str(row, "Sub_Title") + " " + str(row, "Drug_Spec") + "</p><p>生产企业：" + str(row, "Drug_Factory")
                + "</p><p>批准文号：" + str(row, "ApprovalNumber") + "</p>");
        JsonArray info = new JsonArray();
        info.add(row);
        JsonArray list = new JsonArray();
        list.add(obj("GoodsInfo", info));
        return Store.list("", list);
    }

    private static Object activity(Req r) {
        JsonObject p = find(r.st.a("promotions"), "Fabh", r.s("fabh"));
        JsonArray message = new JsonArray();
        if (p != null) {
            message.add(obj("Describe", str(p, "Describe"), "StartDate", str(p, "StartDate"), "EndDate", str(p, "EndDate"),
                    "WebTime", Store.now(), "Fabs", Store.label(str(p, "Cxbs")), "XgAmount", str(p, "XgAmount")));
        }
        return obj("success", true, "message", message);
    }

    private static Object addFavourite(Req r) {
        JsonObject g = r.st.goods(r.s("article_Id"));
        if (r.user() == null || g == null) {
            return fail(g == null ? "商品不存在" : "请先登录");
        }
        if (!"0".equals(collectId(r.st, r.userId(), str(g, "Article_Id")))) {
            return ok("已收藏");
        }
        r.st.a("favourites").add(obj("CollectId", r.st.next(), "UserId", r.userId(), "Article_Id", str(g, "Article_Id"), "AddTime", Store.now()));
        return ok("收藏成功");
    }

    /** An arrival reminder, or (with mold) a "price too high" report. */
    private static Object declare(Req r) {
        JsonObject g = r.st.goods(r.s("article_Id"));
        if (r.user() == null || g == null) {
            return fail(g == null ? "商品不存在" : "请先登录");
        }
        String mold = r.s("mold").isEmpty() ? "到货提醒" : r.s("mold");
        r.st.a("declarations").add(obj("ID", r.st.next(), "UserId", r.userId(), "GoodsId", str(g, "Article_Id"), "GoodsName", str(g, "Sub_Title"),
                "Price", str(g, "Price"), "Mold", mold, "Option", r.s("option"), "Reply", "", "whetherReply", "N", "AddTime", Store.now()));
        return ok("价高".equals(mold) ? "反馈成功，我们会尽快核实价格" : "已登记，到货后将通知您");
    }

    private static Object suggest(Req r) {
        Set<String> names = new LinkedHashSet<>();
        if (r.s("parameter").isEmpty()) {
            for (JsonElement w : r.st.a("hotWords")) {
                names.add(w.getAsString());
            }
        } else {
            for (JsonObject g : match(r, r.s("parameter"))) {
                names.add(str(g, "Sub_Title"));
            }
        }
        JsonArray list = new JsonArray();
        for (String n : names) {
            list.add(obj("Name", n));
        }
        return Store.list("", list);
    }

    private static Object search(Req r) {
        List<JsonObject> l = where(r.st.a("goods"), o -> has(text(r.st, o), r.s("searchValue"))
                && (r.s("CategoryId").isEmpty() || r.s("CategoryId").equals(str(o, "CategoryId")))
                && (!"Y".equals(r.s("isKc")) || num(o, "Stock_Quantity") > 0));
        List<JsonObject> rows = listOf(r.st.rows(l));
        switch (r.s("tags")) {
            case "price_u":
                rows.sort(Comparator.comparingDouble(o -> num(o, "Price")));
                break;
            case "price_d":
                rows.sort(Comparator.comparingDouble(o -> -num(o, "Price")));
                break;
            case "cjpx":
                rows.sort(Comparator.comparing(o -> str(o, "Drug_Factory")));
                break;
            default:
                rows.sort(Comparator.comparing(o -> str(o, "Cxbs").isEmpty()));
        }
        return Store.list("", Store.goodsInfo(Store.page(rows, r.page(), r.size(20))));
    }

    private static Object oftenBuy(Req r) {
        Set<String> ids = new LinkedHashSet<>();
        List<JsonObject> orders = where(r.st.a("orders"), o -> str(o, "UserId").equals(r.userId()));
        Collections.reverse(orders);
        for (JsonObject o : orders) {
            for (JsonElement l : o.getAsJsonArray("lines")) {
                ids.add(str(l.getAsJsonObject(), "Article_Id"));
            }
        }
        List<JsonObject> goods = new ArrayList<>();
        for (String id : ids) {
            JsonObject g = r.st.goods(id);
            if (g != null && has(text(r.st, g), r.s("searchValue"))) {
                goods.add(g);
            }
        }
        return lists(Store.page(listOf(r.st.rows(goods)), r.page(), r.size(20)));
    }

    private static Object review(Req r) {
        JsonObject order = find(r.st.a("orders"), "Order_No", r.s("orderNo"));
        if (order == null || !str(order, "UserId").equals(r.userId())) {
            return fail("订单不存在");
        }
        JsonObject line = find(order.getAsJsonArray("lines"), "Id", r.s("Id"));
        if (line == null) {
            line = find(order.getAsJsonArray("lines"), "Article_Id", r.s("articleId"));
        }
        if (line == null) {
            return fail("订单中没有该商品");
        }
        if ("Y".equals(str(line, "IsCriticism"))) {
            return fail("该商品已评价");
        }
        if (r.s("content").isEmpty()) {
            return fail("请填写评价内容");
        }
        r.st.a("reviews").add(obj("Id", r.st.next(), "UserId", r.userId(), "UserName", str(r.user(), "UserName"),
                "Article_Id", str(line, "Article_Id"), "Order_No", r.s("orderNo"), "LineId", str(line, "Id"), "Content", r.s("content"),
                "StarLevel", r.s("starLevel").isEmpty() ? "5.0" : r.s("starLevel"), "superriorId", r.s("superriorId"),
                "repalyId", r.s("repalyId"), "AddTime", Store.now(), "Reply", ""));
        line.addProperty("IsCriticism", "Y");
        return ok("评价成功");
    }

    private static Object setMeals(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : r.st.a("setMeals")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            for (JsonElement d : m.getAsJsonArray("PromDt")) {
                JsonObject item = d.getAsJsonObject();
                JsonObject row = r.st.row(r.st.goods(str(item, "Article_Id")));
                for (String k : new String[]{"Sub_Title", "Drug_Spec", "Drug_Factory", "Package_Unit", "Img_Url", "Price"}) {
                    item.addProperty(k, str(row, k));
                }
            }
            list.add(m);
        }
        return Store.list("", list);
    }

    private static Object flashSale(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : r.st.a("flashSale")) {
            JsonObject session = e.getAsJsonObject().deepCopy();
            String day = LocalDate.now().plusDays((long) num(session, "Day")).toString();
            session.addProperty("StartDate", day + " 00:00:00");
            session.addProperty("EndDat", day + " 23:59:59");
            session.addProperty("Start", num(session, "Day") > 0 ? "即将开始" : "进行中");
            for (JsonElement i : session.getAsJsonArray("list")) {
                JsonObject item = i.getAsJsonObject();
                JsonObject row = r.st.row(r.st.goods(str(item, "Article_Id")));
                for (String k : new String[]{"Sub_Title", "Drug_Spec", "Drug_Factory", "Img_Url", "Price"}) {
                    item.addProperty(k, str(row, k));
                }
            }
            list.add(session);
        }
        JsonObject o = Store.list("", list);
        o.addProperty("date", Store.now());
        return o;
    }

    private static Object brands(Req r) {
        String code = r.s("billno", "brandCode", "BrandCode");
        JsonArray list = new JsonArray();
        for (JsonObject b : where(r.st.a("brands"), o -> code.isEmpty() || code.equals(str(o, "BrandCode")))) {
            JsonObject brand = b.deepCopy();
            brand.addProperty("ImgUrl", "img/brand.png");
            brand.add("GoodsList", Store.page(listOf(r.st.rows(where(r.st.a("goods"), o -> str(o, "BrandCode").equals(str(b, "BrandCode"))))),
                    r.page(), r.size(20)));
            list.add(brand);
        }
        return Store.list("", list);
    }

    /** Zone groups: one per comma-separated title ("药店专区", "诊所专区", or a promotion code). */
    private static Object pharmacy(Req r) {
        JsonArray list = new JsonArray();
        String search = r.s("searchValue", "sqlWhere", "search");
        for (String title : r.s("title", "name").split(",")) {
            String t = title.trim();
            List<JsonObject> l = where(r.st.a("goods"), o -> (t.equals(str(o, "Zone")) || t.equals(r.st.code(o))) && has(text(r.st, o), search));
            list.add(obj("Name", t, "PromList", Store.page(listOf(r.st.rows(l)), r.page(), r.size(20))));
        }
        return Store.list("", list);
    }
}
