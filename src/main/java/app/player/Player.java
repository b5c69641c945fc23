package app.player;

/**
 * What the mapping functions 11-13 (app.ads4.MappingFunction) ask of a player: start the download
 * of its assets, whether it is paused, and reset its preview.
 */
public interface Player {

    /** Starts the download of the player's assets and returns what the download gives. */
    Object downloadAssets();

    boolean isPaused();

    void resetPreview();
}
