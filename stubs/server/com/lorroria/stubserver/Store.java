// Stand-in for the shop's back end: its in-memory state, seeded from seed.json, and the rows it answers with.
package com.lorroria.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

final class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final JsonObject db;
    final JsonObject config;
    final Map<String, byte[]> uploads = new HashMap<>();
    final Random random = new Random();
    private int seq = 5000;

    Store() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stub server seed.json unreadable", e);
        }
        config = db.getAsJsonObject("config");
    }

    JsonArray a(String name) {
        return db.getAsJsonArray(name);
    }

    String next() {
        return String.valueOf(++seq);
    }

    static JsonObject ok(String message) {
        return StubServer.obj("success", true, "message", message);
    }

    static JsonObject fail(String message) {
        return StubServer.obj("success", false, "message", message);
    }

    static JsonObject list(String message, JsonElement list) {
        JsonObject o = ok(message);
        o.add("list", list);
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v + 1e-9);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    static boolean has(String text, String part) {
        return part.isEmpty() || text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    static List<JsonObject> where(JsonArray arr, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr) {
            if (test.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonObject find(JsonArray arr, String key, String value) {
        List<JsonObject> l = where(arr, o -> str(o, key).equals(value));
        return l.isEmpty() || value.isEmpty() ? null : l.get(0);
    }

    static void remove(JsonArray arr, JsonObject o) {
        arr.remove(o);
    }

    static JsonArray page(List<? extends JsonElement> all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static JsonArray arr(List<? extends JsonElement> all) {
        return page(all, 1, Integer.MAX_VALUE);
    }

    JsonObject user(String id) {
        return id.isEmpty() || "0".equals(id) ? null : find(a("users"), "UserId", id);
    }

    JsonObject goods(String id) {
        return find(a("goods"), "Article_Id", id);
    }

    JsonObject promotion(JsonObject g) {
        return find(a("promotions"), "Fabh", str(g, "Fabh"));
    }

    /** The goods' promotion code as the detail page and the cart read it; SP for none. */
    String code(JsonObject g) {
        JsonObject p = promotion(g);
        return p == null ? "SP" : str(p, "Cxbs");
    }

    static String label(String code) {
        switch (code) {
            case "GZH": return "组合";
            case "DHG": return "换购";
            case "ZP": return "赠品";
            case "DMJ": return "满减";
            case "DMZ": return "满赠";
            case "DXG":
            case "DQG": return "抢购";
            case "HG": return "换";
            case "DZK": return "折扣";
            default: return "";
        }
    }

    /** The unit price a buyer pays now: the flash-sale or discount price where one applies. */
    double price(JsonObject g) {
        JsonObject p = promotion(g);
        double price = num(g, "Price");
        if (p != null && "DZK".equals(str(p, "Cxbs"))) {
            return Math.round(price * num(p, "Rate") * 100) / 100.0;
        }
        if (p != null && "DQG".equals(str(p, "Cxbs"))) {
            JsonObject f = flashItem(str(g, "Article_Id"));
            return f == null ? price : num(f, "CPrice");
        }
        return price;
    }

    JsonObject flashItem(String articleId) {
        for (JsonElement s : a("flashSale")) {
            JsonObject f = find(s.getAsJsonObject().getAsJsonArray("list"), "Article_Id", articleId);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** A goods row carrying every name the app's lists read the goods' fields under. */
    JsonObject row(JsonObject g) {
        JsonObject r = g.deepCopy();
        JsonObject brand = find(a("brands"), "BrandCode", str(g, "BrandCode"));
        JsonObject ent = find(a("enterprises"), "EntId", str(g, "EntId"));
        JsonObject p = promotion(g);
        String id = str(g, "Article_Id");
        int stock = (int) num(g, "Stock_Quantity");
        String code = code(g);
        r.remove("Zone");
        r.addProperty("ArticleId", id);
        r.addProperty("GoodsCode", "SP" + id);
        r.addProperty("SubTitle", str(g, "Sub_Title"));
        r.addProperty("Drug_Factory", str(brand, "DrugFactory"));
        r.addProperty("DrugFactory", str(brand, "DrugFactory"));
        r.addProperty("ApprovalNumber", "国药准字Z" + (20040000 + Integer.parseInt(id)));
        r.addProperty("BatchNumber", "B" + id + "2601");
        r.addProperty("Valdate", "2028-06-30");
        r.addProperty("OldValdate", "2028-06-30");
        r.addProperty("Inventory", stock <= 0 ? "缺货" : stock < 100 ? "紧张" : "充足");
        r.addProperty("khkxkccx", stock);
        r.addProperty("khkxshl", p != null && num(p, "XgAmount") > 0 ? (int) num(p, "XgAmount") : -1);
        r.addProperty("RealPrice", money(price(g)));
        r.addProperty("ProposalPrice", money(num(g, "Price") * 1.3));
        r.addProperty("Limit", "N");
        r.addProperty("Cxbs", label(code));
        r.addProperty("GoodsType", code);
        r.addProperty("Describe", p == null ? "" : str(p, "Describe"));
        r.addProperty("decaribe", p == null ? "" : str(p, "Describe"));
        r.addProperty("PromRule", "");
        r.addProperty("is_zhbzh", g.has("is_zhbzh") ? str(g, "is_zhbzh") : "N");
        r.addProperty("EndDate", "2028-06-30");
        r.addProperty("yprice", money(num(g, "Price") * 1.3));
        r.addProperty("ImgUrl", "img/goods.png");
        r.addProperty("Img_Url", "img/goods.png");
        r.addProperty("EntName", str(ent, "EntName"));
        return r;
    }

    JsonArray rows(List<JsonObject> goods) {
        JsonArray out = new JsonArray();
        for (JsonObject g : goods) {
            out.add(row(g));
        }
        return out;
    }

    /** The wrapper most goods lists use: [{GoodsInfo: rows}]. */
    static JsonArray goodsInfo(JsonArray rows) {
        JsonArray out = new JsonArray();
        out.add(StubServer.obj("GoodsInfo", rows));
        return out;
    }

    String code6(String mapName, String to) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        db.getAsJsonObject(mapName).addProperty(to.toLowerCase(Locale.ROOT), code);
        return code;
    }

    String sentCode(String to) {
        String key = to.toLowerCase(Locale.ROOT);
        String sms = str(db.getAsJsonObject("smsCodes"), key);
        return sms.isEmpty() ? str(db.getAsJsonObject("resetCodes"), key) : sms;
    }

    String upload(byte[] data) {
        String path = "upload/" + next() + ".jpg";
        uploads.put(path, data);
        return path;
    }

    /** An image URL the app sent back, made relative again when it points at this server. */
    static String rel(String url) {
        return url.replaceFirst("^https?://[^/]+/(?=(img|upload)/)", "");
    }

    void addPoints(JsonObject user, int points, String type, String remark) {
        int balance = (int) num(user, "Point") + points;
        user.addProperty("Point", String.valueOf(balance));
        a("pointsFlow").add(StubServer.obj("UserId", str(user, "UserId"), "Point", String.valueOf(points), "Type", type,
                "Remark", remark, "AddTime", now(), "Balance", String.valueOf(balance)));
    }
}
