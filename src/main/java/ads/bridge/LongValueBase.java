package ads.bridge;

// A literal value of the Ad Quality SDK's expressions (a number or a string); it stands nowhere in the tree.
public abstract class LongValueBase {
    public final Object value;

    public LongValueBase(Object value) {
        this.value = value;
    }
}
