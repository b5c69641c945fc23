/*
 * Eight boolean switches keyed by screen or button names (catOpen, exportBtn, postOpen,
 * profileOpen, resultOpen, tDetailOpen, createBtn, imagepicker). Each is false unless filled.
 */
package defpackage.config.adsdata;

import unnamed.ds8;

public class Show {

    @ds8("catOpen")
    private boolean catOpen;

    @ds8("exportBtn")
    private boolean exportBtn;

    @ds8("postOpen")
    private boolean postOpen;

    @ds8("profileOpen")
    private boolean profileOpen;

    @ds8("resultOpen")
    private boolean resultOpen;

    @ds8("tDetailOpen")
    private boolean tDetailOpen;

    @ds8("createBtn")
    private boolean createBtn;

    /**
     * The key "imagepicker" is all lower case, unlike the camelCase keys around it, and must be
     * matched exactly.
     */
    @ds8("imagepicker")
    private boolean imagepicker;

    public boolean isCatOpen() {
        return catOpen;
    }

    public boolean isExportBtn() {
        return exportBtn;
    }

    public boolean isPostOpen() {
        return postOpen;
    }

    public boolean isProfileOpen() {
        return profileOpen;
    }

    public boolean isResultOpen() {
        return resultOpen;
    }

    /**
     * The getter keeps the field's lower-case t, giving istDetailOpen rather than isTDetailOpen,
     * so callers must use this exact name.
     */
    public boolean istDetailOpen() {
        return tDetailOpen;
    }

    public boolean isCreateBtn() {
        return createBtn;
    }

    public boolean isImagepicker() {
        return imagepicker;
    }
}
