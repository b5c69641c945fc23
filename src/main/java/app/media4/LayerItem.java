package app.media4;

import com.core.models.AEFragmentInfo;
import com.core.models.MediaObject;

/**
 * A data bean representing a single layer fragment on the editor timeline.
 * <p>
 * For media layers, {@link #mediaObject} holds the underlying media object
 * and {@link #text} is {@code null}.
 * For text layers, {@link #text} holds the text content and
 * {@link #mediaObject} is {@code null}.
 */
public class LayerItem {
    public final float startTime;
    public final float duration;
    public final String name;
    /**
     * Not final, so the media-or-text split holds only as the constructors leave it.
     */
    public MediaObject mediaObject;
    public String text;
    public final AEFragmentInfo.LayerInfo layerInfo;

    /**
     * Media constructor: text stays null.
     */
    public LayerItem(float startTime, float duration, String name, MediaObject mediaObject, AEFragmentInfo.LayerInfo layerInfo) {
        this.startTime = startTime;
        this.duration = duration;
        this.name = name;
        this.mediaObject = mediaObject;
        this.layerInfo = layerInfo;
    }

    /**
     * Text constructor: mediaObject stays null.
     */
    public LayerItem(float startTime, float duration, String name, String text, AEFragmentInfo.LayerInfo layerInfo) {
        this.startTime = startTime;
        this.duration = duration;
        this.name = name;
        this.text = text;
        this.layerInfo = layerInfo;
    }
}
