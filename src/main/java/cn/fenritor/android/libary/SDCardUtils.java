/*
 * deleteFile and getSize walk the same file tree depth first; getAutoFileOrFilesSize feeds the
 * byte total to formatFileSize, and getDiskBitmap stands apart from both.
 */
package cn.fenritor.android.libary;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.text.DecimalFormat;

/** Files on the SD card: deleting a folder, its size as text, reading a picture. */
public class SDCardUtils {

    /** Deletes file, or a folder and all it holds. */
    public void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children go first because File.delete fails on a folder that still holds entries.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles gives null when the folder can't be listed, so nothing inside is visited.
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        // The boolean result is not checked, so a file that can't be removed is passed over
        // without notice.
        file.delete();
    }

    /** The size of the file or folder at filePath, as "0B", "12.5KB", "3.2MB" or "1.1GB". */
    public String getAutoFileOrFilesSize(String filePath) {
        return formatFileSize(getSize(new File(filePath)));
    }

    /**
     * Sums file lengths under file; a null or missing path counts as 0 and a plain file as its own
     * length.
     */
    private long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static String formatFileSize(long size) {
        // Always two decimals: 1536 bytes gives 1536/1024 = 1.5, shown as "1.50KB", while 500
        // bytes stays "500B".
        DecimalFormat df = new DecimalFormat("#.00");
        if (size == 0) {
            return "0B";
        } else if (size < 1024) {
            return size + "B";
        } else if (size < 1048576) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            return df.format((double) size / 1048576) + "MB";
        }
        return df.format((double) size / 1073741824) + "GB";
    }

    /** The picture stored at pathString, or null. */
    public static Bitmap getDiskBitmap(String pathString) {
        try {
            File file = new File(pathString);
            if (file.exists()) {
                return BitmapFactory.decodeFile(pathString);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
