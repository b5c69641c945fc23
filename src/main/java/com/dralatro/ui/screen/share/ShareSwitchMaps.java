/*
 * Builds two ordinal-indexed tables that turn ShareFrom and EditOptionsSheet.EditAction constants
 * into small case numbers for switches. The numbering is local to this class: PHOTO_SAVED maps to
 * 5 here but to 2 in ShareSwitchMap. A switch must therefore read the same table its case labels
 * were written for. Each store is guarded on NoSuchFieldError, so a missing constant leaves its
 * slot at 0.
 */
package com.dralatro.ui.screen.share;

import com.dralatro.ui.screen.share.ShareActivity.Companion.ShareFrom;

import app.editor.dialogs.EditOptionsSheet;

// Ordinal lookup tables for switches over ShareFrom and EditOptionsSheet.EditAction
public abstract class ShareSwitchMaps {
    public static final int[] $SwitchMap$com$vido$ui$screen$share$ShareActivity$Launcher$ShareFrom;
    public static final int[] $SwitchMap$edit$EditOptions$Action;

    static {
        // One slot per ShareFrom value, so every ordinal indexes safely, and unassigned slots read
        // as 0.
        int[] is = new int[ShareFrom.values().length];
        try {
            is[ShareFrom.PHOTO_TEMPLATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ShareFrom.VIDEO_TEMPLATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ShareFrom.VIDEO_EDITOR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ShareFrom.TOOLS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[ShareFrom.PHOTO_SAVED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[ShareFrom.VIDEO_SHAVED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Published only after all six stores, so readers see the complete table once class
        // initialization ends.
        $SwitchMap$com$vido$ui$screen$share$ShareActivity$Launcher$ShareFrom = is;
        // Same scheme for EditOptionsSheet.EditAction, with case numbers 1 to 3.
        int[] is1 = new int[EditOptionsSheet.EditAction.values().length];
        try {
            is1[EditOptionsSheet.EditAction.RE_EDIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[EditOptionsSheet.EditAction.RE_CREATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[EditOptionsSheet.EditAction.EDIT_IN_VIDEO_EDITOR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$edit$EditOptions$Action = is1;
    }
}
