package app.media4;

import app.audio.EngineManager;
import com.core.models.effect.TransformHolder;
import com.core.models.effect.MediaProject;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.AnimationEffects;
import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.internal.editor.modal.BlendVisualM;
import com.alvaza.internal.editor.modal.M;
import com.alvaza.internal.editor.modal.NativeModel;
import com.alvaza.internal.editor.modal.SEO;

import java.util.ArrayList;

/**
 * Inoltra gli oggetti della timeline all'editor oppure, se l'editor non
 * e presente, allo scene builder.
 */
public class TimelineSync {


    /**
     * Exactly one of listener and editor is set, depending on the constructor used; the other
     * stays null.
     */
    public TimelineSceneBuilder listener;
    public EnhanceVideoEditor editor;
    public int audioDuration;


    public TimelineSync(EnhanceVideoEditor editor) {
        this.editor = editor;
    }

    public TimelineSync(TimelineSceneBuilder listener) {
        this.listener = listener;
    }


    /**
     * Inoltra gli oggetti con II() minore di ii() allo scene builder
     * oppure, se assente, all'editor.
     */
    public final void notifyUnfinished(ArrayList list) {
        for (Object item : list) {
            // Each item must be an SEO, otherwise the cast throws ClassCastException.
            M model = (SEO) item;
            if (model.II() < model.ii()) {
                // Here the scene builder takes precedence over the editor, the reverse of the
                // order used in loadTimeline.
                if (listener != null) listener.addItem(model);
                else editor.This(model);
            }
        }
    }

    /**
     * Aggiorna l'editor o lo scene builder con gli oggetti del progetto.
     *
     * @param projectUuid      id del progetto, oppure 0 per crearne uno nuovo
     * @param media            lista a cui vengono aggiunti gli oggetti media del progetto
     * @param invert           secondo argomento passato nella lettura degli oggetti media
     * @param transformConfigs configurazione applicata al progetto nuovo
     * @param blends           oggetti blend
     * @param overlays         oggetti blend
     * @param effects          effetti di animazione
     * @param unusedItems      non utilizzato
     */
    public final void loadTimeline(int projectUuid,
                              ArrayList media,
                              boolean invert,
                              ArrayList transformConfigs,
                              ArrayList blends,
                              ArrayList overlays,
                              ArrayList effects,
                              ArrayList unusedItems) {

        // Recupero del progetto oppure creazione di un progetto nuovo
        MediaProject project = null;
        if (projectUuid == 0) {
            project = new MediaProject(); // Istanzia vuoto
            // Transform configurations are applied only to a newly created project, never to one
            // found by id.
            TransformHolder.getInstance().addBlendEffects(project, transformConfigs);
        } else
            project = EngineManager.findCaseById(projectUuid);

        TimelineSceneBuilder builder = listener;
        EnhanceVideoEditor editor = this.editor;
        // A missing project skips only the media; blends, overlays and effects below are still
        // forwarded.
        if (project != null) {
            //  Caricamento oggetti media
            ArrayList<NativeModel> mediaObjects = project.buildModels(true, invert);
            if (mediaObjects != null) {
                media.addAll(mediaObjects);
                // Iterates the whole list, so entries the caller had already placed in media are
                // forwarded as well.
                for (Object item : media) {
                    M nativeModel = (M) item;
                    // Audio con II() e ii() a zero: riceve la durata audio
                    if (nativeModel instanceof AudioObject && audioDuration > 0) {
                        // Only audio with both values at zero is changed, and only when
                        // audioDuration is positive.
                        if (nativeModel.II() == nativeModel.ii() && nativeModel.ii() == 0)
                            nativeModel.b_(0, audioDuration);
                    }

                    // The editor takes precedence; with neither editor nor builder set, the item
                    // is dropped.
                    if (editor != null)
                        editor.This(nativeModel);
                    else {
                        if (builder != null)
                            builder.addItem(nativeModel);
                    }
                }
            }
        }

        // Caricamento blend
        for (Object item : blends) {
            // Every element must be a BlendVisualM; the same holds for overlays, and effects must
            // be AnimationEffects.
            BlendVisualM blend = (BlendVisualM) item;
            if (editor != null)
                editor.This(blend);
            else {
                if (builder != null)
                    builder.addItem(blend);
            }
        }

        // Caricamento overlay
        for (Object item : overlays) {
            BlendVisualM overlay = (BlendVisualM) item;
            if (editor != null)
                editor.This(overlay);
            else {
                if (builder != null)
                    builder.addItem(overlay);
            }
        }

        // Caricamento effetti
        for (Object item : effects) {
            AnimationEffects effect = (AnimationEffects) item;
            if (editor != null)
                editor.This(effect);
            else {
                if (builder != null)
                    builder.addItem(effect);
            }
        }
    }

    // The names VirtualVideo calls these by.
    public final void addLayers(int projectUuid, ArrayList media, boolean invert, ArrayList transformConfigs,
                                ArrayList blends, ArrayList overlays, ArrayList effects, ArrayList unusedItems) {
        loadTimeline(projectUuid, media, invert, transformConfigs, blends, overlays, effects, unusedItems);
    }

    public final void addCaptions(ArrayList list) {
        notifyUnfinished(list);
    }
}
