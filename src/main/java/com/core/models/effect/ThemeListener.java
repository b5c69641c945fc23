package com.core.models.effect;

/**
 * Told the title of a theme once its config has been read (see TransformHolder.loadConfig).
 */
public interface ThemeListener {
    void onLoaded(String title);
}
