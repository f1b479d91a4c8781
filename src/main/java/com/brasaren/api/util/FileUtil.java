/*
 * File helpers: folders under the app cache, path building, existence and deletion, showing a
 * local image in an ImageView, and checking a file against an expected MD5.
 */
package com.brasaren.api.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtil {
    /**
     * The app's cache folder, where downloads are kept (the FileProvider shares it).
     */
    public static File getCacheDirectory(Context context) {
        return context.getCacheDir();
    }

    /**
     * A named folder inside the cache folder, made when missing.
     */
    public static File getCacheDir(Context context, String name) {
        File dir = new File(getCacheDirectory(context), name);
        // The result of mkdirs is ignored, so the folder is returned even when it couldn't be
        // made.
        dir.mkdirs();
        return dir;
    }

    public static File createFile(String directory, String fileName) {
        // Only the folder is made; the returned File names a path that may not exist yet.
        new File(directory).mkdirs();
        return new File(directory, fileName);
    }

    public static boolean fileExists(String directory, String fileName) {
        return new File(directory, fileName).exists();
    }

    public static boolean delete(String directory, String fileName) {
        // False when the file is missing or can't be removed.
        return new File(directory, fileName).delete();
    }

    /**
     * Shows the image file in the view; a missing or unreadable file leaves the view as it was.
     */
    public static void setImgByLocalFile(ImageView view, File file) {
        if (file != null && file.isFile()) {
            view.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        }
    }

    public static void setImgByLocalFile(ImageView view, String path) {
        // A null path is passed on as a null file, which leaves the view unchanged.
        setImgByLocalFile(view, path == null ? null : new File(path));
    }

    /**
     * True when the file exists and its MD5 is the given one (case ignored).
     */
    public static boolean checkLocalVideoIsExistByMD5(String md5, File file) {
        if (md5 == null || !file.isFile()) {
            return false;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Hashing in 8 KiB chunks keeps a large video from being read into memory whole.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            // toHex gives lowercase, and the expected value is trimmed and compared ignoring case,
            // so an uppercase value with surrounding spaces still matches.
            return MD5Util.toHex(digest.digest()).equalsIgnoreCase(md5.trim());
        } catch (IOException | NoSuchAlgorithmException e) {
            return false;
        }
    }
}
