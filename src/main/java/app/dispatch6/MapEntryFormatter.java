/*
 * Maps a selector to one of several one-argument behaviours behind a shared callback interface.
 * The selector is fixed at construction. Each invoke switches on it and returns a result built
 * only from the selector, except in two cases that also read the argument.
 */
package app.dispatch6;

import java.util.Map;

import app.callback2.OneArgFunction;

import kotlin.reflect.KProperty;

/**
 * The key names of the app's preference delegates (each gets the delegated property), a map-entry
 * printer and a null test, chosen by selector.
 */
public final class MapEntryFormatter implements OneArgFunction {

    /**
     * This value is final and never range-checked. Selectors with no case of their own, such as 0
     * to 7, 13 and 16, fall to the default branch.
     */
    public final int selector;

    public MapEntryFormatter(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object arg) {
        // Only the selector chooses the branch. The argument's value matters only to the entry
        // printer and the null test.
        switch (selector) {
            case 8:
                // Cases 8 to 12 and 17 onward each return a fixed preference key name. The cast
                // checks only the argument's type; its contents are never read.
                KProperty $this$EncryptedPackPreferences = (KProperty) arg;
                return "pm_esnap";
            case 9:
                KProperty $this$EncryptedPackPreferences2 = (KProperty) arg;
                return "pm_aes";
            case 10:
                KProperty $this$EncryptedPackPreferences3 = (KProperty) arg;
                return "pm_oes";
            case 11:
                KProperty $this$EncryptedPackPreferences4 = (KProperty) arg;
                return "pm_usoost";
            case 12:
                KProperty $this$EncryptedPackPreferences5 = (KProperty) arg;
                return "pm_es";
            case 14:
                Map.Entry it = (Map.Entry) arg;
                // This uses string concatenation, so a null key or value prints as "null". An
                // entry with key a and value 1 gives "a=1".
                return it.getKey() + "=" + it.getValue();
            case 15:
                // This yields TRUE exactly when the argument is null, and FALSE for any other
                // object.
                return Boolean.valueOf((arg == null ? 1 : 0) != 0);
            case 17:
                KProperty $this$EncryptedPackPreferences6 = (KProperty) arg;
                return "app_vsc";
            case 18:
                KProperty $this$EncryptedPackPreferences7 = (KProperty) arg;
                return "app_psc";
            case 19:
                KProperty $this$EncryptedPackPreferences8 = (KProperty) arg;
                return "app_last_version_code_fpn";
            case 20:
                KProperty $this$EncryptedPackPreferences9 = (KProperty) arg;
                return "pec";
            case 21:
                KProperty $this$EncryptedPackPreferences10 = (KProperty) arg;
                return "video_save_count";
            case 22:
                KProperty $this$EncryptedPackPreferences11 = (KProperty) arg;
                return "s_s_l_v";
            case 23:
                KProperty $this$EncryptedPackPreferences12 = (KProperty) arg;
                return "app_config";
            case 24:
                KProperty $this$EncryptedPackPreferences13 = (KProperty) arg;
                return "shown_stories";
            case 25:
                KProperty $this$EncryptedPackPreferences14 = (KProperty) arg;
                return "rate_dialog_status";
            case 26:
                KProperty $this$EncryptedPackPreferences15 = (KProperty) arg;
                return "statusSaverTooltip";
            case 27:
                KProperty $this$EncryptedPackPreferences16 = (KProperty) arg;
                return "is_install_refrence_check";
            case 28:
                KProperty $this$EncryptedPackPreferences17 = (KProperty) arg;
                return "L_S_A_S_A_S_C";
            // The default branch still casts, so an argument that is neither null nor a KProperty
            // throws ClassCastException here. A null argument passes the cast and still returns
            // the key.
            default:
                KProperty $this$EncryptedPackPreferences18 = (KProperty) arg;
                return "lrat";
        }
    }
}
