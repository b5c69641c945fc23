/*
 * Holds a map of saved values keyed by string, alongside maps of observers and providers
 * registered under the same keys. setValue stores a value and pushes it to any observer under that
 * key. The StateProvider built here with kind 0 reads these maps back to produce a Bundle.
 */
package app.state;

import CollectionUtils.EmptyMap;

import java.util.LinkedHashMap;
import java.util.Map;

import app.data.CipherUtils;
import app.data.ValueListener;

import ConstructorHelper.ConstructorMarker;

public final class SavedStateHandle {
    public final LinkedHashMap liveDataByKey;
    public final LinkedHashMap providers;
    public final StateProvider stateProvider;
    public final LinkedHashMap stateFlowByKey;
    public final LinkedHashMap values;

    public SavedStateHandle(Map<String, ? extends Object> initialValues) {
        super();
        // Insertion order is kept, and StateProvider later emits the Bundle pairs in this order.
        values = new LinkedHashMap<>(initialValues);
        providers = new LinkedHashMap<>();
        liveDataByKey = new LinkedHashMap<>();
        stateFlowByKey = new LinkedHashMap<>();
        // Created last, so every map above already exists when the provider is given this handle.
        stateProvider = new StateProvider(this, 0);
    }

    public SavedStateHandle() {
        // Mask 1 selects the empty map, so the null map argument is never copied.
        this(null, 1, null);
    }

    /**
     * The map is updated first, then the live-data observer and then the state-flow observer for
     * the key; a key with no observers only changes the map.
     */
    public final void setValue(Object value, String key) {
        values.put(key, value);
        ValueListener liveData = (ValueListener) liveDataByKey.get(key);
        if (liveData != null) {
            ((CipherUtils) liveData).setValue(value);
        }
        ValueListener stateFlow = (ValueListener) stateFlowByKey.get(key);
        if (stateFlow != null) {
            ((CipherUtils) stateFlow).setValue(value);
        }
    }

    // Bit 0 of the mask means the map argument was omitted and the empty map is used.
    public SavedStateHandle(Map initialValues, int mask, ConstructorMarker marker) {
        this((mask & 1) != 0 ? EmptyMap.INSTANCE : initialValues);
    }
}
