package com.telmeno.core.base.utils;

import android.content.Context;

import com.telmeno.core.base.utils.thread.CommonCachedExecutors;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Files of the SDK: text files in the app's files folder, gzip bodies, file names and sizes. */
public class FileUtil {

    /**
     * Uses the external app files folder when shared storage is available, because
     * getExternalFilesDir returns null otherwise, and else the internal one. The same name can
     * therefore resolve to different folders as storage comes and goes.
     */
    private static File fileOf(Context context, String name) {
        File dir = context.getExternalFilesDir(null);
        return new File(dir != null ? dir : context.getFilesDir(), name);
    }

    /** The text of the named file, or "" when it can't be read. */
    public static String read(Context context, String name) {
        // A missing file also reads as "".
        try {
            return new String(Files.readAllBytes(fileOf(context, name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Replaces the whole file.
     */
    public static void write(Context context, String name, String data) {
        writeFile(fileOf(context, name), data, false);
    }

    public static void writeAppend(Context context, String name, String data, String separator) {
        // The separator is written after the data: "a" with "\n" appends "a\n".
        writeFile(fileOf(context, name), data + separator, true);
    }

    /**
     * Creates missing parent folders. A failed write is only printed, so callers never learn of
     * it.
     */
    private static void writeFile(File file, String text, boolean append) {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void writeStringToSDInBackground(String path, String text) {
        // Appends on the shared pool, so two calls may finish in either order.
        CommonCachedExecutors.runInThread(() -> writeFile(new File(path), text, true));
    }

    public static byte[] getGZIPBytes(byte[] input) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The stream is closed before toByteArray so the gzip trailer is written. On failure the
        // input comes back uncompressed, and callers can't tell.
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(input);
        } catch (IOException e) {
            return input;
        }
        return bytes.toByteArray();
    }

    /** The gunzipped text of the data, or the data as text when it isn't gzip. */
    public static String getUnZipString(byte[] data) throws IOException {
        // 0x1f 0x8b are the gzip magic bytes; shorter data counts as text, and null data throws.
        if (data.length < 2 || (data[0] & 0xff) != 0x1f || (data[1] & 0xff) != 0x8b) {
            return new String(data, StandardCharsets.UTF_8);
        }
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** The text after the last dot of a file name, or the name itself when it has none. */
    public static String getExtensionName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // For example, "a.tar.gz" gives "gz", while "name." and "noext" come back whole.
        return dot >= 0 && dot < fileName.length() - 1 ? fileName.substring(dot + 1) : fileName;
    }

    /** Keeps media scanners out of the folder (a .nomedia file in it). */
    public static void hideMedia(String dir) {
        File folder = new File(dir);
        folder.mkdirs();
        try {
            // createNewFile returns false when the file already exists, so calling again has no
            // effect.
            new File(folder, ".nomedia").createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static long getFileSize(File file) {
        // A missing file counts as 0 bytes.
        return file.exists() ? file.length() : 0;
    }

    public static void deleteFile(String path) {
        // The result is ignored, so a missing file raises no error.
        new File(path).delete();
    }
}
