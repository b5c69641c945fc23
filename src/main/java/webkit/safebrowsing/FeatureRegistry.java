package webkit.safebrowsing;

import java.util.HashSet;

/**
 * Base for feature entries; every constructed instance is kept in {@link #instances}.
 */
public abstract class FeatureRegistry {

    /**
     * Holds every instance constructed so far; this class only adds entries and never removes any.
     */
    public static final HashSet instances = new HashSet<>();

    /**
     * Registers this instance in {@link #instances}.
     */
    public FeatureRegistry(String name, String supportLevel) {
        // Runs before any subclass constructor body, so the entry is added before the subclass
        // finishes.
        instances.add(this);
    }

    public static class EnabledFeature extends FeatureRegistry {

        public EnabledFeature(String name, String supportLevel) {
            super(name, supportLevel);
        }
    }

    public static class DisabledFeature extends FeatureRegistry {

        public DisabledFeature(String name, String supportLevel) {
            super(name, supportLevel);
        }
    }
}
