/*
 * Wraps OkHttpUtils to send form POSTs, GETs and file downloads on behalf of the activity held in
 * AppManager.activity. A caller creates an instance through a setValue factory, giving the URL
 * plus whatever the request needs: parameters, files, a state view, a progress bar or a progress
 * listener. It then calls loadDateV2, loadDateV2Zy, downloadAPK or downloadFile. The load methods
 * check connectivity and build the request in getBuilder from the JSON parameter string and the
 * files. They map the JSON reply onto OnLoadResult.loadValue or loadError, and retry failed
 * requests on the same instance. Every outgoing URL passes through serverUrl, so a system property
 * can redirect it, and downloaded APKs go to installApk.
 */
package com.lorroria.basic.utils.http.v2;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import com.lorroria.R;
import com.lorroria.basic.utils.brodcast.MyBroadcast;
import com.lorroria.basic.utils.http.ISpeedProgressListener;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.view.dialog.ShowMessageDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.ActivityManager;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.file.FileUtils;
import zzsk.com.basic_module.view.ButtonProgressBar;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * Constructors fill in the request settings, and the request methods read them. During a load,
 * onLoadResult, mLinkName and mContactCount change, so they are per-instance state.
 */
public class HttpHelperV2 {
    //上传参数
    private String param;
    //链接
    private String url;
    //上传多个文件
    private ArrayList list;
    //上传文件
    private File mFile;
    //加载控件
    private MultiStateView multiStateView;
    //加载回调
    private OnLoadResult onLoadResult;
    //是否显示状态页面
    private boolean isShowStateView = true;
    //是否显示Toast  默认显示
    private boolean isShowToast = true;
    //重新加载的次数
    private int mContactCount = 0;
    //保存父类地址名   时间戳
    private String mLinkName = "", ts;

    /**
     * File name under FileUtils.filePath that both download methods write to; downloadAPK also
     * checks for it on disk before downloading.
     */
    private String downloadFileName;
    /**
     * Progress button driven by downloadAPK: state 1 while bytes arrive, 2 after failure or when
     * offline, 3 once the file is handed to the installer.
     */
    private ButtonProgressBar btnBar;
    /**
     * Receives downloadFile's progress as (true, false, 0, null) on failure, (false, true, 100,
     * file) on success, and (false, false, fraction, null) while running.
     */
    private ISpeedProgressListener iSpeedProgressListener;

    public HttpHelperV2(String url) {
        this.url = url;
    }

    public HttpHelperV2(String url, File mFile) {
        this.url = url;
        this.mFile = mFile;
    }

    /**
     * isShowStateView keeps its default of true here, so an offline message goes to the given
     * state view instead of a toast.
     */
    public HttpHelperV2(String url, String param, MultiStateView multiStateView) {
        this.url = url;
        this.param = param;
        this.multiStateView = multiStateView;
    }

    public HttpHelperV2(String url, String param, MultiStateView multiStateView, boolean isShowStateView) {
        this.url = url;
        this.param = param;
        this.multiStateView = multiStateView;
        this.isShowStateView = isShowStateView;
    }

    public HttpHelperV2(String url, String param) {
        this.url = url;
        this.param = param;
    }

    /**
     * list must hold File objects, because getBuilder casts each element to File and uploads them
     * as imgPath0, imgPath1 and so on.
     */
    public HttpHelperV2(String url, String param, ArrayList list, MultiStateView multiStateView) {
        this.url = url;
        this.param = param;
        this.list = list;
        this.multiStateView = multiStateView;
    }

    public HttpHelperV2(String url, String param, ArrayList list) {
        this.url = url;
        this.param = param;
        this.list = list;
    }

    public HttpHelperV2(String url, ArrayList list) {
        this.url = url;
        this.list = list;
    }

    public static HttpHelperV2 setValue(String url) {
        return new HttpHelperV2(url);
    }

    public static HttpHelperV2 setValue(String url, String param, MultiStateView multiStateView) {
        return new HttpHelperV2(url, param, multiStateView);
    }

    public static HttpHelperV2 setValue(String url, String param, MultiStateView multiStateView, boolean isShowStateView) {
        return new HttpHelperV2(url, param, multiStateView, isShowStateView);
    }

    public static HttpHelperV2 setValue(String url, String param) {
        return new HttpHelperV2(url, param);
    }

    public static HttpHelperV2 setValue(String url, File file) {
        return new HttpHelperV2(url, file);
    }

    public static HttpHelperV2 setValue(String url, String param, ArrayList list, MultiStateView multiStateView) {
        return new HttpHelperV2(url, param, list, multiStateView);
    }

    public static HttpHelperV2 setValue(String url, String param, ArrayList list) {
        return new HttpHelperV2(url, param, list);
    }

    public static HttpHelperV2 setValue(String url, ArrayList list) {
        return new HttpHelperV2(url, list);
    }

    /**
     * This overload, the one below and setValue(String, String, MultiStateView) all share the
     * shape (String, String, object), so passing a bare null as the third argument does not
     * compile as ambiguous.
     */
    public static HttpHelperV2 setValue(String url, String downloadFileName, ButtonProgressBar btnBar) {
        return new HttpHelperV2(url, downloadFileName, btnBar);
    }


    public static HttpHelperV2 setValue(String url, String downloadFileName, ISpeedProgressListener iSpeedProgressListener) {
        return new HttpHelperV2(url, downloadFileName, iSpeedProgressListener);
    }


    /**
     * 是否显示 Toast
     */
    public HttpHelperV2 setShowToast(boolean isShowToast) {
        // Only the missing-file toasts in getBuilder read this flag; the offline toasts in the
        // load and download methods show regardless.
        this.isShowToast = isShowToast;
        return this;
    }

    /**
     * Sets only the toast flag, so url and every other field keep their null or default values.
     */
    public HttpHelperV2(boolean isShowToast) {
        this.isShowToast = isShowToast;
    }

    public HttpHelperV2(String url, String downloadFileName, ButtonProgressBar btnBar) {
        this.url = url;
        this.downloadFileName = downloadFileName;
        this.btnBar = btnBar;
    }


    public HttpHelperV2(String url, String downloadFileName, ISpeedProgressListener iSpeedProgressListener) {
        this.url = url;
        this.downloadFileName = downloadFileName;
        this.iSpeedProgressListener = iSpeedProgressListener;
    }


    /**
     * 服务器地址设置：系统属性 lorroria.server（如 http://127.0.0.1:8081/）有值时，
     * 发往代码中服务器地址（203.0.113.10:8081 及 9001 端口的旧接口）的请求都改发到它
     */
    private static String serverUrl(String url) {
        String server = System.getProperty("lorroria.server");
        // A missing or empty property, or a null URL, returns the URL unchanged.
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        // replaceFirst reads its replacement as a pattern, so a $ or backslash in the property
        // would be taken as a group reference; http and https match in any letter case.
        return url.replaceFirst("^(?i)https?://(203\\.0\\.113\\.10:8081|[^/]+:9001)/", server);
    }

    /**
     * Returns null when a listed file or mFile does not exist, after reporting through
     * onLoadResult. Callers must check for null and send nothing in that case.
     */
    private PostFormBuilder getBuilder() {
        //初始化参数
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60000, TimeUnit.MILLISECONDS) //设置连接超时时间为60秒
                .readTimeout(60000, TimeUnit.MILLISECONDS)//设置网络读取超时时间为60秒
                .build();
        // Passes a client with 60-second connect and read timeouts to OkHttpUtils.initClient
        // before each build.
        OkHttpUtils.initClient(okHttpClient);

        PostFormBuilder builder = OkHttpUtils.post();
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        ShowUtils.showLog("URL=" + this.url);
        if (this.param != null) {
            ShowUtils.showLog("参数" + this.param);
            try {
                // Each top-level key becomes one form field holding its value's toString, so
                // nested values are sent as JSON text; for example {"page":1,"ids":[2,3]} gives
                // page=1 and ids=[2,3].
                JSONObject jsonObject = new JSONObject(this.param);
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    builder.addParams(key, jsonObject.get(key).toString());
                }
            } catch (JSONException e) {
                // A malformed parameter string is reported through onLoadResult, but the build
                // goes on and the request is still sent without those fields.
                try {
                    onLoadResult.loadError("上传参数错误！");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        }
        // Field names follow the list index (imgPath0, imgPath1, ...). The first missing file
        // stops the whole build, so no partial upload is sent.
        if (this.list != null && this.list.size() > 0) {
            for (int i = 0; i < this.list.size(); i++) {
                File file = (File) this.list.get(i);
                String fileName = file.getName();
                if (!file.exists()) {
                    if (isShowToast) {
                        ShowUtils.showToast(fileName + "不存在，重新选择文件");
                    }
                    onLoadResult.loadError(fileName + "不存在，重新选择文件");
                    return null;
                }
                builder.addFile("imgPath" + i, fileName, file);
            }
        }
        // Tagging with the current activity groups the request under that activity in OkHttpUtils,
        // for example for cancelling by tag.
        builder.tag(AppManager.activity);

        // Without a single file, the builder is complete here; otherwise mFile is added as field
        // imgPath next to any list files.
        if (this.mFile == null) {
            builder.url(serverUrl(this.url));
            return builder;
        }
        String fileName = this.mFile.getName();
        if (!this.mFile.exists()) {
            if (isShowToast) {
                ShowUtils.showToast(fileName + "不存在，重新选择文件");
            }
            onLoadResult.loadError(fileName + "不存在，重新选择文件");
            return null;
        }
        builder.addFile("imgPath", fileName, this.mFile);
        builder.tag(AppManager.activity);
        builder.url(serverUrl(this.url));

        return builder;
    }


    /**
     * Same client setup and parameter mapping as getBuilder, but for a GET, where the fields go
     * into the query string; no files are attached and it never returns null.
     */
    private GetBuilder getGetBuilder() {
        //初始化参数
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60000, TimeUnit.MILLISECONDS) //设置连接超时时间为60秒
                .readTimeout(60000, TimeUnit.MILLISECONDS)//设置网络读取超时时间为60秒
                .build();
        OkHttpUtils.initClient(okHttpClient);

        GetBuilder builder = OkHttpUtils.get();
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        ShowUtils.showLog("URL=" + this.url);
        if (this.param != null) {
            ShowUtils.showLog("参数" + this.param);

            try {
                JSONObject jsonObject = new JSONObject(this.param);
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    builder.addParams(key, jsonObject.get(key).toString());
                }
            } catch (JSONException e) {
                onLoadResult.loadError("上传参数错误！");
            }
        }

        builder.tag(AppManager.activity);
        builder.url(serverUrl(this.url));

        return builder;
    }

    //判断是否有网络连接
    private boolean isNetworkConnected() {
        // Gives false when AppManager.activity is null; otherwise true only if an active network
        // exists and reports itself available.
        boolean netState = false;
        if (AppManager.activity != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) AppManager.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            netState = (networkInfo != null) && (networkInfo.isAvailable());
        }
        return netState;
    }

    /**
     * 直接安装apk
     *
     * @param file apk文件
     */
    public static void installApk(File file) {
        // A null file returns at once without any message.
        if (file == null)
            return;
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // From Android N, a file URI cannot be shared with the installer, so the APK goes
            // through the FileProvider authority with a temporary read grant; older versions use
            // the plain file URI in a new task.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(AppManager.activity, "com.lorroria.fileProvider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//允许目标应用临时有uri权限
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From Android O, the app needs permission to install unknown packages.
                    // Without it, this sends the broadcast message 关闭 and shows a dialog offering
                    // the settings screen, or sends 显示 if the user declines. The install is not
                    // started again afterwards.
                    if (!AppManager.activity.getPackageManager().canRequestPackageInstalls()) {

                        MyBroadcast.sendMsg("关闭");
                        ShowMessageDialog.init(AppManager.activity).setSubTitle("缺少权限")
                                .setMessage("需要授予安装权限之后才能自动安装\n点击【前去设置】,找到【" + AppManager.activity.getResources().getString(R.string.app_name) + "】,授予安装权限即可。")
                                .setBtnStr("前去设置")
                                .setYesOnclickListener(new ShowMessageDialog.OnYesOnclickListener() {
                                    @Override
                                    public void onYesClick() {
                                        startInstallPermissionSettingActivity();
                                    }
                                })
                                .setNoOnclickListener(new ShowMessageDialog.OnNoOnclickListener() {
                                    @Override
                                    public void onNoClick() {
                                        MyBroadcast.sendMsg("显示");
                                    }
                                }).show();
                        return;
                    }
                }
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            // Request code 101 identifies this launch in the activity's onActivityResult.
            AppManager.activity.startActivityForResult(intent, 101);
        } catch (Exception e) {
            // Any exception while resolving the URI or starting the installer ends in this toast
            // only.
            ShowUtils.showToast("自动安装失败!");
        }
    }

    /**
     * Opens the system screen for allowing installs from this app; after granting, the user has to
     * trigger installApk again.
     */
    private static void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppManager.activity.startActivity(intent);
    }


    public void downloadAPK() {
        // btnBar must be set, so the ButtonProgressBar factory is required for this method. State
        // 1 marks a running download, so repeated taps are ignored.
        if (btnBar.getState() == 1) {//下载中 不允许再次下载
            return;
        }
        // A file already on disk is checked with checkDexCrcValue. If it passes, it is installed
        // without downloading; if it fails, it is deleted and fetched again.
        if (FileUtils.fileIsExists(downloadFileName)) {
            //文件存在校验dex文件
            if (FileUtils.checkDexCrcValue(AppManager.activity, downloadFileName)) {
                installApk(new File(FileUtils.filePath + downloadFileName));
                return;
            } else {//校验失败 删除文件
                FileUtils.deleFile(downloadFileName);
            }
        }
        // Offline, the bar shows a retry text in state 2, which the guard above lets through on
        // the next tap.
        if (!isNetworkConnected()) {//当前无网络
            btnBar.setState(2);
            btnBar.setCurrentText("重试");
            ShowUtils.showToast("你的网络已经石沉大海");
            return;
        }
        // A plain GET with no parameters or tag; the body is written to FileUtils.filePath under
        // downloadFileName.
        OkHttpUtils.get().url(serverUrl(url))
                .build()
                .execute(new FileCallBack(FileUtils.filePath, downloadFileName) {//文件存放路径 文件名
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        btnBar.setState(2);
                        btnBar.setCurrentText("下载失败");
                        // Re-enabling the bar in state 2 lets the user start another download.
                        btnBar.setEnabled(true);
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        btnBar.setState(3);
                        btnBar.setCurrentText("安装中");
                        installApk(response);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        btnBar.setState(1);
                        btnBar.setProgressText("", (int) (progress * 100));
                    }
                });
    }


    /**
     * Requires iSpeedProgressListener, which the ISpeedProgressListener factory sets. The param
     * fields are sent as query parameters through getGetBuilder.
     */
    public void downloadFile() {
        if (!isNetworkConnected()) {//当前无网络
            ShowUtils.showToast("你的网络已经石沉大海");
            return;
        }
        getGetBuilder()
                .build()
                .execute(new FileCallBack(FileUtils.filePath, downloadFileName) {//文件存放路径 文件名
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ShowUtils.showErrorLog(e);
                        iSpeedProgressListener.onProgress(true, false, 0, null);
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        iSpeedProgressListener.onProgress(false, true, 100, response);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        iSpeedProgressListener.onProgress(false, false, progress, null);
                    }
                });
    }


    /**
     * 加载网络数据 关联状态栏
     *
     * @param onLoadResult 监听
     */
    public void loadDateV2(OnLoadResult onLoadResult) {
        // The starting activity's class name is kept so that both callbacks can drop the reply,
        // only logging it, when ActivityManager.checkActivity rejects that name.
        mLinkName = AppManager.activity.getLocalClassName();
        this.onLoadResult = onLoadResult;
        // Offline, the message goes to the state view if one was given and isShowStateView is
        // true, otherwise to a toast. loadError is called in both cases.
        if (!isNetworkConnected()) {//当前无网络
            if (multiStateView != null && isShowStateView) {
                multiStateView.showEmpaty(R.drawable.ic_novalue, "你的网络已经石沉大海~");
            } else {
                ShowUtils.showToast("你的网络已经石沉大海~");
            }
            try {
                this.onLoadResult.loadError("你的网络已经石沉大海~");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        PostFormBuilder builder = getBuilder();
        // getBuilder has already reported the missing file, so nothing more happens here.
        if (builder == null) {
            return;
        }
        builder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!ActivityManager.checkActivity(mLinkName)) {
                            ShowUtils.showLog(mLinkName + "已经拦截");
                            return;
                        }
                        //自动重新加载，三次之后仍失败则回调错误
                        if (mContactCount < 3) {
                            mContactCount++;
                            try {
                                loadDateV2(HttpHelperV2.this.onLoadResult);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        } else {
                            HttpHelperV2.this.onLoadResult.loadError("你的网络已经石沉大海~");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!ActivityManager.checkActivity(mLinkName)) {
                            ShowUtils.showLog(mLinkName + "已经拦截");
                            return;
                        }
                        try {
                            ShowUtils.showLog(response);
                            JSONObject jsonObject = new JSONObject(response);

                            // The status key is tested in a fixed order: success, State,
                            // return_code, flag, Code, then Success; the first one present
                            // decides. For example, a reply with success false and Code 0 is an
                            // error. If none of these keys is present, neither callback runs.
                            if (jsonObject.has("success")) {
                                if (jsonObject.getBoolean("success")) {
                                    onLoadResult.loadValue(jsonObject);
                                } else {
                                    // On failure the text comes from message, else from msg, else
                                    // it stays an empty string.
                                    String msg = "";
                                    if (jsonObject.has("message")) {
                                        msg = jsonObject.getString("message");
                                    } else if (jsonObject.has("msg")) {
                                        msg = jsonObject.getString("msg");
                                    }
                                    onLoadResult.loadError(msg);

                                }
                            } else if (jsonObject.has("State")) {
                                if (jsonObject.getBoolean("State")) {
                                    onLoadResult.loadValue(jsonObject);
                                } else {
                                    String msg = "";
                                    if (jsonObject.has("Message")) {
                                        msg = jsonObject.getString("Message");
                                    } else if (jsonObject.has("msg")) {
                                        msg = jsonObject.getString("msg");
                                    }
                                    onLoadResult.loadError(msg);

                                }
                            } else if (jsonObject.has("return_code")) {
                                // return_code 0 means success. Otherwise the text is read from the
                                // first object of the data array, and a missing array or message
                                // lands in the JSONException branch as 数据错误.
                                int number = jsonObject.getInt("return_code");
                                if (number == 0) {
                                    onLoadResult.loadValue(jsonObject);
                                } else {
                                    onLoadResult.loadError(jsonObject.getJSONArray("data").getJSONObject(0).getString("message"));
                                }
                            } else if (jsonObject.has("flag")) {
                                // flag values 1 and 2 both count as success; any other value reads
                                // message, which must exist.
                                if (jsonObject.getInt("flag") == 1 || jsonObject.getInt("flag") == 2) {
                                    onLoadResult.loadValue(jsonObject);
                                } else {
                                    onLoadResult.loadError(jsonObject.getString("message"));
                                }
                            } else if (jsonObject.has("Code")) {
                                String msg = "";
                                // optInt yields 0 for a Code that cannot be read as a number, so
                                // such a reply counts as success.
                                if (jsonObject.optInt("Code") == 0) {
                                    onLoadResult.loadValue(jsonObject);
                                } else {
                                    msg = jsonObject.getString("Message");
                                    onLoadResult.loadError(msg);
                                }
                            } else if (jsonObject.has("Success")) {
                                String msg = "";
                                if (jsonObject.getBoolean("Success")) {
                                    onLoadResult.loadValue(jsonObject);
                                } else {
                                    msg = jsonObject.getString("Message");
                                    onLoadResult.loadError(msg);
                                }
                            }

                        } catch (JSONException e) {
                            ShowUtils.showErrorLog(e);
                            try {
                                HttpHelperV2.this.onLoadResult.loadError("数据错误");
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        } catch (Exception e) {
                            ShowUtils.showErrorLog(e);
                            try {
                                HttpHelperV2.this.onLoadResult.loadError(e + "");
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 加载网络数据 关联状态栏
     * 返回内容为带引号和转义符的JSON字符串，先去掉再解析
     *
     * @param onLoadResult 监听
     */
    public void loadDateV2Zy(OnLoadResult onLoadResult) {
        // Same checks, retries and status mapping as loadDateV2; the only differences are that the
        // reply is unwrapped before parsing and that retries call this method again.
        mLinkName = AppManager.activity.getLocalClassName();
        this.onLoadResult = onLoadResult;
        if (!isNetworkConnected()) {//当前无网络
            if (multiStateView != null && isShowStateView) {
                multiStateView.showEmpaty(R.drawable.ic_novalue, "你的网络已经石沉大海~");
            } else {
                ShowUtils.showToast("你的网络已经石沉大海~");
            }
            try {
                this.onLoadResult.loadError("你的网络已经石沉大海~");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        PostFormBuilder builder = getBuilder();
        if (builder == null) {
            return;
        }
        builder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!ActivityManager.checkActivity(mLinkName)) {
                            ShowUtils.showLog(mLinkName + "已经拦截");
                            return;
                        }
                        //自动重新加载，三次之后仍失败则回调错误
                        if (mContactCount < 3) {
                            mContactCount++;
                            try {
                                loadDateV2Zy(HttpHelperV2.this.onLoadResult);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        } else {
                            HttpHelperV2.this.onLoadResult.loadError("你的网络已经石沉大海~");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!ActivityManager.checkActivity(mLinkName)) {
                            ShowUtils.showLog(mLinkName + "已经拦截");
                            return;
                        }
                        try {
                            // Strips every backslash and then the first and last characters. For
                            // example, the text "{\"a\":1}" becomes {"a":1}. Backslashes inside
                            // string values are removed too, and a reply shorter than two
                            // characters throws, which ends in the generic exception branch.
                            response = response.replace("\\", "");
                            response = response.substring(1, response.length() - 1);
                            ShowUtils.showLog(response);
                            JSONObject jsonObject = new JSONObject(response);

                            if (jsonObject.has("success")) {
                                if (jsonObject.getBoolean("success")) {
                                    onLoadResult.loadValue(jsonObject);
                                } else {
                                    String msg = "";
                                    if (jsonObject.has("message")) {
                                        msg = jsonObject.getString("message");
                                    } else if (jsonObject.has("msg")) {
                                        msg = jsonObject.getString("msg");
                                    }
                                    onLoadResult.loadError(msg);

                                }
                            } else if (jsonObject.has("State")) {
                                if (jsonObject.getBoolean("State")) {
                                    onLoadResult.loadValue(jsonObject);
                                } else {
                                    String msg = "";
                                    if (jsonObject.has("Message")) {
                                        msg = jsonObject.getString("Message");
                                    } else if (jsonObject.has("msg")) {
                                        msg = jsonObject.getString("msg");
                                    }
                                    onLoadResult.loadError(msg);

                                }
                            } else if (jsonObject.has("return_code")) {
                                int number = jsonObject.getInt("return_code");
                                if (number == 0) {
                                    onLoadResult.loadValue(jsonObject);
                                } else {
                                    onLoadResult.loadError(jsonObject.getJSONArray("data").getJSONObject(0).getString("message"));
                                }
                            } else if (jsonObject.has("flag")) {
                                if (jsonObject.getInt("flag") == 1 || jsonObject.getInt("flag") == 2) {
                                    onLoadResult.loadValue(jsonObject);
                                } else {
                                    onLoadResult.loadError(jsonObject.getString("message"));
                                }
                            } else if (jsonObject.has("Code")) {
                                String msg = "";
                                if (jsonObject.optInt("Code") == 0) {
                                    onLoadResult.loadValue(jsonObject);
                                } else {
                                    msg = jsonObject.getString("Message");
                                    onLoadResult.loadError(msg);
                                }
                            } else if (jsonObject.has("Success")) {
                                String msg = "";
                                if (jsonObject.getBoolean("Success")) {
                                    onLoadResult.loadValue(jsonObject);
                                } else {
                                    msg = jsonObject.getString("Message");
                                    onLoadResult.loadError(msg);
                                }
                            }

                        } catch (JSONException e) {
                            ShowUtils.showErrorLog(e);
                            try {
                                HttpHelperV2.this.onLoadResult.loadError("数据错误");
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        } catch (Exception e) {
                            ShowUtils.showErrorLog(e);
                            try {
                                HttpHelperV2.this.onLoadResult.loadError(e + "");
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }
}
