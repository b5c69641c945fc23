/*
 * Static helpers that each apply one Android framework setting available from API level 28: image
 * decoder allocator and memory policy, the music stream's minimum volume, a video's first frame,
 * job flags and required network, and a window's display cutout mode. Nothing is stored between
 * calls, so they can be used in any order and each touches only the object passed in.
 */
package ae.quarevex;

import android.app.job.JobInfo;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.NetworkRequest;
import android.view.WindowManager;

public abstract class Api28Impl {
    public static void useSoftwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(1/*ImageDecoder.ALLOCATOR_SOFTWARE*/);
    }

    public static void disableMemorySizePolicy(ImageDecoder decoder) {
        // Policy 0 lets the decoder lower output quality to save memory.
        decoder.setMemorySizePolicy(0/*ImageDecoder.MEMORY_POLICY_LOW_RAM*/);
    }

    public static void useHardwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(3/*ImageDecoder.ALLOCATOR_HARDWARE*/);
    }

    public static  int getMinStreamVolume(AudioManager manager) {
        return manager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
    }
    public static  Bitmap getFirstFrame(MediaMetadataRetriever retriever) {
        // Index 0 is the first frame of the video track.
        return retriever.getFrameAtIndex(0);
    }

    public static void markImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void setBuilderNetworkRequest(JobInfo.Builder builder, NetworkRequest request) {
        builder.setRequiredNetwork(request);
    }

    /**
     * Same assignment as setLayoutCutoutMode; the mode is stored as given with no range check.
     */
    public static void setDisplayCutoutMode(WindowManager.LayoutParams params, int layoutMode) {
        params.layoutInDisplayCutoutMode = layoutMode;
    }

    public static void setLayoutCutoutMode(WindowManager.LayoutParams params, int layoutMode) {
        params.layoutInDisplayCutoutMode = layoutMode;
    }

    public static void clearDisplayCutoutMode(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = 0/*LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT*/;
    }
}
