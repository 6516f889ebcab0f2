// Stand-in for the shop's back end: one request, with its query, form and multipart fields merged.
package com.lorroria.stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Req {
    final Store st;
    final String base;
    final Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /** Uploaded files in the order they came (imgPath, or imgPath0..n). */
    final List<byte[]> files = new ArrayList<>();

    Req(HttpExchange ex, Store st) throws IOException {
        this.st = st;
        String host = ex.getRequestHeaders().getFirst("Host");
        base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
        form(ex.getRequestURI().getRawQuery());
        byte[] body = StubServer.read(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            multipart(body, type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else {
            form(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void form(String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = head.replaceAll("(?s).*?name=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=")) {
                    files.add(data);
                } else {
                    p.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The first of these fields that was sent (names match without regard to case), trimmed; "" when none. */
    String s(String... names) {
        for (String n : names) {
            String v = p.get(n);
            if (v != null) {
                return v.trim();
            }
        }
        return "";
    }

    double d(String... names) {
        try {
            return Double.parseDouble(s(names));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    int i(String... names) {
        return (int) Math.round(d(names));
    }

    int page() {
        return Math.max(1, i("pageIndex", "page"));
    }

    int size(int def) {
        int n = i("pageSize", "size");
        return n > 0 ? n : def;
    }

    String userId() {
        return s("userId", "user_id", "login_id", "czy");
    }

    /** The calling user, or null when anonymous ("0" or empty) or unknown. */
    JsonObject user() {
        return st.user(userId());
    }

    String entId() {
        return s("entId");
    }
}
