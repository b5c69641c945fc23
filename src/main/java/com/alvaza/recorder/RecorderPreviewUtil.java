/*
 * Builds each camera preview frame from an ordered list of layer controllers, sends the layers'
 * models to NativeRecorder and, unless recording is simulated, passes them to the Recorder for
 * encoding. The constructor creates the effect managers and the fragment, beauty and background
 * layers, and addLayer or removeLayer keep preview_layers in step with the list. renderFrame
 * limits work to the configured frame rate and chooses a timestamp, either the real recording time
 * or a simulated one scaled by the speed. It then draws the fragment layer while holding a native
 * lock and moves every time-driven manager to that time. isRecording takes its answer from the
 * simulate flag or from recorder.isStarted.
 */
package com.alvaza.recorder;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.SystemClock;

import com.core.models.Watermark;
import com.alvaza.graphics.Canvas;
import com.alvaza.graphics.RenderNode;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.SurfaceProvider;
import com.alvaza.internal.editor.SurfaceRenderer;
import com.alvaza.internal.editor.modal.EffectProperties;
import com.alvaza.internal.editor.modal.NativeModel;
import com.alvaza.recorder.modal.AEFragmentLayer;
import com.alvaza.recorder.modal.CameraMedia;
import com.alvaza.recorder.modal.GroupCtrl;
import com.alvaza.recorder.modal.VideoConfig;
import com.alvaza.recorder.modal.VisualLayerCtrl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RecorderPreviewUtil {

    /**
     * Recorder_Lock and Recorder_Unlock bracket the composition of each frame in renderFrame.
     */
    private static final int Recorder_SetEncodeSize = 2;
    private static final int Recorder_Lock = 5;
    private static final int Recorder_Unlock = 6;

    private Recorder recorder;
    /**
     * Holds each layer's visual in list order; it is rebuilt on every add or remove and sent out
     * with each frame.
     */
    private NativeModel[] preview_layers;

    // written by the native layer
    private long m_lNativeContext;
    private AEFragmentLayer fragmentLayer;
    private List<VisualLayerCtrl> layers;
    private VisualLayerCtrl.BeautyFilterCtrl beautyCtrl;
    private BlendEffectManager blendLayer;
    private FilterEffectManager audioLayer;
    private RenderNode rootNode;
    private MediaObjectManager effectLayer;
    /**
     * Holds Integer.MAX_VALUE until setSortOrder is called.
     */
    private int sortOrder = Integer.MAX_VALUE;
    private VisualLayerCtrl watermarkLayer;
    private GroupCtrl backgroundLayer;
    /**
     * Records the elapsedRealtimeNanos of the first frame; 0 means unset, and getPreviewTexture
     * resets it so the frame clock restarts.
     */
    private long startNanos;
    /**
     * Index of the last frame slot rendered; render calls that land in the same slot do nothing.
     */
    private int lastFrameNumber;
    // When simulate record,use this variable.
    private long simulateStartTime = -1;

    /**
     * Number of frames counted in the last one-second window, capped at the configured frame rate
     * before it is posted.
     */
    private int simulatedFps;
    private long lastSecondTime = 0;
    private boolean simulateRecording;
    private int frameCounter = 0;
    private Handler handler;
    /**
     * Divisor for simulated timestamps, set by setSpeed.
     */
    private double timeScale = 1.0;

    /**
     * Insertion order sets the draw order: the fragment layer is appended first, then beauty and
     * background are each inserted before it, giving [beauty, background, fragment]. The fragment
     * layer stays disabled until a frame draws it.
     */
    public RecorderPreviewUtil(Context context, SurfaceRenderer root, Recorder recorder, Handler handler) {
        this.handler = handler;
        layers = new ArrayList<>();
        blendLayer = new BlendEffectManager(this);
        audioLayer = new FilterEffectManager(this);
        effectLayer = new MediaObjectManager(this);
        fragmentLayer = VisualLayerCtrl.createDrawLayer(0, 0, this);
        addLayerBeforeFragment(fragmentLayer);

        fragmentLayer.setEnabled(false);
        beautyCtrl = VisualLayerCtrl.BeautyFilterCtrl.create(
                getConfig().getVideoConfiguration().getPreviewWidth(),
                getConfig().getVideoConfiguration().getPreviewHeight(),
                this);
        backgroundLayer = GroupCtrl.createGroup(this,
                new VisualLayerCtrl[]{
                beautyCtrl
        });
        addLayerBeforeFragment(beautyCtrl);

        addLayerBeforeFragment(backgroundLayer);


        rootNode = RenderNode.createRootNode();
        native_setup(new WeakReference<>(this), root);
        this.recorder = recorder;


    }

    /**
     * Called from renderFrame only while recording, with elapsed milliseconds. In simulate mode
     * the first call while recording fixes the start time, and the result is elapsed time divided
     * by timeScale. Otherwise the result is the core duration plus the recorder's frame count, or
     * 0 with no recorder.
     */
    private long computeTimestamp(long nanoTime) {
        // if use simulate record.
        if (getConfig().isEnableSimulateRecord()) {
            if (isRecording()) {
                if (simulateStartTime == -1) {
                    simulateStartTime = nanoTime;
                    frameCounter = 0;
                    lastSecondTime = 0;
                }
            }
            // once a second has passed, the frames counted so far become the fps.
            if ((int) ((nanoTime - lastSecondTime) / 1000L) >= 1) {
                lastSecondTime = nanoTime;
                simulatedFps = frameCounter;
                frameCounter = 0;
            } else {
                frameCounter++;
            }

            // Worked example: at speed 2.0, 4000 elapsed since the start gives a timestamp of
            // 2000.
            long timestamp = (long) ((nanoTime - simulateStartTime) / timeScale);

            if (simulatedFps > 0) {

                // The measured rate is capped at the configured frame rate, then posted together
                // with the timestamp.
                simulatedFps = Math.min(simulatedFps,
                        RecorderCoreImpl.getInstance().ensureConfig().getVideoFrameRate());
                RecorderCoreImpl.getInstance().postStatus((int) timestamp, simulatedFps);
            }
            return timestamp;
        } else {
            if (recorder != null)
                return RecorderCoreImpl.getInstance().getDurationMs() + recorder.getFrameCount();
            return 0;
        }
    }

    private RecorderSettings getConfig() {
        return RecorderCoreImpl.getInstance().ensureConfig();
    }

    @SuppressWarnings("unused")
    private static Object postEventFromNative(Object o_ref, int what, int arg1,
                                              int arg2, Object obj) {
        RecorderPreviewUtil ref = ((RecorderPreviewUtil) ((WeakReference) o_ref)
                .get());

        return null;
    }

    /**
     * Applies the same scale to the blend manager, the effect manager and the player group,
     * keeping their clocks together.
     */
    private void applyTimeScale(double scale) {
        blendLayer.setTimeScale(scale);
        effectLayer.setTimeScale(scale);
        RecorderCoreImpl.getInstance().getPlayerGroup().setTimeScale(scale);
    }

    /**
     * Draws only when the fragment layer has controllers, on a canvas sized to its visual.
     * rootNode.end runs in finally even if drawing throws; a caught exception makes the method
     * return false, which disables the fragment layer for that frame.
     */
    private boolean drawLayers(long timestamp) {
        synchronized (fragmentLayer) {
            if (fragmentLayer.hasControllers()) {
                Canvas canvas = rootNode.start(fragmentLayer.getVisual().getWidth(), fragmentLayer.getVisual().getHeight());
                try {
                    fragmentLayer.drawFrame(canvas, timestamp);

                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    rootNode.end(canvas);
                }

            }
        }
        return false;
    }

    /**
     * The frame slot is round(ms / 1000 × fps): at 30 fps, 1050 ms gives round(31.5) = 32, which
     * renders if the last slot was 31. The first call has 0 ms and always renders.
     */
    public void renderFrame() {
        if (0 == startNanos)
            startNanos = SystemClock.elapsedRealtimeNanos();

        long diff = (SystemClock.elapsedRealtimeNanos() - startNanos);
        long timestampMs = diff/ 1000000L;
        long frameNumber = Math.round((timestampMs / 1000.0)
                * RecorderCoreImpl.getInstance().ensureConfig().getVideoFrameRate());

        if (frameNumber > lastFrameNumber || timestampMs <= 0) {
            lastFrameNumber = (int) frameNumber;
            long timestamp = -1;
            // Outside a recording the elapsed preview time is used; while recording, the computed
            // timestamp replaces it below.
            if (isRecording())
                timestamp = computeTimestamp(timestampMs);
            boolean okay;
            try {
                // If drawing throws, the lock is released before the exception is rethrown;
                // otherwise the finally below sends feature 6, the same id as Recorder_Unlock.
                native_applyFeature(Recorder_Lock, 0, 0, null);
                if (isRecording())
                    timestampMs = timestamp;

                okay = drawLayers(timestampMs);

            } catch (Throwable e) {
                native_applyFeature(Recorder_Unlock, 0, 0, null);
                throw e;
            }

            try {
                if (okay)
                    fragmentLayer.setEnabled(true);
                else
                    fragmentLayer.setEnabled(false);

                // Every time-driven part is moved to the same time so that filters, blends,
                // effects and players stay in sync.
                audioLayer.updateTime(timestampMs);
                blendLayer.seek(timestampMs);
                effectLayer.seek(timestampMs);
                RecorderCoreImpl.getInstance().getPlayerGroup().updatePosition(timestampMs);
                currentTime = timestampMs;

                native_setPreviewFrames(preview_layers, timestampMs);


                // In simulate mode nothing is encoded; otherwise the recorder receives the frames
                // with diff, the nanoseconds since startNanos.
                if (!getConfig().isEnableSimulateRecord()) {
                    if (recorder != null)
                        recorder.submitFrames(preview_layers, diff);
                }
            } catch (Throwable e) {
                throw e;
            } finally {
                native_applyFeature(6, 0, 0, null);
            }
        }
    }

    private void native_setup(Object target, Object textureTarget) {
        NativeRecorder.set(this, "renderer", textureTarget);
    }

    /**
     * A layer already in the list is ignored. Address 2 inserts before the beauty layer, which
     * must be in the list. Address 1 inserts before the fragment layer when present. Any other
     * case appends, or inserts just before an existing watermark so that the watermark stays last.
     */
    public synchronized void addLayer(VisualLayerCtrl layer, int address) {
        if (!layers.contains(layer)) {
            int fragmetIndex = layers.indexOf(fragmentLayer);
            if (address == 2) {
                int beautyIndex = layers.indexOf(beautyCtrl);
                layers.add(beautyIndex, layer);
            } else if (address == 1 && fragmetIndex >= 0) {
                layers.add(fragmetIndex, layer);
            } else if (layer == watermarkLayer || watermarkLayer == null) {
                layers.add(layer);
            } else {
                int watermarkIndex = layers.indexOf(watermarkLayer);
                layers.add(watermarkIndex, layer);
            }

            preview_layers = new NativeModel[layers.size()];
            for (int i = 0; i < layers.size(); i++) {
                preview_layers[i] = layers.get(i).getVisual();
            }
        }
    }

    public synchronized void addLayerBeforeFragment(VisualLayerCtrl layer) {
        addLayer(layer, 1);
    }

    /**
     * The native context is zeroed after release so it is freed only once, and every layer is
     * released before the list is emptied.
     */
    public void release() {
        if (rootNode != null)
            rootNode.destroy();

        if (m_lNativeContext != 0) {
            native_release();
            m_lNativeContext = 0;
        }
        for (VisualLayerCtrl layer : layers) {
            layer.release();
        }
        layers.clear();
    }

    public void setLayerTransform(VisualLayerCtrl layer) {
        // The opacity is sent as an int of ten-thousandths, truncated: 0.5 becomes 5000.
        native_applyFeature(3, (int) (layer.getOpacity() * 10000), 0,
                layer.getVisual());
    }

    public void resetLayers() {
        // Clears the managers and the player group and resets the fragment layer, leaving the
        // layer list as it is.
        blendLayer.clear();
        audioLayer.clear();
        fragmentLayer.reset();

        effectLayer.clear();
        RecorderCoreImpl.getInstance().getPlayerGroup().clear();
    }

    public FilterEffectManager getFilterLayer() {
        return audioLayer;
    }

    /**
     * Restarts the frame clock, then applies the beauty layer through feature 1. It returns that
     * layer's SurfaceTexture only when the result is a SurfaceProvider, and null otherwise.
     */
    public SurfaceTexture getPreviewTexture() {
        startNanos = 0;
        final Object object = applyLayer(beautyCtrl);
        if (object != null && object instanceof SurfaceProvider) {
            return (((SurfaceProvider) object).getSurfaceTexture());
        }
        return null;
    }

    /**
     * Removing an absent layer leaves the list unchanged, but the array is still rebuilt.
     */
    public synchronized void removeLayer(VisualLayerCtrl layer) {
        layers.remove(layer);
        preview_layers = new NativeModel[layers.size()];
        for (int i = 0; i < layers.size(); i++) {
            preview_layers[i] = layers.get(i).getVisual();
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public MediaObjectManager getEffectLayer() {
        return effectLayer;
    }

    public void disableLayers() {
        // Calls setActive(false, true) on the same five targets that setRecording updates.
        audioLayer.setActive(false, true);
        blendLayer.setActive(false, true);
        effectLayer.setActive(false, true);

        fragmentLayer.setActive(false, true);
        RecorderCoreImpl.getInstance().getPlayerGroup().setActive(false, true);

    }

    public void startBackground() {
        backgroundLayer.setEnabled(true);
    }

    /**
     * Outside simulate mode this follows recorder.isStarted, so a start still queued on the
     * recorder's thread reads as false.
     */
    public boolean isRecording() {
        if (getConfig().isEnableSimulateRecord()) {
            return simulateRecording;
        } else {
            if (recorder != null)
                return recorder.isStarted();
            else
                return false;
        }
    }

    public void setRecording(boolean enable) {
        audioLayer.setActive(true, enable);
        blendLayer.setActive(true, enable);
        effectLayer.setActive(true, enable);

        fragmentLayer.setActive(true, enable);
        RecorderCoreImpl.getInstance().getPlayerGroup().setActive(true, enable);
    }

    /**
     * Feature 1 with value 0 returns the native result, which getPreviewTexture checks for a
     * SurfaceProvider.
     */
    public Object applyLayer(VisualLayerCtrl layer) {
        return native_applyFeature(1, 0, 0, layer.getVisual());
    }

    public boolean attachLayer(VisualLayerCtrl layer) {
        // The same feature with value 1; it counts as success when the result is null.
        return native_applyFeature(1, 1, 0, layer.getVisual()) == null;
    }

    private void native_release() {
        NativeRecorder.release(this);
    }

    private Object native_applyFeature(int type, int v, int v2,
                                              Object object) {
        return NativeRecorder.applyFeature(this, type, v, v2, object);
    }


    private int native_setPreviewFrames(Object[] params,
                                               long timestamp) {
        NativeRecorder.set(this, "frames", params);
        return params.length;
    }

    public static void native_init() {
        NativeRecorder.init();
    }

    public AEFragmentLayer getAELayer() {
        return fragmentLayer;
    }

    public void setSortOrder(int order) {
        sortOrder = order;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public BlendEffectManager getBlendLayer() {
        return blendLayer;
    }

    public VisualLayerCtrl.BeautyFilterCtrl getMainLayer() {
        return beautyCtrl;
    }

    /**
     * The beauty layer takes the preview size and the camera value as its rotation. With auto
     * clip, the aspect is width over height, inverted when camera is not a multiple of 180:
     * 1280×720 at 90 gives 720 / 1280 = 0.5625. fitRect then fits the crop rectangle in the video
     * size.
     */
    public void onCameraOpened(int camera, CameraMedia media) {
        final int cameraWidth = getConfig().getPreviewWidth();
        final int cameraHeight = getConfig().getPreviewHeight();
        beautyCtrl.setSize(cameraWidth, cameraHeight);

        beautyCtrl.setRotation(camera);
        if (getConfig().isEnableCameraAutoClip()) {
            Rect rect = new Rect();

            float scale = (float) cameraWidth / cameraHeight;
            if (camera % 180 != 0) {
                scale = 1 / scale;
            }
            NativeModel.fitRect(scale, getConfig()
                    .getVideoWidth(), getConfig().getVideoHeight(), rect);
            beautyCtrl.setCropRect(rect);
            beautyCtrl.setCrop(null);
        }
        if (media != null)
            media.refresh();

    }

    /**
     * Turning it off also clears simulateStartTime, so the next simulated recording starts
     * counting from its own first frame.
     */
    public void setSimulateRecording(boolean enable) {
        if (enable) {
            simulateRecording = true;
        } else {
            simulateRecording = false;
            simulateStartTime = -1;
        }
    }

    /**
     * Any old watermark is removed and released first; null data leaves no watermark, and a new
     * one is appended at the end of the list.
     */
    public void setWatermark(Context context) {
        Watermark data = RecorderCoreImpl.getInstance().getWatermark();
        if (watermarkLayer != null) {
            removeLayer(watermarkLayer);
            watermarkLayer.release();
        }
        if (data == null) {
            watermarkLayer = null;
            return;
        }
        watermarkLayer = VisualLayerCtrl.createWatermark(context, data, this);

        if (watermarkLayer != null) {
            addLayer(watermarkLayer, 0);
        }
    }

    /**
     * Stores the scale for simulated timestamps and applies it to the time-driven managers.
     */
    public void setSpeed(double timeScale) {
        this.timeScale = timeScale;
        applyTimeScale(timeScale);
    }

    /**
     * Sends the video width and height with rootNode as the encode size, sizes the fragment layer
     * to the preview, then sends every filter as serialized bytes only when at least one exists.
     */
    public void setPreviewSize(int previewW, int previewH) {
        final VideoConfig config = RecorderCoreImpl.getInstance().ensureConfig()
                .getVideoConfiguration();
        native_applyFeature(Recorder_SetEncodeSize, config.getVideoWidth(), config.getHeight(),
                rootNode);

        fragmentLayer.setSize(previewW, previewH);
        List<EffectProperties> effects = EnhanceVideoEditor.getAllFilters();
        if (effects.size() > 0) {
            final byte[][] data;
            int index = 0;
            data = new byte[effects.size()][];
            for (EffectProperties effect : effects) {
                data[index++] = effect.toBytes();
            }
            native_applyFeature(4, 0, 0, data);

        }
    }

    /**
     * Frees the native context and the layers if release was not called earlier.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            release();
        } finally {
            super.finalize();

        }
    }

    private long currentTime;

    /** The time, in ms, of the last frame drawn (the recording time while recording). */
    public long getCurrentTime() {
        return currentTime;
    }
}
