/*
 * Opens content or file URIs for reading and registers a video or image with the media store
 * through MediaInserter, after reading its width, height and, for videos, its duration.
 * buildMediaUri chooses the video path by the file ending and, when the path is not a URI, falls
 * back to reading it as a plain file path; failures give null or zero values rather than
 * exceptions.
 */
package app.download;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import app.media5.MediaInserter;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;

/**
 * 获取媒体信息，并插入媒体库到相册。
 */

public class MediaInfoUtils {
    /**
     * Returns the raw descriptor of a read-only ParcelFileDescriptor, or null for empty input, a
     * string starting with neither "content" nor "file", or any failure to open it.
     */
    public static FileDescriptor openFileDescriptor2(Context context, String originPath) {
        try {
            if (TextUtils.isEmpty(originPath) ||
                    (!originPath.startsWith("content") && !originPath.startsWith("file"))) {
                return null;
            }
            Uri uri = Uri.parse(originPath);
            ContentResolver cr = context.getContentResolver();
            ParcelFileDescriptor pfd = cr.openFileDescriptor(uri, "r");
            return pfd.getFileDescriptor();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same checks as openFileDescriptor2, but returns the ParcelFileDescriptor itself so the
     * caller can close it; buildMediaUri closes it in its finally block.
     */
    private static ParcelFileDescriptor openParcelFileDescriptor(Context context, String originPath) {
        try {
            if (TextUtils.isEmpty(originPath) ||
                    (!originPath.startsWith("content") && !originPath.startsWith("file"))) {
                return null;
            }
            return context.getContentResolver().openFileDescriptor(Uri.parse(originPath), "r");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Uri buildMediaUri(Context context, String path, String name, String album) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Uri uri = null;
        // The ending test ignores case and has no dot, so "clip.MP4" takes the video branch; any
        // path not ending in mp4 or mov is handled as an image.
        if (path.toLowerCase().endsWith("mp4") || path.toLowerCase().endsWith("mov")) {
            if (!TextUtils.isEmpty(path)) {
                MediaMetadataRetriever mmr = null;
                ParcelFileDescriptor pfd = null;
                int width = 0;
                int height = 0;
                int duration = 0;
                try {
                    mmr = new MediaMetadataRetriever();
                    // A null descriptor means the path is not a content or file URI, so the
                    // retriever is given the path string directly.
                    pfd = openParcelFileDescriptor(context, path);
                    if (pfd != null) {
                        mmr.setDataSource(pfd.getFileDescriptor());
                    } else {
                        mmr.setDataSource(path);
                    }
                    // The values are parsed in order, so a missing or non-numeric width leaves
                    // height and duration at 0 as well; the insert below still runs with whatever
                    // was read.
                    width = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    height = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (mmr != null) {
                            mmr.release();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (pfd != null) {
                            pfd.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                uri = MediaInserter.insertMedia(context, 1, path, name, album, width, height, duration);
            }
        } else {
            if (!TextUtils.isEmpty(path)) {
                try {
                    // decodeFile takes a filesystem path and returns null when it cannot decode,
                    // so getWidth then throws, the catch swallows it, nothing is inserted and the
                    // method returns null.
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    uri = MediaInserter.insertMedia(context, 0, path, name, album, width, height, 0);
                    bitmap.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return uri;
    }
}
