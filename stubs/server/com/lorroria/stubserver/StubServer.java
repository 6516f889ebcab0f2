// Stand-in for the shop's back end: a loopback HTTP server that answers the app's API and legacy .ashx paths.
package com.lorroria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StubServer {

    interface Api {
        Object handle(Req r) throws Exception;
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store = new Store();
    private final Map<String, Api> routes = new HashMap<>();

    private StubServer() throws IOException {
        UsersApi.register(this);
        HomeApi.register(this);
        GoodsApi.register(this);
        CartOrderApi.register(this);
        MineApi.register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    public static StubServer start() {
        try {
            return new StubServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last verification code the stand-in "sent" by SMS or e-mail to that phone or address (no mail or SMS service here). */
    public String sentCode(String phoneOrEmail) {
        synchronized (store) {
            return store.sentCode(phoneOrEmail);
        }
    }

    /** Publishes a newer build of the app, as the shop's back office would: the update check offers it from then on. */
    public void publishVersion(String versionNo) {
        synchronized (store) {
            store.config.addProperty("Version_No", versionNo);
        }
    }

    /** Adds a slide that opens a goods to the home carousel, as the shop's back office would. */
    public void addSlide(String name, String articleId) {
        synchronized (store) {
            store.a("carousel").add(obj("ImgPath", "img/banner.png", "SkipLink", "", "AndroidLinkUrl", articleId,
                    "CarouselName", name, "AndroidLinkType", "1"));
        }
    }

    /** Changes a table of the stand-in's state as the shop's back office would (ends a sale, ships a parcel ...). */
    public void edit(String table, Consumer<JsonArray> change) {
        synchronized (store) {
            change.accept(store.a(table));
        }
    }

    /** Sets one field of a goods, or drops it when the value is null, as the shop's back office would. */
    public void editGoods(String articleId, String key, String value) {
        synchronized (store) {
            if (value == null) {
                store.goods(articleId).remove(key);
            } else {
                store.goods(articleId).addProperty(key, value);
            }
        }
    }

    void route(String path, Api api) {
        routes.put(path.toLowerCase(Locale.ROOT), api);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            Api api = routes.get(path.toLowerCase(Locale.ROOT));
            if (api == null && "GET".equals(ex.getRequestMethod()) && file(ex, path)) {
                return;
            }
            Req req = new Req(ex, store);
            Object out;
            synchronized (store) {
                try {
                    out = api == null ? Store.fail("接口不存在：" + path) : api.handle(req);
                } catch (Exception e) {
                    e.printStackTrace();
                    out = Store.fail("服务器错误：" + e);
                }
            }
            String body = out instanceof String ? (String) out : Store.GSON.toJson(absolute(((JsonElement) out).deepCopy(), req.base));
            send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Images, uploads, the update APK and the plain web pages; false when the path is none of these. */
    private boolean file(HttpExchange ex, String path) throws IOException {
        byte[] data = null;
        String type = "image/png";
        if (path.startsWith("img/") && path.matches("img/[a-z]+\\.png")) {
            try (InputStream in = StubServer.class.getResourceAsStream(path)) {
                data = in == null ? null : read(in);
            }
        } else if (path.startsWith("upload/")) {
            synchronized (store) {
                data = store.uploads.get(path);
            }
            type = "image/jpeg";
        } else if (path.startsWith("download/")) {
            // the published build: a package whose classes.dex is made from its version number
            ByteArrayOutputStream apk = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(apk)) {
                zip.putNextEntry(new ZipEntry("classes.dex"));
                synchronized (store) {
                    zip.write(("dex " + Store.str(store.config, "Version_No")).getBytes(StandardCharsets.UTF_8));
                }
            }
            data = apk.toByteArray();
            type = "application/vnd.android.package-archive";
        } else if (path.startsWith("page/")) {
            synchronized (store) {
                data = HomeApi.page(store, path, ex.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
            }
            type = "text/html; charset=utf-8";
        }
        if (data == null) {
            return false;
        }
        send(ex, 200, type, data);
        return true;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Image and page paths are kept relative in the state; answers point them back at the host the app called. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(absolute(en.getValue(), base));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, absolute(a.get(i), base));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("img/") || s.startsWith("upload/") || s.startsWith("download/") || s.startsWith("page/")) {
                return new JsonPrimitive(base + s);
            }
        }
        return e;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }
}
