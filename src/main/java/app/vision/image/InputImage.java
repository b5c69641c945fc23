/*
 * Wraps one image source (a Bitmap, an android.media.Image or an NV21/YV12 ByteBuffer) with its
 * size, rotation, format code and optional transform. fromByteBuffer and fromBitmap build through
 * the validating private constructors, then call logInputImageEvent with a start time taken
 * beforehand. That method fetches a zzkx from a lazily created static ResourceMap under a lock on
 * zzlg.class and throttles per event type. It then converts the numeric codes to zzhg and zzhl
 * values and dispatches the record through TaskExecutor.INSTANCE.
 */
package app.vision.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;
import android.os.SystemClock;

import com.google.android.gms.common.internal.LibraryVersion;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_common.zzhg;
import com.google.android.gms.internal.mlkit_vision_common.zzhk;
import com.google.android.gms.internal.mlkit_vision_common.zzhl;
import com.google.android.gms.internal.mlkit_vision_common.zzhn;
import com.google.android.gms.internal.mlkit_vision_common.zzhs;
import com.google.android.gms.internal.mlkit_vision_common.zzht;
import com.google.android.gms.internal.mlkit_vision_common.zzkv;
import com.google.android.gms.internal.mlkit_vision_common.zzkx;
import com.google.android.gms.internal.mlkit_vision_common.zzky;
import com.google.android.gms.internal.mlkit_vision_common.zzlg;
import com.google.android.gms.internal.mlkit_vision_common.zzlh;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;

import app.tasks2.CompletableTask;

import app.inference.logging.ResourceMap;
import app.inference.logging.ModelInfoBuilder;
import app.inference.logging.ModelOptions;

import app.privotix.TaskExecutor;

public class InputImage {
    /**
     * Each constructor sets exactly one of buffer, bitmap and imageHolder; the other two stay
     * null.
     */
    public volatile ByteBuffer buffer;
    public final int width;
    public final int height;
    public final int rotation;
    /**
     * -1 for bitmaps, 35 for media images, and the validated caller value for buffers.
     */
    public final int format;
    public final Matrix transform;
    public volatile Bitmap bitmap;
    public volatile ImageHolder imageHolder;

    /**
     * Size comes from the bitmap; a null bitmap fails checkNotNull before getWidth is reached.
     */
    private InputImage(Bitmap bitmap,
                       int rotation) {
        Preconditions.checkNotNull(bitmap);
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.rotation = rotation;
        this.format = -1;
        this.transform = null;
    }

    /**
     * Width and height are taken from the arguments, not read from the Image.
     */
    private InputImage(Image mediaImage,
                       int width,
                       int height,
                       int rotation,
                       Matrix transform) {
        Preconditions.checkNotNull(mediaImage);
        this.imageHolder = new ImageHolder(mediaImage);
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.format = 35;
        this.transform = transform;
    }

    private InputImage(ByteBuffer buffer,
                       int width,
                       int height,
                       int rotation,
                       int format) {
        // Only NV21 (17) and YV12 (842094169) buffers are accepted.
        boolean z = false;
        if (format != 16) {
            z = false;
            if (format != 17) {
                if (format != 842094169) {
                    z = false;
                } else {
                    z = true;
                }
            } else {
                z = true;
            }
        }
        Preconditions.checkArgument(z);
        Preconditions.checkNotNull(buffer);
        this.buffer = buffer;
        boolean z2 = true;
        // The buffer must hold strictly more than width*height bytes: for 640x480, a limit of
        // 307200 fails and 307201 passes.
        if (buffer.limit() <= width * height) {
            z2 = false;
        }
        // After this check the buffer is rewound to position 0. The Buffer cast binds that call to
        // Buffer.rewind() rather than the covariant ByteBuffer override.
        Preconditions.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(
                "Image dimension, ByteBuffer size and format don't match. Please check if the ByteBuffer is in the decalred format.",
                z2);
        ((Buffer) buffer).rewind();
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.format = format;
        this.transform = null;
    }

    public static InputImage fromByteBuffer(int width,
                                            int height,
                                            int rotation,
                                            ByteBuffer buffer) {
        // Taken before construction, so the logged duration includes validation and the manager
        // lookup.
        long startTime = SystemClock.elapsedRealtime();
        InputImage img = new InputImage(buffer, width, height, rotation, 17);
        // Format 17 logs as NV21 and origin 3 as BYTEBUFFER; rewind leaves the limit unchanged, so
        // the full size is reported.
        logInputImageEvent(17, 3, img.height, img.width, buffer.limit(), startTime, rotation);
        return img;
    }

    public static InputImage fromBitmap(Bitmap bitmap) {
        long startTime = SystemClock.elapsedRealtime();
        InputImage img = new InputImage(bitmap, 0);
        // Format -1 and origin 1 both log as BITMAP, with rotation 0.
        logInputImageEvent(-1, 1, img.height, img.width, bitmap.getAllocationByteCount(), startTime, 0);
        return img;
    }

    /**
     * The zzlh call below takes byte size before height and width, unlike this signature, so keep
     * both orders aligned when editing either.
     */
    public static void logInputImageEvent(int format,
                                          int bitmapOrigin,
                                          int height,
                                          int width,
                                          int inputByteSize,
                                          long startTime,
                                          int rotation) {
        zzkx modelManager;
        // Both blocks lock zzlg.class; monitors are reentrant, so the nested block cannot deadlock
        // on itself.
        synchronized (zzlg.class) {
            ModelInfoBuilder builder = new ModelInfoBuilder();
            builder.name = "vision-common";
            builder.enabled = true;
            byte updatedFlags = (byte) (builder.flags | 1);
            builder.version = 1;
            builder.flags = (byte) (updatedFlags | 2);
            ModelOptions options = builder.build();
            synchronized (zzlg.class) {
                ResourceMap managers = zzlg.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;
                // Created once and stored in the static field, so later calls share it and the
                // zzkx it returns.
                if (managers == null) {
                    managers = new ResourceMap(null);
                    zzlg.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo = managers;
                }
                modelManager = (zzkx) managers.get(options);
            }
        }
        long duration = SystemClock.elapsedRealtime() - startTime;
        zzlh inputImageEvent = new zzlh(format, bitmapOrigin, inputByteSize, height, width, duration, rotation);
        zzhs event = zzhs.INPUT_IMAGE_CONSTRUCTION;
        CompletableTask versionTask = modelManager.vdvwtymvdmxrncjekgbhsljxssucmupk;
        long now = SystemClock.elapsedRealtime();
        HashMap lastLogTimes = modelManager.zlwpkswzhwpupfndneropaynxgildgrd;
        // Logs each event type at most once every 30 seconds.
        if (lastLogTimes.get(event) == null
                || now - (Long) lastLogTimes.get(event) > 30000L) {
            // Boundary example: after a log at 0 ms, a call at 30000 ms is skipped because the gap
            // must exceed 30000, while a call at 30001 ms logs.
            lastLogTimes.put(event, now);
            int eventFormat = inputImageEvent.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;
            int eventOrigin = inputImageEvent.msjuzgtnxqwanvhjknvsanleiztmdmpb;
            int eventByteSize = inputImageEvent.optjqnetsgivzxutmqpouawpqtuurbbk;
            int eventHeight = inputImageEvent.izjxnxcdfycewtznagbrnegndghjpvro;
            int eventWidth = inputImageEvent.vdvwtymvdmxrncjekgbhsljxssucmupk;
            long eventDuration = inputImageEvent.emgkhbshigxhpbslivlfkznurdhiqcow;
            int eventRotation = inputImageEvent.zhmhbsshxfvoudmdslvxchpxkbruafkc;
            zzhk imageInfo = new zzhk();
            // -1 maps to BITMAP, 35 to YUV_420_888, 842094169 to YV12, 16 to NV16 and 17 to NV21;
            // any other value becomes UNKNOWN_FORMAT.
            imageInfo.optjqnetsgivzxutmqpouawpqtuurbbk = eventFormat != -1
                    ? eventFormat != 35
                    ? eventFormat != 842094169
                    ? eventFormat != 16
                    ? eventFormat != 17 ? zzhg.UNKNOWN_FORMAT : zzhg.NV21 : zzhg.NV16 : zzhg.YV12
                    : zzhg.YUV_420_888 : zzhg.BITMAP;
            // 1 maps to BITMAP, 2 to BYTEARRAY, 3 to BYTEBUFFER and 4 to FILEPATH; all other
            // values, including 0, become ANDROID_MEDIA_IMAGE.
            imageInfo.msjuzgtnxqwanvhjknvsanleiztmdmpb = eventOrigin != 1
                    ? eventOrigin != 2
                    ? eventOrigin != 3
                    ? eventOrigin != 4 ? zzhl.ANDROID_MEDIA_IMAGE : zzhl.FILEPATH
                    : zzhl.BYTEBUFFER : zzhl.BYTEARRAY : zzhl.BITMAP;
            // Masking clears the sign bit, so negatives become large positives: -1 becomes
            // 2147483647 and a rotation of -90 becomes 2147483558.
            imageInfo.izjxnxcdfycewtznagbrnegndghjpvro = eventByteSize & 0x7fffffff;
            imageInfo.emgkhbshigxhpbslivlfkznurdhiqcow = eventHeight & 0x7fffffff;
            imageInfo.vdvwtymvdmxrncjekgbhsljxssucmupk = eventWidth & 0x7fffffff;
            imageInfo.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo = 0x7fffffffffffffffL & eventDuration;
            imageInfo.zhmhbsshxfvoudmdslvxchpxkbruafkc = 0x7fffffff & eventRotation;
            zzhn imageInfoEvent = new zzhn(imageInfo, null);
            zzht logEvent = new zzht();
            logEvent.optjqnetsgivzxutmqpouawpqtuurbbk = imageInfoEvent;
            zzky onDevice = zzky.msjuzgtnxqwanvhjknvsanleiztmdmpb(logEvent);
            // Uses versionTask's result when it reports success, else a LibraryVersion lookup with
            // the manager's zhmhbsshxfvoudmdslvxchpxkbruafkc field.
            String language = versionTask.isSuccessful()
                    ? (String) versionTask.getResult()
                    : LibraryVersion.optjqnetsgivzxutmqpouawpqtuurbbk.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(modelManager.zhmhbsshxfvoudmdslvxchpxkbruafkc);
            // The manager, record, event type and string go together to a zzkv run on
            // TaskExecutor.INSTANCE.
            TaskExecutor.INSTANCE.execute(new zzkv(modelManager, onDevice, event, language));
        }
    }
}
