/*
 * Registers a local image or video file with the device media store and returns the content URI it
 * gets, or null. It fills one set of metadata values, picks the external video or image collection
 * from the type code, and then takes one of two paths. On Android Q and later, for files under the
 * parent of the app's external files directory, it inserts a pending row under a relative folder,
 * copies the bytes through the content resolver, clears the pending flag and hands the source to
 * FileUtils2.deleteAll. Otherwise it inserts a row pointing at the file's absolute path and
 * broadcasts a scan request for that file.
 */
package app.media5;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.download.FileUtils2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MediaInserter {

    // type: 1 = video, 0 = image
    public static Uri insertMedia(Context context,
                                  int type,
                                  String filePath,
                                  String finalName,
                                  String insertPath,
                                  int width,
                                  int height,
                                  int durationSecond) {
        // An empty or null path returns null before any values are built or any row is inserted.
        if (TextUtils.isEmpty(filePath)) return null;
        File file = new File(filePath);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, finalName);
        // Only 1 (video) and 0 (image) set a MIME type and dimensions; any other code leaves the
        // collection null and returns null below. Duration is stored as passed, without
        // conversion.
        if (type == 1) {
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
            values.put(MediaStore.MediaColumns.WIDTH, width);
            values.put(MediaStore.MediaColumns.HEIGHT, height);
            values.put(MediaStore.MediaColumns.DURATION, durationSecond);
        } else if (type == 0) {
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.WIDTH, width);
            values.put(MediaStore.MediaColumns.HEIGHT, height);
        }
        values.put(MediaStore.MediaColumns.ARTIST, finalName);
        // The capture time is always the moment of insertion, stored as the decimal string of the
        // current milliseconds.
        values.put(MediaStore.MediaColumns.DATE_TAKEN, String.valueOf(System.currentTimeMillis()));
        values.put(MediaStore.Images.ImageColumns.DESCRIPTION, finalName);
        // The display name comes from the file itself, so "/x/clip.mp4" gives "clip.mp4", while
        // title, artist and description all use finalName.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        Uri collection = null;
        if (type == 1) {
            collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else if (type == 0) {
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        if (collection == null) return null;
        // The scoped branch needs both conditions; an older platform, or a file outside that app
        // folder, goes to the DATA-column branch instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && file.getAbsolutePath().startsWith(context.getExternalFilesDir(null).getParent())) {
            if (TextUtils.isEmpty(insertPath)) {
                // With no folder given, the item lands in DCIM/Vido/ on shared storage.
                insertPath = Environment.DIRECTORY_DCIM + "/" + "Vido" + "/";
            }
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, insertPath);
            values.put(MediaStore.MediaColumns.IS_PENDING, 1); // 设置为“处理中”
            // 使用ContentResolver插入文件内容
            ContentResolver resolver = context.getContentResolver();
            // If the insert returns null, nothing is copied, the source stays, and null is
            // returned.
            Uri uri = resolver.insert(collection, values);
            if (uri != null) {
                BufferedInputStream in = null;
                OutputStream os = null;
                try {
                    in = new BufferedInputStream(new FileInputStream(file));
                    os = resolver.openOutputStream(uri);
                    if (os != null) {
                        // The source is streamed in 4096-byte chunks, so the file is never held
                        // whole in memory.
                        byte[] buffer = new byte[4096];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            os.write(buffer, 0, len);
                        }
                        os.flush();
                        // 完成写入后更新URI的IS_PENDING字段为0
                        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                        resolver.update(uri, values, null, null);
                        // The source is handed off only after the copy and update finish; if
                        // openOutputStream returns null, nothing is written and the source stays.
                        FileUtils2.deleteAll(file);
                    }
                } catch (IOException e) {
                    // An I/O failure during the copy is only printed, and the URI from the insert
                    // is still returned.
                    e.printStackTrace();
                } finally {
                    // Each stream is closed in its own try, so a failed close of the output does
                    // not skip closing the input.
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return uri;
        } else {
            // The legacy path records the file where it already is; nothing is copied or removed.
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            Uri mediaUri = context.getContentResolver().insert(collection, values);
            // 文件大小更改时可以调用以下代码通知系统更新媒体信息
            if (mediaUri != null) {
                // The scan is requested only after a successful insert.
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
                context.sendBroadcast(scanIntent);
            }
            return mediaUri;
        }
    }
}
