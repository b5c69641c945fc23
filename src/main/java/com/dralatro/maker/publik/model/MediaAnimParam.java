package com.dralatro.maker.publik.model;

import com.core.models.AnimationObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The animation chosen for a clip: its name, its length (seconds) and the key frames that place
 * the clip on the screen over that time.
 */
public class MediaAnimParam {

    /** One key frame: where the clip stands and at what angle. */
    public static class IFrame {
        private final AnimationObject animationObject;
        private final float angle;
        private float dstAngle;

        public IFrame(AnimationObject animationObject, float angle) {
            this.animationObject = animationObject;
            this.angle = angle;
            this.dstAngle = angle;
        }

        public AnimationObject getAnimationObject() {
            return animationObject;
        }

        public float getAngle() {
            return angle;
        }

        /** The angle after the clip was turned by the user. */
        public float getDstAngle() {
            return dstAngle;
        }

        public void setDstAngle(float dstAngle) {
            this.dstAngle = dstAngle;
        }
    }

    private final String name;
    private float animationDuration;
    private final ArrayList<IFrame> list = new ArrayList<>();

    public MediaAnimParam(String name) {
        this.name = name;
    }

    public MediaAnimParam copy() {
        MediaAnimParam copy = new MediaAnimParam(name);
        copy.animationDuration = animationDuration;
        for (IFrame frame : list) {
            IFrame f = new IFrame(frame.animationObject.copy(), frame.angle);
            f.dstAngle = frame.dstAngle;
            copy.list.add(f);
        }
        return copy;
    }

    public String getName() {
        return name;
    }

    public float getAnimationDuration() {
        return animationDuration;
    }

    public void setAnimationDuration(float animationDuration) {
        this.animationDuration = animationDuration;
    }

    public List<IFrame> getList() {
        return list;
    }
}
