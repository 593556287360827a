/*
 * File helpers that share one copy loop with an 8 KB buffer. copyFile and write create missing
 * parent folders first. copyFile(InputStream, String) closes the stream it receives and turns I/O
 * failures into false with a log entry, while the other methods let IOException reach the caller.
 */
package cn.fenritor.android.commonly.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File copying, reading and writing (UTF-8).
 */
public class FileUtils {

    /** Copies the stream into the file at path (its folders made as needed); false on failure. */
    public static boolean copyFile(InputStream in, String path) {
        try {
            File file = new File(path);
            // A bare file name has no parent, so folder creation is skipped; the result of mkdirs
            // is ignored, and a failure shows when the stream opens.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            OutputStream out = new FileOutputStream(file);
            try {
                copy(in, out);
            } finally {
                // Both streams are closed even when copying fails, so this method takes ownership
                // of the input stream.
                out.close();
                in.close();
            }
            return true;
        } catch (IOException e) {
            LogUtils.e("FileUtils", e.toString());
            return false;
        }
    }

    /** Copies the file; a source that cannot be opened throws. */
    public static boolean copyFile(File from, File to) throws IOException {
        // The source is opened before the call, so a missing source throws FileNotFoundException
        // instead of returning false.
        return copyFile(new FileInputStream(from), to.getPath());
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    /** Size in bytes of the file, or of all files under a folder. */
    public static long getFileSize(File file) {
        // Null or missing gives 0; folders are summed recursively, and a folder whose listFiles
        // returns null counts as 0.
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
                size += getFileSize(child);
            }
        }
        return size;
    }

    public static String readFileToString(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            // The whole file is held in memory before it is decoded.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /** Replaces the file's content with text. */
    public static void write(File file, String text) throws IOException {
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // Opening truncates an existing file, so its old content is lost even if the write then
        // fails.
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(text.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
