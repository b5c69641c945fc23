package com.dralatro.maker.l.model;

import com.core.models.AEFragmentInfo;
import com.core.models.MediaObject;
import com.dralatro.maker.l.vae.model.VAETextLayerInfo;

/**
 * One replaceable slot of an AE template on the preview screen: a picture or video layer, or a
 * text layer, with the media that fills it and where its line starts on the timeline.
 */
public class AEMediaInfo {

    /** The kind of slot; the ordinal is the list row type. */
    public enum MediaType {
        IMAGE,
        VIDEO,
        TEXT
    }

    private final AEFragmentInfo.LayerInfo layerInfo;
    private final VAETextLayerInfo textLayerInfo;
    private final MediaType type;
    private final float asp;
    private final float duration;
    private final float lineStart;
    private MediaObject mediaObject;
    private String thumbPath;
    private String text;
    private String ttf;
    private int ttfIndex;

    public AEMediaInfo(AEFragmentInfo.LayerInfo layerInfo, MediaType type, float asp, float duration, MediaObject mediaObject, float lineStart) {
        this.layerInfo = layerInfo;
        this.textLayerInfo = null;
        this.type = type;
        this.asp = asp;
        this.duration = duration;
        this.mediaObject = mediaObject;
        this.lineStart = lineStart;
    }

    public AEMediaInfo(VAETextLayerInfo textLayerInfo, MediaType type, float asp, float duration, MediaObject mediaObject, float lineStart) {
        this.layerInfo = null;
        this.textLayerInfo = textLayerInfo;
        this.type = type;
        this.asp = asp;
        this.duration = duration;
        this.mediaObject = mediaObject;
        this.lineStart = lineStart;
    }

    public MediaType getType() {
        return type;
    }

    /** The layer's aspect ratio (width / height). */
    public float getAsp() {
        return asp;
    }

    public float getDuration() {
        return duration;
    }

    /** Where the slot starts on the whole preview timeline, in seconds. */
    public float getLineStart() {
        return lineStart;
    }

    /** Null for a text slot. */
    public AEFragmentInfo.LayerInfo getLayerInfo() {
        return layerInfo;
    }

    /** Null for a picture or video slot. */
    public VAETextLayerInfo getAETextLayerInfo() {
        return textLayerInfo;
    }

    public MediaObject getMediaObject() {
        return mediaObject;
    }

    public void setMediaObject(MediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** The font the user picked for a text slot; null until one is picked. */
    public String getTtf() {
        return ttf;
    }

    public int getTtfIndex() {
        return ttfIndex;
    }

    public void setTtf(String ttf, int ttfIndex) {
        this.ttf = ttf;
        this.ttfIndex = ttfIndex;
    }
}
