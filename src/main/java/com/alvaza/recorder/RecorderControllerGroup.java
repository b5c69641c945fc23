/*
 * A generic registry of effect controllers, keyed by the hashCode of the source object in a
 * SparseArray. getOrCreate returns the cached provider or builds one through the subclass's
 * create. Source objects with equal hash codes share one entry. seek, setPaused and setSpeed fan
 * out to every controller under this monitor; remove and removeAll also release controllers, while
 * release only resets them and keeps them registered.
 */
package com.alvaza.recorder;

import android.util.SparseArray;

import com.alvaza.recorder.modal.PlaybackControl;

import java.io.IOException;

public abstract class RecorderControllerGroup<T, TEX extends EffectController.EffectControllerProvider, CTRL>
        implements PlaybackControl {
    final RecorderPreviewUtil previewUtil;
    private SparseArray<TEX> controllers = new SparseArray<>();


    public RecorderControllerGroup(RecorderPreviewUtil previewUtil) {
        this.previewUtil = previewUtil;
    }

    public abstract CTRL create(T t) throws IOException;

    public synchronized void seek(long timeMs) {
        for (int i = 0; i < controllers.size(); i++) {
            EffectController.EffectControllerProvider provider = controllers.valueAt(i);
            if (provider != null) {
                provider.getController().updateTime(timeMs);
            }
        }
    }

    public boolean remove(T t) {

        synchronized (this) {
            if (t != null) {
                // Lookup uses the same hashCode key that getOrCreate stores under, so an object
                // whose hash changes cannot be found again.
                TEX provider = controllers.get(t.hashCode());
                if (provider != null) {
                    controllers.remove(t.hashCode());
                    provider.getController().release();
                    return true;
                }
            }
            return false;
        }
    }


    public boolean removeAll() {
        synchronized (this) {
            // The result is taken before clearing: true when anything was registered.
            boolean succeed = controllers.size() > 0;
            for (int i = 0; i < controllers.size(); i++) {
                controllers.valueAt(i).getController().release();
            }
            controllers.clear();
            return succeed;
        }
    }


    public synchronized CTRL getOrCreate(T t) {
        if (t == null)
            return null;
        TEX provider = controllers.get(t.hashCode());
        if (provider != null) {
            // The cached provider is returned as CTRL, which relies on create returning an object
            // that is both CTRL and TEX.
            return (CTRL) provider;
        } else {
            try {

                CTRL ctrl = create(t);
                provider = (TEX) ctrl;
                controllers.put(t.hashCode(), provider);
                return ctrl;
            } catch (IOException e) {

                // A failed create caches nothing, so the next call for the same object tries
                // again.
                return null;
            }
        }
    }


    @Override
    public synchronized void setPaused(boolean paused, boolean clearTimer) {

        for (int i = 0; i < controllers.size(); i++) {
            controllers.valueAt(i).getController().setPaused(paused, clearTimer);
        }
    }

    @Override
    public synchronized void setSpeed(double d) {
        for (int i = 0; i < controllers.size(); i++) {
            controllers.valueAt(i).getController().setSpeed(d);
        }
    }

    public synchronized void release() {
        for (int i = 0; i < controllers.size(); i++) {
            // Controllers are reset but stay in the map; use removeAll to release and drop them.
            controllers.valueAt(i).getController().reset();
        }
    }
}
