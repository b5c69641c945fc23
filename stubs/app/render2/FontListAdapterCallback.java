package app.render2;

/**
 * Stand-in for a layer of the native engine's AE-template renderer; the stand-in parser makes
 * none, so only its debug text is defined.
 */
public class FontListAdapterCallback {
    public String toDebugString(String prefix) {
        return prefix + toString() + "\n";
    }
}
