package com.dralatro.maker.publik;

/** A player whose edit a panel can confirm (onSure), drop (onBack) or rebuild (reload). */
public interface IVideoMusicEditor extends IPlayer {
    void onBack();

    void onSure();

    /** Rebuilds the preview; clear only re-attaches the music. */
    void reload(boolean clear);
}
