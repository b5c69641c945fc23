package flags;

/** The default flag value that the mapping functions 11-13 (app.ads4.MappingFunction) read. */
public final class Flags {

    private Flags() {
    }

    public static final class Defaults {
        public static final int VALUE = 0;

        private Defaults() {
        }
    }
}
