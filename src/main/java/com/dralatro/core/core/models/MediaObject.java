/*
 * Models one image or video clip for an editor timeline: engine-derived facts such as id,
 * duration, type and size, plus user edits for trim, timing, rotation, blending, filters and
 * effects. The path constructor gets an engine media object from EnhanceVideoEditor, copies its
 * values and recycles it. Setters such as setTrimRange, setImageDuration and setTimeRange keep the
 * play window tied to duration. applyFilters and setMixFactor2 push filter, effect and mix
 * settings into the attached imageObject or overlays. State round-trips through a versioned Parcel
 * layout, which the copy constructor and clone also use.
 */
package com.dralatro.core.core.models;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.rd.xpk.editor.EnhanceVideoEditor;
import com.rd.xpk.editor.modal.ImageObject;
import com.rd.xpk.editor.modal.M;
import com.rd.xpk.editor.modal.VideoObject;
import com.rd.xpk.editor.modal.VisualM;
import com.rd.xpk.editor.modal.p000_for;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import unnamed.EditorConfig;
import unnamed.EffectApplier;
import unnamed.MediaException;
import unnamed.MediaUtils;
import unnamed.TimeUtils;

public class MediaObject implements Parcelable, p000_for {
    /**
     * Both CREATOR methods build through the two-argument constructor, which ignores its second
     * argument and reads the parcel.
     */
    public static final Parcelable.Creator<MediaObject> CREATOR = new Parcelable.Creator<MediaObject>() {
        @Override
        public MediaObject createFromParcel(Parcel parcel) {
            return new MediaObject(parcel, null);
        }

        @Override
        public MediaObject[] newArray(int i) {
            return new MediaObject[i];
        }
    };
    public boolean animatedGif;
    @Deprecated
    public List animations;
    public AspectMode aspectMode;
    public float aspectRatio;
    public boolean hasAudio;
    /**
     * clipStart and clipEnd hold the trim range exactly as passed to setTrimRange; getTrimLength
     * is built from their difference.
     */
    public float clipEnd;
    public float clipStart;
    public RectF clipRect;
    /**
     * Set in the constructor from the engine's intrinsic duration divided by 1000, e.g. 5500
     * becomes 5.5; setImageDuration can overwrite it for still images.
     */
    public float duration;
    /**
     * startTime and endTime bound the part of the source that plays; construction sets them to 0
     * and duration, and setTimeRange and setTrimRange keep endTime at or below duration.
     */
    public float endTime;
    public boolean enabled;
    public boolean stabilized;
    public ArrayList<EffectInfo> effects;
    public FlipType flipType;
    public boolean forceEnabled;
    /**
     * angle comes from the engine object and decides whether getWidth/getHeight swap sides;
     * rotation is set separately, and getTotalRotation adds the two without wrapping, e.g. 270 +
     * 180 gives 450.
     */
    public int angle;
    public int rotation;
    /**
     * imageObject and overlays are kept apart: setImageObject with a non-null object drops
     * overlays, and addOverlay sets imageObject to null.
     */
    public ImageObject imageObject;
    public int intrinsicHeight;
    public int intrinsicWidth;
    public RectF displayRect;
    public MediaType mediaType;
    public boolean mirrored;
    public int mixFactor;
    public String path;
    public float speed;
    public float startTime;
    public BlendFactor blendMode;
    public boolean visible;
    public int blendFunc;
    public float fadeRatio;
    public int mediaId;
    public boolean dirty;
    public float opacity;
    public PointF pointT;
    public boolean png;
    public boolean reversed;
    public float musicVolume;
    public PointF pointU;
    public PointF pointV;
    public PointF pointW;
    public String label;
    public List<VisualFilterConfig> visualFilters;
    public MusicFilterType musicFilter;
    public MusicFilterType.MusicReverbOption[] reverbPresets;
    public MusicFilterType.MusicReverbOption[] reverbPresetsExtra;
    /**
     * Built in every constructor before readFromParcel runs, because readFromParcel can call
     * setEffects, which uses it.
     */
    public final EffectApplier effectApplier;
    public Object tag;
    public List<ImageObject> overlays;
    public List<AnimationGroup> animationGroups;
    public MaskObject mask;

    /**
     * Takes the ratio from the first usable source: a clip rect that is non-empty and not exactly
     * 1 by 1, then a non-empty display rect, then the media size, else the passed value. Any
     * result goes through MediaUtils.round with 2. For media size, getWidth/getHeight already swap
     * on angle, and an odd quarter-turn rotation swaps again, e.g. 1920x1080 with angle 0 and
     * rotation 90 gives 1080/1920 = 0.5625 before rounding.
     */
    @Override
    public float getDisAspectRatio(float i) {
        float f;
        float f2;
        if (!(clipRect.isEmpty() || (clipRect.width() == clipRect.height() && clipRect.width() == 1.0f))) {
            f2 = clipRect.width();
            f = clipRect.height();
            i = f2 / f;
        } else if (!displayRect.isEmpty()) {
            f2 = displayRect.width();
            f = displayRect.height();
            i = f2 / f;
        } else if (!(getWidth() == 0 || getHeight() == 0)) {
            if (getRotation() % 180 != 0) {
                f2 = (float) getHeight();
                f = (float) getWidth();
            } else {
                f2 = (float) getWidth();
                f = (float) getHeight();
            }
            i = f2 / f;
        }
        return MediaUtils.round(i, 2);
    }

    public boolean isVisible() {
        return visible;
    }

    public MediaObject setVisible(boolean z) {
        visible = z;
        return this;
    }


    public MusicFilterType.MusicReverbOption[] getReverbPresets() {
        return this.reverbPresetsExtra;
    }

    public MusicFilterType.MusicReverbOption[] getReverbOptions() {
        return this.reverbPresets;
    }

    public boolean isForceEnabled() {
        // The global EditorConfig switch takes precedence over this object's flag.
        if (EditorConfig.isForceEnabled()) {
            return true;
        }
        return forceEnabled;
    }

    public int getTotalRotation() {
        return rotation + angle;
    }

    public String getPath() {
        return path;
    }

    public float getDuration() {
        return duration;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public MediaObject setEnabled(boolean z) {
        enabled = z;
        return this;
    }

    public int getRotation() {
        return rotation;
    }

    public BlendFactor getBlendMode() {
        return blendMode;
    }

    public RectF getClipRect() {
        return clipRect;
    }

    public PointF getPointT() {
        return pointT;
    }

    public PointF getPointU() {
        return pointU;
    }

    public PointF getPointV() {
        return pointV;
    }

    public PointF getPointW() {
        return pointW;
    }

    public float getOpacity() {
        return opacity;
    }

    public int getBlendFunc() {
        return blendFunc;
    }

    public Object getTag() {
        return tag;
    }

    public RectF getDisplayRect() {
        return displayRect;
    }

    public void setTag(Object obj) {
        tag = obj;
    }

    public void setReversed(boolean z) {
        reversed = z;
    }

    public List getAnimationGroups() {
        return animationGroups;
    }

    public float getSpeedValue() {
        return speed;
    }

    public float getStartTime() {
        return startTime;
    }

    public float getEndTime() {
        return endTime;
    }

    public float getPlayDuration() {
        // Falls back to the full duration when the window is zero or NaN, then divides by speed,
        // e.g. a window from 2 to 8 at speed 2 plays for 3. A speed of 0 gives an infinite or NaN
        // float rather than an exception.
        float f = endTime - startTime;
        if (Float.isNaN(f) || f == 0.0f) {
            f = getDuration();
        }
        return f / speed;
    }

    public AspectMode getAspectMode() {
        return aspectMode;
    }

    public FlipType getFlipType() {
        return flipType;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public boolean isAnimatedGif() {
        return animatedGif;
    }

    public float getClipStart() {
        return clipStart;
    }

    public float getClipEnd() {
        return clipEnd;
    }

    public boolean isDirty() {
        return dirty;
    }

    public int getAngle2() {
        return angle;
    }

    public boolean isReversed() {
        return reversed;
    }

    public boolean isMirrored() {
        return mirrored;
    }

    public int getMixFactor() {
        return mixFactor;
    }

    public boolean isPng() {
        return png;
    }

    public void setPng(boolean z) {
        png = z;
    }

    public float getFadeRatio() {
        return fadeRatio;
    }

    public boolean hasAudio() {
        return hasAudio;
    }

    public boolean isStabilized() {
        return stabilized;
    }

    public float getTrimLength() {
        // Rounds the trim length half-up to three decimals, e.g. a trim from 0 to 1.23456 gives
        // 1.235.
        return new BigDecimal(clipEnd - clipStart).setScale(3, 4).floatValue();
    }

    public float getMusicVolume() {
        return musicVolume;
    }

    public MusicFilterType getMusicFilter() {
        return musicFilter;
    }

    public List<VisualFilterConfig> getVisualFilters() {
        return visualFilters;
    }

    public void setLabel(String str) {
        label = str;
    }

    /**
     * Fields start at fixed defaults. The path is then resolved by EnhanceVideoEditor. A null
     * result, or an engine object that is neither video nor image, raises MediaException.
     * sneakyThrow lets that, or any other throwable, leave the constructor without a throws
     * clause.
     */
    public MediaObject(Context context, String str) {
        try {
            BlendFactor blendFactor = BlendFactor.BLEND_GL_ONE_MINUS_SRC_ALPHA;
            BlendEquation blendEquation = BlendEquation.EQUATION_GL_FUNC_ADD;
            animatedGif = false;
            mirrored = false;
            visible = true;
            blendFunc = 65548;
            fadeRatio = 0.1f;
            aspectMode = AspectMode.KEEP_ASPECTRATIO;
            aspectRatio = 0.0f;
            rotation = 0;
            angle = 0;
            flipType = FlipType.FLIP_TYPE_NONE;
            clipRect = new RectF();
            displayRect = new RectF();
            enabled = false;
            mediaId = 0;
            duration = 0.0f;
            startTime = 0.0f;
            endTime = 0.0f;
            clipStart = 0.0f;
            clipEnd = 0.0f;
            tag = null;
            opacity = 1.0f;
            blendMode = BlendFactor.BLEND_GL_SRC_ALPHA;
            musicFilter = null;
            reverbPresets = null;
            reverbPresetsExtra = null;
            musicVolume = 0.5f;
            mixFactor = 100;
            speed = 1.0f;
            dirty = true;
            effects = null;
            reversed = false;
            forceEnabled = false;
            M createMediaObject = EnhanceVideoEditor.createMediaObject(context, str);
            // The engine object is recycled on both paths: the catch recycles it before
            // rethrowing, and the success path recycles it after its values are copied.
            try {
                if (createMediaObject == null) {
                    throw new MediaException(str + " tag not image or video");
                } else if (str.endsWith("png")) {
                    setPng(true);
                }
                mediaId = createMediaObject.getId();
                float f = ((float) createMediaObject.getIntrinsicDuration()) / 1000.0f;
                duration = f;
                startTime = 0.0f;
                endTime = f;
                if (createMediaObject instanceof VideoObject) {
                    mediaType = MediaType.MEDIA_VIDEO_TYPE;
                    hasAudio = ((VideoObject) createMediaObject).isHasAudio();
                } else if (createMediaObject instanceof ImageObject) {
                    mediaType = MediaType.MEDIA_IMAGE_TYPE;
                    String lowerCase = createMediaObject.getMime().toLowerCase();
                    // Only images can be marked animated, by comparing the lowercased MIME type
                    // from the engine with "image/gif".
                    animatedGif = "image/gif".toLowerCase().equals(lowerCase);
                } else {
                    throw new MediaException(str + " tag not image or video 1");
                }
                angle = ((ImageObject) createMediaObject).getAngle();
                intrinsicWidth = ((ImageObject) createMediaObject).getIntrinsicWidth();
                intrinsicHeight = ((ImageObject) createMediaObject).getIntrinsicHeight();
            } catch (Throwable th) {
                Throwable th2 = th;
                if (createMediaObject != null) {
                    createMediaObject.recycle();
                }
                throw th2;
            }
            createMediaObject.recycle();
            this.path = str;
            this.effectApplier = new EffectApplier(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public MediaObject(String str) {
        this((Context) null, str);
    }

    /**
     * Deep-copies by writing the source into a temporary Parcel and reading it back. Only fields
     * in the parcel layout carry over. imageObject, overlays, aspectRatio, png, stabilized,
     * forceEnabled, blendMode and a non-Parcelable tag stay at this constructor's defaults.
     */
    public MediaObject(MediaObject mediaObject) {
        BlendFactor blendFactor = BlendFactor.BLEND_GL_ONE_MINUS_SRC_ALPHA;
        BlendEquation blendEquation = BlendEquation.EQUATION_GL_FUNC_ADD;
        animatedGif = false;
        mirrored = false;
        visible = true;
        blendFunc = 65548;
        fadeRatio = 0.1f;
        aspectMode = AspectMode.KEEP_ASPECTRATIO;
        aspectRatio = 0.0f;
        rotation = 0;
        angle = 0;
        flipType = FlipType.FLIP_TYPE_NONE;
        clipRect = new RectF();
        displayRect = new RectF();
        enabled = false;
        mediaId = 0;
        duration = 0.0f;
        startTime = 0.0f;
        endTime = 0.0f;
        clipStart = 0.0f;
        clipEnd = 0.0f;
        tag = null;
        opacity = 1.0f;
        blendMode = BlendFactor.BLEND_GL_SRC_ALPHA;
        musicFilter = null;
        reverbPresets = null;
        reverbPresetsExtra = null;
        musicVolume = 0.5f;
        mixFactor = 100;
        speed = 1.0f;
        dirty = true;
        effects = null;
        reversed = false;
        forceEnabled = false;
        EffectApplier applier = new EffectApplier(this);
        this.effectApplier = applier;
        Parcel obtain = Parcel.obtain();
        mediaObject.writeToParcel(obtain, 0);
        // Rewinds to the start so readFromParcel sees the marker that writeToParcel wrote first.
        obtain.setDataPosition(0);
        readFromParcel(obtain);
        obtain.recycle();
    }

    public MediaObject(Parcel parcel) {
        BlendFactor blendFactor = BlendFactor.BLEND_GL_ONE_MINUS_SRC_ALPHA;
        BlendEquation blendEquation = BlendEquation.EQUATION_GL_FUNC_ADD;
        animatedGif = false;
        mirrored = false;
        visible = true;
        blendFunc = 65548;
        fadeRatio = 0.1f;
        aspectMode = AspectMode.KEEP_ASPECTRATIO;
        aspectRatio = 0.0f;
        rotation = 0;
        angle = 0;
        flipType = FlipType.FLIP_TYPE_NONE;
        clipRect = new RectF();
        displayRect = new RectF();
        enabled = false;
        mediaId = 0;
        duration = 0.0f;
        startTime = 0.0f;
        endTime = 0.0f;
        clipStart = 0.0f;
        clipEnd = 0.0f;
        tag = null;
        opacity = 1.0f;
        blendMode = BlendFactor.BLEND_GL_SRC_ALPHA;
        musicFilter = null;
        reverbPresets = null;
        reverbPresetsExtra = null;
        musicVolume = 0.5f;
        mixFactor = 100;
        speed = 1.0f;
        dirty = true;
        effects = null;
        reversed = false;
        forceEnabled = false;
        effectApplier = new EffectApplier(this);
        readFromParcel(parcel);
    }

    public MediaObject(Parcel parcel, Object obj) {
        this(parcel);
    }

    /**
     * Empties this.effects, or creates it when null, then hands the applier the incoming list,
     * that target list and the current imageObject. During parceling imageObject is still null at
     * this point.
     */
    public void setEffects(ArrayList<EffectInfo> list) {
        ArrayList<EffectInfo> arrayList = this.effects;
        if (arrayList == null) {
            this.effects = new ArrayList<>();
        } else {
            arrayList.clear();
        }
        this.effectApplier.applyEffects(list, this.effects, this.imageObject);
    }


    /**
     * Leaves visualFilters empty but non-null, unlike clearOverlays, which sets overlays to null.
     */
    public final void clearVisualFilters() {
        List<VisualFilterConfig> list = this.visualFilters;
        if (list == null) {
            this.visualFilters = new ArrayList<>();
        } else {
            list.clear();
        }
    }

    public final void clearOverlays() {
        List<ImageObject> list = this.overlays;
        if (list != null) {
            list.clear();
            this.overlays = null;
        }
    }

    /**
     * Stores the target and the rounded ratio, and drops overlays when a real object is given. It
     * then runs applyFilters, which binds the object through MediaUtils.bindImageObject.
     */
    public void setImageObject(ImageObject imageObject2, float f) {
        imageObject = imageObject2;
        aspectRatio = MediaUtils.round(f, 2);
        if (imageObject != null) {
            clearOverlays();
        }
        applyFilters();
    }

    public MediaObject setDisplayRect(Rect rect) {
        displayRect = new RectF(rect);
        return this;
    }


    public MediaObject setDisplayRectF(RectF rectF) {
        displayRect = new RectF(rectF);
        return this;
    }

    public MaskObject getMask() {
        return this.mask;
    }

    public EffectApplier getEffectApplier() {
        return this.effectApplier;
    }

    /**
     * Reports size after the engine angle: any angle that is not a multiple of 180 swaps the
     * sides, e.g. 1920x1080 at 90 gives width 1080 and height 1920.
     */
    public int getWidth() {
        return angle % 180 == 0 ? intrinsicWidth : intrinsicHeight;
    }

    public int getHeight() {
        return angle % 180 == 0 ? intrinsicHeight : intrinsicWidth;
    }

    /**
     * Returns a new shallow list on each call, empty when effects is null; the EffectInfo elements
     * themselves are shared.
     */
    public ArrayList<EffectInfo> getEffectsCopy() {
        ArrayList<EffectInfo> arrayList = new ArrayList<>();
        ArrayList<EffectInfo> arrayList2 = this.effects;
        if (arrayList2 != null) {
            arrayList.addAll(arrayList2);
        }
        return arrayList;
    }

    /**
     * Replaces every visual filter with the given one rather than appending. A null argument
     * leaves the list empty, so applyFilters then inserts the default VisualFilterConfig(0).
     */
    public void addVisualFilter(VisualFilterConfig visualFilterConfig) {
        clearVisualFilters();
        if (visualFilterConfig != null) {
            this.visualFilters.add(visualFilterConfig);
        }
        applyFilters();
    }

    /**
     * Copies the non-null entries, in order, into this object's own list, so later changes to the
     * caller's list have no effect here.
     */
    public void setVisualFilters(List<VisualFilterConfig> list) {
        clearVisualFilters();
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                VisualFilterConfig visualFilterConfig = list.get(i);
                if (visualFilterConfig != null) {
                    this.visualFilters.add(visualFilterConfig);
                }
            }
        }
        applyFilters();
    }

    /**
     * Ensures at least one visual filter, binds imageObject, then rebuilds the filter chain on
     * every non-null overlay. The last argument of addFilterType is true only on the first call
     * per overlay. The filter list is never empty here, so every effect is added with false.
     * Effects with filter id -1 are skipped. The others get a timeline range only when start < end
     * and end > 0. Example: two visual filters plus one effect with id 5 from 1.0 to 3.0 make
     * three calls flagged true, false, false, then addFilterTypeFinished.
     */
    public final void applyFilters() {
        if (visualFilters == null || visualFilters.size() == 0) {
            visualFilters = new ArrayList<>();
            visualFilters.add(new VisualFilterConfig(0));
        }
        MediaUtils.bindImageObject(imageObject, this, aspectRatio);
        if (overlays != null) {
            for (VisualM visualM : overlays) {
                if (visualM != null) {
                    boolean z = true;
                    for (int i = 0; i < this.visualFilters.size(); i++) {
                        VisualFilterConfig visualFilterConfig = this.visualFilters.get(i);
                        visualM.addFilterType(visualFilterConfig.getType(), visualFilterConfig.toVisualParams(), z);
                        z = false;
                    }
                    if (effects != null) {
                        int size = effects.size();
                        for (int i2 = 0; i2 < size; i2++) {
                            EffectInfo effectInfo = effects.get(i2);
                            if (effectInfo.getFilterId() != -1) {
                                if (effectInfo.getStartTime() < effectInfo.getEndTime() && effectInfo.getEndTime() > 0.0f) {
                                    visualM.addFilterType(effectInfo.getFilterId(), new VisualM.p001_do().setTimelineRange(TimeUtils.toTimelineTime(effectInfo.getStartTime()), TimeUtils.toTimelineTime(effectInfo.getEndTime())), z);
                                } else {
                                    visualM.addFilterType(effectInfo.getFilterId(), new VisualM.p001_do(), z);
                                }
                                z = false;
                            }
                        }
                    }
                    visualM.addFilterTypeFinished();
                }
            }
        }
    }

    /**
     * A null argument is ignored. The list is created on first use, aspectRatio takes the rounded
     * value from the latest call, and imageObject is dropped. No filters or mix factor are pushed
     * here, so the new overlay gets them only through a later applyFilters or setMixFactor2.
     */
    public void addOverlay(ImageObject imageObject2, float f) {
        if (imageObject2 != null) {
            if (overlays == null) {
                overlays = new ArrayList<>();
            }
            overlays.add(imageObject2);
            aspectRatio = MediaUtils.round(f, 2);
            imageObject = null;
        }
    }

    public void clearImageObjects() {
        clearOverlays();
        imageObject = null;
        aspectRatio = 0.0f;
    }


    public MediaObject setSpeed(float f) {
        speed = f;
        return this;
    }

    public int getImageWidth() {
        return intrinsicWidth;
    }

    public int getImageHeight() {
        return intrinsicHeight;
    }

    public void setAspectMode(AspectMode aspectMode2) {
        aspectMode = aspectMode2;
    }

    /**
     * Wraps values from -360 upward into 0 to 359, e.g. -90 becomes 270 and 450 becomes 90. Values
     * below -360 stay negative, e.g. -450 gives -90.
     */
    public MediaObject setRotation(int i) {
        int i2 = (i + 360) % 360;
        this.rotation = i2;
        return this;
    }

    public MediaObject setFlipType(FlipType flipType2) {
        this.flipType = flipType2;
        return this;
    }

    /**
     * The factor is always stored. It reaches imageObject and the overlays only where they are
     * VideoObject instances; other entries are left unchanged.
     */
    public MediaObject setMixFactor2(int i) {
        mixFactor = i;
        if (imageObject != null) {
            if (imageObject instanceof VideoObject) {
                ((VideoObject) imageObject).setMixFactor(i);
            }
        }
        if (overlays != null) {
            if (overlays.size() > 0) {
                Iterator<ImageObject> it = overlays.iterator();
                while (it.hasNext()) {
                    ImageObject next = it.next();
                    if (next instanceof VideoObject) {
                        ((VideoObject) next).setMixFactor(i);
                    }
                }
            }
        }
        return this;
    }

    /**
     * Version-gated fields come newest first, so a version 7 parcel reads all of them and a
     * version 2 parcel reads only the music filter. In the unmarked case, rewinding lets the
     * string just consumed be read again as the path.
     */
    public void readFromParcel(Parcel parcel) {
        int dataPosition = parcel.dataPosition();
        // Newer parcels start with a marker and a format version; older ones start directly with the path.
        if ("181224mediaobj".equals(parcel.readString())) {
            int readInt = parcel.readInt();
            if (readInt >= 7) {
                this.animatedGif = parcel.readByte() == 1;
            }
            if (readInt >= 6) {
                Parcelable[] readParcelableArray = parcel.readParcelableArray(MusicFilterType.MusicReverbOption.class.getClassLoader());
                if (readParcelableArray != null) {
                    this.reverbPresets = Arrays.copyOf(readParcelableArray, readParcelableArray.length, MusicFilterType.MusicReverbOption[].class);
                }
                Parcelable[] readParcelableArray2 = parcel.readParcelableArray(MusicFilterType.MusicReverbOption.class.getClassLoader());
                if (readParcelableArray2 != null) {
                    this.reverbPresetsExtra = Arrays.copyOf(readParcelableArray2, readParcelableArray2.length, MusicFilterType.MusicReverbOption[].class);
                }
            }
            if (readInt >= 5) {
                this.musicVolume = parcel.readFloat();
            }
            if (readInt >= 4) {
                this.mirrored = parcel.readByte() == 1;
            }
            if (readInt >= 3) {
                this.reversed = parcel.readByte() == 1;
            }
            if (readInt >= 2) {
                int readInt2 = parcel.readInt();
                // Enums are stored as ordinals, with -1 for null. Reordering MusicFilterType,
                // AspectMode, FlipType or MediaType therefore changes how stored parcels decode.
                // An out-of-range ordinal throws ArrayIndexOutOfBoundsException.
                this.musicFilter = readInt2 == -1 ? null : MusicFilterType.values()[readInt2];
            }
            // The effects list is read for every marked parcel, whatever its version. Clearing the
            // temporary list afterwards does not empty this.effects, since setEffects always fills
            // a separate list.
            ArrayList<EffectInfo> createTypedArrayList = parcel.createTypedArrayList(EffectInfo.CREATOR);
            if (createTypedArrayList != null) {
                setEffects(createTypedArrayList);
                createTypedArrayList.clear();
            }
        } else {
            this.effects = null;
            parcel.setDataPosition(dataPosition);
        }
        // From here on, the reads must match the second half of writeToParcel field for field; one
        // mismatch shifts every later value.
        this.path = parcel.readString();
        this.label = parcel.readString();
        this.startTime = parcel.readFloat();
        this.endTime = parcel.readFloat();
        this.hasAudio = parcel.readByte() != 0;
        this.mixFactor = parcel.readInt();
        this.speed = parcel.readFloat();
        int readInt3 = parcel.readInt();
        setAspectMode(readInt3 == -1 ? null : AspectMode.values()[readInt3]);
        this.rotation = parcel.readInt();
        this.angle = parcel.readInt();
        int readInt4 = parcel.readInt();
        this.flipType = readInt4 == -1 ? null : FlipType.values()[readInt4];
        this.clipRect = (RectF) parcel.readParcelable(RectF.class.getClassLoader());
        this.displayRect = (RectF) parcel.readParcelable(RectF.class.getClassLoader());
        this.intrinsicWidth = parcel.readInt();
        this.intrinsicHeight = parcel.readInt();
        int readInt5 = parcel.readInt();
        this.mediaType = readInt5 == -1 ? null : MediaType.values()[readInt5];
        this.enabled = parcel.readByte() != 0;
        this.mediaId = parcel.readInt();
        this.duration = parcel.readFloat();
        this.clipStart = parcel.readFloat();
        this.clipEnd = parcel.readFloat();
        this.opacity = parcel.readFloat();
        this.visualFilters = parcel.createTypedArrayList(VisualFilterConfig.CREATOR);
        this.animations = parcel.createTypedArrayList(AnimationObject.CREATOR);
        // Read with this class's loader. Non-Parcelable tags were written as null, so they come
        // back null.
        this.tag = parcel.readParcelable(getClass().getClassLoader());
        this.mask = (MaskObject) parcel.readParcelable(MaskObject.class.getClassLoader());
        this.pointT = (PointF) parcel.readParcelable(PointF.class.getClassLoader());
        this.pointU = (PointF) parcel.readParcelable(PointF.class.getClassLoader());
        this.pointV = (PointF) parcel.readParcelable(PointF.class.getClassLoader());
        this.pointW = (PointF) parcel.readParcelable(PointF.class.getClassLoader());
        this.dirty = parcel.readByte() != 0;
        this.visible = parcel.readByte() != 0;
        this.blendFunc = parcel.readInt();
        this.fadeRatio = parcel.readFloat();
        this.animationGroups = parcel.createTypedArrayList(AnimationGroup.CREATOR);
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString("181224mediaobj");
        parcel.writeInt(7);
        parcel.writeByte(this.animatedGif ? (byte) 1 : 0);
        parcel.writeParcelableArray(this.reverbPresets, i);
        parcel.writeParcelableArray(this.reverbPresetsExtra, i);
        parcel.writeFloat(this.musicVolume);
        parcel.writeByte(this.mirrored ? (byte) 1 : 0);
        parcel.writeByte(this.reversed ? (byte) 1 : 0);
        MusicFilterType musicFilterType = this.musicFilter;
        parcel.writeInt(musicFilterType == null ? -1 : musicFilterType.ordinal());
        parcel.writeTypedList(this.effects);
        parcel.writeString(this.path);
        parcel.writeString(this.label);
        parcel.writeFloat(this.startTime);
        parcel.writeFloat(this.endTime);
        parcel.writeByte(this.hasAudio ? (byte) 1 : 0);
        parcel.writeInt(this.mixFactor);
        parcel.writeFloat(this.speed);
        AspectMode aspectMode2 = this.aspectMode;
        parcel.writeInt(aspectMode2 == null ? -1 : aspectMode2.ordinal());
        parcel.writeInt(this.rotation);
        parcel.writeInt(this.angle);
        FlipType flipType2 = this.flipType;
        parcel.writeInt(flipType2 == null ? -1 : flipType2.ordinal());
        parcel.writeParcelable(this.clipRect, i);
        parcel.writeParcelable(this.displayRect, i);
        parcel.writeInt(this.intrinsicWidth);
        parcel.writeInt(this.intrinsicHeight);
        MediaType mediaType2 = this.mediaType;
        parcel.writeInt(mediaType2 == null ? -1 : mediaType2.ordinal());
        parcel.writeByte(this.enabled ? (byte) 1 : 0);
        parcel.writeInt(this.mediaId);
        parcel.writeFloat(this.duration);
        parcel.writeFloat(this.clipStart);
        parcel.writeFloat(this.clipEnd);
        parcel.writeFloat(this.opacity);
        parcel.writeTypedList(getVisualFilters());
        parcel.writeTypedList(this.animations);
        if (this.tag instanceof Parcelable) {
            parcel.writeParcelable((Parcelable) this.tag, i);
        } else {
            parcel.writeParcelable(null, i);
        }
        parcel.writeParcelable(this.mask, i);
        parcel.writeParcelable(this.pointT, i);
        parcel.writeParcelable(this.pointU, i);
        parcel.writeParcelable(this.pointV, i);
        parcel.writeParcelable(this.pointW, i);
        parcel.writeByte(this.dirty ? (byte) 1 : 0);
        parcel.writeByte(this.visible ? (byte) 1 : 0);
        parcel.writeInt(this.blendFunc);
        parcel.writeFloat(this.fadeRatio);
        parcel.writeTypedList(this.animationGroups);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public MediaObject clone() {
        return new MediaObject(this);
    }

    /**
     * Has an effect only for still images; for videos and animated GIFs it does nothing. It also
     * resets the window to start at 0 and end at the new duration.
     */
    public MediaObject setImageDuration(float f) {
        if (mediaType == MediaType.MEDIA_IMAGE_TYPE && !isAnimatedGif()) {
            duration = f;
            startTime = 0.0f;
            endTime = f;
        }
        return this;
    }

    /**
     * Clamps each bound to duration but does not order them or reject negatives, e.g. duration 5
     * with 2 and 9 gives a window from 2 to 5.
     */
    public MediaObject setTimeRange(float f, float f2) {
        startTime = Math.min(getDuration(), f);
        endTime = Math.min(getDuration(), f2);
        return this;
    }

    /**
     * Always stores the trim. A positive length then becomes a still image's duration and window,
     * or moves a video's endTime to startTime plus the length, capped by duration. Example: a
     * video of 10 with startTime 2 and a trim from 1 to 7 gets endTime 8. For GIFs, and for zero
     * or negative lengths, only the trim is stored.
     */
    public MediaObject setTrimRange(float f, float f2) {
        clipStart = f;
        clipEnd = f2;
        float f3 = f2 - f;
        if (mediaType == MediaType.MEDIA_IMAGE_TYPE) {
            if (!isAnimatedGif() && f3 > 0.0f) {
                setImageDuration(f3);
            }
        } else if (mediaType == MediaType.MEDIA_VIDEO_TYPE && f3 > 0.0f) {
            endTime = Math.min(getDuration(), startTime + f3);
        }
        return this;
    }

    /**
     * Only the two accepted blend codes change anything; any other code leaves blendFunc and
     * fadeRatio as they were. The ratio is clamped to 0..1, e.g. 1.4 becomes 1.0 and -0.2 becomes
     * 0, while NaN is kept.
     */
    public MediaObject setBlend(int i, float f) {
        if (i == 65548 || i == 65547) {
            blendFunc = i;
            if (Float.isNaN(f)) {
                fadeRatio = Float.NaN;
            } else {
                fadeRatio = Math.min(1.0f, Math.max(f, 0.0f));
            }
        }
        return this;
    }

    public MediaObject setClipRect(RectF rectF) {
        // Stores a copy, so later changes to the caller's rect do not leak in, and marks the
        // object dirty.
        clipRect = new RectF(rectF);
        dirty = true;
        return this;
    }

    public static void computeClipSrcRect(int i, int i2, float f, Rect rect) {
        M.getClipSrcRect(i, i2, f, rect);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public enum BlendFactor {
        BLEND_GL_ZERO,
        BLEND_GL_ONE,
        BLEND_GL_SRC_ALPHA,
        BLEND_GL_ONE_MINUS_SRC_ALPHA
    }

    public enum BlendEquation {
        EQUATION_GL_FUNC_ADD,
    }
}
