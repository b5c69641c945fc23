/*
 * Activity base that compresses the video at videoPath, makes a thumbnail from the result and
 * queues both for background upload. showVideoPreviewSheet opens a sheet whose choice calls
 * compressVideo. compressVideo configures CompressManager, shows a progress dialog driven by the
 * compressor's callbacks and, on completion, passes the compressed file to generateThumbnail.
 * generateThumbnail grabs a frame on a background thread and shrinks the image when needed. Back
 * on the UI thread, it adds an UploadQueue task and shows a dialog that finishes the activity.
 * Subclasses must set videoPath and outputPath beforehand, and one lazily created progress dialog
 * is shared by all steps.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity.base;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dralatro.core.core.VirtualVideo;
import com.dralatro.core.core.models.MediaObject;
import com.dralatro.core.core.models.Scene;
import com.dralatro.maker.manager.CompressConfiguration;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.random.Random;
import unnamed.CompressListener;
import unnamed.CompressManager;
import unnamed.DialogUtils;
import unnamed.ImageCompressor;
import unnamed.ImageUtils;
import unnamed.StorageUtils;
import unnamed.ToastUtils;
import unnamed.UploadProgressDialog;
import unnamed.UploadQueue;
import unnamed.VideoCompressor;
import unnamed.VideoMetadataRetriever;
import unnamed.VideoPreviewBottomSheet;
import unnamed.VideoUtils;

public abstract class BaseVideoProcessActivity extends BasePlayerActivity {


    public final String getOutputPath() {
        return outputPath;
    }

    public final String getVideoPath() {
        return videoPath;
    }

    public final void showVideoPreviewSheet() {
        // The sheet's two values are passed straight to compressVideo; returning Unit satisfies
        // the Kotlin function type.
        new VideoPreviewBottomSheet(this, videoPath, (isPublic, fps) -> {
            compressVideo(isPublic, fps);
            return Unit.INSTANCE;
        }).show(getSupportFragmentManager(),"vp");

    }
    public final void compressVideo(boolean isPublic, long videoSizeLimit) {

        // The metadata values are parsed with Integer.parseInt, so a missing or non-numeric value
        // throws NumberFormatException before any compression starts.
        VideoMetadataRetriever videoMetadataRetriever = new VideoMetadataRetriever();
        videoMetadataRetriever.setDataSource(videoPath);

        String videoWidth = videoMetadataRetriever.extractMetadata(2);
        int videoW = Integer.parseInt(videoWidth);
        String videoHeight = videoMetadataRetriever.extractMetadata(3);
        int videoH = Integer.parseInt(videoHeight);

        String videoFrameRates = videoMetadataRetriever.extractMetadata(4);

        String videoDurationMillis = videoMetadataRetriever.extractMetadata(6);
        String videoBitRate = videoMetadataRetriever.extractMetadata(1);
        int videoBitR = Integer.parseInt(videoBitRate);
        int videoFrameRate = Integer.parseInt(videoFrameRates);

        // The compression percentage comes from remote config and is set on the shared
        // CompressManager instance before compress is called.
        double compressPercent = getAppComponent().getRemoteConfig().getDouble("vido_compress_perc");
        CompressConfiguration.Builder builder = new CompressConfiguration.Builder();
        builder.setResolution(videoW, videoH);
        builder.setPercent(compressPercent);
        CompressConfiguration configuration = builder.build();
        CompressManager.getInstance().setConfiguration(configuration);
        // Cancel resets the bar to 0 of 100, cancels every running compression and closes the
        // dialog.
        getProgressDialog().setCancelClickListener(v -> {
            getProgressDialog().updateProgress(0, 100);
            CompressManager.cancelAll();
            if (getProgressDialog().isShowing()) {
                getProgressDialog().dismiss();
            }
        });

        String outputName = new File(videoPath).getName();
        // The output keeps the source file's name but goes into the directory given by
        // StorageUtils.
        String compressedPath = new File(StorageUtils.getDirectory(), outputName).getAbsolutePath();

        VideoCompressor.INSTANCE.compress(this, videoPath, compressedPath, new CompressListener() {

            @Override
            public void onProgress(int current, int total) {
                if (getProgressDialog().isShowing()) {
                    getProgressDialog().updateProgress(current, total);
                }
            }

            @Override
            public void onStart() {
                // No dialog is shown once the activity is finishing.
                if (isFinishing()) return;
                getProgressDialog().show();
                // Keeps the screen on once compression starts.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            @Override
            public void onComplete(String outputPath) {
                try {

                    // The duration is read from the source video at getVideoPath, while the
                    // outputPath parameter shadows the field and names the compressed file.
                    Scene scene = VirtualVideo.createScene();
                    scene.addMedia(getVideoPath());

                    MediaObject ii = scene.getAllMedia().get(0);

                    if (getProgressDialog().isShowing()) {
                        getProgressDialog().dismiss();
                    }
                    // A null result path closes the dialog without making a thumbnail or an
                    // upload.
                    if (outputPath != null) {
                        float cropDuration = ii.getDuration();
                        generateThumbnail(outputPath, cropDuration, isPublic);
                    }
                } catch (Throwable e) {
                    // Rethrows any failure from the callback as an unchecked throw.
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void onError(String msg) {

                if (getProgressDialog().isShowing()) {
                    getProgressDialog().dismiss();
                }
                ToastUtils.showToast(BaseVideoProcessActivity.this, R.string.somthing_went_wrong);
            }
        });
    }

    public final void generateThumbnail(String outPath, float duration, final boolean isPublic) {


        AsyncTask.execute(() -> {
            try {


                // Example: duration 7.8 gives x 7 and a middle frame at second 3; with the remote
                // flag on, a random whole second from 1 to 7 is used instead. Durations under one
                // second keep second 0.
                int x = (int) duration;
                int sspos = (int) (duration / 2f);

                if (x > 0 && getAppComponent().getRemoteConfig().getBoolean("vido_publish_thumb_random")) {
                    sspos = Random.Default.nextInt(x--) + 1;
                }

                // Glide's frame option takes microseconds, so the whole-second position is
                // multiplied by one million.
                RequestOptions options = new RequestOptions().frame(sspos * 1000000L);
                Bitmap bmp = null;
                try {
                    bmp = Glide.with(getApplicationContext())
                            .asBitmap().load(Uri.fromFile(new File(outPath)))
                            .apply(options)
                            .submit().get();
                } catch (Exception e) {
                    // If the chosen frame cannot be read, Glide decodes again and picks its
                    // default frame.
                    bmp = Glide.with(getApplicationContext())
                            .asBitmap().load(Uri.fromFile(new File(outPath)))
                            .submit().get();
                }

                // The name is a fixed prefix plus the current time in milliseconds, so names
                // differ from one millisecond to the next.
                String thumbName = "-2147483648_" + System.currentTimeMillis() + ".webp";
                File thumbOutput = new File(StorageUtils.getDirectory(), thumbName);

                ImageUtils.saveBitmap(bmp, thumbOutput.getAbsolutePath(), Bitmap.CompressFormat.WEBP);
                File finalThumbFile;
                // Integer division makes anything under 1024 bytes count as 0. A thumbnail that is
                // empty, missing or over 45 KB is therefore recompressed at quality 50, capped at
                // 1920x1080 with a sample size of 4.
                if (thumbOutput.length() / 1024 > 45 || thumbOutput.length() / 1024 <= 0) {
                    ImageCompressor imageCompressOptions = ImageCompressor.with(thumbOutput, StorageUtils.getDirectory());
                    imageCompressOptions.setQuality(50);
                    imageCompressOptions.setMaxWidth(1920);
                    imageCompressOptions.setCompressFormat(Bitmap.CompressFormat.WEBP);
                    imageCompressOptions.setMaxHeight(1080);
                    imageCompressOptions.setInSampleSize(4);
                    finalThumbFile = imageCompressOptions.compress().get();
                } else {
                    finalThumbFile = thumbOutput;
                }

                Scene scene = VirtualVideo.createScene();
                scene.addMedia(outPath);

                File finalThumbFile1 = finalThumbFile;
                // The queue and dialog are touched on the UI thread, and a finishing activity gets
                // no task.
                runOnUiThread(() -> {
                    if (isFinishing()) return;
                    // Reads the queue's id counter and advances it, so the next task gets the next
                    // id.
                    int id = UploadQueue.INSTANCE.getNextId();
                    UploadQueue.INSTANCE.setNextId(id + 1);
                    // Falls back to the first saved thumbnail when the compressed one does not
                    // exist; public maps to 2 and private to 1.
                    UploadQueue.INSTANCE.addTask(
                            id,
                            new File(outPath),
                            finalThumbFile1.exists() ? finalThumbFile1 : thumbOutput,
                            VideoUtils.getDuration(outPath),
                            getVideoPath(),
                            getOutputPath(),
                            isPublic ? 2 : 1
                    );
                    // Confirming the dialog finishes the activity.
                    DialogUtils.showDialog(this, null, "Video is uploading on background. Please check the progress in notification.", "OK", (dialog1, which) -> finish(), null, null, false);
                });

            } catch (Throwable e) {
                // Rethrows on the background thread, where nothing in this class catches it.
                throw sneakyThrow(e);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Dialog errors are ignored so destruction completes; calling getProgressDialog here
            // builds the dialog if it was never used.
            if (getProgressDialog().isShowing()) {
                getProgressDialog().cancel();
            }
        } catch (Exception e) {
        }
    }

    public String videoPath = "";
    public String outputPath = "";
    /**
     * Kotlin lazy: the dialog is built on the first getProgressDialog call, and the same instance
     * is returned afterwards.
     */
    public final Lazy<UploadProgressDialog> progressDialog$delegate = LazyKt.lazy(() -> new UploadProgressDialog(this, false));

    public final void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public final void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public final UploadProgressDialog getProgressDialog() {
        return progressDialog$delegate.getValue();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is not checked at run time, so the original throwable leaves as is; the
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
