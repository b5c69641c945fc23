/*
 * Sets up the app's working directory tree and builds file names inside it. initialize chooses a
 * root directory and setPath creates a fixed set of subdirectories under it, storing each path in
 * a static field that the getters return unchanged. checkPath creates each directory and either
 * creates or removes a .nomedia marker in it. The file-name builders join a directory, a prefix, a
 * timestamp and an extension. From Android Q on, several of them write into the app's own folders
 * instead of the public DCIM/Vido folder. The cleanup methods delete files in the temp directory
 * whose names start with known prefixes.
 */
package com.dralatro.maker.publik.utils;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.DateFormat;


import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Date;

import app.http.CacheKeyHelper;
import app.runner.PathBuilder;


public class PathUtils {
    /**
     * The path fields stay null until initialize reaches setPath with a non-null context and root,
     * so any getter called before that returns null.
     */
    private static String mRootPath;
    private static String mImagePath;
    private static String mVideoPath;
    private static String mAssetPath;
    private static String mDownLoad;
    private static String mSpecailPath;
    private static String mSubPath;
    private static String mTempPath;
    private static String mThumbNail;
    private static String m_sRdSpecailPath;
    private static String m_sRdDownLoad;
    private static String m_sRdAnim;
    private static String mTtfPath;
    private static String mFaceu;
    private static String mThemePath;
    private static String mAE;
    private static String mWatermark;
    private static String mMusic;
    private static String mModel;
    private static String mDraft;
    private static String mImportPath;
    public static final String TEMP = "temp";
    private static String mMV;
    private static String mBackground;
    private static String mFilter;
    private static String mTansition;

    public static final String ROOTNAME = "Vido";
    /**
     * Name prefixes for files in the temp directory; clearTemp deletes every file whose name
     * starts with one of these.
     */
    public static final String TEMP_THUMBNAIL = "Temp_thumbnail_";
    public static final String TEMP_WORD = "word_";
    public static final String TEMP_RECORDVIDEO = "record_";
    public static final String TEMP_RECORDING = "recording_";
    public static final String CACHE_MEDIA = "cache_media_";

    /**
     * When model_dir is null, or getExternalFilesDir(ROOTNAME) returns null, setPath either gets
     * the app's default directory or returns early, leaving every path field null.
     */
    public static void initialize(Context context, File model_dir) {
        if (null != model_dir) {
            File externalFilesDir = context.getExternalFilesDir(null);
            // getExternalFilesDir(null) is the app's "files" directory on external storage, and
            // its parent is the app's own external folder. A model_dir anywhere under that parent,
            // such as the app's cache directory, needs no storage permission.
            boolean isInternalPath = null != externalFilesDir && model_dir.getAbsolutePath().startsWith(externalFilesDir.getParent());
            if (!isInternalPath && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
                // no write permission outside the app's own storage: fall back to the app directory
                setPath(context, context.getExternalFilesDir(ROOTNAME));
                return;
            }
        }
        // Reached when model_dir is null, or when it is inside app storage, or when
        // WRITE_EXTERNAL_STORAGE is granted (checkSelfPermission returns 0 for granted).
        setPath(context, (model_dir == null) ? context.getExternalFilesDir(ROOTNAME) : model_dir);
    }

    /**
     * Returns without changing anything when either argument is null. Otherwise it creates every
     * directory and overwrites all path fields, so calling it again moves the whole tree to the
     * new root.
     */
    private static void setPath(Context paramContext, File root) {
        if (paramContext == null || root == null) {
            return;
        }
        // mRootPath must be set before the subdirectories, because each child File below is built
        // from it.
        checkPath(root);
        mRootPath = root.toString();
        File videodir = new File(mRootPath, "videos/");
        checkPath(videodir);
        mVideoPath = videodir.toString();

        // The image directory sits under the app's DCIM files directory, not under mRootPath, so
        // it does not move when the root changes.
        File imageDir = new File(paramContext.getExternalFilesDir(Environment.DIRECTORY_DCIM), "shotImages/");
        checkPath(imageDir);
        mImagePath = imageDir.toString();

        File tempdir = new File(mRootPath, "temp/");
        checkPath(tempdir);
        mTempPath = tempdir.toString();

        File assetDir = new File(mRootPath, "asset/");
        checkPath(assetDir);
        mAssetPath = assetDir.toString();

        File downloadDir = new File(mRootPath, "download/");
        checkPath(downloadDir);
        mDownLoad = downloadDir.toString();
        // The download directory is stored in two fields, so getDownLoadDirName and getRdDownLoad
        // return the same path.
        m_sRdDownLoad = downloadDir.toString();

        File specailDir = new File(mRootPath, "specail/");
        checkPath(specailDir);
        mSpecailPath = specailDir.toString();

        File subDir = new File(mRootPath, "subs/");
        checkPath(subDir);
        mSubPath = subDir.toString();

        // This is the same "specail/" directory as mSpecailPath, so getSpecialPath and
        // getRdSpecialPath return equal strings.
        File rd_specailDir = new File(mRootPath, "specail/");
        checkPath(rd_specailDir);
        m_sRdSpecailPath = rd_specailDir.toString();

        File ttfDir = new File(mRootPath, "ttf/");
        checkPath(ttfDir);
        mTtfPath = ttfDir.toString();

        File themeDir = new File(mRootPath, "theme/");
        checkPath(themeDir);
        mThemePath = themeDir.toString();

        File faceuDir = new File(mRootPath, "faceu/");
        checkPath(faceuDir);
        mFaceu = faceuDir.toString();

        File mvDir = new File(mRootPath, "mv/");
        checkPath(mvDir);
        mMV = mvDir.toString();
        File backgroundDir = new File(mRootPath, "background/");
        checkPath(backgroundDir);
        mBackground = backgroundDir.toString();


        File aeDir = new File(mRootPath, "ae/");
        checkPath(aeDir);
        mAE = aeDir.toString();
        File filterDir = new File(mRootPath, "filter/");
        checkPath(filterDir);
        mFilter = filterDir.toString();
        File tanstionDir = new File(mRootPath, "transition/");
        checkPath(tanstionDir);
        mTansition = tanstionDir.toString();


        File musicDir = new File(mRootPath, "music/");
        checkPath(musicDir);
        mMusic = musicDir.toString();

        File draftDir = new File(mRootPath, "draft/");
        checkPath(draftDir);
        mDraft = draftDir.toString();

        File waterDir = new File(mRootPath, "anim/");
        checkPath(waterDir);
        m_sRdAnim = waterDir.toString();


        File watermarkDir = new File(mRootPath, "watermark/");
        checkPath(watermarkDir);
        mWatermark = watermarkDir.toString();

        File thumbNailDir = new File(mRootPath, "thumbnail/");
        checkPath(thumbNailDir);
        mThumbNail = thumbNailDir.toString();

        File modelDir = new File(mRootPath, "model/");
        checkPath(modelDir);
        mModel = modelDir.toString();
        File importDir = new File(mRootPath, "compress/");
        checkPath(importDir);
        mImportPath = importDir.toString();
    }


    /**
     * Environment.DIRECTORY_DCIM is "DCIM", so this returns the relative string "DCIM/Vido", not
     * an absolute path.
     */
    public static String getRerativePath() {
        return Environment.DIRECTORY_DCIM + "/" + ROOTNAME;
    }


    public static String getFaceuPath() {
        return mFaceu;
    }


    /**
     * With a non-empty directory the MP3 name goes there, otherwise into public DCIM/Vido. In both
     * cases media is true, so any .nomedia marker in that directory is removed.
     */
    public static String getMp3(String paramString) {
        if (!TextUtils.isEmpty(paramString)) {
            return getTempFileNameForSdcard(paramString, "AUDIO", "mp3", true);
        }

        return getTempFileNameForSdcard(getVEDCIM(), "AUDIO", "mp3", true);
    }

    /**
     * Matching is case-sensitive and looks only at direct children of the temp directory.
     * listFiles returns null when the directory is missing, and then nothing is deleted.
     */
    public static void cleanTempFilesByPrefix(final String strPrefix) {
        File tempDir = new File(getTempPath());
        File[] list = tempDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.startsWith(strPrefix);
            }
        });
        if (null != list && 0 < list.length) {
            for (File file : list) {
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Does nothing until initialize has set mTempPath.
     */
    public static void clearTemp() {
        if (TextUtils.isEmpty(mTempPath)) {
            return;
        }
        File tempdir = new File(mTempPath);
        if (tempdir.exists()) {
            File[] files = tempdir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    // Only the "temp" test lowercases the name, so "TEMP_x" and
                    // "Temp_thumbnail_1.jpg" both match. The other prefixes must match case
                    // exactly. Files named like "Cover_1.jpg" do not match, because "cover" is
                    // compared as is.
                    return name.startsWith(TEMP_THUMBNAIL) || name.startsWith(TEMP_WORD) || name.startsWith(TEMP_RECORDVIDEO) || name.startsWith(TEMP_RECORDING) || name.startsWith(CACHE_MEDIA)
                            || name.startsWith("cover".toLowerCase())
                            || name.toLowerCase().startsWith(TEMP.toLowerCase());
                }
            });
            if (null != files) {
                for (int i = 0; i < files.length; i++) {
                    files[i].delete();
                }
            }
        }
    }

    public static boolean fileExists(String filepath) {
        return !TextUtils.isEmpty(filepath) && new File(filepath).exists();
    }

    /**
     * Deletes only regular files; a directory or a missing path is left alone.
     */
    public static void deleteFile(String fileName) {
        File file = new File(fileName);
        if (file.isFile() && file.exists()) {
            file.delete();
        }
    }

    /**
     * The canonical path resolves "." and ".." segments and symbolic links. If resolving throws
     * IOException, the result is null rather than an exception.
     */
    public static String getFilePath(File file) {
        if (file == null) {
            return null;
        }

        String fp;
        try {
            fp = file.getCanonicalPath();
        } catch (IOException e) {
            fp = null;
        }
        return fp;
    }

    /**
     * Returns null if either part is null or empty, without touching the file system.
     */
    public static String getFilePath(String dirPath, String subFile) {
        return (TextUtils.isEmpty(dirPath) || TextUtils.isEmpty(subFile)) ? null : getFilePath(new File(dirPath, subFile));
    }

    public static void checkPath(File file) {
        checkPath(file, false);
    }

    /**
     * With media false a .nomedia marker is created so media scanners skip the directory. With
     * media true any existing marker is deleted so its files can be indexed. If mkdirs fails,
     * createNewFile throws IOException, which is ignored, so no error reaches the caller.
     */
    public static void checkPath(File file, boolean media) {
        if (!file.exists()) {
            file.mkdirs();
        }
        File nomedia = new File(file, ".nomedia");
        if (media) {
            if (nomedia.exists()) {
                nomedia.delete();
            }
        } else {
            if (!nomedia.exists()) {
                try {
                    nomedia.createNewFile();
                } catch (IOException e) {
                }
            }
        }
    }


    public static final String getTtfPath() {
        return mTtfPath;
    }

    public static String getRdDownLoad() {
        return m_sRdDownLoad;
    }

    public static final String getRootPath() {
        return mRootPath;
    }

    public static final String getImportPath() {
        return mImportPath;
    }

    public static final String getImagePath() {
        return mImagePath;
    }

    public static final String getVideoPath() {
        return mVideoPath;
    }

    public static String getSubPath() {
        return mSubPath;
    }

    public static String getSpecialPath() {
        return mSpecailPath;
    }

    public static String getDownLoadDirName() {
        return mDownLoad;
    }

    public static String getAssetPath() {
        return mAssetPath;
    }

    /**
     * A non-empty packname selects a subdirectory of the watermark directory, named by
     * CacheKeyHelper.hashKey(packname). That path is returned in canonical form but is not created
     * here.
     */
    public static String getWatermarkPath(String packname) {
        return TextUtils.isEmpty(packname) ? mWatermark : getFilePath(mWatermark, CacheKeyHelper.hashKey(packname));
    }

    public static String getThumbNail() {
        return mThumbNail;
    }


    /**
     * From Android Q on, absativePath is ignored and the name goes into mVideoPath with prefix
     * "VIDEO", keeping .nomedia there. Before Q, a given directory gets prefix "Vido", otherwise
     * public DCIM/Vido gets prefix "VIDEO".
     */
    public static String getDstFilePath(String absativePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return getMp4FileNameForSdcard();
        } else if (!TextUtils.isEmpty(absativePath)) {
            return getTempFileNameForSdcard(absativePath, "Vido", "mp4", true);
        } else
            return getMp4FileNameForDCIM();
    }


    /**
     * From Q on this targets the temp directory with media true, so each call deletes the temp
     * directory's .nomedia marker.
     */
    public static String getEditPicture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return getTempFileNameForSdcard(mTempPath, "IMG", "jpg", true);
        } else {
            return getTempFileNameForSdcard(getVEDCIM(), "IMG", "jpg", true);
        }
    }

    /**
     * From Q on, GIFs go to mVideoPath with media false, so the marker stays. Before Q they go to
     * the given directory, or to DCIM/Vido when none is given, with media true.
     */
    public static String getGIF(String absativePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return getTempFileNameForSdcard(mVideoPath, "GIF", "gif");
        } else if (!TextUtils.isEmpty(absativePath)) {
            return getTempFileNameForSdcard(absativePath, "GIF", "gif", true);
        } else
            return getTempFileNameForSdcard(getVEDCIM(), "GIF", "gif", true);
    }

    private static String getMp4FileNameForDCIM() {
        return getTempFileNameForSdcard(getVEDCIM(), "VIDEO", "mp4", true);
    }

    public static String getIMGFileNameForDCIM() {
        return getTempFileNameForSdcard(getVEDCIM(), "IMG", "jpg", true);
    }

    /**
     * false uses the app's DCIM shotImages directory, which keeps its .nomedia marker. true uses
     * public DCIM/Vido, with the marker removed.
     */
    public static String getShotPath(boolean isDcim) {
        return isDcim ? getIMGFileNameForDCIM() : getTempFileNameForSdcard(getImagePath(), "IMG", "jpg");
    }

    /**
     * Resolves the shared public DCIM directory plus "Vido", independent of the root chosen in
     * initialize.
     */
    public static String getVEDCIM() {
        File fileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), PathUtils.ROOTNAME
        );
        return fileDir.getAbsolutePath();
    }

    public static String getMp4FileNameForSdcard() {
        return getTempFileNameForSdcard(mVideoPath, "VIDEO", "mp4");
    }

    /**
     * A non-empty ret creates a subdirectory of the draft directory, with a .nomedia marker, and
     * returns its absolute path. An empty ret returns the draft directory itself.
     */
    public static String getDraftPath(String ret) {
        if (TextUtils.isEmpty(ret)) return mDraft;
        File src = new File(mDraft, ret);
        checkPath(src);
        return src.getAbsolutePath();
    }

    public static String getDraftPath() {
        return mDraft;
    }

    /**
     * The directory is rechecked on each call, so a deleted download folder is recreated. The file
     * name comes from PathBuilder.combine with packageName, "_." and ext.
     */
    public static String getDownLoadFileNameForSdcard(String packageName, String ext) {
        File fileDir = new File(getDownLoadDirName());
        checkPath(fileDir);
        return new File(fileDir, PathBuilder.combine(packageName, "_.", ext))
                .toString();
    }

    public static String getTTFNameForSdcard(String packageName) {
        return getDownLoadFileNameForSdcard(packageName, "ttf");
    }

    public static String getMVPath() {
        return mMV;
    }

    /**
     * When packageName is empty, ext alone becomes the whole file name in the asset directory.
     */
    public static String getAssetFileNameForSdcard(String packageName, String ext) {

        File fileDir = new File(getAssetPath());
        checkPath(fileDir);
        if (TextUtils.isEmpty(packageName))
            return new File(fileDir, ext)
                    .toString();
        return new File(fileDir, PathBuilder.combine(packageName, "_", ext))
                .toString();
    }

    public static String getAEPath() {
        return mAE;
    }

    public static String getFilterPath() {
        return mFilter;
    }

    public static String getTransitionPath() {
        return mTansition;
    }

    public static String getRdSpecialPath() {
        return m_sRdSpecailPath;
    }

    public static String getmModel() {
        return mModel;
    }

    public static String getBackgroundPath() {
        return mBackground;
    }

    /**
     * The video lands in the download directory, not the background directory, and that
     * directory's .nomedia marker is removed. The name is CacheKeyHelper.hashKey(unique) followed
     * by ".mp4".
     */
    public static String getBackgroundPath(String unique) {
        File fileDir = new File(getRdDownLoad());
        checkPath(fileDir, true);
        return new File(fileDir, CacheKeyHelper.hashKey(unique) + ".mp4")
                .toString();
    }


    public static String getTempFileNameForSdcard(String absativePath, String head,
                                                  String suffix) {
        return getTempFileNameForSdcard(absativePath, head, suffix, false);
    }

    /**
     * Creates absativePath if it does not exist and sets or removes its marker according to media,
     * then appends a timestamped name. A null absativePath makes new File throw
     * NullPointerException.
     */
    public static String getTempFileNameForSdcard(String absativePath, String head,
                                                  String suffix, boolean media) {
        File fileDir = new File(absativePath);
        checkPath(fileDir, media);
        return new File(fileDir, getDisplayName(head, suffix)).toString();
    }

    //Temp/xxxx_date.ext
    public static String getTempFileNameForSdcard(String head,
                                                  String suffix) {
        return getTempFileNameForSdcard(mTempPath, head, suffix);
    }

    /**
     * The timestamp resolves only to the second, so two calls in the same second with the same
     * head and suffix give the same name. For example, head "IMG" with suffix "jpg" gives "IMG_" +
     * date + "_" + time + ".jpg".
     */
    public static String getDisplayName(String headName, String suffix) {
        return String.format("%s_%s.%s", headName, DateFormat.format("yyyyMMdd_kkmmss", new Date()), suffix);
    }

    public static String createVideoDisplayName() {
        return getDisplayName(ROOTNAME, "mp4");
    }

    public static String createAudioDisplayName() {
        return getDisplayName("AUDIO", "mp3");
    }

    public static String createGifDisplayName() {
        return getDisplayName("GIF", "gif");
    }

    public static final String getTempPath() {
        return mTempPath;

    }

    public static String getAnimPath(String packageName) {
        return !TextUtils.isEmpty(packageName) ? getFilePath(m_sRdAnim, CacheKeyHelper.hashKey(packageName)) : m_sRdAnim;
    }

    public static String getMusic() {
        return mMusic;
    }

    /**
     * For num 3 and png true, the head is "cache_media_3" in the temp directory, giving
     * "cache_media_3_<timestamp>.png". Because the name starts with CACHE_MEDIA, clearTemp removes
     * it.
     */
    public static String getCacheMediaPath(int num, boolean png) {
        return getTempFileNameForSdcard(CACHE_MEDIA + num, png ? "png" : "jpg");
    }
}
