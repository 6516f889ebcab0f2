/*
 * Static helpers that copy text to the clipboard, check for a downloaded update package, confirm
 * and clear the cache, and start a share intent. All of them work through AppManager.activity, the
 * shared current activity, so each needs it set when called.
 */
package com.lorroria.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.lorroria.R;
import com.lorroria.database.CacheUtil;

import java.io.File;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.file.FileUtils;

public class FunctionHelper {

    /**
     * 把文本复制到剪贴板
     *
     * @param s 要复制到剪贴板的文本
     */
    public static void copy(String s) {
        ClipboardManager cmb = (ClipboardManager) AppManager.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", s));
    }

    /**
     * 检测是否有对应的版本为未安装的状态。
     *
     * @param versionCode 版本号
     * @return 安装包存在且校验通过时返回 true，否则删除无效包并返回 false
     */
    public static boolean isInstallApk(int versionCode) {//检测是否有更新包
        // For versionCode 12 the path is FileUtils.apkpath, then the app_name string, then 12.apk;
        // the package is found only under exactly that name.
        String pkgPath = FileUtils.apkpath + AppManager.activity.getResources().getString(R.string.app_name) + versionCode + ".apk";
        if (FileUtils.fileIsExists(pkgPath)) {
            // A package that exists but fails the check is deleted, so the next call for the same
            // version returns false at the existence test.
            if (FileUtils.checkDexCrcValue(AppManager.activity, pkgPath)) {
                return true;
            } else
                FileUtils.deleFile(pkgPath);
        }
        return false;
    }


    public static void setCleanDialog(final OnReultStringListener listener) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(AppManager.activity);
        normalDialog.setTitle("温馨提示");
        normalDialog.setMessage("您确定要清除缓存吗？");
        normalDialog.setPositiveButton("确定",
                (dialog, which) -> {
                    try {
                        // The listener gets the new total cache size only when clearing reports
                        // success. An error while measuring the size is ignored, and the dialog
                        // closes in every case.
                        if (CacheUtil.clearAllCache(AppManager.activity)) {
                            try {
                                listener.onResult(CacheUtil.getTotalCacheSize(AppManager.activity));
                            } catch (Exception e) {
                                // 获取缓存大小失败时忽略
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                });
        normalDialog.setNegativeButton("取消",
                null);
        normalDialog.show();
    }

    public static void shareText(String title, String subId, String des, String uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);

        if (uri == null || uri.equals("")) {
            intent.setType("text/plain");
        } else {
            intent.setType("text/plain");
            try {
                File f = new File(uri);
                // The type changes from text/plain to image/jpg only when the path names an
                // existing regular file. The authority must match a FileProvider declared in the
                // manifest, or getUriForFile throws; the error is logged and the share goes out as
                // plain text.
                if (f.exists() && f.isFile()) {
                    Uri u = FileProvider.getUriForFile(AppManager.activity, "com.lorroria.fileProvider", f);
                    intent.setType("image/jpg");

                    intent.putExtra(Intent.EXTRA_STREAM, u);
                }
            } catch (Exception e) {
                ShowUtils.showErrorLog(e);
            }
        }

        if (des != null) {
            intent.putExtra(Intent.EXTRA_TEXT, des);
        }
        // The subject extra is set even when subId is null, while the text extra is added only for
        // a non-null des.
        intent.putExtra(Intent.EXTRA_SUBJECT, subId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A non-empty title wraps the intent in a system chooser with that title; otherwise the
        // intent is started directly.
        if (title != null && !"".equals(title)) {
            AppManager.activity.startActivity(Intent.createChooser(intent, title));
        } else {
            AppManager.activity.startActivity(intent);
        }
    }

}
