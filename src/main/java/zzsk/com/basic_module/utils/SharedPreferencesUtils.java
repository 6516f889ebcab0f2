/*
 * Wraps one private SharedPreferences file named "Basic" behind a lazily created singleton, with
 * typed getters that fall back to fixed defaults and setters that write through apply. The file is
 * opened from AppManager.activity on the first init call, so that activity must be set by then.
 * Several getters read fixed keys for the signed-in user, and isLogin treats a stored id of "0" as
 * logged out.
 */
package zzsk.com.basic_module.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

import zzsk.com.basic_module.manager.AppManager;

public class SharedPreferencesUtils {


    private volatile static SharedPreferencesUtils sharedPreferencesUtils;
    private  SharedPreferences sharedPreferences;


    public  SharedPreferencesUtils (SharedPreferences sharedPreferences) {
            this.sharedPreferences=sharedPreferences;
    }

    /**
     * Locked at method level and again inside, so concurrent first calls create one instance;
     * later calls return it directly.
     */
    public  synchronized static SharedPreferencesUtils init () {
        if (sharedPreferencesUtils == null) {
            synchronized (SharedPreferencesUtils.class) {
                if (sharedPreferencesUtils == null) {
                    sharedPreferencesUtils = new SharedPreferencesUtils(AppManager.activity.getSharedPreferences("Basic", Context.MODE_PRIVATE));
                }
            }
        }
        return sharedPreferencesUtils;
    }


    public Boolean getBooleanVlue(String key) {
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(key, false);
        } else {
            return false;
        }
    }



    public float getFloatVlue(String key) {
        if (sharedPreferences != null) {
            return sharedPreferences.getFloat(key, 0);
        } else {
            return 0;
        }
    }

    public Integer getIntValue(String key) {
        if (sharedPreferences != null) {
            return sharedPreferences.getInt(key, -1);
        } else {
            return -1;
        }

    }

    public String getStringVlue(String key) {
        if (sharedPreferences != null) {
            // The "id" key defaults to "0" rather than the empty string, which getUserId and
            // isLogin use to mean no user.
            return sharedPreferences.getString(key, key.equals("id") ? "0" : "");
        } else {
            return "";
        }
    }

    public String getQyName() {
        if (sharedPreferences != null) {
            // The stored value is trimmed, and a missing value yields the fixed placeholder, as in
            // getUserName and getAddress.
            return Objects.requireNonNull(sharedPreferences.getString("nickname", "未命名")).trim();
        } else {
            return "未命名";
        }
    }

    public String getLoginType() {
        return getStringVlue("loginType");
    }

    public String getLoginName() {
        return getStringVlue("login_name");
    }

    public String getAddress() {
        if (sharedPreferences != null) {
            return Objects.requireNonNull(sharedPreferences.getString("shouhdz", "未录入收货地址")).trim();
        } else {
            return "未录入收货地址";
        }
    }

    public String getNickId() {
        if (sharedPreferences != null) {
            return Objects.requireNonNull(sharedPreferences.getString("nickid", "")).trim();
        } else {
            return "";
        }
    }

    public String getPassword() {
        return getStringVlue("pasword");
    }

    public String getEntId() {
        return getStringVlue("entid");
    }


    public String getUserName() {
        if (sharedPreferences != null) {
            return Objects.requireNonNull(sharedPreferences.getString("username", "未命名")).trim();
        } else {
            return "未命名";
        }
    }

    public String getUserId() {
        return getStringVlue("id");
    }



    public boolean isLogin() {
        // Unlike the other reads, this does not check sharedPreferences for null. An absent id and
        // a stored "0" both count as logged out.
        return !sharedPreferences.getString("id", "0").equals("0");
    }

    public boolean isShowUpdateWindows() {
        // Returns true at most once per date string: the first call on a day stores that date
        // under "updata", so later calls that day return false.
        String now = TimeUtil.getStringDateShort();
        if (getStringVlue("updata").equals(now)) {
            return false;
        } else {
            setStringVlue("updata", now);
            return true;
        }
    }

    public void setStringVlue(String key, String vlue) {
        if (sharedPreferences != null) {
            // apply updates the in-memory values at once and writes to disk in the background, so
            // an immediate read sees the new value.
            sharedPreferences.edit().putString(key, vlue).apply();
        }
    }


    public void setIntValue(String key, int vlue) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putInt(key, vlue).apply();
        }

    }

    public void setFloatVlue(String key, float vlue) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putFloat(key, vlue).apply();
        }
    }
    public void setBooleanVlue(String key, boolean vlue) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean(key, vlue).apply();
        }
    }


    /**
     * 存储当前上传的错误日志id
     */
    public void setErrorReportMoudle(int id) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putInt("error_report_moudle_id", id).apply();
        }
    }

    /**
     * 获得当前上传的错误日志id
     */
    public int getErrorReportMoudle() {
        if (sharedPreferences != null) {
            // Gives 0 when no id is stored, but -1 when there is no preferences object.
            return sharedPreferences.getInt("error_report_moudle_id", 0);
        } else {
            return -1;
        }

    }

}
