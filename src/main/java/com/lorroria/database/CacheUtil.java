/*
 * Measures and empties the app's internal cache directory, and also the external cache directory
 * whenever external storage reports MEDIA_MOUNTED. Both public methods walk the directory trees
 * recursively. The size comes back as text from getFormatSize, and clearing comes back as a
 * success flag.
 */
package com.lorroria.database;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存：统计大小与清理（内部与外部缓存目录）
 */
public class CacheUtil {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir may return null; getFolderSize counts that as 0 and deleteDir
            // treats it as nothing to delete, so neither call throws.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static boolean clearAllCache(Context context) {
        boolean cleared = deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // &= keeps the result false once any part fails, and the external directory is still
            // cleared after an internal failure.
            cleared &= deleteDir(context.getExternalCacheDir());
        }
        return cleared;
    }

    /**
     * 删除目录下的全部内容，目录本身保留
     */
    private static boolean deleteDir(File dir) {
        boolean deleted = true;
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // The single & makes both the recursive clear and child.delete() run every time.
                // Children are emptied first because File.delete fails on a non-empty directory. A
                // failure turns the result false, but the loop goes on.
                deleted &= deleteDir(child) & child.delete();
            }
        }
        return deleted;
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 字节数换成 B/KB/MB/GB，保留两位小数，如 1536 → "1.50KB"
     */
    private static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // Stops below 1024 or at GB, so 5 TB of bytes stays as "5120.00GB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Bytes keep no decimals, so 500 gives "500B".
        return new BigDecimal(size).setScale(unit == 0 ? 0 : 2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
