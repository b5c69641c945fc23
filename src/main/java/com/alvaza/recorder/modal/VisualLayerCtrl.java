/*
 * Wraps one visual for the recorder preview and routes every change to it through the preview
 * handler's thread, so setters return before the change lands; they return this for chaining.
 * Static factories build image, watermark, blend and fragment-drawing layers on top of it.
 * BeautyFilterCtrl keeps an ordered filter list and re-sends the whole list through setFilters on
 * each change. Opacity is stored here and pushed through preview.setLayerTransform on the calling
 * thread, while detach and destroy take the layer out of the preview.
 */
package com.alvaza.recorder.modal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Looper;

import app.download.FileUtils2;
import app.media4.SceneLayoutHelper;

import com.core.VirtualVideo;
import com.core.models.VisualFilterConfig;
import com.core.models.Watermark;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.BlendVisualM;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.recorder.RecorderCoreImpl;
import com.alvaza.recorder.RecorderPreviewUtil;
import com.alvaza.recorder.api.RecorderConfig;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class VisualLayerCtrl {
    protected final RecorderPreviewUtil preview;
    protected final VisualM visual;
    private float opacity;
    private GroupCtrl group;

    /**
     * preview is assigned before the empty-show-rect check because setCrop posts through its
     * handler; an empty show rect becomes the full configured video size.
     */
    public VisualLayerCtrl(VisualM visual, RecorderPreviewUtil preview) {
        this.preview = preview;
        this.visual = visual;
        if (visual.getShowRect().isEmpty()) {
            setCrop(new Rect(0, 0, getConfig().getVideoWidth(), getConfig().getVideoHeight()));
        }
    }


    private RecorderConfig getConfig() {
        return RecorderCoreImpl.getInstance().getConfig();
    }

    public int getKind() {
        return visual.getKind();
    }

    /**
     * The Rect is captured by reference and applied later, so the caller should not change it
     * until the queued call has run.
     */
    public VisualLayerCtrl setCrop(final Rect rect) {
        runOnRenderThread(new Runnable() {
            @Override
            public void run() {
                visual.setShowRect(rect, null);
            }
        });
        return this;
    }

    /**
     * Same deferred pattern, but it writes the clip rect rather than the show rect.
     */
    public VisualLayerCtrl setCropRect(final Rect rect) {
        runOnRenderThread(new Runnable() {
            @Override
            public void run() {
                visual.setClipRect(rect, null);
            }
        });
        return this;
    }


    public float getOpacity() {
        return opacity;
    }

    public VisualLayerCtrl setRotation(final int value) {
        runOnRenderThread(new Runnable() {
            @Override
            public void run() {
                visual.setRotation(value);
            }
        });
        return this;
    }


    /**
     * Decodes the watermark image, copies its pixels into a byte array for an ImageObject, places
     * the object within the configured video size and recycles the bitmap once copied. Returns
     * null when the image can't be decoded or an IOException occurs.
     */
    public static VisualLayerCtrl createWatermark(Context context, Watermark watermark, RecorderPreviewUtil preview) {
        try {
            InputStream is = EnhanceVideoEditor.openStream(context, watermark.getPath());
            Bitmap bmp = BitmapFactory.decodeStream(is);
            ImageObject layer;
            if (bmp != null) {
                // Sized by getByteCount, so the buffer holds exactly the bitmap's pixel bytes as
                // copyPixelsToBuffer writes them.
                ByteBuffer buffer = ByteBuffer.allocate(bmp.getByteCount());
                bmp.copyPixelsToBuffer(buffer);
                layer = new ImageObject(1004, buffer.array(), bmp.getWidth(),
                        bmp.getHeight());
                SceneLayoutHelper.applyWatermark(watermark, new VirtualVideo.VideoSize(
                                RecorderCoreImpl.getInstance().getConfig().getVideoWidth(),
                                RecorderCoreImpl.getInstance().getConfig().getVideoHeight()),
                        bmp.getWidth(), bmp.getHeight(), layer);
                VisualLayerCtrl ctrl = new VisualLayerCtrl(layer, preview);
                bmp.recycle();
                is.close();
                return ctrl;
            } else
                is.close();
        } catch (IOException e) {
            // the watermark could not be read; no layer is created
        }
        return null;
    }

    public VisualLayerCtrl setStartEnd(final int start, final int end) {
        runOnRenderThread(new Runnable() {
            @Override
            public void run() {
                visual.setStartEnd(start, end);
            }
        });
        return this;
    }


    public static VisualLayerCtrl createImage(int width, int height, RecorderPreviewUtil preview) {
        return new VisualLayerCtrl(new ImageObject(0, width, height), preview);
    }

    public int getIndex() {
        return visual.getIndex();
    }

    public VisualM getVisual() {
        return visual;
    }

    public int getBaseWidth() {
        return visual.getBaseWidth();
    }

    /**
     * The first config replaces the filter and the rest are added in order. A null or empty list
     * sets effect type 0 instead. The list is copied when this is called, so later edits to it are
     * not included.
     */
    public VisualLayerCtrl setFilters(final List<VisualFilterConfig> configList) {
        final List<VisualFilterConfig> list = configList == null ? null : new ArrayList<>(configList);
        runOnRenderThread(new Runnable() {
            @Override
            public void run() {
                if (list != null && list.size() > 0) {
                    visual.setEffect(list.get(0).getId(),
                            list.get(0).build(), true);
                    // Index 0 was already applied as the replacing effect, so the loop adds from
                    // index 1, and applyChanges runs once after all of them.
                    for (int i = 1; i < list.size(); i++) {
                        visual.addFilter(list.get(i).getId(), list.get(i).build(), false);
                    }
                    visual.applyChanges();
                } else
                    visual.setEffectType(0);
            }
        });
        return this;
    }


    public static VisualLayerCtrl createBlend(int assetType, int blendMode, int colorKey, RecorderPreviewUtil preview) {
        BlendVisualM blendLayer = new BlendVisualM(0, assetType);
        blendLayer.setHighBits(blendMode);
        blendLayer.setColorKey(colorKey);
        return new VisualLayerCtrl(blendLayer, preview);
    }

    /**
     * Returns an AEFragmentLayer, which draws fragments onto the new image.
     */
    public static AEFragmentLayer createDrawLayer(int width, int height, RecorderPreviewUtil preview) {
        return new AEFragmentLayer(new ImageObject(2000, width, height), preview);
    }


    /**
     * The order of configs matters: skin beauty and face adjustment are inserted at the front, the
     * filter file is appended at the end, and setFilters makes the first entry the replacing
     * effect. Example: enableSkinBeauty(true), then setFaceAdjustment, then setFilterPath gives
     * [face, skin, filter]; swapping the first two calls gives [skin, face, filter].
     */
    public static class BeautyFilterCtrl extends VisualLayerCtrl {
        private List<VisualFilterConfig> configs = new ArrayList<>();
        private VisualFilterConfig.FaceAdjustment faceAdjustment;
        private VisualFilterConfig filterConfig;
        private VisualFilterConfig.SkinBeauty skinBeauty;

        public BeautyFilterCtrl(VisualM visual, RecorderPreviewUtil preview) {
            super(visual, preview);
            // Face options start from the recorder core's texture-ready and beauty-enabled states
            // and are queued like any other change.
            setFlags(RecorderCoreImpl.getInstance().isTextureReady(), RecorderCoreImpl.getInstance().isBeautyEnabled());
            visual.setAutoReset(true);
        }

        public static VisualLayerCtrl.BeautyFilterCtrl create(int width, int height, RecorderPreviewUtil preview) {
            return new VisualLayerCtrl.BeautyFilterCtrl(new ImageObject(1006, width,
                    height), preview);
        }

        /**
         * The first non-null value stores faceAdjust.copy(); later values are copied into that
         * stored instance, which is put back at the front if it is missing. Null removes it, or
         * does nothing when none is set.
         */
        public BeautyFilterCtrl setFaceAdjustment(
                VisualFilterConfig.FaceAdjustment faceAdjust) {
            if (faceAdjust != null) {
                if (faceAdjustment != null && faceAdjust != null) {
                    faceAdjustment.copyValue(faceAdjust);
                    if (configs.indexOf(faceAdjustment) == -1) {
                        configs.add(0, faceAdjustment);
                    }
                } else {
                    faceAdjustment = faceAdjust.copy();
                    configs.add(0, faceAdjustment);
                }
                setFilters(configs);
            } else if (faceAdjustment != null) {
                configs.remove(faceAdjustment);
                faceAdjustment = null;
                setFilters(configs);
            }
            return this;
        }

        /**
         * Enabling when already enabled still re-sends the list; disabling when already off
         * returns without sending anything.
         */
        public BeautyFilterCtrl enableSkinBeauty(boolean enable) {
            if (enable) {
                if (skinBeauty == null) {
                    skinBeauty = new VisualFilterConfig.SkinBeauty();
                    configs.add(0, skinBeauty);
                }
            } else if (skinBeauty != null) {
                configs.remove(skinBeauty);
                skinBeauty = null;
            } else {
                return this;
            }
            setFilters(configs);
            return this;
        }

        /**
         * Ignored until setFilterPath has found an existing file.
         */
        public void setFilterValue(float value) {
            if (filterConfig != null) {
                filterConfig.setDefaultValue(value);
                setFilters(configs);
            }
        }

        /**
         * Only copies values into an instance created by enableSkinBeauty(true); otherwise the
         * argument is ignored.
         */
        public BeautyFilterCtrl setSkinBeauty(final VisualFilterConfig.SkinBeauty skinBeauty) {
            if (this.skinBeauty != null) {
                this.skinBeauty.copyValue(skinBeauty);
                setFilters(configs);
            }
            return this;
        }

        /**
         * An existing file updates or appends the filter config, and a missing file removes it.
         * The list is re-sent in every case, even when nothing changed.
         */
        public void setFilterPath(Context context, String path) {
            boolean exist = FileUtils2.isExist(context, path);
            if (exist) {
                if (filterConfig != null) {
                    filterConfig.setFilterFilePath(path);
                } else {
                    filterConfig = new VisualFilterConfig(path);
                    configs.add(filterConfig);
                }
            } else if (filterConfig != null) {
                configs.remove(filterConfig);
                filterConfig = null;
            }
            setFilters(configs);
        }

        public BeautyFilterCtrl setFlags(final boolean faceDetect, final boolean faceBeauty) {
            runOnRenderThread(new Runnable() {
                @Override
                public void run() {
                    visual.setFaceOptions(faceDetect, faceBeauty);
                }
            });
            return this;
        }
    }

    /**
     * Tests flag 1L on the visual; setPrepared writes through setLoaded instead.
     */
    public boolean isPrepared() {
        return visual.hasFlag(1L);
    }

    public void release() {
        if (visual != null)
            visual.release();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            visual.release();
        } finally {
            super.finalize();
        }
    }

    /**
     * Takes the layer out of the preview but keeps the visual, unlike destroy, which also releases
     * it.
     */
    public void detach() {
        preview.removeLayer(this);
    }

    public void destroy() {
        preview.removeLayer(this);
        release();
    }

    public GroupCtrl getGroup() {
        return group;
    }

    /**
     * Set by GroupCtrl.createGroup; CameraMedia.attach reads it to find the group visual.
     */
    public void setGroup(GroupCtrl group) {
        this.group = group;
    }

    public VisualLayerCtrl setEnabled(final boolean enable) {
        runOnRenderThread(new Runnable() {
            @Override
            public void run() {
                visual.setEnabled(enable);
            }
        });
        return this;
    }

    /**
     * Unlike the queued setters, this runs setLayerTransform on the calling thread; opacity is 0
     * until it is first set.
     */
    public void setOpacity(float value) {
        opacity = value;
        preview.setLayerTransform(this);
    }

    // runs directly on the preview handler's thread, otherwise posts to it
    public void runOnRenderThread(Runnable runnable) {
        if (preview.getHandler().getLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            preview.getHandler().post(runnable);
        }
    }

    /** Marks the visual loaded (drawn) or not. */
    public void setPrepared(boolean prepared) {
        visual.setLoaded(prepared);
    }

    /** Sizes the layer: its show rect becomes (0, 0, width, height). */
    public VisualLayerCtrl setSize(int width, int height) {
        return setCrop(new Rect(0, 0, width, height));
    }

    private float progress;

    /** Where the layer's effect stands in its time range, 0 to 1. */
    public void setProgress(float progress) {
        this.progress = progress;
    }
}
