/*
 * Adds what the editor's panels change on the whole video to the player and to its confirm, drop
 * and reload calls. That covers its look, its sound and animation, listening to the preview,
 * cancelling work, and the sub-editor frame.
 */
package com.dralatro.maker.publik;

import android.widget.FrameLayout;

import com.dralatro.maker.publik.fragment.AudioInfo;

/** The video editor as its panels drive it. */
public interface IVideoEditorHandler extends IVideoMusicEditor {

    /** Hears the preview's position while it plays, its prepare and its end. */
    interface EditorPreivewPositionListener {
        /**
         * Every callback has an empty default, so a listener overrides only the events it needs.
         */
        default void onEditorGetPosition(int position, int duration) {
        }

        default void onEditorPrepred() {
        }

        default void onEditorPreviewComplete() {
        }
    }

    /**
     * A listener added here is removed with unregisterEditorProgressListener; the two names differ
     * but the calls pair.
     */
    void registerEditorPostionListener(EditorPreivewPositionListener listener);

    void unregisterEditorProgressListener(EditorPreivewPositionListener listener);

    void removeMvMusic(boolean remove);

    void onProportionChanged(float proportion);

    void onBackgroundColorChanged(int color);

    void onBackgroundModeChanged(boolean isBackground);

    void changeAnimation(int type);

    void setOriginalVolume(int volume);

    void setNoiseValue(int value);

    void onChangeAudioFactor(AudioInfo audioInfo, int factor);

    void onChangeParamFactor(int factor);

    void cancel();

    void cancelLoading();

    FrameLayout getSubEditorParent();

    int[] getSubGroupSize();
}
