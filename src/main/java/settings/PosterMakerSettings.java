/*
 * Holds the poster maker's editing preferences: four boolean settings and one string setting, each
 * a store over the same private SharedPreferences file named "Prefs". The constructor builds all
 * five stores at once, so the Lazy is forced while building the first store and the preferences
 * are fetched there, not on first use. Each store gets its own MapEntryFormatter with a distinct
 * integer argument. The delegatedProperties array lists property references in the same order in
 * which the stores are built.
 */
package settings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.content.SharedPreferences;

import app.dispatch6.MapEntryFormatter;


import app.prefs.BooleanPrefStore;
import app.prefs.PrefEntry;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.PropertyReference1Impl;

public class PosterMakerSettings {

    public final BooleanPrefStore elementSnap;

    public final BooleanPrefStore autoElementSelect;

    public final BooleanPrefStore overlapElementSelect;

    public final BooleanPrefStore elementUnselectOnOutSideTouch;

    public final PrefEntry exportSetting;

    public final Context context;

    // Property references for the preference-backed settings
    public static final KProperty[] delegatedProperties = {new PropertyReference1Impl(PosterMakerSettings.class, "posterMakerElementSnap", "getPosterMakerElementSnap()Z", 0), new PropertyReference1Impl(PosterMakerSettings.class, "posterMakerAutoElementSelect", "getPosterMakerAutoElementSelect()Z", 0), new PropertyReference1Impl(PosterMakerSettings.class, "posterMakerOverlapElementSelect", "getPosterMakerOverlapElementSelect()Z", 0), new PropertyReference1Impl(PosterMakerSettings.class, "posterMakerElementUnselectOnOutSideTouch", "getPosterMakerElementUnselectOnOutSideTouch()Z", 0), new PropertyReference1Impl(PosterMakerSettings.class, "posterMakerExportSetting", "getPosterMakerExportSetting()Ljava/lang/String;", 0)};

    /**
     * Single shared instance of the empty Companion, created with a null marker through the
     * synthetic constructor.
     */
    public static final Companion Companion = new Companion(null);

    public PosterMakerSettings( Context context) {
        // Rejects a null context early, because getClass on null throws NullPointerException
        // before the field or the Lazy is set.
        context.getClass();
        this.context = context;
        // All five stores take their SharedPreferences from this one Lazy.
        Lazy preferences = LazyKt.lazy(() -> context.getSharedPreferences("Prefs", Context.MODE_PRIVATE));
        // The first getValue runs the lambda, and later calls return the same SharedPreferences,
        // so the repeated reads below do not fetch it again.
        SharedPreferences snapPreferences = (SharedPreferences) preferences.getValue();
        snapPreferences.getClass();
        this.elementSnap = new BooleanPrefStore(snapPreferences, new MapEntryFormatter(8), true);
        SharedPreferences autoSelectPreferences = (SharedPreferences) preferences.getValue();
        autoSelectPreferences.getClass();
        this.autoElementSelect = new BooleanPrefStore(autoSelectPreferences, new MapEntryFormatter(9), true);
        SharedPreferences overlapPreferences = (SharedPreferences) preferences.getValue();
        overlapPreferences.getClass();
        this.overlapElementSelect = new BooleanPrefStore(overlapPreferences, new MapEntryFormatter(10), true);
        SharedPreferences unselectPreferences = (SharedPreferences) preferences.getValue();
        unselectPreferences.getClass();
        this.elementUnselectOnOutSideTouch = new BooleanPrefStore(unselectPreferences, new MapEntryFormatter(11), true);
        SharedPreferences exportPreferences = (SharedPreferences) preferences.getValue();
        exportPreferences.getClass();
        // Unlike the four boolean stores, which are built with true, the export setting is a
        // PrefEntry built with an empty string.
        this.exportSetting = new PrefEntry(exportPreferences, new MapEntryFormatter(12), "");
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
