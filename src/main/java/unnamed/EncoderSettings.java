package unnamed;

/** The encoder settings shared by the exports of the process. */
public final class EncoderSettings {
    private static double bitrateMbps = 4;

    private EncoderSettings() {
    }

    /** The bit rate, in Mbps, that exports encode with. */
    public static void setBitrate(double mbps) {
        bitrateMbps = mbps;
    }
}
