/*
 * Keeps a list of shown story ids in a string-set preference, writing only when the id is new, so
 * each id appears once.
 */
package app.settings3;

import android.content.Context;

import app.ads4.AppPreferences;
import app.media3.MediaUtils;
import app.preferences.delegates.StringSetPref;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.reflect.KProperty;


public final class NameRegistry {
    public static final NameRegistry INSTANCE = new NameRegistry();

    private NameRegistry() {
    }

    // Adds the id to the stored string set unless it is already there.
    public static void register(Context context, String storyId) {
        storyId.getClass();
        AppPreferences preferences = MediaUtils.getPreferences(context);
        StringSetPref stringSetPref = preferences.shownStoriesStore;
        KProperty[] configHolderArr = AppPreferences.properties;
        // Entry 8 of AppPreferences.properties picks the stored set. Copying it into a
        // LinkedHashSet lets it be changed without touching the stored set, and keeps insertion
        // order.
        Set mutableSetUnsafe = new LinkedHashSet((Set) stringSetPref.getValue(preferences, configHolderArr[8]));
        // If the id is already there, nothing is written.
        if (!mutableSetUnsafe.contains(storyId)) {
            mutableSetUnsafe.add(storyId);
            StringSetPref stringSetPref2 = MediaUtils.getPreferences(context).shownStoriesStore;
            KProperty configHolder = configHolderArr[8];
            stringSetPref2.getClass();
            configHolder.getClass();
            // The key comes from keyProvider for property 8, and apply() saves the change in the
            // background.
            stringSetPref2.prefs.edit().putStringSet((String) stringSetPref2.keyProvider.invoke(configHolder), mutableSetUnsafe).apply();
        }
    }
}
