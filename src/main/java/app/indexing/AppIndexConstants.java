/*
 * Holds a logger and a zero constant, and constructs one discarded IndexingConfig when the class
 * loads.
 */
package app.indexing;

import java.util.logging.Logger;

public final class AppIndexConstants {
    private static final Logger logger = Logger.getLogger(AppIndexConstants.class.getName());
    public static final int DEFAULT_VALUE = 0;

    static {
        new IndexingConfig(null);
    }

    private AppIndexConstants() {
    }
}
