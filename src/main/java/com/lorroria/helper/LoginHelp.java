/*
 * Stores a login response and the credentials used for it as the current user's profile. The
 * method shows StaleMsg as a toast and reads the required and optional fields. It then writes them
 * under fixed SharedPreferences keys, copies contact fields from a nested Client object when one
 * is present, and finally records the login name in the local database. Every read happens before
 * the first write, so a missing required field ends the call before anything is stored. A null
 * response does nothing.
 */
package com.lorroria.helper;

import com.lorroria.database.DBManager;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;

public class LoginHelp  {
    public static void saveUserValue(JSONObject jsonObject,String name,String pas,String loginType) {
        if(jsonObject==null)
            return;
        try {
            // StaleMsg, UserId, EntId, UserName, Sex, Telphone and BusinessId are read with
            // getString, so if any of them is missing a JSONException goes to the catch block and
            // is only logged.
            String stalemsg = jsonObject.getString("StaleMsg");
            ShowUtils.showToast(stalemsg);
            String id = jsonObject.getString("UserId");
            String entid = jsonObject.getString("EntId");

            String username = jsonObject.getString("UserName");
            String sex = jsonObject.getString("Sex");
            String phone = jsonObject.getString("Telphone");
            String businessid = jsonObject.getString("BusinessId");
            // Optional fields default to an empty string when absent, so every key below receives
            // a value on each successful call, with "" for a field the response lacks.
            String group_id = jsonObject.has("group_id") ? jsonObject.getString("group_id") : "";
            String birthday = jsonObject.has("birthday") ? jsonObject.getString("birthday") : "";

            String business_scope = jsonObject.has("business_scope") ? jsonObject.getString("business_scope") : "";
            String nickname = jsonObject.has("BusinessName") ? jsonObject.getString("BusinessName") : "";
            String nickid = jsonObject.has("BusinessId") ? jsonObject.getString("BusinessId") : "";

            String shouhdz = jsonObject.has("shouhdz") ? jsonObject.getString("shouhdz") : "";
            String companyid = jsonObject.has("companyid") ? jsonObject.getString("companyid") : "";
            String jgjb = jsonObject.has("jgjb") ? jsonObject.getString("jgjb") : "";
            String erp_dwbh = jsonObject.has("erp_dwbh") ? jsonObject.getString("erp_dwbh") : "";
            String address = jsonObject.has("address") ? jsonObject.getString("address") : "";
            String qq = jsonObject.has("qq") ? jsonObject.getString("qq") : "";
            String msn = jsonObject.has("msn") ? jsonObject.getString("msn") : "";
            String email = jsonObject.has("email") ? jsonObject.getString("email") : "";
            String avatar = jsonObject.has("avatar") ? jsonObject.getString("avatar") : "";
            String mobile = jsonObject.has("mobile") ? jsonObject.getString("mobile") : "";
            String shouhr = jsonObject.has("shouhr") ? jsonObject.getString("shouhr") : "";
            String bus = jsonObject.has("business_representative") ? jsonObject.getString("business_representative") : "";
            String jibie = jsonObject.has("jibie") ? jsonObject.getString("jibie") : "";
            SharedPreferencesUtils util = SharedPreferencesUtils.init();
            // Some keys differ from the JSON names: business_scope is stored as jyfw, erp_dwbh as
            // erpdwbh and Telphone as telphone. BusinessId is stored as businessid and, when
            // present, again as nickid.
            util.setStringVlue("businessid", businessid);
            util.setStringVlue("login_name", name);
            util.setStringVlue("pasword", pas);
            util.setStringVlue("id", id);
            util.setStringVlue("entid", entid);
            util.setStringVlue("groupid", group_id);

            util.setStringVlue("username", username);
            util.setStringVlue("sex", sex);
            util.setStringVlue("birthday", birthday);

            util.setStringVlue("jyfw", business_scope);
            util.setStringVlue("nickname", nickname);
            util.setStringVlue("nickid", nickid);

            util.setStringVlue("shouhdz", shouhdz);
            util.setStringVlue("companyid", companyid);
            util.setStringVlue("jgjb", jgjb);
            util.setStringVlue("erpdwbh", erp_dwbh);
            util.setStringVlue("address", address);
            util.setStringVlue("qq", qq);
            util.setStringVlue("msn", msn);
            util.setStringVlue("email", email);
            util.setStringVlue("telphone", phone);
            util.setStringVlue("avatar", avatar);
            util.setStringVlue("mobile", mobile);
            util.setStringVlue("shouhr", shouhr);
            util.setStringVlue("jibie", jibie);

            util.setStringVlue("logname", jsonObject.optString("Logname").trim());
            util.setStringVlue("wxopenid", jsonObject.optString("OpenId").trim());

            // saleman is true only when business_representative equals the exact text 厂家业务员; an
            // absent field gives "" and so false.
            util.setBooleanVlue("saleman",bus.equals("厂家业务员"));
            util.setStringVlue("tag", jsonObject.has("TypeID") ? jsonObject.getString("TypeID") : "");
            util.setStringVlue("loginType", loginType);

            // Client is optional. When present, its six name and phone values are copied, each
            // becoming "" if missing; when absent, those six keys are not written.
            JSONObject client = jsonObject.optJSONObject("Client");
            if (client != null) {
                util.setStringVlue("xsyname", client.optString("XsyName"));
                util.setStringVlue("xsytelphone", client.optString("XsyTelPhone"));

                util.setStringVlue("kpyname", client.optString("KpyName"));
                util.setStringVlue("kpytelphone", client.optString("KpyTelPhone"));

                util.setStringVlue("psyname", client.optString("PsyName"));
                util.setStringVlue("psytelphone", client.optString("PsyTelPhone"));

            }

            // Runs last, so the login name is recorded only after every field above has been read
            // without error.
            DBManager.initDB().insertLogin("login", name);
        } catch (JSONException e) {
            ShowUtils.showErrorLog(e);
        }
    }

}
