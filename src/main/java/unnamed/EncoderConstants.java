package unnamed;

/** Encoder constants of the export settings. */
public final class EncoderConstants {
    /** Encoder profile used when none is chosen: the encoder's own default. */
    public static final int DEFAULT_PROFILE = 0;

    private EncoderConstants() {
    }
}
