// Stand-in for the shop's back end: accounts, registration, qualifications (Users/*, Business/*, Entdoc/*).
package com.lorroria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static com.lorroria.stubserver.Store.fail;
import static com.lorroria.stubserver.Store.find;
import static com.lorroria.stubserver.Store.ok;
import static com.lorroria.stubserver.Store.str;
import static com.lorroria.stubserver.Store.where;
import static com.lorroria.stubserver.StubServer.obj;

final class UsersApi {
    private UsersApi() {
    }

    static void register(StubServer s) {
        s.route("Users/AppLogin", UsersApi::login);
        s.route("Users/GetAppId", r -> obj("success", true, "message", "", "AppId", str(r.st.config, "AppId")));
        s.route("Users/SetCoded", r -> r.s("WxCode").isEmpty() ? fail("授权码为空")
                : obj("success", true, "message", "", "Source", "o" + r.s("WxCode")));
        s.route("Users/WxUserLogin", UsersApi::wxLogin);
        s.route("Users/BindUserWx", UsersApi::bindWx);
        s.route("Users/UpdateUserPwd", UsersApi::updatePwd);
        s.route("users/GetUserPassWord", UsersApi::sendResetCode);
        s.route("users/SetUserPassWord", UsersApi::resetPwd);
        s.route("Users/UpdateUserInfo", UsersApi::updateInfo);
        s.route("Users/PhoneVerify", r -> r.s("telphone").isEmpty() ? fail("请输入手机号")
                : phoneUser(r, r.s("telphone")) != null ? fail("该手机号已注册") : ok("手机号可以注册"));
        s.route("Users/SendNote", r -> {
            if (!r.s("phone").matches("1\\d{10}")) {
                return fail("手机号格式错误");
            }
            r.st.code6("smsCodes", r.s("phone"));
            return ok("验证码已发送");
        });
        s.route("Users/SecurityCodeVerify", r -> !r.s("cookid").isEmpty()
                && r.s("cookid").equals(str(r.st.db.getAsJsonObject("smsCodes"), r.s("loginCode"))) ? ok("验证成功") : fail("验证码错误"));
        s.route("Users/AcquireMaterial", UsersApi::acquireMaterial);
        s.route("Business/ClientType", r -> Store.list("", r.st.a("clientTypes")));
        s.route("Entdoc/GetEntdoc", r -> Store.list("", r.st.a("enterprises")));
        s.route("Business/MaterialType", r -> data(materialRows(r.st, r.s("customerType"), null)));
        s.route("Users/UploadMaterial", UsersApi::upload);
        s.route("Users/DeleteMaterial", UsersApi::deleteMaterial);
        s.route("Users/Register", UsersApi::registerUser);
        s.route("Users/GetUserQualifications", UsersApi::qualifications);
        s.route("Users/UpdateMaterialImgUrl", UsersApi::updateMaterial);
        s.route("Users/DebtInfo", UsersApi::debt);
        s.route("Users/RedEnvelopes", UsersApi::redEnvelopes);
    }

    static JsonObject loginAnswer(JsonObject u, String message) {
        JsonObject row = u.deepCopy();
        row.remove("PassWord");
        JsonArray list = new JsonArray();
        list.add(row);
        return Store.list(message, list);
    }

    private static JsonObject phoneUser(Req r, String phone) {
        return find(r.st.a("users"), "Telphone", phone);
    }

    private static Object login(Req r) {
        String name = r.s("UserName");
        String pwd = r.s("PassWord");
        if (name.isEmpty() || pwd.isEmpty()) {
            return fail("用户名和密码不能为空");
        }
        String type = r.s("loginType");
        JsonObject u = "phone".equals(type) ? phoneUser(r, name) : find(r.st.a("users"), "UserName", name);
        if (u == null && type.isEmpty()) {
            u = phoneUser(r, name);
        }
        if (u == null) {
            return fail("phone".equals(type) ? "该手机号未注册" : "用户名不存在");
        }
        if (!pwd.equals(str(u, "PassWord"))) {
            return fail("密码错误");
        }
        return loginAnswer(u, "登录成功");
    }

    private static Object wxLogin(Req r) {
        JsonObject u = find(r.st.a("users"), "OpenId", r.s("openId"));
        return u == null ? fail("该微信尚未绑定账号") : loginAnswer(u, "登录成功");
    }

    private static Object bindWx(Req r) {
        JsonObject u = r.user();
        String openId = r.s("openId");
        if (u == null) {
            return fail("用户不存在");
        }
        if ("2".equals(r.s("status"))) {
            if (openId.isEmpty()) {
                return fail("微信授权信息为空");
            }
            for (JsonObject other : where(r.st.a("users"), o -> openId.equals(str(o, "OpenId")))) {
                other.addProperty("OpenId", "");
            }
            u.addProperty("OpenId", openId);
            return ok("绑定成功");
        }
        u.addProperty("OpenId", "");
        return ok("解绑成功");
    }

    private static Object updatePwd(Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return fail("用户不存在");
        }
        if (!r.s("oldPwd").equals(str(u, "PassWord"))) {
            return fail("原密码错误");
        }
        if (r.s("newPwd").length() < 6) {
            return fail("新密码不能少于6位");
        }
        u.addProperty("PassWord", r.s("newPwd"));
        return ok("密码修改成功");
    }

    private static Object sendResetCode(Req r) {
        String email = r.s("qqemail");
        if (where(r.st.a("users"), o -> str(o, "email").equalsIgnoreCase(email)).isEmpty() || email.isEmpty()) {
            return fail("该邮箱未绑定账号");
        }
        r.st.code6("resetCodes", email);
        return ok("验证码已发送到邮箱");
    }

    private static Object resetPwd(Req r) {
        String email = r.s("qqemail");
        String code = str(r.st.db.getAsJsonObject("resetCodes"), email.toLowerCase());
        JsonObject answer;
        if (code.isEmpty() || !code.equals(r.s("codeyzm"))) {
            answer = fail("验证码错误");
        } else if (r.s("password").isEmpty() || !r.s("password").equals(r.s("pwd"))) {
            answer = fail("两次输入密码不一致");
        } else {
            for (JsonObject u : where(r.st.a("users"), o -> str(o, "email").equalsIgnoreCase(email))) {
                u.addProperty("PassWord", r.s("password"));
            }
            r.st.db.getAsJsonObject("resetCodes").remove(email.toLowerCase());
            answer = ok("密码重置成功");
        }
        answer.addProperty("Message", str(answer, "message"));
        return answer;
    }

    private static Object updateInfo(Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return fail("用户不存在");
        }
        String[][] fields = {{"telPhone", "Logname"}, {"email", "email"}, {"qq", "qq"}, {"sex", "Sex"}, {"birthday", "birthday"}};
        for (String[] f : fields) {
            if (!r.s(f[0]).isEmpty()) {
                u.addProperty(f[1], r.s(f[0]));
            }
        }
        if (!r.files.isEmpty()) {
            u.addProperty("avatar", r.st.upload(r.files.get(r.files.size() - 1)));
        }
        return obj("success", true, "message", "修改成功", "imgUrl", str(u, "avatar"));
    }

    private static Object upload(Req r) {
        return r.files.isEmpty() ? fail("未收到图片") : obj("success", true, "message", "上传成功", "imgUrl", r.st.upload(r.files.get(0)));
    }

    private static Object deleteMaterial(Req r) {
        String img = Store.rel(r.s("imgUrl"));
        if (img.isEmpty()) {
            return fail("没有删除目标");
        }
        r.st.uploads.remove(img);
        for (JsonObject q : where(r.st.a("qualifications"), o -> img.equals(str(o, "ImgUrl")))) {
            q.addProperty("ImgUrl", "");
        }
        return ok("删除成功");
    }

    private static Object acquireMaterial(Req r) {
        JsonObject u = phoneUser(r, r.s("telphone"));
        JsonArray list = new JsonArray();
        if (u != null) {
            list.add(obj("EntId", str(u, "EntId"), "BusinessName", str(u, "BusinessName"), "Name", str(u, "shouhr"),
                    "Province", str(u, "Province"), "City", str(u, "City"), "Prefecture", str(u, "Prefecture"),
                    "Address", str(u, "DetailAddress"), "ClientType", str(u, "TypeID")));
        }
        return Store.list("", list);
    }

    /** Rows [customer type, document name, "", document code, image url] for a customer type, with the user's images. */
    private static JsonArray materialRows(Store st, String type, String userId) {
        JsonArray rows = new JsonArray();
        for (JsonObject m : where(st.a("materialTypes"), o -> ("," + str(o, "Types") + ",").contains("," + type + ","))) {
            JsonObject q = null;
            for (JsonObject o : where(st.a("qualifications"), o -> str(o, "UserId").equals(userId) && str(o, "Code").equals(str(m, "Code")))) {
                q = o;
            }
            JsonArray row = new JsonArray();
            row.add(type);
            row.add(str(m, "Name"));
            row.add("");
            row.add(str(m, "Code"));
            row.add(str(q, "ImgUrl"));
            rows.add(row);
        }
        return rows;
    }

    private static JsonObject data(JsonArray rows) {
        JsonObject o = ok("");
        o.add("data", rows);
        return o;
    }

    private static Object registerUser(Req r) {
        String phone = r.s("telphone");
        if (!phone.matches("1\\d{10}")) {
            return fail("手机号格式错误");
        }
        if (phoneUser(r, phone) != null || find(r.st.a("users"), "UserName", phone) != null) {
            return fail("该手机号已注册");
        }
        if (r.s("password").length() < 6) {
            return fail("密码不能少于6位");
        }
        if (r.s("businessName").isEmpty()) {
            return fail("请填写企业名称");
        }
        String id = r.st.next();
        String address = r.s("province") + r.s("city") + r.s("prefecture") + r.s("address");
        JsonObject u = obj("UserId", id, "EntId", r.s("entId").isEmpty() ? "1" : r.s("entId"), "UserName", phone,
                "PassWord", r.s("password"), "Telphone", phone, "Sex", r.s("sex"), "birthday", r.s("birthday"), "email", r.s("email"),
                "qq", "", "avatar", "img/avatar.png", "Logname", "", "OpenId", "", "BusinessId", "KH" + id,
                "BusinessName", r.s("businessName"), "business_scope", "", "TypeID", r.s("clinettype"), "group_id", "1",
                "shouhdz", address, "companyid", "", "jgjb", "", "erp_dwbh", "", "address", address, "msn", "", "mobile", phone,
                "shouhr", r.s("name"), "business_representative", "", "jibie", "", "StaleMsg", "", "Point", "0", "Amount", "0.00",
                "material", r.s("material"), "Province", r.s("province"), "City", r.s("city"), "Prefecture", r.s("prefecture"),
                "DetailAddress", r.s("address"));
        r.st.a("users").add(u);
        String[] images = r.s("material").split("[,;|]");
        JsonArray rows = materialRows(r.st, r.s("clinettype"), null);
        for (int i = 0; i < rows.size() && i < images.length; i++) {
            String img = Store.rel(images[i].trim());
            if (img.startsWith("upload/") || img.startsWith("img/")) {
                JsonArray row = rows.get(i).getAsJsonArray();
                r.st.a("qualifications").add(obj("UserId", id, "TypeId", row.get(0), "Code", row.get(3), "Name", row.get(1), "ImgUrl", img));
            }
        }
        JsonObject answer = ok("注册成功，请使用手机号登录");
        answer.addProperty("UserId", id);
        return answer;
    }

    private static Object qualifications(Req r) {
        JsonObject u = r.user();
        return u == null ? fail("请先登录") : data(materialRows(r.st, str(u, "TypeID"), str(u, "UserId")));
    }

    private static Object updateMaterial(Req r) {
        JsonObject u = r.user();
        String code = r.s("materialId");
        String img = Store.rel(r.s("imgurl"));
        if (u == null || code.isEmpty() || img.isEmpty()) {
            return fail("参数错误");
        }
        JsonObject q = null;
        for (JsonObject o : where(r.st.a("qualifications"), o -> str(o, "UserId").equals(str(u, "UserId")) && str(o, "Code").equals(code))) {
            q = o;
        }
        if (q == null) {
            q = obj("UserId", str(u, "UserId"), "TypeId", r.s("customertypeid"), "Code", code, "Name", r.s("materialname"));
            r.st.a("qualifications").add(q);
        }
        q.addProperty("ImgUrl", img);
        return ok("上传成功");
    }

    private static Object debt(Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return fail("请先登录");
        }
        double debt = 0;
        for (JsonObject o : where(r.st.a("orders"), o -> str(o, "UserId").equals(str(u, "UserId")) && !"9".equals(str(o, "Status"))
                && ("0".equals(str(o, "PaymentStatus")) || "1".equals(str(o, "PaymentStatus"))))) {
            debt += Store.num(o, "Real_Amount");
        }
        double credit = Store.num(r.st.config, "Credit");
        JsonArray list = new JsonArray();
        list.add(obj("Amount", str(u, "Amount"), "Credit", Store.money(credit), "Debt", Store.money(debt), "Usable", Store.money(credit - debt)));
        return Store.list("", list);
    }

    /** My red envelopes; at checkout (target=unused) only the unused ones the amount reaches. */
    private static Object redEnvelopes(Req r) {
        String userId = r.userId();
        boolean unused = "unused".equals(r.s("target"));
        double money = r.d("money");
        List<JsonObject> all = where(r.st.a("redEnvelopes"), o -> str(o, "UserId").equals(userId)
                && (!unused || "0".equals(str(o, "State")) && (r.s("money").isEmpty() || Store.num(o, "MinAmount") <= money)));
        JsonArray list = new JsonArray();
        for (JsonElement e : Store.page(all, r.page(), r.size(20))) {
            JsonObject h = e.getAsJsonObject().deepCopy();
            h.addProperty("StateName", "0".equals(str(h, "State")) ? "未使用" : "已使用");
            list.add(h);
        }
        return Store.list("", list);
    }
}
