package app.runner;

/**
 * Holder of the address helpers that callers name through it.
 */
public final class MlKitLogger {
    private MlKitLogger() {
    }

    public static final class PathBuilder {
        private PathBuilder() {
        }

        /** An API address: the base, the version path and the call's name, joined. */
        public static String buildUrl(String baseUrl, String basePath, String name) {
            return baseUrl + basePath + name;
        }
    }
}
