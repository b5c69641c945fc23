/*
 * Produces a reversed copy of a scene's first video and hands back a new Scene built around it.
 * reverseVideo first asks for an audio type. reverseVideoImp then either reuses an output path
 * cached in the static map or exports the source through EnhanceVideoEditor, with an ExportDialog
 * showing progress and allowing a cancel. On success the path is cached, and onResult wraps it in
 * a new Scene, copying the clip rect, angles, mute, mix, speed, flip and trim from the source.
 * Export errors, invalid media and MediaException deliver null to IReverseCallback.
 */
package com.dralatro.maker.publik.common;

import kotlin.Unit;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.RectF;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.core.models.MediaObject;
import com.core.models.Scene;
import com.core.models.VideoConfig;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.ExportConfig;
import com.alvaza.internal.editor.modal.M;
import com.alvaza.internal.editor.modal.VideoObject;
import com.dralatro.maker.publik.model.VideoOb;
import com.dralatro.maker.publik.model.VideoObjectPack;
import com.dralatro.maker.publik.utils.PathUtils;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import ae.quarevex.ExportCallback2;

import app.activity.ExportDialog;

import app.callback2.OneArgFunction;


import app.connectivity.UiHelpersKt;

import app.audio.AudioTypeDialog;

import app.download.FileUtils2;

import exceptions.MediaException;

import app.export.ExportListener;

import app.http.CacheKeyHelper;

import app.media4.VideoRenderHelper;

import java.util.HashMap;

public class ReverseHandler {
    private final static String TAG = "ReverseHandler";

    /**
     * Host activity used for the audio-type dialog, the progress dialog and the keep-screen-on
     * flag.
     */
    private FragmentActivity mActivity;
    /**
     * Static, so cached reverse outputs are shared by every instance for the life of the process.
     */
    private static HashMap<String, String> mMap = new HashMap<>();

    public ReverseHandler(FragmentActivity context) {
        this.mActivity = context;
    }


    /**
     * copy reverse video param from src.
     *
     */
    public static void copyMediaParam(MediaObject dest, MediaObject src) {
        int destWidth = dest.getWidth();
        int destHeight = dest.getHeight();
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int rotation_New = src.getAngle();
        int rotation = src.getShowAngle();
        RectF clipF = src.getClipRectF();
        RectF showF = src.getShowRectF();
        /* An empty clip rect means the full source frame */
        if (clipF.left == 0 & clipF.right == 0 & clipF.top == 0 & clipF.bottom == 0) {
            clipF.right = srcWidth;
            clipF.bottom = srcHeight;
        }
        RectF rectF = new RectF();
        // Scales the clip rect from source to destination pixels and rounds up. For example, a
        // source 1920 wide, a destination 960 wide and left 101 give ceil(50.5) = 51. srcWidth and
        // srcHeight are expected to be nonzero.
        rectF.left = (int) Math.ceil(clipF.left * 1.0f * destWidth / srcWidth);
        rectF.right = (int) Math.ceil(clipF.right * 1.0f * destWidth / srcWidth);
        rectF.top = (int) Math.ceil(clipF.top * 1.0f * destHeight / srcHeight);
        rectF.bottom = (int) Math.ceil(clipF.bottom * 1.0f * destHeight / srcHeight);
        dest.setAngle(rotation_New);
        dest.setShowAngle(rotation);
        dest.setAudioMute(src.isAudioMute());
        dest.setMixFactor(src.getMixFactor());
        dest.setSpeed(src.getSpeed());
        dest.setFlipType(src.getFlipType());
        dest.setShowRectF(showF);
        dest.setClipRectF(rectF);
        // A reversed clip mirrors the trim window. For example, source duration 10 trimmed from 2
        // to 5 becomes 5 to 8, with the end clamped to the new media's own duration. Without a
        // valid trim, the time range is left untouched.
        if (src.getTrimStart() < src.getTrimEnd()) {
            float start = src.getIntrinsicDuration() - src.getTrimEnd();
            dest.setTimeRange(start, Math.min(start + (src.getTrimEnd() - src.getTrimStart()), dest.getIntrinsicDuration()));
        }
    }


    /**
     * Returns the live cache map itself, not a copy.
     */
    public static HashMap getMap() {
        return mMap;
    }

    /**
     * dispatch the reversed video result.
     *
     */
    public static void dispatchResult(ReverseHandler context, String videoPath, MediaObject src, Scene scene, IReverseCallback result) {
        // Static entry that forwards to the instance's private onResult.
        context.onResult(videoPath, src, scene, result);
    }

    private void onResult(String videoPath, MediaObject src, Scene scene,
                          IReverseCallback result) {
        Scene dest = new Scene();
        try {
            MediaObject add = dest.addMedia(videoPath);
            copyMediaParam(add, src);
            // The source tag must be a non-null VideoOb. Otherwise a ClassCastException or
            // NullPointerException escapes, since only MediaException is caught.
            VideoOb tag = (VideoOb) src.getTag();
            VideoOb videoObject = new VideoOb(tag);
            // The pack range starts at tag.rStart and spans the new media's trim end. For example,
            // rStart 4 and trim end 3 give 4 to 7.
            videoObject.setVideoObjectPack(new VideoObjectPack(src, true, tag.rStart, add.getTrimEnd() + tag.rStart));
            add.setTag(videoObject);
            // Keeps the original scene's transition on the replacement scene.
            dest.setTransition(scene.getTransition());
            if (result != null) {
                result.onResult(dest);
            }
        } catch (MediaException e) {
            // On a MediaException the callback receives null.
            e.printStackTrace();
            if (result != null) {
                result.onResult(null);
            }
        }
    }


    /**
     * dispatch reverse video
     *
     */
    public static void dispatchReverseVideo(ReverseHandler context,
                                            Scene scene, int audioType, IReverseCallback callback) {
        context.reverseVideoImp(scene, audioType, callback);
    }


    /**
     * create  reverse
     */
    private void reverseVideoImp(final Scene sceneSrc, final int audioType, final IReverseCallback callback) {
        // Only the first media is reversed; an empty scene throws IndexOutOfBoundsException.
        final MediaObject mediaSrc = sceneSrc.getAllMedia().get(0);
        final String srcPath = mediaSrc.getMediaPath();
        // The audio type is appended as text, so each type caches its own output for the same
        // source.
        final String key = CacheKeyHelper.hashKey(srcPath) + audioType;  //包含声音正放ore反放
        final String resVideoPath = mMap.get(key);
        // A cached path is reused only while its file still exists, which skips the export and its
        // dialog.
        if (FileUtils2.isExist(resVideoPath)) {
            onResult(resVideoPath, mediaSrc, sceneSrc, callback);
            return;
        }
        // Each export gets a new temp file, and the file is cached only after a successful end.
        final String videoPath = PathUtils.getTempFileNameForSdcard("reverse", "mp4");
        VideoConfig videoConfig = new VideoConfig();
        // videoConfig later supplies the export configuration and the aspect ratio used below.
        VideoRenderHelper.readMediaDuration(srcPath, videoConfig, true);

        ExportListener exportListener = new ExportListener() {
            // Per-export state: the progress dialog and whether the user cancelled it.
            private ExportDialog exportDialog = null;
            private boolean cancelSave = false;

            @Override
            public void onExportEnd(int error, int supportParam, String msg) {
                // Dismissed first, so the dialog closes on success and on error alike.
                if (exportDialog != null) {
                    exportDialog.dismiss();
                    exportDialog = null;
                }
                // A non-negative code counts as success. Negative codes, such as -4 for invalid
                // media below, give the callback null.
                if (error >= 0) {
                    mMap.put(key, videoPath);
                    dispatchResult(ReverseHandler.this, videoPath, mediaSrc, sceneSrc, callback);
                } else if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void onExportStart() {
                // Guarded so that repeated start events create only one dialog.
                if (exportDialog == null) {
                    exportDialog = new ExportDialog(getActivity(ReverseHandler.this), "Reverse processing...");
                    Dialog progressDialog = exportDialog.dialog;
                    if (progressDialog != null) {
                        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                cancelSave = true;
                            }
                        });
                    }
                    // The click listener asks for confirmation. Choosing yes cancels the progress
                    // dialog, and choosing no does nothing.
                    exportDialog.clickListener = view -> UiHelpersKt.showAlertDialog(getActivity(ReverseHandler.this),
                            "",
                            getActivity(ReverseHandler.this).getString(R.string.reverse_cancel),
                            getActivity(ReverseHandler.this).getString(R.string.yes),
                            (dialog, which) -> {
                                if (exportDialog != null) {
                                    exportDialog.cancel();
                                }
                            },
                            getActivity(ReverseHandler.this).getString(R.string.no),
                            null, false);
                    exportDialog.show();
                }
                getActivity(ReverseHandler.this).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            @Override
            public boolean onExporting(int progress, int max) {
                if (exportDialog != null) {
                    exportDialog.setProgress(progress);
                    exportDialog.maxProgress = max;
                }
                // Returns false once cancelSave is set, which reports the cancel to the caller of
                // onExporting.
                return !cancelSave;
            }
        };

        // Only sources that the editor models as VideoObject can be reversed.
        M nativeModel = EnhanceVideoEditor.createModel(srcPath);
        if (nativeModel instanceof VideoObject) {
            VideoObject videoObjectinfo = (VideoObject) nativeModel;
            EnhanceVideoEditor videoEditor = new EnhanceVideoEditor();
            videoEditor.addItem(videoObjectinfo);
            ExportConfig exportConfig = videoConfig.getVideoConfiguration();
            exportConfig.setAligned(false);
            videoEditor.exportFile(videoPath, exportConfig, null, audioType, new ExportCallback2(exportListener, videoEditor, videoObjectinfo), videoConfig.getAspectRatio());
        } else {
            // Invalid media goes through onExportEnd with a negative code, so the callback gets
            // null without any dialog shown.
            exportListener.onExportEnd(-4, 0, "Media invalid,path:" + srcPath);
        }
    }

    /**
     * show select audio type dialog
     *
     * @param callback dialog callback
     */
    public static void showReverseDialog(FragmentActivity activity, IReverseDialogCallback callback) {
        AudioTypeDialog audioTypeDialog = new AudioTypeDialog(new OneArgFunction() {
            @Override
            public Object invoke(Object integerType) {
                // The dialog's value is unboxed to int, so a null value would throw
                // NullPointerException.
                callback.onAudioType((Integer) integerType);
                // Unit is unused, so null is returned.
                return null;
            }
        });
        audioTypeDialog.show(activity.getSupportFragmentManager(), "reverse");
    }


    /**
     * Static accessor the listener uses to reach the host activity.
     */
    public static FragmentActivity getActivity(ReverseHandler context) {
        return context.mActivity;
    }

    /**
     * show select audio type dialog.
     *
     * @param callback reverse callback
     */
    public void reverseVideo(final Scene sceneSrc, final IReverseCallback callback) {
        // Public entry point. The chosen audio type starts the reverse, and onCancel reports null,
        // so callers get one result either way.
        showReverseDialog(mActivity, new IReverseDialogCallback() {
            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void onAudioType(int type) {
                dispatchReverseVideo(ReverseHandler.this, sceneSrc, type, callback);
            }
        });
    }


    /**
     * Receives the reversed scene, or null on failure or a cancelled choice.
     */
    public interface IReverseCallback {
        void onResult(Scene scene);
    }


    public interface IReverseDialogCallback {
        void onCancel();

        void onAudioType(int type);
    }

}
