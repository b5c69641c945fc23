/*
 * Holds per-editor state that connects the engine's playback to frame drawing and caption cleanup.
 * As the editor's DrawListener, it forwards each frame draw to the EngineBroadcasts singleton
 * through one reused VDrawIntent. The release methods undo caption bindings by removing the bound
 * SEO elements from the view and the given list through ElementRemover. releaseResources empties
 * the pending media and scene lists. Because scenes and videoObjects alias pendingScenes and
 * pendingMedia, clearing a list under one name also clears it under the other.
 */
package app.media4;

import app.video.ElementRemover;
import com.core.VirtualVideo;
import com.core.VirtualVideoView;
import com.core.models.ExtraDrawFrame;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.core.models.caption.CaptionLiteObject;
import com.core.models.caption.CaptionObject;
import com.core.models.internal.SceneCallback;
import com.core.models.internal.VDrawIntent;
import com.alvaza.internal.editor.EnhancePlaybackView;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.CustomDrawM;
import com.alvaza.internal.editor.modal.M;
import com.alvaza.internal.editor.modal.SEO;
import com.alvaza.internal.editor.modal.VideoObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EnhanceEditorSession implements EnhanceVideoEditor.DrawListener {
    public final ElementRemover captionBinder;
    public final VirtualVideo virtualVideo;
    public final SceneCallback cacheHolder;
    public CustomDrawM customDraw;
    public VirtualVideoView videoView;
    public EnhancePlaybackView playbackView;
    public VDrawIntent drawIntent;
    public final ArrayList pendingMedia;
    public final ArrayList pendingScenes;
    // The same lists under the names VirtualVideo reads.
    public final ArrayList scenes;
    public final ArrayList videoObjects;

    /**
     * No copies are made: VirtualVideo and this class read and write the same two list instances,
     * whichever name is used.
     */
    public EnhanceEditorSession(VirtualVideo virtualVideo, CaptionSegmentBuilder segmentBuilder) {
        this.virtualVideo = virtualVideo;
        this.cacheHolder = new SceneCallback();
        this.pendingMedia = new ArrayList();
        this.pendingScenes = new ArrayList();
        this.scenes = this.pendingScenes;
        this.videoObjects = this.pendingMedia;
        this.captionBinder = new ElementRemover(segmentBuilder);
    }

    @Override
    public final long onDraw(M model, long val, ExtraDrawFrame frame, Object extra) {
        if (model != null) {
            // The draw intent is created lazily and reused for every frame
            VDrawIntent intent = this.drawIntent;
            if(intent == null){
                intent = new VDrawIntent();
                this.drawIntent = intent;
            }
            // frameTime is written after configure, so this frame's time is the last value set
            // before the intent is submitted.
            intent.configure(model, frame);
            this.drawIntent.frameTime = val;
            EngineBroadcasts.instance().submitDraw(this.drawIntent);
            return this.drawIntent.result;
        }
        return 0L;
    }

    public final void releaseLiteCaptions(VirtualVideoView videoView, CaptionLiteObject captionLiteObject, ArrayList list) {
        this.captionBinder.getClass();
        // The binding is cleared before any element is removed, so a second call for the same
        // caption finds nothing and does nothing.
        Object bound = captionLiteObject.getBindInternalObject();
        if (bound != null) {
            captionLiteObject.bindInternalObject(null);
            // The binding may be one SEO or a List of them. Any other type is unbound and then
            // ignored, and a list item that is not an SEO throws ClassCastException.
            if (bound instanceof SEO) {
                ElementRemover.removeElement(videoView, list, (SEO) bound);
            } else if (bound instanceof List) {
                Iterator iterator = ((List)bound).iterator();
                while(iterator.hasNext()) {
                    SEO element = (SEO)iterator.next();
                    ElementRemover.removeElement(videoView, list, element);
                }
                ((List)bound).clear();
            }
        }
    }

    public final void releaseCaptions(VirtualVideoView videoView, CaptionObject captionObject, ArrayList list) {
        captionBinder.getClass();
        Object binds = captionObject.getBindInternalObject();
        // Here the binding must be a HashMap whose values are ArrayLists of SEO; any other type
        // throws ClassCastException after the binding has already been cleared.
        if (binds != null) {
            captionObject.bindInternalObject(null);
            HashMap binds2 = (HashMap)binds;
            for (Object obj : binds2.entrySet()) {
                Map.Entry entry = (Map.Entry) obj;
                if (entry != null) {
                    for (Object obj2 : (ArrayList) entry.getValue()) {
                        SEO element = (SEO) obj2;
                        ElementRemover.removeElement(videoView, list, element);
                    }
                    ((ArrayList) entry.getValue()).clear();
                }
            }
            binds2.clear();
        }
    }

    public final void releaseResources() {
        ArrayList media = this.pendingMedia;

        for(Iterator mediaIterator = media.iterator(); mediaIterator.hasNext();) {
            VideoObject videoObject = (VideoObject)mediaIterator.next();
            // Media objects are released before the cache holder is reset and before scene media
            // is released. Both lists end empty, which also empties videoObjects and scenes.
            videoObject.thing();
        }

        media.clear();
        this.cacheHolder.reset();
        ArrayList scenes = this.pendingScenes;
        Iterator sceneIterator = scenes.iterator();

        while(sceneIterator.hasNext()) {
            Scene scene = (Scene)sceneIterator.next();
            Iterator mediaObjects = scene.getAllMedia().iterator();

            while(mediaObjects.hasNext()) {
                MediaObject mediaObject = (MediaObject)mediaObjects.next();
                // Every media object in every pending scene is released before the scene list is
                // cleared.
                mediaObject.getInternalObj().madness();
            }
        }

        scenes.clear();
    }

    /**
     * Delegates entirely to releaseLiteCaptions, with the same arguments and the same effects.
     */
    public final void detachCaption(VirtualVideoView videoView, CaptionLiteObject captionLiteObject, ArrayList list) {
        releaseLiteCaptions(videoView, captionLiteObject, list);
    }

    /**
     * Only releases resources; the draw intent, views and custom draw fields keep their values.
     */
    public final void reset() {
        releaseResources();
    }
}
