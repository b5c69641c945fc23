/*
 * Produces a saved-state Bundle, choosing its behaviour by kind. Kind 0 flattens a
 * SavedStateHandle, kind 1 delegates to a FragmentManager, and any other kind to a
 * ComponentActivity. The target's type must match the kind or the cast throws ClassCastException.
 */
package app.state;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;

import CollectionUtils.MapsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import CommonValues.AspectSize;

import app.data.CipherUtils;
import app.data.ValueListener;

import pendingSeekTarget.ButtonClickListener2;

import app.log.Logger2;

public final class StateProvider implements ButtonClickListener2 {
    /**
     * Selects the saveState branch and fixes how target is cast.
     */
    public final int kind;
    public final Object target;

    public StateProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // pendingSeekTarget.ButtonClickListener2
    public final Bundle saveState() {
        AspectSize[] pairs;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                SavedStateHandle savedStateHandle = (SavedStateHandle) target;
                // Pulls each state-flow observer's current value back into values, so the
                // observer's latest value is what gets saved.
                for (Map.Entry entry : (Set<Map.Entry>) MapsKt.toMap(savedStateHandle.stateFlowByKey).entrySet()) {
                    String key = (String) entry.getKey();
                    savedStateHandle.setValue(((CipherUtils) ((ValueListener) entry.getValue())).getValue(), key);
                }
                // Runs after the state-flow loop, so a key that is both a state-flow key and a
                // provider key ends up holding the provider's Bundle.
                for (Map.Entry entry : (Set<Map.Entry>) MapsKt.toMap(savedStateHandle.providers).entrySet()) {
                    String key = (String) entry.getKey();
                    savedStateHandle.setValue(((ButtonClickListener2) entry.getValue()).saveState(), key);
                }
                LinkedHashMap linkedHashMap = savedStateHandle.values;
                // An empty handle yields a zero-length array and so an empty Bundle.
                if (linkedHashMap.isEmpty()) {
                    pairs = new AspectSize[0];
                } else {
                    // Each entry becomes one AspectSize(key, value) pair; for example {"a"=1,
                    // "b"=2} gives two pairs, in that order.
                    ArrayList arrayList = new ArrayList(linkedHashMap.size());
                    for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                        String key = (String) entry.getKey();
                        Object value = entry.getValue();
                        arrayList.add(new AspectSize(key, value));
                    }
                    pairs = (AspectSize[]) arrayList.toArray(new AspectSize[0]);
                }
                // Passes a fresh copy of the pairs array to the Bundle builder.
                return Logger2.toBundle(Arrays.copyOf(pairs, pairs.length));
            case 1:
                return ((FragmentManager) target).saveAllStateInternal();
            default:
                // Covers every kind other than 0 and 1.
                return ComponentActivity._init_$lambda$4((ComponentActivity) target);
        }
    }
}
