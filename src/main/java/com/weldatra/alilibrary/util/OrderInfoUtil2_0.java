/*
 * Builds the parameter map for an Alipay app-pay order, then turns it into request text.
 * buildOrderParam gives the sorted, URL-encoded pairs, and getSign signs the same pairs unencoded
 * and returns the sign pair. Both calls must receive the same map, since the signature covers
 * exactly those key-value pairs.
 */
package com.weldatra.alilibrary.util;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * 在客户端构建支付宝 app 支付的订单参数并用应用私钥加签
 */
public class OrderInfoUtil2_0 {

    /**
     * 订单参数：应用 id、金额（元）、商品描述；商户订单号按时间生成
     */
    public static Map<String, String> buildOrderParamMap(String appId, boolean rsa2, float totalAmount, String subject) {
        Map<String, String> params = new HashMap<>();
        JSONObject biz = new JSONObject();
        try {
            biz.put("timeout_express", "30m");
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            // Locale.US keeps the decimal point a dot; 12.5f becomes "12.50".
            biz.put("total_amount", String.format(Locale.US, "%.2f", totalAmount));
            biz.put("subject", subject);
            biz.put("body", subject);
            // Fourteen time digits plus a random number from 1000 to 9999, so each order number is
            // 18 characters long.
            biz.put("out_trade_no", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date())
                    + (1000 + new Random().nextInt(9000)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        params.put("app_id", appId);
        params.put("biz_content", biz.toString());
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", rsa2 ? "RSA2" : "RSA");
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        params.put("version", "1.0");
        return params;
    }

    /**
     * 按键名排序的 key=value&...，isEncode 时 value 做 URL 编码
     */
    private static String join(Map<String, String> params, boolean isEncode) {
        List<String> keys = new ArrayList<>(params.keySet());
        // Natural String order; for the map built above the keys run app_id, biz_content, charset,
        // method, sign_type, timestamp, version. An empty map yields an empty string.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(isEncode ? encode(params.get(key)) : params.get(key));
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this fallback is not
            // expected to run.
            return value;
        }
    }

    public static String buildOrderParam(Map<String, String> params) {
        return join(params, true);
    }

    /**
     * 对排序后的参数串签名（RSA2 为 SHA256withRSA，否则 SHA1withRSA），返回 sign=URL编码的签名
     */
    public static String getSign(Map<String, String> params, String privateKey, boolean rsa2) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(rsa2 ? "SHA256withRSA" : "SHA1withRSA");
            signature.initSign(key);
            // The signed text is the unencoded join, unlike the encoded one that buildOrderParam
            // produces.
            signature.update(join(params, false).getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 on one line. It is then URL-encoded because Base64 can
            // contain '+', '/' and '='.
            return "sign=" + encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP));
        } catch (GeneralSecurityException | UnsupportedEncodingException | IllegalArgumentException e) {
            // Any key or signing failure yields a sign pair with an empty value instead of an
            // exception.
            return "sign=";
        }
    }
}
