/*
 * Walks the cache folder recursively both to add up file sizes and to delete its contents, and
 * formats the byte total as a short size string.
 */
package cn.jalteza.aprilrain.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Measures and clears the app's cache folder.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        return getFormatSize(getFolderSize(context.getCacheDir()));
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
    }

    private static long getFolderSize(File file) {
        long size = 0;
        // listFiles returns null for a non-folder or an unreadable one, so such a folder counts as
        // 0 bytes.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += child.isDirectory() ? getFolderSize(child) : child.length();
            }
        }
        return size;
    }

    private static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    // A subfolder is emptied first because File.delete does not remove a folder
                    // that still has entries; the cache folder itself is kept, only its contents
                    // go.
                    deleteDir(child);
                }
                child.delete();
            }
        }
    }

    /**
     * Under 1 KB gives "0K"; else KB, MB or GB with two decimals, e.g. 1536 bytes gives "1.50KB".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB"};
        int unit = 0;
        // Units stop at GB, so 2 TB shows as "2048.00GB"; 5,242,880 bytes gives 5120 KB, then 5
        // MB, "5.00MB".
        while (kiloByte >= 1024 && unit < units.length - 1) {
            kiloByte /= 1024;
            unit++;
        }
        return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
