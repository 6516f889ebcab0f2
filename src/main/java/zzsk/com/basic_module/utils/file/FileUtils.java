/*
 * Works with files under one root directory, filePath, resolved once when the class first loads.
 * The root is the app's external files directory, then its internal files directory, then a folder
 * under external storage. The methods check, delete, read text from, or write files, and verify
 * the CRC of a zip entry. apkpath and imagepath name subfolders under the root.
 */
package zzsk.com.basic_module.utils.file;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;

/**
 * 应用文件目录：filePath 为根目录（以 / 结尾），apkpath、imagepath 为其下的子目录；
 * 除 makeRootDirectory 外，方法的路径参数都相对于 filePath
 */
public class FileUtils {
    /**
     * Computed during class initialisation, so AppManager.context or activity should be set before
     * FileUtils is first touched, or the fallback folder is used.
     */
    public static String filePath = rootPath();
    public static String apkpath = "apk" + File.separator;
    public static String imagepath = "startimage" + File.separator;

    private static String rootPath() {
        // Prefers context over activity here, the reverse of drawablePanth and the other
        // utilities.
        Context context = AppManager.context != null ? AppManager.context : AppManager.activity;
        File dir = null;
        if (context != null) {
            dir = context.getExternalFilesDir(null);
            // getExternalFilesDir returns null when external storage is not available, hence the
            // internal files fallback.
            if (dir == null) {
                dir = context.getFilesDir();
            }
        }
        if (dir == null) {
            dir = new File(Environment.getExternalStorageDirectory(), "zzsk");
        }
        // The trailing separator lets callers append relative names directly, e.g. filePath +
        // apkpath.
        return dir.getAbsolutePath() + File.separator;
    }

    public static Boolean fileIsExists(String path) {
        return new File(filePath + path).exists();
    }

    public static void deleFile(String path) {
        File file = new File(filePath + path);
        // Only regular files are deleted; a directory or a missing path is left alone. A failed
        // delete is logged only.
        if (file.isFile() && !file.delete()) {
            ShowUtils.showLog("delete failed: " + file);
        }
    }

    public static void makeRootDirectory(String path) {
        // Takes an absolute path, unlike the other methods. Existing directories are left
        // untouched.
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            ShowUtils.showLog("mkdirs failed: " + dir);
        }
    }

    public static String readTextFromSDcard(String fileName) {
        File file = new File(filePath + fileName);
        // A missing file and a directory both read as an empty string.
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Bytes are collected first and decoded once as UTF-8, so multi-byte characters split
            // across 4096-byte buffers stay intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            ShowUtils.showErrorLog(e);
            return "";
        }
    }

    /**
     * 把图片资源保存为 png 文件，返回其绝对路径（分享时作为附件）；失败返回 ""
     */
    public static String drawablePanth(int resId) {
        Context context = AppManager.activity != null ? AppManager.activity : AppManager.context;
        // The resource id in the name makes each drawable's file unique, and an existing file is
        // returned without redrawing.
        File file = new File(filePath + "drawable_" + resId + ".png");
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null) {
            return "";
        }
        // Drawables without an intrinsic size report -1, such as plain colours; clamping to 1
        // keeps createBitmap from failing.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        // The root directory must exist before FileOutputStream can create the file.
        makeRootDirectory(filePath);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            ShowUtils.showErrorLog(e);
            return "";
        }
    }

    /**
     * 校验下载的安装包：classes.dex 的 CRC32 与包内记录一致才算完整
     */
    public static Boolean checkDexCrcValue(Activity activity, String path) {
        // The path is relative to filePath. A missing or unreadable zip is logged and returns
        // false.
        try (ZipFile zip = new ZipFile(filePath + path)) {
            ZipEntry entry = zip.getEntry("classes.dex");
            if (entry == null) {
                return false;
            }
            CRC32 crc = new CRC32();
            try (InputStream in = zip.getInputStream(entry)) {
                byte[] buffer = new byte[8192];
                int n;
                // The CRC is computed over the decompressed entry bytes and compared with the
                // value stored for the entry; any difference returns false.
                while ((n = in.read(buffer)) != -1) {
                    crc.update(buffer, 0, n);
                }
            }
            return crc.getValue() == entry.getCrc();
        } catch (IOException e) {
            ShowUtils.showErrorLog(e);
            return false;
        }
    }
}
