/*
 * Turns a JSON track description into timed keyframes and then into a list of move animations.
 * fromJson reads the track's size, times and keyframe array, and calls Keyframe.parse for each
 * entry, which turns a position into a rectangle divided by the track size. buildVisuals then
 * pairs each keyframe with the next, shifts and caps their times by the track's start and
 * duration, and takes a gray flag from the project's effect infos. Keyframe.parse uses one matrix
 * shared through TransformHolder and resets it before each use.
 */
package com.core.models.effect;

import android.graphics.RectF;
import android.text.TextUtils;

import com.alvaza.internal.editor.modal.AnimationEffects;
import com.alvaza.internal.editor.modal.M;
import com.alvaza.internal.editor.modal.VisualM;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EffectTrack {
    /**
     * Both are in milliseconds: fromJson multiplies the JSON seconds by 1000 and truncates, so 1.5
     * becomes 1500.
     */
    final int startTime;
    final int duration;

    /**
     * Track size; keyframe positions are measured from its center and then divided by it.
     */
    final int width;
    final int height;

    final List<Keyframe> keyframes;
    final String type;

    private EffectTrack(int startTime, int duration, int width, int height,
                        String type, List<Keyframe> keyframes) {
        this.startTime = startTime;
        this.duration = duration;
        this.width = width;
        this.height = height;
        // A null or empty type falls back to "normal".
        this.type = TextUtils.isEmpty(type) ? "normal" : type;
        this.keyframes = keyframes;
    }

    /**
     * Returns null when there are no keyframes, but an empty list when there is only one keyframe
     * or no later keyframe has a positive time. Each pair i, i+1 yields one animation from
     * from.time to to.time, both capped at duration and shifted by startTime: startTime 1000,
     * duration 3000 and times 500 and 4000 give 1500 to 4000.
     */
    public List<M> buildVisuals(MediaProject project) {
        if (keyframes.size() <= 0)
            return null;
        List<M> result = new ArrayList<>();

        // The flag comes from the first effect info whose getFilterName matches "buildin",
        // ignoring case; with no match it stays 0.
        int gray = 0;
        for (ThemeEffectInfo effectInfo : project.getEffectInfos()) {
            if ("buildin".equalsIgnoreCase(effectInfo.getFilterName())) {
                gray = effectInfo.getBuildinGray();
                break;
            }
        }
        for (int i = 0; i < keyframes.size(); i++) {
            // A pair is skipped when the later keyframe's time is zero or less.
            if (i + 1 < keyframes.size() &&
                    keyframes.get(i + 1).time > 0) {
                Keyframe from = keyframes.get(i);
                Keyframe to = keyframes.get(i + 1);
                VisualM.MotionType type = VisualM.MotionType.MOVE;
                AnimationEffects animation = new AnimationEffects(type, startTime + Math.min(from.time, duration),
                        startTime + Math.min(to.time, duration));
                animation.setRegion(from.rect, to.rect);
                // scaledRect is null unless both of the keyframe's scales exceed 1, and it is
                // passed on as it is.
                animation.setRects(from.scaledRect, to.scaledRect);
                animation.setEffectType(gray);
                // Fade-in comes from the starting keyframe and fade-out from the ending one.
                animation.setFade(from.fadeIn, to.fadeOut);

                result.add(animation);
            }
        }
        return result;
    }

    /**
     * Returns null on any JSONException, including a missing key or a failure inside
     * Keyframe.parse, so one bad keyframe drops the whole track.
     */
    public static EffectTrack fromJson(JSONObject json) {

        try {

            JSONArray keyFrames = json.getJSONArray("tracks");
            int width = json.getInt("w");
            int height = json.getInt("h");
            List<Keyframe> keyframes = new ArrayList<>();
            for (int i = 0; keyFrames != null && i < keyFrames.length(); i++) {
                Keyframe keyframe = Keyframe.parse(width, height, keyFrames.getJSONObject(i));
                if (keyframe != null)
                    keyframes.add(keyframe);
            }

            return new EffectTrack((int) (json.getDouble("begintime") * 1000),
                    (int) (json.getDouble("duration") * 1000),
                    width, height,
                    json.getString("type"),
                    keyframes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static class Keyframe {
        /**
         * left and top are x and y minus half the track size, so x = width/2 and y = height/2 give
         * 0, 0.
         */
        float left, top, scaleX, scaleY;
        int time, centerX, centerY, fadeIn, fadeOut;

        RectF rect;
        RectF scaledRect;

        private Keyframe() {

        }


        /**
         * A scale of 0 in sw or sh is read as 1. If both scales are above 1, rect keeps its
         * unscaled size and scaledRect becomes the full track area scaled by 1/sw, 1/sh about (cx,
         * cy). If only one scale differs from 1, or a scale is below 1, rect itself is scaled by
         * sw, sh about (cx, cy) and scaledRect stays null. With width 100, height 200, x 50, y 100
         * and both scales 1, rect ends as 0, 0, 1, 1.
         */
        public static Keyframe parse(int width, int height, JSONObject json) throws JSONException {
            Keyframe result = new Keyframe();

            result.time = (int) (json.getDouble("tp") * 1000);
            result.left = (float) json.getDouble("x") - width / 2f;
            result.top = (float) json.getDouble("y") - height / 2f;

            result.centerX = json.getInt("cx");
            result.centerY = json.getInt("cy");

            result.scaleX = (float) json.getDouble("sw");
            result.scaleX = result.scaleX == 0 ? 1 : result.scaleX;
            result.scaleY = (float) json.getDouble("sh");
            result.scaleY = result.scaleY == 0 ? 1 : result.scaleY;

            result.rect = new RectF(result.left, result.top, result.left + width, result.top + height);
            if (result.scaleX > 1 && result.scaleY > 1) {
                RectF source = new RectF(0, 0, width, height);
                result.scaledRect = new RectF(source);
                // The matrix is reset before setScale, so no earlier transform carries over.
                TransformHolder.getInstance().matrix.reset();
                TransformHolder.getInstance().matrix.setScale(1 / result.scaleX, 1 / result.scaleY,
                        result.centerX, result.centerY);
                TransformHolder.getInstance().matrix.mapRect(result.scaledRect, source);
                result.scaledRect.left /= width;
                result.scaledRect.right /= width;
                result.scaledRect.top /= height;
                result.scaledRect.bottom /= height;
            } else if (result.scaleX != 1 || result.scaleY != 1) {
                RectF need = new RectF(result.rect);
                TransformHolder.getInstance().matrix.reset();
                TransformHolder.getInstance().matrix.setScale(result.scaleX, result.scaleY, result.centerX, result.centerY);
                TransformHolder.getInstance().matrix.mapRect(result.rect, need);
            }

            // This runs on every path, so rect is always divided by the track size after any
            // scaling.
            result.rect.left /= width;
            result.rect.right /= width;
            result.rect.top /= height;
            result.rect.bottom /= height;

            // Fade times are seconds in the JSON and are stored as truncated milliseconds.
            result.fadeIn = (int) (json.getDouble("fi") * 1000);
            result.fadeOut = (int) (json.getDouble("fo") * 1000);

            return result;
        }
    }

}
