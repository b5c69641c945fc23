/*
 * Groups settings search entries into sections, each indexing its entries by lower-cased name
 * hash, with case-insensitive title matching.
 */
package app.settings.search;

import android.text.TextUtils;
import android.util.SparseArray;

import alert.AlertHelper;

import holder.ActivityHolder;

import java.util.List;

import resolution.Resolution;

import resolver.Resolver;

import values.ArrayValue;
import values.BezierPointSource;
import values.BoolValue;

public class SettingsIndex implements Resolver {

    // State
    public final List items;

    public SettingsIndex() {
        // The default instance has a null items list.
        items = null;
    }

    public SettingsIndex(List<Section> items) {
        this.items = items;
    }

    // Public API
    @Override
    public final Resolution resolve(ActivityHolder holder, AlertHelper helper) {
        // Resolution is never produced; callers always receive null.
        return null;
    }

    // Section
    public static class Section {

        public final int order;
        public final int titleRes;
        public final String title;
        public final List entries;
        // Entries keyed by the hash code of their lower-cased name
        public final SparseArray entriesByHash;

        /**
         * The entries list must be non-null, since the constructor iterates it.
         */
        public Section(int order, int titleRes, String title, List<Entry> entries) {
            this.order = order;
            this.titleRes = titleRes;
            this.title = title;
            this.entries = entries;
            entriesByHash = new SparseArray<>();
            // Entries with a null or empty name stay in entries but get no hash index slot.
            for (Entry entry : entries) {
                if (!TextUtils.isEmpty(entry.name)) {
                    // SparseArray.append falls back to put when the key is not larger than the
                    // last, so a repeated name hash replaces the earlier entry.
                    entriesByHash.append(entry.name.toLowerCase().hashCode(), entry);
                }
            }
        }

        /**
         * The query must be non-null; a null title never matches, and "Disp" matches a title
         * "Display".
         */
        public final boolean matches(String query) {
            return (title != null) && title.toLowerCase().contains(query.toLowerCase());
        }
    }

    // Entries
    public abstract static class Entry {

        public final String name;
        public final Object value;

        /**
         * The parent argument is not stored.
         */
        public Entry(String name, String parent, Object value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * Each subclass only narrows the type of value handed to Entry, here a BezierPointSource.
     */
    public static class ResourceEntry extends Entry {
        public ResourceEntry(String name, String parent, BezierPointSource source) {
            super(name, parent, source);
        }
    }

    public static class StringEntry extends Entry {
        public StringEntry(String name, String parent, String source) {
            super(name, parent, source);
        }
    }

    public static class BooleanEntry extends Entry {
        public BooleanEntry(String name, String parent, Boolean source) {
            super(name, parent, source);
        }
    }

    public static class BoolValueEntry extends Entry {
        public BoolValueEntry(String name, String parent, BoolValue source) {
            super(name, parent, source);
        }
    }

    public static class ArrayEntry extends Entry {
        public ArrayEntry(String name, String parent, ArrayValue source) {
            super(name, parent, source);
        }
    }

    public static class FloatEntry extends Entry {
        public FloatEntry(String name, String parent, float[] source) {
            super(name, parent, source);
        }
    }
}
