/*
 * Describes a scene's background, either a solid color or a media object, plus its scene rect,
 * transition and visual group. createBGColorImageObject turns that background into an image object
 * at z order 0 spanning the scene's timeline slot, adding an unmuted background video with audio
 * to the caller's audio list. Only the color, background media object, filter id and filter value
 * are parceled, written and read in the same order; the rect, transition, group and bound image
 * object are not, and copy carries only those four values.
 */
package com.core.models.internal;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.core.models.MediaObject;
import com.core.models.PermutationMode;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.TransitionClip;
import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.internal.editor.modal.VisualM;

import java.util.List;

import app.media4.MediaAnimationBuilder;
import app.media4.MediaLayoutCalculator;
import app.media4.MusicConverter;
import app.media4.MediaVisualApplier;

public class VScene implements Parcelable {
    private static final String TAG = "ExtScene";

    public static final Creator<VScene> CREATOR = new Creator<VScene>() {
        @Override
        public VScene createFromParcel(Parcel source) {
            return new VScene(source);
        }

        @Override
        public VScene[] newArray(int size) {
            return new VScene[size];
        }
    };

    /**
     * Integer.MIN_VALUE means no color is set, so the background media object, if any, is used.
     */
    private int nBgColor = Integer.MIN_VALUE;
    private MediaObject mBgMediaObject = null;
    private int mBgFilterId = 0;
    private float mBgFilterValue = 0;

    private Rect mSceneRect;
    private transient TransitionClip mTransition;
    private transient ImageObject mBindImageObject = null;
    private transient MGroup mMGroup = null;
    /**
     * When true, the group's first child is the scene's visual rather than the group itself.
     */
    private transient boolean isGroupByGroup = false;
    /**
     * CREATE IMAGE OBJECT FOR COMBINATION AS BACKGROUND
     *
     * @param offset     offset in timeline
     * @param duration   the duration in timeline
     * @param imageSize  final bg size.
     *
     * @return null if not need background.
     */
    public ImageObject createBGColorImageObject(boolean clipAspect, int offset, int duration, Rect imageSize, PermutationMode mode, List<VideoObject> audio, SceneCallback cb) {
        // Cleared first so a null return leaves no image from an earlier call bound.
        mBindImageObject = null;
        ImageObject bgImage = null;

        // With no color and no background media there is nothing to draw, so null is returned.
        if (Integer.MIN_VALUE == nBgColor) {
            if (null == mBgMediaObject)
                return null;

            Rect srcVideoSize = new Rect(imageSize);
            // The source size starts as a copy of imageSize, the final background size.
            bgImage = MediaAnimationBuilder.createImageObject(clipAspect, mBgMediaObject, srcVideoSize, imageSize, 2, true);

            RectF videoDisplayRect = MediaLayoutCalculator.computeDisplayRect(clipAspect, mBgMediaObject, bgImage, mode == PermutationMode.COMBINATION_MODE, srcVideoSize, imageSize);
            bgImage.setRectF(videoDisplayRect);

            MediaVisualApplier.applyFlip(bgImage, mBgMediaObject.getFlipType());

            // The background stays still and is positioned from the media's show angle.
            bgImage.setMotionType(VisualM.MotionType.STATIC);
            bgImage.setBackgroundVisible(mBgMediaObject.isBackgroundVisiable());
            bgImage.setSpeed(mBgMediaObject.getSpeed());

            bgImage.resetPosition(mBgMediaObject.getShowAngle());

            // Only videos with audio take part in mixing; a muted one is marked muted but not
            // added to the audio list.
            if (bgImage instanceof VideoObject && mBgMediaObject.isHasAudio()) {
                VideoObject video = (VideoObject)bgImage;
                video.setRotation2(mBgMediaObject.getMixFactor());
                video.setForceSWDecoder(mBgMediaObject.isForceSWDecoder());

                video.setAudioMute(mBgMediaObject.isAudioMute());
                if (!mBgMediaObject.isAudioMute()) {
                    // The flag is set just before, so toBytes always receives 2 here.
                    mBgMediaObject.setIndependentMixFactor(true);
                    video.toBytes(mBgMediaObject.isIndependentMixFactor() ? 2 : 0);
                    MusicConverter.applyMusicFilter(video, mBgMediaObject, cb);
                    audio.add(video);
                }
            }

            // Width over height, e.g. 1920 by 1080 gives about 1.78, used when binding the media
            // to this image object.
            float ratio = imageSize.width() / (float)imageSize.height();
            mBgMediaObject.bindImageObjectInternal(bgImage, ratio);
        } else {
            // A color background is a plain image object of the given duration filling imageSize.
            bgImage = new ImageObject(duration).setColor(nBgColor);
            bgImage.setBounds(imageSize, imageSize);
        }

        bgImage.setZOrder(0);
        // Spans offset to offset plus duration, e.g. 1000 and 3000 give 1000..4000.
        bgImage.setOffset(offset, offset + duration);
        mBindImageObject = bgImage;
        return mBindImageObject;
    }

    /**
     * @return the background media object, or null
     */
    public MediaObject getBackground() {
        return mBgMediaObject;
    }

    /**
     *
     * @return the background color, or Integer.MIN_VALUE when a background media object is used.
     */
    public int getBgColor() {
        return nBgColor;
    }

    public ImageObject getBindImageObject() {
        return mBindImageObject;
    }

    public MGroup getMGroup() {
        return mMGroup;
    }

    public Rect getSceneRect() {
        return mSceneRect;
    }

    public TransitionClip getTransition() {
        return mTransition;
    }

    /**
     * Needs a group set through setMGroup first.
     */
    public VisualM getVisualM(){
        return isGroupByGroup ? mMGroup.getChild(0) : mMGroup;
    }

    public boolean isGroupByGroup() {
        return isGroupByGroup;
    }

    /**
     * reset mMediaObject.
     */
    public void setBackground(MediaObject background) {
        // Resetting the color to the sentinel is what lets the media object take effect.
        this.nBgColor = Integer.MIN_VALUE;
        mBgMediaObject = background;
    }

    public void setMGroup(boolean isGroup, MGroup mg) {
        isGroupByGroup = isGroup;
        mMGroup = mg;
    }

    public void setSceneRect(Rect rect) {
        mSceneRect = rect;
    }

    public void setTransition(TransitionClip transition) {
        mTransition = transition;
    }

    public VScene() {}

    /**
     * The rect, transition, group and bound image of the new scene stay unset.
     */
    public VScene copy() {
        VScene newScene = new VScene();
        newScene.nBgColor = this.nBgColor;
        newScene.mBgFilterId = this.mBgFilterId;
        newScene.mBgFilterValue = this.mBgFilterValue;
        if (null != mBgMediaObject)
            newScene.mBgMediaObject = this.mBgMediaObject.copy();

        return newScene;
    }

    /**
     * reset mMediaObject.
     * @param color Color.TRANSPARENT can be used.
     */
    public void setBackground(int color) {
        // Passing Integer.MIN_VALUE leaves the scene with no background at all, since the media
        // object is cleared too.
        this.nBgColor = color;
        mBgMediaObject = null;
    }

    /**
     * Reads in the order writeToParcel writes, so changing one requires changing the other.
     */
    public VScene(Parcel in) {
        nBgColor = in.readInt();
        mBgMediaObject = in.readParcelable(MediaObject.class.getClassLoader());
        mBgFilterId = in.readInt();
        mBgFilterValue = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(nBgColor);
        dest.writeParcelable(mBgMediaObject, flags);
        dest.writeInt(mBgFilterId);
        dest.writeFloat(mBgFilterValue);
    }


}
