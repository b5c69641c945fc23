/*
 * Builds an ImageObject that is set up as playable, mirrored and opaque, with timeline entries
 * added through setArrayEntry. Key frames are serialized into native data, and bounds go to native
 * data slots 16 and 17. Parcelling adds the key frame list and a rect list after the base fields.
 */
package com.alvaza.internal.editor.modal;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.text.TextUtils;

import com.alvaza.internal.editor.EnhanceVideoEditor;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import app.parcel.ParcelWriter;

public class SEO extends ImageObject {
    public static final Creator<SEO> CREATOR = new Creator<SEO>() {
        @Override
        public SEO createFromParcel(Parcel in) {
            return new SEO(in);
        }

        @Override
        public SEO[] newArray(int size) {
            return new SEO[size];
        }
    };
    private List<KeyFrame> keyFrames;
    private List<RectF> rects;
    private boolean prepared;


    public SEO(final Parcel source) {
        readFromParcel(source);
    }

    /**
     * Sets the size, key 0, native values 6 and 7 to -1, the playable, mirrored and fixed-aspect
     * settings, empties native array 3, and marks the item opaque.
     */
    public SEO(final int w, final int h) {
        setWidth(w);
        setLow(h);
        setKey(0);
        toBytes(-1);
        setLoopCount(-1);
        setPlayable(true);
        setMirrored(true);
        setFixedAspect(true);
        native_removeArrayData(3);
        setOpaque(true);
    }

    public SEO(final int type, final byte[] data, final int offset, final int len) {
        super(type, data, offset, len);
        setKey(0);
        setPlayable(true);
        setMirrored(true);
        setOpaque(true);
    }

    public SEO(final byte[] data, final int offset, final int len) {
        this(1004, data, offset, len);
    }

    /**
     * The size constructor runs first, so an empty or null path throws only after the native
     * setup. A path ending in "gif" turns mirroring off.
     */
    public SEO(final String sourcePath, int w, int h) {
        this(w, h);
        if (TextUtils.isEmpty(sourcePath)) {
            throw new InvalidParameterException("Invalid path");
        }
        applyPath(sourcePath);
        if (sourcePath.endsWith("gif")) {
            setMirrored(false);
        }
    }

    public boolean setFixedSize(int width, int height) {
        // Always refuses, so the size can only change through setWidth and setLow or the
        // constructors.
        return false;
    }

    public void setOpaque(boolean opaque) {
        if (opaque) {
            addFlags(262144L);
        } else {
            removeFlags(262144L);
        }
    }

    /**
     * Same encoding as in MGroup: a count, then each frame, into data slot 65542, followed by
     * event 1. A null list writes a count of 0.
     */
    public SEO setKeyFrames(final List<KeyFrame> frames) {
        if (keyFrames == null) {
            keyFrames = new ArrayList<>();
        } else {
            keyFrames.clear();
        }
        if (frames != null) {
            keyFrames.addAll(frames);
        }
        final ParcelWriter writer = ParcelWriter.create();
        writer.writeInt(keyFrames.size());
        for (int i = 0; i < keyFrames.size(); i++) {
            keyFrames.get(i).writeTo(writer);
        }
        native_setData(65542, writer.parcel.marshall());
        writer.release();
        timestamps.add(1L);
        return this;
    }

    @Override
    public boolean setOffset(int x, int y) {
        return super.setOffset(x, y);
    }

    /**
     * Once prepared is set, it returns true at once. Prepared is set only on the fallback path:
     * when fn is not a valid path and the editor is ready, the size comes from the default path's
     * media info and that path is added instead. Otherwise fn is added directly.
     */
    public boolean load(long duration, final String fn) {
        if (prepared) {
            return true;
        }
        if (!EnhanceVideoEditor.isValidPath(fn) && EnhanceVideoEditor.isReady(EnhanceVideoEditor.eventHandler())) {
            prepared = true;
            ExportConfig fdi = new ExportConfig();
            EnhanceVideoEditor.getMediaInfo(EnhanceVideoEditor.getDefaultPath(), fdi, null);
            setWidth(fdi.getCropWidth());
            setLow(fdi.getCropHeight());
            return super.setArrayEntry(-1, duration, EnhanceVideoEditor.getDefaultPath());
        }
        return setArrayEntry(-1, duration, fn);
    }

    @Override
    public int getType() {
        // Each call also sets the id to this object's hashCode.
        setId(hashCode());
        return 5;
    }

    /**
     * Adds a frame: the image at path, shown from time (ms).
     */
    public boolean addFrame(long time, String path) {
        return setArrayEntry(-1, time, path);
    }

    /**
     * Ends the timeline range at end, keeping its start.
     */
    public void setEndTime(int end) {
        // The start offset is kept and only the end changes.
        setOffset(getOffsetX(), end);
    }

    /**
     * The last frame to show, kept in value 18.
     */
    public void setEndFrame(int frame) {
        setArrayValue(18, frame);
    }

    public SEO setLoopCount(final int value) {
        setNativeValue(7, value);
        return this;
    }

    public SEO toBytes(final int value) {
        setNativeValue(6, value);
        return this;
    }

    @Override
    public void setBounds(final Rect source, Rect target) {
        // A null source sends 0 to slot 16. For a motion type beyond STATIC with a non-empty
        // source, a null or empty target becomes a copy of the source before it goes to slot 17.
        final long r1pointer = source != null ? createNativeRect(source) : 0;
        native_setData(16, r1pointer);
        if (getMotionType().ordinal() > MotionType.STATIC.ordinal() && source != null && !source.isEmpty()) {
            if (target == null || target.isEmpty()) {
                target = new Rect(source);
            }
        }
        final long r2pointer = target != null ? createNativeRect(target) : 0;
        native_setData(17, r2pointer);
        timestamps.add(1L);
    }

    @Override
    public void readFromParcel(final Parcel source) {
        super.readFromParcel(source);
        // Must follow the base fields in the same order writeToParcel writes them.
        keyFrames = source.createTypedArrayList(KeyFrame.CREATOR);
        rects = source.createTypedArrayList(RectF.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(keyFrames);
        dest.writeTypedList(rects);
    }
}
