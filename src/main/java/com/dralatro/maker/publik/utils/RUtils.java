package com.dralatro.maker.publik.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

public class RUtils {
    /**
     * If the descriptor opens, its decode result is returned even when null, and the path-based
     * decode is not tried. The finally block closes the descriptor on every exit.
     */
    public static Bitmap decodeFile(Context context, String path, BitmapFactory.Options opts) {
        ParcelFileDescriptor pfd = openParcelFileDescriptor(context, path);
        if (pfd != null) {
            try {
                return BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(), null, opts);
            } finally {
                closeQuietly(pfd);
            }
        }
        try {
            return BitmapFactory.decodeFile(path, opts);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null for plain paths and when opening fails. The ParcelFileDescriptor opened here is
     * not closed, so the returned descriptor stays open after the call.
     */
    public static FileDescriptor getFileDescriptor(Context context, String path) {
        try {
            if (isUri(path)) {
                ParcelFileDescriptor npfd = context.getContentResolver().openFileDescriptor(Uri.parse(path), "r");
                return npfd.getFileDescriptor();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    private static ParcelFileDescriptor openParcelFileDescriptor(Context context, String path) {
        try {
            if (isUri(path)) {
                return context.getContentResolver().openFileDescriptor(Uri.parse(path), "r");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void closeQuietly(ParcelFileDescriptor pfd) {
        try {
            pfd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取可用地MediaMetadataRetriever
     *
     * @param context
     * @param pathOrUri 可以是真实路径也可以是uri
     * @return
     */
    public static MediaMetadataRetriever getAvailableMetadataRetriever(Context context, String pathOrUri) {
        MediaMetadataRetriever mmr = null;
        try {
            mmr = new MediaMetadataRetriever();
            ParcelFileDescriptor pfd = openParcelFileDescriptor(context, pathOrUri);
            if (pfd != null) {
                try {
                    mmr.setDataSource(pfd.getFileDescriptor());
                } finally {
                    closeQuietly(pfd);
                }
            } else {
                mmr.setDataSource(pathOrUri);
            }
        }catch (RuntimeException e){
        }
        return mmr;
    }

    /**
     * Only the prefix is tested, so any non-empty string beginning with "content" or "file" counts
     * as a URI.
     */
    public static boolean isUri(String filename) {
        return !TextUtils.isEmpty(filename) && (filename.startsWith("content") || filename.startsWith("file"));
    }
}
