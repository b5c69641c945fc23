/*
 * Builds a table indexed by ShareFrom ordinal that gives six constants the case numbers 1 to 6, so
 * a switch can branch on stable numbers rather than on raw ordinals. Each store is caught on
 * NoSuchFieldError, so a constant missing at run time is skipped.
 */
package com.dralatro.ui.screen.share;

import com.dralatro.ui.screen.share.ShareActivity.Companion.ShareFrom;

// Ordinal lookup table for switches over ShareFrom
public abstract class ShareSwitchMap {
    public static final int[] $SwitchMap$com$vido$ui$screen$share$ShareActivity$Launcher$ShareFrom;

    static {
        // Sized to every ShareFrom value, so each ordinal has a slot, and any constant not
        // assigned below keeps 0.
        int[] is = new int[ShareFrom.values().length];
        try {
            is[ShareFrom.PHOTO_TEMPLATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ShareFrom.PHOTO_SAVED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ShareFrom.VIDEO_TEMPLATE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ShareFrom.VIDEO_EDITOR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[ShareFrom.VIDEO_SHAVED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[ShareFrom.TOOLS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Here PHOTO_SAVED is 2 and TOOLS is 6.
        $SwitchMap$com$vido$ui$screen$share$ShareActivity$Launcher$ShareFrom = is;
    }
}
