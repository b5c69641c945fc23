/*
 * Holds the editable state of one caption on a video and turns it into rendered bitmap layers.
 * applyCaption renders up to two layers through a temporary CaptionEditView: a background layer
 * when the first frame carries text, and always a text layer. Each layer is wrapped as a
 * CaptionLiteObject with a timeline, an animation and a normalized show rectangle, and the layers
 * are stored background first, text last. attachVideo then hands the object to the VirtualVideo
 * once it is marked attached and its view is live. While an editView is open, quitEditMode copies
 * its geometry, scale, color and text back before re-applying, and the persistent fields travel
 * through a Parcel in one fixed order shared by writeToParcel and the Parcel constructor.
 */
package com.dralatro.core.core.models.caption;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Layout;
import android.util.Log;
import android.util.SparseArray;

import com.rd.xpk.editor.modal.SEO;
import com.rd.xpk.editor.modal.VisualM;
import com.dralatro.core.core.VirtualVideo;
import com.dralatro.core.core.VirtualVideoView;
import com.dralatro.core.core.models.AspectRatioFitMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.CaptionEditView;
import unnamed.InvalidOperationException;
import unnamed.PathUtils;
import unnamed.StringUtils;

/**
 * Class to define caption info.
 */
public class CaptionObject implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor, so that constructor's read order must
     * mirror writeToParcel.
     */
    public static final Parcelable.Creator<com.dralatro.core.core.models.caption.CaptionObject> CREATOR = new Parcelable.Creator<com.dralatro.core.core.models.caption.CaptionObject>() {
        @Override
        public com.dralatro.core.core.models.caption.CaptionObject createFromParcel(Parcel p) {
            return new com.dralatro.core.core.models.caption.CaptionObject(p);
        }

        @Override
        public com.dralatro.core.core.models.caption.CaptionObject[] newArray(int size) {
            return new com.dralatro.core.core.models.caption.CaptionObject[size];
        }
    };
    public String logTag = "CaptionObject";
    public float startTime;
    public float endTime;
    public CaptionEditView editView = null;
    public VirtualVideoView videoView;
    public CaptionAnimation inAnimation;
    public CaptionAnimation outAnimation;
    public CaptionType type = CaptionType.sub;
    /**
     * Canvas size in pixels, used to turn the normalized center and rectangles into pixel
     * positions; the 1x1 default keeps the divisions by width and height in syncRectFromView and
     * renderCaption from dividing by zero before a real size is set.
     */
    public Point canvasSize = new Point(1, 1);
    /**
     * Caption bounds as fractions of the canvas; every renderCaption call and syncRectFromView
     * overwrite it.
     */
    public RectF normRect = new RectF();
    public float scale = 1f;
    public RectF region = new RectF(0.3f, 0.3f, 0.6f, 0.7f);
    public float zoom = 1f;
    public boolean ready;
    /**
     * Pixel rectangle derived from region on a 640-pixel basis, so with the default region it is
     * (192, 192, 384, 448). It relies on region being initialized first, since field initializers
     * run in declaration order.
     */
    public Rect pixelRect = new Rect(
            (int) (region.left * 640),
            (int) (region.top * 640),
            (int) (region.right * 640),
            (int) (region.bottom * 640)
    );

    /**
     * Rendered layers in draw order: the background layer, when present, sits at index 0 and the
     * text layer is last. The two animation setters depend on this order.
     */
    public ArrayList<com.dralatro.core.core.models.caption.CaptionLiteObject> liteObjects = new ArrayList<>();
    public String text;
    /**
     * Alignment code read by getAlignment: 0 is normal, 1 is center and 2 is opposite; any other
     * value falls back to center.
     */
    public int align = 1;
    public boolean outlined = false;
    public boolean shadowed = false;
    public boolean underlined = false;
    public int layer = -1;

    public int strokeAlpha = 255;
    public int fillAlpha = 255;
    public float strokeWidth = 2;
    public int colorIndex = 0;
    public float textSize = 14;

    public String label;
    public RectF safeRect = new RectF(0.01f, 0.01f, 0.99f, 0.99f);
    /**
     * Frame styles passed to the edit view; applyCaption checks only the first entry's text to
     * decide whether a background layer is rendered.
     */
    public SparseArray<FrameInfo> frames = new SparseArray<>();
    public ArrayList<TimeArray> times = new ArrayList<>();
    public boolean bold = false;
    public boolean italic = false;
    /**
     * Caption center as fractions of the canvas; applyCaption scales it by canvasSize to get the
     * pixel anchor for rendering.
     */
    public PointF center = new PointF(0.5f, 0.5f);
    @Deprecated
    public Rect cropRect = new Rect();
    @Deprecated
    public int legacyIndex;
    @Deprecated
    public Rect shadowRect = new Rect(1, 1, 2, 2);
    public RectF innerRect = new RectF(0.1f, 0.1f, 0.99f, 0.99f);
    public String fontPath = null;
    @Deprecated
    public int styleId = 0;
    @Deprecated
    public float legacyScale;
    public float rotation;
    public Point position = new Point();
    /**
     * Set by applyCaption; attachVideo pushes the caption to the video only while this is true.
     */
    public boolean attached = false;
    public int index;
    /**
     * Styled text; when it is non-null, applyTextTo uses it instead of the plain text.
     */
    public CharSequence sequence;
    /**
     * Custom user data.
     */
    public Object userData;
    public VirtualVideo video;
    /**
     * Cached video dimensions for the expanding fit mode; a zero in either one makes the next
     * buildLiteObject fetch both from videoView.
     */
    public int videoWidth;
    public int videoHeight;

    public CaptionObject() {
    }

    /**
     * Copies a caption field by field. Rectangles, points and the frames and times containers are
     * new objects, but the lite objects, frame values, TimeArray items, userData and the video
     * references are shared. canvasSize, editView, attached, videoWidth and videoHeight are not
     * copied and keep their defaults, and a null argument yields a default object.
     */
    public CaptionObject(CaptionObject copy) {
        if (copy != null) {
            this.video = copy.video;
            this.videoView = copy.videoView;
            this.ready = copy.ready;
            // The animations are set before liteObjects is filled, so the setters find fewer than
            // two layers and only store the copies.
            setInAnimation(copy.inAnimation);
            setOutAnimation(copy.outAnimation);
            this.startTime = copy.startTime;
            this.endTime = copy.endTime;
            // Resolves to the same constant through its ordinal, which requires copy.type to be
            // non-null.
            this.type = CaptionType.values()[copy.type.ordinal()];
            if (copy.liteObjects != null) {
                this.liteObjects.addAll(copy.liteObjects);
            }
            this.scale = copy.scale;
            if (copy.region != null)
                this.region.set(copy.region);
            if (copy.pixelRect != null)
                this.pixelRect.set(copy.pixelRect);
            this.text = copy.text;
            this.align = copy.align;
            this.outlined = copy.outlined;
            this.shadowed = copy.shadowed;
            this.underlined = copy.underlined;
            this.layer = copy.layer;
            this.strokeAlpha = copy.strokeAlpha;
            this.fillAlpha = copy.fillAlpha;
            this.strokeWidth = copy.strokeWidth;
            this.colorIndex = copy.colorIndex;
            this.textSize = copy.textSize;
            this.label = copy.label;
            this.safeRect = new RectF(copy.safeRect);
            // Frames are re-keyed 0..n-1 in iteration order: source keys 3 and 7 become 0 and 1,
            // with the same values.
            this.frames = new SparseArray<>();
            if (copy.frames != null) {
                int u = copy.frames.size();
                for (int idx = 0; idx < u; idx++) {
                    this.frames.append(idx, copy.frames.valueAt(idx));
                }
            }
            this.times = new ArrayList<>();
            if (copy.times != null) {
                this.times.addAll(copy.times);
            }
            this.index = copy.index;
            this.bold = copy.bold;
            this.italic = copy.italic;
            if (copy.center != null)
                this.center = new PointF(copy.center.x, copy.center.y);
            if (copy.cropRect != null)
                this.cropRect = new Rect(copy.cropRect);
            this.legacyIndex = copy.legacyIndex;
            if (copy.shadowRect != null)
                this.shadowRect.set(copy.shadowRect);
            if (copy.innerRect != null)
                this.innerRect.set(copy.innerRect);
            this.fontPath = copy.fontPath;
            this.styleId = copy.styleId;
            this.legacyScale = copy.legacyScale;
            this.rotation = copy.rotation;
            if (copy.position != null)
                this.position = new Point(copy.position);
            if (copy.normRect != null)
                this.normRect.set(copy.normRect);
            this.userData = copy.userData;
            this.zoom = copy.zoom;
            this.sequence = copy.sequence;
        }
    }

    /**
     * Creates CaptionObject object from Parcel.
     *
     * @param in Parcel.
     */
    public CaptionObject(Parcel in) {
        // Reads the fields in exactly the order writeToParcel writes them, so adding or moving a
        // field means changing both methods together. The video, videoView, editView, sequence and
        // userData are not in the stream and stay null.
        this.startTime = in.readFloat();
        this.endTime = in.readFloat();
        this.inAnimation = in.readParcelable(CaptionAnimation.class
                .getClassLoader());
        this.outAnimation = in.readParcelable(CaptionAnimation.class.getClassLoader());
        int temp = in.readInt();
        // The writer stores -1 for a null type, so a null type survives the round trip.
        this.type = temp == -1 ? null : CaptionType.values()[temp];
        this.canvasSize = in.readParcelable(Point.class.getClassLoader());
        this.normRect = in.readParcelable(RectF.class.getClassLoader());
        this.scale = in.readFloat();
        this.region = in.readParcelable(RectF.class.getClassLoader());
        this.pixelRect = in.readParcelable(Rect.class
                .getClassLoader());
        this.liteObjects = in.createTypedArrayList(com.dralatro.core.core.models.caption.CaptionLiteObject.CREATOR);
        this.text = in.readString();
        this.align = in.readInt();
        this.outlined = in.readByte() != 0;
        this.shadowed = in.readByte() != 0;
        this.underlined = in.readByte() != 0;
        this.layer = in.readInt();
        this.strokeAlpha = in.readInt();
        this.fillAlpha = in.readInt();
        this.strokeWidth = in.readFloat();
        this.colorIndex = in.readInt();
        this.textSize = in.readFloat();
        this.label = in.readString();
        this.safeRect = in.readParcelable(RectF.class.getClassLoader());
        // Frames come back as a sparse array with their original keys, unlike the copy
        // constructor, which re-keys them.
        this.frames = in.readSparseArray(FrameInfo.class.getClassLoader());
        this.times = new ArrayList<>();
        in.readList(this.times, TimeArray.class.getClassLoader());
        this.index = in.readInt();
        this.bold = in.readByte() != 0;
        this.italic = in.readByte() != 0;
        this.center = in.readParcelable(PointF.class.getClassLoader());
        this.cropRect = in.readParcelable(Rect.class.getClassLoader());
        this.legacyIndex = in.readInt();
        this.shadowRect = in.readParcelable(Rect.class.getClassLoader());
        this.innerRect = in.readParcelable(RectF.class.getClassLoader());
        this.fontPath = in.readString();
        this.styleId = in.readInt();
        this.legacyScale = in.readFloat();
        this.rotation = in.readFloat();
        this.position = in.readParcelable(Point.class.getClassLoader());
        this.attached = in.readByte() != 0;
        this.ready = in.readByte() != 0;
        this.zoom = in.readFloat();
    }

    /**
     * Set text.
     *
     * @param text Text
     */
    public void setSequence(CharSequence text) {
        // Keeps text in step with the styled sequence (empty for null) and forwards the raw
        // sequence to an open edit view.
        sequence = text;
        if (text != null) {
            this.text = text.toString();
        } else {
            this.text = "";
        }
        if (editView != null) {
            editView.setCaptionSequence(text);
        }
    }

    public void setText(String text) {
        // A null string is stored as empty, so later renders get an empty string rather than null.
        if (text == null) text = "";
        this.text = text;
        if (editView != null) {
            editView.setCaptionText(text);
        }
    }

    /**
     * Set appear animation for current text caption.
     *
     * @param animation {@link CaptionAnimation}
     */
    public void setInAnimation(CaptionAnimation animation) {
        // Stores a copy of the animation, but when both layers exist the last (text) layer
        // receives the passed object itself. With fewer than two layers only the stored copy
        // changes, and the next applyCaption passes it to the text layer.
        inAnimation = animation != null ? new CaptionAnimation(animation) : null;
        int size = liteObjects.size();
        if (size >= 2) {
            CaptionLiteObject textObject = liteObjects.get(size - 1);
            textObject.setAnimation(animation);
        }
    }

    /**
     * Set disappear animation for current text caption.
     *
     * @param animation {@link CaptionAnimation}
     */
    public void setOutAnimation(CaptionAnimation animation) {
        // Works like setInAnimation but targets layer 0, the background; buildLiteObject likewise
        // gives the out animation to non-text layers.
        outAnimation = animation != null ? new CaptionAnimation(animation) : null;
        int size = liteObjects.size();
        if (size >= 2) {
            CaptionLiteObject textObject = liteObjects.get(0);
            textObject.setAnimation(animation);
        }
    }

    /**
     * Apply timeline to current caption object.
     *
     * @param start Start timeline.
     * @param end   End timeline.
     */
    public void setTimeline(float start, float end) {
        // Returns early when nothing changes, which skips both the per-layer update and the
        // re-attach.
        if (startTime == start && endTime == end) {
            return;
        }
        this.startTime = start;
        this.endTime = end;
        if (liteObjects != null) {
            int s = liteObjects.size();
            for (int i = 0; i < s; i++) {
                CaptionLiteObject object = liteObjects.get(i);
                object.setStartEndTimeline(startTime, endTime);
            }
            // Re-attaching pushes the new timing to the video, which happens only if the caption
            // is attached and the view is live.
            attachVideo(video);
        }
    }

    public void setScale(float scale) {
        this.scale = scale;
        if (editView != null) editView.setCaptionScale(scale);
    }

    /**
     * Uses hashCode, which this class does not override, so the id follows object identity;
     * renderCaption puts it into temp file names.
     */
    public final int getObjectId() {
        return hashCode();
    }

    public void attachVideo(VirtualVideo video) {
        this.video = video;
        // All four conditions are required: if the caption was never applied, the video or view is
        // missing, or the view is released, the video is left untouched, though the video
        // reference is still stored.
        if (attached && video != null && videoView != null && !videoView.isReleased()) {
            video.addCaptionObjectToView(videoView, this);
        }
    }

    public final Layout.Alignment getAlignment() {
        switch (align) {
            case 0:
                return Layout.Alignment.ALIGN_NORMAL;
            case 1:
                return Layout.Alignment.ALIGN_CENTER;
            case 2:
                return Layout.Alignment.ALIGN_OPPOSITE;
        }
        // default
        return Layout.Alignment.ALIGN_CENTER;
    }

    /**
     * Renders one layer by building a throwaway CaptionEditView from the current style, applying
     * text, alignment, layer, scale, center and rotation, and then recording its laid-out bounds.
     * It requires videoView, whose context creates the view. width and height are the canvas size
     * used for normalizing, so each call overwrites normRect, and after applyCaption the text
     * layer's bounds remain there.
     */
    public final CaptionLiteObject renderCaption(Point size, float fixScale, CaptionEditView.SaveState state, float width, float height) {
        CaptionEditView tempEdit;
        tempEdit = new CaptionEditView(videoView.getContext(), 0, getText(), getLayer(), getLabel(),
                zoom, new Point(canvasSize), new Point(size), (int) getTextSize(),
                getColorIndex(), fontPath, index, safeRect, bold, italic, frames, times, type,
                new PointF(center.x, center.y), innerRect, getAlignment(), new Rect(pixelRect),
                strokeAlpha, fillAlpha, strokeWidth, shadowed, underlined, outlined);
        tempEdit.setSaveState(state);
        tempEdit.applyStyle(index, safeRect, frames, times, bold, italic, new PointF(center.x, center.y), innerRect, pixelRect, zoom);
        applyTextTo(tempEdit);
        tempEdit.setCaptionAlignment(getAlignment());
        tempEdit.setCaptionLayer(getLayer());
        tempEdit.setCaptionScale(fixScale);
        tempEdit.setCaptionCenter(size);
        tempEdit.setCaptionRotation(getRotation());

        Rect finalPosition = new Rect(tempEdit.getLeft(), tempEdit.getTop(), tempEdit.getRight(), tempEdit.getBottom());
        // Normalizes the pixel bounds by the canvas: a left edge of 270 on a 1080-wide canvas
        // becomes 0.25.
        normRect.set(finalPosition.left / width, finalPosition.top / height, finalPosition.right / width, finalPosition.bottom / height);
        final boolean temp = state == CaptionEditView.SaveState.STATE_SAVE_TEXT;
        // The save state selects the name prefix, and the nano time keeps repeated renders of the
        // same object apart; the same path is handed to the edit view and becomes the lite
        // object's source.
        final String lwCaptionPath = PathUtils.getTempFilePath((temp ? "sub_text_" : "sub_") + getObjectId() + "_" + System.nanoTime(), "png");
        tempEdit.setCaptionText(lwCaptionPath);
        tempEdit.recycle();
        CaptionLiteObject result = buildLiteObject(lwCaptionPath, finalPosition, temp, width, height);

        return result;
    }

    /**
     * Wraps a rendered image in a lite object timed to this caption and computes where it shows.
     * In the expanding fit mode, when the video and view aspect ratios differ, the view is treated
     * as a window onto a video scaled to cover it. The rectangle is then shifted by the hidden
     * margin and normalized to the scaled size, and every other case uses normRect as it is.
     */
    public final CaptionLiteObject buildLiteObject(final String path, Rect finalPosition, boolean temp, float width, float height) {
        CaptionLiteObject result = new CaptionLiteObject(null, path);
        result.setStartEndTimeline(getStartTime(), getEndTime());
        RectF showRect = new RectF();
        if (videoView.getAspectRatioFitMode() == AspectRatioFitMode.KEEP_ASPECTRATIO_EXPANDING) {
            // Zero dimensions are filled from the view once and then reused.
            if (videoWidth == 0 || videoHeight == 0) {
                videoWidth = videoView.getVideoWidth();
                videoHeight = videoView.getVideoHeight();
            }
            float viewRatio = width / height;
            float videoRatio = videoWidth / (videoHeight + 0f);
            if (videoRatio != viewRatio) {
                // add shift
                float dw, dh;
                // Picks the scale that covers the view. For a 1080x1920 view and a 1920x1080 video
                // the ratios are 0.5625 and about 1.78, so the else branch gives dw of about 3413
                // and dh of 1920.
                if ((width / (videoWidth + 0f)) >= (height / (videoHeight + 0f))) {
                    dw = width;
                    dh = width / videoRatio;
                } else {
                    dw = height * videoRatio;
                    dh = height;
                }

                // Half the overflow on each axis. In that example sx is (3413 - 1080) / 2, about
                // 1166, and sy is 0, so a rectangle with left 270 maps to (270 + 1166) / 3413,
                // about 0.42.
                int sx = (int) ((dw - width) / 2), sy = (int) ((dh - height) / 2);
                // When both shifts truncate to zero, the normalized view rectangle is used
                // unchanged.
                if (sx > 0 || sy > 0) {
                    Rect sfr = new Rect(finalPosition.left + sx, finalPosition.top + sy,
                            finalPosition.right + sx, finalPosition.bottom + sy);
                    showRect.set(sfr.left / dw, sfr.top / dh,
                            sfr.right / dw, sfr.bottom / dh);
                } else {
                    showRect.set(normRect);
                }
            } else {
                showRect.set(normRect);
            }
        } else {
            showRect.set(normRect);
        }

        // The text layer (temp true) gets the in animation, and any other layer gets the out
        // animation.
        if (temp) result.setAnimation(inAnimation);
        else result.setAnimation(outAnimation);
        result.setShowRectLegacy(showRect);
        return result;
    }

    /**
     * Copies the open edit view's pixel bounds into normRect as canvas fractions; without an edit
     * view, normRect is left as it is.
     */
    public final void syncRectFromView() {
        Point size = canvasSize;
        float width = 0f + size.x;
        float height = 0f + size.y;
        if (editView != null) {
            // get related position
            float left = editView.getLeft() / width;
            float top = editView.getTop() / height;
            float rr = editView.getRight() / width;
            float bb = editView.getBottom() / height;
            // set related
            normRect.set(left, top, rr, bb);
        }
    }

    /**
     * Null layers are skipped, so a caption without a background ends up with a single text layer,
     * which the animation setters leave alone.
     */
    public final void setLiteObjects(CaptionLiteObject bgViewBitmap, CaptionLiteObject textViewBitmap) {
        liteObjects.clear();
        if (null != bgViewBitmap) {
            liteObjects.add(bgViewBitmap);
        }
        if (null != textViewBitmap) {
            liteObjects.add(textViewBitmap);
        }
    }

    /**
     * The styled sequence takes precedence over the plain text, and a null edit view is ignored.
     */
    public final void applyTextTo(CaptionEditView tempEdit) {
        if (tempEdit != null) {
            if (sequence != null) {
                tempEdit.setCaptionSequence(sequence);
            } else {
                tempEdit.setCaptionText(getText());
            }

        }
    }

    public final float getTextSize() {
        return textSize;
    }

    /**
     * Apply before current object attached to VirtualVideo.
     *
     * @throws InvalidOperationException Invalid operation.
     */
    public void apply() throws InvalidOperationException {
        applyCaption(true);
    }

    /**
     * Renders the layers and marks the caption attached. It throws when the view or the video is
     * missing, before any state changes. Passing false for updateVideo leaves pushing the result
     * to the video to the caller.
     */
    public void applyCaption(boolean updateVideo) throws InvalidOperationException {
        if (videoView == null || this.video == null) {
            throw new InvalidOperationException("apply   invalid  player. .");
        }
        // ready is set before rendering, so it stays true even if a later step throws.
        ready = true;
        Point vSize = canvasSize;
        float width = 0f + vSize.x;
        float height = 0f + vSize.y;
        // getScale first pulls the scale from an open edit view, if there is one.
        final float fixScale = getScale();
        // Pixel anchor from the normalized center: a center of (0.5, 0.5) on 1080x1920 gives (540,
        // 960).
        float dx = center.x * width;
        float dy = center.y * height;
        Point temp = new Point((int) dx, (int) dy);

        CaptionLiteObject bgViewBitmap = null;
        // The background layer is rendered only when the first frame carries non-empty text.
        if (frames.size() >= 1) {
            FrameInfo info = frames.valueAt(0);
            if (StringUtils.isNotEmpty(info.text)) {
                bgViewBitmap = renderCaption(temp, fixScale, CaptionEditView.SaveState.STATE_SAVE_BG, width, height);
            }
        }
        // The text layer is rendered last, so normRect ends up holding its bounds.
        CaptionLiteObject textViewBitmap = renderCaption(temp, fixScale, CaptionEditView.SaveState.STATE_SAVE_TEXT, width, height);
        setLiteObjects(bgViewBitmap, textViewBitmap);
        attached = true;
        if (updateVideo && video != null) attachVideo(video);

    }

    /**
     * Set custom user data.
     *
     * @param userData Any data to store.
     */
    public void setUserData(Object userData) {
        this.userData = userData;
    }

    /**
     * Makes a partial copy: timing, scale, video size, geometry, frames, times, text, font and
     * type are copied, and each lite object is cloned. Frame values and TimeArray items are
     * shared, and all other fields, including the animations, style flags and video links, keep
     * their defaults.
     */
    @Override
    public CaptionObject clone() {
        CaptionObject c = new CaptionObject();
        c.startTime = startTime;
        c.endTime = endTime;
        c.scale = scale;
        c.videoWidth = videoWidth;
        c.videoHeight = videoHeight;
        c.normRect = new RectF(normRect);
        c.pixelRect = new Rect(pixelRect);

        if (frames != null) {
            int u = frames.size();
            for (int k = 0; k < u; k++) {
                c.frames.append(k, frames.valueAt(k));
            }
        }
        c.times.addAll(times);
        c.center = new PointF(center.x, center.y);
        c.canvasSize = new Point(canvasSize);
        c.sequence = sequence;
        c.text = text;
        c.fontPath = fontPath;
        c.type = type;
        if (liteObjects != null) {
            int size = liteObjects.size();
            for (int l = 0; l < size; l++) {
                c.liteObjects.add(liteObjects.get(l).clone());
            }
        }
        return c;
    }

    public Object getUserData() {
        return userData;
    }

    public String getLabel() {
        return label;
    }

    public ArrayList<CaptionLiteObject> getLiteObjects() {
        return liteObjects;
    }

    public float getRotation() {
        return rotation;
    }

    /**
     * Reads through to an open edit view and caches its scale in the field, so callers see edits
     * before quitEditMode runs.
     */
    public float getScale() {
        if (editView != null) return scale = editView.getCaptionScale();
        return scale;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public String getText() {
        return text;
    }

    public int getLayer() {
        return layer;
    }

    @Override
    public String toString() {
        return "CaptionObject{" +
                "mStartTimeline=" + startTime +
                ", mEndTimeline=" + endTime +
                ", mText='" + text + '\'' +
                ", captionObjectId=" + getObjectId() +
                '}';
    }

    /**
     * Get end timeline of current caption.
     *
     * @return End timeline.
     */
    public float getEndTime() {
        return endTime;
    }

    /**
     * Get start timeline of current caption.
     *
     * @return Start timeline.
     */
    public float getStartTime() {
        return startTime;
    }


    /**
     * Leaves editing. When the word layout exists, geometry, center, pixel position, scale, color,
     * text and label are copied from the edit view, and the view is removed from the layout. In
     * every case the edit view is then recycled and dropped. Passing true re-renders through
     * apply, with any failure only printed; passing false re-attaches the existing layers and
     * refreshes.
     */
    public void quitEditMode(boolean apply) {
        if (editView != null && videoView != null) {
            if (videoView.getWordLayout() != null) {
                syncRectFromView();
                // The center is recomputed from the synced rectangle: a normRect of (0.25, 0.4,
                // 0.75, 0.6) gives a center of (0.5, 0.5) and, on 1080x1920, a position of (540,
                // 960).
                center = new PointF(normRect.centerX(), normRect.centerY());
                position.set((int) (center.x * canvasSize.x), (int) (center.y * canvasSize.y));
                scale = editView.getCaptionScale();
                colorIndex = editView.getColorIndex();
                sequence = editView.getCaptionSequence();
                // Assumes the edit view returns a non-null sequence.
                text = sequence.toString();
                label = editView.getCaptionLabel();
                videoView.getWordLayout().removeView(editView);
            } else {
                Log.e(logTag, "quitEditCaptionMode: >>wordlayout is null");
            }
        }
        if (editView != null) editView.recycle();
        editView = null;
        if (apply) {
            try {
                apply();
                if (videoView != null) videoView.refresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (video != null) attachVideo(video);
            if (videoView != null) videoView.refresh();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    // 将参数的成员数据转移到Parcel型参数里
    public void writeToParcel(Parcel out, int i) {
        // This order is the wire format that the Parcel constructor reads back, so both must
        // change together.
        out.writeFloat(startTime);
        out.writeFloat(endTime);
        out.writeParcelable(inAnimation, i);
        out.writeParcelable(outAnimation, i);
        // -1 marks a null type.
        out.writeInt(type == null ? -1 : type.ordinal());
        out.writeParcelable(canvasSize, i);
        out.writeParcelable(normRect, i);
        out.writeFloat(scale);
        out.writeParcelable(region, i);
        out.writeParcelable(pixelRect, i);
        // Written as a typed list and rebuilt with CaptionLiteObject.CREATOR on read.
        out.writeTypedList(liteObjects);
        out.writeString(text);
        out.writeInt(align);
        out.writeByte((byte) (outlined ? 1 : 0));
        out.writeByte((byte) (shadowed ? 1 : 0));
        out.writeByte((byte) (underlined ? 1 : 0));
        out.writeInt(layer);
        out.writeInt(strokeAlpha);
        out.writeInt(fillAlpha);
        out.writeFloat(strokeWidth);
        out.writeInt(colorIndex);
        out.writeFloat(textSize);
        out.writeString(label);
        out.writeParcelable(safeRect, i);
        out.writeSparseArray((SparseArray) frames);
        // TimeArray items are written one by one as Parcelables and read back with TimeArray's
        // class loader.
        out.writeList(times);
        out.writeInt(index);
        out.writeByte((byte) (bold ? 1 : 0));
        out.writeByte((byte) (italic ? 1 : 0));
        out.writeParcelable(center, i);
        out.writeParcelable(cropRect, i);
        out.writeInt(legacyIndex);
        out.writeParcelable(shadowRect, i);
        out.writeParcelable(innerRect, i);
        out.writeString(fontPath);
        out.writeInt(styleId);
        out.writeFloat(legacyScale);
        out.writeFloat(rotation);
        out.writeParcelable(position, i);
        out.writeByte((byte) (attached ? 1 : 0));
        out.writeByte((byte) (ready ? 1 : 0));
        out.writeFloat(zoom);
    }

    /**
     * Recycle some used resource.
     */
    public void release() {
        // Expects userData, when it is set, to be a HashMap from strings to lists whose elements
        // are SEO objects. Each non-null element is recycled, and then the map is cleared and
        // userData dropped.
        Object obj = getUserData();
        if (obj != null) {
            HashMap<String, ArrayList<Object>> map = (HashMap<String, ArrayList<Object>>) obj;
            for (Map.Entry<String, ArrayList<Object>> entry :
                    map.entrySet()) {
                if (entry != null) {
                    ArrayList<Object> list = entry.getValue();
                    for (Object o :
                            list) {
                        VisualM m = (SEO) o;
                        if (m != null)
                            m.recycle();
                    }
                }
            }
            map.clear();
            setUserData(null);
        }

        // The lite objects are cleared whether or not user data was set; applyCaption rebuilds
        // them.
        liteObjects.clear();
    }

    /**
     * Define the caption type.
     */
    public enum CaptionType {
        /**
         * Normal caption
         */
        sub,
        /**
         * Special caption.
         */
        special

    }

}
